package com.fenlerix.monotroch.ble;

/**
 * Which scanner finds devices. LE scans with BluetoothLeScanner.
 */
public enum ScannerType {
    LE
}
