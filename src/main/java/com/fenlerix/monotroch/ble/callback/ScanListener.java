package com.fenlerix.monotroch.ble.callback;

import com.fenlerix.monotroch.ble.Device;

/**
 * Scan events, delivered on the main thread.
 */
public interface ScanListener {
    /** A scan permission is missing. */
    int ERROR_LACK_LOCATION_PERMISSION = 0;
    /** The location service is off (needed for scans before Android 12). */
    int ERROR_LOCATION_SERVICE_CLOSED = 1;
    /** The system refused or ended the scan. */
    int ERROR_SCAN_FAILED = 2;

    void onScanStart();

    void onScanStop();

    /**
     * @param isConnectedBySys true for a device the system was already connected to
     */
    void onScanResult(Device device, boolean isConnectedBySys);

    void onScanError(int errorCode, String errorMsg);
}
