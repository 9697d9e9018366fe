package com.torverix.zemalia.activity.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.torverix.sva.databinding.ActivityWebGameBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;

/**
 * The H5 games page in an H5WebView, with the hint dialog shown on entry. No game address is
 * known, so it shows a local placeholder page.
 */
public class H5GameActivity extends BaseBackActivity {

    public static final String GAME_URL = "file:///android_asset/h5game/index.html";

    private ActivityWebGameBinding binding;

    @Override
    public View getBindRootView() {
        binding = ActivityWebGameBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(GAME_URL);
        new WebGameHintDialog(this).show();
    }

    @Override
    public String getViewTitleStr() {
        return "网页游戏";
    }

    @Override
    protected void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }
}
