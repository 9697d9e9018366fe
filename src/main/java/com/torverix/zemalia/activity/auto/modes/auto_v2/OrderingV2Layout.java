/*
 * Builds a vertical stack of automatic-mode control panels (suction, vibration, stretch, heat) for
 * the selected product, and keeps the set of visible panels in step with the connection state. The
 * constructor picks a primary panel for each ProductMode. It adds the companion panels only when
 * Bluetooth is up and the current product bean reports the secondary unit as connected. While
 * attached to a window, the view listens on the default EventBus. Bluetooth state events add,
 * rebuild or remove panels; remote data packets do the same for the product the remote room
 * reports; a room-join event resends the last cached sub-connection packet. The four panel fields
 * are the shared state, and a null field means that panel is not currently a child.
 */
package com.torverix.zemalia.activity.auto.modes.auto_v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.HeatView;
import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.connect.ble.bean.PlayBean;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleEventBus;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleStateEventsBus;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.activity.remote.RemoteData;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.tools.ByteToString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Created only in code with a Context and a ProductMode, so the XML-inflation constructor is
 * absent and the lint check for it is suppressed.
 */
@SuppressLint("ViewConstructor")
public class OrderingV2Layout extends LinearLayout {

    //蓝牙管理
    private final BleManager bleManager;
    //子产品模式切换缓存数据包
    private byte[] cacheSendByte;
    //吸附模块
    private BaseGridModeView suckView;
    //震动模块
    private BaseGridModeView vibrateView;
    //伸缩模块
    private BaseGridModeView stretchView;
    //加热
    private HeatView heatView;


    /**
     * The product mode decides the first panel and its constructor arguments. Panels tied to the
     * secondary unit are added only if bleManager.isBleConnected() and
     * currProductBean.isV2_Connect() both hold at construction time; otherwise they appear later
     * through the Bluetooth event handler. A mode not listed in the switch leaves the layout
     * empty.
     */
    public OrderingV2Layout(Context context, PlayBean.ProductMode productMode) {
        super(context);
        bleManager = BleManager.getInstance();

        // Panels stack top to bottom, so addView(view, 0) places a panel above those already
        // added, and plain addView places it below them.
        setOrientation(VERTICAL);
        switch (productMode) {
            case ZX258A_V:
            case ZT729A_V:
            case ZT461A_1://抽插震动
                // Vibration is primary for these three modes. When the secondary suction panel is
                // added it goes to index 0, which puts suction on top and vibration under it.
                addView(vibrateView = new AutoV2VibrateView(context));
                //通过是否连接蓝牙和子产品连接状态显示模块
                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        addView(suckView = new AutoV2SuckView(context), 0);
                    }
                    // Queued whenever Bluetooth is connected, whether or not the secondary unit
                    // is. It is a seven-byte packet with the same 0x55, 0x02 header that the
                    // SubConnectChange branch further down checks for.
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
            // Suction is primary here with the argument 8, and vibration uses (false, 8). The heat
            // panel is added in every case, Bluetooth or not, after the other panels, so it always
            // sits last.
            case SXM07A_S:
                //抽插
                addView(suckView = new AutoV2SuckView(context, 8));
                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        addView(vibrateView = new AutoV2VibrateView(context, false, 8));
                    }
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                // Inflating with a null root returns an unattached view. It is switched to the V2
                // variant and then placed by the explicit addView.
                heatView = (HeatView) LayoutInflater.from(context).inflate(R.layout.view_mode_heat, null);
                heatView.setV2Mode(true);
                addView(heatView);
                break;
            case SXM07A_V:
                //震动
                addView(vibrateView = new AutoV2VibrateView(context, false, 8));
                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        addView(suckView = new AutoV2SuckView(context, 8), 0);
                        // Unlike SXM07A_S, heat for SXM07A_V depends on the secondary unit, so
                        // suction and heat share the isV2_Connect check.
                        heatView = (HeatView) LayoutInflater.from(context).inflate(R.layout.view_mode_heat, null);
                        heatView.setV2Mode(true);
                        addView(heatView);
                    }
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
            case ZT729A_S:
                //吸附
                addView(suckView = new AutoV2SuckView(context, true, 10));
                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        addView(vibrateView = new AutoV2VibrateView(context));
                    }
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
            case ZX258A_S:
                //吸附
                addView(suckView = new AutoV2SuckView(context));
                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        addView(vibrateView = new AutoV2VibrateView(context));
                    }
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
            case ZA372A:
                // ZA372A is the only mode with a stretch panel. Suction and stretch both get empty
                // titles and are always present; vibration is appended below them only when the
                // secondary unit is connected.
                suckView = new AutoV2SuckView(context, true, 10);
                suckView.setTitleStr("");
                //吸附
                addView(suckView);


                stretchView = new AutoV2StretchView(context, 5);
                stretchView.setTitleStr("");
                //伸缩
                addView(stretchView);

                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        addView(vibrateView = new AutoV2VibrateView(context));
                    }
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
            // ZX140A_S and ZX140A_V use the (5, 5) constructor variants for both panels and mirror
            // each other: each makes its own panel type primary and adds the other as the
            // secondary.
            case ZX140A_S:
                //吸附
                addView(suckView = new AutoV2SuckView(context, true, 5, 5));
                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        addView(vibrateView = new AutoV2VibrateView(context, 5, 5));
                    }
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
            case ZX140A_V:
                //震动
                addView(vibrateView = new AutoV2VibrateView(context, 5, 5));
                if (bleManager.isBleConnected()) {
                    if (bleManager.currProductBean.isV2_Connect()) {
                        addView(suckView = new AutoV2SuckView(context, true, 5, 5), 0);
                    }
                    bleManager.addSendDataArrayList(new byte[]{(byte) 0x55, (byte) 0x02, 0x00, 0x00, 0x00, 0x00, 0x00});
                }
                break;
            // AUTO and other unlisted modes fall here, add nothing and queue no packet.
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering only when absent matters because the view can be attached, detached and
        // attached again, and EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops a removed layout from reacting to Bluetooth and remote
        // events, and keeps the bus from holding a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }


    /**
     * 供服务器创建房间后使用的总线，用于帮助子模块向远程服务器发送当前
     * 的子模式状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus socketEventBus) {
        // Only a room-join event does anything here; all other socket events are ignored.
        SocketEvent socketEvent = socketEventBus.getEvent();
        if (socketEvent == SocketEvent.SocketEvent_RoomNumJoin) {
            //加入房间成功后同步当前的子模式信息到服务器端
            if (BaseApplication.isRemoteMode && cacheSendByte != null) {
                // Resends the packet cached by the SubConnectChange branch, 500 ms later on the
                // main thread. The cache is filled only in remote mode, so a join before any
                // sub-connection change sends nothing.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(cacheSendByte), true), 500);
            }
        }

    }


    /**
     * Mirrors the sub-connection state of the remote room's device. It accepts only seven-byte
     * packets with header 0x55, 0x02, and uses byte 5 to add the secondary panels (0x01) or remove
     * them (any other value) for the product RemoteManager reports. Primary panels are never
     * created here, unlike in the Bluetooth handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(RemoteData remoteData) {
        //收到的远程数据包
        byte[] receiveByte = remoteData.getBytes();

        if (receiveByte == null || receiveByte.length != 7) return;
        // Masking with 0xFF turns the signed byte into 0..255 so the comparison with 0x55 works;
        // without it, a byte above 0x7F would come out negative.
        int protocolCommandStructure = receiveByte[0] & 0xFF;
        int deviceNumberModule = receiveByte[1] & 0xFF;
        if (protocolCommandStructure == 0x55 && deviceNumberModule == 0x02) {
            //根据远程产品显示响应的控制布局
            RemoteManager remoteManager = RemoteManager.getInstance();
            // getProduct() is used as an ordinal into ProductMode. An index equal to or beyond the
            // number of constants maps to AUTO, which reaches the default branch. For example, if
            // getProduct() returns values().length, the layout stays as it is.
            PlayBean.ProductMode currentProductMode = remoteManager.getProduct() < PlayBean.ProductMode.values().length ? PlayBean.ProductMode.values()[remoteManager.getProduct()] : PlayBean.ProductMode.AUTO;
            switch (currentProductMode) {
                case ZX258A_V://抽插自动模列表
                case ZT729A_V:
                case ZT461A_1:
                    //吸附子产品
                    if (receiveByte[5] == 0x01) {
                        // The null checks keep each panel unique. A repeated 0x01 packet finds the
                        // field already set and adds nothing, and a repeated removal finds it null
                        // and does nothing.
                        if (suckView == null) {
                            suckView = new AutoV2SuckView(getContext());
                            suckView.setSubProductMode(true);
                            addView(suckView, 0);
                        }
                    } else {
                        if (suckView != null) {
                            // removeViewInLayout skips the layout request that removeView would
                            // make, so requestLayout is called right after. Clearing the field
                            // lets a later 0x01 packet rebuild the panel.
                            removeViewInLayout(suckView);
                            requestLayout();
                            suckView = null;
                        }
                    }
                    break;
                // ZA372A shares this branch, so remotely only its vibration panel changes; suction
                // and stretch are left as they are.
                case ZT729A_S:
                case ZX258A_S:
                case ZA372A://吸附自动模列表
                    //震动子产品
                    if (receiveByte[5] == 0x01) {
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
                    }
                    break;
                // For SXM07A_S the remote toggle covers only vibration, and the heat panel added
                // in the constructor stays.
                case SXM07A_S:
                    //震动
                    if (receiveByte[5] == 0x01) {
                        if (vibrateView == null) {
                            vibrateView = new AutoV2VibrateView(getContext(), false, 8);
                            addView(vibrateView);
                        }
                    } else {
                        if (vibrateView != null) {
                            removeViewInLayout(vibrateView);
                            requestLayout();
                            vibrateView = null;
                        }
                    }
                    break;
                // Suction and heat come and go together for SXM07A_V, with suction at the top and
                // heat appended at the bottom.
                case SXM07A_V:
                    if (receiveByte[5] == 0x01) {
                        //吸附
                        if (suckView == null) {
                            suckView = new AutoV2SuckView(getContext(), 8);
                            suckView.setSubProductMode(true);
                            addView(suckView, 0);
                        }
                        //加热
                        if (heatView == null) {
                            heatView = (HeatView) LayoutInflater.from(getContext()).inflate(R.layout.view_mode_heat, null);
                            heatView.setV2Mode(true);
                            heatView.setSubProductMode(true);
                            addView(heatView);
                        }
                    } else {
                        if (suckView != null) {
                            removeViewInLayout(suckView);
                            requestLayout();
                            suckView = null;
                        }

                        if (heatView != null) {
                            removeViewInLayout(heatView);
                            requestLayout();
                            heatView = null;
                        }
                    }
                    break;
                // Here vibration uses the (5, 5) variant and is marked as a sub-product panel
                // before being appended.
                case ZX140A_S:
                    //震动子产品
                    if (receiveByte[5] == 0x01) {
                        if (vibrateView == null) {
                            vibrateView = new AutoV2VibrateView(getContext(), 5, 5);
                            vibrateView.setSubProductMode(true);
                            addView(vibrateView);
                        }
                    } else {
                        if (vibrateView != null) {
                            removeViewInLayout(vibrateView);
                            requestLayout();
                            vibrateView = null;
                        }
                    }
                    break;
                // A byte other than 0x01 clears the heat panel as well as suction.
                case ZX140A_V:
                    //吸附子产品
                    if (receiveByte[5] == 0x01) {
                        if (suckView == null) {
                            suckView = new AutoV2SuckView(getContext(), true, 5, 5);
                            suckView.setSubProductMode(true);
                            addView(suckView, 0);
                        }
                    } else {
                        if (suckView != null) {
                            removeViewInLayout(suckView);
                            requestLayout();
                            suckView = null;
                        }

                        if (heatView != null) {
                            removeViewInLayout(heatView);
                            requestLayout();
                            heatView = null;
                        }
                    }
                    break;
                // Modes not listed, AUTO included, leave the panels untouched.
                default:
                    break;
            }
        }
    }


    /**
     * 根据当前设备和蓝牙连接状态更新当前自动模式列表子模式状态布局显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventsBus bleStateEventsBus) {
        // Two Bluetooth events are handled; any other message is ignored.
        BleEventBus msgBus = bleStateEventsBus.getMsgBus();
        // On disconnect every panel is removed and its field cleared, so a later SubConnectChange
        // rebuilds the layout from scratch. Each removal uses removeViewInLayout, and the single
        // requestLayout at the end covers all four.
        if (msgBus == BleEventBus.BleEvent_DisConnect) {//蓝牙断开
            if (vibrateView != null) {
                removeViewInLayout(vibrateView);
                vibrateView = null;
                //通知震动电量控件隐藏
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

            if (heatView != null) {
                removeViewInLayout(heatView);
                heatView = null;
            }

            requestLayout();
        } else if (msgBus == BleEventBus.BleEvent_SubConnectChange) {
            //更新产品连接状态
            byte[] receiveByte = bleStateEventsBus.getReceiveByte();
            // Accepts packets of seven or nine bytes, both long enough for the byte 5 read below.
            // Null input or any other length is dropped with no change.
            if (receiveByte == null || (receiveByte.length != 7 && receiveByte.length != 9))
                return;
            int protocolCommandStructure = receiveByte[0] & 0xFF;
            int deviceNumberModule = receiveByte[1] & 0xFF;
            // The header check matches the remote handler and the packet queued in the
            // constructor. Packets with another header change nothing, even though they passed the
            // length test.
            if (protocolCommandStructure == 0x55 && deviceNumberModule == 0x02) {
                //根据当前蓝牙连接的产品显示响应的控制布局
                PlayBean.ProductMode currentProductMode = bleManager.currProductBean.getCurrentProductMode();

                //远程模式下把子连接状态同步到房间并缓存
                if (BaseApplication.isRemoteMode) {
                    // In remote mode the raw packet is forwarded to the room and kept in
                    // cacheSendByte. The array itself is stored, not a copy, and the room-join
                    // handler resends it later.
                    RemoteManager remoteManager = RemoteManager.getInstance();
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(receiveByte), true);
                    cacheSendByte = receiveByte;
                }

                //如果子连接发生变化就可以发刷新事件，即可以把灰色的按钮变成彩色
                if (receiveByte[5] == 0x01) {
                    // Posted before the panels change, whenever byte 5 is 0x01, whether or not the
                    // state actually changed. Other values post nothing.
                    CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_OK);
                    EventBus.getDefault().post(event);
                }

                // Each branch first recreates the product's primary panels if they are null, which
                // restores them after a disconnect, then adds or removes the secondary panels
                // according to byte 5. Example: after a disconnect all fields are null; a 0x01
                // packet for ZX258A_S adds suction at index 0 and then appends vibration, giving
                // suction above vibration.
                switch (currentProductMode) {
                    case ZX258A_V://抽插震动
                    case ZT729A_V:
                    case ZT461A_1:
                        //震动
                        if (vibrateView == null) {
                            // Primary panels rebuilt here are also flagged with
                            // setSubProductMode(true), unlike those created in the constructor.
                            vibrateView = new AutoV2VibrateView(getContext());
                            vibrateView.setSubProductMode(true);
                            addView(vibrateView);
                        }

                        //吸附子产品
                        if (receiveByte[5] == 0x01) {
                            if (suckView == null) {
                                suckView = new AutoV2SuckView(getContext());
                                suckView.setSubProductMode(true);
                                addView(suckView, 0);
                            }
                        } else {
                            if (suckView != null) {
                                removeViewInLayout(suckView);
                                requestLayout();
                                suckView = null;
                            }
                        }
                        break;
                    case ZT729A_S:
                    case ZX258A_S://吸附
                        //吸附
                        if (suckView == null) {
                            // Suction goes to index 0 so it stays above any vibration panel still
                            // present.
                            suckView = new AutoV2SuckView(getContext());
                            suckView.setSubProductMode(true);
                            addView(suckView, 0);
                        }

                        //震动子产品
                        if (receiveByte[5] == 0x01) {
                            if (vibrateView == null) {
                                vibrateView = new AutoV2VibrateView(getContext());
                                vibrateView.setSubProductMode(true);
                                addView(vibrateView);
                            }
                        } else {
                            if (vibrateView != null) {
                                removeViewInLayout(vibrateView);
                                requestLayout();
                                vibrateView = null;
                            }
                        }
                        break;
                    // ZA372A appends suction and stretch with plain addView rather than at index
                    // 0, so after a rebuild they follow insertion order, and vibration comes after
                    // them.
                    case ZA372A:
                        //吸附
                        if (suckView == null) {
                            suckView = new AutoV2SuckView(getContext(), true, 10);
                            suckView.setTitleStr("");
                            suckView.setSubProductMode(true);
                            addView(suckView);
                        }

                        //伸缩
                        if (stretchView == null) {
                            stretchView = new AutoV2StretchView(getContext(), 5);
                            stretchView.setTitleStr("");
                            stretchView.setSubProductMode(true);
                            addView(stretchView);
                        }

                        //震动子产品
                        if (receiveByte[5] == 0x01) {
                            if (vibrateView == null) {
                                vibrateView = new AutoV2VibrateView(getContext());
                                vibrateView.setSubProductMode(true);
                                addView(vibrateView);
                            }
                        } else {
                            if (vibrateView != null) {
                                removeViewInLayout(vibrateView);
                                requestLayout();
                                vibrateView = null;
                            }
                        }
                        break;
                    // Heat for SXM07A_S is recreated after the vibration step, so when all three
                    // are rebuilt the order is suction, vibration, heat.
                    case SXM07A_S:
                        //吸附
                        if (suckView == null) {
                            suckView = new AutoV2SuckView(getContext(), 8);
                            suckView.setSubProductMode(true);
                            addView(suckView, 0);
                        }

                        //震动子产品
                        if (receiveByte[5] == 0x01) {
                            if (vibrateView == null) {
                                vibrateView = new AutoV2VibrateView(getContext(), false, 8);
                                vibrateView.setSubProductMode(true);
                                addView(vibrateView);
                            }
                        } else {
                            if (vibrateView != null) {
                                removeViewInLayout(vibrateView);
                                requestLayout();
                                vibrateView = null;
                            }
                        }
                        //加热
                        if (heatView == null) {
                            heatView = (HeatView) LayoutInflater.from(getContext()).inflate(R.layout.view_mode_heat, null);
                            heatView.setV2Mode(true);
                            heatView.setSubProductMode(true);
                            addView(heatView);
                        }
                        break;
                    // Vibration is primary. A 0x01 byte adds suction at the top and heat at the
                    // bottom; any other value removes both.
                    case SXM07A_V:
                        //震动
                        if (vibrateView == null) {
                            vibrateView = new AutoV2VibrateView(getContext(), false, 8);
                            vibrateView.setSubProductMode(true);
                            addView(vibrateView);
                        }

                        if (receiveByte[5] == 0x01) {
                            //吸附子产品
                            if (suckView == null) {
                                suckView = new AutoV2SuckView(getContext(), 8);
                                suckView.setSubProductMode(true);
                                addView(suckView, 0);
                            }

                            //加热
                            if (heatView == null) {
                                heatView = (HeatView) LayoutInflater.from(getContext()).inflate(R.layout.view_mode_heat, null);
                                heatView.setV2Mode(true);
                                heatView.setSubProductMode(true);
                                addView(heatView);
                            }
                        } else {
                            if (suckView != null) {
                                removeViewInLayout(suckView);
                                requestLayout();
                                suckView = null;
                            }

                            if (heatView != null) {
                                removeViewInLayout(heatView);
                                requestLayout();
                                heatView = null;
                            }
                        }
                        break;
                    // Same shape as the ZT729A_S branch, but with the (true, 5, 5) suction and (5,
                    // 5) vibration variants.
                    case ZX140A_S://吸附
                        //吸附
                        if (suckView == null) {
                            suckView = new AutoV2SuckView(getContext(), true, 5, 5);
                            suckView.setSubProductMode(true);
                            addView(suckView, 0);
                        }

                        //震动子产品
                        if (receiveByte[5] == 0x01) {
                            if (vibrateView == null) {
                                vibrateView = new AutoV2VibrateView(getContext(), 5, 5);
                                vibrateView.setSubProductMode(true);
                                addView(vibrateView);
                            }
                        } else {
                            if (vibrateView != null) {
                                removeViewInLayout(vibrateView);
                                requestLayout();
                                vibrateView = null;
                            }
                        }
                        break;
                    // Suction is the secondary panel here. A byte other than 0x01 removes it
                    // together with any heat panel.
                    case ZX140A_V:
                        //震动
                        if (vibrateView == null) {
                            vibrateView = new AutoV2VibrateView(getContext(), 5, 5);
                            vibrateView.setSubProductMode(true);
                            addView(vibrateView);
                        }

                        //吸附子产品
                        if (receiveByte[5] == 0x01) {
                            if (suckView == null) {
                                suckView = new AutoV2SuckView(getContext(), true, 5, 5);
                                suckView.setSubProductMode(true);
                                addView(suckView, 0);
                            }
                        } else {
                            if (suckView != null) {
                                removeViewInLayout(suckView);
                                requestLayout();
                                suckView = null;
                            }

                            if (heatView != null) {
                                removeViewInLayout(heatView);
                                requestLayout();
                                heatView = null;
                            }
                        }
                        break;
                    // Unlisted modes still get the cache and Refresh_OK steps above, but no panel
                    // change.
                    default:
                        break;

                }
            }
        }
    }
}
