/*
 * Flap-mode panel for this device. Choosing a list position updates the play button and the
 * strength slider. When isSend is true it also queues a seven-byte command on the BLE manager,
 * mirrors the command to the remote room in remote mode, and posts a CustomV2Event. Position 0
 * means stop and sends zero mode and strength; any other position sends the position itself as the
 * mode byte.
 */
package com.torverix.zemalia.activity.auto.modes.zx650a;

import android.content.Context;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2FlapView;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.tools.ByteToString;

import org.greenrobot.eventbus.EventBus;

public class AutoZX650AFlapView extends AutoV2FlapView {

    public AutoZX650AFlapView(Context context, int modeNum, boolean isShowStrongSlider, int maxStrong) {
        super(context, modeNum, isShowStrongSlider, maxStrong);
    }

    public AutoZX650AFlapView(Context context) {
        super(context);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        if (binding != null) {
            // The progress is re-applied right after the drawable swap so the new drawable shows
            // the slider's current value.
            binding.strongSeek.setProgressDrawable(getResources().getDrawable(R.drawable.auto_seek_pro_selector));
            refreshSeekBarProgress();
        }
    }

    /**
     * ProgressBar ignores setProgress when the value has not changed, so going through 0 forces a
     * redraw with the current drawable and enabled state; the stored value ends up the same.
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
        // Stored before the branch because the slider check and the mode byte below read
        // selectIndex, not position.
        selectIndex = position;
        if (position == 0) {
            binding.playBtn.setSelected(false);
            binding.strongSeek.setEnabled(true);
            refreshSeekBarProgress();
            if (isSend) {
                // Stop command: only the second byte differs between the flap (7), suck and
                // vibrate panels; the mode and strength slots at indices 4 and 5 stay zero.
                byte[] set = new byte[]{0x55, 7, 0, 0, 0, 0, 0};
                bleManager.addSendDataArrayList(set);
                if (BaseApplication.isRemoteMode) {
                    if (remoteManager != null) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(set), true);
                    }
                }
                EventBus.getDefault().post(new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel,CustomV2Event.CustomV2ModeEvent.FLAP_MODE));
            }

            ShowGifBean.sendHiddenVibrateGif(isSend);
        } else {
            binding.playBtn.setSelected(true);
            // Positions 1 to 3 lock the slider; every other non-zero position lets the user change
            // the strength.
            binding.strongSeek.setEnabled((selectIndex != 1) && (selectIndex != 2) && (selectIndex != 3));//前3个不允许触摸
            refreshSeekBarProgress();
            if (isSend) {
                byte deviceMode = (byte) selectIndex;
                // A locked slider always sends strength 0. For example, position 5 with progress
                // 60 sends {0x55, 7, 0, 0, 5, 60, 0}. The byte cast keeps only the low 8 bits, so
                // progress above 127 goes out as a negative Java byte.
                byte deviceStrong = (byte) (binding.strongSeek.isEnabled() ? binding.strongSeek.getProgress() : 0);
                byte[] set = new byte[]{0x55, 7, 0, 0, deviceMode, deviceStrong, 0};
                bleManager.addSendDataArrayList(set);
                if (BaseApplication.isRemoteMode) {
                    if (remoteManager != null) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(set), true);
                    }
                }
                // Unlike the stop path's Refresh_Cancel, this event carries the exact bytes that
                // were sent.
                CustomV2Event messageEvent = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode,CustomV2Event.CustomV2ModeEvent.FLAP_MODE,set);
                EventBus.getDefault().post(messageEvent);
            }

            // modeBeans starts at index 0 while position 0 is the stop item, so position p uses
            // modeBeans[p - 1]; position 1 reads modeBeans[0].
            ShowGifBean.sendVibrateGif(modeBeans.get(position - 1).getGifImg(), isSend);
        }

        // Runs on both branches, whether or not anything was sent, so the adapter always gets the
        // new selection.
        adapter.notifyDataSetChanged(selectIndex);

    }
}
