/*
 * Callbacks that report a YModem transfer's package progress, failure message, completion and
 * ready data.
 */
package com.fenlerix.monotroch.update;

public interface YModemListener {
    public void onProgress(int currentPackage, int totalPackages);
    public void onFailed(String errorMessage);
    void onSuccess();
    public void onDataReady(byte[] data);
}
