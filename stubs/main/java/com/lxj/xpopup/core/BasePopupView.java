// Stand-in for the XPopup library's BasePopupView: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * A popup: this view holds the content and is shown in its own Dialog window. The content is
 * built on the first show (addInnerContent(), then onCreate()).
 */
public abstract class BasePopupView extends FrameLayout {
    private boolean destroyOnDismiss;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean hasBlurBg;
    private PopupAnimation popupAnimation;
    private SimpleCallback callback;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Takes the settings made on XPopup.Builder. */
    public void applyOptions(boolean destroyOnDismiss, boolean dismissOnBackPressed, boolean dismissOnTouchOutside,
                             boolean hasBlurBg, PopupAnimation popupAnimation, SimpleCallback callback) {
        this.destroyOnDismiss = destroyOnDismiss;
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.hasBlurBg = hasBlurBg;
        this.popupAnimation = popupAnimation;
        this.callback = callback;
    }

    /** Layout of the content; 0 when a subclass builds its content itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the content into this view: by default the getImplLayoutId() layout. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    /** Runs once, after the content is added. */
    protected void onCreate() {
    }

    /** Fixed width of the window in pixels, or 0. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Largest width of the window in pixels, or 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Where the window sits on the screen. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        dialog.show();
        if (popupAnimation == PopupAnimation.TranslateFromTop) {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    setTranslationY(-getHeight());
                    animate().translationY(0).setDuration(250).start();
                    return true;
                }
            });
        }
        if (callback != null) {
            callback.onShow(this);
        }
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShow()) {
            if (callback != null) {
                callback.beforeDismiss(this);
            }
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(getContext()) {
            @Override
            public void onBackPressed() {
                // Back closes the popup unless the builder turned that off.
                if (dismissOnBackPressed) {
                    super.onBackPressed();
                }
            }
        };
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(this);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = getPopupWidth() > 0 ? getPopupWidth()
                : getMaxWidth() > 0 ? getMaxWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(getPopupGravity());
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(hasBlurBg ? 0.7f : 0.4f);
        if (hasBlurBg && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.setBlurBehindRadius(25);
            window.setAttributes(params);
        }
        d.setCanceledOnTouchOutside(dismissOnTouchOutside);
        d.setOnDismissListener(di -> {
            if (callback != null) {
                callback.onDismiss(this);
            }
            if (destroyOnDismiss) {
                // Let go of the window; a later show() opens a new one around the same content.
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                dialog = null;
            }
        });
        return d;
    }
}
