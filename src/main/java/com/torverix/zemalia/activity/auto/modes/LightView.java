/*
 * A single toggle button for a light. A click flips the button's selected state and queues a
 * seven-byte 0x55, 0xA0 frame with byte 2 set to 1 for on or 2 for off, copying it to the remote
 * room in remote mode. Remote frames and byte arrays arriving through the event bus only set the
 * button state and send nothing. On init the button starts unselected and a frame with byte 2 set
 * to 0 is queued.
 */
package com.torverix.zemalia.activity.auto.modes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.base.BaseModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.tools.ByteToString;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description : 灯光模式
 */
public class LightView extends BaseModeView {
    private RelativeLayout light_btn;

    public LightView(Context context) {
        super(context);
    }

    public LightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Remote frames, like bus frames in busMessageEventBus, must be exactly seven bytes. Both need
     * 0x55, 0xA0, and byte 2 equal to 1 to select.
     */
    @Override
    public void setRemoteData(byte[] data) {
        if (data.length != 7) {
            return;
        }
        if ((data[0] & 0xff) != 0x55 || (data[1] & 0xff) != 0xA0) {
            return;
        }
        light_btn.setSelected(data[2] == 0x1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(byte[] data) {
        if (data.length != 7) {
            return;
        }
        if ((data[0] & 0xff) != 0x55 || (data[1] & 0xff) != 0xA0) {
            return;
        }
        if (data[2] == 0x1) {
            light_btn.setSelected(true);
        } else {
            light_btn.setSelected(false);
        }

    }


    @Override
    public void onInitViews() {
        light_btn = findViewById(R.id.light_btn);
        light_btn.setSelected(false);
        light_btn.setOnClickListener(v -> {
            ShowGifBean.sendOnlyDataGif();
            // Flips the selection before it is tested, so the frame sent matches the new state.
            light_btn.setSelected(!light_btn.isSelected());
            if (light_btn.isSelected()) {
                byte[] light = new byte[]{0x55, (byte) 0xA0, 0x1, 0x0, 0x0, 0x0, 0x0};
                // The frame is queued through addSendDataArrayList, not sent directly, and
                // ByteToString.getRemoteStr turns the same bytes into the room message.
                bleManager.addSendDataArrayList(light);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(light), true);
                }
            } else {
                byte[] light = new byte[]{0x55, (byte) 0xA0, 0x2, 0x0, 0x0, 0x0, 0x0};
                bleManager.addSendDataArrayList(light);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(light), true);
                }
            }
        });
        // Queued after the listener is set, once per init, together with the unselected button
        // state.
        bleManager.addSendDataArrayList(new byte[]{0x55, (byte) 0xA0, 0x0, 0x0, 0x0, 0x0, 0x0});

    }


}
