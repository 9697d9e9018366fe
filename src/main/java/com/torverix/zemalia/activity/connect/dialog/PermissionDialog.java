/*
 * Shows a checklist of what Bluetooth LE scanning needs (location service on, fine location, and
 * on newer systems the Bluetooth scan and connect permissions), and labels each row as on or off.
 * The states are read once in onCreateView. Only rows that are off get a tap action, which opens
 * the matching system settings screen and then dismisses the dialog. Each "why" row opens an
 * XPopup with a fixed explanation text. The two Bluetooth rows are hidden when
 * SystemTools.isAndroidS() is false.
 */
package com.torverix.zemalia.activity.connect.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.torverix.sva.databinding.DialogPermissionBinding;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.connect.ble.tools.BleTools;
import com.torverix.zemalia.activity.connect.pop.NotificationMsgPopup;
import com.torverix.zemalia.tools.SystemTools;

public class PermissionDialog extends BaseDialog {
    private DialogPermissionBinding binding;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        // binding is assigned only here, so every binding access in onCreateView depends on this
        // having run first.
        binding = DialogPermissionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        /*****GPS*****/
        if (BleTools.isGpsEnable(getContext())) {
            // A row that is already on gets no click listener, so tapping it does nothing; only
            // the off label ends in ">" to mark it as tappable.
            binding.gpsState.setText("已开启");
        } else {
            binding.gpsState.setText("未开启>");
            binding.gpsState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system location-source settings; the dialog is dismissed because
                    // its labels are computed once and would not refresh when the user comes back.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
        }
        /*****精确位置权限*****/
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            binding.localFindState.setText("已开启");
        } else {
            binding.localFindState.setText("未开启>");
            binding.localFindState.setOnClickListener(v -> {
                // A "package:" URI with this app's package name opens this app's details page in
                // system settings, where runtime permissions can be granted; the same intent is
                // built for both Bluetooth rows below.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
                dismiss();
            });
        }
        /*****蓝牙连接和扫描*****/
        if (SystemTools.isAndroidS()) {
            /*****nearby devices*****/
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                // contentState reports the BLUETOOTH_SCAN grant, and its "why" popup below is
                // contentStateWhy.
                binding.contentState.setText("已开启");
            } else {
                binding.contentState.setText("未开启>");
                binding.contentState.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                    dismiss();
                });
            }
            /*****Bluetooth connect*****/
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                // scanState reports the BLUETOOTH_CONNECT grant, and its "why" popup below is
                // scanStateWhy.
                binding.scanState.setText("已开启");
            } else {
                binding.scanState.setText("未开启>");
                binding.scanState.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                    dismiss();
                });
            }
            /****************说明信息******************/
            binding.contentStateWhy.setOnClickListener(v -> new XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .dismissOnBackPressed(true)
                    .asCustom(new NotificationMsgPopup(context, "蓝牙连接权限说明", "在安卓12以上要求必须开启此权限才能连接到蓝牙，如果您扫描不到设备可以尝试开启"))
                    .show());
            binding.scanStateWhy.setOnClickListener(v -> new XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .dismissOnBackPressed(true)
                    .asCustom(new NotificationMsgPopup(context, "蓝牙连接权限说明", "在安卓12以上要求必须开启此权限才能搜索到蓝牙，如果您扫描不到设备可以尝试开启"))
                    .show());
        } else {
            // INVISIBLE hides the two rows but keeps their space in the layout, which GONE would
            // collapse.
            binding.scanLayout.setVisibility(View.INVISIBLE);
            binding.connectLayout.setVisibility(View.INVISIBLE);
        }
        /****************GPS步骤******************/
        binding.gpsStateWhy.setOnClickListener(v -> new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .dismissOnBackPressed(true)
                .asCustom(new NotificationMsgPopup(context, "位置信息[GPS功能]说明", "安卓6-11系统要求,扫描蓝牙BLE需要开启位置信息功能，在安卓13官方已经取消要求，但是在个别系统实测仍需开启才能搜索到蓝牙，如果您扫描不到设备可以尝试开启"))
                .show());
        /****************精确位置步骤******************/
        binding.localFindStateWhy.setOnClickListener(v -> new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .dismissOnBackPressed(true)
                .asCustom(new NotificationMsgPopup(context, "精确位置权限说明", "安卓6-11系统要求,扫描蓝牙BLE需要开启大概位置权限，但是在个别系统实测需同时开启精确位置、大概位置权限才能搜索到蓝牙，如果您扫描不到设备可以尝试开启"))
                .show());

    }

    @Override
    public boolean isDarkFont() {
        return true;
    }
}
