// Stand-in for the KProgressHUD progress HUD: a framework ProgressDialog showing a spinner and label.
package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

public class f {
    public enum b { SPIN_INDETERMINATE }

    private final ProgressDialog dialog;

    private f(Context context) {
        dialog = new ProgressDialog(context);
    }

    public static f a(Context context) {
        return new f(context);
    }

    public f a(b style) {
        dialog.setIndeterminate(style == b.SPIN_INDETERMINATE);
        return this;
    }

    public f a(String label) {
        dialog.setMessage(label);
        return this;
    }

    public f a(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** The framework spinner has one speed, so the animation speed is not used. */
    public f a(int animationSpeed) {
        return this;
    }

    public f a(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public f a() {
        dialog.show();
        return this;
    }

    public void c() {
        dialog.dismiss();
    }
}
