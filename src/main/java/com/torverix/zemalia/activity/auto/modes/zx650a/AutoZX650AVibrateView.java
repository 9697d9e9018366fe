/*
 * Vibration panel built on AutoV2VibrateView, using 3 as the second command byte and VIBRATE_MODE
 * as the event tag. Each selection sets the play button and slider lock, then, if isSend, queues
 * the command over BLE, forwards it to the remote room in remote mode, and announces it on
 * EventBus. Stop is position 0; other positions map straight to the mode byte.
 */
package com.torverix.zemalia.activity.auto.modes.zx650a;

import android.content.Context;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2VibrateView;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.tools.ByteToString;

import org.greenrobot.eventbus.EventBus;

public class AutoZX650AVibrateView extends AutoV2VibrateView {
    public AutoZX650AVibrateView(Context context) {
        super(context);
    }
    @Override
    public void onInitViews() {
        super.onInitViews();
        if (binding != null) {
            binding.strongSeek.setProgressDrawable(getResources().getDrawable(R.drawable.auto_seek_pro_selector));
            // Called after the drawable change so the slider immediately paints its current value
            // with the new selector.
            refreshSeekBarProgress();
        }
    }
    /**
     * ProgressBar ignores a setProgress call with an unchanged value, so setting 0 first forces a
     * refresh without changing what is stored.
     */
    private void refreshSeekBarProgress() {
        if (binding != null) {
            int progress = binding.strongSeek.getProgress();
            binding.strongSeek.setProgress(0);
            binding.strongSeek.setProgress(progress);
        }
    }

    @Override
    public void selectModeIndex(int position, boolean isSend) {
        // Set before branching since the later checks and the mode byte use selectIndex.
        selectIndex = position;
        if (position == 0) {
            binding.playBtn.setSelected(false);
            binding.strongSeek.setEnabled(true);
            refreshSeekBarProgress();
            if (isSend) {
                // Stop command for the vibration channel: mode and strength are both zero.
                byte[] set = new byte[]{0x55, 3, 0, 0, 0, 0, 0};
                bleManager.addSendDataArrayList(set);
                if (BaseApplication.isRemoteMode) {
                    if (remoteManager != null) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(set), true);
                    }
                }
                EventBus.getDefault().post(new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel,CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE));
            }

            ShowGifBean.sendHiddenVibrateGif(isSend);
        } else {
            binding.playBtn.setSelected(true);
            // Positions 1 to 3 disable the slider; the strength for those modes is then sent as 0.
            binding.strongSeek.setEnabled((selectIndex != 1) && (selectIndex != 2) && (selectIndex != 3));//前3个不允许触摸
            refreshSeekBarProgress();
            if (isSend) {
                byte deviceMode = (byte) selectIndex;
                // Uses slider progress only when enabled. For example, position 4 with progress 30
                // gives {0x55, 3, 0, 0, 4, 30, 0}.
                byte deviceStrong = (byte) (binding.strongSeek.isEnabled() ? binding.strongSeek.getProgress() : 0);
                byte[] set = new byte[]{0x55, 3, 0, 0, deviceMode, deviceStrong, 0};
                bleManager.addSendDataArrayList(set);
                if (BaseApplication.isRemoteMode) {
                    if (remoteManager != null) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(set), true);
                    }
                }
                // Refresh_Mode carries the bytes, whereas the stop path sends Refresh_Cancel with
                // no payload.
                CustomV2Event messageEvent = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode,CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE,set);
                EventBus.getDefault().post(messageEvent);
            }

            // Position p maps to modeBeans[p - 1] because position 0 is stop.
            ShowGifBean.sendVibrateGif(modeBeans.get(position - 1).getGifImg(), isSend);
        }

        // The adapter is told the new index on both branches, whether or not a command went out.
        adapter.notifyDataSetChanged(selectIndex);

    }
}
