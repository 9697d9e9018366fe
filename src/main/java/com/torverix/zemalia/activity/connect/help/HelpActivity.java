/*
 * A back-navigable screen titled with a fixed help title that loads the connection help page into
 * a WebView. Links open inside the same WebView, and any SSL certificate error cancels the load,
 * so an invalid certificate leaves the page blank.
 */
package com.torverix.zemalia.activity.connect.help;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torverix.sva.databinding.ActivityHelpBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;

public class HelpActivity extends BaseBackActivity {
    private ActivityHelpBinding binding;

    @Override
    public View getBindRootView() {
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The base setup runs before the WebView is configured, so the client is in place before
        // loadUrl starts navigation.
        super.onCreateView(savedInstanceState);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Returning the default result keeps link taps inside this WebView rather than
                // opening another app.
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate is invalid
                handler.cancel();
            }
        });
        // Loaded once per onCreateView; nothing here caches the page or shows an offline fallback.
        binding.webView.loadUrl("https://www.vendor-app.example/html/zemalia/connect_help_zh.html");
    }

    @Override
    public String getViewTitleStr() {
        // The base activity uses this fixed string as the screen title.
        return "使用说明";
    }

}
