package com.fenlerix.monotroch.ble;

/**
 * Connection states in the order a connection passes through them.
 */
public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    SERVICE_DISCOVERING,
    SERVICE_DISCOVERED,
    DISCONNECTING,
    DISCONNECTED,
    SCANNING_FOR_RECONNECTION,
    RELEASED
}
