// Stand-in for KProgressHUD (library not served): a dialog with a spinner, a label and a details label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final TextView label, details;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        box.addView(label = new TextView(context));
        box.addView(details = new TextView(context));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
    }

    public static KProgressHUD create(Context context) { return new KProgressHUD(context); }

    /**
     * Ignored: a plain ProgressBar always spins, whereas KProgressHUD builds the indicator view
     * for the chosen style.
     */
    public KProgressHUD setStyle(Style style) { return this; }

    public KProgressHUD setLabel(String text) { label.setText(text); return this; }

    public KProgressHUD setDetailsLabel(String text) { details.setText(text); return this; }

    public KProgressHUD setCancellable(boolean cancellable) { dialog.setCancelable(cancellable); return this; }

    /**
     * Speed is ignored here, while in KProgressHUD it scales the spinner's animation.
     */
    public KProgressHUD setAnimationSpeed(int speed) { return this; }

    public KProgressHUD setDimAmount(float amount) { dialog.getWindow().setDimAmount(amount); return this; }

    public KProgressHUD show() { dialog.show(); return this; }

    public void dismiss() { dialog.dismiss(); }
}
