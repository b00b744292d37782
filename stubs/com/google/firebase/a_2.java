// Stand-in for FirebaseApp set-up: the stand-in remote config reads a local file, so there is
// nothing to set up.
package com.google.firebase;

import android.content.Context;

public class a_2 {
    public static void a(Context context) {
    }
}
