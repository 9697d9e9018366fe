/*
 * Shows a grid of eight suction modes and turns the chosen mode and the slider strength into
 * seven-byte commands that start with 0x55 0x09. These commands are queued to bleManager and, in
 * remote mode, also sent to the room through remoteManager. Room packets arrive through
 * setRemoteData, and device reports arrive as event-bus byte arrays on the main thread; both
 * update the UI without sending anything to the device. The last device report is cached and
 * resent to the room 500 ms after a member joins. An all-zero packet is queued 120 ms after the
 * views are set up, and again when the view is destroyed.
 */
package com.torverix.zemalia.activity.auto.modes.zx258a_v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.tools.ByteToString;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZX258ASuckView extends BaseGridModeView {

    /**
     * Last 0x55 0xFE 0x09 device report, stored only in remote mode; while it is null, a room join
     * sends nothing.
     */
    private byte[] cacheSendByte;

    public ZX258ASuckView(Context context) {
        super(context);
    }

    @Override
    public String getToolBarTitleStr() {
        return "";
    }

    @Override
    public ArrayList<ModeBean> getModeBeans() {
        // Byte 4 of each command carries the grid index, and index 0 is handled as stop in
        // selectModeIndex.
        return ModeBean.getSuckModeBeans(getContext(), 8);
    }

    @Override
    public void onSeekBarValueChange(int value) {
        // Strength is sent only while a mode is playing, and it is read from strongSeek rather
        // than from value; for example, mode 3 at progress 40 gives 55 09 00 00 03 28 00.
        if (binding.playBtn.isSelected()) {
            byte[] dataByte = {0x55, 0x09, 0x00, 0x00, (byte) (selectIndex), (byte) (binding.strongSeek.getProgress()), 0x00};
            bleManager.addSendDataArrayList(dataByte);
            if (BaseApplication.isRemoteMode && remoteManager != null) {
                remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataByte), true);
            }
            ShowGifBean.sendOnlyDataGif();
        }
    }

    @Override
    public void setRemoteData(byte[] dataByte) {
        // Only seven-byte packets from the room are accepted; byte 4 is applied with
        // isSendToDevice false and byte 5 is not used here.
        if(dataByte.length == 7 && (dataByte[0] & 0xFF) == 0x55 && dataByte[1] == 0x09){
            selectModeIndex(dataByte[4], false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        // On a room join, the cached device report is replayed after 500 ms on the main looper.
        if (socketEventBus.getEvent() == SocketEvent.SocketEvent_RoomNumJoin) {
            if (BaseApplication.isRemoteMode && cacheSendByte != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(cacheSendByte), true);
                }, 500);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(byte[] dataByte) {
        // Reports shorter than six bytes are dropped before any indexing; among the rest, a 0xFE
        // report with byte 2 equal to 0x09 carries the mode index in byte 3.
        if (dataByte.length < 6) {
            return;
        }
        if ((dataByte[0] & 0xFF) == 0x55 && (dataByte[1] & 0xFF) == 0xFE) {
            if (dataByte[2] == 0x09) {
                byte setIndex = dataByte[3];

                // The UI is updated with isSendToDevice false, so the device's own state is not
                // queued back to it; nothing happens when the index already matches.
                if (selectIndex != setIndex) {
                    //node:其他手机远程改变时，这边需要同步UI
                    selectModeIndex(setIndex, false);
                }
                // The report is cached first and then forwarded to the room unchanged.
                if (BaseApplication.isRemoteMode) {
                    cacheSendByte = dataByte;
                }
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataByte), true);
                }
            }
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // The all-zero packet waits 120 ms and runs after the base view has finished
        // super.onInitViews().
        new Handler(Looper.getMainLooper()).postDelayed(() -> bleManager.addSendDataArrayList(new byte[]{0x55, 0x09, 0x00, 0x00, 0x00, 0x00, 0x00}), 120);
    }

    @Override
    public void selectModeIndex(int index, boolean isSendToDevice) {
        selectIndex = index;
        // Index 0 clears play and sends all zeros; any other index marks play and sends the index
        // plus the current strength, but only when isSendToDevice is true.
        if (index == 0) {
            binding.playBtn.setSelected(false);
            if (isSendToDevice) {
                byte[] dataByte = {0x55, 0x09, 0x00, 0x00, 0x00, 0x00, 0x00};
                bleManager.addSendDataArrayList(dataByte);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataByte), true);
                }
                ShowGifBean.sendOnlyDataGif();
            }
        } else {
            binding.playBtn.setSelected(true);
            if (isSendToDevice) {
                byte[] dataByte = {0x55, 0x09, 0x00, 0x00, (byte) (selectIndex), (byte) (binding.strongSeek.getProgress()), 0x00};
                bleManager.addSendDataArrayList(dataByte);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(dataByte), true);
                }
                ShowGifBean.sendOnlyDataGif();
            }
        }
        // The grid highlight is refreshed whether or not a packet was sent.
        adapter.notifyDataSetChanged(selectIndex);
    }

    @Override
    public void onDestroyView() {
        // The stop packet is queued after 120 ms, and no super implementation is called here.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            bleManager.addSendDataArrayList(new byte[]{0x55, 0x09, 0x00, 0x00, 0x00, 0x00, 0x00});
        }, 120);
    }
}
