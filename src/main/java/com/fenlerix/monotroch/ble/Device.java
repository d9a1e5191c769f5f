package com.fenlerix.monotroch.ble;

/**
 * A remote device as a scan saw it, with the state of its connection.
 */
public class Device {
    private final String address;
    private final String name;
    private final int rssi;
    ConnectionState connectionState = ConnectionState.DISCONNECTED;

    Device(String address, String name, int rssi) {
        this.address = address;
        this.name = name;
        this.rssi = rssi;
    }

    /** A copy that keeps the given state, for an event delivered later. */
    Device withState(ConnectionState state) {
        Device d = new Device(address, name, rssi);
        d.connectionState = state;
        return d;
    }

    public String getAddress() {
        return address;
    }

    /** The advertised name; may be null. */
    public String getName() {
        return name;
    }

    /** Signal strength in dBm when the device was seen. */
    public int getRssi() {
        return rssi;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }
}
