package com.fenlerix.monotroch.ble;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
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
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenlerix.monotroch.ble.callback.ScanListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.poster.ThreadMode;

/**
 * BLE entry point on Android's BluetoothAdapter, BluetoothLeScanner and BluetoothGatt. Observer
 * and scan listener calls are posted to the main thread, in the order the events happened.
 */
public class EasyBLE {
    private static final String TAG = "EasyBLE";
    private static EasyBLE instance;
    private static Builder lastBuilder = new Builder();
    private static Application application;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final ScanConfiguration scanConfiguration;
    private final boolean observeAnnotationRequired;
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final List<ScanListener> scanListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private BluetoothAdapter adapter;
    private BroadcastReceiver receiver;
    private boolean initialized;
    private boolean scanning;
    private boolean logEnabled;

    private EasyBLE(Builder builder) {
        scanConfiguration = builder.scanConfiguration;
        observeAnnotationRequired = builder.observeAnnotationRequired;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    /**
     * The instance build() installed. After destroy() a new one is made from the same builder and,
     * if initialize() ran before, initialized with the same Application.
     */
    public static synchronized EasyBLE getInstance() {
        if (instance == null) {
            instance = new EasyBLE(lastBuilder);
            if (application != null) {
                instance.initialize(application);
            }
        }
        return instance;
    }

    public static class Builder {
        private ScanConfiguration scanConfiguration = new ScanConfiguration();
        private boolean observeAnnotationRequired = true;

        public Builder setScanConfiguration(ScanConfiguration scanConfiguration) {
            this.scanConfiguration = scanConfiguration;
            return this;
        }

        /** LE is the only scanner type. */
        public Builder setScannerType(ScannerType scannerType) {
            return this;
        }

        /** true: only observer methods annotated with @Observe are called. */
        public Builder setObserveAnnotationRequired(boolean observeAnnotationRequired) {
            this.observeAnnotationRequired = observeAnnotationRequired;
            return this;
        }

        /** MAIN is the only mode: observer methods always run on the main thread. */
        public Builder setMethodDefaultThreadMode(ThreadMode threadMode) {
            return this;
        }

        public EasyBLE build() {
            synchronized (EasyBLE.class) {
                lastBuilder = this;
                instance = new EasyBLE(this);
                return instance;
            }
        }
    }

    public synchronized void initialize(Application app) {
        if (initialized) {
            return;
        }
        application = app;
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF) {
                    if (scanning) {
                        scanning = false;
                        notifyScanStop();
                    }
                    for (Connection c : connectionList()) {
                        c.onBluetoothOff();
                    }
                }
                notifyObservers("onBluetoothAdapterStateChanged", o -> o.onBluetoothAdapterStateChanged(state));
            }
        };
        app.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    void log(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }

    Context getContext() {
        return application;
    }

    public boolean isBluetoothOn() {
        return adapter != null && adapter.isEnabled();
    }

    public void registerObserver(EventObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(EventObserver observer) {
        observers.remove(observer);
    }

    public boolean isObserverRegistered(EventObserver observer) {
        return observers.contains(observer);
    }

    public void addScanListener(ScanListener listener) {
        if (!scanListeners.contains(listener)) {
            scanListeners.add(listener);
        }
    }

    public void removeScanListener(ScanListener listener) {
        scanListeners.remove(listener);
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Scans for scanPeriodMillis. Without the scan permissions onScanError(0) is reported, and
     * before Android 12 with location off onScanError(1).
     */
    public void startScan() {
        if (!initialized || !isBluetoothOn() || scanning) {
            return;
        }
        if (!hasScanPermission()) {
            notifyScanError(ScanListener.ERROR_LACK_LOCATION_PERMISSION, "scan permission missing");
            return;
        }
        if (Build.VERSION.SDK_INT < 31 && !isLocationEnabled()) {
            notifyScanError(ScanListener.ERROR_LOCATION_SERVICE_CLOSED, "location service off");
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            notifyScanError(ScanListener.ERROR_SCAN_FAILED, "no LE scanner");
            return;
        }
        scanning = true;
        postToScanListeners(ScanListener::onScanStart);
        ScanSettings settings = scanConfiguration.scanSettings != null ? scanConfiguration.scanSettings
                : new ScanSettings.Builder().build();
        scanner.startScan(null, settings, scanCallback);
        if (scanConfiguration.acceptSysConnectedDevice) {
            BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
            for (BluetoothDevice d : manager.getConnectedDevices(BluetoothProfile.GATT)) {
                Device device = new Device(d.getAddress(), d.getName(), 0);
                postToScanListeners(l -> l.onScanResult(device, true));
            }
        }
        handler.postDelayed(scanTimeout, scanConfiguration.scanPeriodMillis);
    }

    private final Runnable scanTimeout = this::stopScan;

    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (!scanning) {
            return;
        }
        scanning = false;
        if (isBluetoothOn() && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        notifyScanStop();
    }

    private boolean hasScanPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            return granted(Manifest.permission.BLUETOOTH_SCAN) && granted(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean granted(String permission) {
        return Build.VERSION.SDK_INT < 23 || application.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice d = result.getDevice();
            if (scanConfiguration.onlyAcceptBleDevice && d.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                return;
            }
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            Device device = new Device(d.getAddress(), name != null ? name : d.getName(), result.getRssi());
            postToScanListeners(l -> l.onScanResult(device, false));
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            handler.removeCallbacks(scanTimeout);
            notifyScanError(ScanListener.ERROR_SCAN_FAILED, "scan failed: " + errorCode);
        }
    };

    /**
     * Starts connecting and returns the connection at once; its progress arrives through
     * onConnectionStateChanged. An older connection to the same address is released first.
     * Returns null before initialize(), with Bluetooth off or for an invalid address.
     */
    public Connection connect(String address, ConnectionConfiguration configuration) {
        if (!initialized || !isBluetoothOn() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        Connection old;
        synchronized (connections) {
            old = connections.remove(address);
        }
        if (old != null) {
            old.release();
        }
        Connection connection = new Connection(this, adapter.getRemoteDevice(address),
                configuration != null ? configuration : new ConnectionConfiguration());
        synchronized (connections) {
            connections.put(address, connection);
        }
        connection.connect();
        return connection;
    }

    /** The connection to this address, or null if there is none or it was released. */
    public Connection getConnection(String address) {
        synchronized (connections) {
            return connections.get(address);
        }
    }

    /** The most recently made connection that has not been released, or null. */
    public Connection getLastConnection() {
        Connection last = null;
        for (Connection c : connectionList()) {
            last = c;
        }
        return last;
    }

    private List<Connection> connectionList() {
        synchronized (connections) {
            return new ArrayList<>(connections.values());
        }
    }

    /** Disconnects every connection; they stay available through getConnection. */
    public void disconnectAllConnections() {
        for (Connection c : connectionList()) {
            c.disconnect();
        }
    }

    /** Closes and forgets every connection; each reports RELEASED once. */
    public void releaseAllConnections() {
        List<Connection> list;
        synchronized (connections) {
            list = new ArrayList<>(connections.values());
            connections.clear();
        }
        for (Connection c : list) {
            c.release();
        }
    }

    /** Stops the scan, releases every connection and stops watching the adapter state. */
    public synchronized void release() {
        stopScan();
        releaseAllConnections();
        if (receiver != null) {
            application.unregisterReceiver(receiver);
            receiver = null;
        }
        initialized = false;
    }

    /** release(), then forget this instance: the next getInstance() makes a fresh, initialized one. */
    public void destroy() {
        release();
        observers.clear();
        scanListeners.clear();
        synchronized (EasyBLE.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    interface ObserverCall {
        void call(EventObserver observer);
    }

    interface ScanListenerCall {
        void call(ScanListener listener);
    }

    /** Posts the call to the main thread for every observer registered at that time. */
    void notifyObservers(String method, ObserverCall call) {
        handler.post(() -> {
            for (EventObserver o : observers) {
                if (!observeAnnotationRequired || isObserveMethod(o, method)) {
                    call.call(o);
                }
            }
        });
    }

    private static boolean isObserveMethod(EventObserver observer, String method) {
        for (Method m : observer.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(Observe.class)) {
                return true;
            }
        }
        return false;
    }

    private void postToScanListeners(ScanListenerCall call) {
        handler.post(() -> {
            for (ScanListener l : scanListeners) {
                call.call(l);
            }
        });
    }

    private void notifyScanStop() {
        postToScanListeners(ScanListener::onScanStop);
    }

    private void notifyScanError(int code, String msg) {
        log(msg);
        postToScanListeners(l -> l.onScanError(code, msg));
    }
}
