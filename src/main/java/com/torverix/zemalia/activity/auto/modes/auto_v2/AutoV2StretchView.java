/*
 * Drives a stretch-mode grid through seven-byte commands of the form 85, 8, 0, 0, mode, strength,
 * 0, sending strength only when the slider is visible. Local picks in selectModeIndex go to
 * Bluetooth, the remote room and CustomV2Event listeners, while room packets in setRemoteData only
 * update the screen. EventBus status packets 0x55, 0xFE, 0x08 keep the grid and slider matched to
 * the device, and in remote mode the latest one is cached and forwarded so it can be replayed to
 * people who join the room later. Socket stop-all events halt a running mode. Opening the view
 * sends and registers the stop packet; closing it sends stop unless it runs as a sub-product.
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
 * 伸缩模式
 */
public class AutoV2StretchView extends BaseGridModeView {

    /**
     * Grid size; constructors that do not take it use 8.
     */
    private int modeNum;
    private boolean isShowStrong = false;
    /**
     * Holds the latest status packet received in remote mode; the room-join replay skips while it
     * is null.
     */
    private byte[] cacheSendByte;
    /**
     * Slider maximum; 0, the default here, leaves the slider's range as it is.
     */
    private int maxStrong;

    public AutoV2StretchView(Context context) {
        super(context);
        modeNum = 8;
    }

    public AutoV2StretchView(Context context, int modeNum) {
        super(context);
        this.modeNum = modeNum;
    }

    public AutoV2StretchView(Context context, boolean isShowStrongSlider) {
        super(context);
        modeNum = 8;

        this.isShowStrong = isShowStrongSlider;
    }

    public AutoV2StretchView(Context context, boolean isShowStrongSlider, int maxStrong) {
        super(context);
        modeNum = 8;

        this.isShowStrong = isShowStrongSlider;
        this.maxStrong = maxStrong;
    }

    public AutoV2StretchView(Context context, boolean isShowStrongSlider, int maxStrong, int modeNum) {
        super(context);

        this.isShowStrong = isShowStrongSlider;
        this.maxStrong = maxStrong;
        this.modeNum = modeNum;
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
    public ArrayList<ModeBean> getModeBeans() {
        return ModeBean.getShenModeBeans(getContext(), modeNum);
    }

    @Override
    public void setRemoteData(byte[] data) {
        // Seven-byte packets beginning 85, 0x08 only; byte 4 holds the mode and byte 5 the
        // strength.
        if (data.length == 7 && (data[0] & 0xFF) == 85 && data[1] == 0x08) {
            selectModeIndex(data[4], false);

            // Strength is only applied when the slider is shown and mode is nonzero, so a stop
            // packet leaves the slider where it was.
            if (isShowStrong && data[4] != 0) {
                binding.strongSeek.setProgress(data[5], true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        switch (socketEventBus.getEvent()) {
            case SocketEvent_RoomNumJoin:
                // Resends the cached status 500 ms after a room join, posted on the main looper.
                if (BaseApplication.isRemoteMode && cacheSendByte != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(cacheSendByte), true), 500L);
                }
                break;

            case SocketEvent_StopAllMode:
                // Acts only while a mode runs, sending the zero-mode packet to the device and room
                // before clearing the selection.
                if (selectIndex > 0 && binding.playBtn.isSelected()) {
                    byte[] sendBytes = {85, 8, 0X00, 0X00, 0X00, 0X00, 0X00};
                    bleManager.addSendDataArrayList(sendBytes);

                    if (BaseApplication.isRemoteMode && remoteManager != null) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(sendBytes), true);
                    }

                    // Selection, highlight and play button are reset directly, and the animation
                    // is hidden without a command flag.
                    selectIndex = 0;
                    adapter.notifyDataSetChanged(selectIndex);
                    binding.playBtn.setSelected(false);
                    ShowGifBean.sendHiddenVibrateGif(false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(byte[] data) {
        // Matches status packets 0x55, 0xFE, 0x08; masking makes the signed byte 0xFE compare as
        // 254, with the mode in byte 3 and the strength in byte 4.
        if (data.length >= 6 && (data[0] & 0xFF) == 0x55 && (data[1] & 0xFF) == 0xFE && data[2] == 0x08) {
            byte modeIndex = data[3];
            // Skipping a mode that is already running avoids redrawing the grid for a repeated
            // status.
            if (selectIndex != modeIndex) {
                selectModeIndex(modeIndex, false);
            }

            if (isShowStrong) {
                byte strongSeekValue = data[4];
                // The slider is moved only when the value differs.
                if (binding.strongSeek.getProgress() != strongSeekValue) {
                    binding.strongSeek.setProgress(strongSeekValue);
                }
            }

            if (BaseApplication.isRemoteMode) {
                // Caching happens only in remote mode, the only case where the join replay uses
                // it.
                cacheSendByte = data;
            }

            if (BaseApplication.isRemoteMode && remoteManager != null) {
                remoteManager.sendDataToRoom(ByteToString.getRemoteStr(data), true);
            }
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        byte[] sendBytes = {85, 8, 0X00, 0X00, 0X00, 0X00, 0X00};
        bleManager.addSendDataArrayList(sendBytes);
        bleManager.addStopAllArray(sendBytes);

        // For example, maxStrong 9 sets the range to 9 and the start value to ceil(4.5) = 5.
        if (maxStrong > 0) {
            binding.strongSeek.setMax(maxStrong);
            binding.strongSeek.setProgress((int) Math.ceil(maxStrong / 2f));
        }
    }

    @Override
    public void onDestroyView() {
        // Sub-product instances leave output running when closed; the others queue stop, then run
        // the base teardown.
        if (!isSubProductMode) {
            byte[] sendBytes = {85, 8, 0X00, 0X00, 0X00, 0X00, 0X00};
            bleManager.addSendDataArrayList(sendBytes);
        }
        super.onDestroyView();
    }

    @Override
    public void selectModeIndex(int selectIndex, boolean sendCmd) {
        if (!isModeIndexInGrid(selectIndex)) {
            return;
        }
        this.selectIndex = selectIndex;
        // Index 0 clears the play button and, for local picks, sends stop and a STRETCH_MODE
        // cancel event.
        if (selectIndex == 0) {
            binding.playBtn.setSelected(false);
            if (sendCmd) {
                byte[] stopBytes = {85, 8, 0X00, 0X00, 0X00, 0X00, 0X00};
                bleManager.addSendDataArrayList(stopBytes);

                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(stopBytes), true);
                }

                EventBus.getDefault().post(new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.STRETCH_MODE));
            }
            ShowGifBean.sendHiddenVibrateGif(sendCmd);

        } else {
            binding.playBtn.setSelected(true);
            if (sendCmd) {
                byte mode = (byte) selectIndex;
                // The strength byte is the slider value only when the slider is shown; for
                // example, mode 4 at value 6 sends 85, 8, 0, 0, 4, 6, 0.
                byte strong = isShowStrong ? (byte) binding.strongSeek.getProgress() : 00;

                byte[] sendBytes = {85, 8, 0X00, 0X00, mode, strong, 0X00};
                bleManager.addSendDataArrayList(sendBytes);

                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(sendBytes), true);
                }

                CustomV2Event customEvent = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.STRETCH_MODE, sendBytes);
                // Listeners receive the same seven bytes that were queued for the device.
                EventBus.getDefault().post(customEvent);
            }
            // Modes are 1-based, so mode 4 shows the animation of entry 3.
            ShowGifBean.sendVibrateGif(modeBeans.get(selectIndex - 1).getGifImg(), sendCmd);
        }

        // Redraws the grid so cell selectIndex - 1 shows as selected.
        adapter.notifyDataSetChanged(this.selectIndex);
    }
}
