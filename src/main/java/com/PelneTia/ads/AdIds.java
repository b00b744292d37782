/*
 * Static final ad ids and an on-switch; as compile-time constants their values are inlined into
 * every class that reads them.
 */
package com.PelneTia.ads;

/**
 * The app's ad ids, placeholders while the ad services are stand-ins, and the switch that turns
 * ads on.
 */
public class AdIds {
    public static final String admobAppId = "ca-app-pub-0000000000000000~0000000000";
    public static final String admobInterstitialId = "ca-app-pub-0000000000000000/0000000000";
    public static final String fbInterstitialId = "000000000000000_000000000000000";
    public static final boolean adsEnabled = true;
}
