/*
 * Serves as the shared base for mode screens that sit inside a side drawer menu: getBindRootView
 * inflates the drawer layout, and onCreateView puts the subclass content into it, wires the
 * toolbar and builds the mode list. The list's entries depend on the Bluetooth connection state
 * and the connected product. Tapping an entry stops the device's current output, opens the chosen
 * mode's activity and usually finishes this one. Bluetooth events keep the toolbar battery icon
 * current, and socket events finish the remote-mode flow started from the menu by showing a room
 * list or an error toast. Subclasses supply the current mode, the title and the content view.
 */
package com.torverix.zemalia.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityMenuBinding;
import com.torverix.zemalia.activity.auto.AutoActivity;
import com.torverix.zemalia.activity.connect.ble.bean.PlayBean;
import com.torverix.zemalia.activity.connect.ble.bean.ProductVerEnum;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleEventBus;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleStateEventsBus;
import com.torverix.zemalia.activity.custom_v2.CustomLWMActivity;
import com.torverix.zemalia.activity.free.FreeActivity;
import com.torverix.zemalia.activity.game.GameActivity;
import com.torverix.zemalia.activity.home.adapter.MenuBean;
import com.torverix.zemalia.activity.home.adapter.MenuListAdapter;
import com.torverix.zemalia.activity.kegel.KegelActivity;
import com.torverix.zemalia.activity.music.MusicActivity;
import com.torverix.zemalia.activity.remote.dialog.RoomListDialog;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.activity.sound.SoundActivity;
import com.torverix.zemalia.views.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMenuActivity extends BaseActivity {
    /**
     * Assigned only in getBindRootView; onCreateView and both event handlers dereference it, so
     * they depend on that call having run first.
     */
    public ActivityMenuBinding rootBinding;
    /**
     * Backs the ListView adapter, so a tapped item's position indexes this list directly; it is
     * filled in onCreateView.
     */
    private final ArrayList<MenuBean> menuBeans = new ArrayList<>();
    /**
     * Set when the remote entry is tapped and cleared by the socket handler once it has been
     * dismissed.
     */
    public Dialog loadingDialog;
    /**
     * True from onResume until onStop; socket results are ignored while it is false, so no dialog
     * or toast appears for a screen that is not visible.
     */
    private boolean isShowActivityView;

    /**
     * Compared against each tapped entry's type: a match makes the tap a no-op, and HELLO_MODE
     * keeps this activity open after another mode is launched.
     */
    public abstract MenuBean.TypeMode getCurrType();

    public abstract String getViewTitleStr();

    /**
     * Added as a child of the drawer's content container in onCreateView, so the returned view
     * must not already have a parent.
     */
    public abstract View getContentBindView();

    @Override
    public View getBindRootView() {
        rootBinding = ActivityMenuBinding.inflate(getLayoutInflater());
        return rootBinding.getRoot();
    }

    @Override
    public void initToolbar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .titleBar(R.id.navi_toolbar)
                .statusBarDarkFont(getResources().getBoolean(R.bool.is_dark))
                .navigationBarColor(R.color.activity_bg_color)
                .init();
    }

    /**
     * Hook shared by system back and the toolbar exit button; the default returns true so both
     * finish the activity, while an override returning false keeps it open and can handle the
     * press itself.
     */
    public boolean customBackClick() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (customBackClick()) {
            finish();
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        rootBinding.contentDrawerLayout.addView(getContentBindView());
        rootBinding.naviToolbar.naviTitleTxt.setText(getViewTitleStr());
        // Because the drawer's swipe gesture is locked, this navigation button calling openMenu is
        // how the drawer opens.
        rootBinding.naviToolbar.toolbar.setNavigationOnClickListener(v -> openMenu());
        rootBinding.naviToolbar.titleExit.setOnClickListener(v -> {
            if (customBackClick()) {
                finish();
            }
        });

        // When disconnected, the icon is hidden with INVISIBLE rather than removed, so the toolbar
        // keeps its space; the battery event handler makes it visible again.
        if (bleManager.isBleConnected()) {
            rootBinding.naviToolbar.batteryImg.setImageLevel(bleManager.currProductBean.getBattery());
        } else {
            rootBinding.naviToolbar.batteryImg.setVisibility(View.INVISIBLE);
        }

        rootBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁止手势滑出侧边菜单

        // The game entry is offered only for a connected product whose code is 245, and it goes
        // first in the list. Example: connected with code 245 and a mode other than ZX258A_S gives
        // eight entries; disconnected gives seven, with the custom entry at index 2.
        if (bleManager.isBleConnected()&&bleManager.currProductBean!=null&&bleManager.currProductBean.getProductCode()==245){
            MenuBean gameBean = new MenuBean();
            gameBean.setImgSrc(R.drawable.menu_game);
            gameBean.setNameStr("骰子模式");
            gameBean.setType(MenuBean.TypeMode.GAME_MODE);
            menuBeans.add(gameBean);
        }

        MenuBean freeBean = new MenuBean();
        freeBean.setImgSrc(R.drawable.menu_touch);
        freeBean.setNameStr("触控模式");
        freeBean.setType(MenuBean.TypeMode.FREE_MODE);
        menuBeans.add(freeBean);

        MenuBean autoBean = new MenuBean();
        autoBean.setImgSrc(R.drawable.menu_auto);
        autoBean.setNameStr("自动模式");
        autoBean.setType(MenuBean.TypeMode.AUTO_MODE);
        autoBean.setProduct(MenuBean.ProductMode.AUTO);
        menuBeans.add(autoBean);

        // The custom entry is dropped only for a connected product in ZX258A_S mode; when
        // disconnected it is always listed.
        if (bleManager.isBleConnected()) {
            if (bleManager.currProductBean.getCurrentProductMode() != PlayBean.ProductMode.ZX258A_S) {//258a s
                MenuBean customBean = new MenuBean();
                customBean.setImgSrc(R.drawable.menu_custom);
                customBean.setNameStr("自创模式");
                customBean.setType(MenuBean.TypeMode.CUSTOM_MODE);
                menuBeans.add(customBean);
            }
        } else {
            MenuBean customBean = new MenuBean();
            customBean.setImgSrc(R.drawable.menu_custom);
            customBean.setNameStr("自创模式");
            customBean.setType(MenuBean.TypeMode.CUSTOM_MODE);
            menuBeans.add(customBean);
        }

        MenuBean musicBean = new MenuBean();
        musicBean.setImgSrc(R.drawable.menu_music);
        musicBean.setNameStr("音乐模式");
        musicBean.setType(MenuBean.TypeMode.MUSIC_MODE);
        menuBeans.add(musicBean);

        MenuBean soundBean = new MenuBean();
        soundBean.setImgSrc(R.drawable.menu_sound);
        soundBean.setNameStr("声音模式");
        soundBean.setType(MenuBean.TypeMode.SOUND_MODE);
        menuBeans.add(soundBean);


        MenuBean kegelBean = new MenuBean();
        kegelBean.setImgSrc(R.drawable.menu_kegel);
        kegelBean.setNameStr("凯格尔训练");
        kegelBean.setType(MenuBean.TypeMode.KEGEL_MODE);
        menuBeans.add(kegelBean);

        MenuBean remoteBean = new MenuBean();
        remoteBean.setImgSrc(R.drawable.menu_remote);
        remoteBean.setNameStr("远程模式");
        remoteBean.setType(MenuBean.TypeMode.REMOTE_MODE);
        menuBeans.add(remoteBean);


        MenuListAdapter adapter = new MenuListAdapter(menuBeans);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);

        // Each branch first returns if the tapped mode is the one already shown, so reselecting it
        // does nothing beyond closing the drawer.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            rootBinding.drawerLayout.closeDrawers();
            MenuBean menuBean = menuBeans.get(position);
            switch (menuBean.getType()) {
                case GAME_MODE:
                    if (getCurrType() == MenuBean.TypeMode.GAME_MODE) {
                        return;
                    }
                    // Before switching, the device's running output is stopped with the command
                    // matching its protocol: version 2.0 products get sendStopAllV2Data, and
                    // everything else, including the disconnected case, gets sendStopModeData.
                    if (bleManager.isBleConnected() && bleManager.currProductBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
                        bleManager.sendStopAllV2Data();
                    } else {
                        bleManager.sendStopModeData();
                    }
                    startActivity(new Intent(BaseMenuActivity.this, GameActivity.class));
                    // A HELLO_MODE screen stays on the back stack under the new mode; any other
                    // mode screen is replaced.
                    if (getCurrType() != MenuBean.TypeMode.HELLO_MODE) {
                        finish();
                    }
                    break;
                case FREE_MODE:
                    if (getCurrType() == MenuBean.TypeMode.FREE_MODE) {
                        return;
                    }
                    if (bleManager.isBleConnected() && bleManager.currProductBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
                        bleManager.sendStopAllV2Data();
                    } else {
                        bleManager.sendStopModeData();
                    }
                    startActivity(new Intent(BaseMenuActivity.this, FreeActivity.class));
                    if (getCurrType() != MenuBean.TypeMode.HELLO_MODE) {
                        finish();
                    }
                    break;
                case AUTO_MODE:
                    if (getCurrType() == MenuBean.TypeMode.AUTO_MODE) {
                        return;
                    }
                    if (bleManager.isBleConnected() && bleManager.currProductBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
                        bleManager.sendStopAllV2Data();
                    } else {
                        bleManager.sendStopModeData();
                    }
                    startActivity(new Intent(BaseMenuActivity.this, AutoActivity.class));
                    if (getCurrType() != MenuBean.TypeMode.HELLO_MODE) {
                        finish();
                    }
                    break;
                case SOUND_MODE:
                    if (getCurrType() == MenuBean.TypeMode.SOUND_MODE) {
                        return;
                    }
                    if (bleManager.isBleConnected() && bleManager.currProductBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
                        bleManager.sendStopAllV2Data();
                    } else {
                        bleManager.sendStopModeData();
                    }
                    startActivity(new Intent(BaseMenuActivity.this, SoundActivity.class));
                    if (getCurrType() != MenuBean.TypeMode.HELLO_MODE) {
                        finish();
                    }
                    break;
                case CUSTOM_MODE:
                    if (getCurrType() == MenuBean.TypeMode.CUSTOM_MODE) {
                        return;
                    }
                    if (bleManager.isBleConnected() && bleManager.currProductBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
                        bleManager.sendStopAllV2Data();
                    } else {
                        bleManager.sendStopModeData();
                    }
                    startActivity(new Intent(BaseMenuActivity.this, CustomLWMActivity.class));
                    if (getCurrType() != MenuBean.TypeMode.HELLO_MODE) {
                        finish();
                    }
                    break;
                case KEGEL_MODE:
                    if (getCurrType() == MenuBean.TypeMode.KEGEL_MODE) {
                        return;
                    }
                    // Kegel is the only branch that launches its activity without sending a stop
                    // command to the device.
                    startActivity(new Intent(BaseMenuActivity.this, KegelActivity.class));
                    if (getCurrType() != MenuBean.TypeMode.HELLO_MODE) {
                        finish();
                    }
                    break;
                case MUSIC_MODE:
                    if (getCurrType() == MenuBean.TypeMode.MUSIC_MODE) {
                        return;
                    }
                    if (bleManager.isBleConnected() && bleManager.currProductBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
                        bleManager.sendStopAllV2Data();
                    } else {
                        bleManager.sendStopModeData();
                    }
                    startActivity(new Intent(BaseMenuActivity.this, MusicActivity.class));
                    if (getCurrType() != MenuBean.TypeMode.HELLO_MODE) {
                        finish();
                    }
                    break;
                case REMOTE_MODE:
                    if (getCurrType() == MenuBean.TypeMode.REMOTE_MODE) {
                        return;
                    }
                    // Remote mode needs a live Bluetooth link; without one, the tap only shows a
                    // toast and nothing else changes.
                    if (!bleManager.isBleConnected()) {
                        Toast.makeText(BaseMenuActivity.this, getString(R.string.cjfjzq), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bleManager.isBleConnected() && bleManager.currProductBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
                        bleManager.sendStopAllV2Data();
                    } else {
                        bleManager.sendStopModeData();
                    }
                    // Unlike the other branches, no activity is started here: the loading dialog
                    // waits for openConnect's outcome, which arrives as a SocketEventBus event
                    // handled below.
                    loadingDialog = LoadingDialog.createLoadingDialog(BaseMenuActivity.this);
                    loadingDialog.show();
                    RemoteManager.getInstance().openConnect();

                    if (getCurrType() != MenuBean.TypeMode.HELLO_MODE) {
                        finish();
                    }
                    break;
            }
        });
    }

    public void openMenu() {
        rootBinding.drawerLayout.openDrawer(GravityCompat.START);
    }

    ///////////////////////////////////////////////蓝牙监听器//////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventsBus msg) {
        // A battery change re-shows an icon that was hidden at start-up or on disconnect, and sets
        // its image level from the product's current battery value.
        if (msg.getMsgBus() == BleEventBus.BleEvent_BatteryChange) {
            rootBinding.naviToolbar.batteryImg.setVisibility(View.VISIBLE);
            rootBinding.naviToolbar.batteryImg.setImageLevel(bleManager.currProductBean.getBattery());
        } else if (msg.getMsgBus() == BleEventBus.BleEvent_DisConnect) {
            rootBinding.naviToolbar.batteryImg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onStop rather than onPause, so a paused but still visible activity keeps the
        // flag true.
        isShowActivityView = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowActivityView = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus msg) {
        if (msg.getEvent() == SocketEvent.SocketEvent_Connected) {//注意，接口回调是子线程需要切换主线程
            // Both outcomes act only while the app is in the foreground and this screen has not
            // stopped; otherwise the event is dropped and loadingDialog is left as it is.
            if (AppUtils.isAppForeground() && isShowActivityView) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        // Cleared so that a later event does not touch a dismissed dialog; a
                        // dialog that is not showing stays referenced.
                        loadingDialog=null;
                    }
                }
                // Built with true as its second argument. This connection event is the only place
                // in this class that opens the room list.
                new RoomListDialog(BaseMenuActivity.this, true).show();
            }

        } else if (msg.getEvent() == SocketEvent.SocketEvent_ConnectError) {
            if (AppUtils.isAppForeground() && isShowActivityView) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog=null;
                    }
                }
                // A failed connection only shows the error toast. The menu stays as it was, and
                // the remote entry can be tapped again to retry.
                Toast.makeText(BaseMenuActivity.this, getString(R.string.ycljcc), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
