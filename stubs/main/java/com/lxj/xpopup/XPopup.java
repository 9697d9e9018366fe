// Stand-in for the XPopup library's XPopup and its Builder: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    /** Collects the settings, then hands them to the popup it makes or is given. */
    public static class Builder {
        private final Context context;
        private boolean destroyOnDismiss;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean hasBlurBg;
        private PopupAnimation popupAnimation;
        private SimpleCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Let go of the popup's window once it is dismissed. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Blurs (API 31+) and darkens what lies behind the popup. */
        public Builder hasBlurBg(boolean hasBlurBg) {
            this.hasBlurBg = hasBlurBg;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Null or empty button texts show 取消/确定; isHideCancel hides the cancel button. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context);
            popupView.setup(title, content, cancelBtnText, confirmBtnText, confirmListener, cancelListener, isHideCancel);
            asCustom(popupView);
            return popupView;
        }

        public ConfirmPopupView asInputConfirm(CharSequence title, CharSequence content,
                                               OnInputConfirmListener inputConfirmListener) {
            return asInputConfirm(title, content, null, null, inputConfirmListener, null, 0);
        }

        /** bindLayoutId: the app passes 0, the built-in view. */
        public ConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                               CharSequence hint, OnInputConfirmListener inputConfirmListener,
                                               OnCancelListener cancelListener, int bindLayoutId) {
            // bindLayoutId is ignored here, so a nonzero id still gives the built-in view; the
            // library inflates the given layout instead.
            ConfirmPopupView popupView = asConfirm(title, content, null, null, null, cancelListener, false);
            // This stub gives back a ConfirmPopupView with an input added, where the library
            // builds an InputConfirmPopupView.
            popupView.setupInput(inputContent, hint, inputConfirmListener);
            return popupView;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.applyOptions(destroyOnDismiss, dismissOnBackPressed, dismissOnTouchOutside, hasBlurBg,
                    popupAnimation, callback);
            return popupView;
        }
    }
}
