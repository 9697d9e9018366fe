/*
 * Builds a spinner dialog from the loading layout and style; the caller must show and dismiss it.
 */
package com.torverix.zemalia.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.torverix.sva.R;
import com.torverix.sva.databinding.LoadingViewBinding;

public class LoadingDialog {

    /** A cancellable spinner dialog. */
    public static Dialog createLoadingDialog(Context context) {
        LoadingViewBinding binding = LoadingViewBinding.inflate(LayoutInflater.from(context));
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(binding.getRoot());
        // Cancellable, so the back key closes it; callers cannot rely on it staying up until they
        // dismiss it.
        dialog.setCancelable(true);
        return dialog;
    }
}
