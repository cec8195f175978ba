/*
 * Robolectric tests of the main screen, each starting from the screen the splash opens. They check
 * that the language choice is saved, read back by a new instance and used by the quiz. They check
 * that the more popup's three rows start a share chooser, a store page view and a policy page
 * view. They also check that a mode tap and a tile start just the picker and then the quiz.
 */
package gos.snmyapp.drivinglicencetest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void chosenLanguageIsSavedRestoredAndAsksTheQuizInThatLanguage() throws Exception {
        Activity main = Launcher.mainScreen();
        // With no saved setting, English is the checked language.
        assertTrue(((RadioButton) main.findViewById(R.id.radioenglish)).isChecked());

        main.findViewById(R.id.radiohindi).performClick();
        // Hindi is stored as 2, the same langId the question bank uses for Hindi rows.
        assertEquals(2, main.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("langId", 0));
        // A new instance built outside the launcher shows Hindi, so the choice carries over to a
        // fresh activity.
        Activity reopened = Robolectric.buildActivity(MyApp_MainActivity.class).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(R.id.radiohindi)).isChecked());

        Activity quiz = QuizActivityTest.openQuiz(main, R.id.freemode, R.id.ten);
        // The first question's text contains a character from the Devanagari block, so the quiz
        // loaded the Hindi rows.
        assertTrue(((TextView) quiz.findViewById(R.id.textView1)).getText().toString().matches(".*[\u0900-\u097F].*"));
    }

    /** Taps the more icon, then the popup's row, and returns what the row started. */
    static Intent moreMenu(Activity main, int row) {
        main.findViewById(R.id.more).performClick();
        // The popup is its own window rather than part of the activity's views, so it is fetched
        // as the application shadow's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(row).performClick();
        // A row tap must also dismiss the popup, leaving the next call to reopen it from the icon.
        assertFalse(popup.isShowing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void moreMenuSharesRatesAndOpensThePrivacyPolicy() throws Exception {
        Activity main = Launcher.mainScreen();
        String store = "http://play.google.com/store/apps/details?id=gos.snmyapp.drivinglicencetest";

        Intent chooser = moreMenu(main, R.id.ll_tell);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Driving Licence Test"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        Intent rate = moreMenu(main, R.id.ll_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        Intent policy = moreMenu(main, R.id.ll_pp);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy-policy.example", policy.getDataString());
    }

    @Test
    public void adsStandInLoadsNothingSoOnlyTheAppsScreensOpen() throws Exception {
        Activity main = Launcher.mainScreen();
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        main.findViewById(R.id.freemode).performClick();
        Activity picker = Launcher.next(main);
        // Launcher.next already consumed the picker's intent, so null here means the mode tap
        // started nothing else.
        assertNull(shadowOf(main).getNextStartedActivity());
        picker.findViewById(R.id.fifty).performClick();
        assertEquals(MyApp_QuizActivity.class, Launcher.next(picker).getClass());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
