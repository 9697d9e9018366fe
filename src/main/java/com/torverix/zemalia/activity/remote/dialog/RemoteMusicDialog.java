/*
 * Plays the app's music list while a remote session is open. Showing and dismissing the dialog
 * both build a stop frame through BleManager and, in remote mode, forward it to the room.
 * MusicStateChange events copy the playing flag into BaseApplication.isIgnoreRemoteData and redraw
 * the list. Dismissing releases the player and sets that flag back to false. onDialogShow relies
 * on bleManager having been set in onCreateView.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.content.Context;
import android.view.View;

import com.torverix.sva.databinding.DialogRemoteMusicBinding;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.music.MusicListAdapter;
import com.torverix.zemalia.activity.music.manager.MusicEventBus;
import com.torverix.zemalia.activity.music.manager.MusicManager;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.tools.ByteToString;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteMusicDialog extends BaseDialog {

    private MusicManager musicManager;
    private BleManager bleManager;
    private MusicListAdapter adapter;
    private DialogRemoteMusicBinding binding;
    private RemoteManager remoteManager;

    public RemoteMusicDialog(Context context) {
        super(context);
    }

    @Override
    public void onDialogShow() {
        sendStopData();
    }

    @Override
    public void onDialogDismiss() {
        // The player is released before the stop frame is sent. The ignore flag is reset so remote
        // data is handled again once the dialog closes.
        musicManager.release();
        sendStopData();
        BaseApplication.isIgnoreRemoteData = false;
    }

    @Override
    public View getBindRootView() {
        binding = DialogRemoteMusicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus message) {
        if (message.getMusicEvent() == MusicEventBus.MusicEvent.MusicStateChange) {
            // While music plays, remote data is flagged to be ignored. When playback stops, the
            // flag clears.
            BaseApplication.isIgnoreRemoteData = message.isPlay();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateView() {
        musicManager = MusicManager.getInstance();
        musicManager.initMusicList(context);
        bleManager = BleManager.getInstance();
        remoteManager = RemoteManager.getInstance();

        adapter = new MusicListAdapter();
        binding.remoteMusicList.setAdapter(adapter);
        binding.remoteMusicList.setOnItemClickListener((parent, view, position, id) -> {
            //当前是选中的是否和正在播放的是同一个
            if (musicManager.getPlay_id() == position) {
                musicManager.setPlayToggle();
            } else {
                musicManager.setPlayIndex(position);
            }
        });

        binding.remoteMusicClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void sendStopData() {
        // The stop frame is always obtained from BleManager. It reaches the room only in remote
        // mode, as the string produced by ByteToString.getRemoteStr.
        byte[] stopData = bleManager.sendStopScaleData();
        if (BaseApplication.isRemoteMode && remoteManager != null) {
            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(stopData), true); //停止上一个模式
        }
    }
}
