package com.fenlerix.monotroch.ble;

import java.util.UUID;

/**
 * BLE events. Every method has an empty default, so an observer overrides only what it needs.
 */
public interface EventObserver {
    /** @param state a BluetoothAdapter state, e.g. STATE_OFF (10) or STATE_ON (12) */
    default void onBluetoothAdapterStateChanged(int state) {
    }

    /** The device carries the state the connection had when the event was raised. */
    default void onConnectionStateChanged(Device device) {
    }

    default void onNotificationChanged(Request request, boolean isEnabled) {
    }

    default void onCharacteristicRead(Request request, byte[] value) {
    }

    /** A notification or indication; value is a copy. */
    default void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {
    }

    /** All packages of a write request have been written. */
    default void onCharacteristicWrite(Request request, byte[] value) {
    }

    /**
     * @param failType Request.FAIL_TYPE_GATT or Request.FAIL_TYPE_TIMEOUT
     */
    default void onRequestFailed(Request request, int failType, Object value) {
    }
}
