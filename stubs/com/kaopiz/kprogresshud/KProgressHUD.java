// Stand-in for the KProgressHUD progress HUD: a framework ProgressDialog showing a spinner and label.
package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final ProgressDialog dialog;

    private KProgressHUD(Context context) {
        dialog = new ProgressDialog(context);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // Only toggles indeterminate mode; the real HUD draws its own spinner view.
        dialog.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        dialog.setMessage(label);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** The framework spinner has one speed, so the animation speed is not used. */
    public KProgressHUD setAnimationSpeed(int animationSpeed) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
