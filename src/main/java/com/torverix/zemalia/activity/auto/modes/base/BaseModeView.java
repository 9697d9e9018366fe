/*
 * Base for mode panels that ties EventBus registration and two hooks to the window lifecycle. On
 * attach it registers, fetches RemoteManager in remote mode, then calls onInitViews. On detach it
 * unregisters, then calls onDestroyView. Every RemoteData event is passed to setRemoteData, which
 * does nothing unless a subclass overrides it.
 */
package com.torverix.zemalia.activity.auto.modes.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.remote.RemoteData;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseModeView extends LinearLayout {
    public BleManager bleManager;
    /**
     * Stays null unless the view was attached while remote mode was on.
     */
    public RemoteManager remoteManager;
    public boolean isSubProductMode;
    public BaseModeView(Context context) {
        super(context);
        bleManager = BleManager.getInstance();
    }

    public BaseModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bleManager = BleManager.getInstance();
    }

    public BaseModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bleManager = BleManager.getInstance();
    }
    //用于二级界面 取值
    public void setSubProductMode(boolean subProductMode){
        isSubProductMode = subProductMode;
    }

    @Override
    protected void onAttachedToWindow() {
        // The isRegistered check avoids a second registration on repeated attaches, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (BaseApplication.isRemoteMode) {
            remoteManager = RemoteManager.getInstance();
        }
        // Runs after registration on every attach, so onInitViews runs again each time the view is
        // reattached.
        onInitViews();
        super.onAttachedToWindow();
    }

    //窗口被销毁
    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        onDestroyView();
        super.onDetachedFromWindow();
    }

    //初始化界面
    public void onInitViews() {

    }

    public void onDestroyView() {

    }

    public void setRemoteData(byte[] bytes) {

    }

    //接收到远程房间发送的总线消息推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(RemoteData data) {
        setRemoteData(data.getBytes());
    }
}
