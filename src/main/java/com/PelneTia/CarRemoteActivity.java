/*
 * Runs the remote-control screen. Five buttons flip their icons between two drawables, with
 * optional vibration and a timeout dialog on every sixth press. The settings button and the
 * dialog's Retry button lead to other screens through an ad step. onCreate calls initAds before
 * binding views, and initAds prepares at most one interstitial, AdMob or Facebook, from the
 * network strings in AdController. showAdAndNavigate then passes each request to navigate and
 * shows whichever interstitial has loaded, optionally after a 1.5 second progress overlay.
 */
package com.PelneTia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.PelneTia.ads.AdController;
import com.PelneTia.ads.AdIds;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;

public class CarRemoteActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout nativeAdContainer;
    KProgressHUD progressHud;
    com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Cleared only by initAds when neither network string matches; while true, showAdAndNavigate
     * takes the ad path even if no interstitial exists.
     */
    boolean adsEnabled = true;
    LinearLayout lockLayout;
    LinearLayout unlockLayout;
    LinearLayout hornLayout;
    LinearLayout wifiLayout;
    LinearLayout settingLayout;
    ImageView lockIcon;
    ImageView unlockIcon;
    ImageView hornIcon;
    ImageView wifiIcon;
    ImageView carIcon;
    public InterstitialAd admobInterstitial;
    /**
     * Counts presses handled by onClick and is reset when it reaches 6, so it stays within 0..5
     * between presses.
     */
    int clickCount = 0;
    /**
     * Each of the five state ints is 0 or 1, where 0 means the default drawable is showing and 1
     * the black one.
     */
    int lockState = 0;
    int unlockState = 0;
    int carState = 0;
    int hornState = 0;
    int wifiState = 0;

    /**
     * Builds the AdMob interstitial without loading it; every listener callback is empty, so
     * nothing here reloads it after it closes, unlike the Facebook ad.
     */
    private InterstitialAd createAdmobInterstitial() {
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AdIds.admobInterstitialId);
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitial;
    }

    /**
     * Needs admobInterstitial to be assigned by createAdmobInterstitial first, which initAds does
     * just before this call.
     */
    private void loadAdmobAd() {
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The listener's onInterstitialDismissed calls fbInterstitial.loadAd() on the same object that
     * the last line of this method also calls.
     */
    private void loadFacebookAd() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, AdIds.fbInterstitialId);
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError error) {
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                fbInterstitial.loadAd();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }
        });
        fbInterstitial.loadAd();
    }

    /**
     * Stores the overlay in progressHud so the delayed task in showAdAndNavigate can dismiss it;
     * each call replaces that reference.
     */
    public void showProgress(Context context, String text) {
        progressHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(text)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

    }

    /**
     * target uses navigate's codes. navigate is called before any ad is shown, so the interstitial
     * is shown after the navigation call has run.
     */
    public void showAdAndNavigate(final int target) {
        if (adsEnabled) {
            if (AdController.showAdLoader) {
                // Show a loading indicator briefly before the interstitial
                showProgress(this, "Showing Ads..");
                // The Handler is made on the UI thread here, so after 1500 ms the dismiss,
                // navigate and show calls also run on it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressHud.dismiss();
                        navigate(target);
                        // The Facebook ad is tried first. AdMob is used only when the Facebook ad
                        // is null or isAdLoaded() is false, and at most one ad is shown.
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();

                        } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                            admobInterstitial.show();

                        }
                    }
                }, 1500);

            } else {
                // Without the loader the same navigate-then-show order runs at once; only this
                // branch also calls finish, so this activity is closed only when the loader is
                // off.
                navigate(target);

                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();

                } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
                finish();
            }

        } else {
            navigate(target);
        }
    }

    /**
     * Example: the settings button passes 2 and starts Setting, and Retry passes 0 and starts
     * ListCarActivity; any other value does nothing.
     */
    public void navigate(int target) {
        switch (target) {
            case 0:
                startActivity(new Intent(this, ListCarActivity.class));
                return;
            case 1:
                onBackPressed();
                return;
            case 2:
                startActivity(new Intent(this, Setting.class));
                return;
            default:
                return;
        }
    }

    public void vibrate() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
    }

    /**
     * Not cancelable, so Back cannot close it; Retry is the only way out, and it goes through
     * showAdAndNavigate(0) to ListCarActivity.
     */
    public void showTimeoutDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Connection Time Out..!!");
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                showAdAndNavigate(0);
            }
        });
        builder.create().show();

    }

    /**
     * String.matches checks the whole string, so a network value that only contains "admob" or
     * "fb" does not count. If AdIds.adsEnabled is false, adsEnabled stays true but both
     * interstitials stay null, so navigation still goes through the ad path with no ad shown.
     */
    public void initAds() {
        if (AdIds.adsEnabled) {
            // AdMob wins: when remoteAdNetwork is admob, fallbackAdNetwork is never checked and
            // fbInterstitial stays null.
            if (AdController.remoteAdNetwork.matches("admob")) {
                admobInterstitial = createAdmobInterstitial();
                MobileAds.initialize(getApplicationContext(), AdIds.admobAppId);
                loadAdmobAd();
            } else {
                if (AdController.fallbackAdNetwork.matches("fb")) {
                    loadFacebookAd();
                } else {
                    // Reached only when neither network matches. It sends showAdAndNavigate
                    // straight to its target, with no ad.
                    adsEnabled = false;
                }
            }
        }
    }

    /**
     * Each button has its own state. A press flips it and sets the icon of the pressed button only.
     */
    public void onClick(View v) {
        // Views are matched by identity against the fields set in onCreate. Example: the first
        // lock press finds lockState 0, shows lock_black and sets 1; the next restores lock_icon
        // and 0.
        if (v == lockLayout) {
            if (lockState != 0) {
                lockIcon.setImageDrawable(getResources().getDrawable(R.drawable.lock_icon));
                lockState = 0;
            } else {
                lockIcon.setImageDrawable(getResources().getDrawable(R.drawable.lock_black));
                lockState = 1;

            }
        } else if (v == unlockLayout) {
            if (unlockState != 0) {
                unlockIcon.setImageDrawable(getResources().getDrawable(R.drawable.unlock_icon));
                unlockState = 0;
            } else {
                unlockIcon.setImageDrawable(getResources().getDrawable(R.drawable.unlock_black));
                unlockState = 1;
            }
        } else if (v == carIcon) {
            if (carState != 0) {
                carIcon.setImageDrawable(getResources().getDrawable(R.drawable.car_btn));
                carState = 0;
            } else {
                carIcon.setImageDrawable(getResources().getDrawable(R.drawable.car_black));
                carState = 1;
            }
        } else if (v == hornLayout) {
            if (hornState != 0) {
                hornIcon.setImageDrawable(getResources().getDrawable(R.drawable.horn_icon));
                hornState = 0;
            } else {
                hornIcon.setImageDrawable(getResources().getDrawable(R.drawable.horn_black));
                hornState = 1;

            }
        } else if (v == wifiLayout) {
            if (wifiState != 0) {
                wifiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi_icon));
                wifiState = 0;
            } else {
                wifiIcon.setImageDrawable(getResources().getDrawable(R.drawable.wifi_black));
                wifiState = 1;

            }
        }
        if (AppSettings.vibrateEnabled == 1) {
            vibrate();
        }
        // Every sixth press shows the connection timeout dialog
        clickCount++;
        // Example: presses one to five only toggle; the sixth opens the dialog and resets the
        // counter, so the twelfth opens it again.
        if (clickCount == 6) {
            showTimeoutDialog();
            clickCount = 0;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_car_remote);
        nativeAdContainer = findViewById(R.id.ly_nativeaddview);
        initAds();
        lockLayout = findViewById(R.id.ly_lock);
        unlockLayout = findViewById(R.id.ly_unlock);
        hornLayout = findViewById(R.id.ly_horn);
        carIcon = findViewById(R.id.iv_trunk);
        wifiLayout = findViewById(R.id.ly_wifi);

        lockIcon = findViewById(R.id.iv_lock);
        unlockIcon = findViewById(R.id.iv_unlock);
        hornIcon = findViewById(R.id.iv_horn);
        wifiIcon = findViewById(R.id.iv_wifi);
        settingLayout = findViewById(R.id.ly_setting);
        lockLayout.setOnClickListener(this);
        unlockLayout.setOnClickListener(this);
        hornLayout.setOnClickListener(this);
        carIcon.setOnClickListener(this);
        wifiLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        // Replaces the listener set just above, so settings presses skip onClick's toggle,
        // vibration and counter and call showAdAndNavigate(2) instead.
        settingLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAdAndNavigate(2);
            }
        });
    }
}
