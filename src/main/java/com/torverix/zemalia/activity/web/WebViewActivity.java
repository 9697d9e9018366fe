/*
 * Opens a page in an in-app WebView with JavaScript turned on. The URL and the title both come
 * from the launching intent: the URL is read when the view is created, and the title whenever it
 * is asked for.
 */
package com.torverix.zemalia.activity.web;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torverix.sva.databinding.ActivityWebviewBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;

/**
 * Shows the page named by the "Web_url" extra under the title from "Web_title".
 */
public class WebViewActivity extends BaseBackActivity {
    private ActivityWebviewBinding binding;

    @Override
    public View getBindRootView() {
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // JavaScript is enabled before the client is set and before the page loads, so it applies
        // to the first page.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Returning the default result lets the WebView load every link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate is invalid
                handler.cancel();
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("Web_url"));
    }

    @Override
    public String getViewTitleStr() {
        return getIntent().getStringExtra("Web_title");
    }
}
