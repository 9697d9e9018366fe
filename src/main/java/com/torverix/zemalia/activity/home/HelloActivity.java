/*
 * Home screen within the menu activity framework. Its buttons open the menu, the info screen, or
 * an external web page in WebViewActivity, or start a remote connection through RemoteManager.
 */
package com.torverix.zemalia.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torverix.sva.databinding.ViewContentHelloBinding;
import com.torverix.zemalia.activity.base.BaseMenuActivity;
import com.torverix.zemalia.activity.connect.info.InfoActivity;
import com.torverix.zemalia.activity.home.adapter.MenuBean;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.web.WebViewActivity;
import com.torverix.zemalia.views.LoadingDialog;

public class HelloActivity extends BaseMenuActivity {

    private ViewContentHelloBinding binding;

    @Override
    public MenuBean.TypeMode getCurrType() {
        // Identifies this screen as the HELLO_MODE entry to the base menu activity.
        return MenuBean.TypeMode.HELLO_MODE;
    }

    @Override
    public View getContentBindView() {
        binding = ViewContentHelloBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // helloPlay uses the inherited openMenu rather than starting another activity.
        binding.helloPlay.setOnClickListener(view -> openMenu());
        binding.helloAbout.setOnClickListener(view -> startActivity(new Intent(HelloActivity.this, InfoActivity.class)));
        binding.helloWeibo.setOnClickListener(view -> {
            Intent intent = new Intent(HelloActivity.this, WebViewActivity.class);
            intent.putExtra("Web_url", "https://weibo.com/sample_brand");
            intent.putExtra("Web_title", "");
            startActivity(intent);
        });
        binding.helloRemote.setOnClickListener(view -> {
            // Any running BLE scan is stopped before the remote connection begins. A loading
            // dialog is stored in the inherited loadingDialog field and shown while RemoteManager
            // opens the connection.
            if (bleManager.isScanningBLE) {
                bleManager.stopScanBluetooth();
            }
            loadingDialog = LoadingDialog.createLoadingDialog(this);
            loadingDialog.show();
            RemoteManager.getInstance().openConnect();
        });
    }

    @Override
    public String getViewTitleStr() {
        return "";
    }

}
