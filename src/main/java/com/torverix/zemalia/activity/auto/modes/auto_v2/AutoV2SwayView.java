/*
 * Runs a grid of sway modes for a connected device using seven-byte frames 0x55, 0x0E, 0, 0, mode,
 * strength, 0. Grid taps go through selectModeIndex, which updates the play button, the gif
 * preview and the adapter, and when asked to send, queues the frame on bleManager, mirrors it to
 * the room in remote mode and posts a CustomV2Event. Device reports tagged 0x55, 0xFE, 0x0E and
 * frames passed to setRemoteData run the same method with sending off. A room join replays the
 * last cached device report, and a stop-all event resets a playing mode.
 */
package com.torverix.zemalia.activity.auto.modes.auto_v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.tools.ByteToString;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自动模式模型  该view用于自动模式
 */
public class AutoV2SwayView extends BaseGridModeView {

    //是否显示强度
    private boolean isShowStrong = false;
    /**
     * Slider maximum; left at zero by the context-only constructor, in which case onInitViews
     * leaves the slider range alone.
     */
    private int maxStrong;

    /**
     * Most recent device report seen in remote mode; null until one arrives, which suppresses the
     * replay on room join.
     */
    private byte[] cacheSendByte;


    /**
     * Only this constructor can turn the strength slider on and set its range; the context-only
     * one leaves it hidden.
     */
    public AutoV2SwayView(Context context, boolean isShowStrong, int maxStrong) {
        super(context);
        this.isShowStrong = isShowStrong;
        this.maxStrong = maxStrong;
    }

    public AutoV2SwayView(Context context) {
        super(context);
    }


    @Override
    public ArrayList<ModeBean> getModeBeans() {
        return ModeBean.getSWAYModeBeans();
    }

    @Override
    public void selectModeIndex(int position, boolean isNeedSend) {
        // Out-of-grid positions return early before selectIndex is changed.
        if (!isModeIndexInGrid(position)) {
            return;
        }
        selectIndex = position;

        // Position 0 stops the mode: the frame has zero mode and zero strength, and the posted
        // event is Refresh_Cancel for SWAY_MODE.
        if (position == 0) {
            binding.playBtn.setSelected(false);
            if (isNeedSend) {
                byte[] sendArr = new byte[]{(byte) 0x55, (byte) 0x0E, 0x00, 0x00, 0x00, 0x00, 0x00};
                bleManager.addSendDataArrayList(sendArr);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(sendArr), true);
                }

                CustomV2Event modeEvent = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.SWAY_MODE);
                EventBus.getDefault().post(modeEvent);
            }
            ShowGifBean.sendHiddenVibrateGif(isNeedSend);
        } else {
            binding.playBtn.setSelected(true);

            if (isNeedSend) {
                // With the slider hidden, strength goes out as zero; a visible slider value is
                // truncated to one byte by the cast.
                byte strongProgress = 0;
                if (isShowStrong) {
                    strongProgress = (byte) binding.strongSeek.getProgress();
                }

                // Mode number is the grid position itself, cast to a byte, placed at index 4 with
                // strength at index 5.
                byte[] sendBytes = new byte[]{(byte) 0x55, (byte) 0x0E, 0x00, 0x00, (byte) selectIndex, strongProgress, 0x00};
                bleManager.addSendDataArrayList(sendBytes);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(sendBytes), true);
                }

                CustomV2Event modeEvent = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.SWAY_MODE, sendBytes);
                EventBus.getDefault().post(modeEvent);
            }
            // Bean lookup is offset by one because grid position 0 is the stop cell, e.g. position
            // 1 uses modeBeans entry 0.
            ShowGifBean.sendVibrateGif(modeBeans.get(selectIndex - 1).getGifImg(), isNeedSend);
        }

        adapter.notifyDataSetChanged(selectIndex);
    }

    @Override
    public boolean isShowStrongSlider() {
        return isShowStrong;
    }

    @Override
    public String getToolBarTitleStr() {
        return "";
    }

    @Override
    public void setRemoteData(byte[] data) {
        if (data.length == 7) {
            // Accepts only seven-byte frames whose first two bytes are 0x55 and 0x0E, the same
            // shape this view sends.
            if ((data[0] & 0xff) == 0x55 && data[1] == (byte) 0x0E) {
                selectModeIndex(data[4], false);
                if (isShowStrong) {
                    // Strength is only copied for frames that select a mode; stop frames carry
                    // zero and would otherwise zero the slider.
                    if (data[4] != 0) {
                        binding.strongSeek.setProgress(data[5], true);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        switch (socketEventBus.getEvent()) {
            case SocketEvent_StopAllMode:
                // Ignored unless a mode is selected and playing; the reset bypasses
                // selectModeIndex, so no CustomV2Event is posted for this stop.
                if (selectIndex > 0) {
                    if (binding.playBtn.isSelected()) {
                        byte[] sendBytes = new byte[]{(byte) 0x55, (byte) 0x0E, 0x00, 0x00, 0x00, 0x00, 0x00};
                        bleManager.addSendDataArrayList(sendBytes);
                        if (BaseApplication.isRemoteMode && remoteManager != null) {
                            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(sendBytes), true);
                        }
                        selectIndex = 0;
                        adapter.notifyDataSetChanged(selectIndex);
                        binding.playBtn.setSelected(false);
                        ShowGifBean.sendHiddenVibrateGif(false);
                    }
                }

                break;
            case SocketEvent_RoomNumJoin:
                if (BaseApplication.isRemoteMode && cacheSendByte != null) {
                    // The replay is delayed 500 ms and reads cacheSendByte at run time, so the
                    // newest cached report is what reaches the room.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(cacheSendByte), true);
                    }, 500);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(byte[] data) {
        if (data.length >= 6) {
            // Device reports carry the command byte at index 2, mode at index 3 and strength at
            // index 4; frames of six or more bytes are checked.
            if ((data[0] & 0xff) == 0x55 && (data[1] & 0xff) == 0xfe && data[2] == 0x0E) {
                if (selectIndex != data[3]) {
                    selectModeIndex(data[3], false);
                }
                if (isShowStrong) {
                    if (binding.strongSeek.getProgress() != data[4]) {
                        binding.strongSeek.setProgress(data[4]);
                    }
                }
                // Only cached while in remote mode, where the room-join replay can use it.
                if (BaseApplication.isRemoteMode){
                    cacheSendByte = data;
                }
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(data), true);
                }
            }
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // Besides being queued at start, the zero-mode frame is handed to addStopAllArray as the
        // command used to stop this view.
        byte[] sendArr = new byte[]{(byte) 0x55, (byte) 0x0E, 0x00, 0x00, 0x00, 0x00, 0x00};
        bleManager.addSendDataArrayList(sendArr);
        bleManager.addStopAllArray(sendArr);
        if (maxStrong > 0) {
            binding.strongSeek.setMax(maxStrong);
            // Initial slider value is maxStrong halved and rounded up, e.g. 7 becomes 4.
            binding.strongSeek.setProgress((int) Math.ceil(maxStrong / 2f));
        }
    }

    @Override
    public void onDestroyView() {
        // Sub-product mode skips the stop frame on teardown; otherwise it is queued before the
        // base class cleans up.
        if (!isSubProductMode) {
            byte[] sendArr = new byte[]{(byte) 0x55, (byte) 0x0E, 0x00, 0x00, 0x00, 0x00, 0x00};
            bleManager.addSendDataArrayList(sendArr);
        }
        super.onDestroyView();
    }
}
