/*
 * Lists nearby BLE products from the shared BleManager map and connects to the one the user taps.
 * It handles BleStateEventsBus messages on the main thread to refresh the list, close the loading
 * spinner after a connect or disconnect, and close itself when Bluetooth is turned off.
 * Pull-to-refresh trims the map down to the current product and starts a new scan once location
 * and Bluetooth checks pass. Tapping a different product while one is connected records it as the
 * pending product and disconnects the current one first.
 */
package com.torverix.zemalia.activity.connect.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torverix.sva.databinding.DialogDeviceListBinding;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.connect.ble.ZEMALIAWhiteList;
import com.torverix.zemalia.activity.connect.ble.bean.ProductBean;
import com.torverix.zemalia.activity.connect.ble.bean.ProductVerEnum;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleEventBus;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleStateEventsBus;
import com.torverix.zemalia.activity.connect.ble.tools.BleTools;
import com.torverix.zemalia.tools.SystemTools;
import com.torverix.zemalia.views.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListDialog extends BaseDialog {
    private final BleManager bleManager = BleManager.getInstance();
    private DeviceListAdapter adapter;
    private Dialog loadDialog;

    private void showLoadingDialog() {
        if (loadDialog == null) {
            loadDialog = LoadingDialog.createLoadingDialog(context);
        }
        loadDialog.show();
    }

    /**
     * Nulling after dismissal makes the next showLoadingDialog build a fresh spinner; when it is
     * not showing, nothing changes.
     */
    private void disLoadingDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    @Override
    public void onDialogShow() {
        if (bleManager.productBeans.isEmpty()) {
            binding.loadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDialogDismiss() {
        // A running scan is stopped on close only when the manager also reports a connection.
        if (bleManager.isBleConnected() && bleManager.isScanningBLE) {
            bleManager.stopScanBluetooth();
        }
    }

    private DialogDeviceListBinding binding;

    @Override
    public View getBindRootView() {
        binding = DialogDeviceListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public DeviceListDialog(Context context) {
        super(context);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventsBus msg) {
        if (msg.getMsgBus() == BleEventBus.BleEvent_DisConnect) {
            // While a pending product is set, this disconnect is the first step of switching
            // devices, so the spinner stays up until the Connected event dismisses it.
            if (bleManager.loadConnectBean == null) {
                disLoadingDialog();
            }
            adapter.notifyDataSetChanged();
        } else if (msg.getMsgBus() == BleEventBus.BleEvent_Connected) {
            disLoadingDialog();
            adapter.notifyDataSetChanged();
        } else if (msg.getMsgBus() == BleEventBus.BleEvent_RefreshList) {
            adapter.notifyDataSetChanged();
            if (bleManager.productBeans.isEmpty()) {
                binding.loadView.setVisibility(View.VISIBLE);
            } else {
                binding.loadView.setVisibility(View.INVISIBLE);
            }
        } else if (msg.getMsgBus() == BleEventBus.BleEvent_CloseBluetooth) {
            dismiss();
        }
    }


    @Override
    public void onCreateView() {
        super.onCreateView();

        if (bleManager.productBeans.isEmpty()) {
            binding.loadView.setVisibility(View.VISIBLE);
        } else {
            binding.loadView.setVisibility(View.INVISIBLE);
        }

        adapter = new DeviceListAdapter(bleManager.productBeans);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Putting the current product back into the cleared map, keyed by its address like
            // scanned entries, keeps it listed during the new scan.
            bleManager.productBeans.clear();
            if (bleManager.currProductBean != null) {
                bleManager.productBeans.put(bleManager.currProductBean.getDevice().getAddress(), bleManager.currProductBean);
            }
            adapter.notifyDataSetChanged();
            binding.refreshLayout.finishRefresh();
            // Nothing happens while a scan is already running. When SystemTools.isAndroidS is
            // false, location must be on; then Bluetooth must be on, and a failed check only opens
            // its prompt without scanning.
            if (!bleManager.isScanningBLE()) {
                if (!SystemTools.isAndroidS() && !BleTools.isGpsEnable(context)) {
                    bleManager.showGPSDialog(context);
                } else if (!BleTools.isBluetoothOn(context)) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    context.startActivity(intent);
                } else {
                    bleManager.startLDeviceScan();
                }
            }
        });
        binding.deviceList.setAdapter(adapter);
        binding.deviceList.setOnItemClickListener((parent, view, position, id) -> {
            ProductBean productBean = (ProductBean) adapter.getItem(position);
            // A protocol 2.0 product whose code is not in the whitelist is not connected; the
            // dialog closes and an ErrorVersion event is posted instead.
            if (productBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0 && !ZEMALIAWhiteList.isZEMALIAWhiteList(productBean.getProductCode())) {
                dismiss();
                BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_ErrorVersion);
                return;
            }

            if (bleManager.currProductBean == null) {//当前没有连接设备
                showLoadingDialog();
                bleManager.setCurrProductBean(productBean);
            } else {
                if (bleManager.currProductBean.mBluetoothGatt != null) {//当前已连接设备
                    // Tapping the already connected product does nothing; another product becomes
                    // the pending one and the current connection is dropped, and the disconnect
                    // handler above keeps the spinner up for it.
                    if (!bleManager.currProductBean.getDevice().getAddress().contentEquals(productBean.getDevice().getAddress())) {
                        showLoadingDialog();//连接的并非是当前已连接设备,断开当前连接设备
                        bleManager.setLoadConnectBean(productBean);
                        bleManager.currProductBean.mBluetoothGatt.disconnect();
                    }
                } else {
                    // A current product with no GATT handle is replaced directly by the tapped
                    // one.
                    showLoadingDialog();
                    bleManager.setCurrProductBean(productBean);
                }
            }
        });

        binding.closeBtn.setOnClickListener(view -> dismiss());
    }

    @Override
    public boolean isDarkFont() {
        return true;
    }
}
