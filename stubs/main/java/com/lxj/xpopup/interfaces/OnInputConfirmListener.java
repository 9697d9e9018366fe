// Stand-in for the XPopup library's OnInputConfirmListener: only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Runs with the typed text when the confirm button of an input popup is tapped. */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
