/*
 * Checks both mode pickers through one shared routine. It opens the picker, taps a count tile, and
 * inspects the MyApp_Variable singleton that the tile writes. The tile must set the round length,
 * zero the scores and position, and store a shuffled order of all 208 indexes; the picker then
 * finishes and the chosen quiz opens. A second visit checks that the Back control closes the
 * picker.
 */
package gos.snmyapp.drivinglicencetest;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gos.snmyapp.drivinglicencetest.adapter.MyApp_Variable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModePickersTest {

    /** Opens a picker from the main screen, taps a tile after an earlier round, then checks its back control. */
    static void tileStartsANewRoundAndBackCloses(int mode, int tile, int count, Class<?> quiz) throws Exception {
        Activity main = Launcher.mainScreen();
        main.findViewById(mode).performClick();
        Activity picker = Launcher.next(main);
        // These non-zero leftovers from an imagined earlier round make the zero sum below show
        // that the tile resets them.
        MyApp_Variable state = MyApp_Variable.getInstance();
        state.myapp_rscore = 4;
        state.myapp_wscore = 5;
        state.myapp_qid = 9;
        picker.findViewById(tile).performClick();
        assertEquals(count, state.myapp_counter);
        assertEquals(0, state.myapp_rscore + state.myapp_wscore + state.myapp_qid);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 208; i++) {
            order.add(i);
        }
        // Differing from 0..207 in order shows a shuffle; being equal once sorted shows that no
        // index is lost or repeated.
        assertNotEquals(order, state.myapp_nlist);
        List<Integer> sorted = new ArrayList<>(state.myapp_nlist);
        Collections.sort(sorted);
        assertEquals(order, sorted);
        assertTrue(picker.isFinishing());
        assertEquals(quiz, Launcher.next(picker).getClass());

        main.findViewById(mode).performClick();
        picker = Launcher.next(main);
        ArrayList<View> back = new ArrayList<>();
        // The back control is located by its visible text rather than by an id.
        picker.getWindow().getDecorView().findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_TEXT);
        back.get(0).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void freeModeTileStartsTheFreeQuizAndBackCloses() throws Exception {
        tileStartsANewRoundAndBackCloses(R.id.freemode, R.id.twenty, 20, MyApp_QuizActivity.class);
    }

    @Test
    public void timerModeTileStartsTheTimedQuizAndBackCloses() throws Exception {
        tileStartsANewRoundAndBackCloses(R.id.timermode, R.id.all, 208, MyApp_TimerQuizActivity.class);
    }
}
