/*
 * Replays a recorded list of scale values in a dialog. While playing, runnable shows each value on
 * the line view and sends it through BleManager, and in remote mode also to the room. It then
 * steps to the next index every 120 ms and wraps to the start. onDialogShow sends a stop packet at
 * once, while dismissing the dialog or tapping stop removes runnable and sends one after 120 ms.
 */
package com.torverix.zemalia.activity.free;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.torverix.sva.databinding.DialogFreePlayBinding;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.tools.ByteToString;

import java.util.ArrayList;

public class ShowFreeDialog extends BaseDialog {

    private DialogFreePlayBinding binding;
    private final ArrayList<Float> points;
    private final int size;
    /**
     * Next position in points to play; it is reset to 0 on each start and stop.
     */
    private int index;
    private BleManager bleManager;
    private RemoteManager remoteManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Float value = points.get(index);
            binding.playLineView.setTouchPoint(value);
            byte[] datas = bleManager.sendScaleData(value);
            if (BaseApplication.isRemoteMode && remoteManager != null) {
                // 设置远程缩放
                remoteManager.sendDataToRoom(ByteToString.getRemoteStr(datas), true);
            }
            index++;
            // Wraps after the last element: with size 3 the indices run 0, 1, 2, 0. The list must
            // hold at least one value, because points.get runs before this check.
            if (index > size - 1) {
                index = 0;
            }

            handler.postDelayed(this, 120);
        }
    };

    public ShowFreeDialog(Context context, ArrayList<Float> list) {
        super(context);
        this.points = list;
        // The size is taken once here, so the list must keep its length while the dialog plays.
        this.size = list.size();
    }

    public void sendStopData() {
        byte[] datas = bleManager.sendStopScaleData();
        if (BaseApplication.isRemoteMode && remoteManager != null) {
            // 设置远程缩放
            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(datas), true);
        }
    }

    @Override
    public void onDialogShow() {
        sendStopData();
    }

    @Override
    public void onDialogDismiss() {
        handler.removeCallbacks(runnable);
        new Handler(Looper.getMainLooper()).postDelayed(this::sendStopData, 120);
    }


    @Override
    public View getBindRootView() {
        binding = DialogFreePlayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        bleManager = BleManager.getInstance();
        // remoteManager stays null outside remote mode, and each send checks both the flag and the
        // null.
        if (BaseApplication.isRemoteMode) {
            remoteManager = RemoteManager.getInstance();
        }
        binding.playLineView.setStateChangeListener(playState -> binding.freePlay.setSelected(playState));
        binding.closeBtn.setOnClickListener(v -> dismiss());

        binding.freePlay.setOnClickListener(view -> {
            if (binding.playLineView.isPlayLineView()) {
                handler.removeCallbacks(runnable);
                index = 0;
                binding.playLineView.setPlayLineView(false);
                binding.playLineView.resetData();
                new Handler(Looper.getMainLooper()).postDelayed(this::sendStopData, 120);
            } else {
                // 开始重新播放
                index = 0;
                // Removing before posting keeps a repeated start tap from running a second chain
                // of runnable.
                handler.removeCallbacks(runnable);
                binding.playLineView.setPlayLineView(true);
                handler.postDelayed(runnable, 120);
            }

        });


    }


}
