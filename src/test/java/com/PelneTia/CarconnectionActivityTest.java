/*
 * Checks the connection screen. Its ripple starts at once, and the phone icon stays hidden until a
 * delay of at most four seconds has passed. Tapping the icon shows the screen's interstitial and
 * opens the remote. The ad network comes from connection_ad_network, else from
 * fallback_ad_network, and the other keys are ignored.
 */
package com.PelneTia;

import static com.PelneTia.AppStart.idle;
import static com.PelneTia.AppStart.launch;
import static com.PelneTia.AppStart.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarconnectionActivityTest {
    static CarconnectionActivity open(String config) throws Exception {
        launch(config);
        // Not made visible: drawing would run the endless ripple, and the clock with it.
        return Robolectric.buildActivity(CarconnectionActivity.class).create().start().resume().get();
    }

    @Test
    public void rippleRunsAndPhoneShowsLaterThenOpensRemote() throws Exception {
        CarconnectionActivity screen = open("connection_ad_network=admob");
        assertTrue(screen.rippleView.isRippleAnimationRunning());
        assertEquals(View.INVISIBLE, screen.phoneIcon.getVisibility());
        // Four seconds of main-looper time is enough to pass the delay that reveals the phone
        // icon.
        idle(4000);
        assertEquals(View.VISIBLE, screen.phoneIcon.getVisibility());
        screen.phoneIcon.performClick();
        assertEquals(CarRemoteActivity.class.getName(), next(screen).getComponent().getClassName());
        // The ad is no longer loaded after the tap, which means the stub's show ran.
        assertFalse(screen.admobInterstitial.isLoaded());
    }

    @Test
    public void adNetworkComesFromConnectionThenFallbackSetting() throws Exception {
        CarconnectionActivity fb = open("fallback_ad_network=fb\nremote_ad_network=admob");
        assertTrue(fb.fbInterstitial.isAdLoaded());
        assertNull(fb.admobInterstitial);

        // Neither connection_ad_network nor fallback_ad_network is set, so the admob values of the
        // other keys give no ad.
        CarconnectionActivity none = open("ad_network=admob\nremote_ad_network=admob");
        assertFalse(none.adsEnabled);
        assertNull(none.admobInterstitial);
        assertNull(none.fbInterstitial);
    }
}
