/*
 * Popup that takes the full screen width and shows a title and a body text. Both strings are fixed
 * in the constructor and written into the inflated pop_notify_msg views in onCreate.
 */
package com.torverix.zemalia.activity.connect.pop;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.PositionPopupView;
import com.torverix.sva.R;

public class NotificationMsgPopup extends PositionPopupView {
    private final String titleStr;
    private final String contentStr;


    public NotificationMsgPopup(Context context,String titleStr,String contentStr) {
        super(context);
        this.titleStr=titleStr;
        this.contentStr=contentStr;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_notify_msg;
    }


    /**
     * Runs after the layout from getImplLayoutId is inflated, which is why the lookups by id work
     * here and not in the constructor.
     */
    @Override
    protected void onCreate() {
        super.onCreate();

        TextView msgTitleTxt=findViewById(R.id.msg_title_txt);
        msgTitleTxt.setText(titleStr);

        TextView msgContentTxt=findViewById(R.id.msg_content_txt);
        msgContentTxt.setText(contentStr);

    }

    @Override
    protected int getPopupWidth() {
        // Returning the screen width makes the popup span edge to edge whatever the layout itself
        // asks for.
        return ScreenUtils.getScreenWidth();
    }

}
