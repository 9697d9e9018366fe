// Stand-in for the KProgressHUD library's KProgressHUD: only the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A small rounded box in the middle of the screen with a spinner or a custom view, in a Dialog. */
public class KProgressHUD {
    private final Context context;
    private View customView;
    private float cornerRadiusDp = 10;
    private int backgroundColor = Color.argb(200, 0, 0, 0);
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Shows this view instead of the spinner. */
    public KProgressHUD setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public KProgressHUD setCornerRadius(float radiusDp) {
        this.cornerRadiusDp = radiusDp;
        return this;
    }

    public KProgressHUD setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) {
            float density = context.getResources().getDisplayMetrics().density;
            FrameLayout box = new FrameLayout(context);
            int pad = Math.round(16 * density);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(backgroundColor);
            bg.setCornerRadius(cornerRadiusDp * density);
            box.setBackground(bg);
            // With no custom view this stub shows a plain platform ProgressBar, while the library
            // draws its own spinning view.
            box.addView(customView != null ? customView : new ProgressBar(context));

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
