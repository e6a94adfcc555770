/*
 * Shows a language picker with four rows and highlights the chosen one. The choice is stored as a
 * two-letter code in private shared preferences, and the screen also hosts an adaptive banner ad.
 * onCreate binds the views and wires the back and more-apps buttons. It attaches click handlers to
 * the four row backgrounds, then reads the stored code to restore the highlight, falling back to
 * English. Each lang method restyles all four rows and writes a numeric code into the static
 * GAManager.lang, where other code can read it. A row click calls the lang method and then Save,
 * so the on-screen state and the stored code change together.
 */
package com.galdanor.kitten;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

public class SettingActivity extends Activity {
    private static final String PREF_NAME = "AppLanguage";
    /**
     * Under this key the file holds one of "EN", "SP", "PT" or "FR", written by Save.
     */
    private static final String KEY_LANG = "rta_install_language";
    ImageView btnBack, btnMoreApps;
    RadioButton btnEN, btnSP, btnPT, btnFR;
    LinearLayout bg_en, bg_sp, bg_pt, bg_fr;
    TextView tv_en, tv_es, tv_pt, tv_fr;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        btnEN = findViewById(R.id.btnEN);
        btnSP = findViewById(R.id.btnSP);
        btnPT = findViewById(R.id.btnPT);
        btnFR = findViewById(R.id.btnFR);
        bg_en = findViewById(R.id.bg_en);
        // The Spanish row's layout id is bg_es, while its field and code use SP.
        bg_sp = findViewById(R.id.bg_es);
        bg_pt = findViewById(R.id.bg_pt);
        bg_fr = findViewById(R.id.bg_fr);
        tv_en = findViewById(R.id.tv_en);
        tv_es = findViewById(R.id.tv_es);
        tv_pt = findViewById(R.id.tv_pt);
        tv_fr = findViewById(R.id.tv_fr);

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnMoreApps = findViewById(R.id.btnMoreApps);
        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a store search through the market URI scheme. If no installed app handles
                // it, the ActivityNotFoundException is caught and the click has no effect.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:your store"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        LinearLayout lladView = findViewById(R.id.lladView);
        // The banner is built in code rather than in the layout. Its unit id has to be set before
        // GAManager.setBannerView calls loadAd. setBannerView sizes the banner from this
        // activity's display width.
        AdView mAdView = new AdView(SettingActivity.this);
        mAdView.setAdUnitId(getString(R.string.admob_banner));
        lladView.addView(mAdView);
        GAManager.setBannerView(SettingActivity.this, mAdView);

        bg_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is restyled first, then the code is persisted. The code string must
                // match one of the four checks in the restore block below, or the choice will not
                // be restored on the next launch.
                langEN();
                Save("EN");
            }
        });

        bg_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                langSP();
                Save("SP");

            }
        });

        bg_pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                langPT();
                Save("PT");

            }
        });

        bg_fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                langFR();
                Save("FR");

            }
        });


        // pref is assigned here, after the listeners are attached. That works because clicks are
        // only delivered after onCreate returns.
        pref = getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE);
        // A missing key means English, as on first run. A stored value that matches none of the
        // four codes calls no lang method, so the rows keep their layout defaults and
        // GAManager.lang keeps its previous value.
        if (pref.contains(KEY_LANG)) {
            Log.d("LANG", "LANG : " + pref.getString(KEY_LANG, ""));
            if (pref.getString(KEY_LANG, "").equals("EN")) {
                langEN();
            } else if (pref.getString(KEY_LANG, "").equals("SP")) {
                langSP();
            } else if (pref.getString(KEY_LANG, "").equals("PT")) {
                langPT();

            } else if (pref.getString(KEY_LANG, "").equals("FR")) {
                langFR();
            }

        } else {
            langEN();
        }
    }

    /**
     * Uses pref, which onCreate assigns. commit() writes synchronously on the calling thread; its
     * boolean result is not checked.
     */
    public void Save(String lang) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_LANG, lang);
        editor.commit();
    }

    /**
     * All four lang methods follow one pattern: the chosen row gets the orange background, white
     * text and a checked radio button, and the other three are cleared. Adding a language means
     * updating every method, the click handlers and the restore block.
     */
    void langEN() {
        GAManager.lang = 1;
        bg_en.setBackgroundResource(R.drawable.button_orange);
        bg_sp.setBackgroundResource(R.drawable.bg_null);
        bg_pt.setBackgroundResource(R.drawable.bg_null);
        bg_fr.setBackgroundResource(R.drawable.bg_null);
        tv_en.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        tv_es.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        tv_pt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        tv_fr.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        btnEN.setChecked(true);
        btnSP.setChecked(false);
        btnPT.setChecked(false);
        btnFR.setChecked(false);
    }

    void langSP() {
        // The four methods store 1, 2, 3 and 5 for EN, SP, PT and FR, so 4 is never written by
        // this screen.
        GAManager.lang = 2;
        bg_en.setBackgroundResource(R.drawable.bg_null);
        bg_sp.setBackgroundResource(R.drawable.button_orange);
        bg_pt.setBackgroundResource(R.drawable.bg_null);
        bg_fr.setBackgroundResource(R.drawable.bg_null);
        tv_en.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        tv_es.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        tv_pt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        tv_fr.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        btnEN.setChecked(false);
        btnSP.setChecked(true);
        btnPT.setChecked(false);
        btnFR.setChecked(false);
    }

    void langPT() {
        GAManager.lang = 3;
        bg_en.setBackgroundResource(R.drawable.bg_null);
        bg_sp.setBackgroundResource(R.drawable.bg_null);
        bg_pt.setBackgroundResource(R.drawable.button_orange);
        bg_fr.setBackgroundResource(R.drawable.bg_null);
        tv_en.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        tv_es.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        tv_pt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        tv_fr.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        btnEN.setChecked(false);
        btnSP.setChecked(false);
        btnPT.setChecked(true);
        btnFR.setChecked(false);
    }

    void langFR() {
        // French writes 5, not 4, so any code that compares GAManager.lang must test for 5 to
        // detect this choice.
        GAManager.lang = 5;
        bg_en.setBackgroundResource(R.drawable.bg_null);
        bg_sp.setBackgroundResource(R.drawable.bg_null);
        bg_pt.setBackgroundResource(R.drawable.bg_null);
        bg_fr.setBackgroundResource(R.drawable.button_orange);
        tv_en.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        tv_es.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        tv_pt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        tv_fr.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        btnEN.setChecked(false);
        btnSP.setChecked(false);
        btnPT.setChecked(false);
        btnFR.setChecked(true);
    }


}
