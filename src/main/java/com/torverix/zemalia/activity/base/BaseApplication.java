package com.torverix.zemalia.activity.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.torverix.zemalia.activity.connect.ble.BleManager;

/**
 * The app: kept as a singleton context, holds the app-wide mode flags and starts the Bluetooth manager.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** True while connected to the room server (set by RemoteManager). */
    public static boolean isRemoteMode = false;
    /** True while the heat output is on. */
    public static boolean isOpenHot = false;
    /** True while a remote tool drives the toy, so the partner's frames are not sent to it. */
    public static boolean isIgnoreRemoteData = false;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        BleManager.getInstance().init(this);
    }
}
