/*
 * Serves as the home screen: it loads a banner and an interstitial ad, restores and saves the quiz
 * language, opens a share, rate and privacy popup, and routes to the free and timer quiz modes.
 * The language choice is kept as an integer langId (1 English, 2 Hindi, 3 Gujarati, by the button
 * ids) in the private settings preferences. onCreate first checks the matching radio button and
 * only then attaches the listener that writes changes back. Each mode tile starts its activity and
 * then shows the interstitial if it has loaded, while this screen stays on the back stack.
 */
package gos.snmyapp.drivinglicencetest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyApp_MainActivity extends AppCompatActivity {

    FrameLayout myapp_freemode, myapp_timermode;
    RadioGroup myapp_language;
    RadioButton myapp_english, myapp_hindi, myapp_gujarati;
    /**
     * myapp_langId holds the value read from preferences; myapp_selectedId is the group's checked
     * id as set by the layout, read before any restore.
     */
    int myapp_langId, myapp_selectedId;
    /**
     * Holds the most recently created popup so the item listeners inside it can dismiss it; each
     * tap on the more icon replaces it with a new one.
     */
    PopupWindow myapp_pwindow;
    InterstitialAd myInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myapp_activity_main);

        //advertisement setup
        myInterstitialAd = new InterstitialAd(this);
        myInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        myInterstitialAd.loadAd(adRequest);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        //framelayout assigning
        myapp_freemode = (FrameLayout) findViewById(R.id.freemode);
        myapp_timermode = (FrameLayout) findViewById(R.id.timermode);

        //radiogroup & radiobutton assigning
        myapp_language = (RadioGroup) findViewById(R.id.radiolanguage);
        myapp_english = (RadioButton) findViewById(R.id.radioenglish);
        myapp_hindi = (RadioButton) findViewById(R.id.radiohindi);
        myapp_gujarati = (RadioButton) findViewById(R.id.radiogujarati);

        //reteriving selected id of the radio button
        myapp_selectedId = myapp_language.getCheckedRadioButtonId();

        //shared preferences for the language selection
        final SharedPreferences prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);

        ImageView myapp_more = (ImageView) findViewById(R.id.more);
        myapp_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new window and freshly inflated content are built on every tap, so no popup
                // state survives between openings.
                myapp_pwindow = new PopupWindow(MyApp_MainActivity.this);
                myapp_pwindow.setBackgroundDrawable(new BitmapDrawable());
                final View contentView = getLayoutInflater().inflate(R.layout.myapp_pop_window, null);
                myapp_pwindow.setContentView(contentView);

                LinearLayout myapp_share_app = (LinearLayout) contentView.findViewById(R.id.ll_tell);
                LinearLayout myapp_rate = (LinearLayout) contentView.findViewById(R.id.ll_rate);
                LinearLayout myapp_privacy_policy = (LinearLayout) contentView.findViewById(R.id.ll_pp);

                myapp_share_app.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myapp_sharingIntent = new Intent(Intent.ACTION_SEND);
                        myapp_sharingIntent.setType("text/plain");
                        // The body joins the app name from resources with a store link built from
                        // getPackageName, so it follows the installed package.
                        String myapp_shareBody = "Try this awesome application " + getResources().getString(R.string.app_name) + " .click the link to download now http://play.google.com/store/apps/details?id=" + getPackageName();
                        myapp_sharingIntent.putExtra(Intent.EXTRA_TEXT, myapp_shareBody);
                        startActivity(Intent.createChooser(myapp_sharingIntent, "Share using"));
                        myapp_pwindow.dismiss();
                    }
                });

                myapp_rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissed before the store or browser intent starts so the popup is gone
                        // when the user returns to this screen.
                        myapp_pwindow.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                });

                myapp_privacy_policy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myapp_pwindow.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://privacy-policy.example")));
                    }
                });

                // Closes the popup window when touch outside of it - when looses focus
                myapp_pwindow.setFocusable(true);
                myapp_pwindow.setWindowLayoutMode(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // Show anchored to the clicked view
                myapp_pwindow.setOutsideTouchable(true);
                // Anchored below the tapped more icon, shifted 0 horizontally and 20 pixels down.
                myapp_pwindow.showAsDropDown(view, 0, 20);
            }
        });

        //retrieving langId
        myapp_langId = prefs.getInt("langId", 1);
        if (myapp_langId == 1) {
            myapp_english.setChecked(true);
        } else if (myapp_langId == 2) {
            myapp_hindi.setChecked(true);
        } else if (myapp_langId == 3) {
            myapp_gujarati.setChecked(true);
        }

        //storing langId to shared preferences
        myapp_language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radioenglish) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("langId", 1);
                    editor.apply();
                } else if (i == R.id.radiohindi) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("langId", 2);
                    editor.apply();
                } else if (i == R.id.radiogujarati) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("langId", 3);
                    editor.apply();
                }
            }
        });

        //method for free mode layout click
        myapp_freemode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the free mode screen, this activity is not finished, so back from a mode
                // returns here.
                startActivity(new Intent(MyApp_MainActivity.this, MyApp_FreeModeActivity.class));
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });

        //method for timer mode layout click
        myapp_timermode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyApp_MainActivity.this, MyApp_TimerModeActivity.class));
                if (myInterstitialAd.isLoaded()) {
                    myInterstitialAd.show();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Ends the activity and then the process with exit code 0, so pressing back here leaves the
     * app entirely rather than returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        System.exit(0);
    }

    /*conversion of langid*/
    private String lanIdToLanguage(Integer lanId) {
        return lanId == 1 ? "English" : lanId == 2 ? "हिंदी" : lanId == 3 ? "ગુજરાતી" : "English";
    }
}
