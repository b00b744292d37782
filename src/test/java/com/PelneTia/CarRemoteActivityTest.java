/*
 * Drives the car remote screen. Each of its five buttons must change its icon on successive
 * presses and vibrate for 100 ms. Every sixth press, counted across all buttons, ends in a
 * time-out dialog whose retry opens the brand list, and the settings button shows the remote's own
 * ad before settings opens. Each test first launches the app with a given config, so that the
 * launcher's fetch fills AdController, and only then builds CarRemoteActivity.
 */
package com.PelneTia;

import static com.PelneTia.AppStart.idle;
import static com.PelneTia.AppStart.launch;
import static com.PelneTia.AppStart.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class CarRemoteActivityTest {
    /**
     * The launch must come first, because the new screen's ad choice depends on the settings that
     * the launch's fetch activates.
     */
    static CarRemoteActivity open(String config) throws Exception {
        launch(config);
        return Robolectric.buildActivity(CarRemoteActivity.class).setup().get();
    }

    /**
     * The shadow records the last vibration, so isVibrating and getMilliseconds reflect the most
     * recent press.
     */
    static ShadowVibrator vibrator() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE));
    }

    /**
     * Icons are compared by the drawable resource they were loaded from, since each drawable is a
     * separate object.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pressSwapsPressedIconAndVibrates() throws Exception {
        // The static value outlives a single test, so it is set to 1 here rather than relied on.
        AppSettings.vibrateEnabled = 1;
        // Each row holds the view to click, the image that changes, its icon after the first press
        // and its icon after the second; the trunk image is its own click target.
        int[][] buttons = {{R.id.ly_lock, R.id.iv_lock, R.drawable.lock_black, R.drawable.lock_icon},
                {R.id.ly_unlock, R.id.iv_unlock, R.drawable.unlock_black, R.drawable.unlock_icon},
                {R.id.ly_horn, R.id.iv_horn, R.drawable.horn_black, R.drawable.horn_icon},
                {R.id.ly_wifi, R.id.iv_wifi, R.drawable.wifi_black, R.drawable.wifi_icon},
                {R.id.iv_trunk, R.id.iv_trunk, R.drawable.car_black, R.drawable.car_btn}};
        CarRemoteActivity remote = open(null);
        // Pass 2, then pass 3: every button is pressed twice, and the expected icon is read from
        // that column; for example, lock shows lock_black after one press and lock_icon after two.
        for (int pass = 2; pass < 4; pass++) {
            for (int[] button : buttons) {
                remote.findViewById(button[0]).performClick();
                assertEquals(button[pass], icon(remote.findViewById(button[1])));
                assertTrue(vibrator().isVibrating());
                assertEquals(100, vibrator().getMilliseconds());
            }
        }
    }

    @Test
    public void everySixthPressTimesOutAndRetryOpensList() throws Exception {
        CarRemoteActivity remote = open(null);
        // The latest dialog right after opening is the one left from launching the app; it is
        // still the latest after five presses, which shows that none of them opened a dialog.
        Dialog launchHud = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 5; i++) {
            remote.lockLayout.performClick();
        }
        assertSame(launchHud, ShadowDialog.getLatestDialog());
        // The sixth press is on a different button, so the count is shared across buttons rather
        // than kept per button.
        remote.hornLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Connection Time Out..!!", message.getText().toString());
        // idle(0) runs any work that the click queued on the main looper before the started intent
        // is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(ListCarActivity.class.getName(), next(remote).getComponent().getClassName());
    }

    @Test
    public void settingsButtonOpensSettingsUnderTheRemotesAd() throws Exception {
        // With ad_network and connection_ad_network both set to admob, this screen still has no
        // ad, and settings opens directly.
        CarRemoteActivity none = open("ad_network=admob\nconnection_ad_network=admob");
        assertFalse(none.adsEnabled);
        none.settingLayout.performClick();
        assertEquals(Setting.class.getName(), next(none).getComponent().getClassName());

        // remote_ad_network=admob takes precedence over fallback fb, so no Audience Network ad is
        // made.
        CarRemoteActivity admob = open("remote_ad_network=admob\nfallback_ad_network=fb");
        assertNull(admob.fbInterstitial);
        admob.settingLayout.performClick();
        assertEquals(Setting.class.getName(), next(admob).getComponent().getClassName());
        // The stub's show leaves the ad not loaded, so this proves the ad was shown on the way to
        // settings, after which the remote finishes itself.
        assertFalse(admob.admobInterstitial.isLoaded());
        assertTrue(admob.isFinishing());

        // With remote_ad_network empty, fallback_ad_network decides, giving a loaded Audience
        // Network ad and no AdMob one.
        CarRemoteActivity fb = open("fallback_ad_network=fb");
        assertTrue(fb.fbInterstitial.isAdLoaded());
        assertNull(fb.admobInterstitial);
    }
}
