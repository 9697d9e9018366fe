// Stand-in for the XPopup library's SimpleCallback: only the members this app calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Life-cycle hooks of a popup; override the ones needed. */
public class SimpleCallback {
    /** After the popup's content is built and its onCreate() has run. */
    public void onCreated(BasePopupView popupView) {
    }

    /** Just before the popup's window is shown. */
    public void beforeShow(BasePopupView popupView) {
    }

    /** Once the popup's window is showing. */
    public void onShow(BasePopupView popupView) {
    }

    /** When dismiss() is called, before the window closes. */
    public void beforeDismiss(BasePopupView popupView) {
    }

    /** After the window has closed, however it was closed. */
    public void onDismiss(BasePopupView popupView) {
    }
}
