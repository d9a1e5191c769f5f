package com.fenlerix.monotroch.ble;

/**
 * UUIDs of the vehicle's serial-port-like GATT service, in the lower-case form that
 * UUID.toString() gives. One characteristic carries both directions: the vehicle notifies on it and
 * the app writes commands to it.
 */
public class BleSppGattAttributes {
    public static final String BLE_SPP_Service = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String BLE_SPP_Notify_Characteristic = "0000ffe1-0000-1000-8000-00805f9b34fb";
    public static final String BLE_SPP_Write_Characteristic = "0000ffe1-0000-1000-8000-00805f9b34fb";
}
