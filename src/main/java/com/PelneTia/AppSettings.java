/*
 * Static fields hold settings shared by the app's screens for as long as the process lives.
 */
package com.PelneTia;

import java.util.ArrayList;

public class AppSettings {
    public static int lastSelection;
    public static int vibrateEnabled = 1;    // 1=on, 0=off
    public static int brandChoice;
    public static ArrayList<String> brandList = new ArrayList<>();
}
