/*
 * A single toggle button for heating. Its on/off state is held in the static
 * BaseApplication.isOpenHot, so it is shared beyond this view. A click flips that state and sends
 * either a start frame or a stop frame through bleManager, copying it to the remote room in remote
 * mode. Remote frames set the state without sending anything. isV2Mode is passed to every heat
 * frame bleManager builds.
 */
package com.torverix.zemalia.activity.auto.modes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.base.BaseModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.tools.ByteToString;

/**
 * @description : 加热模式
 */
public class HeatView extends BaseModeView {
    private ImageView hot_btn;

    public HeatView(Context context) {
        super(context);
    }

    /**
     * Only read when a heat frame is built, so frames built before this call use false.
     */
    public void setV2Mode(boolean isV2) {
        isV2Mode = isV2;
    }
    private boolean isV2Mode;

    public HeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRemoteData(byte[] data) {
        // Accepts frames of at least six bytes starting with 0x55, 0x05. Byte 2 equal to 1 selects
        // the button and sets BaseApplication.isOpenHot, so the next click toggles from there.
        if (data.length < 6) {
            return;
        }
        if ((data[0] & 0xff) != 0x55 || (data[1] & 0xff) != 5) {
            return;
        }
        BaseApplication.isOpenHot = data[2] == 0x1;
        hot_btn.setSelected(BaseApplication.isOpenHot);
    }

    @Override
    public void onInitViews() {
        hot_btn = findViewById(R.id.hot_btn);
        // Heat is stopped at the end of this method, so the view starts with heat off.
        BaseApplication.isOpenHot = false;
        hot_btn.setSelected(BaseApplication.isOpenHot);
        hot_btn.setOnClickListener(v -> {
            // Posts the GIF event on every click, before the state is flipped.
            ShowGifBean.sendOnlyDataGif();
            if (BaseApplication.isOpenHot) {
                BaseApplication.isOpenHot = false;
                hot_btn.setSelected(false);
                byte[] dataArray = bleManager.sendStopHeatData(isV2Mode);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataArray), true);
                }
            } else {
                BaseApplication.isOpenHot = true;
                hot_btn.setSelected(true);
                // Starts heating with the argument 55 and the current V2 flag. The returned bytes
                // are what gets copied to the room.
                byte[] dataArray = bleManager.sendHeatData(55, isV2Mode);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataArray), true);
                }
            }
        });
        bleManager.sendStopHeatData(isV2Mode);
    }

    @Override
    public void onDestroyView() {
        if (!isSubProductMode) { //在全部模式的摇头下 不能发送这个模式的停止
            bleManager.sendStopHeatData(isV2Mode);
        }
        // The base cleanup runs whether or not the stop frame was sent.
        super.onDestroyView();
    }
}
