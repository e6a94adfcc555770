/*
 * Runs a nine-tile tap board: each tile shows a large picture and plays a sound from whichever set
 * of pictures and sounds is loaded. Three toggle buttons each switch between two sets; every init
 * method rewrites the shared drawable1..9 and rawId1..9 fields, swaps the tile icons and sets cat,
 * and every tile listener reads those fields and branches on cat to decide how the picture is
 * shown. Sounds go through the package's SoundPool class, and in the vehicle set they are delayed
 * through a Handler so they follow the picture's scale-up. The language stored in shared
 * preferences is read into GAManager.lang on create and on every resume, picks the number sounds,
 * and makes the current set reload. The activity also loads banner and interstitial ads, offers a
 * share intent and a settings screen on long press, and asks for confirmation on back.
 */
package com.galdanor.kitten;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class MainActivity extends Activity {
    /**
     * btnScreen is the large display area for the picture of the last tapped tile; btn1 to btn9
     * are the nine tile icons, whose images every init method replaces.
     */
    ImageView btnScreen, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    /**
     * Root background. Each category toggle replaces it with a random entry of BG, and in the cat
     * 3 set a tile tap replaces it with that tile's picture.
     */
    FrameLayout screen;
    /**
     * Resource ids of the large picture for each tile, by tile number. In the cat 4 set they must
     * be animation drawables, because the tile listeners cast what they load from them to
     * AnimationDrawable.
     */
    int drawable1, drawable2, drawable3, drawable4, drawable5, drawable6, drawable7, drawable8, drawable9;
    /**
     * Raw sound resource ids for each tile, passed to SoundPool.startPlaying or to
     * playMediaPlayer. initNumber leaves them as they were when GAManager.lang is not 1 to 4.
     */
    int rawId1, rawId2, rawId3, rawId4, rawId5, rawId6, rawId7, rawId8, rawId9;

    //top

    ImageView btnShare, btnSetting, btnBattery, btnNetwork;
    TextView btnNumberScreen;
    /**
     * Holds the frame animation started by the most recent tile tap in the cat 4 set.
     */
    AnimationDrawable animationDrawable;

    //middle - 3 category buttons
    ImageView btnCat1, btnCat2, btnCat3;
    /**
     * Toggle state of btnCat1 and btnCat2: true means the next tap loads the first set of that
     * pair (splash, or the set from initKrid), false means it loads the second (numbers, or
     * animals).
     */
    boolean isCat1 = true, isCat2 = true, isAnimGame = true;
    /**
     * Same for btnCat3: true loads monsters next, false loads vehicles. The three flags are
     * independent, so a button's next set depends only on its own earlier taps and not on which
     * set is showing now.
     */
    boolean isCat3 = true;
    //body
    FrameLayout fl1, fl2, fl3, fl4, fl5, fl6, fl7, fl8, fl9;
    /**
     * Loaded once in onCreate. animScale and animVehicle come from the same resource but are
     * separate objects, so the end listener placed on animVehicle never fires for animScale.
     * animShake is shared by all nine tiles.
     */
    Animation animScale, animVehicle, slideOutLeft, slideOutRight, animShake;
    /**
     * Code of the loaded set, written only by the init methods: 1 numbers, 2 splash, 3 initKrid's
     * set, 4 animals, 5 monsters, 6 vehicles. The tile listeners handle 3, 4 and 6 specially,
     * while 1, 2 and 5 share the scale branch. It is 0 until the first initNumber.
     */
    int cat = 0;
    Typeface font;
    ImageView animGame, btnContactList, btnCall;
    /**
     * Preference file and key read by getLanguage; the stored string is compared with EN, SP, PT
     * and FR.
     */
    private static final String PREF_NAME = "AppLanguage";
    private static final String KEY_LANG = "rta_install_language";
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this and the
        // fullscreen flag come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initialize Google AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        screen = findViewById(R.id.screen);



        //add blink network image
        btnNetwork = findViewById(R.id.btnNetwork);
        // The drawable is cast to AnimationDrawable on the next line, so network_blink must be an
        // animation-list; its frames only advance once start is called.
        btnNetwork.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.network_blink));
        ((AnimationDrawable) btnNetwork.getDrawable()).start();



        //init interstitial ads
        GAManager.initInterstitialAd(this);
        // cat is still 0 here, so getLanguage only sets GAManager.lang and reloads no set. That
        // order matters, because the tile views an init method touches are not looked up until
        // further down. initNumber at the end of onCreate then picks its sounds using the language
        // set here.
        getLanguage();


        // banner ads
        AdView mAdView = findViewById(R.id.adView);
        // A default request for the banner declared in the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView smartBannerView = new AdView(this);
        smartBannerView.setAdSize(AdSize.SMART_BANNER);

        //add blink battery image
        btnBattery = findViewById(R.id.btnBattery);
        // Started the same way as the network icon, so battery_blink must also be an
        // animation-list.
        btnBattery.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.battery_blink));
        ((AnimationDrawable) btnBattery.getDrawable()).start();


        //top
        btnShare = findViewById(R.id.btnShare);
        // Sends plain text made of the app name and a store listing address ending in this
        // package's name.
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "Enjoy with "
                        + getString(R.string.app_name)
                        + "\n https://play.google.com/store/apps/details?id="
                        + getPackageName());
                // createChooser makes the system show the target picker on every share instead of
                // reusing a default app.
                startActivity(Intent.createChooser(share, "choose one"));            }
        });
        btnSetting = findViewById(R.id.btnSetting);
        // A short tap only shows a hint; the settings screen opens on a long press.
        btnSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Press and hold to open", Toast.LENGTH_SHORT).show();
            }
        });
        // Returning true marks the long press as handled, so the short-tap hint does not also
        // show. If starting SettingActivity throws, the exception is caught and nothing else
        // happens.
        btnSetting.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                try {
                    Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }
        });


        btnNumberScreen = findViewById(R.id.btnNumberScreen);



        animScale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scaleup);
        animVehicle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scaleup);
        animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.click);
        slideOutLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left);
        slideOutRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right);
        // Loaded from the app's assets; createFromAsset throws if the font file is missing.
        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/BalooRegular.ttf");

        btnNumberScreen = findViewById(R.id.btnNumberScreen);
        btnNumberScreen.setTypeface(font);
        btnScreen = findViewById(R.id.btnScreen);
        btnScreen.setImageResource(R.drawable.app_title);

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        btn9 = findViewById(R.id.btn9);
        btnCat1 = findViewById(R.id.btnCat1);
        // Each toggle first picks a new random background and adds one to GAManager.adsLauncher
        // before asking GAManager to show an interstitial, then loads the set its flag names and
        // flips the flag. Example: at start isCat1 is true, so the first tap loads the splash set
        // and shows toggle_number, and the second tap loads numbers and shows toggle_splash.
        btnCat1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //random change bg
                screen.setBackgroundResource(randomBG(BG));
                //interstitial ads
                GAManager.adsLauncher++;
                GAManager.showInterstitialAd(MainActivity.this);
                if (isCat1) {
                    btnCat1.setImageResource(R.drawable.toggle_number);
                    initSplash();
                    isCat1 = false;
                } else {
                    btnCat1.setImageResource(R.drawable.toggle_splash);
                    initNumber();
                    isCat1 = true;
                }
            }
        });
        btnCat2 = findViewById(R.id.btnCat2);
        // Same pattern as btnCat1 for the pair loaded by initKrid (cat 3) and initAnimal (cat 4).
        // The icon it sets always shows the set the next tap will load.
        btnCat2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //random change bg
                screen.setBackgroundResource(randomBG(BG));
                //interstitial ads
                GAManager.adsLauncher++;
                GAManager.showInterstitialAd(MainActivity.this);
                if (isCat2) {
                    btnCat2.setImageResource(R.drawable.toggle_animal);
                    initKrid();
                    isCat2 = false;
                } else {
                    btnCat2.setImageResource(R.drawable.toggle_cat);
                    initAnimal();
                    isCat2 = true;

                }
            }
        });
        btnCat3 = findViewById(R.id.btnCat3);
        // Same pattern for monsters (cat 5) and vehicles (cat 6); the first tap loads monsters.
        btnCat3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //random change bg
                screen.setBackgroundResource(randomBG(BG));
                //interstitial ads
                GAManager.adsLauncher++;
                GAManager.showInterstitialAd(MainActivity.this);

                if (isCat3) {
                    btnCat3.setImageResource(R.drawable.toggle_vehicle);

                    initMonster();
                    isCat3 = false;
                } else {
                    btnCat3.setImageResource(R.drawable.toggle_monster);
                    initVehicle();
                    isCat3 = true;
                }
            }
        });


        fl1 = findViewById(R.id.fl1);
        // Tile 1. Outside cat 3 the tile shakes and btnScreen is shown: cat 4 plays the sound and
        // runs drawable1 as a frame animation, cat 6 scales the picture up and only schedules its
        // sound once that ends, and any other set plays the sound at once with the scale
        // animation. In cat 3 btnScreen is hidden and the picture fills the screen background
        // instead.
        fl1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cat != 3) {
                    fl1.startAnimation(animShake);
                    // Made visible again here because every init method hides it.
                    btnScreen.setVisibility(View.VISIBLE);

                    if (cat == 4) {
                        SoundPool.startPlaying(getApplicationContext(), rawId1);
                        btnScreen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawable1));
                        // getDrawable returns the drawable just set, so this cast holds only while
                        // drawable1 is an animation drawable, as initAnimal arranges.
                        animationDrawable = (AnimationDrawable) btnScreen.getDrawable();
                        animationDrawable.start();
                    } else if (cat == 6) {
                        btnScreen.setImageResource(drawable1);
                        btnScreen.startAnimation(animVehicle);

                        // An Animation keeps a single listener, so each vehicle tap replaces the
                        // one set by the previous tap. Whichever tile was tapped last decides what
                        // plays when animVehicle ends.
                        animVehicle.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The sound and slide-out start 800 ms after the scale-up ends;
                                // tile 1 slides out to the left.
                                playMediaPlayer(rawId1, slideOutLeft,  800);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        SoundPool.startPlaying(getApplicationContext(), rawId1);
                        btnScreen.setImageResource(drawable1);
                        // Restarting animScale on every tap replays the scale-up even when the
                        // same tile is tapped twice.
                        btnScreen.startAnimation(animScale);
                    }
                } else {
                    fl1.startAnimation(animShake);
                    btnScreen.setVisibility(View.INVISIBLE);
                    // The tile picture replaces the background directly; a random background
                    // returns only with the next category toggle.
                    screen.setBackgroundResource(drawable1);
                    SoundPool.startPlaying(getApplicationContext(), rawId1);
                }
            }
        });
        fl2 = findViewById(R.id.fl2);
        // Tile 2: same branches as tile 1, using drawable2 and rawId2.
        fl2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cat != 3) {
                    fl2.startAnimation(animShake);
                    btnScreen.setVisibility(View.VISIBLE);
                    if (cat == 4) {
                        SoundPool.startPlaying(getApplicationContext(), rawId2);
                        btnScreen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawable2));
                        animationDrawable = (AnimationDrawable) btnScreen.getDrawable();
                        animationDrawable.start();
                    } else if (cat == 6) {
                        btnScreen.setImageResource(drawable2);
                        btnScreen.startAnimation(animVehicle);

                        animVehicle.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Tile 2's vehicle slides out to the right.
                                playMediaPlayer(rawId2, slideOutRight,  800);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        SoundPool.startPlaying(getApplicationContext(), rawId2);
                        btnScreen.setImageResource(drawable2);
                        btnScreen.startAnimation(animScale);
                    }
                } else {
                    fl2.startAnimation(animShake);
                    btnScreen.setVisibility(View.INVISIBLE);
                    screen.setBackgroundResource(drawable2);

                    SoundPool.startPlaying(getApplicationContext(), rawId2);
                }
            }
        });
        fl3 = findViewById(R.id.fl3);
        // Tile 3: same as tile 1 with drawable3 and rawId3; its vehicle slides out to the right.
        fl3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cat != 3) {
                    fl3.startAnimation(animShake);
                    btnScreen.setVisibility(View.VISIBLE);
                    if (cat == 4) {
                        SoundPool.startPlaying(getApplicationContext(), rawId3);
                        btnScreen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawable3));
                        animationDrawable = (AnimationDrawable) btnScreen.getDrawable();
                        animationDrawable.start();
                    } else if (cat == 6) {
                        btnScreen.setImageResource(drawable3);
                        btnScreen.startAnimation(animVehicle);
                        animVehicle.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                playMediaPlayer(rawId3, slideOutRight,  800);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        SoundPool.startPlaying(getApplicationContext(), rawId3);
                        btnScreen.setImageResource(drawable3);
                        btnScreen.startAnimation(animScale);
                    }
                } else {
                    fl3.startAnimation(animShake);
                    btnScreen.setVisibility(View.INVISIBLE);
                    screen.setBackgroundResource(drawable3);

                    SoundPool.startPlaying(getApplicationContext(), rawId3);
                }
            }
        });
        fl4 = findViewById(R.id.fl4);
        // Tile 4: same as tile 1 with drawable4 and rawId4; its vehicle slides out to the left.
        fl4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cat != 3) {
                    fl4.startAnimation(animShake);
                    btnScreen.setVisibility(View.VISIBLE);
                    if (cat == 4) {
                        SoundPool.startPlaying(getApplicationContext(), rawId4);
                        btnScreen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawable4));
                        animationDrawable = (AnimationDrawable) btnScreen.getDrawable();
                        animationDrawable.start();
                    } else if (cat == 6) {
                        btnScreen.setImageResource(drawable4);
                        btnScreen.startAnimation(animVehicle);
                        animVehicle.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                playMediaPlayer(rawId4, slideOutLeft,  800);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        SoundPool.startPlaying(getApplicationContext(), rawId4);
                        btnScreen.setImageResource(drawable4);
                        btnScreen.startAnimation(animScale);
                    }
                } else {
                    fl4.startAnimation(animShake);
                    btnScreen.setVisibility(View.INVISIBLE);
                    screen.setBackgroundResource(drawable4);

                    SoundPool.startPlaying(getApplicationContext(), rawId4);
                }
            }
        });
        fl5 = findViewById(R.id.fl5);
        // Tile 5: same as tile 1 with drawable5 and rawId5; its vehicle slides out to the left.
        fl5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cat != 3) {
                    fl5.startAnimation(animShake);
                    btnScreen.setVisibility(View.VISIBLE);
                    if (cat == 4) {
                        SoundPool.startPlaying(getApplicationContext(), rawId5);
                        btnScreen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawable5));
                        animationDrawable = (AnimationDrawable) btnScreen.getDrawable();
                        animationDrawable.start();
                    } else if (cat == 6) {
                        btnScreen.setImageResource(drawable5);
                        btnScreen.startAnimation(animVehicle);
                        animVehicle.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                playMediaPlayer(rawId5, slideOutLeft,  800);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        SoundPool.startPlaying(getApplicationContext(), rawId5);
                        btnScreen.setImageResource(drawable5);
                        btnScreen.startAnimation(animScale);
                    }
                } else {
                    fl5.startAnimation(animShake);
                    btnScreen.setVisibility(View.INVISIBLE);
                    screen.setBackgroundResource(drawable5);

                    SoundPool.startPlaying(getApplicationContext(), rawId5);
                }
            }
        });
        fl6 = findViewById(R.id.fl6);
        // Tile 6: same as tile 1 with drawable6 and rawId6; its vehicle slides out to the right.
        fl6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cat != 3) {
                    fl6.startAnimation(animShake);
                    btnScreen.setVisibility(View.VISIBLE);
                    if (cat == 4) {
                        SoundPool.startPlaying(getApplicationContext(), rawId6);
                        btnScreen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawable6));
                        animationDrawable = (AnimationDrawable) btnScreen.getDrawable();
                        animationDrawable.start();
                    } else if (cat == 6) {
                        btnScreen.setImageResource(drawable6);
                        btnScreen.startAnimation(animVehicle);
                        animVehicle.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                playMediaPlayer(rawId6, slideOutRight,  800);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        SoundPool.startPlaying(getApplicationContext(), rawId6);
                        btnScreen.setImageResource(drawable6);
                        btnScreen.startAnimation(animScale);
                    }
                } else {
                    fl6.startAnimation(animShake);
                    btnScreen.setVisibility(View.INVISIBLE);
                    screen.setBackgroundResource(drawable6);

                    SoundPool.startPlaying(getApplicationContext(), rawId6);
                }
            }
        });
        fl7 = findViewById(R.id.fl7);
        // Tile 7: same as tile 1 with drawable7 and rawId7; its vehicle slides out to the right.
        fl7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cat != 3) {
                    fl7.startAnimation(animShake);
                    btnScreen.setVisibility(View.VISIBLE);
                    if (cat == 4) {
                        SoundPool.startPlaying(getApplicationContext(), rawId7);
                        btnScreen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawable7));
                        animationDrawable = (AnimationDrawable) btnScreen.getDrawable();
                        animationDrawable.start();
                    } else if (cat == 6) {
                        btnScreen.setImageResource(drawable7);
                        btnScreen.startAnimation(animVehicle);
                        animVehicle.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                playMediaPlayer(rawId7, slideOutRight,  800);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        SoundPool.startPlaying(getApplicationContext(), rawId7);
                        btnScreen.setImageResource(drawable7);
                        btnScreen.startAnimation(animScale);
                    }
                } else {
                    fl7.startAnimation(animShake);
                    btnScreen.setVisibility(View.INVISIBLE);
                    screen.setBackgroundResource(drawable7);

                    SoundPool.startPlaying(getApplicationContext(), rawId7);
                }
            }
        });
        fl8 = findViewById(R.id.fl8);
        // Tile 8: same as tile 1 with drawable8 and rawId8; its vehicle slides out to the left.
        fl8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cat != 3) {
                    fl8.startAnimation(animShake);
                    btnScreen.setVisibility(View.VISIBLE);
                    if (cat == 4) {
                        SoundPool.startPlaying(getApplicationContext(), rawId8);
                        btnScreen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawable8));
                        animationDrawable = (AnimationDrawable) btnScreen.getDrawable();
                        animationDrawable.start();
                    } else if (cat == 6) {
                        btnScreen.setImageResource(drawable8);
                        btnScreen.startAnimation(animVehicle);
                        animVehicle.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                playMediaPlayer(rawId8, slideOutLeft,  800);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        SoundPool.startPlaying(getApplicationContext(), rawId8);
                        btnScreen.setImageResource(drawable8);
                        btnScreen.startAnimation(animScale);
                    }
                } else {
                    fl8.startAnimation(animShake);
                    btnScreen.setVisibility(View.INVISIBLE);
                    screen.setBackgroundResource(drawable8);

                    SoundPool.startPlaying(getApplicationContext(), rawId8);
                }
            }
        });
        fl9 = findViewById(R.id.fl9);
        // Tile 9: same as tile 1 with drawable9 and rawId9; its vehicle slides out to the left.
        fl9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (cat != 3) {
                    fl9.startAnimation(animShake);
                    btnScreen.setVisibility(View.VISIBLE);
                    if (cat == 4) {
                        SoundPool.startPlaying(getApplicationContext(), rawId9);
                        btnScreen.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), drawable9));
                        animationDrawable = (AnimationDrawable) btnScreen.getDrawable();
                        animationDrawable.start();
                    } else if (cat == 6) {
                        btnScreen.setImageResource(drawable9);
                        btnScreen.startAnimation(animVehicle);
                        animVehicle.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                playMediaPlayer(rawId9, slideOutLeft,  800);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        SoundPool.startPlaying(getApplicationContext(), rawId9);
                        btnScreen.setImageResource(drawable9);
                        btnScreen.startAnimation(animScale);
                    }
                } else {
                    fl9.startAnimation(animShake);
                    btnScreen.setVisibility(View.INVISIBLE);
                    screen.setBackgroundResource(drawable9);

                    SoundPool.startPlaying(getApplicationContext(), rawId9);
                }
            }
        });


        // Numbers are the set shown at start. This call also sets cat to 1, so later getLanguage
        // calls reload numbers with the current language.
        initNumber();



    }

    //numbers
    void initNumber() {
        // Every init method hides btnScreen first, so the previous set's picture is not left
        // showing beside the new icons.
        btnScreen.setVisibility(View.INVISIBLE);
        drawable1 = R.drawable.numb1;
        drawable2 = R.drawable.numb2;
        drawable3 = R.drawable.numb3;
        drawable4 = R.drawable.numb4;
        drawable5 = R.drawable.numb5;
        drawable6 = R.drawable.numb6;
        drawable7 = R.drawable.numb7;
        drawable8 = R.drawable.numb8;
        drawable9 = R.drawable.numb9;

        // Only this set depends on the language: GAManager.lang 1 to 4 picks one of four sound
        // sets for the same pictures. Any other value leaves rawId1 to rawId9 holding whatever
        // sounds were loaded before.
        if (GAManager.lang == 1) {
            rawId1 = R.raw.num_1;
            rawId2 = R.raw.num_2;
            rawId3 = R.raw.num_3;
            rawId4 = R.raw.num_4;
            rawId5 = R.raw.num_5;
            rawId6 = R.raw.num_6;
            rawId7 = R.raw.num_7;
            rawId8 = R.raw.num_8;
            rawId9 = R.raw.num_9;
        } else if (GAManager.lang == 2) {
            rawId1 = R.raw.es_1;
            rawId2 = R.raw.es_2;
            rawId3 = R.raw.es_3;
            rawId4 = R.raw.es_4;
            rawId5 = R.raw.es_5;
            rawId6 = R.raw.es_6;
            rawId7 = R.raw.es_7;
            rawId8 = R.raw.es_8;
            rawId9 = R.raw.es_9;
        } else if (GAManager.lang == 3) {
            rawId1 = R.raw.pt_1;
            rawId2 = R.raw.pt_2;
            rawId3 = R.raw.pt_3;
            rawId4 = R.raw.pt_4;
            rawId5 = R.raw.pt_5;
            rawId6 = R.raw.pt_6;
            rawId7 = R.raw.pt_7;
            rawId8 = R.raw.pt_8;
            rawId9 = R.raw.pt_9;
        } else if (GAManager.lang == 4) {
            rawId1 = R.raw.fr_1;
            rawId2 = R.raw.fr_2;
            rawId3 = R.raw.fr_3;
            rawId4 = R.raw.fr_4;
            rawId5 = R.raw.fr_5;
            rawId6 = R.raw.fr_6;
            rawId7 = R.raw.fr_7;
            rawId8 = R.raw.fr_8;
            rawId9 = R.raw.fr_9;
        }
        btn1.setImageResource(R.drawable.n1);
        btn2.setImageResource(R.drawable.n2);
        btn3.setImageResource(R.drawable.n3);
        btn4.setImageResource(R.drawable.n4);
        btn5.setImageResource(R.drawable.n5);
        btn6.setImageResource(R.drawable.n6);
        btn7.setImageResource(R.drawable.n7);
        btn8.setImageResource(R.drawable.n8);
        btn9.setImageResource(R.drawable.n9);
        // cat 1 sends taps on this set to the scale branch of the tile listeners.
        cat = 1;


    }

    /**
     * Loads the animal set (cat 4). Its large pictures are played as frame animations by the tile
     * listeners, so each of them must be an animation drawable.
     */
    void initAnimal() {
        btnScreen.setVisibility(View.INVISIBLE);
        drawable1 = R.drawable.frog;
        drawable2 = R.drawable.tiger;
        drawable3 = R.drawable.pig;
        drawable4 = R.drawable.horse;
        drawable5 = R.drawable.dog;
        drawable6 = R.drawable.elephant;
        drawable7 = R.drawable.cat;
        drawable8 = R.drawable.chicken;
        drawable9 = R.drawable.cow;

        rawId1 = R.raw.anim_frog;
        rawId2 = R.raw.anim_tiger;
        rawId3 = R.raw.anim_pig;
        rawId4 = R.raw.anim_horse;
        rawId5 = R.raw.anim_dog;
        rawId6 = R.raw.anim_elephant;
        rawId7 = R.raw.anim_cat;
        rawId8 = R.raw.anim_rooster;
        rawId9 = R.raw.anim_cow;

        btn1.setImageResource(R.drawable.anim_1_frog);
        btn2.setImageResource(R.drawable.anim_2_tiger);
        btn3.setImageResource(R.drawable.anim_3_pig);
        btn4.setImageResource(R.drawable.anim_4_horse);
        btn5.setImageResource(R.drawable.anim_5_dog);
        btn6.setImageResource(R.drawable.anim_6_elephant);
        btn7.setImageResource(R.drawable.anim_7_cat);
        btn8.setImageResource(R.drawable.anim_8_chicken);
        btn9.setImageResource(R.drawable.anim_9_cow);
        cat = 4;

    }

    /**
     * Loads the set for cat 3: all nine tiles share one icon and one large picture and differ only
     * in their sounds. In this set the tile listeners put the picture on the screen background
     * rather than in btnScreen.
     */
    void initKrid() {
        btnScreen.setVisibility(View.INVISIBLE);
        drawable1 = R.drawable.catcatcat;
        drawable2 = R.drawable.catcatcat;
        drawable3 = R.drawable.catcatcat;
        drawable4 = R.drawable.catcatcat;
        drawable5 = R.drawable.catcatcat;
        drawable6 = R.drawable.catcatcat;
        drawable7 = R.drawable.catcatcat;
        drawable8 = R.drawable.catcatcat;
        drawable9 = R.drawable.catcatcat;

        rawId1 = R.raw.meow_1;
        rawId2 = R.raw.meow_2;
        rawId3 = R.raw.meow_3;
        rawId4 = R.raw.meow_4;
        rawId5 = R.raw.meow_5;
        rawId6 = R.raw.meow_6;
        rawId7 = R.raw.meow_7;
        rawId8 = R.raw.meow_8;
        rawId9 = R.raw.meow_9;
        btn1.setImageResource(R.drawable.catcat);
        btn2.setImageResource(R.drawable.catcat);
        btn3.setImageResource(R.drawable.catcat);
        btn4.setImageResource(R.drawable.catcat);
        btn5.setImageResource(R.drawable.catcat);
        btn6.setImageResource(R.drawable.catcat);
        btn7.setImageResource(R.drawable.catcat);
        btn8.setImageResource(R.drawable.catcat);
        btn9.setImageResource(R.drawable.catcat);
        cat = 3;
    }

    /**
     * Loads the monster set (cat 5), which the tile listeners show through the default scale
     * branch with the sound played at once.
     */
    void initMonster() {
        btnScreen.setVisibility(View.INVISIBLE);
        drawable1 = R.drawable.mon_1_big;
        drawable2 = R.drawable.mon_2_big;
        drawable3 = R.drawable.mon_3_big;
        drawable4 = R.drawable.mon_4_big;
        drawable5 = R.drawable.mon_5_big;
        drawable6 = R.drawable.mon_6_big;
        drawable7 = R.drawable.mon_7_big;
        drawable8 = R.drawable.mon_8_big;
        drawable9 = R.drawable.mon_9_big;

        rawId1 = R.raw.m1;
        rawId2 = R.raw.m2;
        rawId3 = R.raw.m3;
        rawId4 = R.raw.m4;
        rawId5 = R.raw.m5;
        rawId6 = R.raw.m6;
        rawId7 = R.raw.m7;
        rawId8 = R.raw.m8;
        rawId9 = R.raw.m9;
        btn1.setImageResource(R.drawable.m_1);
        btn2.setImageResource(R.drawable.m_2);
        btn3.setImageResource(R.drawable.m_3);
        btn4.setImageResource(R.drawable.m_4);
        btn5.setImageResource(R.drawable.m_5);
        btn6.setImageResource(R.drawable.m_6);
        btn7.setImageResource(R.drawable.m_7);
        btn8.setImageResource(R.drawable.m_8);
        btn9.setImageResource(R.drawable.m_9);
        cat = 5;
    }

    /**
     * Loads the splash set (cat 2), also shown through the scale branch with one sound per tile.
     */
    void initSplash() {
        btnScreen.setVisibility(View.INVISIBLE);
        drawable1 = R.drawable.s_1_green_big;
        drawable2 = R.drawable.s_2_yellow_big;
        drawable3 = R.drawable.s_3_pink_big;
        drawable4 = R.drawable.s_4_red_big;
        drawable5 = R.drawable.s_5_purple_big;
        drawable6 = R.drawable.s_6_blue_big;
        drawable7 = R.drawable.s_7_white_big;
        drawable8 = R.drawable.s_8_orange_big;
        drawable9 = R.drawable.s_9_black_big;

        rawId1 = R.raw.color_green;
        rawId2 = R.raw.color_yellow;
        rawId3 = R.raw.color_pink;
        rawId4 = R.raw.color_red;
        rawId5 = R.raw.color_purple;
        rawId6 = R.raw.color_blue;
        rawId7 = R.raw.color_white;
        rawId8 = R.raw.color_orange;
        rawId9 = R.raw.color_black;
        btn1.setImageResource(R.drawable.s_1_green);
        btn2.setImageResource(R.drawable.s_2_yellow);
        btn3.setImageResource(R.drawable.s_3_pink);
        btn4.setImageResource(R.drawable.s_4_red);
        btn5.setImageResource(R.drawable.s_5_purple);
        btn6.setImageResource(R.drawable.s_6_blue);
        btn7.setImageResource(R.drawable.s_7_white);
        btn8.setImageResource(R.drawable.s_8_orange);
        btn9.setImageResource(R.drawable.s_9_black);
        cat = 2;
    }

    /**
     * Loads the vehicle set (cat 6). Taps on this set play their sound only after animVehicle
     * ends, through playMediaPlayer with an 800 ms delay.
     */
    void initVehicle() {
        btnScreen.setVisibility(View.INVISIBLE);
        drawable1 = R.drawable.v_1_train_big;
        drawable2 = R.drawable.v_2_ambulance_big;
        drawable3 = R.drawable.v_3_fire_truck_big;
        drawable4 = R.drawable.v_4_bicycle_big;
        drawable5 = R.drawable.v_5_police_car_big;
        drawable6 = R.drawable.v_6_helicopter_big;
        drawable7 = R.drawable.v_7_school_bus_big;
        drawable8 = R.drawable.v_8_car_big;
        drawable9 = R.drawable.v_9_boat_big;

        rawId1 = R.raw.vtrain;//v_1_train
        rawId2 = R.raw.vambulance;//v_2_ambulance
        rawId3 = R.raw.vfiretruck;//v_3_fire_truck
        rawId4 = R.raw.vbicycle;//v_4_bicycle
        rawId5 = R.raw.vpolice;//v_5_police_car
        rawId6 = R.raw.vhelicopter;//v_6_helicopter
        rawId7 = R.raw.vschoolbus;//v_7_school_bus
        rawId8 = R.raw.vcar;//v_8_car
        rawId9 = R.raw.vboat;//v_9_boat

        btn1.setImageResource(R.drawable.v_1_train);
        btn2.setImageResource(R.drawable.v_2_ambulance);
        btn3.setImageResource(R.drawable.v_3_fire_truck);
        btn4.setImageResource(R.drawable.v_4_bicycle);
        btn5.setImageResource(R.drawable.v_5_police_car);
        btn6.setImageResource(R.drawable.v_6_helicopter);
        btn7.setImageResource(R.drawable.v_7_school_bus);
        btn8.setImageResource(R.drawable.v_8_car);
        btn9.setImageResource(R.drawable.v_9_boat);
        cat = 6;
    }


    /**
     * Backgrounds picked by randomBG on each category toggle; eight entries, indexes 0 to 7.
     */
    public int[] BG = {
            R.drawable.bg1_farm,
            R.drawable.bg2_forest,
            R.drawable.bg3_green_land,
            R.drawable.bg4_night_sky,
            R.drawable.bg5_autumn,
            R.drawable.bg6_sky,
            R.drawable.bg7_snow,
            R.drawable.bg8_underwater,
    };


    /**
     * Returns a uniformly chosen entry: for BG, nextInt(8) gives an index from 0 to 7. An empty
     * array would make nextInt throw. A new Random is created on each call.
     */
    private int randomBG(int[] bgs) {
        Random rand = new Random();
        int index = rand.nextInt(bgs.length);
        return (bgs[index]);
    }

    // handler
    Handler myHandler = new Handler();
    Runnable myRunnable;


    /**
     * Builds the delayed step of a vehicle tap: it plays the sound, starts the given slide-out on
     * btnScreen and clears that animation when it ends. rawId and anim are captured when it is
     * built, so a later category switch that rewrites rawId1 to rawId9 does not change a runnable
     * already posted.
     */
    Runnable createRunnable(final int rawId, final Animation anim) {
        return new Runnable() {
            @Override
            public void run() {
                SoundPool.startPlaying(getApplicationContext(), rawId);
                btnScreen.startAnimation(anim);
                // slideOutLeft and slideOutRight are shared objects, so this listener replaces any
                // earlier one on the same animation.
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        btnScreen.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        };
    }

    /**
     * delayMillis is passed straight to postDelayed: 800 gives a 0.8 s pause.
     * myRunnable holds only the most recently posted runnable, and that is the one onDestroy
     * removes.
     */
    void playMediaPlayer(final int rawId, final Animation anim, int delayMillis) {
        Log.d("rawId", "rawId : " + rawId);
        try {
            myRunnable = createRunnable(rawId, anim);
            myHandler.postDelayed(myRunnable, delayMillis);
        } catch (Exception e) {
            // Fallback: if building or posting the runnable throws, the sound plays at once and no
            // slide-out runs.
            Log.d("Sound error", "Err : " + e.getMessage());
            SoundPool.startPlaying(getApplicationContext(), rawId);
        }
    }

    void clearAnim()
    {
    }



    /**
     * Removes the pending post of myRunnable, so a delayed vehicle sound does not start after
     * teardown, then stops SoundPool playback.
     */
    protected void onDestroy() {

        super.onDestroy();
        myHandler.removeCallbacks(myRunnable);
        SoundPool.stopPlaying();
    }

    /**
     * Pauses SoundPool playback whenever the activity leaves the foreground.
     */
    protected void onPause() {
        super.onPause();
        SoundPool.pausePlaying();
    }

    /**
     * Reads the language again on every resume and reloads the current set, so a language stored
     * while another screen was open takes effect. Because the reload runs an init method,
     * btnScreen is hidden after each resume; on first launch this also reloads numbers a second
     * time right after onCreate.
     */
    protected void onResume() {
        super.onResume();
    getLanguage();
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // Runs the rating prompt logic on each start; any exception from it is caught so the
            // activity keeps starting.
            RateAppNow.onStart(this);
            RateAppNow.showRateDialogIfNeeded(this);
        } catch (Exception e) {

        }
    }

    /**
     * Back shows the exit dialog instead of finishing; the activity closes only through the
     * dialog's yes or more buttons.
     */
    public void onBackPressed() {

        exitApp();
    }

    public void exitApp() {
        // A new dialog is built on every call from the promoapp layout, which must contain
        // btn_yes, btn_no and btn_more because each is given a listener.
        final Dialog dialog = new Dialog(MainActivity.this);

        dialog.setContentView(R.layout.promoapp);
        dialog.setTitle("Info");
        Button btnyes = dialog.findViewById(R.id.btn_yes);
        btnyes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the dialog, then this activity.
                dialog.dismiss();
                finish();

            }
        });

        Button btnno = dialog.findViewById(R.id.btn_no);
        btnno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The no button only closes the dialog; the activity stays open.
                dialog.dismiss();


            }
        });


        Button btnmore = dialog.findViewById(R.id.btn_more);
        btnmore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish only schedules the teardown, so the startActivity call below still runs
                // from this activity. Without an app store the activity still closes.
                dialog.dismiss();
                finish();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://search?q=pub:your store"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                }

            }
        });

        // Shown without waiting; the button listeners above decide what happens next.
        dialog.show();
    }

    /**
     * Maps the stored language code to GAManager.lang and falls back to 1 when the key is absent;
     * a stored value other than the four known codes leaves GAManager.lang as it was. It then
     * reruns the init method matching cat so the new language's sounds replace the loaded ones;
     * with cat 0, as during onCreate, nothing is reloaded.
     */
    void getLanguage() {

        // load lai ngon ngu neu co thay doi
        pref = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // neu da co ngon ngu

        if (pref.contains(KEY_LANG)) {
            Log.d("LANG", "LANG : " + pref.getString(KEY_LANG, ""));
            //EN = 1, SP = 2, PT = 3, FR = 4
            if (pref.getString(KEY_LANG, "").equals("EN"))
            { GAManager.lang = 1;}
            else if  (pref.getString(KEY_LANG, "").equals("SP"))
            { GAManager.lang = 2;}
            else if  (pref.getString(KEY_LANG, "").equals("PT"))
            { GAManager.lang = 3;}
            else if  (pref.getString(KEY_LANG, "").equals("FR"))
            { GAManager.lang = 4;}
        } // neu chua: mac dinh tieng ANH
        else {
            GAManager.lang = 1;
        }
        //reload current category
        if(cat==1)
        {
            initNumber();
        }else if(cat==2)
        {
            initSplash();
        }else if(cat==3)
        {
            initKrid();
        }else if(cat==4)
        {
            initAnimal();
        }
        else if(cat==5)
        {
            initMonster();
        }else if(cat==6)
        {
            initVehicle();
        }
    }
}
