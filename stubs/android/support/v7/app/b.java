// Stand-in for the app-compat alert dialog: its builder a hands on to android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b {
    public static class a {
        private final AlertDialog.Builder builder;

        public a(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public a b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public a a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public a a(CharSequence label, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(label, listener);
            return this;
        }

        public AlertDialog b() {
            return builder.create();
        }
    }
}
