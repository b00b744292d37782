/*
 * Shows car brand names as list rows and turns a tap on a row into a move to
 * CarconnectionActivity, sometimes fronted by an interstitial ad. The constructor calls loadAds,
 * which creates and starts loading at most one ad object per call, either Admob or Facebook,
 * chosen by the network strings in AdController. A tap goes through openCarActivity. That method
 * checks adsEnabled and whether the ad fields are loaded, may show a spinner for 1.5 seconds, then
 * launches the next screen and shows whichever ad is ready.
 */
package com.PelneTia;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelneTia.ads.AdController;
import com.PelneTia.ads.AdIds;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class CarListAdapter extends BaseAdapter {
    public InterstitialAd interstitialAd;
    KProgressHUD progressHud;
    /**
     * Starts true and is cleared only when loadAds finds neither network name. If AdIds.adsEnabled
     * is false it stays true, and the null checks in openCarActivity then keep any ad from
     * showing.
     */
    boolean adsEnabled = true;
    Context context;
    com.facebook.ads.InterstitialAd fbInterstitialAd;
    private ArrayList<String> brands;

    public CarListAdapter(Context context, ArrayList<String> brands,
                          ListCarActivity listCarActivity) {
        this.context = context;
        // Keeps the caller's list object itself, so getCount and getView read whatever that list
        // holds at the time.
        this.brands = brands;
        loadAds();
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Admob Ads
    private InterstitialAd createAdmobInterstitial() {
        InterstitialAd adInterstitial = new InterstitialAd(context);
        // set the ad unit ID
        adInterstitial.setAdUnitId(AdIds.admobInterstitialId);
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
        adInterstitial.setAdListener(adListener);
        return adInterstitial;
    }

    private void requestAdmobAd() {
        // Starts an asynchronous load. isLoaded in openCarActivity stays false until the load
        // completes, so a tap before then shows no Admob ad.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Facebook ads
    private void initFacebookAd() {
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(context, AdIds.fbInterstitialId);
        final com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
            }

            // Loading again after each dismissal lets the next row tap find a ready ad, because
            // openCarActivity shows the Facebook ad only when isAdLoaded is true.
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

    public void loadAds() {
        // only load ads if ads are enabled
        if (AdIds.adsEnabled) {
            // for Admob Ads
            if (AdController.adNetworkAlt.matches("admob")) {
                interstitialAd = createAdmobInterstitial();
                // The SDK is initialised with the app id right before the first ad request below.
                MobileAds.initialize(context, AdIds.admobAppId);
                requestAdmobAd();
                // for Facebook ads
            } else if (AdController.adNetwork.matches("fb")) {
                initFacebookAd();
            } else {
                adsEnabled = false;
            }
        }
    }

    public void showProgress(Context context, String message) {
        // The HUD is cancellable by the user. progressHud keeps only the latest HUD, and that is
        // the one the delayed task in openCarActivity dismisses.
        progressHud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(message).setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5F).show();
    }

    public void openCarActivity() {
        if (adsEnabled) {
            if (AdController.showAdLoader) {
                showProgress(context, "Showing Ads..");
                // The 1500 ms delay keeps the "Showing Ads.." spinner up for 1.5 seconds before
                // the screen change. The Handler uses the looper of the calling thread, here the
                // UI thread that delivered the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressHud.dismiss();
                        // The next screen is started before the ad is shown, so the interstitial
                        // is requested after CarconnectionActivity is launched.
                        context.startActivity(new Intent(context, CarconnectionActivity
                                .class));
                        // Facebook is checked first and Admob only if Facebook has no loaded ad.
                        // With neither ready, the move happens without an ad.
                        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                            fbInterstitialAd.show();
                        } else {
                            if (interstitialAd != null && interstitialAd
                                    .isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    }
                }, 1500);
            } else {
                context.startActivity(new Intent(context, CarconnectionActivity.class));
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                } else {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
        } else {
            context.startActivity(new Intent(context, CarconnectionActivity.class));
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        //inflate the rowview to the listview
        View rowView = inflater.inflate(R.layout.tv_row, viewGroup, false);
        TextView brandText = rowView.findViewById(R.id.brandtv);
        LinearLayout tvLayout = rowView.findViewById(R.id.ly_tv);
        // position indexes brands directly. The ListView only asks for positions below getCount,
        // which is brands.size().
        String curBrand = brands.get(position);
        brandText.setText(curBrand);
        ImageView starView = rowView.findViewById(R.id.star);
        // Every row, whatever its brand, runs the same openCarActivity, whose Intent carries no
        // extras.
        tvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCarActivity();
            }
        });
        return rowView;
    }
}
