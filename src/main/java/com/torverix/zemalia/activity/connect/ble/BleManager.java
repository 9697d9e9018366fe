/*
 * Discovers, connects to and talks with one Bluetooth LE device at a time, and shares that state
 * through a single process-wide instance. Scan results and GATT callbacks arrive on binder
 * threads, are posted to EventBus, and are handled again on the main thread, so the device list
 * and the current device change only there. A scan result with the expected manufacturer data
 * becomes a ProductBean in productBeans, and the first suitable one is connected right away. After
 * service discovery, notifications are switched on and a battery poll starts. Outgoing frames wait
 * in a queue that a main-thread loop drains one frame every 100 ms. init must run before the other
 * calls, because context, the receiver and the send loop are only set up there.
 */
package com.torverix.zemalia.activity.connect.ble;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lxj.xpopup.XPopup;
import com.torverix.sva.R;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.bean.ProductBean;
import com.torverix.zemalia.activity.connect.ble.bean.ProductVerEnum;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleEventBus;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleGattEnum;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleGattEvent;
import com.torverix.zemalia.activity.connect.ble.busmsg.BleStateEventsBus;
import com.torverix.zemalia.activity.connect.ble.tools.BleTools;
import com.torverix.zemalia.activity.connect.dialog.PhoneStateDialog;
import com.torverix.zemalia.tools.SystemTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Commands are frames that start with 0x55 and carry a command byte next; version 2.0 devices take
 * 7-byte frames and version 1.0 devices take 6-byte frames.
 */
public class BleManager {

    /**
     * Created eagerly, so getInstance never returns null, but the instance cannot be used until
     * init has stored a context.
     */
    private static final BleManager instance = new BleManager();
    /**
     * Set by startLDeviceScan and cleared by stopScanBluetooth or when Bluetooth turns off;
     * setCurrProductBean reads it to decide whether a scan must be stopped first.
     */
    public boolean isScanningBLE;
    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothLeScanner mBluetoothLeScanner;
    public ScanCallback mScanCallback;

    /**
     * Discovered devices keyed by Bluetooth address, so a device that advertises again is not
     * added twice.
     */
    public ConcurrentHashMap<String,ProductBean> productBeans=new ConcurrentHashMap<>();
    public ProductBean currProductBean;
    /**
     * Lets a battery reply overwrite the stored level only once per 60-second poll cycle, or at
     * any time while the stored level is still 0.
     */
    private boolean isRefreshBattery=true;
    private Context context;

    /**
     * The custom GATT service and its write and notify characteristics, looked up after service
     * discovery.
     */
    public static final UUID serviceUUID=UUID.fromString("53564100-0000-1000-8000-7a656d616c69");
    public static final UUID writeUUID=UUID.fromString("53564101-0000-1000-8000-7a656d616c69");
    public static final UUID notifyUUID=UUID.fromString("53564102-0000-1000-8000-7a656d616c69");
    /**
     * Device waiting to be connected once the current one disconnects; it is cleared when a
     * connection comes up.
     */
    public ProductBean loadConnectBean;


    private BleManager(){}

    public static BleManager getInstance(){
        return instance;
    }
    /**
     * Registers for EventBus and for Bluetooth adapter state broadcasts, builds the adapter when
     * it can, and starts the send loop. Returns this so calls can be chained.
     */
    public BleManager init(Context context){
        this.context=context;
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(mReceiver,filter);
        // From Android S on, the adapter is only built when both scan and connect permissions are
        // granted; otherwise it waits until a later STATE_ON broadcast or startLDeviceScan.
        if(SystemTools.isAndroidS()){

            if(ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)== PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)== PackageManager.PERMISSION_GRANTED){
                if(BleTools.isBluetoothOn(context)) initBluetoothAdapter();
            }

        }else{
            if(BleTools.isBluetoothOn(context)) initBluetoothAdapter();
        }
         // Starts the 100 ms send loop; it keeps posting itself until destroyInit removes it.
         sendDataHandler.post(sendDataRunnable);
        return this;
    }

    /**
     * Undoes init: stops event delivery and broadcasts, closes the current GATT and stops both
     * repeating runnables.
     */
    public void destroyInit(){
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if(context!=null)context.unregisterReceiver(mReceiver);
        if(currProductBean!=null)currProductBean.closeBluetoothGatt();
        batteryHandler.removeCallbacks(batteryRunnable);
        sendDataHandler.removeCallbacks(sendDataRunnable);
    }

    /**
     * True as soon as setCurrProductBean has stored the handle returned by connectGatt, which is
     * before the link is actually up.
     */
    public boolean isBleConnected(){
        if(currProductBean==null) return false;
        return currProductBean.mBluetoothGatt!=null;
    }

    /**
     * The device stored here is connected by the disconnect handler after the current link drops.
     */
    public void setLoadConnectBean(ProductBean productBean){
        this.loadConnectBean=productBean;
    }

    public ProductBean getLoadConnectBean(){
        return loadConnectBean;
    }

    public boolean isScanningBLE() {
        return isScanningBLE;
    }

    /**
     * Battery poll: while the stored level is 0 it asks again every 300 ms; once a level is known
     * it waits 60 s and re-arms isRefreshBattery so the next reply updates the level. It stops
     * posting itself when there is no current device.
     */
    private final Handler batteryHandler=new Handler(BaseApplication.getInstance().getMainLooper());
    private final Runnable batteryRunnable = new Runnable() {
        @Override
        public void run() {
            if(currProductBean!=null){
                if(currProductBean.getBattery()==0){
                    requestDeviceBattery();
                    batteryHandler.postDelayed(batteryRunnable,300);
                }else{
                    isRefreshBattery=true;
                    batteryHandler.postDelayed(batteryRunnable,60000);
                }
            }

        }
    };

    /**
     * Called after service discovery; batteryRunnable then keeps itself going.
     */
    private void startBatteryRunnable(){
        batteryHandler.post(batteryRunnable);
    }

    /**
     * Queues the battery query in the frame length that matches the device version, and only while
     * a GATT handle exists.
     */
    private void requestDeviceBattery(){
        if(isBleConnected()){
            addSendDataArrayList(currProductBean.getProductVer()==ProductVerEnum.PRODUCT_VER_2_0?new byte[]{0X55,0x02,0x00,0x00,0x00,0x00,0x00}:new byte[]{0X55,0x02,0x00,0x00,0x00,0x00});
        }
    }

    private final BluetoothReceiver mReceiver = new BluetoothReceiver();
    /**
     * Reacts to the adapter turning off or on. Both the adapter and location-provider actions are
     * registered in init.
     */
    class BluetoothReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    // Turning Bluetooth off drops every scanner and GATT object and empties the
                    // device list, so a later STATE_ON has to rebuild them through
                    // initBluetoothAdapter.
                    case BluetoothAdapter.STATE_OFF:
                        isScanningBLE=false;
                        mBluetoothAdapter=null;
                        mScanCallback=null;
                        mBluetoothLeScanner=null;
                        if(currProductBean!=null){
                            currProductBean.closeBluetoothGatt();
                            currProductBean=null;
                        }
                        productBeans.clear();
                        // Asks the top activity to turn Bluetooth back on; from Android S on this
                        // happens only when scan and connect permissions are granted.
                        if(SystemTools.isAndroidS()){
                            if(ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)== PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)== PackageManager.PERMISSION_GRANTED){
                                Activity topActivity=ActivityUtils.getTopActivity();
                                if(topActivity!=null)topActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                            }
                        }else{
                            Activity topActivity=ActivityUtils.getTopActivity();
                            if(topActivity!=null)topActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                        }
                        // DisConnect is posted before CloseBluetooth, so listeners see the lost
                        // link first.
                        BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_DisConnect);
                        BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_CloseBluetooth);
                        break;
                    // When Bluetooth comes back on, the adapter is rebuilt under the same
                    // permission rule as init, but no scan is started here.
                    case BluetoothAdapter.STATE_ON:
                        if(SystemTools.isAndroidS()){
                            if(ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)== PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)== PackageManager.PERMISSION_GRANTED){
                                initBluetoothAdapter();
                            }
                        }else{
                            initBluetoothAdapter();
                        }
                        BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_OpenBluetooth);
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs on the main thread for every scan result posted by mScanCallback. Addresses already in
     * productBeans are ignored, and so is any result whose first manufacturer entry has fewer than
     * 12 bytes or does not begin with the three expected bytes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(ScanResult scanResult) {
        if(scanResult!=null&&scanResult.getDevice()!=null){
            BluetoothDevice bluetoothDevice=scanResult.getDevice();
            // A result without a scan record makes requireNonNull throw here.
            SparseArray<byte[]> manufacturerData=Objects.requireNonNull(scanResult.getScanRecord()).getManufacturerSpecificData();
            if(!productBeans.containsKey(bluetoothDevice.getAddress())){
                if(manufacturerData!=null&&manufacturerData.size()>0){
                    // Only the first manufacturer-specific entry is read; its company id is kept
                    // as the product's manufacturer value.
                    byte[] byteData=manufacturerData.get(manufacturerData.keyAt(0));
                    if(byteData.length<12||(byteData[0]&0XFF)!=0X53||(byteData[1]&0XFF)!=0X56||(byteData[2]&0XFF)!=0X41){
                        return;
                    }
                     ProductBean productBean=new ProductBean();
                    productBean.setManufacturer(manufacturerData.keyAt(0));
                    // A version 2.0 device needs byte 3 to equal 0x02 and at least 16 bytes;
                    // otherwise the shorter layout is assumed.
                    if(byteData[3]==0x02&&byteData.length>=16){//新协议
                        productBean.setProductVer(ProductVerEnum.PRODUCT_VER_2_0);
                        // The product code is bytes 13 to 15 read as one big-endian number: for
                        // example 0x00, 0x01, 0x2C gives the hex text 00012C, which is 300.
                        String productCode=ConvertUtils.bytes2HexString(new byte[]{byteData[13],byteData[14],byteData[15]});
                        productBean.setProductCode(ConvertUtils.hexString2Int(productCode));
                    }else{//旧协议
                        productBean.setProductVer(ProductVerEnum.PRODUCT_VER_1_0);
                        // In the version 1.0 layout the product code is byte 4 and the function
                        // code is byte 11, each read unsigned.
                        productBean.setProductCode(byteData[4]&0XFF);
                        productBean.setFunctionCode(byteData[11]&0XFF);
                    }
                    productBean.setDevice(bluetoothDevice);
                    productBeans.put(bluetoothDevice.getAddress(),productBean);
                    BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_RefreshList);
                    // With no current device, the new one is connected at once; a version 2.0
                    // device must pass the white list, and if it does not, an ErrorVersion event
                    // is posted and no connection is made.
                    if(currProductBean==null){
                        if(productBean.getProductVer()==ProductVerEnum.PRODUCT_VER_2_0){
                            if(ZEMALIAWhiteList.isZEMALIAWhiteList(productBean.getProductCode())){
                                setCurrProductBean(productBean);
                            }else{
                                BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_ErrorVersion);
                            }
                        }else{
                            setCurrProductBean(productBean);
                        }
                    }
                }
            }
        }
    }


    /**
     * Forwards connection and discovery callbacks to EventBus so busMessageEventBus(BleGattEvent)
     * handles them on the main thread; notifications are handled here, on the callback thread.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // newState is passed where the event keeps its status, so the handler compares
            // getStatus with the profile states.
            BleGattEvent.sendEventBus(BleGattEnum.BleGatt_ConnectionChange,gatt,newState);
        }
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BleGattEvent.sendEventBus(BleGattEnum.BleGatt_ServicesDiscovered,gatt,status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // currProductBean is read once into a local, so a disconnect that nulls the field
            // during this call does not matter.
            ProductBean productBean=currProductBean;
            if(characteristic.getUuid()!=null&&productBean!=null){
                byte[] datas = characteristic.getValue();
                // A 7- or 9-byte frame that starts 0x55 0x02 is a battery reply: byte 2 is the
                // main level, byte 4 a second level, and byte 5 equal to 0x01 marks a
                // sub-connection. Such a frame ends handling here.
                if(datas.length == 7 || datas.length == 9){
                    if ((datas[0] & 0XFF) == 0X55 && (datas[1] & 0XFF) == 0X02){
                        if(isRefreshBattery||productBean.getBattery()==0){
                            isRefreshBattery=false;
                            productBean.setBattery(datas[2] & 0xff);
                            BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_BatteryChange);
                        }
                        productBean.setBattery_v2((datas[4] & 0xff));
                        productBean.setV2_Connect(datas[5] == 0x01);
                        BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_SubConnectChange,datas);
                        return;
                    } else {
                        // Other 7- or 9-byte frames are posted raw, and because there is no return
                        // they also go through the length-6 check below.
                        EventBus.getDefault().post(datas);
                    }
                }
                // A frame of 6 or more bytes starting 0x55 0x80 carries the battery level in byte
                // 5; any other such frame is posted as ReceiveData.
                if (datas.length >= 6){
                    if ((datas[0] & 0XFF) == 0X55 && (datas[1] & 0XFF) == 0X80){
                        if(isRefreshBattery||productBean.getBattery()==0){
                            isRefreshBattery=false;
                            productBean.setBattery(datas[5] & 0xff);
                            BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_BatteryChange);
                        }
                    }else {
                        BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_ReceiveData,datas);
                    }
                }
            }
        }
    };

    /**
     * Main-thread handler for the forwarded GATT callbacks. Each connection change cancels the
     * 5-second connect timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(BleGattEvent bleGattEvent) {
        switch(bleGattEvent.getMsgCode()){
            case BleGatt_ConnectionChange:
                 connectHandler.removeCallbacks(connectRunnable);
                   // On connect, any pending device is cleared and stale queued frames are dropped
                   // before service discovery starts; isRefreshBattery lets the first battery
                   // reply be taken.
                   if(bleGattEvent.getStatus() == BluetoothProfile.STATE_CONNECTED){
                       loadConnectBean=null;
                       cleanSendDataArrayList();
                       bleGattEvent.getGatt().discoverServices();
                       isRefreshBattery=true;
                   }else if(bleGattEvent.getStatus() == BluetoothProfile.STATE_DISCONNECTED){
                       if(currProductBean!=null){
                           currProductBean.closeBluetoothGatt();
                           currProductBean=null;
                       }
                       if(loadConnectBean!=null){
                           setCurrProductBean(loadConnectBean);
                       }else{
                           productBeans.clear();
                           BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_RefreshList);
                           if( BleTools.isBluetoothOn(context)) startLDeviceScan();
                       }
                       // The battery poll is stopped because it keeps posting itself only while a
                       // current device exists.
                       batteryHandler.removeCallbacks(batteryRunnable);
                       BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_DisConnect);

                  }
                  break;
             case BleGatt_ServicesDiscovered:
                  // If the custom service is missing, nothing is stored and no Connected event is
                  // posted.
                  BluetoothGattService mCustomService = bleGattEvent.getGatt().getService(serviceUUID);
                  if (mCustomService != null) {
                      currProductBean.writeCharacteristic=mCustomService.getCharacteristic(writeUUID);
                      currProductBean.notifyCharacteristic=mCustomService.getCharacteristic(notifyUUID);
                      // Notifications need both the local flag and the enable value written to
                      // each descriptor of the notify characteristic.
                      bleGattEvent.getGatt().setCharacteristicNotification(currProductBean.notifyCharacteristic, true);
                      for (BluetoothGattDescriptor dp : currProductBean.notifyCharacteristic.getDescriptors()) {
                          dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                          bleGattEvent.getGatt().writeDescriptor(dp);
                      }
                      startBatteryRunnable();
                      BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_Connected);
                  }
                  break;
            default:
                break;
        }

    }

    /**
     * Builds the adapter, the LE scanner and a scan callback that posts each result to EventBus.
     * Each call replaces the callback, so a scan started with the old callback can no longer be
     * stopped through mScanCallback.
     */
    public void initBluetoothAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            mBluetoothAdapter = manager.getAdapter();
            if (mBluetoothAdapter != null) {
                mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                mScanCallback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        EventBus.getDefault().post(result);
                    }
                    @Override
                    public void onScanFailed(int errorCode) {
                        // A failed scan is treated like a stopped one, which clears isScanningBLE.
                        stopScanBluetooth();

                    }
                };
            }
        }
    }


    /**
     * Makes the device current, stops any running scan and opens a direct LE GATT connection,
     * which is not auto-connect. A 5-second timeout is re-armed on each call.
     */
    public void setCurrProductBean(ProductBean productBean){
        currProductBean=productBean;
        connectHandler.removeCallbacks(connectRunnable);
        connectHandler.postDelayed(connectRunnable,5000);
        if(isScanningBLE) stopScanBluetooth();
        if(currProductBean.getDevice()!=null) currProductBean.mBluetoothGatt=currProductBean.getDevice().connectGatt(context,false, mGattCallback,BluetoothDevice.TRANSPORT_LE);
    }
    /**
     * Runs 5 seconds after setCurrProductBean; if no GATT handle exists by then, it stops the
     * scan.
     */
    private final Handler connectHandler=new Handler(Looper.getMainLooper());
    private final Runnable connectRunnable=()->{
        if(!isBleConnected()){
            stopScanBluetooth();
          }
    };


    /**
     * When the dialog closes, it walks one step through the requirements: it asks for fine
     * location permission with request code 100, else for the location service, else for Bluetooth
     * to be enabled.
     */
    public void showHintDialog(AppCompatActivity activity){
        PhoneStateDialog stateDialog=new PhoneStateDialog(activity){
          @Override
          public void onDialogDismiss() {
            if(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            }else{
                if(!BleTools.isGpsEnable(activity)){
                    showGPSDialog(activity);
                }else{
                    if(!BleTools.isBluetoothOn(activity))activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
            }
        }};
        stateDialog.show();
    }

    /**
     * Starts an unfiltered low-latency scan that reports every match. When the scanner cannot be
     * built, it only tries to build the adapter, so the caller has to call again to actually scan.
     */
    public void startLDeviceScan(){
        if(mBluetoothAdapter==null)initBluetoothAdapter();
        if(mBluetoothLeScanner != null && mScanCallback != null && mBluetoothAdapter!=null){
            isScanningBLE=true;
            // While connected, every entry except the current device is removed, so the list then
            // holds only new results plus the connected one.
            if(isBleConnected())productBeans.entrySet().removeIf(productBean -> (productBean.getValue()!=currProductBean));
            BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_RefreshList);
            final ScanSettings.Builder builder = new ScanSettings.Builder();
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            ScanSettings scanSettings = builder.build();
            if (mBluetoothAdapter.isOffloadedScanBatchingSupported()) {
                builder.setReportDelay(0L);
            }
            mBluetoothLeScanner.startScan(null,scanSettings,  mScanCallback);
            BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_StarScan);
        }else{
            if(SystemTools.isAndroidS()){
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)== PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)== PackageManager.PERMISSION_GRANTED){
                    if(BleTools.isBluetoothOn(context)) initBluetoothAdapter();
                }

            }else{
                if(BleTools.isBluetoothOn(context)) initBluetoothAdapter();
            }

        }
    }

    /**
     * Does nothing while Bluetooth is off or before the scanner exists, and in that case
     * isScanningBLE is left as it is.
     */
    public void stopScanBluetooth(){
        if(BleTools.isBluetoothOn(context)){
            if(mBluetoothLeScanner != null && mScanCallback != null){
                isScanningBLE=false;
                mBluetoothLeScanner.stopScan(mScanCallback);
                BleStateEventsBus.sendEventBus(BleEventBus.BleEvent_StopScan);
            }
        }
    }

    public void showGPSDialog(Context context) {
        // Titles and button texts come from the context stored by init, while the popup and the
        // settings screen use the context passed in; confirming opens the location source
        // settings.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asConfirm(this.context.getString(R.string.ts), this.context.getString(R.string.wzxx),
                        this.context.getString(R.string.qx), this.context.getString(R.string.qr), () -> {
                            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }, null, false)
                .show();
    }

    /**
     * Outgoing frame queue shared by the UI callers and the send loop; each change is made inside
     * a synchronized block on the list.
     */
    private final List<byte[]> sendDataArrayList= Collections.synchronizedList(new ArrayList<>());
    private final Handler sendDataHandler=new Handler(Looper.getMainLooper());
    /**
     * Sends at most one frame per 100 ms and removes it only after the send call, so frames queue
     * up while there is no current device and go out in order once there is one.
     */
    private final Runnable sendDataRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized(sendDataArrayList){
                    if(!sendDataArrayList.isEmpty()&&currProductBean!=null){
                        byte[] data=sendDataArrayList.get(0);
                        currProductBean.sendByteDataToBle(data);
                        sendDataArrayList.remove(0);
                    }
            }
            sendDataHandler.postDelayed(sendDataRunnable,100);
        }
    };

    /**
     * Appends the whole list as one locked step so its frames stay in order with no other frame
     * between them.
     */
    public void addSendDataArrayList(ArrayList<byte[]> arrayList) {
        synchronized(sendDataArrayList){
            sendDataArrayList.addAll(arrayList);
        }
    }
    public void addSendDataArrayList(byte[] byteData){
        synchronized(sendDataArrayList){
            sendDataArrayList.add(byteData);
        }
    }
    /**
     * Called on each new connection, so frames queued for an earlier device are dropped.
     */
    public void cleanSendDataArrayList() {
        synchronized(sendDataArrayList){
            sendDataArrayList.clear();
        }
    }

    /**
     * modeIndex goes in byte 4 and strength in byte 5, each cut to its low 8 bits; for example
     * mode 3 with strength 80 on a version 2.0 device gives 55 03 00 00 03 50 00.
     */
    public byte[] sendModeData(int modeIndex,int strength){
        byte[] sendBytes=null;
        if(currProductBean!=null&&currProductBean.getProductVer()==ProductVerEnum.PRODUCT_VER_2_0){
            sendBytes=new byte[]{0X55,(byte) 0x03,0x00,0x00, (byte) modeIndex, (byte) strength,0x00};
        }else {
            sendBytes=new byte[]{0X55,(byte) 0x03,0x00,0x00, (byte) modeIndex, (byte) strength};
        }
        addSendDataArrayList(sendBytes);
        return sendBytes;
    }

    /**
     * Always 7 bytes, whatever version the current device has.
     */
    public byte[] sendStopAllV2Data(){
        byte[] sendBytes= new byte[]{0X55,0x00,0x00,0x00,0x00,0x00,0x00};
        addSendDataArrayList(sendBytes);
        return  sendBytes;
    }
    /**
     * Same command byte as sendModeData with mode and strength set to 0.
     */
    public byte[] sendStopModeData(){
        byte[] sendBytes=null;
        if(currProductBean!=null&&currProductBean.getProductVer()==ProductVerEnum.PRODUCT_VER_2_0){
            sendBytes=new byte[]{0X55,0x03,0x00,0x00,0x00,0x00,0x00};
        }else {
            sendBytes=new byte[]{0X55,0x03,0x00,0x00,0x00,0x00};
        }
        addSendDataArrayList(sendBytes);
        return sendBytes;
    }

    /**
     * The caller picks the frame length with isV2; byte 2 is 1 to heat, and position goes in byte
     * 5.
     */
    public byte[] sendHeatData(int position,boolean isV2) {
        byte[] sendBytes;
        if(isV2){
            sendBytes=new byte[]{0X55,0x05,0x01,0x00,0x00,(byte) position,0x00};
        }else{
            sendBytes=new byte[]{0X55,0x05,0x01,0x00,0x00,(byte) position};
        }
        addSendDataArrayList(sendBytes);
        return sendBytes;
    }

    /**
     * Byte 2 set to 0 turns heating off, with the length again chosen by isV2.
     */
    public byte[] sendStopHeatData(boolean isV2) {
        byte[] sendBytes;
        if(isV2){
            sendBytes=new byte[]{0X55,0x05,0x00,0x00,0x00,0x00,0x00};
        }else{
            sendBytes=new byte[]{0X55,0x05,0x00,0x00,0x00,0x00};
        }
        addSendDataArrayList(sendBytes);
        return sendBytes;
    }
    /**
     * Always a 6-byte frame; speed times 100 is cast to a byte, so 0.5 gives 50, while 1.5 gives
     * 150, which wraps to the bit pattern 0x96.
     */
    public byte[] sendScaleData(float speed){
        byte[] sendBytes= new byte[]{0X55,0x03,0x00,0x00,0x00,(byte) (speed*100)};
        addSendDataArrayList(sendBytes);
        return sendBytes;
    }

    /**
     * Read only by sendStopScaleData, and only when there is no current device and
     * BaseApplication.isRemoteMode is set.
     */
    private ProductVerEnum remoteProductVerEnum=ProductVerEnum.PRODUCT_VER_1_0;
    public void setRemoteProductVerEnum(ProductVerEnum productVerEnum){
        remoteProductVerEnum=productVerEnum;
    }

    /**
     * With a current device the length follows its version; without one it follows remote mode and
     * remoteProductVerEnum, and is otherwise 6 bytes.
     */
    public byte[] sendStopScaleData(){
        byte[] sendBytes=null;
        if(currProductBean!=null){
            if(currProductBean.getProductVer()==ProductVerEnum.PRODUCT_VER_2_0){
                sendBytes=new byte[]{0X55,0x03,0x00,0x00,0x00,0x00,0x00};
            }else{
                if(currProductBean.getManufacturer()==38||currProductBean.getManufacturer()==0x33){
                    sendBytes=new byte[]{0X55,0x03,0x00,0x00,0x00,0x00};
                }else{
                    sendBytes=new byte[]{0X55,0x03,0x00,0x00,0x00,0x00};
                }
            }
        }else{
            if (BaseApplication.isRemoteMode&& remoteProductVerEnum ==ProductVerEnum.PRODUCT_VER_2_0){
                sendBytes= new byte[]{0X55,0x03,0x00,0x00,0x00,0x00,0x00};
            }else{
                sendBytes=new byte[]{0X55,0x03,0x00,0x00,0x00,0x00};
            }
        }

        addSendDataArrayList(sendBytes);
        return  sendBytes;
    }

    /**
     * Stop frames collected by callers; they stay here until cleanStopAllArray, so
     * sendStopAllBytes can queue the same set again and again.
     */
    private final ArrayList<byte[]> stopAllArray=new ArrayList<>();
    public void addStopAllArray(byte[] stopCode){
        stopAllArray.add(stopCode);
    }

    public void cleanStopAllArray(){
        stopAllArray.clear();
    }

    /**
     * Queues every collected stop frame in one step through the list overload of
     * addSendDataArrayList.
     */
    public void sendStopAllBytes(){
        addSendDataArrayList(stopAllArray);
    }

}
