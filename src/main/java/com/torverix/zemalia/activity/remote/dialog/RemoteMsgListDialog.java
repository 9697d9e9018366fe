/*
 * Shows the remote room's chat history and lets the user send text messages. The message list
 * belongs to the caller: sending appends a CHAT_SEND bean to it, while an incoming CHAT_RECEIVE
 * event only refreshes and scrolls without adding the bean, so a received message appears only if
 * the shared list already holds it. The inner adapter reads that list directly for the count, the
 * view type and the text. getBindRootView has to run before onCreateView, which uses the binding
 * it sets.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torverix.sva.R;
import com.torverix.sva.databinding.DialogSendMsgBinding;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.remote.bean.MsgBean;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteMsgListDialog extends BaseDialog {

    private DialogSendMsgBinding binding;
    private RemoteMsgListAdapter adapter;
    /**
     * The caller's list itself is stored here, not a copy, so items added here are visible to the
     * caller and items the caller adds show up after a refresh.
     */
    private final ArrayList<MsgBean> msgBeans;
    private final RemoteManager remoteManager;

    public RemoteMsgListDialog(@NonNull Context context, ArrayList<MsgBean> msgList) {
        super(context);
        this.msgBeans = msgList;
        remoteManager = RemoteManager.getInstance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MsgBean message) {
        // Only received chat reacts here and other MsgBean types are ignored. The adapter must
        // already exist, which means onCreateView has run.
        if (message.msgType == MsgBean.MsgType.CHAT_RECEIVE) {
            adapter.notifyDataSetChanged();
            // The view scrolls to the last index. With 5 messages that is position 4.
            binding.listView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * This is for callers that changed the shared list from outside and need the rows redrawn.
     */
    public void refreshListAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View getBindRootView() {
        binding = DialogSendMsgBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        binding.listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RemoteMsgListAdapter();
        binding.listView.setAdapter(adapter);
        // Steps run in order: append locally, redraw, send to the room, scroll to the new last
        // row, clear the input, hide the keyboard. Empty text does nothing, but whitespace-only
        // text is not empty and is sent.
        binding.sendBtn.setOnClickListener(view -> {
            String msg = binding.sendEdit.getText().toString();
            if (!msg.isEmpty()) {
                MsgBean msgBean = new MsgBean(MsgBean.MsgType.CHAT_SEND, msg);
                msgBeans.add(msgBean);
                adapter.notifyDataSetChanged();
                remoteManager.sendDataToRoom(msg, false);
                binding.listView.scrollToPosition(adapter.getItemCount() - 1);
                binding.sendEdit.setText("");

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus is null when no view in the dialog has focus, and there is then
                // no window token to hide the keyboard from.
                if (imm != null && this.getCurrentFocus() != null) {
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
            }
        });
        binding.closeBtn.setOnClickListener(view -> {
            dismiss();
        });
    }

    private class RemoteMsgListAdapter extends RecyclerView.Adapter<RemoteMsgListAdapter.ViewHolder> {

        private static final int TYPE_ITEM_LEFT = 1; //左侧消息
        private static final int TYPE_ITEM_RIGHT = 2; //右侧消息

        /**
         * Received messages use the left layout and every other type uses the right one.
         */
        @Override
        public int getItemViewType(int position) {
            MsgBean msgBean = msgBeans.get(position);
            if (msgBean.msgType == MsgBean.MsgType.CHAT_RECEIVE) {
                return TYPE_ITEM_LEFT;
            } else {
                return TYPE_ITEM_RIGHT;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // i is the view type returned by getItemViewType, not a position.
            if (i == TYPE_ITEM_LEFT) {
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_remote_msg_left, viewGroup, false));
            } else {
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_remote_msg_right, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            MsgBean msgBean = msgBeans.get(i);
            viewHolder.msgTxt.setText(msgBean.content);
        }

        @Override
        public int getItemCount() {
            return msgBeans.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            public TextView msgTxt;

            public ViewHolder(@NonNull View view) {
                super(view);
                // Both layouts are bound through this same id, so the right-hand layout needs a
                // TextView with msg_left_text too, or msgTxt would be null when text is set.
                msgTxt = view.findViewById(R.id.msg_left_text);
            }
        }
    }
}
