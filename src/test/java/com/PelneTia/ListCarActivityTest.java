/*
 * Checks the brand list screen. Every brand in ListCarActivity.brands appears in its own row, and
 * tapping a row shows the adapter's interstitial and then opens the connection screen.
 * open(config) launches the app so that its fetch sets AdController, then builds the list and
 * returns its CarListAdapter, which holds the ad objects.
 */
package com.PelneTia;

import static com.PelneTia.AppStart.launch;
import static com.PelneTia.AppStart.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListCarActivityTest {
    static CarListAdapter open(String config) throws Exception {
        launch(config);
        ListCarActivity list = Robolectric.buildActivity(ListCarActivity.class).setup().get();
        return (CarListAdapter) ((ListView) list.findViewById(R.id.tvlist)).getAdapter();
    }

    @Test
    public void listShowsEveryBrandInItsOwnRow() throws Exception {
        // No launch is needed here, since listing the brands does not depend on the config.
        ListCarActivity list = Robolectric.buildActivity(ListCarActivity.class).setup().get();
        ListView view = list.findViewById(R.id.tvlist);
        // There are 34 rows, one per brand, in the order of list.brands.
        assertEquals(34, view.getAdapter().getCount());
        for (int i = 0; i < 34; i++) {
            // A null convertView makes the adapter build a new row each time, so each index is
            // checked on its own view.
            TextView name = view.getAdapter().getView(i, null, view).findViewById(R.id.brandtv);
            assertEquals(list.brands.get(i), name.getText().toString());
        }
    }

    @Test
    public void rowTapOpensConnectionUnderTheListsAd() throws Exception {
        // ad_network_alt=admob wins over ad_network=fb.
        CarListAdapter admob = open("ad_network_alt=admob\nad_network=fb");
        assertTrue(admob.interstitialAd.isLoaded());
        assertNull(admob.fbInterstitialAd);
        ListCarActivity list = (ListCarActivity) admob.context;
        ListView view = list.findViewById(R.id.tvlist);
        view.getAdapter().getView(0, null, view).findViewById(R.id.ly_tv).performClick();
        assertEquals(CarconnectionActivity.class.getName(), next(list).getComponent().getClassName());
        // The ad is no longer loaded after the tap, which means it was shown before the connection
        // screen opened.
        assertFalse(admob.interstitialAd.isLoaded());

        CarListAdapter fb = open("ad_network=fb");
        assertTrue(fb.fbInterstitialAd.isAdLoaded());
        assertNull(fb.interstitialAd);

        // In these cases AdMob comes only from ad_network_alt and Audience Network only from
        // ad_network, so ad_network=admob alone gives no ad.
        CarListAdapter none = open("ad_network=admob");
        assertFalse(none.adsEnabled);
        assertNull(none.interstitialAd);
        assertNull(none.fbInterstitialAd);
    }
}
