/*
 * Static helper that shows a NotificationMsgPopup sliding in from the top and later hides it. It
 * keeps the most recently shown popup in one static field so a later dismiss call can reach it.
 */
package com.torverix.zemalia.activity.connect.pop;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class PermissionHintPopup {
    private static BasePopupView basePopupView;

    // 显示Popup
    public static void ShowPermissionHintPopup(AppCompatActivity activity,String titleStr,String contentStr) {
        basePopupView=new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new NotificationMsgPopup(activity, titleStr, contentStr))
                .show();

    }


    public static void DissmissPermissionHintPopup(){
        if (basePopupView!=null && basePopupView.isShow()){
            basePopupView.dismiss();
        }
        // The reference is cleared even when the popup was not showing, so a repeated dismiss call
        // does nothing.
        basePopupView=null;
    }
}
