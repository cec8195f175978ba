/*
 * Makes the bundled question database usable and reads one language's questions from it.
 * Construction leaves an existing database file alone and copies the asset only when the file is
 * missing. getAllQuestions then opens that file read-only on each call, builds one MyApp_Question
 * per row, and closes the cursor and database before returning, so nothing stays open between
 * calls.
 */
package gos.snmyapp.drivinglicencetest.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the question bank, the SQLite database shipped as assets/myapp_quiz.db. SQLite cannot open
 * an asset in place, so the first use copies it into the app's database folder.
 */
public class MyApp_DbHelper {

    private static final String DATABASE_NAME = "myapp_quiz.db";
    private final File myapp_path;

    public MyApp_DbHelper(Context context) {
        myapp_path = context.getDatabasePath(DATABASE_NAME);
        if (!myapp_path.exists()) {
            try {
                myapp_path.getParentFile().mkdirs();
                InputStream in = context.getAssets().open(DATABASE_NAME);
                OutputStream out = new FileOutputStream(myapp_path);
                byte[] buffer = new byte[8192];
                int length;
                // read returns -1 at the end of the asset, which ends the loop; each pass writes
                // only the bytes actually read, so a last chunk of 1000 bytes writes 1000, not
                // 8192.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot copy " + DATABASE_NAME, e);
            }
        }
    }

    /** The questions of one language (1 English, 2 Hindi, 3 Gujarati), in the bank's order. */
    public List<MyApp_Question> getAllQuestions(int langId) {
        List<MyApp_Question> myapp_quesList = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(myapp_path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Columns are read back by index 0 to 5 in the constructor's argument order; ORDER BY id
        // gives every language the same sequence, and a langId with no rows yields an empty list.
        Cursor cursor = db.rawQuery("SELECT question, opta, optb, optc, answer, imagepath FROM questions"
                + " WHERE langid = ? ORDER BY id", new String[]{String.valueOf(langId)});
        while (cursor.moveToNext()) {
            myapp_quesList.add(new MyApp_Question(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4), cursor.getString(5)));
        }
        cursor.close();
        db.close();
        return myapp_quesList;
    }
}
