// Stand-in for the XPopup library's PopupAnimation: only the members this app calls.
package com.lxj.xpopup.enums;

/** How a popup enters the screen. */
public enum PopupAnimation {
    /** Slides down from above its place. */
    TranslateFromTop
}
