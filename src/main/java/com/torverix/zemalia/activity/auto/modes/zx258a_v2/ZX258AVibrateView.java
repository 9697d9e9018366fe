/*
 * Shows nine vibration modes in a three-column grid with a strength slider, and turns the chosen
 * mode and strength into seven-byte commands that start with 0x55 0x03. These commands are queued
 * to bleManager and, in remote mode, also sent to the room. Room packets (setRemoteData) and
 * main-thread event-bus device reports update the mode and slider without sending anything to the
 * device. Every device report is cached and replayed to the room 500 ms after a member joins. An
 * all-zero packet is queued right after the views are set up and again on destroy. Each selection
 * also shows or hides the vibration GIF through ShowGifBean.
 */
package com.torverix.zemalia.activity.auto.modes.zx258a_v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.tools.ByteToString;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 震动模式
 */
public class ZX258AVibrateView extends BaseGridModeView {
    public ZX258AVibrateView(Context context) {
        super(context);
    }

    @Override
    public String getToolBarTitleStr() {
        return "";
    }

    @Override
    public ArrayList<ModeBean> getModeBeans() {
        // The list is kept in modeBeans because selectModeIndex looks up each mode's GIF there by
        // index - 1.
        modeBeans = ModeBean.getVibrationModeBeans(getContext(), 9);
        return modeBeans;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // Queued immediately, with no delay, once the base views exist.
        bleManager.addSendDataArrayList(new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00});
    }

    @Override
    public void onDestroyView() {
        bleManager.addSendDataArrayList(new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00});
    }

    @Override
    public void onSeekBarValueChange(int value) {
        if (binding.playBtn.isSelected()) {
            // Strength is sent only while playing and is read from strongSeek; for example, mode 2
            // at progress 50 gives 55 03 00 00 02 32 00.
            byte[] dataByte = {0x55, 0x03, 0x00, 0x00, (byte) (selectIndex), (byte) (binding.strongSeek.getProgress()), 0x00};
            bleManager.addSendDataArrayList(dataByte);
            if (BaseApplication.isRemoteMode && remoteManager != null) {
                remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataByte), true);
            }
            ShowGifBean.sendOnlyDataGif();
        }

    }

    @Override
    public int getGridNumColumns() {
        return 3;
    }

    @Override
    public boolean isShowStrongSlider() {
        return true;
    }

    @Override
    public void setRemoteData(byte[] dataByte) {
        // The mode comes from byte 4 and is applied without sending; the strength in byte 5 is
        // animated onto the slider only for a nonzero mode, so a stop packet leaves the slider
        // where it was.
        if (dataByte.length == 7 && (dataByte[0] & 0xFF) == 0x55 && (dataByte[1] & 0xFF) == 0x03) {
            //55 03 00 00 00 00 00
            selectModeIndex(dataByte[4], false);
            if(dataByte[4] != 0x00)
            binding.strongSeek.setProgress(dataByte[5], true);
        }
    }

    /**
     * Holds the latest 0x03 device report, set for every such report even outside remote mode; it
     * is null until the first one arrives.
     */
    public byte[] cacheSendByte;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        if (socketEventBus.getEvent() == SocketEvent.SocketEvent_RoomNumJoin) {
            // Remote mode is checked both before scheduling and inside the 500 ms callback, and
            // the callback sends whatever the field holds when it runs.
            if (BaseApplication.isRemoteMode && cacheSendByte != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (BaseApplication.isRemoteMode && remoteManager != null) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(cacheSendByte), true);
                    }
                }, 500);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(byte[] dataByte) {
        // Only seven-byte 0xFE reports with 0x03 in byte 2 are used; byte 3 holds the mode and
        // byte 4 the strength.
        if (dataByte.length == 7 && (dataByte[0] & 0xFF) == 0x55 && (dataByte[1] & 0xFF) == 0xFE) {
            if (dataByte[2] == 0x03) {
                byte index = dataByte[3];
                byte progress = dataByte[4];
                if (selectIndex != index) {
                    //node:其他手机远程改变时，这边需要同步UI
                    selectModeIndex(index, false);
                }
                // The slider is set, without animation, only when it differs from the reported
                // strength.
                if (binding.strongSeek.getProgress() != progress){
                    binding.strongSeek.setProgress(progress);
                }
                cacheSendByte = dataByte;
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataByte), true);
                }
            }
        }
    }

    @Override
    public void selectModeIndex(int index, boolean isSendToDevice) {
        selectIndex = index;
        // Index 0 clears play and sends zeros only when isSendToDevice is true; the GIF is hidden
        // in either case, and the flag is passed on.
        if (index == 0) {
            binding.playBtn.setSelected(false);
            if (isSendToDevice) {
                byte[] dataByte = {0x55, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00};
                bleManager.addSendDataArrayList(dataByte);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataByte), true);
                }
            }
            ShowGifBean.sendHiddenVibrateGif(isSendToDevice);
        } else {
            binding.playBtn.setSelected(true);
            if (isSendToDevice) {
                //55 03 00 00 00 00 00
                byte[] dataByte = {0x55, 0x03, 0x00, 0x00, (byte) (selectIndex), (byte) (binding.strongSeek.getProgress()), 0x00};
                bleManager.addSendDataArrayList(dataByte);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataByte), true);
                }
            }
            // Mode indices start at 1 while modeBeans starts at 0, so index 3 shows the GIF of
            // modeBeans.get(2).
            ShowGifBean.sendVibrateGif(modeBeans.get(index - 1).getGifImg(), isSendToDevice);
        }
        // The highlight is refreshed on every call, including calls that come from device or room
        // data.
        adapter.notifyDataSetChanged(selectIndex);
    }
}
