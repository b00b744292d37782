// Stand-in for the app-compat action bar: b() hides the framework action bar it wraps.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void b() {
        actionBar.hide();
    }
}
