/*
 * Drives the free quiz screen and holds helpers that the timer and result tests reuse. A screen
 * opens either through real taps from the main screen (openQuiz) or directly, with MyApp_Variable
 * preset by quizAt. quizAt fills the whole order with one chosen question, so the screen shows
 * that question at whatever position it reads. Checks look at option-row background colours, the
 * score texts, the shadowed media players and a synthetic swipe.
 */
package gos.snmyapp.drivinglicencetest;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import gos.snmyapp.drivinglicencetest.adapter.MyApp_DbHelper;
import gos.snmyapp.drivinglicencetest.adapter.MyApp_Question;
import gos.snmyapp.drivinglicencetest.adapter.MyApp_Variable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * These are the colours expected on right and wrong rows; a row that is never coloured has no
     * background and reads as 0 through background().
     */
    static final int GREEN = 0xff0dc71a, RED = 0xffff0000;
    static final int[] OPTIONS = {R.id.op1, R.id.op2, R.id.op3}, ROWS = {R.id.opp1, R.id.opp2, R.id.opp3};

    /** The English bank's index of the first question that matches. */
    static int questionWhere(Predicate<MyApp_Question> test) {
        List<MyApp_Question> questions = new MyApp_DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions(1);
        // The loop has no upper bound; if no question matches, get throws
        // IndexOutOfBoundsException.
        for (int i = 0; ; i++) {
            if (test.test(questions.get(i))) {
                return i;
            }
        }
    }

    /** From the main screen, taps a mode and then a picker's tile: the quiz that the app opens. */
    static Activity openQuiz(Activity main, int mode, int tile) throws Exception {
        main.findViewById(mode).performClick();
        Activity picker = Launcher.next(main);
        picker.findViewById(tile).performClick();
        // The tile finishes the picker, so Launcher.next also destroys it.
        return Launcher.next(picker);
    }

    /** Opens a quiz screen on the given question as position qid of a round of counter questions. */
    static <T extends Activity> T quizAt(Class<T> type, int question, int qid, int counter) {
        Launcher.hostMedia();
        MyApp_Variable state = MyApp_Variable.getInstance();
        // With 208 copies of one index, any entry the activity reads at position qid is that
        // question.
        state.myapp_nlist = new ArrayList<>(Collections.nCopies(208, question));
        state.myapp_qid = qid;
        state.myapp_counter = counter;
        state.myapp_rscore = 0;
        state.myapp_wscore = 0;
        return Robolectric.buildActivity(type).setup().get();
    }

    static int background(Activity quiz, int id) {
        Drawable drawable = quiz.findViewById(id).getBackground();
        return drawable == null ? 0 : ((ColorDrawable) drawable).getColor();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean playing(MediaPlayer player) {
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    static void swipeRightToLeft(Activity activity) {
        long time = SystemClock.uptimeMillis();
        // Four points on y 400, 20 ms apart: down at 600, moves at 400 and 200, up at 50, which
        // makes a right-to-left fling of dx -550 over 60 ms.
        float[] xs = {600, 400, 200, 50};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, action, xs[i], 400, 0));
        }
    }

    /** Every pick against every right answer: a right pick turns green, a wrong one red with the right one green. */
    static void picksAreColouredAndScored(Class<? extends Activity> type) {
        for (int answer = 1; answer <= 3; answer++) {
            final int right = answer;
            int question = questionWhere(q -> q.getMyapp_ANSWER() == right);
            for (int pick = 1; pick <= 3; pick++) {
                // Each pick gets a fresh screen, because only the first tap on a question is
                // scored.
                Activity quiz = quizAt(type, question, 0, 10);
                quiz.findViewById(OPTIONS[pick - 1]).performClick();
                assertEquals(pick == answer ? 1 : 0, MyApp_Variable.getInstance().myapp_rscore);
                assertEquals(pick == answer ? 0 : 1, MyApp_Variable.getInstance().myapp_wscore);
                for (int option = 1; option <= 3; option++) {
                    // For example, with answer 2 and pick 3, row 2 is green, row 3 red and row 1
                    // uncoloured (0).
                    int expected = option == answer ? GREEN : option == pick ? RED : 0;
                    assertEquals("answer " + answer + ", pick " + pick, expected, background(quiz, ROWS[option - 1]));
                }
            }
        }
    }

    @Test
    public void freeQuizScoresTheFirstTapAndMovesOnByNextSwipeAndFinish() throws Exception {
        MyApp_QuizActivity quiz = (MyApp_QuizActivity) openQuiz(Launcher.mainScreen(), R.id.freemode, R.id.ten);
        assertEquals("1", text(quiz, R.id.qno));
        assertEquals(quiz.myapp_currentQ.getMyapp_OPTA(), text(quiz, R.id.op1));

        int answer = quiz.myapp_currentQ.getMyapp_ANSWER();
        quiz.findViewById(OPTIONS[answer - 1]).performClick();
        assertEquals("1", text(quiz, R.id.right));
        assertEquals(GREEN, background(quiz, ROWS[answer - 1]));
        assertTrue(playing(quiz.myapp_mp));
        // answer % 3 picks a wrong row: answer 1 gives index 1 (B), 2 gives 2 (C), 3 gives 0 (A).
        quiz.findViewById(OPTIONS[answer % 3]).performClick();
        // This second tap changes neither the score nor any colour.
        assertEquals("0", text(quiz, R.id.wrong));
        assertEquals(0, background(quiz, ROWS[answer % 3]));

        // A swipe after an answer finishes this screen and starts the next question's screen.
        swipeRightToLeft(quiz);
        assertTrue(quiz.isFinishing());
        quiz = (MyApp_QuizActivity) Launcher.next(quiz);
        assertEquals("2", text(quiz, R.id.qno));
        answer = quiz.myapp_currentQ.getMyapp_ANSWER();
        quiz.findViewById(OPTIONS[answer % 3]).performClick();
        assertEquals("1", text(quiz, R.id.wrong));
        assertEquals(RED, background(quiz, ROWS[answer % 3]));
        assertEquals(GREEN, background(quiz, ROWS[answer - 1]));
        assertTrue(playing(quiz.myapp_mp1));
        // A wrong pick also vibrates for 500 ms.
        assertEquals(500, shadowOf(quiz.myapp_vibrator).getMilliseconds());

        quiz.findViewById(R.id.button1).performClick();
        MyApp_QuizActivity left = quiz;
        // Next (button1) starts the next screen, and Launcher.next destroys the finishing one,
        // after which both of its players are released (END).
        quiz = (MyApp_QuizActivity) Launcher.next(quiz);
        assertEquals("3", text(quiz, R.id.qno));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left.myapp_mp).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left.myapp_mp1).getState());
        // Finish ends the round early, at question 3 of 10, and opens the results.
        quiz.findViewById(R.id.button2).performClick();
        assertTrue(quiz.isFinishing());
        assertEquals(MyApp_ResultActivity.class, Launcher.next(quiz).getClass());
    }

    @Test
    public void picksAreColouredAndScored() {
        picksAreColouredAndScored(MyApp_QuizActivity.class);
    }

    @Test
    public void swipeWaitsForAnAnswerAndTheLastQuestionEndsOnlyByFinish() {
        Activity quiz = quizAt(MyApp_QuizActivity.class, 0, 0, 10);
        // While the question is unanswered, the swipe starts nothing; back closes the screen.
        swipeRightToLeft(quiz);
        assertNull(shadowOf(quiz).getNextStartedActivity());
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());

        // qid 9 of a 10-question round is the last question: Next is hidden, the swipe leads
        // nowhere, and Finish opens the results.
        quiz = quizAt(MyApp_QuizActivity.class, 0, 9, 10);
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.button1).getVisibility());
        quiz.findViewById(R.id.op1).performClick();
        swipeRightToLeft(quiz);
        assertNull(shadowOf(quiz).getNextStartedActivity());
        quiz.findViewById(R.id.button2).performClick();
        assertEquals(MyApp_ResultActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlySignQuestionsShowAnImage() {
        // A question with a sign name shows its drawable; one with an empty name removes the image
        // (GONE, not merely INVISIBLE).
        Activity quiz = quizAt(MyApp_QuizActivity.class, questionWhere(q -> !q.getMyapp_IMAGEPATH().isEmpty()), 0, 10);
        ImageView image = quiz.findViewById(R.id.img);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(image.getDrawable() != null);
        quiz = quizAt(MyApp_QuizActivity.class, questionWhere(q -> q.getMyapp_IMAGEPATH().isEmpty()), 0, 10);
        assertEquals(View.GONE, quiz.findViewById(R.id.img).getVisibility());
    }
}
