/*
 * Drives a stretch-mode grid whose commands are six bytes long: 85, 0x08, two zero bytes, the
 * chosen mode, then the strength slider value. getModeBeans loads eight entries into the local
 * modeBeans list, and selectModeIndex later indexes that list, so getModeBeans must run before any
 * nonzero selection. A pick made here is queued over Bluetooth, mirrored to the remote room when
 * remote mode is on, and announced with a CustomV2Event. A packet from the room goes through
 * setRemoteData and only updates the screen. Opening and closing the view both queue the stop
 * command, where mode and strength are zero.
 */
package com.torverix.zemalia.activity.auto.modes;

import android.content.Context;

import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.tools.ByteToString;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SP05View extends BaseGridModeView {

    /**
     * Filled by getModeBeans and read by selectModeIndex, where entry i-1 supplies the animation
     * for mode i.
     */
    private ArrayList<ModeBean> modeBeans;

    public SP05View(Context context) {
        super(context);
    }

    @Override
    public String getToolBarTitleStr() {
        return "";
    }

    @Override
    public ArrayList<ModeBean> getModeBeans() {
        modeBeans = ModeBean.getShenModeBeans(getContext(), 8);
        return modeBeans;
    }

    @Override
    public void selectModeIndex(int selectIndex, boolean sendCmd) {
        // Indexes that isModeIndexInGrid rejects leave the selection, the button and the device
        // untouched.
        if (!isModeIndexInGrid(selectIndex)) {
            return;
        }
        this.selectIndex = selectIndex;
        // Index 0 means no mode runs: the play button is cleared and, for a local pick, the stop
        // command with mode and strength zero goes out.
        if (selectIndex == 0) {
            binding.playBtn.setSelected(false);
            if (sendCmd) {
                byte[] stopBytes = {85, 0x08, 0x00, 0x00, 0x00, 0x00};
                bleManager.addSendDataArrayList(stopBytes);

                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(stopBytes), true);
                }

                // Tells listeners of CustomV2Event that stretch output was cancelled, so they can
                // refresh.
                EventBus.getDefault().post(new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.STRETCH_MODE));
            }
            ShowGifBean.sendHiddenVibrateGif(sendCmd);

        } else {
            binding.playBtn.setSelected(true);
            if (sendCmd) {
                // Mode and strength are narrowed to bytes; for example, mode 3 at slider value 40
                // gives 85, 8, 0, 0, 3, 40.
                byte[] sendBytes = {85, 0x08, 0x00, 0x00, (byte) selectIndex, (byte) binding.strongSeek.getProgress()};
                bleManager.addSendDataArrayList(sendBytes);

                if (BaseApplication.isRemoteMode && remoteManager != null) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(sendBytes), true);
                }

                CustomV2Event customEvent = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.STRETCH_MODE, sendBytes);
                EventBus.getDefault().post(customEvent);
            }
            // Modes are numbered from 1 while the list starts at 0, so mode 3 shows the animation
            // of entry 2.
            ShowGifBean.sendVibrateGif(modeBeans.get(selectIndex - 1).getGifImg(), sendCmd);
        }

        // The adapter highlights cell selectIndex - 1, so index 0 leaves every cell plain.
        adapter.notifyDataSetChanged(this.selectIndex);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        byte[] stopBytes = {85, 0x08, 0x00, 0x00, 0x00, 0x00};
        // The same stop packet is registered as this view's stop-all command and also sent at
        // once, so output starts from a stopped state.
        bleManager.addStopAllArray(stopBytes);
        bleManager.addSendDataArrayList(stopBytes);
    }

    @Override
    public void onDestroyView() {
        byte[] sendBytes = {85, 0x08, 0x00, 0x00, 0x00, 0x00};
        bleManager.addSendDataArrayList(sendBytes);
    }

    @Override
    public void setRemoteData(byte[] data) {
        // Takes only six-byte packets that begin 85, 0x08; passing sendCmd false applies the
        // received mode without sending it back out.
        if (data.length == 6 && (data[0] & 0xFF) == 85 && (data[1] & 0xFF) == 0X08) {
            selectModeIndex(data[4], false);
        }
    }
}
