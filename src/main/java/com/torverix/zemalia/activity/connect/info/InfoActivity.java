/*
 * Builds the app info screen: it shows the installed app version and wires four buttons. Help and
 * feedback start their own activities directly. Privacy and service both start the shared web view
 * activity and pass a page address and a title as extras. onCreateView uses the binding field, so
 * it depends on getBindRootView having already inflated the layout.
 */
package com.torverix.zemalia.activity.connect.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityInfoBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;
import com.torverix.zemalia.activity.connect.help.HelpActivity;
import com.torverix.zemalia.activity.feedback.FeedbackActivity;
import com.torverix.zemalia.activity.web.WebViewActivity;

public class InfoActivity extends BaseBackActivity {
    private ActivityInfoBinding binding;


    @Override
    public View getBindRootView() {
        // Kept in a field because onCreateView reads the same binding later to fill in text and
        // attach click handlers.
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        // The version name comes from the running package, so it needs no update here when the app
        // version changes.
        binding.versionTxt.setText("App版本信息:"+AppUtils.getAppVersionName());

        binding.helpBtn.setOnClickListener(v -> startActivity(new Intent(this,HelpActivity.class)));
        binding.feedBtn.setOnClickListener(v -> startActivity(new Intent(this,FeedbackActivity.class)));
        binding.privacyBtn.setOnClickListener(v -> {
            Intent intent=new Intent(this,WebViewActivity.class);
            // Extras travel under the literal keys Web_url and Web_title, so renaming a key here
            // needs the same change wherever those keys are read.
            intent.putExtra("Web_url","https://www.app-vendor.example/html/app/privacy_zh.html");
            intent.putExtra("Web_title",getString(R.string.ysxy));
            startActivity(intent);
        });

        binding.serviceBtn.setOnClickListener(v -> {
            Intent intent=new Intent(this,WebViewActivity.class);
            intent.putExtra("Web_url","https://www.app-vendor.example/html/app/agreement_zh.html");
            intent.putExtra("Web_title",getString(R.string.fwtk));
            startActivity(intent);

        });
    }

    @Override
    public String getViewTitleStr() {
        return "更多信息";
    }
}
