/*
 * Shows the privacy terms page in a WebView inside a dialog that cannot be cancelled, so the user
 * must choose. Accepting writes a flag to the "setting" SharedPreferences and closes the dialog.
 * Rejecting asks for confirmation and then ends the process. Pages with SSL certificate errors are
 * cancelled rather than loaded.
 */
package com.torverix.zemalia.activity.connect.dialog;

import android.content.Context;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lxj.xpopup.XPopup;
import com.torverix.sva.databinding.DialogPrivateBinding;
import com.torverix.zemalia.activity.base.BaseDialog;

public class PrivateDialog extends BaseDialog {

    private DialogPrivateBinding binding;

    public PrivateDialog(Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        binding = DialogPrivateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Delegating to the default keeps link navigation inside this WebView instead of
                // handing links to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate is invalid
                handler.cancel();
            }
        });
        binding.webView.loadUrl("https://www.vendor-app.example/html/zemalia/privacy_zh.html");
        binding.webView.requestFocus();
        // With both flags false, back press and outside taps cannot close the dialog; only the two
        // buttons can lead out of it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding.dialogOk.setOnClickListener(v -> {
            // Stores isFirst=true under "setting" as the acceptance record; apply() writes
            // asynchronously, so the dialog closes without waiting for the disk write.
            context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).apply();
            dismiss();
        });
        // In the confirm popup the confirm action runs System.exit(0). The cancel action is null,
        // so cancelling only closes the popup and leaves the privacy dialog showing.
        binding.dialogReject.setOnClickListener(v -> new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asConfirm("提示", "您拒绝隐私条款，点击确认将退出应用程序。", "取消", "确认", () -> System.exit(0), null, false)
                .show());
    }

    @Override
    public boolean isDarkFont() {
        return true;
    }

}
