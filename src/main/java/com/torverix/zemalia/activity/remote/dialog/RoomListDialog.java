/*
 * Lists rooms saved in the greenDAO database "room-db" and lets the user reopen or delete one, or
 * go to create, join, help or close. Reopening shows a loading dialog and calls recoverRoom. The
 * outcome comes back as a SocketEventBus event: success opens RemoteActivity and dismisses this
 * dialog, while an error hides the loader and shows a toast. roomBeans is the in-memory copy the
 * adapter reads, and deletions update both it and the DAO. The helper opened in onCreateView is
 * closed in onDialogDismiss.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.torverix.sva.R;
import com.torverix.sva.databinding.DialogRoomListBinding;
import com.torverix.sva.databinding.ItemRoomListBinding;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.custom.bean.DaoSession;
import com.torverix.zemalia.activity.remote.RemoteActivity;
import com.torverix.zemalia.activity.remote.bean.RoomBean;
import com.torverix.zemalia.activity.remote.bean.RoomBeanDao;
import com.torverix.zemalia.activity.remote.help.RemoteHelpActivity;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.views.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomListDialog extends BaseDialog {

    private DialogRoomListBinding binding;
    private Dialog loadDialog;
    /**
     * This list is filled from the database in onCreateView and shrinks when a row is deleted.
     */
    private final ArrayList<RoomBean> roomBeans = new ArrayList<>();
    private RoomBeanDao roomBeanDao;
    private DaoMaster.DevOpenHelper helper;
    private final RemoteManager remoteManager = RemoteManager.getInstance();
    private final boolean darkFont;

    public RoomListDialog(@NonNull Context context, boolean darkFont) {
        super(context);
        this.darkFont = darkFont;
    }

    @Override
    public boolean isDarkFont() {
        return darkFont;
    }

    @Override
    public View getBindRootView() {
        binding = DialogRoomListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        //创建数据库
        helper = new DaoMaster.DevOpenHelper(context, "room-db", null);
        // DevOpenHelper creates the database and its tables on first open.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        roomBeanDao = daoSession.getRoomBeanDao();
        roomBeans.addAll(roomBeanDao.loadAll());

        // Back presses and outside taps do nothing, so the buttons are the only way to leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ListAdapter listAdapter = new ListAdapter();
        binding.roomListView.setAdapter(listAdapter);
        binding.roomListView.setOnItemClickListener((parent, view, position, id) -> {
            RoomBean roomBean = roomBeans.get(position);
            BleManager bleManager = BleManager.getInstance();
            // The room is reopened straight away when no BLE device is connected, when there is no
            // current product, or when the product mode's ordinal equals the room's stored
            // product. For example, with mode ordinal 2 and a room product of 1, a confirmation
            // popup appears first.
            if (!bleManager.isBleConnected()
                    || bleManager.currProductBean == null
                    || bleManager.currProductBean.getCurrentProductMode().ordinal() == roomBean.getProduct()) {
                loadDialog = LoadingDialog.createLoadingDialog(context);
                loadDialog.show();
                remoteManager.recoverRoom(roomBean.getRoomCode(), roomBean.getRoomName(), roomBean.getProduct());
            } else {
                //不一致时的处理
                new XPopup.Builder(context)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .asConfirm(context.getString(R.string.ts), context.getString(R.string.sqfjbdcp),
                                context.getString(R.string.qx), context.getString(R.string.qr),
                                () -> {
                                    // Confirming runs the same recovery as the direct path, and
                                    // cancelling does nothing.
                                    loadDialog = LoadingDialog.createLoadingDialog(context);
                                    loadDialog.show();
                                    remoteManager.recoverRoom(roomBean.getRoomCode(), roomBean.getRoomName(), roomBean.getProduct());
                                }, () -> {
                                }, false).show();
            }
        });
        binding.createButton.setOnClickListener(clickListener);
        binding.joinButton.setOnClickListener(clickListener);
        binding.helpBtn.setOnClickListener(clickListener);
        binding.closeBtn.setOnClickListener(clickListener);
    }

    @Override
    public void onDialogDismiss() {
        helper.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus message) {
        // These are two independent checks. Events other than recover success and receive error
        // are ignored.
        if (message.getEvent() == SocketEvent.SocketEvent_RecoverSuccess) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            // The loader is closed first, then RemoteActivity is started before this dialog
            // dismisses itself.
            Intent intent = new Intent(context, RemoteActivity.class);
            context.startActivity(intent);
            dismiss();
        }
        if (message.getEvent() == SocketEvent.SocketEvent_ReceiveError) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            Toast.makeText(context, context.getString(R.string.ycljcc), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One listener serves all four buttons and dispatches on the view id. It is built as a field,
     * so it exists before onCreateView attaches it.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.create_button) {
                // Creating a room needs a connected BLE device, but joining does not.
                if (!BleManager.getInstance().isBleConnected()) {
                    Toast.makeText(context, context.getString(R.string.cjfjzq), Toast.LENGTH_SHORT).show();
                    return;
                }
                new CreateRoomDialog(context).show();
                dismiss();
            } else if (id == R.id.join_button) {
                new JoinRoomDialog(context).show();
                dismiss();
            } else if (id == R.id.help_btn) {
                Intent intent = new Intent(context, RemoteHelpActivity.class);
                context.startActivity(intent);
            } else if (id == R.id.close_btn) {
                // Closing tears down the remote connection as well as the dialog.
                remoteManager.closeConnect();
                dismiss();
            }
        }
    };

    public class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return roomBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return roomBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change after a delete.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemRoomListBinding roomItemBinding;
            View view;
            // A recycled row carries its binding in the tag, so it is not inflated again.
            if (convertView == null) {
                roomItemBinding = ItemRoomListBinding.inflate(LayoutInflater.from(context));
                view = roomItemBinding.getRoot();
                view.setTag(roomItemBinding);
            } else {
                view = convertView;
                roomItemBinding = (ItemRoomListBinding) convertView.getTag();
            }

            RoomBean roomBean = roomBeans.get(position);
            roomItemBinding.roomName.setText(context.getString(R.string.fjmc) + ": " + roomBean.getRoomName());
            // The code is spaced into groups of three. "123456789" becomes "123 456789" and then
            // "123 456 789". The second insert needs a code of at least six characters, since
            // StringBuilder.insert throws when the offset is past the end.
            StringBuilder stringBuilder = new StringBuilder(roomBean.getRoomCode());
            stringBuilder.insert(3, " ");
            stringBuilder.insert(7, " ");
            roomItemBinding.roomCode.setText(context.getString(R.string.yqm) + ": " + stringBuilder);

            // The listener is set again on every bind so it captures this row's bean even in a
            // recycled view. The bean is removed from the list and the database, then the rows are
            // redrawn.
            roomItemBinding.roomDelete.setOnClickListener(view1 -> {
                roomBeans.remove(roomBean);
                roomBeanDao.delete(roomBean);
                notifyDataSetChanged();
            });
            return view;
        }
    }
}
