/*
 * Dialog that inflates its hint layout and dismisses itself when the close button is tapped.
 */
package com.torverix.zemalia.activity.game;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.torverix.sva.databinding.DialogWebGameHintBinding;

public class WebGameHintDialog extends Dialog {

    public WebGameHintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogWebGameHintBinding binding = DialogWebGameHintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeBtn.setOnClickListener(view -> dismiss());

        Window dialogWindow = getWindow();
        // getWindow can return null, so the wrap-content sizing is applied only when a window
        // exists; this sizing lets the dialog shrink to its layout instead of the default window
        // width.
        if (null != dialogWindow) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
