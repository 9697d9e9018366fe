/*
 * Builds the stack of control panels for one product mode by choosing which mode views to add. The
 * views appear top to bottom in the order they are added. Most cases construct their views
 * directly. The ZY382 models and the other listed two-channel models instead hand off to a layout
 * that manages its own child views. Apart from the default, ZA263B, SP05A, ZW156 and SC015A cases,
 * every branch also sets the BLE manager's remote product version to PRODUCT_VER_2_0 when the app
 * is in remote mode. The numeric constructor arguments are passed straight through to the view
 * classes.
 */
package com.torverix.zemalia.activity.auto.modes.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.auto.modes.AutoVibrationView;
import com.torverix.zemalia.activity.auto.modes.HeatView;
import com.torverix.zemalia.activity.auto.modes.SP05View;
import com.torverix.zemalia.activity.auto.modes.ZW156View;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2FlapView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2StretchView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2SuckView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.AutoV2VibrateView;
import com.torverix.zemalia.activity.auto.modes.auto_v2.OrderingV2Layout;
import com.torverix.zemalia.activity.auto.modes.auto_v2.OrderingV2_278_Layout;
import com.torverix.zemalia.activity.auto.modes.sc015a.SC015AVibrationView;
import com.torverix.zemalia.activity.auto.modes.sc015a.SC015AView;
import com.torverix.zemalia.activity.auto.modes.zx650a.AutoZX650AFlapView;
import com.torverix.zemalia.activity.auto.modes.zx650a.AutoZX650ASuckView;
import com.torverix.zemalia.activity.auto.modes.zx650a.AutoZX650AVibrateView;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.connect.ble.bean.PlayBean;
import com.torverix.zemalia.activity.connect.ble.bean.ProductVerEnum;
import com.torverix.zemalia.activity.custom_v2.CustomLWMActivity;

/**
 * Configured entirely in the constructor; nothing in this class changes the child views
 * afterwards.
 */
public class BaseAutoModeLayout extends LinearLayout {

    public BaseAutoModeLayout(Context context, PlayBean.ProductMode productMode) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        BleManager bleManager = BleManager.getInstance();
        // The default label is listed first, but as with any Java switch it runs only for modes
        // that match no other case, giving a single AutoVibrationView.
        switch (productMode) {
            //默认震
            default:
                addView(new AutoVibrationView(context));
                break;
            case ZA263B:
                //十档吸吮
                addView(new SP05View(context));
                //八档拍打
                addView(new ZW156View(context));
                //震动头
                addView(new AutoVibrationView(context));
                // The heat panel is left out when the hosting context is CustomLWMActivity.
                // BaseGridModeView uses the same context check to switch its tiles into custom
                // mode.
                if (!(getContext() instanceof CustomLWMActivity)) {
                    //穿戴区域
                    addView(LayoutInflater.from(context).inflate(R.layout.view_mode_heat, null));
                }
                break;
            case SP05A:
                //十档吸吮
                addView(new SP05View(context));

                //震动 模式
                addView(new AutoVibrationView(context));
                break;
            case ZW156:
                addView(new ZW156View(context));

                AutoVibrationView autoVibrationView = new AutoVibrationView(context);
                autoVibrationView.setShowSeekHint(true);
                addView(autoVibrationView);
                break;
            case SC015A:
                SC015AVibrationView sc015AVibrationView = new SC015AVibrationView(context);
                sc015AVibrationView.setShowSeekHint(true);
                addView(sc015AVibrationView);

                // The vibration view gets a reference to this SC015AView instance, so both panels
                // work with the same object that is added below it.
                SC015AView sc015AView = new SC015AView(context);
                sc015AVibrationView.setSc015AView(sc015AView);
                addView(sc015AView);
                break;
            case ZT370A: {
                addView(new AutoV2StretchView(getContext(), true, 10, 6));
                addView(new AutoV2VibrateView(getContext(),6));

                // Remote mode only: the BLE manager is told this product uses remote version 2.0;
                // in local mode the value is left unchanged.
                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            }
            case ZY382_S:
            case ZY382_V:
                // Both ZY382 variants share OrderingV2_278_Layout, which starts from the given
                // channel and adds the other channel when sub-connect reports arrive.
                addView(new OrderingV2_278_Layout(context, productMode));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            case SXM07A_S:
            case SXM07A_V:
            case ZX140A_S:
            case ZX140A_V:
            case ZA372A:
            case ZT729A_V:
            case ZT729A_S:
            case ZT461A_1:
            case ZX258A_S:
            case ZX258A_V: {
                // These models go through OrderingV2Layout, which receives the mode and picks its
                // own child views.
                addView(new OrderingV2Layout(context, productMode));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            }
            case ZT158E: {
                AutoV2FlapView autoV2FlapView = new AutoV2FlapView(context, 8);
                autoV2FlapView.setTitleStr("舌舔模式");
                addView(autoV2FlapView);
                addView(new AutoV2SuckView(context, 8));
                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            }

            case VA617A_S:
                //吸吮
                addView(new AutoV2SuckView(context, true));

                //灯光界面
                addView(LayoutInflater.from(context).inflate(R.layout.view_light_view, null));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            case VA617A_V:
                //震动
                addView(new AutoV2VibrateView(context));

                //灯光界面
                addView(LayoutInflater.from(context).inflate(R.layout.view_light_view, null));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;

            case ZT433A: {
                AutoV2SuckView autoV2SuckView = new AutoV2SuckView(context, true, 5);
                // setTitleStr does nothing in BaseGridModeView, so the title changes only if
                // AutoV2SuckView overrides it.
                autoV2SuckView.setTitleStr("舌舔模式");
                addView(autoV2SuckView);

                //震动
                addView(new AutoV2VibrateView(context));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            }
            case VX634A:{
                addView(new AutoV2StretchView(context, true, 5));
                //4档吸吮
                addView(new AutoV2SuckView(context, true, 5));
                //震动头
                addView(new AutoV2VibrateView(context));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            }


            case TreasureBox:
                //四档吸吮
                addView(new AutoV2SuckView(context, true, 5));
                //震动头
                addView(new AutoV2VibrateView(context));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;

            case SX143A:
                //十档吸吮
                addView(new AutoV2SuckView(context, true, 10));
                //震动头
                addView(new AutoV2VibrateView(context));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            case /*拍打+舔*/ SX142A:
                addView(new AutoV2FlapView(context, true, 10));
                //震动头
                addView(new AutoV2VibrateView(context));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            case ZX531A:
                //吸吮
                addView(new AutoV2SuckView(context));
                //穿戴区域
                HeatView heatView = (HeatView) LayoutInflater.from(context).inflate(R.layout.view_mode_heat, null);
                heatView.setV2Mode(true);
                addView(heatView);
                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;

            case ZX571A:
                //吸吮
                addView(new AutoV2SuckView(context, true, 10));
                //震动头
                addView(new AutoV2VibrateView(context));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }

                break;
            case ZX650A:{
                addView(new AutoZX650ASuckView(context, true, 10));

                addView(new AutoZX650AFlapView(context, 8, true, 10));

                addView(new AutoZX650AVibrateView(context));

                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
            }
            // Both models share one suck panel with no vibrate view under it.
            case ZT799A:
            case ZT742B:
                //吸吮
                addView(new AutoV2SuckView(context, false, 0));
                if (BaseApplication.isRemoteMode) {
                    bleManager.setRemoteProductVerEnum(ProductVerEnum.PRODUCT_VER_2_0);
                }
                break;
        }


    }

}
