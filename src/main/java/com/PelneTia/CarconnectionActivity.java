/*
 * Shows a connection screen: a ripple animation runs with the phone button hidden, and after four
 * seconds the button appears and opens CarRemoteActivity through openNextScreen. initAds, called
 * from onCreate before the views are bound, prepares at most one interstitial, chosen by
 * AdController.connectionAdNetwork with fallbackAdNetwork as the second choice. openNextScreen
 * starts the remote screen first and then shows whichever interstitial has loaded, Facebook before
 * AdMob, optionally after a 1.5 second progress overlay.
 */
package com.PelneTia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.PelneTia.ads.AdController;
import com.PelneTia.ads.AdIds;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.skyfishjy.library.RippleBackground;

public class CarconnectionActivity extends AppCompatActivity {
    ImageView mobileIcon;
    com.facebook.ads.InterstitialAd fbInterstitial;
    public InterstitialAd admobInterstitial;
    ImageView phoneIcon;
    KProgressHUD progressHud;
    RippleBackground rippleView;
    /**
     * Set false only by initAds when neither network string fully matches; openNextScreen then
     * starts the remote screen with no ad check.
     */
    boolean adsEnabled = true;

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
     * Valid only after createAdmobInterstitial has assigned admobInterstitial, which initAds
     * ensures by calling the two in that order.
     */
    private void loadAdmobAd() {
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The listener's onInterstitialDismissed calls fbInterstitial.loadAd() again on the same object,
     * as the last line of this method does.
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
     * Keeps the overlay in progressHud so the delayed task in openNextScreen can dismiss it before
     * starting the next screen.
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

    public void initAds() {
        if (AdIds.adsEnabled) {
            // Reads connectionAdNetwork rather than remoteAdNetwork, so this screen's network is
            // set apart from CarRemoteActivity's. matches needs the whole string: "admob" counts
            // but "admob_test" does not.
            if (AdController.connectionAdNetwork.matches("admob")) {
                admobInterstitial = createAdmobInterstitial();
                MobileAds.initialize(getApplicationContext(), AdIds.admobAppId);
                loadAdmobAd();
            } else {
                if (AdController.fallbackAdNetwork.matches("fb")) {
                    loadFacebookAd();
                } else {
                    adsEnabled = false;
                }
            }

        }
    }

    /**
     * Neither branch calls finish, so this screen stays on the back stack beneath the remote
     * screen.
     */
    public void openNextScreen() {
        if (adsEnabled) {
            if (AdController.showAdLoader) {
                // Show a loading indicator briefly before the interstitial
                showProgress(this, "Showing Ads..");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Called even if the user has already cancelled the overlay, since it is
                        // cancellable.
                        progressHud.dismiss();
                        startActivity(new Intent(CarconnectionActivity.this, CarRemoteActivity.class));
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                            fbInterstitial.show();
                        } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                        }
                    }
                }, 1500);

            } else {
                startActivity(new Intent(this, CarRemoteActivity.class));
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
            }
        } else {
            startActivity(new Intent(this, CarRemoteActivity.class));
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_carconnection);
        initAds();
        rippleView = findViewById(R.id.ripple);
        mobileIcon = findViewById(R.id.mobile);
        phoneIcon = findViewById(R.id.phone);
        // INVISIBLE keeps the button's layout space, so revealing it later does not move other
        // views.
        phoneIcon.setVisibility(View.INVISIBLE);
        rippleView.startRippleAnimation();
        // Reveal the phone button after the ripple has run for a while
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                phoneIcon.setVisibility(View.VISIBLE);
            }
        }, 4000);
        // Attached at once, but invisible views receive no touches, so presses arrive only after
        // the 4000 ms task shows the button.
        phoneIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openNextScreen();
            }
        });
    }
}
