/*
 * Start screen that shows a loading spinner and fetches Firebase Remote Config. Only after a
 * successful fetch does it load an interstitial ad, and the car button then opens ListCarActivity.
 * onCreate shows the spinner before calling initRemoteConfig. The fetch callback activates the
 * values, has AdController reload its settings, calls loadAds and dismisses the spinner.
 * openCarList reads adsEnabled, AdController.showAdLoader and the two ad fields, then shows
 * whichever ad is loaded after launching the list. A second button opens the publisher page on
 * Google Play.
 */
package com.PelneTia;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.PelneTia.ads.AdController;
import com.PelneTia.ads.AdIds;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.kaopiz.kprogresshud.KProgressHUD;

public class FirstActivity extends AppCompatActivity {
    LinearLayout carButton, moreAppButton;
    /**
     * Both ad fields stay null until loadAds runs after a successful fetch, so taps before that
     * reach openCarList with no ad to show.
     */
    public InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Shared by the startup spinner and the ad loader. showProgress overwrites it, and whichever
     * HUD it holds last is the one later dismissed.
     */
    KProgressHUD progressHud;
    LinearLayout carLayout;
    /**
     * Set to false only when loadAds finds a network name other than admob or fb. Ads then never
     * show on this screen.
     */
    boolean adsEnabled = true;
    // Firebase config
    FirebaseRemoteConfig remoteConfig;
    /**
     * Passed unchanged to remoteConfig.fetch(...) in initRemoteConfig.
     */
    long cacheExpiry = 3600;
    // Ads controller
    AdController adController;

    // Admob Ads
    private InterstitialAd createAdmobInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(AdIds.admobInterstitialId);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }
        };
        interstitialAd.setAdListener(adListener);
        return interstitialAd;
    }

    private void requestAdmobAd() {
        // loadAd is asynchronous. isLoaded stays false until the request completes, so openCarList
        // can skip the Admob ad on an early tap.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Facebook ads
    private void initFacebookAd() {
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdIds.fbInterstitialId);
        final com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
            }

            // Reloading after each dismissal gives the next tap of the car button a ready ad,
            // since openCarList shows one only when isAdLoaded is true.
            @Override
            public void onInterstitialDismissed(final com.facebook.ads.Ad ad) {
                // reload the ad
                fbInterstitialAd.loadAd();
            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }
        };
        fbInterstitialAd.setAdListener(adListener);
        fbInterstitialAd.loadAd();
    }

    public void showProgress(Context context, String message) {
        progressHud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(message).setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5F).show();
    }

    public void initRemoteConfig() {
        FirebaseApp.initializeApp(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch(cacheExpiry).addOnCompleteListener(this, new OnCompleteListener<Void>() {

            @Override
            public void onComplete(Task<Void> task) {
                // Only a successful fetch activates the values and loads ads. On failure no ad is
                // created here and adsEnabled stays true, so taps just open the list, after the
                // loader delay if showAdLoader is set.
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    adController.loadSettings();
                    loadAds();
                }
                // Runs on success and failure alike, and relies on the HUD that onCreate created
                // before calling initRemoteConfig.
                progressHud.dismiss();
            }
        });
    }

    /**
     * String.matches needs the whole string to match, so the network name must be exactly admob or
     * fb.
     */
    public void loadAds() {
        // only load ads if ads are enabled
        if (AdIds.adsEnabled) {
            // for Admob Ads
            if (AdController.adNetwork.matches("admob")) {
                interstitialAd = createAdmobInterstitial();
                MobileAds.initialize(getApplicationContext(), AdIds.admobAppId);
                requestAdmobAd();
                // for Facebook ads
            } else if (AdController.adNetwork.matches("fb")) {
                initFacebookAd();
            } else {
                adsEnabled = false;
            }
        }
    }

    public void openCarList() {
        if (adsEnabled) {
            if (AdController.showAdLoader) {
                showProgress(FirstActivity.this, "Showing Ads..");
                // Keeps the "Showing Ads.." spinner up for 1500 ms before moving on. The Handler
                // uses the UI thread's looper because the click arrives on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressHud.dismiss();
                        // The list is started before the interstitial is shown, and Facebook wins
                        // when both ads are loaded.
                        startActivity(new Intent(FirstActivity.this, ListCarActivity
                                .class));
                        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                            fbInterstitialAd.show();
                        } else {
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    }
                }, 1500);
            } else {
                startActivity(new Intent(FirstActivity.this, ListCarActivity.class));
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                } else {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
        } else {
            startActivity(new Intent(FirstActivity.this, ListCarActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() is used without a null check, so the activity theme must provide
        // an action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.first);
        // The spinner must be shown before initRemoteConfig, because the fetch callback dismisses
        // progressHud and would find it null otherwise.
        showProgress(FirstActivity.this, "Loading...");
        // adController is created before the fetch starts, since the completion callback calls its
        // loadSettings.
        adController = new AdController(FirstActivity.this);
        initRemoteConfig();
        carLayout = findViewById(R.id.btn_car);
        carButton = findViewById(R.id.btn_car);
        moreAppButton = findViewById(R.id.btn_moreapp);
        carButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCarList();
            }
        });
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // R.string.account fills the developer id of the Google Play web link, which is
                // tried first.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Reached only when no app handled the web link: the store app's link instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                    "market://search?q=pub:" + getResources().getString(R.string.account))));
                }
            }
        });
    }
}
