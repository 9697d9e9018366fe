/*
 * Takes the app from launch to a connected toy. onCreateView wires the buttons, then either shows
 * the privacy dialog or goes straight to requestBlePermission. That method either asks the system
 * and waits for onRequestPermissionsResult or, when everything is already granted, calls
 * checkBleState. checkBleState then shows the location dialog, asks the system to turn Bluetooth
 * on, or starts the scan. Progress comes back as BleStateEventsBus messages on the main thread,
 * which update bleStateTxt and the scan button animation and, on connection, open HelloActivity;
 * turning Bluetooth on later re-enters the same chain through the BleEvent_OpenBluetooth case.
 */
package com.torverix.zemalia.activity.connect;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityConnectBinding;
import com.torverix.zemalia.activity.base.BaseActivity;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleStateEventsBus;
import com.torverix.zemalia.activity.connect.ble.tools.BleTools;
import com.torverix.zemalia.activity.connect.dialog.DeviceListDialog;
import com.torverix.zemalia.activity.connect.dialog.PermissionDialog;
import com.torverix.zemalia.activity.connect.dialog.PrivateDialog;
import com.torverix.zemalia.activity.connect.help.HelpActivity;
import com.torverix.zemalia.activity.connect.info.InfoActivity;
import com.torverix.zemalia.activity.connect.pop.PermissionHintPopup;
import com.torverix.zemalia.activity.home.HelloActivity;
import com.torverix.zemalia.tools.SystemTools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Connect screen: privacy consent on the first run, the Bluetooth permissions, the location and
 * Bluetooth checks, then the scan; BleManager connects the first acceptable toy and this screen opens
 * home. Home is also reached without a toy from the visitor entry.
 */
public class ConnectActivity extends BaseActivity {
    private ActivityConnectBinding binding;
    /**
     * True from onResume until onStop, so it stays true while this screen is paused behind a
     * dialog or the system prompt; it is read only when a connection arrives.
     */
    private boolean isShowActivityView;

    @Override
    public View getBindRootView() {
        binding = ActivityConnectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initToolbar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarDarkFont(getResources().getBoolean(R.bool.is_dark))
                .navigationBarColor(R.color.activity_bg_color)
                .init();
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        // A tap opens home when a toy is already linked and restarts the permission, check and
        // scan chain when idle. It does nothing while a scan runs, so repeated taps never start a
        // second scan.
        binding.scanBtn.setOnClickListener(v -> {
            if (bleManager.isBleConnected()) {
                startActivity(new Intent(this, HelloActivity.class));
            } else if (!bleManager.isScanningBLE()) {
                requestBlePermission();
            }
        });
        binding.visitorTxt.setOnClickListener(v -> startActivity(new Intent(this, HelloActivity.class)));
        binding.listBtn.setOnClickListener(v -> new DeviceListDialog(this).show());
        binding.connectPermission.setOnClickListener(v -> new PermissionDialog(this).show());
        binding.connectHint.setOnClickListener(v -> bleManager.showHintDialog(this));
        binding.helpBtn.setOnClickListener(v -> startActivity(new Intent(this, HelpActivity.class)));
        binding.setBtn.setOnClickListener(v -> startActivity(new Intent(this, InfoActivity.class)));

        // Starts from the current link state, so coming back to this screen after a connection
        // shows ylj rather than kslj.
        binding.bleStateTxt.setText(bleManager.isBleConnected() ? R.string.ylj : R.string.kslj);

        // The permissions are asked once the privacy terms are accepted (stored as "isFirst").
        if (!getSharedPreferences("setting", MODE_PRIVATE).getBoolean("isFirst", false)) {
            // A missing "isFirst" entry reads as false, so a fresh install sees the dialog; the
            // permission request waits for its dismissal so the two prompts do not overlap.
            new PrivateDialog(this) {
                @Override
                public void onDialogDismiss() {
                    requestBlePermission();
                }
            }.show();
        } else {
            requestBlePermission();
        }
    }

    /**
     * Android 12+ asks for nearby-device scan and connect, older systems for fine location; the
     * banner at the top explains why while the system prompt is up.
     */
    private void requestBlePermission() {
        // Each branch returns right after its request, so checkBleState runs either here, with
        // every permission already held, or later from onRequestPermissionsResult.
        if (SystemTools.isAndroidS()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // The hint popup stays up until onRequestPermissionsResult dismisses it.
                PermissionHintPopup.ShowPermissionHintPopup(this, getString(R.string.fjsbqxsm), getString(R.string.yysslysb));
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 101);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionHintPopup.ShowPermissionHintPopup(this, getString(R.string.wzqxsm), getString(R.string.yysslysb));
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            return;
        }
        checkBleState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismissed before the request-code check, for every code, so the banner does not outlive
        // the system prompt.
        PermissionHintPopup.DissmissPermissionHintPopup();
        // 100: fine location (also asked by the hint dialog), 101: scan and connect
        if (requestCode == 100 || requestCode == 101) {
            // Any denied entry ends the chain here; tapping the scan button while idle asks again.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            checkBleState();
        }
    }

    /**
     * Location must be on before Android 12, and Bluetooth must be on, before the scan starts.
     */
    private void checkBleState() {
        // The location check comes first and applies only before Android 12, then the Bluetooth
        // check; just one of the three steps runs per call.
        if (!SystemTools.isAndroidS() && !BleTools.isGpsEnable(this)) {
            bleManager.showGPSDialog(this);
        } else if (!BleTools.isBluetoothOn(this)) {
            binding.bleStateTxt.setText(R.string.lyztwkq);
            // The system enable prompt is started without waiting for a result; the chain resumes
            // through the BleEvent_OpenBluetooth case once the bus reports Bluetooth on.
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } else {
            bleManager.startLDeviceScan();
        }
    }

    /**
     * ThreadMode.MAIN delivers each event on the main thread, so the view calls below need no
     * posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleStateEventsBus msg) {
        switch (msg.getMsgBus()) {
            case BleEvent_StarScan:
                binding.bleStateTxt.setText(R.string.zzlj);
                // rotate_anim spins the scan button until StopScan, Connected or CloseBluetooth
                // clears it.
                binding.scanBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_anim));
                break;
            case BleEvent_StopScan:
                binding.scanBtn.clearAnimation();
                // A found toy stops the scan before it connects: the text stays until Connected.
                if (bleManager.currProductBean == null) {
                    binding.bleStateTxt.setText(R.string.kslj);
                }
                break;
            case BleEvent_Connected:
                binding.scanBtn.clearAnimation();
                binding.bleStateTxt.setText(R.string.ylj);
                // Home opens from here only while this screen is in front, so a reconnection while
                // home is shown opens no second home.
                if (isShowActivityView) {
                    startActivity(new Intent(this, HelloActivity.class));
                }
                break;
            case BleEvent_DisConnect:
                // A drop while a new scan is already running shows the same text as a scan start
                // (zzlj); otherwise it shows the idle text (kslj).
                binding.bleStateTxt.setText(bleManager.isScanningBLE() ? R.string.zzlj : R.string.kslj);
                break;
            case BleEvent_CloseBluetooth:
                binding.scanBtn.clearAnimation();
                binding.bleStateTxt.setText(R.string.lyztwkq);
                break;
            case BleEvent_OpenBluetooth:
                binding.bleStateTxt.setText(R.string.lyztykq);
                // Re-running requestBlePermission instead of starting the scan directly re-checks
                // permissions and location first; this is skipped when a toy is already linked.
                if (!bleManager.isBleConnected()) {
                    requestBlePermission();
                }
                break;
            case BleEvent_ErrorVersion:
                Toast.makeText(this, getString(R.string.qsjzzxbb), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowActivityView = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowActivityView = false;
    }
}
