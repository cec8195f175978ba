/*
 * Reads the bank through MyApp_DbHelper and checks the three language sets row by row. Each set
 * must hold 208 questions in its own script, with answers from 1 to 3. Answer and sign name at
 * index i must equal English's, keeping the sets parallel, and each non-empty sign name must
 * resolve to a drawable.
 */
package gos.snmyapp.drivinglicencetest;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gos.snmyapp.drivinglicencetest.adapter.MyApp_DbHelper;
import gos.snmyapp.drivinglicencetest.adapter.MyApp_Question;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Test
    public void eachLanguageHas208QuestionsInItsScriptWithAnswersAndSignsThatExist() {
        Context context = RuntimeEnvironment.getApplication();
        MyApp_DbHelper db = new MyApp_DbHelper(context);
        // The patterns are in langId order (Latin letters, then the Devanagari and Gujarati
        // Unicode blocks), so scripts[langId - 1] selects one.
        String[] scripts = {".*[A-Za-z].*", ".*[\u0900-\u097F].*", ".*[\u0A80-\u0AFF].*"};
        List<MyApp_Question> english = db.getAllQuestions(1);
        for (int langId = 1; langId <= 3; langId++) {
            List<MyApp_Question> questions = db.getAllQuestions(langId);
            assertEquals(208, questions.size());
            for (int i = 0; i < questions.size(); i++) {
                MyApp_Question question = questions.get(i);
                assertTrue(question.getMyapp_QUESTION().matches(scripts[langId - 1]));
                assertTrue(question.getMyapp_ANSWER() >= 1 && question.getMyapp_ANSWER() <= 3);
                assertEquals(english.get(i).getMyapp_ANSWER(), question.getMyapp_ANSWER());
                assertEquals(english.get(i).getMyapp_IMAGEPATH(), question.getMyapp_IMAGEPATH());
                if (!question.getMyapp_IMAGEPATH().isEmpty()) {
                    // getIdentifier returns 0 when no drawable has that name.
                    assertNotEquals(0, context.getResources().getIdentifier(question.getMyapp_IMAGEPATH(), "drawable", context.getPackageName()));
                }
            }
        }
    }
}
