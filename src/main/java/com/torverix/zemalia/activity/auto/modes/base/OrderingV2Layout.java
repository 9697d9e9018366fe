/*
 * Builds a vertical stack of mode-control views for one product and keeps it in sync with
 * connection state. The constructor always adds the product's main view(s), and adds the secondary
 * view only when BLE is connected and the current product reports isV2_Connect. After that, three
 * EventBus handlers on the main thread add or remove views: one for local BLE frames, one for
 * frames received from a remote room, and one for room-join events. Registration follows attach
 * and detach, so events only reach the layout while it is on screen. The nullable view fields
 * record which views are currently shown.
 */
package com.torverix.zemalia.activity.auto.modes.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2StretchView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2SuckView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2VibrateView;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.connect.ble.bean.PlayBean;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleEventBus;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleStateEventsBus;
import com.torverix.zemalia.activity.remote.RemoteData;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.tools.ByteToString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderingV2Layout extends LinearLayout {
    /**
     * Shared singleton; its currProductBean is read both here and when handling sub-connect
     * frames, so it must describe the connected product.
     */
    private final BleManager bleManager;

    /**
     * Each view field is null exactly when that view is not in the layout; every handler tests for
     * null before adding, so a removed view must be set back to null.
     */
    private BaseGridModeView vibrateView;
    private BaseGridModeView suckView;
    private BaseGridModeView stretchView;

    public OrderingV2Layout(Context context, PlayBean.ProductMode product) {
        super(context);
        bleManager = BleManager.getInstance();
        setOrientation(VERTICAL);
        switch (product) {
            case ZX258A_S:
                suckView = new AutoV2SuckView(context);
                addView(suckView);
                // Without a BLE connection, only the fixed views are added; the secondary view
                // appears later through a sub-connect frame.
                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        vibrateView = new AutoV2VibrateView(context);
                        addView(vibrateView);
                    }
                    // Queues a seven-byte frame with the same 0x55 0x02 header that both frame
                    // handlers accept.
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
            case ZX258A_V:
            case ZT461A_1:
                vibrateView = new AutoV2VibrateView(context);
                addView(vibrateView);
                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        suckView = new AutoV2SuckView(context);
                        // Index 0 puts the suck view above the vibrate view in the vertical stack,
                        // matching the ZX258A_S order.
                        addView(suckView, 0);
                    }
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
            // ZA372A always gets both the suck and stretch views, with their titles cleared; only
            // the vibrate view depends on the connection.
            case ZA372A:
                suckView = new AutoV2SuckView(context, true, 10);
                suckView.setTitleStr("");
                addView(suckView);

                stretchView = new AutoV2StretchView(context, 5);
                stretchView.setTitleStr("");
                addView(stretchView);

                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        vibrateView = new AutoV2VibrateView(context);
                        addView(vibrateView);
                    }
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        // EventBus throws if the same subscriber is registered twice, so repeated attaches are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a layout that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Last sub-connect frame forwarded to the room in remote mode; it stays null until such a
     * frame arrives, and nothing is replayed before then.
     */
    private byte[] cacheSendByte;

    /**
     * 接收房间 蓝牙 msg
     *
     * @param busEvents BUS
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus busEvents) {
        // When someone joins the room, the cached frame is re-sent after 500 ms so the newcomer
        // learns the current sub-connect state.
        if (busEvents.getEvent() == SocketEvent.SocketEvent_RoomNumJoin) {
            if (BaseApplication.isRemoteMode && cacheSendByte != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(cacheSendByte), true);
                }, 500);
            }
        }
    }

    /**
     * 接收房间 蓝牙 msg
     *
     * @param data BUS
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(RemoteData data) {
        byte[] receiveByte = data.getBytes();
        // Only frames of exactly seven bytes whose first two bytes are 0x55 and 0x02 are handled;
        // masking with 0xff compares the unsigned byte values.
        if (receiveByte == null || receiveByte.length != 7) {
            return;
        }
        if ((receiveByte[0] & 0xff) != 0x55 || (receiveByte[1] & 0xff) != 2) {
            return;
        }
        RemoteManager remoteManager = RemoteManager.getInstance();
        // The remote product index selects an enum constant; an index past the end maps to AUTO,
        // which matches no case, so the layout is left unchanged.
        PlayBean.ProductMode product =
                remoteManager.getProduct() < PlayBean.ProductMode.values().length ?
                        PlayBean.ProductMode.values()[remoteManager.getProduct()] : PlayBean.ProductMode.AUTO;
        switch (product) {
            case ZX258A_V:
            case ZT461A_1:
                // For example, a frame of 55 02 00 00 00 01 00 for ZX258A_V adds the suck view at
                // the top if it is missing; any other value in byte 5 removes it.
                if (receiveByte[5] == 1) {
                    if (suckView == null) {
                        suckView = new AutoV2SuckView(getContext());
                        addView(suckView, 0);
                    }
                } else {
                    if (suckView != null) {
                        // removeViewInLayout does not trigger a layout pass, so requestLayout is
                        // called explicitly.
                        removeViewInLayout(suckView);
                        requestLayout();
                        suckView = null;
                    }
                    return;
                }
                break;
            // ZA372A and ZX258A_S toggle only the vibrate view here; their suck and stretch views
            // are untouched by remote frames.
            case ZA372A:
            case ZX258A_S:
                if (receiveByte[5] == 1) {
                    if (vibrateView == null) {
                        vibrateView = new AutoV2VibrateView(getContext());
                        addView(vibrateView);
                    }
                } else {
                    if (vibrateView != null) {
                        removeViewInLayout(vibrateView);
                        requestLayout();
                        vibrateView = null;
                    }
                    return;
                }
                break;
        }
    }

    /**
     * 接收 蓝牙 msg
     *
     * @param busEvents BUS
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventsBus busEvents) {
        // On disconnect, all three views are removed and their fields cleared; removing the
        // vibrate view also hides its GIF through ShowGifBean.
        if (busEvents.getMsgBus() == BleEventBus.BleEvent_DisConnect) {
            if (vibrateView != null) {
                removeViewInLayout(vibrateView);
                vibrateView = null;
                //刷新gif点点点 为不显示
                ShowGifBean.sendHiddenVibrateGif(false);
            }
            if (suckView != null) {
                removeViewInLayout(suckView);
                suckView = null;
            }
            if (stretchView != null) {
                removeViewInLayout(stretchView);
                stretchView = null;
            }
            // One requestLayout call covers all the removals above.
            requestLayout();
            return;
        }
        // Sub-connect frames are checked with the same length and header rule as remote frames.
        if (busEvents.getMsgBus() == BleEventBus.BleEvent_SubConnectChange) {
            byte[] receiveByte = busEvents.getReceiveByte();
            if (receiveByte == null || receiveByte.length != 7) {
                return;
            }
            if ((receiveByte[0] & 0xff) != 0x55 || (receiveByte[1] & 0xff) != 2) {
                return;
            }
            // The product comes from the local BLE connection here, not from the remote room's
            // product index.
            PlayBean.ProductMode nowProduct = bleManager.currProductBean.getCurrentProductMode();
            // In remote mode, the raw frame is forwarded to the room and cached so it can be
            // replayed on a later room join.
            if (BaseApplication.isRemoteMode) {
                RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(receiveByte), true);
                cacheSendByte = receiveByte;
            }
            // Each case first re-creates the product's fixed views if a disconnect removed them,
            // then byte 5 decides whether the secondary view is shown.
            switch (nowProduct) {
                case ZX258A_S:
                    if (suckView == null) {
                        suckView = new AutoV2SuckView(getContext());
                        // Re-added at index 0 so the suck view stays above a vibrate view that is
                        // still present.
                        addView(suckView, 0);
                    }
                    if (receiveByte[5] == 1) {
                        if (vibrateView == null) {
                            vibrateView = new AutoV2VibrateView(getContext());
                            addView(vibrateView);
                        }
                    } else {
                        if (vibrateView != null) {
                            removeViewInLayout(vibrateView);
                            requestLayout();
                            vibrateView = null;
                            return;
                        }
                    }
                    break;
                case ZX258A_V:
                case ZT461A_1:
                    if (vibrateView == null) {
                        vibrateView = new AutoV2VibrateView(getContext());
                        addView(vibrateView);
                    }
                    if (receiveByte[5] == 1) {
                        if (suckView == null) {
                            suckView = new AutoV2SuckView(getContext());
                            addView(suckView, 0);
                        }
                    } else {
                        if (suckView != null) {
                            removeViewInLayout(suckView);
                            requestLayout();
                            suckView = null;
                        }
                        return;
                    }

                    break;
                // ZA372A re-creates suck and stretch with the same arguments and cleared titles as
                // the constructor, so a reconnect gives the same layout.
                case ZA372A:
                    if (suckView == null) {
                        suckView = new AutoV2SuckView(getContext(), true, 10);
                        suckView.setTitleStr("");
                        addView(suckView);
                    }
                    if (stretchView == null) {
                        stretchView = new AutoV2StretchView(getContext(), 5);
                        stretchView.setTitleStr("");
                        addView(stretchView);
                    }
                    // A value of 1 in byte 5 adds the vibrate view below the suck and stretch
                    // views; any other value removes it.
                    if (receiveByte[5] == 1) {
                        if (vibrateView == null) {
                            vibrateView = new AutoV2VibrateView(getContext());
                            addView(vibrateView);
                        }
                    } else {
                        if (vibrateView != null) {
                            removeViewInLayout(vibrateView);
                            requestLayout();
                            vibrateView = null;
                            return;
                        }
                    }
                    break;
            }

        }
    }
}
