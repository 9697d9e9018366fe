/*
 * Builds nine feedback buttons and sends the chosen one to the room. The view at index i shows
 * EMOJIS[i] above the text of WORDS[i], and a tap sends that pair and then closes the dialog.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torverix.sva.R;
import com.torverix.sva.databinding.DialogSendFeedbackBinding;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;

/**
 * 发送感受: nine emoji with a word each. A tap sends "isEmoji:<word>-<emoji>" to the room as a
 * non-control message; the other side shows it in a HUD.
 */
public class RemoteFeedbackDialog extends BaseDialog {

    /**
     * EMOJIS, WORDS and the nine views in onCreateView are matched by index, so all three must
     * keep the same length and order.
     */
    private static final String[] EMOJIS = {"😍", "🔥", "👍", "⚡", "🌸", "😵", "❤", "😘", "🔁"};
    private static final int[] WORDS = {R.string.hsf, R.string.tsl, R.string.tql, R.string.kyd, R.string.qyd,
            R.string.sbl, R.string.an, R.string.xn, R.string.zl};

    private DialogSendFeedbackBinding binding;

    public RemoteFeedbackDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        binding = DialogSendFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        TextView[] emojiViews = {binding.emoji1, binding.emoji2, binding.emoji3, binding.emoji4, binding.emoji5,
                binding.emoji6, binding.emoji7, binding.emoji8, binding.emoji9};
        for (int i = 0; i < emojiViews.length; i++) {
            String emoji = EMOJIS[i];
            // The word is resolved once here, in the current locale, and captured by the listener;
            // a tap on the first view sends "isEmoji:" followed by the hsf text, then "-😍".
            String word = context.getString(WORDS[i]);
            emojiViews[i].setText(emoji + "\n" + word);
            emojiViews[i].setOnClickListener(view -> {
                RemoteManager.getInstance().sendDataToRoom("isEmoji:" + word + "-" + emoji, false);
                dismiss();
            });
        }
        binding.closeBtn.setOnClickListener(view -> dismiss());
    }
}
