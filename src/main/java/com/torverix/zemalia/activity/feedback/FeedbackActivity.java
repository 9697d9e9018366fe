/*
 * Sends a feedback form and reports whether it went through. A click checks the text fields, shows
 * a loading dialog, and posts product, content, email and an app/device info string as a form to
 * FEEDBACK_URL on an OkHttp background call. A network failure is handled on the UI thread
 * directly. A reply is instead posted to EventBus and arrives on the main thread in
 * busMessageEventBus, which dismisses the dialog and shows the outcome. loadDialog is the state
 * the click handler and both reply paths share.
 */
package com.torverix.zemalia.activity.feedback;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityFeedbackBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;
import com.torverix.zemalia.tools.SystemTools;
import com.torverix.zemalia.views.LoadingDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseBackActivity {

    private ActivityFeedbackBinding binding;
    /**
     * Read from a JVM system property when it is set, otherwise the built-in default;
     * busMessageEventBus compares reply URLs against this same string.
     */
    private final String FEEDBACK_URL = System.getProperty("zemalia.feedback.url", "https://www.app.example/feedback");
    private Dialog loadDialog;

    @Override
    public View getBindRootView() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // 发送按钮
        binding.submitButton.setOnClickListener(v -> {
            // 检查输入是否完整
            String product = binding.productEdit.getText().toString();
            String content = binding.contentEdit.getText().toString();
            String email = binding.emailEdit.getText().toString();
            SystemTools.hideSoftKeyboard(this);

            // Content and email are required, but product is sent even when empty. Both checks run
            // before the dialog is created, so a rejected form leaves nothing to dismiss.
            if (content.isEmpty()) {
                Toast.makeText(this, getString(R.string.qsrndwt), Toast.LENGTH_SHORT).show();
                return;
            }
            if (email.isEmpty()) {
                Toast.makeText(this, getString(R.string.qsrndyx), Toast.LENGTH_SHORT).show();
                return;
            }
            loadDialog = LoadingDialog.createLoadingDialog(this);
            loadDialog.show();
            // 附加数据
            StringBuilder info = new StringBuilder();
            info.append("Phone OS:Android").append("      ");
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            // All version and device fields sit inside the try. If the package lookup fails, info
            // holds only the OS label and its spacer, and the device fields are skipped as well.
            try {
                packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
                String version = packageInfo.versionName == null ? "null" : packageInfo.versionName;
                String versionCode = String.valueOf(packageInfo.versionCode);
                info.append("versionName:").append(version).append("      ");
                info.append("versionCode:").append(versionCode).append("      ");

                info.append("deviceMode:").append(DeviceUtils.getModel()).append("        ");
                info.append("sdkVersion:").append(DeviceUtils.getSDKVersionName()).append("       ");
                info.append("manufacturer:").append(DeviceUtils.getManufacturer());

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // 创建OkHttpClient
            OkHttpClient client = new OkHttpClient();
            // 使用FormBody.Builder构建请求正文
            FormBody requestBody = new FormBody.Builder()
                    .add("product", product)
                    .add("content", content)
                    .add("email", email)
                    .add("info", info.toString())
                    .build();

            // 创建请求
            Request request = new Request.Builder()
                    .url(FEEDBACK_URL)
                    .post(requestBody)
                    .build();
            //发起请求
            Call call = client.newCall(request);

            // enqueue runs the call off the main thread, and both callbacks fire on an OkHttp
            // worker thread, hence runOnUiThread on the failure path.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //连接失败
                    runOnUiThread(() -> {
                        if (loadDialog != null && loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }
                        Toast.makeText(FeedbackActivity.this, getString(R.string.tjsb), Toast.LENGTH_LONG).show();
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //连接成功
                    EventBus.getDefault().post(response);
                    // Closed right after posting; the MAIN-mode subscriber reads only the status
                    // code and request URL, which do not depend on the body.
                    response.close();
                }

            });
        });
    }

    @Override
    public String getViewTitleStr() {
        return getString(R.string.lxwm);
    }


    /**
     * Receives every Response posted on the default bus, on the main thread; the URL check keeps
     * replies to other requests from touching this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(Response response) {
        if (response.request().url().toString().contentEquals(FEEDBACK_URL)) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            // Only a 200 reply thanks the user and clears all three fields; any other status is a
            // failed submit and keeps them.
            if (response.code() == 200) {
                Toast.makeText(this, getString(R.string.gxfk), Toast.LENGTH_LONG).show();
                binding.productEdit.setText("");
                binding.contentEdit.setText("");
                binding.emailEdit.setText("");

            } else {
                Toast.makeText(this, getString(R.string.tjsb), Toast.LENGTH_LONG).show();
            }
        }
    }
}
