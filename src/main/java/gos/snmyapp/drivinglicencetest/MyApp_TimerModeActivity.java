/*
 * Lets the user pick how many questions a timed quiz run will have. onCreate refills the shared
 * index list with 0 to 207. Each tile then sets the run length in the MyApp_Variable singleton,
 * shuffles that list, zeroes both scores and the question position, and starts
 * MyApp_TimerQuizActivity before finishing itself. MyApp_QuizActivity reads each entry of this
 * list at position qid as an index into its question list, so a run takes the first counter
 * entries in shuffled order.
 */
package gos.snmyapp.drivinglicencetest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import gos.snmyapp.drivinglicencetest.adapter.MyApp_Variable;

import java.util.Collections;

public class MyApp_TimerModeActivity extends AppCompatActivity {

    /**
     * One tap target per run length; each launches a run of the size its listener sets.
     */
    FrameLayout myapp_ten,myapp_twenty,myapp_thirty,myapp_fourty,myapp_fifty,myapp_hundred,myapp_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myapp_activity_timer_mode);
        myapp_ten = (FrameLayout)findViewById(R.id.ten);
        myapp_twenty = (FrameLayout)findViewById(R.id.twenty);
        myapp_thirty = (FrameLayout)findViewById(R.id.thirty);
        myapp_fourty = (FrameLayout)findViewById(R.id.fourty);
        myapp_fifty = (FrameLayout)findViewById(R.id.fifty);
        myapp_hundred = (FrameLayout)findViewById(R.id.hundred);
        myapp_all = (FrameLayout)findViewById(R.id.all);

        // Cleared first, so returning to this screen rebuilds exactly 208 entries instead of
        // appending more. The values 0 to 207 serve as question-list indexes, so each of them
        // needs a question at that index.
        MyApp_Variable.getInstance().myapp_nlist.clear();
        for (int i = 0; i < 208; i++) {
            MyApp_Variable.getInstance().myapp_nlist.add(i);
        }
        // Every tile repeats the same steps with a different length. The singleton is fully set
        // before the launch, so the next screen starts with a fresh run.
        myapp_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp_TimerModeActivity.this,MyApp_TimerQuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 10;
                // Shuffling the whole list and using its first 10 entries gives 10 different
                // questions in random order, with no repeats within a run.
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                // qid restarts at 0, so the first shown question is position 0 of the new order.
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(intent);
                // Finishing removes the picker, so Back from the quiz does not return here.
                finish();
            }
        });
        myapp_twenty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp_TimerModeActivity.this,MyApp_TimerQuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 20;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(intent);
                finish();
            }
        });

        myapp_thirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp_TimerModeActivity.this,MyApp_TimerQuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 30;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(intent);
                finish();
            }
        });
        myapp_fourty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp_TimerModeActivity.this,MyApp_TimerQuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 40;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(intent);
                finish();
            }
        });
        myapp_fifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp_TimerModeActivity.this,MyApp_TimerQuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 50;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(intent);
                finish();
            }
        });
        myapp_hundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp_TimerModeActivity.this,MyApp_TimerQuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 100;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(intent);
                finish();
            }
        });
        myapp_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyApp_TimerModeActivity.this,MyApp_TimerQuizActivity.class);
                // 208 matches the list size, so this run shows every index exactly once.
                MyApp_Variable.getInstance().myapp_counter = 208;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Closes the picker without touching the scores, counter or qid; only the index list has been
     * rebuilt.
     */
    public void backbtn(View v){
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
