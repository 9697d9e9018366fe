// Stand-in for the XPopup library's OnCancelListener: only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Runs when the cancel button of a confirm popup is tapped. */
public interface OnCancelListener {
    void onCancel();
}
