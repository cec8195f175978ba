/*
 * Shows the splash layout for five seconds, then opens MyApp_MainActivity, finishes itself and
 * shows the interstitial requested at start if it has loaded by then.
 */
package gos.snmyapp.drivinglicencetest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApp_SplashActivity extends AppCompatActivity {

    InterstitialAd myInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myapp_activity_splash);
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        myInterstitialAd.loadAd(adRequest);
        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // the delayed navigation runs on the UI thread; 5000 is in milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MyApp_SplashActivity.this,MyApp_MainActivity.class);
                startActivity(intent);
                finish();
                if(myInterstitialAd.isLoaded()){
                    myInterstitialAd.show();
                }
            }
        }, 5000);
    }
}
