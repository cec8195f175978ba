/*
 * Starts the app through the manifest's launch intent and steps the main looper's clock to check
 * that the splash waits its full five seconds.
 */
package gos.snmyapp.drivinglicencetest;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensTheMainScreenAfterFiveSecondsAndClosesItself() throws Exception {
        Activity splash = Launcher.launch();
        assertEquals(MyApp_SplashActivity.class, splash.getClass());

        // At 4 s nothing has been started and the splash is still open.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The fifth second runs the delayed start: the splash finishes and the main screen
        // follows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(MyApp_MainActivity.class, Launcher.next(splash).getClass());
    }
}
