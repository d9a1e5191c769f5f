package com.fenlerix.monotroch.ble;

public enum RequestType {
    SET_NOTIFICATION,
    WRITE_CHARACTERISTIC
}
