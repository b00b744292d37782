package com.PelneTia.ads;

import android.content.Context;

/**
 * Ad settings published in the remote config. Each network field is "admob", "fb", or anything
 * else for no ad; until loadSettings() runs, and after a failed fetch, no screen shows an ad.
 */
public class AdController {
    public static String adNetwork = "";
    public static String adNetworkAlt = "";
    public static String remoteAdNetwork = "";
    public static String connectionAdNetwork = "";
    public static String fallbackAdNetwork = "";
    public static boolean showAdLoader;

    public AdController(Context context) {
    }

    /**
     * Copies the activated remote config values into the fields above; a key that the config
     * lacks reads as "".
     */
    public void loadSettings() {
        com.google.firebase.e.a remoteConfig = com.google.firebase.e.a.a();
        adNetwork = remoteConfig.a("ad_network");
        adNetworkAlt = remoteConfig.a("ad_network_alt");
        remoteAdNetwork = remoteConfig.a("remote_ad_network");
        connectionAdNetwork = remoteConfig.a("connection_ad_network");
        fallbackAdNetwork = remoteConfig.a("fallback_ad_network");
        showAdLoader = Boolean.parseBoolean(remoteConfig.a("show_ad_loader"));
    }
}
