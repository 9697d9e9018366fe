/*
 * Base for screens with a toolbar back button and a battery icon. onCreateView, called from
 * BaseActivity.onCreate, looks up battery_img, navi_title_txt and toolbar, so every subclass
 * layout must contain those ids. BLE state events from EventBus show or hide the battery icon and
 * hand received bytes to receiveData. The toolbar's navigation click and the system back key
 * follow one rule: customBackClick chooses between onBackBtnClick and finish.
 */
package com.torverix.zemalia.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torverix.sva.R;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleEventBus;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleStateEventsBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBackActivity extends BaseActivity {

    /**
     * Looked up in onCreateView and then updated by the BLE event handler.
     */
    private ImageView batteryImg;

    /**
     * 用户自定义返回按钮点击事件
     */
    public void onBackBtnClick() {

    }

    @Override
    public void initToolbar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .navigationBarColor(getNavigationBarColorRes())
                .init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventsBus event) {
        // The product's battery value becomes the image level, so the battery drawable must change
        // with its level.
        if (event.getMsgBus() == BleEventBus.BleEvent_BatteryChange) {//电量数据回调
            batteryImg.setVisibility(View.VISIBLE);
            batteryImg.setImageLevel(bleManager.currProductBean.getBattery());
        } else if (event.getMsgBus() == BleEventBus.BleEvent_ReceiveData) {//接收数据
            // Incoming BLE bytes are forwarded on the main thread; subclasses override receiveData
            // to parse them.
            receiveData(event.getReceiveByte());
        }else if(event.getMsgBus()==BleEventBus.BleEvent_DisConnect){
            // INVISIBLE rather than GONE, so the toolbar layout keeps its space.
            batteryImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 底部导航栏颜色
     */
    public int getNavigationBarColorRes() {
        // Subclasses return a colour resource id, which initToolbar reads once.
        return R.color.transparent;
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        batteryImg = findViewById(R.id.battery_img);
        TextView titleTxt = findViewById(R.id.navi_title_txt);
        Toolbar toolbar = findViewById(R.id.toolbar);

        titleTxt.setText(getViewTitleStr());
        // Same decision as onBackPressed, so the toolbar arrow and the back key behave alike.
        toolbar.setNavigationOnClickListener(v -> {
            if (customBackClick()) {
                onBackBtnClick();
            } else {
                finish();
            }
        });
        // When connected, only the level is set and visibility stays as the layout declares it;
        // otherwise the icon is hidden.
        if (bleManager.isBleConnected()) {
            batteryImg.setImageLevel(bleManager.currProductBean.getBattery());
        } else {
            batteryImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 自定义返回按钮点击 true 代表调用 onBackBtnClick() 进行点击，false 表示默认点击 本界面直接销毁
     */
    public boolean customBackClick() {
        // With the default false, both back paths simply finish the activity.
        return false;
    }

    /**
     * 返回界面标题
     */
    public abstract String getViewTitleStr();

    @Override
    public void onBackPressed() {
        if (customBackClick()) {
            onBackBtnClick();
        } else {
            finish();
        }
    }

    /**
     * Empty by default; called with each BleEvent_ReceiveData payload.
     */
    public void receiveData(byte[] value) {

    }
}
