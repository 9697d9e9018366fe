/*
 * Shows a closable touch panel for remote mode. A stop frame goes to the room on show and again on
 * dismiss, and dismissing also clears BaseApplication.isIgnoreRemoteData. The singletons are
 * looked up at call time, so sending does not depend on onCreateView having run.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.content.Context;
import android.view.View;

import com.torverix.sva.databinding.DialogRemoteTouchBinding;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.tools.ByteToString;

public class RemoteTouchDialog extends BaseDialog {

    private DialogRemoteTouchBinding binding;

    public RemoteTouchDialog(Context context) {
        super(context);
    }

    @Override
    public void onDialogShow() {
        sendStopData();
    }

    @Override
    public void onDialogDismiss() {
        sendStopData();
        BaseApplication.isIgnoreRemoteData = false;
    }

    @Override
    public View getBindRootView() {
        binding = DialogRemoteTouchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        binding.closeBtn.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void sendStopData() {
        byte[] stopData = BleManager.getInstance().sendStopScaleData();
        // The stop frame is built in every case but sent to the room only in remote mode.
        if (BaseApplication.isRemoteMode) {
            RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(stopData), true); //停止上一个模式
        }
    }
}
