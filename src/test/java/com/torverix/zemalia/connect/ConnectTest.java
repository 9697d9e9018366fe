/*
 * Runs the connect flow under Robolectric, with FakeToy as the Bluetooth peer. It covers first-run
 * consent, scanning and automatic connection through the shared BleManager instance, the device
 * list, the hint and permission dialogs, and how advertised version-1 and version-2 data become
 * ProductBean fields. Each test starts from FakeToy.reset. openConnectScreen stores isFirst=true
 * in the "setting" preferences so the consent dialog does not appear. Tests assert directly on
 * BleManager's productBeans, currProductBean and loadConnectBean after driving the screen.
 */
package com.torverix.zemalia.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.connect.ConnectActivity;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.connect.ble.bean.PlayBean;
import com.torverix.zemalia.activity.connect.ble.bean.ProductBean;
import com.torverix.zemalia.activity.connect.ble.bean.ProductVerEnum;
import com.torverix.zemalia.activity.connect.dialog.DeviceListDialog;
import com.torverix.zemalia.activity.connect.dialog.PermissionDialog;
import com.torverix.zemalia.activity.connect.dialog.PhoneStateDialog;
import com.torverix.zemalia.activity.connect.dialog.PrivateDialog;
import com.torverix.zemalia.activity.home.HelloActivity;
import com.torverix.zemalia.activity.start.StartActivity;
import com.torverix.zemalia.standin.FakeToy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The connect screen, BleManager's scan and connection, the device list, the hint dialog. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * BleManager's shared instance, read directly by the assertions.
     */
    private final BleManager ble = BleManager.getInstance();

    @Before
    public void forgetEarlierTests() {
        FakeToy.reset();
    }

    @Test
    public void firstRunConsentsScansConnectsAndOpensHome() {
        FakeToy.bluetoothOn();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent opens StartActivity; after 1.5 s of idling, the activity it started
        // next is built as the connect screen.
        Activity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        FakeToy.idleFor(1500);
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivateDialog && consent.isShowing());
        assertEquals("https://www.vendor-app.example/html/zemalia/privacy_zh.html",
                shadowOf((android.webkit.WebView) consent.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse("no scan before consent", ble.isScanningBLE());

        // Confirming consent stores isFirst=true and starts the scan.
        consent.findViewById(R.id.dialog_ok).performClick();
        FakeToy.idle();
        assertTrue(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("isFirst", false));
        assertTrue(ble.isScanningBLE());
        assertEquals(app.getString(R.string.zzlj), text(connect, R.id.ble_state_txt));

        // advertise makes the toy visible to the running scan; a version-1 toy with code 245 is
        // connected within 400 ms, and home is started.
        FakeToy toy = new FakeToy(1, 245, 0).advertise();
        FakeToy.idleFor(400);
        assertTrue(toy.isConnected());
        assertEquals(app.getString(R.string.ylj), text(connect, R.id.ble_state_txt));
        Intent home = shadowOf(connect).getNextStartedActivity();
        assertEquals(HelloActivity.class.getName(), home.getComponent().getClassName());

        // the battery query was answered: home shows it in the toolbar
        assertArrayEquals(new byte[]{0x55, 0x02, 0, 0, 0, 0}, toy.written().get(0));
        // The toy's first frame is the six-byte version-1 query, and after its answer home shows
        // the battery image at level 80.
        HelloActivity hello = Robolectric.buildActivity(HelloActivity.class, home).setup().get();
        ImageView battery = hello.findViewById(R.id.battery_img);
        assertEquals(View.VISIBLE, battery.getVisibility());
        assertEquals(80, battery.getDrawable().getLevel());
    }

    @Test
    public void deviceListConnectsASecondToy() {
        FakeToy first = FakeToy.connect(1, 245, 0);
        ConnectActivity connect = openConnectScreen();
        // A version-2 toy with code 87 advertises while the first toy stays connected.
        FakeToy second = new FakeToy(2, 87, 0).advertise();

        connect.findViewById(R.id.list_btn).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof DeviceListDialog && list.isShowing());
        FakeToy.idle();
        // The window height is compared in pixels: 420 dp times display density, rounded.
        assertEquals("the list keeps its 420dp", Math.round(420 * connect.getResources().getDisplayMetrics().density),
                list.getWindow().getDecorView().getHeight());
        ListView devices = list.findViewById(R.id.device_list);
        assertEquals(2, devices.getAdapter().getCount());
        // Rows are matched by device identity, since the test does not fix the adapter order.
        int firstRow = row(devices, first);
        int secondRow = row(devices, second);
        View firstView = devices.getAdapter().getView(firstRow, null, devices);
        // The connected device's name is drawn in #E94061.
        assertEquals(Color.parseColor("#E94061"), ((TextView) firstView.findViewById(R.id.ble_name)).getCurrentTextColor());

        // Choosing the second row disconnects the first toy, connects the second and leaves
        // loadConnectBean null.
        devices.performItemClick(devices.getAdapter().getView(secondRow, null, devices), secondRow, secondRow);
        FakeToy.idleFor(400);
        assertFalse(first.isConnected());
        assertTrue(second.isConnected());
        assertSame(second.device(), ble.currProductBean.getDevice());
        assertEquals(ProductVerEnum.PRODUCT_VER_2_0, ble.currProductBean.getProductVer());
        assertNull(ble.loadConnectBean);
    }

    @Test
    public void hintDialogDismissAsksForLocationPermission() {
        // With the Bluetooth permissions granted, only fine location is missing, and closing the
        // hint requests it with code 100.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ConnectActivity connect = openConnectScreen();

        connect.findViewById(R.id.connect_hint).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof PhoneStateDialog && hint.isShowing());
        int red = Color.parseColor("#dc0000");
        // Both the Bluetooth and the permission lines are drawn in #dc0000.
        assertEquals(red, ((TextView) hint.findViewById(R.id.hint_ble_txt)).getCurrentTextColor());
        assertEquals(red, ((TextView) hint.findViewById(R.id.hint_permission_txt)).getCurrentTextColor());

        hint.findViewById(R.id.hint_close_img).performClick();
        FakeToy.idle();
        assertFalse(hint.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(connect).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void onlySvaToysAndWhitelistedVersion2ProductsConnect() {
        FakeToy.bluetoothOn();
        ble.startLDeviceScan();
        // This FakeToy is built from a raw id and payload rather than a version and code; the scan
        // must not list it.
        FakeToy stranger = new FakeToy(0x004C, new byte[]{0x41, 0x50, 0x4C, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 87});
        stranger.advertise();
        assertFalse(ble.productBeans.containsKey(stranger.address()));

        // Version-2 code 60 is listed but not connected, while code 352 connects and maps to
        // ZT799A.
        FakeToy unlisted = new FakeToy(2, 60, 0).advertise();
        assertTrue("listed", ble.productBeans.containsKey(unlisted.address()));
        assertNull("not connected", ble.currProductBean);

        FakeToy listed = new FakeToy(2, 352, 0).advertise();
        FakeToy.idleFor(400);
        assertTrue(listed.isConnected());
        assertEquals(352, ble.currProductBean.getProductCode());
        assertEquals(PlayBean.ProductMode.ZT799A, ble.currProductBean.getCurrentProductMode());
    }

    @Test
    public void version2CodeKeepsTheZerosOfEachByte() {
        FakeToy.bluetoothOn();
        ble.startLDeviceScan();
        // 0x000203 equals 515; the code must be read whole, so the toy is listed but not matched
        // to the listed 35 and stays unconnected.
        FakeToy unlisted = new FakeToy(2, 0x000203, 0).advertise();
        FakeToy.idleFor(400);
        assertEquals(0x000203, ble.productBeans.get(unlisted.address()).getProductCode());
        assertFalse("515 is not the listed 35", unlisted.isConnected());
        assertNull(ble.currProductBean);
    }

    @Test
    public void permissionPanelLocationRowOpensLocationSettings() {
        FakeToy.bluetoothOn();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both location providers are disabled, so the panel's location row leads to settings.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ConnectActivity connect = openConnectScreen();

        connect.findViewById(R.id.connect_permission).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof PermissionDialog && panel.isShowing());
        // The gps_state row starts the location-source settings and dismisses the panel.
        panel.findViewById(R.id.gps_state).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(connect).getNextStartedActivity().getAction());
        assertFalse(panel.isShowing());
    }

    @Test
    public void version1ReadsCodeAndFunctionFlags() {
        // Flags 0x30 on a version-1 toy with code 244 set both hasSuck and hasStretch, and the
        // product maps to ZA263B.
        FakeToy toy = FakeToy.connect(1, 244, 0x30);
        ProductBean bean = ble.currProductBean;
        assertSame(toy.device(), bean.getDevice());
        assertEquals(ProductVerEnum.PRODUCT_VER_1_0, bean.getProductVer());
        assertEquals(244, bean.getProductCode());
        assertTrue(bean.hasSuck && bean.hasStretch);
        assertEquals(PlayBean.ProductMode.ZA263B, bean.getCurrentProductMode());
    }

    private ConnectActivity openConnectScreen() {
        // Setting isFirst to true skips the consent dialog, so the screen can be tested directly.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).apply();
        return Robolectric.buildActivity(ConnectActivity.class).setup().get();
    }

    /**
     * Finds a toy's row by comparing each item's device with ==, and fails if the toy is absent.
     */
    private static int row(ListView list, FakeToy toy) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ProductBean) list.getAdapter().getItem(i)).getDevice() == toy.device()) {
                return i;
            }
        }
        throw new AssertionError("not listed: " + toy.address());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
