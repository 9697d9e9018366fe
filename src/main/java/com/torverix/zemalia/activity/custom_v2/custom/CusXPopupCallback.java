package com.torverix.zemalia.activity.custom_v2.custom;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Popup callback of the rename dialog; keeps XPopup's default hooks.
 */
public class CusXPopupCallback extends SimpleCallback {
}
