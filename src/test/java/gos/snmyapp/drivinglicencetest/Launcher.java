package gos.snmyapp.drivinglicencetest;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would, under Robolectric: the manifest's launch intent, the host's
 * media for the raw sounds, then 5 s for the splash. Prints the screen that then shows and its texts.
 * Run it with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** The host's part: the device's media player knows every sound the app plays. */
    static void hostMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Starts the activity that the intent names, as the system does for startActivity. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the manifest's launcher activity. */
    static Activity launch() throws ClassNotFoundException {
        hostMedia();
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the app and lets the splash's 5 s pass: the screen that then shows. */
    static Activity mainScreen() throws ClassNotFoundException {
        Activity splash = launch();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return next(splash);
    }

    /** Starts the activity that the given one started last; a finishing one is then destroyed, as the system does. */
    static Activity next(Activity from) throws ClassNotFoundException {
        Activity next = start(shadowOf(from).getNextStartedActivity());
        if (from.isFinishing()) {
            destroy(from);
        }
        return next;
    }

    /** The system's part when an activity ends, or turns with the device: pause, stop, destroy. */
    static void destroy(Activity activity) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
        system.callActivityOnDestroy(activity);
    }

    static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity screen = mainScreen();
        StringBuilder out = new StringBuilder(screen.getClass().getSimpleName() + " shows:\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.print(out);
    }
}
