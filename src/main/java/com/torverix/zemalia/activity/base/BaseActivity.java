/*
 * Base for activities. onCreate keeps the screen on, runs the onCreateBefore hook before the
 * framework's onCreate, then sets the subclass's root view and registers with EventBus. After that
 * it fetches the shared BleManager and calls onCreateView and then initToolbar, in that order.
 * onDestroy unregisters from EventBus. The empty Float subscriber gives the class a @Subscribe
 * method, which EventBus requires before register will accept it.
 */
package com.torverix.zemalia.activity.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torverix.zemalia.activity.connect.ble.BleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public BleManager bleManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Runs before super.onCreate and before any content view exists, so it suits window or
        // theme setup but not view lookups.
        onCreateBefore();
        super.onCreate(savedInstanceState);
        setContentView(getBindRootView());
        // Guarded because EventBus throws if the same object registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Assigned before onCreateView so subclasses can use bleManager there, as BaseBackActivity
        // does.
        bleManager = BleManager.getInstance();

        onCreateView(savedInstanceState);

        //初始化标题栏
        initToolbar();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps this symmetric with onCreate and avoids a warning when nothing was
        // registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化 Toolbar 方法
     */
    public abstract void initToolbar();

    /**
     * 绑定要显示的页面布局
     */
    public abstract View getBindRootView();

    /**
     * 用户在 onCreate 之前的自定义操作
     */
    public void onCreateBefore() {

    }

    /**
     * 用户自定义 onCreate 的主体操作内容
     */
    public abstract void onCreateView(@Nullable Bundle savedInstanceState);

    //类似与接受广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(Float event) {

    }

}
