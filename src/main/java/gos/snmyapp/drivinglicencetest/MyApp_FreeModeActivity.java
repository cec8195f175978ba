/*
 * Lets the user pick how many questions a free-mode quiz run will have, then starts the quiz
 * screen. onCreate loads one interstitial ad, rebuilds the shared index list of 0 to 207 on the
 * MyApp_Variable instance, and wires seven tiles. Each tile handler follows the same steps: set
 * the count, shuffle the list, zero both scores and the question id, start MyApp_QuizActivity,
 * close this screen, and show the ad if it has loaded. The Intent carries no extras, so run state
 * is handed over only through that shared instance and has to be set before startActivity is
 * called.
 */
package gos.snmyapp.drivinglicencetest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import gos.snmyapp.drivinglicencetest.adapter.MyApp_Variable;

import java.util.Collections;

public class MyApp_FreeModeActivity extends AppCompatActivity {

    /**
     * One tile per question count; each field name gives the count its handler stores, and all
     * stands for every entry in the list.
     */
    FrameLayout myapp_ten, myapp_twenty, myapp_thirty, myapp_fourty, myapp_fifty, myapp_hundred, myapp_all;
    /**
     * Loaded once per visit in onCreate; each exit path shows it only if that single load has
     * finished, so a slow load means no ad on that exit.
     */
    InterstitialAd myInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myapp_activity_free_mode);

        //advertisement setup
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        myInterstitialAd.loadAd(adRequest);

        //framelayout assigning
        myapp_ten = (FrameLayout) findViewById(R.id.ten);
        myapp_twenty = (FrameLayout) findViewById(R.id.twenty);
        myapp_thirty = (FrameLayout) findViewById(R.id.thirty);
        myapp_fourty = (FrameLayout) findViewById(R.id.fourty);
        myapp_fifty = (FrameLayout) findViewById(R.id.fifty);
        myapp_hundred = (FrameLayout) findViewById(R.id.hundred);
        myapp_all = (FrameLayout) findViewById(R.id.all);

        //list generation using collection framework
        MyApp_Variable.getInstance().myapp_nlist.clear();
        // Fills indices 0 to 207, one per question slot; the all tile relies on this same 208
        // bound.
        for (int i = 0; i < 208; i++) {
            MyApp_Variable.getInstance().myapp_nlist.add(i);
        }

        /* 10 mode activity call */
        myapp_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myapp_t = new Intent(MyApp_FreeModeActivity.this, MyApp_QuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 10;
                // Reorders the shared indices in place, giving each run a fresh random order of
                // all 208 entries; the count is stored separately and the list itself is never
                // trimmed.
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                // Scores and the question id are reset on every tile so a previous run's totals
                // never carry into the new one.
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(myapp_t);
                // Finishing here removes this screen from the back stack, so leaving the quiz does
                // not return to the count picker.
                finish();
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });

        /* 20 mode activity call */
        myapp_twenty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myapp_t = new Intent(MyApp_FreeModeActivity.this, MyApp_QuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 20;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(myapp_t);
                finish();
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });

        /* 30 mode activity call */
        myapp_thirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myapp_t = new Intent(MyApp_FreeModeActivity.this, MyApp_QuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 30;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(myapp_t);
                finish();
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });

        /* 40 mode activity call */
        myapp_fourty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myapp_t = new Intent(MyApp_FreeModeActivity.this, MyApp_QuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 40;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(myapp_t);
                finish();
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });

        /* 50 mode activity call */
        myapp_fifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myapp_t = new Intent(MyApp_FreeModeActivity.this, MyApp_QuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 50;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(myapp_t);
                finish();
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });

        /* 100 mode activity call */
        myapp_hundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myapp_t = new Intent(MyApp_FreeModeActivity.this, MyApp_QuizActivity.class);
                MyApp_Variable.getInstance().myapp_counter = 100;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(myapp_t);
                finish();
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });

        /* all mode activity call */
        myapp_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myapp_t = new Intent(MyApp_FreeModeActivity.this, MyApp_QuizActivity.class);
                // 208 equals the list size built in onCreate, so this tile covers every index;
                // change both together if the question pool changes.
                MyApp_Variable.getInstance().myapp_counter = 208;
                Collections.shuffle(MyApp_Variable.getInstance().myapp_nlist);
                MyApp_Variable.getInstance().myapp_rscore = 0;
                MyApp_Variable.getInstance().myapp_wscore = 0;
                MyApp_Variable.getInstance().myapp_qid = 0;
                startActivity(myapp_t);
                finish();
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });
    }

    /**
     * Both lifecycle overrides only call through to the superclass and add no behaviour.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /* back button functional code */
    public void backbtn(View v) {
        finish();
        if (myInterstitialAd.isLoaded()) {
            myInterstitialAd.show();
        }
    }
}
