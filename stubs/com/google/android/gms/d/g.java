// Stand-in for the Play services task: one that has already ended, well or not; its completion
// listeners are called back through the main looper.
package com.google.android.gms.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class g<T> {
    private final boolean successful;

    public g(boolean successful) {
        this.successful = successful;
    }

    public boolean b() {
        return successful;
    }

    public g<T> a(Activity activity, final c<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(g.this);
            }
        });
        return this;
    }
}
