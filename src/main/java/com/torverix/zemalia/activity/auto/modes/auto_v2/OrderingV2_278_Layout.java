/*
 * Hosts the channel views of a two-channel product and swaps them as sub-connect reports arrive.
 * The constructor builds the base channel for the given mode and queues a fixed BLE command.
 * Reports arrive either as BLE sub-connect events or as remote-room RemoteData messages. Both are
 * checked and parsed the same way and passed to refreshSubConnect, which rebuilds the base channel
 * and then adds the reported one. EventBus registration follows window attach and detach, and
 * every handler runs on the main thread, so all view changes happen there. In remote mode the last
 * BLE report is cached and sent to the room again after a member joins.
 */
package com.torverix.zemalia.activity.auto.modes.auto_v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.connect.ble.bean.PlayBean;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleStateEventsBus;
import com.torverix.zemalia.activity.remote.RemoteData;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.tools.ByteToString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 双通道连接布局
 *
 */
public class OrderingV2_278_Layout extends LinearLayout {
    /**
     * Mode given at construction. refreshSubConnect always rebuilds from this value, not from the
     * mode read on BleEvent_Connected.
     */
    private final PlayBean.ProductMode zemaliaMode;
    private final BleManager bleManager = BleManager.getInstance();
    /**
     * Last sub-connect report published to the room. It stays null until a BLE sub-connect change
     * arrives in remote mode, and while it is null a room join sends nothing.
     */
    private byte[] cacheSendByte;
    private BaseGridModeView autoV2ModeView_V;
    private BaseGridModeView autoV2ModeView_S;
    private BaseGridModeView autoV2ModeView_T;
    private BaseGridModeView autoV2ModeView_F;

    public OrderingV2_278_Layout(Context context, PlayBean.ProductMode  productMode) {
        super(context);
        setOrientation(VERTICAL);
        zemaliaMode = productMode;
        refreshZEMALIA(productMode, true);
    }

    private void refreshZEMALIA(PlayBean.ProductMode  productMode, boolean sendQuery) {
        if (autoV2ModeView_V != null) {
            // removeViewInLayout skips the layout pass, so requestLayout follows it to make the
            // removal show on screen.
            this.removeViewInLayout(autoV2ModeView_V);
            this.requestLayout();
            autoV2ModeView_V = null;
        }

        if (autoV2ModeView_S != null) {
            this.removeViewInLayout(autoV2ModeView_S);
            this.requestLayout();
            autoV2ModeView_S = null;
        }

        if (autoV2ModeView_T != null) {
            this.removeViewInLayout(autoV2ModeView_T);
            this.requestLayout();
            autoV2ModeView_T = null;
        }

        if (autoV2ModeView_F != null) {
            this.removeViewInLayout(autoV2ModeView_F);
            this.requestLayout();
            autoV2ModeView_F = null;
        }

        // Only ZY382_S (suck) and ZY382_V (vibrate) add a view here; any other mode leaves the
        // layout empty after the clearing above.
        switch (productMode) {
            //双 吸吮
            case ZY382_S:
                autoV2ModeView_S = new AutoV2SuckView(getContext(), true, 10, 6);
                addView(autoV2ModeView_S);
                break;

            //双 震动
            case ZY382_V:
                autoV2ModeView_V = new AutoV2VibrateView(getContext(), 6);
                addView(autoV2ModeView_V);
                break;

        }
        // refreshSubConnect passes false, so switching a channel does not queue the command again;
        // only the constructor and BleEvent_Connected pass true.
        if (sendQuery) {
            bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
        }
    }

    /**
     * 双通道 切换
     */
    private void refreshSubConnect(int productCode, boolean state) {
        // The base channel is rebuilt first, so a false state leaves only it and a true state adds
        // the other channel, unless the base already is that channel. The suck view is inserted at
        // index 0 so it sits above vibrate.
        refreshZEMALIA(zemaliaMode, false);
        switch (productCode) {
            case 112:
                //震动
                if (state && autoV2ModeView_V == null) {
                    this.autoV2ModeView_V = new AutoV2VibrateView(getContext(), 6);
                    addView(autoV2ModeView_V);
                }

                break;
            case 113:
                //吸吮
                if (state && autoV2ModeView_S == null) {
                    this.autoV2ModeView_S = new AutoV2SuckView(getContext(), true, 10, 6);
                    addView(autoV2ModeView_S, 0);
                }
                break;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus bus) {
        if (bus.getEvent() == SocketEvent.SocketEvent_RoomNumJoin) {
            if (BaseApplication.isRemoteMode && cacheSendByte != null) {
                // Sent 500 ms after the join event on the main looper, using the report cached by
                // the BLE sub-connect handler.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(cacheSendByte), true);
                }, 500);
            }
        }
    }

    /**
     * The child channel views are BaseGridModeView subclasses, so they also receive this same
     * RemoteData event through BaseModeView's own subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(RemoteData data) {
        byte[] receiveByte = data.getBytes();
        // Accepts only 9-byte frames that start with 0x55 0x02; null or anything else is ignored.
        // Byte 5 equal to 1 turns the channel on. Bytes 6 to 8 are read as one big-endian hex
        // number: 00 00 70 gives "000070", which is 112 and adds the vibrate view.
        if (receiveByte == null || receiveByte.length != 9 || (receiveByte[0] & 0xFF) != 0x55 || (receiveByte[1] & 0xFF) != 0x02) {
            return;
        }
        String productCode = ConvertUtils.bytes2HexString(new byte[]{receiveByte[6], receiveByte[7], receiveByte[8]});
        refreshSubConnect(ConvertUtils.hexString2Int(productCode), receiveByte[5] == 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventsBus bus) {
        switch (bus.getMsgBus()) {
            case BleEvent_Connected:
                ShowGifBean.sendHiddenVibrateGif(false);
                // A fresh connection rebuilds from the BLE manager's current product mode and
                // queues the command again, which drops any second channel added earlier.
                refreshZEMALIA(bleManager.currProductBean.getCurrentProductMode(), true);
                break;
            case BleEvent_SubConnectChange:
                byte[] receiveByte = bus.getReceiveByte();
                // Same check and parsing as the RemoteData handler. An invalid frame returns
                // before anything is published or cached.
                if (receiveByte == null || receiveByte.length != 9 || (receiveByte[0] & 0xFF) != 0x55 || (receiveByte[1] & 0xFF) != 0x02) {
                    return;
                }
                String productCode = ConvertUtils.bytes2HexString(new byte[]{receiveByte[6], receiveByte[7], receiveByte[8]});
                refreshSubConnect(ConvertUtils.hexString2Int(productCode), receiveByte[5] == 1);
                // In remote mode the accepted report is forwarded to the room and kept, so a later
                // room join can send it again.
                if (BaseApplication.isRemoteMode) {//发布 是否需要响应房间
                    RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(receiveByte), true);
                    cacheSendByte = receiveByte;
                }

                break;
        }
    }
}
