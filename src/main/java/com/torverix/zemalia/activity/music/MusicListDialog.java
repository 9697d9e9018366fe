/*
 * A dialog listing tracks through MusicListAdapter. Tapping the current track toggles playback,
 * and any other track switches to it. When the dialog opens and closes it sends a stop command
 * over BLE, and in remote mode it also forwards the same bytes to the remote room. It redraws the
 * list on MusicStateChange events, since the highlight depends on whether music is playing.
 */
package com.torverix.zemalia.activity.music;

import android.content.Context;
import android.view.View;

import com.torverix.sva.databinding.DialogMusicListBinding;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.music.manager.MusicEventBus;
import com.torverix.zemalia.activity.music.manager.MusicManager;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.tools.ByteToString;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicListDialog extends BaseDialog {

    public MusicListDialog(Context context) {
        super(context);
    }

    private final MusicManager musicManager = MusicManager.getInstance();

    private MusicListAdapter adapter;
    private DialogMusicListBinding binding;

    /**
     * sendStopScaleData returns the bytes it built, so the remote room receives exactly what the
     * device was sent.
     */
    private void sendStopData() {
        byte[] data = BleManager.getInstance().sendStopScaleData();
        if (BaseApplication.isRemoteMode) {
            RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(data), true);
        }
    }

    @Override
    public void onDialogShow() {
        sendStopData();
    }

    @Override
    public void onDialogDismiss() {
        sendStopData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus eventBus) {
        // Only playback state changes trigger a redraw; other music events leave the list as it
        // is.
        if (eventBus.getMusicEvent() == MusicEventBus.MusicEvent.MusicStateChange) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public View getBindRootView() {
        binding = DialogMusicListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onCreateView() {
        adapter = new MusicListAdapter();
        binding.musicList.setAdapter(adapter);
        binding.musicList.setOnItemClickListener((parent, view, position, id) -> {
            // The position is compared with the play index, so tapping the current track pauses or
            // resumes it instead of restarting it.
            if (position == musicManager.getPlay_id()) {
                musicManager.setPlayToggle();
            } else {
                musicManager.setPlayIndex(position);
            }
        });
        binding.musicListClose.setOnClickListener((v) -> {
            dismiss();
        });
    }

}
