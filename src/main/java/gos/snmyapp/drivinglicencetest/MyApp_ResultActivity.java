/*
 * Shows the score of a finished quiz, read from the MyApp_Variable singleton, with a banner ad and
 * an interstitial ad. The interstitial is requested on entry and shown on leaving. Both the menu
 * button and Back finish the activity first and then show the interstitial only if it has finished
 * loading, so a slow load simply skips it.
 */
package gos.snmyapp.drivinglicencetest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import gos.snmyapp.drivinglicencetest.adapter.MyApp_Variable;

@SuppressLint("SetTextI18n")
public class MyApp_ResultActivity extends Activity{

	TextView myapp_totalquestion,myapp_rightanswer,myapp_wrongquestion,myapp_persntage;
	TextView myapp_btnMenu;
	InterstitialAd myInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myapp_activity_result );
		myInterstitialAd = new InterstitialAd(this);
		myInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		myInterstitialAd.loadAd(adRequest);
		AdView myAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		myAdView.loadAd(adRequest1);
		myapp_totalquestion = (TextView)findViewById(R.id.textView1);
		myapp_rightanswer = (TextView)findViewById(R.id.textView2);
		myapp_wrongquestion = (TextView)findViewById(R.id.textView3);
		myapp_persntage = (TextView)findViewById(R.id.textView4);
		myapp_btnMenu = (TextView)findViewById(R.id.button1);

		// qid counts every question that was shown, including any left by Next without an answer,
		// so right plus wrong can be less than this total.
		myapp_totalquestion.setText(String.valueOf(MyApp_Variable.getInstance().myapp_qid));
		myapp_rightanswer.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore));
		myapp_wrongquestion.setText(String.valueOf(MyApp_Variable.getInstance().myapp_wscore));
		// Integer percentage, truncated: 7 right of 10 gives 70%, and 2 of 3 gives 66%.
		myapp_persntage.setText(String.valueOf(MyApp_Variable.getInstance().myapp_rscore*100/
				MyApp_Variable.getInstance().myapp_qid)+"%");

		myapp_btnMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				if(myInterstitialAd.isLoaded()){
					myInterstitialAd.show();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
		if(myInterstitialAd.isLoaded()){
			myInterstitialAd.show();
		}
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
