/*
 * Creates a remote room in two steps. Clicking create checks the name, shows a loading dialog and
 * asks RemoteManager to create the room for the current product mode. The server's answer comes
 * back as a SocketEventBus on the main thread. On success the room is stored and RemoteActivity
 * opens; on an error a toast appears and the dialog stays open for another try.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torverix.sva.R;
import com.torverix.sva.databinding.DialogRemoteCreateBinding;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.remote.RemoteActivity;
import com.torverix.zemalia.activity.remote.bean.RoomBean;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.views.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建房间: a room for the connected product under the name typed in. The room is kept in
 * "room-db" for recovering later, then RemoteActivity opens with the share dialog.
 */
public class CreateRoomDialog extends BaseDialog {

    /**
     * Set in getBindRootView and used in onCreateView, so getBindRootView has to run first.
     */
    private DialogRemoteCreateBinding binding;
    private Dialog loadDialog;
    private final RemoteManager remoteManager = RemoteManager.getInstance();

    public CreateRoomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        binding = DialogRemoteCreateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        // Back key and outside taps are off, so only the two buttons can end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.createBtn.setOnClickListener(view -> {
            String roomName = binding.inputView.getText().toString().trim();
            // The name is trimmed first, so a name made only of spaces is rejected as well.
            if (roomName.isEmpty()) {
                Toast.makeText(context, context.getString(R.string.qsrcmm), Toast.LENGTH_SHORT).show();
                return;
            }
            // A new loading dialog is made on each click; either result event dismisses it.
            loadDialog = LoadingDialog.createLoadingDialog(context);
            loadDialog.show();
            // Sends the enum ordinal, so reordering the product-mode enum changes the number sent
            // and later stored with the room.
            remoteManager.createRoom(BleManager.getInstance().currProductBean.getCurrentProductMode().ordinal(), roomName);
        });
        // Leaving without a room also closes the connection.
        binding.closeBtn.setOnClickListener(view -> {
            remoteManager.closeConnect();
            dismiss();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus message) {
        // Any other socket event is ignored by this dialog.
        if (message.getEvent() == SocketEvent.SocketEvent_CreateSuccess) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            //保存房间记录
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "room-db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            new DaoMaster(db).newSession().getRoomBeanDao().insert(new RoomBean(null, remoteManager.getRoomId(), remoteManager.getRoomName(), remoteManager.getProduct()));

            Intent intent = new Intent(context, RemoteActivity.class);
            // Only the creating side sets this extra; JoinRoomDialog starts RemoteActivity without
            // it.
            intent.putExtra("isShowSharpDialog", true);
            context.startActivity(intent);
            dismiss();
        } else if (message.getEvent() == SocketEvent.SocketEvent_ReceiveError) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            // The dialog stays open, so the user can change the name and try again.
            Toast.makeText(context, context.getString(R.string.cjfjcw), Toast.LENGTH_SHORT).show();
        }
    }
}
