// Stand-in for the XPopup library's OnConfirmListener: only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Runs when the confirm button of a confirm popup is tapped. */
public interface OnConfirmListener {
    void onConfirm();
}
