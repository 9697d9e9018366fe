// Stand-in for the Bluetooth LE toy (a device), on Robolectric's Bluetooth shadows: see the class comment.
package com.torverix.zemalia.standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.torverix.zemalia.activity.connect.ble.BleManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the toy: a Bluetooth LE device as Robolectric's Bluetooth shadows present it to the app.
 * It advertises manufacturer data in the form BleManager parses ("SVA", protocol version, product code,
 * flags byte), accepts the GATT connection with the app's service (BleManager.serviceUUID) holding the
 * write and notify characteristics, records every frame the app writes, answers a {@code 55 02} query
 * with a battery notification, and sends frames on demand (e.g. a game's {@code 55 8D} throw).
 *
 * <pre>
 *   FakeToy toy = FakeToy.connect(1, 245, 0x00);   // v1 product 245, connected, battery answered
 *   toy.clearWritten(); ...; toy.written();         // frames the app wrote, oldest first
 *   toy.send(new byte[]{0x55, (byte) 0x8D, 0, 0, 3, 0});
 * </pre>
 * BleManager and EventBus are singletons that outlive a test in the same JVM: {@link #reset()}
 * forgets what an earlier test left in them (call it in {@code @Before}, e.g. of a test that needs
 * "no toy").
 */
public class FakeToy {

    /** Company id put in front of the manufacturer data (38 and 51 get special stop handling in the app). */
    public static final int DEFAULT_COMPANY_ID = 0x0A57;

    private static int nextAddress = 1;
    private static Application lastApplication;
    /** The toys of the running test. */
    private static final List<FakeToy> toys = new ArrayList<>();

    private final int protocolVersion;
    private final int productCode;
    private final int flags;
    private final int companyId;
    private final byte[] manufacturerData;
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic writeCharacteristic;
    private final BluetoothGattCharacteristic notifyCharacteristic;
    private final List<byte[]> written = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private boolean notificationsOn;
    private int battery = 80;

    /** A toy of protocol 1 or 2 with a product code and (protocol 1) the function flags byte (bit 4 stretch, bit 5 suck). */
    public FakeToy(int protocolVersion, int productCode, int flags) {
        this(protocolVersion, productCode, flags, DEFAULT_COMPANY_ID, null);
    }

    /** A device that advertises exactly these manufacturer-data bytes under this company id. */
    public FakeToy(int companyId, byte[] manufacturerData) {
        this(0, 0, 0, companyId, manufacturerData);
    }

    private FakeToy(int protocolVersion, int productCode, int flags, int companyId, byte[] manufacturerData) {
        forgetEarlierTest();
        this.protocolVersion = protocolVersion;
        this.productCode = productCode;
        this.flags = flags;
        this.companyId = companyId;
        this.manufacturerData = manufacturerData != null ? manufacturerData : svaData(protocolVersion, productCode, flags);
        grantPermissions();
        String address = String.format("5A:56:41:00:%02X:%02X", (nextAddress >> 8) & 0xFF, nextAddress & 0xFF);
        nextAddress++;
        device = adapter().getRemoteDevice(address);
        shadowOf(device).setName("SVA-" + productCode + "-" + address.substring(12).replace(":", ""));
        shadowOf(device).setGattConnectionInterceptor(this::accept);

        service = new BluetoothGattService(BleManager.serviceUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        writeCharacteristic = new BluetoothGattCharacteristic(BleManager.writeUUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic = new BluetoothGattCharacteristic(BleManager.notifyUUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(writeCharacteristic);
        service.addCharacteristic(notifyCharacteristic);
        toys.add(this);
    }

    /**
     * A connected toy: turns Bluetooth on and starts the app's scan if it is not scanning, advertises,
     * lets BleManager auto-connect, discover the service and enable notifications, lets the battery query
     * be answered, then clears {@link #written()}.
     */
    public static FakeToy connect(int protocolVersion, int productCode, int flags) {
        FakeToy toy = new FakeToy(protocolVersion, productCode, flags);
        bluetoothOn();
        BleManager ble = BleManager.getInstance();
        if (!ble.isScanningBLE()) {
            ble.startLDeviceScan();
        }
        toy.advertise();
        idleFor(400);
        if (!toy.isConnected()) {
            throw new IllegalStateException("the app did not connect the toy " + toy.device.getAddress());
        }
        toy.clearWritten();
        return toy;
    }

    /** Turns the phone's Bluetooth on, telling the app as the system does (ACTION_STATE_CHANGED). */
    public static void bluetoothOn() {
        forgetEarlierTest();
        grantPermissions();
        if (adapter().isEnabled()) {
            return;
        }
        shadowOf(adapter()).setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
    }

    /** Grants what the app asks for before it scans and connects. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Delivers one advertisement to every scan the app has running (none: nobody hears it). */
    public FakeToy advertise() {
        BleManager ble = BleManager.getInstance();
        if (ble.mBluetoothLeScanner != null) {
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -48,
                    SystemClock.elapsedRealtimeNanos());
            for (ScanCallback callback : new ArrayList<>(shadowOf(ble.mBluetoothLeScanner).getScanCallbacks())) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        idle();
        return this;
    }

    /** Sends a frame to the app as a notification of the notify characteristic. */
    public void send(byte[] frame) {
        if (!notificationsOn || appCallback == null) {
            throw new IllegalStateException("the app has not enabled notifications of " + device.getAddress());
        }
        deliver(frame);
        idle();
    }

    private void deliver(byte[] frame) {
        notifyCharacteristic.setValue(frame.clone());
        appCallback.onCharacteristicChanged(gatt, notifyCharacteristic);
    }

    /** Drops the link from the toy's side (the app sees a disconnection). */
    public void disconnect() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
            notificationsOn = false;
            idle();
        }
    }

    /** Every frame the app wrote to the write characteristic, oldest first (copies). */
    public List<byte[]> written() {
        return new ArrayList<>(written);
    }

    public void clearWritten() {
        written.clear();
    }

    /** The battery level (0-100) the toy reports when asked; 80 at first. */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected() && notificationsOn;
    }

    public BluetoothDevice device() {
        return device;
    }

    public String address() {
        return device.getAddress();
    }

    public String name() {
        return device.getName();
    }

    public int protocolVersion() {
        return protocolVersion;
    }

    public int productCode() {
        return productCode;
    }

    public int flags() {
        return flags;
    }

    /**
     * Forgets everything an earlier test left in BleManager (a connected toy, found devices, queued
     * frames, the scanner of an adapter that no longer exists) and unregisters the earlier tests'
     * screens from EventBus. For {@code @Before}, before the test opens a screen. (On their first use
     * in a test, the constructors forget by themselves the toys of earlier tests still held by
     * BleManager, and the earlier screens.)
     */
    public static void reset() {
        BleManager ble = BleManager.getInstance();
        ble.currProductBean = null;
        ble.loadConnectBean = null;
        ble.productBeans.clear();
        ble.isScanningBLE = false;
        ble.mBluetoothAdapter = null;
        ble.mBluetoothLeScanner = null;
        ble.mScanCallback = null;
        ble.cleanSendDataArrayList();
        ble.cleanStopAllArray();
        toys.clear();
        lastApplication = RuntimeEnvironment.getApplication();
        unregisterEarlierScreens();
    }

    /**
     * Screens and dialogs of earlier tests are never destroyed under Robolectric and stay registered
     * on the app-wide EventBus, where they would still act on this test's events (open home, start
     * scans, show dialogs): unregister those that belong to an earlier Application.
     */
    private static void unregisterEarlierScreens() {
        EventBus bus = EventBus.getDefault();
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            List<Object> subscribers;
            synchronized (bus) {
                subscribers = new ArrayList<>(((Map<?, ?>) field.get(bus)).keySet());
            }
            for (Object subscriber : subscribers) {
                Context context = subscriber instanceof Dialog ? ((Dialog) subscriber).getContext()
                        : subscriber instanceof Context ? (Context) subscriber : null;
                if (context != null && context.getApplicationContext() != RuntimeEnvironment.getApplication()) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("EventBus changed: " + e);
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper (the app sends one queued frame every 100 ms). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void forgetEarlierTest() {
        if (RuntimeEnvironment.getApplication() == lastApplication) {
            return;
        }
        lastApplication = RuntimeEnvironment.getApplication();
        List<BluetoothDevice> old = new ArrayList<>();
        for (FakeToy toy : toys) {
            old.add(toy.device);
        }
        toys.clear();
        BleManager ble = BleManager.getInstance();
        if (ble.currProductBean != null && old.contains(ble.currProductBean.getDevice())) {
            ble.currProductBean = null;
        }
        if (ble.loadConnectBean != null && old.contains(ble.loadConnectBean.getDevice())) {
            ble.loadConnectBean = null;
        }
        ble.productBeans.values().removeIf(bean -> old.contains(bean.getDevice()));
        unregisterEarlierScreens();
    }

    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** SVA manufacturer data: v1 = 12 bytes, code at [4], flags at [11]; v2 = 16 bytes, code at [13..15]. */
    private static byte[] svaData(int protocolVersion, int productCode, int flags) {
        byte[] data = new byte[protocolVersion == 2 ? 16 : 12];
        data[0] = 0x53;
        data[1] = 0x56;
        data[2] = 0x41;
        data[3] = (byte) protocolVersion;
        if (protocolVersion == 2) {
            data[13] = (byte) (productCode >> 16);
            data[14] = (byte) (productCode >> 8);
            data[15] = (byte) productCode;
        } else {
            data[4] = (byte) productCode;
        }
        data[11] = (byte) flags;
        return data;
    }

    /** The raw advertising packet: flags, complete local name, manufacturer specific data. */
    private byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(ScanRecord.DATA_TYPE_FLAGS);
        out.write(0x06);
        byte[] name = device.getName().getBytes(StandardCharsets.US_ASCII);
        out.write(name.length + 1);
        out.write(ScanRecord.DATA_TYPE_LOCAL_NAME_COMPLETE);
        out.write(name, 0, name.length);
        out.write(manufacturerData.length + 3);
        out.write(ScanRecord.DATA_TYPE_MANUFACTURER_SPECIFIC_DATA);
        out.write(companyId & 0xFF);
        out.write((companyId >> 8) & 0xFF);
        out.write(manufacturerData, 0, manufacturerData.length);
        return out.toByteArray();
    }

    /** The app called connectGatt on this toy: offer the service, listen in on the callback, connect. */
    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        notificationsOn = false;
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        shadowGatt.addDiscoverableService(service);
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Listener(appCallback));
        // The link comes up a moment later, as on a phone (connectGatt has returned by then).
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gatt == newGatt && !shadowOf(newGatt).isClosed()) {
                shadowOf(newGatt).notifyConnection(device.getAddress());
            }
        });
    }

    /** The app's callback, with the toy listening in on writes. */
    private class Listener extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Listener(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getCharacteristic() == notifyCharacteristic
                    && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                notificationsOn = true;
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            if (characteristic == writeCharacteristic) {
                written.add(frame);
                if (frame.length >= 2 && (frame[0] & 0xFF) == 0x55 && frame[1] == 0x02) {
                    // status query: battery at [2], sub-device battery [4], sub-device connected [5]
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (notificationsOn) {
                            deliver(new byte[]{0x55, 0x02, (byte) battery, 0x00, 0x00, 0x00, 0x00});
                        }
                    });
                }
            }
            app.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(g, characteristic);
        }
    }
}
