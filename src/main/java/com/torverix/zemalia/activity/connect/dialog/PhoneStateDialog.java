/*
 * Builds a connection-hint dialog that marks each unmet requirement in red: Bluetooth off,
 * location service off, or fine location not granted. Requirements that are met keep the layout's
 * default text color. The checks run once in onCreateView, and the close image dismisses the
 * dialog.
 */
package com.torverix.zemalia.activity.connect.dialog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torverix.sva.databinding.DialogConnectHintBinding;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.connect.ble.tools.BleTools;

public class PhoneStateDialog extends BaseDialog {
    private DialogConnectHintBinding binding;

    public PhoneStateDialog(Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        binding = DialogConnectHintBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        // Each of the three checks is independent, so any combination of hint lines can turn red,
        // from none to all three.
        if (!BleTools.isBluetoothOn(context)) {
            binding.hintBleTxt.setTextColor(Color.parseColor("#dc0000"));
        }
        if (!BleTools.isGpsEnable(context)) {
            binding.hintLocalTxt.setTextColor(Color.parseColor("#dc0000"));

        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            binding.hintPermissionTxt.setTextColor(Color.parseColor("#dc0000"));
        }

        // The close image is the only dismiss action set up here.
        binding.hintCloseImg.setOnClickListener(v -> dismiss());
    }

    @Override
    public boolean isDarkFont() {
        return true;
    }
}
