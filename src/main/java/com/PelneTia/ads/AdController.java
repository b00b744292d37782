/*
 * Keeps the app's ad settings in public static fields that every screen reads directly, so they
 * are state shared across the whole process. loadSettings() overwrites all six at once from the
 * remote config values that are active at that moment, and nothing else here changes them. Calling
 * it before any fetch has been activated leaves the strings empty and showAdLoader false.
 */
package com.PelneTia.ads;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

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
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        adNetwork = remoteConfig.getString("ad_network");
        adNetworkAlt = remoteConfig.getString("ad_network_alt");
        remoteAdNetwork = remoteConfig.getString("remote_ad_network");
        connectionAdNetwork = remoteConfig.getString("connection_ad_network");
        fallbackAdNetwork = remoteConfig.getString("fallback_ad_network");
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing key
        // ("") or a value such as "yes" gives false.
        showAdLoader = Boolean.parseBoolean(remoteConfig.getString("show_ad_loader"));
    }
}
