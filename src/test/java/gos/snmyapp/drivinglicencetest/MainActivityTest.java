package gos.snmyapp.drivinglicencetest;

import android.app.Activity;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void chosenLanguageIsSavedRestoredAndAsksTheQuizInThatLanguage() throws Exception {
        Activity main = Launcher.mainScreen();
        assertTrue(((RadioButton) main.findViewById(R.id.radioenglish)).isChecked());

        main.findViewById(R.id.radiohindi).performClick();
        assertEquals(2, main.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("langId", 0));
        Activity reopened = Robolectric.buildActivity(MyApp_MainActivity.class).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(R.id.radiohindi)).isChecked());

        main.findViewById(R.id.freemode).performClick();
        Activity picker = Launcher.next(main);
        picker.findViewById(R.id.ten).performClick();
        Activity quiz = Launcher.next(picker);
        assertTrue(((TextView) quiz.findViewById(R.id.textView1)).getText().toString().matches(".*[\u0900-\u097F].*"));
    }
}
