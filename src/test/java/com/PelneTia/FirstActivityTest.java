/*
 * Checks the launcher screen. Starting it fetches and activates the remote config under a
 * "Loading..." HUD, copies the values into AdController and loads the interstitial of the network
 * named by ad_network. Its car button opens the brand list under that ad: with show_ad_loader true
 * this follows a 1500 ms "Showing Ads.." HUD, and without it the list opens within the click. A
 * failed fetch still closes the HUD and leaves the car button working with no ad. The more-apps
 * button opens a store page.
 */
package com.PelneTia;

import static com.PelneTia.AppStart.idle;
import static com.PelneTia.AppStart.launch;
import static com.PelneTia.AppStart.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.PelneTia.ads.AdController;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * The stub HUD is a ProgressDialog, which is a subclass of android.app.AlertDialog, so its
     * message can be read through the AlertDialog shadow.
     */
    static Dialog hud(String text) {
        Dialog hud = ShadowDialog.getLatestDialog();
        assertEquals(text, shadowOf((AlertDialog) hud).getMessage().toString());
        return hud;
    }

    @Test
    public void launchFetchesConfigLoadsChosenAdAndClosesHud() throws Exception {
        // The cast holds because the launcher activity that launch() starts is FirstActivity.
        FirstActivity activity = (FirstActivity) launch("ad_network=admob\nshow_ad_loader=true");
        // The activity's start runs the main looper, so the fetch has ended and closed the HUD.
        assertFalse(hud("Loading...").isShowing());
        assertEquals("admob", AdController.adNetwork);
        assertTrue(AdController.showAdLoader);
        // ad_network=admob gives a loaded AdMob interstitial and no Audience Network one; fb below
        // gives the reverse.
        assertTrue(activity.interstitialAd.isLoaded());
        assertNull(activity.fbInterstitialAd);

        // A second launch writes a fresh config file and fetches again, so the new values replace
        // the first ones.
        activity = (FirstActivity) launch("ad_network=fb");
        assertTrue(activity.fbInterstitialAd.isAdLoaded());
        assertNull(activity.interstitialAd);
    }

    @Test
    public void failedFetchClosesHudLoadsNoAdAndListStillOpens() throws Exception {
        // No config file makes the fetch fail, yet the HUD still closes and no interstitial of
        // either kind is made.
        FirstActivity activity = (FirstActivity) launch(null);
        assertFalse(hud("Loading...").isShowing());
        assertNull(activity.interstitialAd);
        assertNull(activity.fbInterstitialAd);
        activity.findViewById(R.id.btn_car).performClick();
        // 1500 ms covers the loader's wait, so the list has started whether or not the button
        // waited.
        idle(1500);
        assertEquals(ListCarActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void carButtonShowsAdLoaderThenListUnderTheAd() throws Exception {
        FirstActivity activity = (FirstActivity) launch("ad_network=admob\nshow_ad_loader=true");
        activity.findViewById(R.id.btn_car).performClick();
        Dialog hud = hud("Showing Ads..");
        // At 1499 ms nothing has started; one more millisecond reaches the 1500 ms mark, at which
        // the HUD closes and the list opens.
        idle(1499);
        assertNull(next(activity));
        idle(1);
        assertFalse(hud.isShowing());
        assertEquals(ListCarActivity.class.getName(), next(activity).getComponent().getClassName());
        // The stub's show clears the loaded flag, so this shows the ad was displayed.
        assertFalse(activity.interstitialAd.isLoaded());
    }

    @Test
    public void carButtonWithoutLoaderOpensListAtOnceUnderFacebookAd() throws Exception {
        FirstActivity activity = (FirstActivity) launch("ad_network=fb");
        // A one-element array lets the anonymous listener write back a result, since captured
        // locals must be effectively final.
        final boolean[] shown = {false};
        // Replaces the activity's own listener; the stub's show calls onInterstitialDisplayed on
        // whichever listener is set, so the display is recorded here.
        activity.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            public void onAdLoaded(Ad ad) {
            }

            public void onError(Ad ad, AdError error) {
            }

            public void onInterstitialDismissed(Ad ad) {
            }

            public void onInterstitialDisplayed(Ad ad) {
                shown[0] = true;
            }

            public void onAdClicked(Ad ad) {
            }
        });
        activity.findViewById(R.id.btn_car).performClick();
        // No idle is run, because with show_ad_loader unset the list starts within the click
        // itself.
        assertEquals(ListCarActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(shown[0]);
    }

    @Test
    public void moreAppsOpensDeveloperStorePage() throws Exception {
        FirstActivity activity = (FirstActivity) launch(null);
        activity.findViewById(R.id.btn_moreapp).performClick();
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getData().toString().startsWith("https://"));
        // The link must end with the R.string.account value, so changing that string changes the
        // page that opens.
        assertTrue(intent.getData().toString().endsWith(activity.getString(R.string.account)));
    }
}
