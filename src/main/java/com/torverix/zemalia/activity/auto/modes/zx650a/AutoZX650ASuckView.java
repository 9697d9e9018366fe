/*
 * Suction counterpart of the flap panel, differing only in the second command byte (9) and the
 * SUCK_MODE event tag. selectModeIndex keeps the UI and the device in step. Position 0 clears the
 * play state and sends a zeroed command with Refresh_Cancel. Any other position sends its index,
 * plus the slider strength for positions other than 1 to 3, with Refresh_Mode.
 */
package com.torverix.zemalia.activity.auto.modes.zx650a;

import android.content.Context;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2SuckView;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.tools.ByteToString;

import org.greenrobot.eventbus.EventBus;

public class AutoZX650ASuckView extends AutoV2SuckView {

    public AutoZX650ASuckView(Context context) {
        super(context);
    }

    public AutoZX650ASuckView(Context context, boolean isShowStrong, int maxStrong) {
        super(context, isShowStrong, maxStrong);
    }
    @Override
    public void onInitViews() {
        super.onInitViews();
        if (binding != null) {
            binding.strongSeek.setProgressDrawable(getResources().getDrawable(R.drawable.auto_seek_pro_selector));
            // Re-applying the progress makes the newly set selector drawable draw the existing
            // value.
            refreshSeekBarProgress();
        }
    }

    /**
     * Setting the same progress again is a no-op in ProgressBar; the detour through 0 makes it
     * redraw while leaving the final value unchanged.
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
        // Saved first, because the enabled check and deviceMode both depend on it.
        selectIndex = position;
        if (position == 0) {
            binding.playBtn.setSelected(false);
            binding.strongSeek.setEnabled(true);
            refreshSeekBarProgress();
            if (isSend) {
                // Zeroed mode and strength tell the suction channel to stop; 0x55 and 9 are the
                // same leading bytes the play command uses.
                byte[] set = new byte[]{0x55, 9, 0, 0, 0, 0, 0};
                bleManager.addSendDataArrayList(set);
                if (BaseApplication.isRemoteMode) {
                    if (remoteManager != null) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(set), true);
                    }
                }
                EventBus.getDefault().post(new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel,CustomV2Event.CustomV2ModeEvent.SUCK_MODE));
            }

            ShowGifBean.sendHiddenVibrateGif(isSend);
        } else {
            binding.playBtn.setSelected(true);
            // The first three modes do not let the user touch the slider; position 4 and above
            // unlock it.
            binding.strongSeek.setEnabled((selectIndex != 1) && (selectIndex != 2) && (selectIndex != 3));//前3个不允许触摸
            refreshSeekBarProgress();
            if (isSend) {
                byte deviceMode = (byte) selectIndex;
                // Strength comes from the slider only when it is enabled, otherwise 0. For
                // example, position 2 with progress 80 sends {0x55, 9, 0, 0, 2, 0, 0}.
                byte deviceStrong = (byte) (binding.strongSeek.isEnabled() ? binding.strongSeek.getProgress() : 0);
                byte[] set = new byte[]{0x55, 9, 0, 0, deviceMode, deviceStrong, 0};
                bleManager.addSendDataArrayList(set);
                if (BaseApplication.isRemoteMode) {
                    if (remoteManager != null) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(set), true);
                    }
                }
                // Listeners receive the sent array so they can see the same mode and strength the
                // device got.
                CustomV2Event messageEvent = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode,CustomV2Event.CustomV2ModeEvent.SUCK_MODE,set);
                EventBus.getDefault().post(messageEvent);
            }

            // Shifted by one because position 0 is the stop entry and has no GIF bean.
            ShowGifBean.sendVibrateGif(modeBeans.get(position - 1).getGifImg(), isSend);
        }

        // Refreshes the list highlight for the stored index on the stop path as well as the play
        // path.
        adapter.notifyDataSetChanged(selectIndex);

    }

}
