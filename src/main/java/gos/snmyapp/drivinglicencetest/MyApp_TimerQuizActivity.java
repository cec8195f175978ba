/*
 * Shows one question of a timed quiz and scores the answer into shared counters held by
 * MyApp_Variable; each following question is a fresh instance of this activity. onCreate loads the
 * questions for the saved language, picks the one at the shared position and fills the views
 * through setQuestionView, which advances that position. It then starts two clocks: a main-thread
 * Runnable that counts 30 seconds down on the progress wheel, and a java.util.Timer that plays a
 * tick sound once a second. Tapping an option, or the countdown running out, scores the question
 * and clears myapp_flag. Next or a left swipe then opens the following question, while Finish, or
 * Next when none remain, opens the result screen; each of these ways out calls stoptimertask.
 */
package gos.snmyapp.drivinglicencetest;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.todddavies.components.progressbar.ProgressWheel;

import gos.snmyapp.drivinglicencetest.adapter.MyApp_DbHelper;
import gos.snmyapp.drivinglicencetest.adapter.MyApp_Question;
import gos.snmyapp.drivinglicencetest.adapter.MyApp_SimpleGestureFilter;
import gos.snmyapp.drivinglicencetest.adapter.MyApp_Variable;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyApp_TimerQuizActivity extends Activity implements MyApp_SimpleGestureFilter.SimpleGestureListener, MediaPlayer.OnPreparedListener {
    /**
     * True while the current question can still be scored; it is cleared after an option tap or a
     * timeout, and the left swipe only works once it is false.
     */
    boolean myapp_flag;
    Button myapp_butFinish;
    Button myapp_butNext;
    ProgressWheel myapp_countdown_timer;
    MyApp_Question myapp_currentQ;
    private MyApp_SimpleGestureFilter myapp_detector;
    ImageView myapp_img;
    /**
     * myapp_mp plays on a right answer, myapp_mp1 is the per-second tick sound driven by the Timer
     * and released in stoptimertask, and myapp_mp2 plays on a wrong answer.
     */
    MediaPlayer myapp_mp;
    MediaPlayer myapp_mp1;
    MediaPlayer myapp_mp2;
    TextView myapp_op1;
    TextView myapp_op2;
    TextView myapp_op3;
    RelativeLayout myapp_opp1;
    RelativeLayout myapp_opp2;
    RelativeLayout myapp_opp3;
    List<MyApp_Question> myapp_quesList;
    TextView myapp_txtQuestion;
    Vibrator myapp_vibrator;
    TextView myapp_wrong;
    Thread thread;
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left on the on-screen countdown; it starts at 30 and goes down to -1, at which point
     * the question is scored as wrong.
     */
    int myapp_timer;
    /**
     * Tick sounds still to play; the Timer task takes one off each second from 30 and stops the
     * tick player once it reaches 0.
     */
    int myapp_timertick;
    TextView myapp_Qno;
    TextView myapp_right;

    /**
     * Opens the result screen only when the shared myapp_adc value is even; otherwise the tap does
     * nothing and both clocks keep running.
     */
    class FinishClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (MyApp_Variable.getInstance().myapp_adc%2 == 0) {
                showResult();
                stoptimertask(v);
            }
        }
    }

    /**
     * Because setQuestionView already advanced myapp_qid, qid < counter means at least one
     * question is left, and the activity restarts itself to show it; otherwise the two scores go
     * to the result screen. The clocks are stopped first in both cases, so an unanswered question
     * is skipped without being scored.
     */
    class NextClickListener implements View.OnClickListener {
        public void onClick(View v) {
            stoptimertask(v);
            runningThread = false;

            if (MyApp_Variable.getInstance().myapp_qid<MyApp_Variable.getInstance().myapp_counter){
                Log.e("myapp_counter",""+ MyApp_Variable.getInstance().myapp_counter);

                Intent intent =new Intent(MyApp_TimerQuizActivity.this, MyApp_TimerQuizActivity.class);
                startActivity(intent);
                finish();
            }else {

                Intent intent =new Intent(MyApp_TimerQuizActivity.this, MyApp_ResultActivity.class);
                Bundle b = new Bundle();
                b.putInt("myapp_rscore", MyApp_Variable.getInstance().myapp_rscore);
                b.putInt("myapp_wscore", MyApp_Variable.getInstance().myapp_wscore);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * While myapp_flag is set, a right answer adds to rscore, plays the win sound and turns this
     * option green; a wrong one adds to wscore, turns it red, vibrates for 500 ms, plays the wrong
     * sound and turns the correct option green, with any answer other than 2 shown on option
     * three.
     */
    class OptionOneClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Removing the countdown first means a timeout cannot also score this question.
            myapp_mHandler.removeCallbacks(runnable);
            if (myapp_flag) {
                if (myapp_currentQ.getMyapp_ANSWER() == 1) {
                    MyApp_Variable.getInstance().myapp_rscore++;
                    myapp_mp.start();
                    stoptimertask(v);
                    myapp_right.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore));
                    myapp_opp1.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                    myapp_op1.setTextColor(Color.parseColor("#ffffffff"));
                } else {
                    MyApp_Variable.getInstance().myapp_wscore++;
                    myapp_wrong.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
                    myapp_opp1.setBackgroundColor(Color.parseColor("#ffff0000"));
                    myapp_vibrator.vibrate(500);
                    stoptimertask(v);
                    myapp_mp2.start();
                    myapp_op1.setTextColor(Color.parseColor("#ffffffff"));
                    if (myapp_currentQ.getMyapp_ANSWER() == 2) {
                        myapp_opp2.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                        myapp_op2.setTextColor(Color.parseColor("#ffffffff"));
                        stoptimertask(v);
                    } else {
                        myapp_opp3.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                        myapp_op3.setTextColor(Color.parseColor("#ffffffff"));
                        stoptimertask(v);
                    }
                }
            }
            // Runs whether or not the question was still open, so a second tap, or a tap after a
            // timeout, changes neither score.
            stoptimertask(v);
            myapp_flag = false;
        }
    }

    /**
     * Same scheme for the second option; on a wrong tap an answer of 1 lights option one and any
     * other value lights option three.
     */
    class OptionTwoClickListener implements View.OnClickListener {
        public void onClick(View v) {
            myapp_mHandler.removeCallbacks(runnable);
            if (myapp_flag) {
                if (myapp_currentQ.getMyapp_ANSWER() == 2) {
                    MyApp_Variable.getInstance().myapp_rscore++;
                    myapp_mp.start();
                    stoptimertask(v);
                    myapp_right.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore));
                    myapp_opp2.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                    myapp_op2.setTextColor(Color.parseColor("#ffffffff"));
                } else {
                    MyApp_Variable.getInstance().myapp_wscore++;
                    myapp_wrong.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
                    myapp_opp2.setBackgroundColor(Color.parseColor("#ffff0000"));
                    myapp_vibrator.vibrate(500);
                    myapp_mp2.start();
                    stoptimertask(v);
                    myapp_op2.setTextColor(Color.parseColor("#ffffffff"));
                    if (myapp_currentQ.getMyapp_ANSWER() == 1) {
                        myapp_opp1.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                        myapp_op1.setTextColor(Color.parseColor("#ffffffff"));
                        stoptimertask(v);
                    } else {
                        myapp_opp3.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                        myapp_op3.setTextColor(Color.parseColor("#ffffffff"));
                        stoptimertask(v);
                    }
                }
            }
            stoptimertask(v);
            myapp_flag = false;
        }
    }

    /**
     * Same scheme for the third option; on a wrong tap an answer of 1 lights option one and any
     * other value lights option two.
     */
    class OptionThreeClickListener implements View.OnClickListener {
        public void onClick(View v) {
            myapp_mHandler.removeCallbacks(runnable);
            if (myapp_flag) {
                if (myapp_currentQ.getMyapp_ANSWER() == 3) {
                    MyApp_Variable.getInstance().myapp_rscore++;
                    myapp_mp.start();
                    stoptimertask(v);
                    myapp_right.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore));
                    myapp_opp3.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                    myapp_op3.setTextColor(Color.parseColor("#ffffffff"));
                } else {
                    MyApp_Variable.getInstance().myapp_wscore++;
                    myapp_wrong.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
                    myapp_opp3.setBackgroundColor(Color.parseColor("#ffff0000"));
                    myapp_vibrator.vibrate(500);
                    myapp_mp2.start();
                    stoptimertask(v);
                    myapp_op3.setTextColor(Color.parseColor("#ffffffff"));
                    if (myapp_currentQ.getMyapp_ANSWER() == 1) {
                        myapp_opp1.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                        myapp_op1.setTextColor(Color.parseColor("#ffffffff"));
                        stoptimertask(v);
                    } else {
                        myapp_opp2.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                        myapp_op2.setTextColor(Color.parseColor("#ffffffff"));
                        stoptimertask(v);
                    }
                }
            }
            stoptimertask(v);
            myapp_flag = false;
        }
    }

    /**
     * Each instance starts open for answering with a 30 second countdown and 30 tick sounds; none
     * of these come from the shared state, so every question gets the full time.
     */
    public MyApp_TimerQuizActivity() {
        this.myapp_flag = true;
        this.myapp_timer = 30;
        this.myapp_timertick = 30;
    }

    /**
     * Created with the activity on the main thread, so Runnables posted from the Timer's
     * background thread run on the main thread, where the tick player and views are used.
     */
    final Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myapp_activity_timer_quiz);

        MyApp_DbHelper myapp_db = new MyApp_DbHelper(this);


        // The language chosen in the settings preferences selects which questions are loaded, with
        // 1 when none is saved.
        SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        int langId = prefs.getInt("langId", 1);
        myapp_quesList = myapp_db.getAllQuestions(langId);
        // myapp_nlist maps the shared position myapp_qid to an index in this list, so both must be
        // in range or get throws IndexOutOfBoundsException.
        myapp_currentQ = myapp_quesList.get(MyApp_Variable.getInstance().myapp_nlist.get(MyApp_Variable.getInstance().myapp_qid));
        this.myapp_txtQuestion = (TextView) findViewById(R.id.textView1);
        this.myapp_Qno = (TextView) findViewById(R.id.qno);
        this.myapp_right = (TextView) findViewById(R.id.right);
        this.myapp_wrong = (TextView) findViewById(R.id.wrong);
        this.myapp_op1 = (TextView) findViewById(R.id.op1);
        this.myapp_op2 = (TextView) findViewById(R.id.op2);
        this.myapp_op3 = (TextView) findViewById(R.id.op3);
        this.myapp_img = (ImageView) findViewById(R.id.img);
        this.myapp_opp1 = (RelativeLayout) findViewById(R.id.opp1);
        this.myapp_opp2 = (RelativeLayout) findViewById(R.id.opp2);
        this.myapp_opp3 = (RelativeLayout) findViewById(R.id.opp3);
        this.myapp_butNext = (Button) findViewById(R.id.button1);
        this.myapp_butFinish = (Button) findViewById(R.id.button2);
        this.myapp_countdown_timer = (ProgressWheel) findViewById(R.id.countdown_timer);
        // Must run after the views are looked up; it also advances myapp_qid, so from here on the
        // shared position points at the next question.
        setQuestionView();
        this.myapp_vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        this.myapp_detector = new MyApp_SimpleGestureFilter(this, this);
        this.myapp_mp = MediaPlayer.create(this, R.raw.win);
        this.myapp_mp.setVolume(1.1f, 1.1f);
        this.myapp_mp1 = MediaPlayer.create(this, R.raw.timer);
        this.myapp_mp2 = MediaPlayer.create(this, R.raw.wrong);
        // Both clocks start here: the first tick sound comes one second later, while posting the
        // Runnable draws the full countdown at once.
        startTimer();
        this.myapp_mHandler.post(this.runnable);
        this.myapp_butFinish.setOnClickListener(new FinishClickListener());
        this.myapp_butNext.setOnClickListener(new NextClickListener());
        this.myapp_op1.setOnClickListener(new OptionOneClickListener());
        this.myapp_op2.setOnClickListener(new OptionTwoClickListener());
        this.myapp_op3.setOnClickListener(new OptionThreeClickListener());
    }

    /**
     * Drives the countdown Runnable; removing its callbacks is what stops the countdown.
     */
    private Handler myapp_mHandler = new Handler();
    private boolean runningThread = true;

    // Counts down the answer time; when it runs out the question counts as wrong and the right option is shown.
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The next run is posted before the decrement, so each run shows the current value.
            // With 15 seconds left the wheel is set to 15*360/30 = 180, half a circle. The value 0
            // is shown on the 31st run, and the run one second later sees -1 and scores a timeout.
            if (myapp_timer >= 0) {
                myapp_countdown_timer.setText(String.valueOf(myapp_timer));
                myapp_countdown_timer.setProgress((myapp_timer * 360) / 30);
                myapp_mHandler.postDelayed(this, 1000);
                myapp_timer--;
            } else {
                myapp_flag = false;
                checkAnswer();
            }
        }

        // Counts the timeout as a wrong answer and lights the correct option green, with any
        // answer other than 1 or 2 shown on option three; no sound or vibration is given here.
        private void checkAnswer() {
            MyApp_Variable.getInstance().myapp_wscore++;
            myapp_wrong.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
            if (myapp_currentQ.getMyapp_ANSWER() == 1) {
                myapp_opp1.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                myapp_op1.setTextColor(Color.parseColor("#ffffffff"));
            } else if (myapp_currentQ.getMyapp_ANSWER() == 2) {
                myapp_opp2.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                myapp_op2.setTextColor(Color.parseColor("#ffffffff"));
            } else {
                myapp_opp3.setBackgroundColor(Color.parseColor("#ff0dc71a"));
                myapp_op3.setTextColor(Color.parseColor("#ffffffff"));
            }
        }
    };

    /**
     * Each call makes a new Timer; the task first runs after one second and then every second
     * until stoptimertask cancels it.
     */
    public void startTimer() {
        this.timer = new Timer();
        initializeTimerTask();
        this.timer.schedule(this.timerTask, 1000, 1000);
    }

    /**
     * The view argument is not used, so callers pass null. Because the timer is set to null
     * afterwards, repeated calls are no-ops and myapp_mp1 is stopped and released only once. The
     * countdown stops too, so a question left unanswered is not scored after this screen closes,
     * and ticks already posted are dropped, so none starts the released player.
     */
    public void stoptimertask(View v) {
        if (this.timer != null) {
            this.timer.cancel();
            this.myapp_mHandler.removeCallbacks(this.runnable);
            this.handler.removeCallbacksAndMessages(null);
            this.myapp_mp1.stop();
            this.myapp_mp1.release();
            this.timer = null;
        }
    }

    /**
     * Starts whatever player has finished preparing; the tick task registers this activity as that
     * listener on myapp_mp1.
     */
    public void onPrepared(MediaPlayer player) {
        player.start();
    }

    /**
     * The TimerTask runs on the Timer's own thread, so it only posts to handler and the player
     * calls happen on the main thread. The first 30 posts start the tick and count myapp_timertick
     * down; from the 31st on, each post calls stop on the player until the Timer is cancelled.
     */
    public void initializeTimerTask() {
        this.timerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        if (myapp_timertick != 0) {
                            myapp_mp1.setOnPreparedListener(MyApp_TimerQuizActivity.this);
                            myapp_mp1.start();
                            myapp_timertick--;
                            Log.e("timer", "" + myapp_timertick);
                            return;
                        }
                        myapp_mp1.stop();
                    }
                });
            }
        };
    }

    private void setQuestionView() {
        this.myapp_flag = true;
        // The image path is used as a drawable resource name and looked up by name in this
        // package; with an empty path the image view keeps whatever the layout defines.
        if (!this.myapp_currentQ.getMyapp_IMAGEPATH().isEmpty()) {
            this.myapp_img.setImageResource(getResources().getIdentifier(this.myapp_currentQ.getMyapp_IMAGEPATH(), "drawable", getPackageName()));
            this.myapp_img.setVisibility(View.VISIBLE);
        }
        // Example: with counter 10 and qid 9 this is the last question, so Next is hidden; the
        // number shown is qid+1 = 10, and qid then becomes 10, which also blocks the left swipe.
        if (MyApp_Variable.getInstance().myapp_qid == MyApp_Variable.getInstance().myapp_counter - 1) {
            this.myapp_butNext.setVisibility(View.INVISIBLE);
        }
        this.myapp_txtQuestion.setText(this.myapp_currentQ.getMyapp_QUESTION());
        this.myapp_op1.setText(this.myapp_currentQ.getMyapp_OPTA());
        this.myapp_op2.setText(this.myapp_currentQ.getMyapp_OPTB());
        this.myapp_op3.setText(this.myapp_currentQ.getMyapp_OPTC());
        this.myapp_Qno.setText(String.valueOf(MyApp_Variable.getInstance().myapp_qid + 1));
        this.myapp_right.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore));
        this.myapp_wrong.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
        // Next and the swipe rely on this increment to open the following question rather than
        // this one again.
        MyApp_Variable.getInstance().myapp_qid += 1;
    }

    /**
     * Leaves for the result screen with the two shared scores; the Finish listener stops the
     * clocks after this returns.
     */
    public void showResult() {
        Intent intent = new Intent(this, MyApp_ResultActivity.class);
        Bundle b = new Bundle();
        b.putInt("myapp_rscore", MyApp_Variable.getInstance().myapp_rscore);
        b.putInt("myapp_wscore", MyApp_Variable.getInstance().myapp_wscore);
        intent.putExtras(b);
        startActivity(intent);
        finish();
    }

    /**
     * Every touch goes to the gesture filter first and then on to normal dispatch, so swipes are
     * seen even over the clickable options and taps still reach them.
     */
    public boolean dispatchTouchEvent(MotionEvent me) {
        this.myapp_detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    public void onSwipe(int direction) {
        switch (direction) {
            case MyApp_SimpleGestureFilter.SWIPE_LEFT:
                // A right-to-left swipe moves on only after the question is answered or timed
                // out, and only when more questions remain. The case then falls through to return.
                if (!this.myapp_flag && MyApp_Variable.getInstance().myapp_qid<MyApp_Variable.getInstance().myapp_counter){
                    Intent intent =new Intent(MyApp_TimerQuizActivity.this, MyApp_TimerQuizActivity.class);
                    startActivity(intent);
                    finish();
                    stoptimertask(null);
                }
            case MyApp_SimpleGestureFilter.SWIPE_UP:
            case MyApp_SimpleGestureFilter.SWIPE_DOWN:
            default:
                return;
        }
    }

    public void onDoubleTap() {
    }

    /**
     * Closes this question without scoring it; the shared position and scores are left as they
     * are.
     */
    public void onBackPressed() {
        finish();
        stoptimertask(null);
    }

    /**
     * Neither lifecycle step stops a clock, so the countdown and tick sound keep running while the
     * screen is in the background.
     */
    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * stoptimertask does nothing here if a way out already called it; the win and wrong players
     * are released only here.
     */
    protected void onDestroy() {
        super.onDestroy();
        stoptimertask(null);
        this.myapp_mp.release();
        this.myapp_mp2.release();
    }
}
