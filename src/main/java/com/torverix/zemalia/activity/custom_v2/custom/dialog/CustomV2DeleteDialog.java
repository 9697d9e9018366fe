/*
 * Shows a centred popup that asks the user to confirm deleting one saved creation, built on the
 * XPopup center-popup base. The bean and the callback are fixed at construction. Confirming hands
 * that bean to the callback and then closes the popup, while cancelling only closes it. The popup
 * is capped at nine tenths of the screen width.
 */
package com.torverix.zemalia.activity.custom_v2.custom.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.torverix.sva.databinding.CustomV2DeleteDialogBinding;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CustomV2MyCreateBean;

/**
 * <b>Package:</b> com.torverix.zemalia.activity.custom_v2.custom.dialog <br>
 */
public class CustomV2DeleteDialog extends CenterPopupView {

    /**
     * Receives the bean given at construction when the user confirms; the dialog itself deletes
     * nothing.
     */
    public interface OnDeleteClickListener {
        void onDelete(CustomV2MyCreateBean createBean);
    }

    private final CustomV2MyCreateBean createBean;
    private final OnDeleteClickListener onDeleteClickListener;
    private CustomV2DeleteDialogBinding binding;

    public CustomV2DeleteDialog(@NonNull Context context, CustomV2MyCreateBean createBean, OnDeleteClickListener onDeleteClickListener) {
        super(context);
        this.createBean = createBean;
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    protected void addInnerContent() {
        // Inflated with the container as parent but not attached, so the root gets FrameLayout
        // params that the next lines can cast and recentre before adding it.
        binding = CustomV2DeleteDialogBinding.inflate(LayoutInflater.from(getContext()), centerPopupContainer, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        centerPopupContainer.addView(binding.getRoot(), layoutParams);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding.okButton.setOnClickListener(v -> {
            // A null listener is allowed; the dialog still closes.
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDelete(createBean);
            }
            dismiss();
        });

        binding.cancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getMaxWidth() {
        // For example, a 1080-pixel-wide screen gives a cap of 972 pixels.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.9f);
    }
}
