/*
 * Tests the timed quiz, opened through the pickers or preset by quizAt. Time moves forward by
 * idling the main looper, and the countdown view's text and arc are read by reflection. The cases
 * cover the wheel falling with the clock, the tick player, and an answer stopping both. They also
 * cover a timeout counted as one wrong answer with later taps ignored, and four ways of leaving an
 * unanswered question, each of which must stop the countdown and release the tick player.
 */
package gos.snmyapp.drivinglicencetest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import gos.snmyapp.drivinglicencetest.adapter.MyApp_Variable;

import java.util.concurrent.TimeUnit;

import static gos.snmyapp.drivinglicencetest.QuizActivityTest.GREEN;
import static gos.snmyapp.drivinglicencetest.QuizActivityTest.OPTIONS;
import static gos.snmyapp.drivinglicencetest.QuizActivityTest.ROWS;
import static gos.snmyapp.drivinglicencetest.QuizActivityTest.background;
import static gos.snmyapp.drivinglicencetest.QuizActivityTest.questionWhere;
import static gos.snmyapp.drivinglicencetest.QuizActivityTest.quizAt;
import static gos.snmyapp.drivinglicencetest.QuizActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerQuizActivityTest {

    /** The wheel's number and arc, as it will draw them. */
    static String wheel(MyApp_TimerQuizActivity quiz) {
        // Joins the countdown view's private text and progress fields with a space, giving for
        // example "30 360".
        return ReflectionHelpers.getField(quiz.myapp_countdown_timer, "text") + " "
                + ReflectionHelpers.getField(quiz.myapp_countdown_timer, "progress");
    }

    @Test
    public void timedQuizCountsDownWithTicksUntilAnAnswerStopsIt() throws Exception {
        MyApp_TimerQuizActivity quiz = (MyApp_TimerQuizActivity) QuizActivityTest.openQuiz(Launcher.mainScreen(), R.id.timermode, R.id.ten);
        // A full 30 s is a whole 360 arc, and after 15 s it shows 15 and 180, which is 12 degrees
        // per second.
        assertEquals("30 360", wheel(quiz));
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals("15 180", wheel(quiz));

        // As on a device, starting the released player throws.
        shadowOf(quiz.myapp_mp1).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Real time passes before the queued looper work runs, and after that the tick player is
        // playing.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertTrue(QuizActivityTest.playing(quiz.myapp_mp1));
        Thread.sleep(1500); // the next tick is posted, not yet run, when the answer comes

        int answer = quiz.myapp_currentQ.getMyapp_ANSWER();
        // The right answer ends the countdown: the tick player is released, and 20 more seconds
        // leave the wheel at 15 180 with no wrong scored.
        quiz.findViewById(OPTIONS[answer - 1]).performClick();
        assertEquals("1", text(quiz, R.id.right));
        assertEquals(GREEN, background(quiz, ROWS[answer - 1]));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(quiz.myapp_mp1).getState());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals("15 180", wheel(quiz));
        assertEquals("0", text(quiz, R.id.wrong));

        quiz.findViewById(R.id.button1).performClick();
        quiz = (MyApp_TimerQuizActivity) Launcher.next(quiz);
        assertEquals("2", text(quiz, R.id.qno));
        // Back on an unanswered timed question also releases the tick player.
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(quiz.myapp_mp1).getState());
    }

    @Test
    public void picksAreColouredAndScored() {
        QuizActivityTest.picksAreColouredAndScored(MyApp_TimerQuizActivity.class);
    }

    @Test
    public void timeoutCountsWrongShowsTheRightOptionAndIgnoresLaterTaps() {
        for (int answer = 1; answer <= 3; answer++) {
            final int right = answer;
            MyApp_TimerQuizActivity quiz = quizAt(MyApp_TimerQuizActivity.class, questionWhere(q -> q.getMyapp_ANSWER() == right), 0, 10);
            // At exactly 30 s no wrong is counted yet; the timeout lands within the next second,
            // scoring one wrong and colouring the right row green.
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
            assertEquals("0", text(quiz, R.id.wrong));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("1", text(quiz, R.id.wrong));
            assertEquals(GREEN, background(quiz, ROWS[answer - 1]));
            // A tap after the timeout scores nothing, but a swipe still moves on.
            quiz.findViewById(OPTIONS[answer - 1]).performClick();
            assertEquals(0, MyApp_Variable.getInstance().myapp_rscore);
            QuizActivityTest.swipeRightToLeft(quiz);
            assertTrue(quiz.isFinishing());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(quiz.myapp_mp1).getState());
        }
    }

    @Test
    public void leavingAnUnansweredQuestionStopsItsCountdown() {
        // Positive ids are buttons to tap; 0 means the back key and -1 means the system destroying
        // the screen.
        int[] exits = {R.id.button1, R.id.button2, 0, -1};
        for (int exit : exits) {
            MyApp_TimerQuizActivity quiz = quizAt(MyApp_TimerQuizActivity.class, 0, 0, 10);
            if (exit == 0) {
                quiz.onBackPressed();
            } else if (exit == -1) {
                Launcher.destroy(quiz);
            } else {
                quiz.findViewById(exit).performClick();
            }
            // 40 s is past the 30 s countdown, so a countdown left running would have scored a
            // wrong.
            ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
            assertEquals(0, MyApp_Variable.getInstance().myapp_wscore);
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(quiz.myapp_mp1).getState());
        }
    }
}
