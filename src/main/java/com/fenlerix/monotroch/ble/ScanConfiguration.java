package com.fenlerix.monotroch.ble;

import android.bluetooth.le.ScanSettings;

/**
 * Scan options. Every setter returns this object.
 */
public class ScanConfiguration {
    ScanSettings scanSettings;
    int scanPeriodMillis = 10000;
    boolean acceptSysConnectedDevice;
    boolean onlyAcceptBleDevice;

    public ScanConfiguration setScanSettings(ScanSettings scanSettings) {
        this.scanSettings = scanSettings;
        return this;
    }

    /** The scan stops by itself after this time. */
    public ScanConfiguration setScanPeriodMillis(int scanPeriodMillis) {
        this.scanPeriodMillis = scanPeriodMillis;
        return this;
    }

    /** Also report the devices the system already holds a GATT connection to. */
    public ScanConfiguration setAcceptSysConnectedDevice(boolean acceptSysConnectedDevice) {
        this.acceptSysConnectedDevice = acceptSysConnectedDevice;
        return this;
    }

    /** Drop classic-only devices from the results. */
    public ScanConfiguration setOnlyAcceptBleDevice(boolean onlyAcceptBleDevice) {
        this.onlyAcceptBleDevice = onlyAcceptBleDevice;
        return this;
    }
}
