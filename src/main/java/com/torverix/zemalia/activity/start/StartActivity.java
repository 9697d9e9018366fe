/*
 * Splash screen that keeps the display on and hides the system bars. It opens ConnectActivity
 * after 1500 ms and then finishes. Back press and onDestroy both clear the pending launch.
 */
package com.torverix.zemalia.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torverix.sva.R;
import com.torverix.zemalia.activity.connect.ConnectActivity;

public class StartActivity extends AppCompatActivity {

    private Handler welcomeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_start);
        // Drops the window background so that only the layout is drawn.
        getWindow().setBackgroundDrawable(null);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        welcomeHandler = new Handler();
        welcomeHandler.postDelayed(() -> {
            startActivity(new Intent(StartActivity.this, ConnectActivity.class));
            finish();
        }, 1500);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling finishes this activity, but the delayed launch would still
        // fire unless it is removed here.
        welcomeHandler.removeCallbacksAndMessages(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers every other way the activity goes away before the 1500 ms delay ends.
        welcomeHandler.removeCallbacksAndMessages(null);
    }
}
