/*
 * Checks the settings screen. The vibration switch turns the remote's press vibration off and on,
 * change brand opens the list and closes settings, and back closes it. Rate us opens the market
 * link, or the store page in a browser when nothing can open that link. Share sends the store link
 * through a "Share To" chooser, and more apps opens the developer page. The switch's effect is
 * checked on other screens: the test opens a fresh remote afterwards and presses lock.
 */
package com.PelneTia;

import static com.PelneTia.AppStart.next;
import static com.PelneTia.CarRemoteActivityTest.vibrator;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    static Setting open() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    @Test
    public void vibrationSwitchTurnsRemoteVibrationOffAndOn() throws Exception {
        // The static flag is set to 1 so the switch starts checked, whatever earlier tests left
        // behind.
        AppSettings.vibrateEnabled = 1;
        Switch vibrate = open().findViewById(R.id.switch_vibrate);
        assertTrue(vibrate.isChecked());
        // This turns vibration off. Each check then launches the app with no config, opens a new
        // remote and presses lock, so the setting must outlive the settings screen.
        vibrate.performClick();
        CarRemoteActivityTest.open(null).lockLayout.performClick();
        assertFalse(vibrator().isVibrating());
        vibrate.performClick();
        CarRemoteActivityTest.open(null).lockLayout.performClick();
        assertTrue(vibrator().isVibrating());
    }

    @Test
    public void changeBrandOpensListAndClosesSettings() {
        Setting setting = open();
        setting.findViewById(R.id.change_brand).performClick();
        assertEquals(ListCarActivity.class.getName(), next(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void backLeavesSettings() {
        Setting setting = open();
        setting.findViewById(R.id.ly_back).performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void rateUsOpensMarketElseStorePage() {
        Setting setting = open();
        setting.findViewById(R.id.ly_rateus).performClick();
        // By default Robolectric records any started intent without checking that something
        // resolves it, so the market link goes through.
        assertEquals("market://details?id=com.PelneTia", next(setting).getDataString());

        // No app takes the market link: only a browser for https is there.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A browser that resolves exactly this https intent, so the fallback start succeeds.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(setting.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.PelneTia")), browser);
        setting.findViewById(R.id.ly_rateus).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.PelneTia",
                next(setting).getDataString());
    }

    @Test
    public void shareOffersStoreLinkThroughChooser() {
        Setting setting = open();
        setting.findViewById(R.id.ly_shareapp).performClick();
        Intent chooser = next(setting);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share To", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The intent to share is wrapped in the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(setting.getString(R.string.share_appname)));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.PelneTia"));
    }

    @Test
    public void moreAppsOpensDeveloperStorePage() {
        Setting setting = open();
        setting.findViewById(R.id.ly_moreapp).performClick();
        Intent intent = next(setting);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://"));
        assertTrue(intent.getDataString().endsWith(setting.getString(R.string.account)));
    }
}
