// Stand-in for the app-compat base activity: a framework Activity whose g() gives its action bar.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
    public a g() {
        return new a(getActionBar());
    }
}
