/*
 * Drives a grid of numbered modes for a BLE device through seven-byte frames {0x55, 0x15, 0, 0,
 * mode, strength, 0}, with the mode list taken from ModeBean.getOcclusionModeBeans. Each user
 * click or slider change is queued on bleManager and, in remote mode, forwarded to the room. Room
 * frames and EventBus byte frames are applied through selectModeIndex with isClick false, so they
 * update selection, slider and gif without sending to the device. Mode 0 is the stopped state, and
 * all-zero frames are queued on init, on stop-all while playing, and on destroy outside
 * sub-product mode.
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

public class AutoV2OcclusionView extends BaseGridModeView {

    //強度控制
    public boolean isShowStrong = false;

    /**
     * Slider maximum, 0 by default. onInitViews uses it only when it is positive and otherwise
     * keeps the slider's own max.
     */
    private int maxStrong;

    /**
     * Mode count handed to getOcclusionModeBeans; defaults to 8.
     */
    private int modeNum = 8;

    /**
     * Returned as the toolbar title, empty until setTitleStr runs.
     */
    private String titleStr = "";

    public AutoV2OcclusionView(Context context) {
        super(context);
    }

    public AutoV2OcclusionView(Context context, int modeNum) {
        super(context);
        this.modeNum = modeNum;
    }

    public AutoV2OcclusionView(Context context, boolean isShowStrong) {
        super(context);
        this.isShowStrong = isShowStrong;
    }

    public AutoV2OcclusionView(Context context, boolean isShowStrong, int maxStrong) {
        super(context);
        this.isShowStrong = isShowStrong;
        this.maxStrong = maxStrong;
    }

    public AutoV2OcclusionView(Context context, boolean isShowStrong, int maxStrong, int modeNum) {
        super(context);
        this.isShowStrong = isShowStrong;
        this.maxStrong = maxStrong;
        this.modeNum = modeNum;
    }

    @Override
    public ArrayList<ModeBean> getModeBeans() {
        return ModeBean.getOcclusionModeBeans(modeNum);
    }

    @Override
    public void onSeekBarValueChange(int progress) {
        // Nothing is sent while stopped; the strength is taken from strongSeek itself and travels
        // with the next mode pick.
        if (binding.playBtn.isSelected()) {
            byte mode = (byte) selectIndex;
            // With the slider hidden the strength byte is 0. Otherwise the cast truncates to 8
            // bits, so 130 goes out as 0x82.
            byte strongNum = (byte) (isShowStrong ? binding.strongSeek.getProgress() : 0);
            byte[] sendDataBytes = new byte[]{0x55, 0x15, 0x00, 0x00, mode, strongNum, 0x00};
            bleManager.addSendDataArrayList(sendDataBytes);
            //多人模式 需要传给服务器
            if (BaseApplication.isRemoteMode && remoteManager != null) {
                remoteManager.sendDataToRoom(ByteToString.getRemoteStr(sendDataBytes), true);
            }

            ShowGifBean.sendOnlyDataGif();
        }
    }

    @Override
    public boolean isShowStrongSlider() {
        return isShowStrong;
    }

    @Override
    public String getToolBarTitleStr() {
        return titleStr;
    }

    @Override
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    @Override
    public void setRemoteData(byte[] receiverBytes) {
        //多人的控制数据
        //同步模式
        if (receiverBytes.length == 7 && (receiverBytes[0] & 0xff) == 0x55 && receiverBytes[1] == 0x15) {
            // Requires exactly 7 bytes led by 0x55, 0x15. Mode is at index 4 and strength at index
            // 5, and the non-click select keeps the frame from being resent.
            selectModeIndex(receiverBytes[4], false);
            // A zero mode or a hidden slider skips the strength update.
            if (isShowStrong && receiverBytes[4] != 0)
                binding.strongSeek.setProgress(receiverBytes[5], true);
        }
    }

    /**
     * Cache of the last single-data frame seen in remote mode, resent once the room number join
     * succeeds.
     */
    private byte[] cacheSendByte;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        switch (socketEventBus.getEvent()) {
            case SocketEvent_RoomNumJoin:
                //获取房间号的成功
                if (BaseApplication.isRemoteMode && cacheSendByte != null) {
                    // The resend is delayed 500 ms on the main looper and uses the RemoteManager
                    // singleton, not the remoteManager field.
                    new Handler(Looper.getMainLooper()).postDelayed(()
                                    -> RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(cacheSendByte), true),
                            500);
                }
                break;
            case SocketEvent_StopAllMode:
                // Acts only when a mode is selected and the play button is on, so an idle view
                // sends nothing.
                if (selectIndex > 0 && binding.playBtn.isSelected()) {
                    byte[] bytes = new byte[]{0x55, 0x15, 0x00, 0x00, 0x00, 0x00, 0x00};
                    bleManager.addSendDataArrayList(bytes);
                    if (BaseApplication.isRemoteMode && remoteManager != null) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(bytes), true);
                    }
                    // The direct reset skips selectModeIndex, so no CustomV2Event is posted.
                    selectIndex = 0;
                    adapter.notifyDataSetChanged(selectIndex);
                    binding.playBtn.setSelected(false);
                    ShowGifBean.sendHiddenVibrateGif(false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(byte[] receiverBytes) {
        //多人的控制数据
        if (receiverBytes.length < 6) return;

        //单次数据
        if ((receiverBytes[0] & 0xff) == 0x55 && (receiverBytes[1] & 0xff) == 0xfe && receiverBytes[2] == 0x15) {
            // This layout is 0x55, 0xfe, 0x15, then mode at index 3 and strength at index 4.
            // Re-selecting only on change avoids repeat gif and grid refreshes.
            if (selectIndex != receiverBytes[3]) {
                selectModeIndex(receiverBytes[3], false);
            }

            if (isShowStrong) {
                // The byte is sign-extended into the int, so 0x82 reads as -126.
                int tempStrong = receiverBytes[4];
                if (binding.strongSeek.getProgress() != tempStrong) {
                    binding.strongSeek.setProgress(tempStrong);
                }
            }

            if (BaseApplication.isRemoteMode) {
                // The frame is cached even if remoteManager is null, ready for replay after the
                // next room join.
                cacheSendByte = receiverBytes;
            }
            if (BaseApplication.isRemoteMode && remoteManager != null) {
                remoteManager.sendDataToRoom(ByteToString.getRemoteStr(receiverBytes), true);
            }
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // The zero frame both stops the device at start and is registered as the stop-all frame
        // for this view.
        byte[] bytes = new byte[]{0x55, 0x15, 0x00, 0x00, 0x00, 0x00, 0x00};
        bleManager.addSendDataArrayList(bytes);
        bleManager.addStopAllArray(bytes);
        if (maxStrong > 0) {
            binding.strongSeek.setMax(maxStrong);
            // Initial strength is maxStrong halved and rounded up, so a max of 7 gives ceil(3.5) =
            // 4.
            binding.strongSeek.setProgress((int) Math.ceil(maxStrong / 2f));
        }
    }

    @Override
    public void selectModeIndex(int index, boolean isClick) {
        // Any index outside the grid returns early, which keeps modeBeans.get below in range.
        if (!isModeIndexInGrid(index)) {
            return;
        }
        this.selectIndex = index;
        // Zero stops playback. Only a click sends the stop frame and posts Refresh_Cancel.
        if (index == 0) {
            binding.playBtn.setSelected(false);
            if (isClick) {
                byte[] bytes = new byte[]{0x55, 0x15, 0x00, 0x00, 0x00, 0x00, 0x00};
                bleManager.addSendDataArrayList(bytes);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(bytes), true);
                }
                EventBus.getDefault().post(new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.SUCK_MODE));
            }
            ShowGifBean.sendHiddenVibrateGif(isClick);
        } else {
            binding.playBtn.setSelected(true);
            // Synced selections pass isClick false, so only user clicks queue a frame and post
            // Refresh_Mode with it.
            if (isClick) {
                byte mode = (byte) selectIndex;
                byte strongNum = (byte) (isShowStrong ? binding.strongSeek.getProgress() : 0);
                byte[] sendDataBytes = new byte[]{0x55, 0x15, 0x00, 0x00, mode, strongNum, 0x00};
                bleManager.addSendDataArrayList(sendDataBytes);
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(sendDataBytes), true);
                }
                CustomV2Event customV2Event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.SUCK_MODE, sendDataBytes);
                EventBus.getDefault().post(customV2Event);
            }
            // The one-based grid index reads modeBeans at index - 1, so index 1 shows the first
            // bean's gif.
            ShowGifBean.sendVibrateGif(modeBeans.get(selectIndex - 1).getGifImg(), isClick);
        }
        adapter.notifyDataSetChanged(this.selectIndex);
    }

    @Override
    public void onDestroyView() {
        // Outside sub-product mode the device is stopped with a zero frame, queued before the base
        // class destroys the view.
        if (!isSubProductMode) {
            byte[] stopByteArr = new byte[]{0x55, 0x15, 0x00, 0x00, 0x00, 0x00, 0x00};
            bleManager.addSendDataArrayList(stopByteArr);
        }
        super.onDestroyView();
    }
}
