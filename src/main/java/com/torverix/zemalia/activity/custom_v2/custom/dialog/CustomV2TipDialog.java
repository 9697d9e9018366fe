/*
 * Shows a centred informational popup that returns no result: its close and OK buttons both only
 * dismiss it. Its content is inflated into the XPopup center container, and its width is capped at
 * 92 percent of the app width.
 */
package com.torverix.zemalia.activity.custom_v2.custom.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.torverix.sva.databinding.CustomV2TipDialogBinding;

/**
 * <b>Package:</b> com.torverix.zemalia.activity.custom_v2.custom.dialog <br>
 */
public class CustomV2TipDialog extends CenterPopupView {

    private CustomV2TipDialogBinding binding;

    public CustomV2TipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        // Inflated without attaching, so the root keeps layout params from the container that can
        // be recentred before it is added.
        binding = CustomV2TipDialogBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), layoutParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.closeBtn.setOnClickListener(v -> dismiss());
        binding.okButton.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected int getMaxWidth() {
        // Measured against the app width rather than the screen width; an app width of 1000 pixels
        // gives 920 pixels.
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.92f);
    }
}
