/*
 * Joins a remote room in two steps. Clicking join cleans the typed code, shows a loading dialog
 * and calls RemoteManager.joinRoom. The reply arrives as a SocketEventBus on the main thread.
 * Success opens RemoteActivity and closes the dialog; an error code is turned into a toast, and
 * the dialog stays open.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torverix.sva.R;
import com.torverix.sva.databinding.DialogRemoteJoinBinding;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.remote.RemoteActivity;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.views.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加入房间: joins the room whose invite code is typed in (spaces are dropped, so "123 456 789"
 * works too) and opens RemoteActivity.
 */
public class JoinRoomDialog extends BaseDialog {

    private DialogRemoteJoinBinding binding;
    private Dialog loadDialog;
    private final RemoteManager remoteManager = RemoteManager.getInstance();

    public JoinRoomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        binding = DialogRemoteJoinBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        // Back key and outside taps are off, so only join or close can end the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.joinBtn.setOnClickListener(view -> {
            // Only the space character is removed; tabs or other characters stay in the code sent.
            String roomId = binding.inputView.getText().toString().replace(" ", "");
            // An empty code is ignored with no message, so nothing is sent and no loading dialog
            // appears.
            if (roomId.isEmpty()) {
                return;
            }
            loadDialog = LoadingDialog.createLoadingDialog(context);
            loadDialog.show();
            remoteManager.joinRoom(roomId);
        });
        binding.closeBtn.setOnClickListener(view -> {
            // Closing without joining also closes the socket connection.
            remoteManager.closeConnect();
            dismiss();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus message) {
        // Unlike creating, joining stores no room record in "room-db".
        if (message.getEvent() == SocketEvent.SocketEvent_JoinSuccess) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            Intent intent = new Intent(context, RemoteActivity.class);
            context.startActivity(intent);
            dismiss();
        } else if (message.getEvent() == SocketEvent.SocketEvent_ReceiveError) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            // 2 参数错误, 3 房间不存在, 4 房间不允许加入, 6 没有操作权限
            int textId;
            // Each known server error code gets its own message. Codes not listed here, such as 5,
            // get the general connection error text.
            switch (message.getErrorCode()) {
                case 2:
                    textId = R.string.cscw;
                    break;
                case 3:
                    textId = R.string.fjbcz;
                    break;
                case 4:
                    textId = R.string.fjbyxjr;
                    break;
                case 6:
                    textId = R.string.nmyczqx;
                    break;
                default:
                    textId = R.string.ycljcc;
                    break;
            }
            Toast.makeText(context, context.getString(textId), Toast.LENGTH_SHORT).show();
        }
    }
}
