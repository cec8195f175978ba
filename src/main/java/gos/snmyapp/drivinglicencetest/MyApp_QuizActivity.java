/*
 * Runs one question of a multiple-choice quiz per activity instance. onCreate loads the question
 * list for the saved language and picks the entry named by the shared shuffled index list at
 * position qid. setQuestionView then shows that entry and advances qid. Moving on, by the Next
 * button or by a left swipe after answering, starts a fresh instance of this same activity and
 * finishes the current one, so all progress lives in the MyApp_Variable singleton rather than in
 * fields. A tap on an option is scored once, and showResult hands off to MyApp_ResultActivity when
 * the run ends.
 */
package gos.snmyapp.drivinglicencetest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gos.snmyapp.drivinglicencetest.adapter.MyApp_DbHelper;
import gos.snmyapp.drivinglicencetest.adapter.MyApp_Question;
import gos.snmyapp.drivinglicencetest.adapter.MyApp_SimpleGestureFilter;
import gos.snmyapp.drivinglicencetest.adapter.MyApp_Variable;

import java.util.List;

public class MyApp_QuizActivity extends Activity implements MyApp_SimpleGestureFilter.SimpleGestureListener{

    List<MyApp_Question> myapp_quesList;
    MyApp_Question myapp_currentQ;
    TextView myapp_txtQuestion,myapp_Qno,myapp_right,myapp_wrong;
    TextView myapp_op1,myapp_op2,myapp_op3;
    RelativeLayout myapp_opp1,myapp_opp2,myapp_opp3;
    ImageView myapp_img;
    Button myapp_butNext,myapp_butFinish;
    /**
     * True while the shown question is still unanswered. setQuestionView sets it, and the first
     * option tap clears it, so later taps score nothing and the left swipe becomes allowed.
     */
    boolean myapp_flag = true;
    Vibrator myapp_vibrator;
    private MyApp_SimpleGestureFilter myapp_detector;
    MediaPlayer myapp_mp,myapp_mp1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myapp_activity_quiz);

        MyApp_DbHelper db = new MyApp_DbHelper(this);
        SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Language id read from the private settings preferences, falling back to 1 when none has
        // been saved; it selects which question set the helper returns.
        int langid = prefs.getInt("langId", 1);
        myapp_quesList = db.getAllQuestions(langid);

        // The question is chosen indirectly: qid is a position in the shared index list, and the
        // value stored there is the index into myapp_quesList. With qid 0 and the list starting
        // [57, 3, ...], question 57 is shown. This must run before setQuestionView, which reads
        // myapp_currentQ and increments qid.
        myapp_currentQ = myapp_quesList.get(MyApp_Variable.getInstance().myapp_nlist.get(MyApp_Variable.getInstance().myapp_qid));
        myapp_txtQuestion = (TextView) findViewById(R.id.textView1);
        myapp_Qno = (TextView) findViewById(R.id.qno);
        myapp_right = (TextView) findViewById(R.id.right);
        myapp_wrong = (TextView) findViewById(R.id.wrong);
        myapp_op1 = (TextView) findViewById(R.id.op1);
        myapp_img = (ImageView) findViewById(R.id.img);
        myapp_op2 = (TextView) findViewById(R.id.op2);
        myapp_op3 = (TextView) findViewById(R.id.op3);
        myapp_opp1 = (RelativeLayout)findViewById(R.id.opp1);
        myapp_opp2 = (RelativeLayout)findViewById(R.id.opp2);
        myapp_opp3 = (RelativeLayout)findViewById(R.id.opp3);

        myapp_butNext = (Button) findViewById(R.id.button1);
        myapp_butFinish = (Button) findViewById(R.id.button2);
        myapp_vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Each instance creates its own pair of players, one for the correct-answer sound and one
        // for the wrong-answer sound.
        myapp_mp = MediaPlayer.create(this, R.raw.win);
        myapp_mp.setVolume(1.1f, 1.1f);
        myapp_mp1 = MediaPlayer.create(this, R.raw.wrong);
        myapp_detector = new MyApp_SimpleGestureFilter(this, this);

        setQuestionView();
        myapp_butFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The Finish button opens the results only when the shared myapp_adc value is
                // even; when it is odd, a tap does nothing.
                if (MyApp_Variable.getInstance().myapp_adc % 2 == 0) {
                    showResult();
                }
            }
        });

        myapp_butNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setQuestionView has already advanced qid, so here it equals the 1-based number
                // of the shown question. With counter 10, questions 1 to 9 relaunch this activity
                // for the next question, and question 10 goes to the results.
                if(MyApp_Variable.getInstance().myapp_qid<MyApp_Variable.getInstance().myapp_counter){
                    startActivity(new Intent(MyApp_QuizActivity.this, MyApp_QuizActivity.class));
                    finish();
                }else{
                    showResult();
                }
            }
        });
        myapp_op1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap on any option is scored; the flag is cleared after this check
                // whether or not it passed.
                if(myapp_flag){
                    // A correct choice adds to the right score, updates its label, plays the win
                    // sound and turns this option green.
                    if(myapp_currentQ.getMyapp_ANSWER()==1){
                        MyApp_Variable.getInstance().myapp_rscore++;
                        myapp_right.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore));
                        myapp_mp.start();
                        myapp_opp1.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                        myapp_op1.setTextColor(Color.parseColor("#ffffffff"));
                    }else{
                        // A wrong choice adds to the wrong score, vibrates for 500 ms and plays
                        // the wrong sound. It marks this option red and the correct one green.
                        MyApp_Variable.getInstance().myapp_wscore++;
                        myapp_wrong.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
                        myapp_vibrator.vibrate(500);
                        myapp_mp1.start();
                        myapp_opp1.setBackgroundColor(Color.parseColor("#ffff0000"));
                        myapp_op1.setTextColor(Color.parseColor("#ffffffff"));
                        // Any answer value other than 2 at this point highlights option 3 as the
                        // correct one.
                        if(myapp_currentQ.getMyapp_ANSWER()==2){
                            myapp_opp2.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                            myapp_op2.setTextColor(Color.parseColor("#ffffffff"));
                        }else{
                            myapp_opp3.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                            myapp_op3.setTextColor(Color.parseColor("#ffffffff"));
                        }
                    }
                }
                myapp_flag = false;

            }
        });
        myapp_op2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myapp_flag){
                    if(myapp_currentQ.getMyapp_ANSWER()==2){
                        MyApp_Variable.getInstance().myapp_rscore++;
                        myapp_right.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore));
                        myapp_mp.start();
                        myapp_opp2.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                        myapp_op2.setTextColor(Color.parseColor("#ffffffff"));
                    }else{
                        MyApp_Variable.getInstance().myapp_wscore++;
                        myapp_wrong.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
                        myapp_opp2.setBackgroundColor(Color.parseColor("#ffff0000"));
                        myapp_vibrator.vibrate(500);
                        myapp_mp1.start();
                        myapp_op2.setTextColor(Color.parseColor("#ffffffff"));
                        // Same feedback as for option 1, with the roles swapped; any answer value
                        // other than 1 here highlights option 3.
                        if(myapp_currentQ.getMyapp_ANSWER()==1){
                            myapp_opp1.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                            myapp_op1.setTextColor(Color.parseColor("#ffffffff"));
                        }else{
                            myapp_opp3.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                            myapp_op3.setTextColor(Color.parseColor("#ffffffff"));
                        }
                    }
                }
                myapp_flag = false;
            }
        });
        myapp_op3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myapp_flag){
                    if(myapp_currentQ.getMyapp_ANSWER()==3){
                        MyApp_Variable.getInstance().myapp_rscore++;
                        myapp_right.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore));
                        myapp_opp3.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                        myapp_mp.start();
                        myapp_op3.setTextColor(Color.parseColor("#ffffffff"));
                    }else{
                        MyApp_Variable.getInstance().myapp_wscore++;
                        myapp_wrong.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
                        myapp_opp3.setBackgroundColor(Color.parseColor("#ffff0000"));
                        myapp_op3.setTextColor(Color.parseColor("#ffffffff"));
                        myapp_vibrator.vibrate(500);
                        myapp_mp1.start();
                        // Any answer value other than 1 here highlights option 2.
                        if(myapp_currentQ.getMyapp_ANSWER()==1){
                            myapp_opp1.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                            myapp_op1.setTextColor(Color.parseColor("#ffffffff"));
                        }else{
                            myapp_opp2.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                            myapp_op2.setTextColor(Color.parseColor("#ffffffff"));
                        }
                    }
                }
                myapp_flag = false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me){
        // Every touch goes to the gesture filter first, so swipes are seen anywhere on the screen.
        // The touch then continues through normal dispatch, so option and button clicks still
        // work.
        myapp_detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    private void setQuestionView() {

        myapp_flag = true;

        // Image names are resolved to drawables at run time. An empty path leaves the image view
        // as the layout defines it, and a name with no matching drawable yields resource id 0.
        if (!myapp_currentQ.getMyapp_IMAGEPATH().isEmpty()){
            Log.e("yyy", myapp_currentQ.getMyapp_IMAGEPATH());
            myapp_img.setImageResource(getResources().getIdentifier(myapp_currentQ.getMyapp_IMAGEPATH(), "drawable", getPackageName()));
            myapp_img.setVisibility(View.VISIBLE);
        }
        // Before it is advanced, qid is 0-based. With counter 10, the tenth question has qid 9, so
        // the Next button is hidden and only Finish leads on.
        if (MyApp_Variable.getInstance().myapp_qid == (MyApp_Variable.getInstance().myapp_counter-1)) {
            myapp_butNext.setVisibility(View.INVISIBLE);
        }
        myapp_txtQuestion.setText(myapp_currentQ.getMyapp_QUESTION());
        myapp_op1.setText(myapp_currentQ.getMyapp_OPTA());
        myapp_op2.setText(myapp_currentQ.getMyapp_OPTB());
        myapp_op3.setText(myapp_currentQ.getMyapp_OPTC());
        myapp_Qno.setText(String.valueOf(MyApp_Variable.getInstance().myapp_qid+1));
        // The score labels are refreshed from the singleton because each question is a new
        // instance that starts with the layout's text.
        myapp_right.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore));
        myapp_wrong.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
        // Advancing here, once per shown question, is what the Next check, the swipe check and the
        // result screen's total all rely on.
        MyApp_Variable.getInstance().myapp_qid++;
    }
    /**
     * Passes both scores as extras and closes the quiz, so Back from the results does not return
     * to it. The result screen reads the same values from the singleton.
     */
    public void showResult(){
        Intent i = new Intent(MyApp_QuizActivity.this,MyApp_ResultActivity.class);
        Bundle b = new Bundle();
        b.putInt("myapp_rscore", MyApp_Variable.getInstance().myapp_rscore);
        b.putInt("myapp_wscore", MyApp_Variable.getInstance().myapp_wscore);
        i.putExtras(b);
        startActivity(i);
        finish();
    }

    @Override
    public void onSwipe(int direction) {
        switch (direction) {

            // Only a right-to-left swipe is handled, and only after the question is answered. On
            // the last question qid equals counter, so the swipe does nothing and the results must
            // be opened by button.
            case MyApp_SimpleGestureFilter.SWIPE_LEFT:

                if (!myapp_flag) {
                    if (MyApp_Variable.getInstance().myapp_qid < MyApp_Variable.getInstance().myapp_counter) {
                        startActivity(new Intent(MyApp_QuizActivity.this, MyApp_QuizActivity.class));
                        finish();
                    }
                }
                break;
        }

    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onBackPressed() {
        // Back closes only this question screen; scores and qid stay in the singleton.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are released with the activity; otherwise every question would leave two
        // more players open.
        myapp_mp.release();
        myapp_mp1.release();
    }
}
