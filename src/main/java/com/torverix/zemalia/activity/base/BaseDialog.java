/*
 * Base for dialogs with a transparent window, half dimming, and 90% of the screen width. The
 * constructor sets up the window; onCreate binds the subclass view, installs the show and dismiss
 * listeners, then calls onCreateView. EventBus registration lasts only while the dialog is shown:
 * the show listener registers and the dismiss listener unregisters. Each listener also re-applies
 * the host activity's immersive bar settings before calling onDialogShow or onDialogDismiss.
 */
package com.torverix.zemalia.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialog extends Dialog {
    /**
     * Kept so the listeners can restyle the host activity's bars.
     */
    public Context context;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Window styling is done in the constructor, before the dialog is ever shown, so the first
        // frame already uses it.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().setDimAmount(0.5f);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // 90% of the display width in pixels; for example, 1080 px becomes 972 px. The height is
        // left at the window's default.
        lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.9f);
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBindRootView());
        // Set in onCreate, so these replace any show or dismiss listener a subclass set earlier; a
        // Dialog keeps only one of each.
        setOnDismissListener(dialog -> {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            // On dismiss the navigation bar stays hidden and the status font follows isDarkFont;
            // this applies only when the context is an AppCompatActivity.
            if (context != null && context instanceof AppCompatActivity) {
                ImmersionBar.with(((AppCompatActivity) context))
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .statusBarDarkFont(isDarkFont())
                        .init();
            }
            onDialogDismiss();
        });
        setOnShowListener(dialog -> {
            // Registering on each show pairs with the unregister on dismiss, so a dialog shown
            // again receives events again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // While shown, the status bar font is light and the navigation bar transparent.
            if (context != null && context instanceof AppCompatActivity) {
                ImmersionBar.with(((AppCompatActivity) context))
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .navigationBarColor(android.R.color.transparent)
                        .statusBarDarkFont(false)
                        .init();
            }
            onDialogShow();
        });
        // Runs after the content view and listeners are set, so subclasses can look up views here.
        onCreateView();
    }

    /**
     * 如果是深色状态栏字体 重写该方法返回true
     */
    public boolean isDarkFont() {
        // Read only on dismiss; returning true restores dark status bar text for the activity
        // behind.
        return false;
    }

    /**
     * 返回要绑定的界面
     */
    public abstract View getBindRootView();

    /**
     * 返回界面中的一些操作
     */
    public void onCreateView() {

    }

    /**
     * 界面被销毁的时候被回调
     */
    public void onDialogDismiss() {

    }

    /**
     * 界面显示的时候被回调
     */
    public void onDialogShow() {

    }

    //类似于接受广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(Float event) {

    }
}
