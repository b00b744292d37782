// Stand-in for the Facebook Audience Network interstitial: no ad service is reached. A load marks
// it loaded and tells the listener; a show tells the listener it was displayed and dismissed.
package com.facebook.ads;

import android.content.Context;

public class i implements b {
    private a_2 listener;
    private boolean loaded;

    public i(Context context, String placementId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a() {
        loaded = true;
        listener.a(this);
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
        listener.c(this);
        listener.b(this);
    }
}
