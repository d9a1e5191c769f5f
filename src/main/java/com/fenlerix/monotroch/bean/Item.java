package com.fenlerix.monotroch.bean;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

/**
 * One row of a GATT listing: a service, or one of its characteristics.
 */
public class Item {
    /** Position of a characteristic within its service; 0 for a service row. */
    public int position;
    public int level;
    /** 0 for a service row, 1 for a characteristic row. */
    public int itemType;
    public boolean isService;
    public BluetoothGattService service;
    public BluetoothGattCharacteristic characteristic;

    public Item(int position, int level, int itemType) {
        this.position = position;
        this.level = level;
        this.itemType = itemType;
    }
}
