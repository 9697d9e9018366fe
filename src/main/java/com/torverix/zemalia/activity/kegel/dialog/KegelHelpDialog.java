package com.torverix.zemalia.activity.kegel.dialog;

import android.content.Context;
import android.view.View;

import com.torverix.sva.databinding.DialogKegelHelpBinding;
import com.torverix.zemalia.activity.base.BaseDialog;

/**
 * How kegel training works: a local page in a WebView, closed by its close button.
 */
public class KegelHelpDialog extends BaseDialog {

    private DialogKegelHelpBinding binding;

    public KegelHelpDialog(Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        binding = DialogKegelHelpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        binding.kegelCloseBtn.setOnClickListener(v -> dismiss());
        binding.webView.loadUrl("file:///android_asset/kegel/help.html");
    }
}
