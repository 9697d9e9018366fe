/*
 * Displays an invite code and shares the room through a chooser. The screen shows showCode while
 * the shared text carries roomId, so the two can differ in format.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.torverix.sva.R;
import com.torverix.sva.databinding.DialogRemoteSharpBinding;
import com.torverix.zemalia.activity.base.BaseDialog;

/**
 * 分享房间: shows the invite code ("123 456 789") and shares it through the system share sheet.
 */
public class RemoteSharpDialog extends BaseDialog {

    private DialogRemoteSharpBinding binding;
    private final String showCode;
    private final String roomId;

    public RemoteSharpDialog(@NonNull Context context, String showCode, String roomId) {
        super(context);
        this.showCode = showCode;
        this.roomId = roomId;
    }

    @Override
    public View getBindRootView() {
        binding = DialogRemoteSharpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        binding.roomTxt.setText(showCode);
        binding.shareButton.setOnClickListener(view -> {
            // Each tap builds a fresh ACTION_SEND intent of type text/plain and lets the user pick
            // the target app.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is the yqm string, a colon and a space, then roomId; the chooser is
            // titled with the fxfjid string.
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.yqm) + ": " + roomId);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.fxfjid)));
        });
        binding.closeBtn.setOnClickListener(view -> dismiss());
    }
}
