/*
 * Shows a help page in a web view. The binding is inflated when the base class asks for the root
 * view, and the page is loaded once the view is created.
 */
package com.torverix.zemalia.activity.remote.help;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torverix.sva.databinding.ActivityAboutBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;

public class RemoteHelpActivity extends BaseBackActivity {
    private ActivityAboutBinding binding;

    @Override
    public View getBindRootView() {
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Both overrides only forward to the default WebViewClient handling. Installing a client
        // at all keeps clicked links loading inside this web view instead of handing them to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        binding.webView.loadUrl("https://www.help-portal.example/html/remote/remote_help_zh.html");
    }

    @Override
    public String getViewTitleStr() {
        return "";
    }
}
