/*
 * A three-column grid of nine vibration modes with a strength slider. Index 0 means stop and
 * indices 1 to 9 map to modeBeans at index minus one. A click or a remote frame leads to
 * selectModeIndex. A click sends BLE mode or stop data, copies it to the remote room when remote
 * mode is on, and posts a CustomV2Event. Every selection also posts a GIF event that drives the
 * activity's preview. Slider moves resend the current mode only while it is playing.
 */
package com.torverix.zemalia.activity.auto.modes;

import android.content.Context;

import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.bean.ProductVerEnum;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.tools.ByteToString;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AutoVibrationView extends BaseGridModeView {
    /**
     * Filled by getModeBeans. selectModeIndex reads it, so the grid must be built before a nonzero
     * index is selected.
     */
    private ArrayList<ModeBean> modeBeans;

    public AutoVibrationView(Context context) {
        super(context);
    }

    @Override
    public int getGridNumColumns() {
        return 3;
    }

    @Override
    public ArrayList<ModeBean> getModeBeans() {
        // Builds a new list of nine entries on each call, replacing the previous one.
        modeBeans = ModeBean.getVibrationModeBeans(getContext(), 9);
        return modeBeans;
    }

    @Override
    public String getToolBarTitleStr() {
        return "振动模式";
    }

    @Override
    public boolean isShowStrongSlider() {
        return true;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // Stops any running mode first, then registers a stop-all frame. The frame is seven bytes
        // for PRODUCT_VER_2_0 products and six otherwise, the extra byte being a trailing zero.
        bleManager.sendStopModeData();
        byte[] stopArray;
        if (bleManager.currProductBean != null && bleManager.currProductBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
            stopArray = new byte[]{85, 3, 0, 0, 0, 0, 0};
        } else {
            stopArray = new byte[]{85, 3, 0, 0, 0, 0};
        }
        bleManager.addStopAllArray(stopArray);
    }

    @Override
    public void onDestroyView() {
        bleManager.sendStopModeData();
    }

    @Override
    public void onSeekBarValueChange(int progress) {
        // Resends only while playBtn is selected, that is, while a nonzero mode is active. The
        // strength is read from strongSeek instead of the progress argument.
        if (binding.playBtn.isSelected()) {
            byte[] data = bleManager.sendModeData(selectIndex, binding.strongSeek.getProgress());//发送振动数据
            if (BaseApplication.isRemoteMode && remoteManager != null) {
                remoteManager.sendDataToRoom(ByteToString.getRemoteStr(data), true);
            }
            ShowGifBean.sendOnlyDataGif();
        }
    }

    @Override
    public void setRemoteData(byte[] data) {
        // Accepts only six-byte frames beginning 0x55, 0x03. Byte 4 is the mode index and byte 5
        // the strength. For example {0x55, 0x03, 0, 0, 2, 40} selects mode 2 and moves the slider
        // to 40. isClick is false, so nothing is sent to BLE or the room.
        if (data.length != 6 || (data[0] & 0xff) != 0x55 || (data[1] & 0xff) != 0x03) {
            return;
        }
        selectModeIndex(data[4], false);
        if (data[4] != 0) {
            binding.strongSeek.setProgress(data[5], true);
        }
    }

    @Override
    public void selectModeIndex(int selectIndex, boolean isClick) {
        // Indices outside the grid are ignored, leaving selectIndex unchanged.
        if (!isModeIndexInGrid(selectIndex)) {
            return;
        }
        this.selectIndex = selectIndex;
        if (selectIndex == 0) {
            binding.playBtn.setSelected(false);
            // Stop data and the Refresh_Cancel event go out only for user clicks. The GIF-hide
            // event is posted either way, with isClick passed on.
            if (isClick) {
                byte[] data = bleManager.sendStopModeData();//发送停止数据
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(data), true);
                }
                EventBus.getDefault().post(new CustomV2Event(
                        CustomV2Event.CustomV2EventEnum.Refresh_Cancel,
                        CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE));
            }
            ShowGifBean.sendHiddenVibrateGif(isClick);
        } else {
            binding.playBtn.setSelected(true);
            // On a click, sends the selected mode at the slider's strength. The same bytes are
            // sent to the room and carried by the Refresh_Mode event.
            if (isClick) {
                byte[] vibrationData = bleManager.sendModeData(this.selectIndex, binding.strongSeek.getProgress());
                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(vibrationData), true);
                }
                CustomV2Event customV2Event = new CustomV2Event(
                        CustomV2Event.CustomV2EventEnum.Refresh_Mode,
                        CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE, vibrationData);
                EventBus.getDefault().post(customV2Event);
            }
            // Grid index is one-based over modeBeans. For example, index 3 reads modeBeans.get(2).
            String gifNameStr = modeBeans.get(selectIndex - 1).getGifImg();
            ShowGifBean.sendVibrateGif(gifNameStr, isClick);
        }
        // Refreshes the grid so the highlight follows the new selection, including 0.
        adapter.notifyDataSetChanged(this.selectIndex);
    }
}
