/*
 * Plays a three-question free round through the real screens, answering right, wrong, right, with
 * Finish after the last answer. It then reads the result screen's four numbers. It also checks
 * both ways out: the first button and the back key each finish the result screen.
 */
package gos.snmyapp.drivinglicencetest;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static gos.snmyapp.drivinglicencetest.QuizActivityTest.OPTIONS;
import static gos.snmyapp.drivinglicencetest.QuizActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** Answers the shown question right or wrong, then moves on with Next, or Finish on the last. */
    static Activity answer(Activity quiz, boolean right, int button) throws Exception {
        int answer = ((MyApp_QuizActivity) quiz).myapp_currentQ.getMyapp_ANSWER();
        // The wrong pick uses index answer % 3, which is never the right index answer - 1.
        quiz.findViewById(OPTIONS[right ? answer - 1 : answer % 3]).performClick();
        quiz.findViewById(button).performClick();
        return Launcher.next(quiz);
    }

    @Test
    public void resultsShowTheRoundWithAWholeNumberPercentageAndMenuOrBackClose() throws Exception {
        Activity main = Launcher.mainScreen();
        Activity quiz = answer(QuizActivityTest.openQuiz(main, R.id.freemode, R.id.ten), true, R.id.button1);
        quiz = answer(quiz, false, R.id.button1);
        Activity result = answer(quiz, true, R.id.button2);

        // The round shows 3 asked, 2 right and 1 wrong; 2 of 3 is 66.67%, shown as 66% because the
        // fraction is dropped rather than rounded.
        assertEquals("3", text(result, R.id.textView1));
        assertEquals("2", text(result, R.id.textView2));
        assertEquals("1", text(result, R.id.textView3));
        assertEquals("66%", text(result, R.id.textView4));
        result.findViewById(R.id.button1).performClick();
        assertTrue(result.isFinishing());

        // Even opened directly with no extras, the screen still finishes on back.
        result = Launcher.start(new Intent(main, MyApp_ResultActivity.class));
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }
}
