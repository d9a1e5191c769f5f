package com.fenlerix.monotroch.ble;

import java.util.UUID;

/**
 * One GATT operation. execute() appends it to the connection's queue, which runs one operation
 * at a time in the order they were executed.
 */
public class Request {
    /** The GATT call was refused or reported a failure status. */
    public static final int FAIL_TYPE_GATT = 0;
    /** No callback arrived within the connection's request timeout. */
    public static final int FAIL_TYPE_TIMEOUT = 1;

    final RequestType type;
    final UUID service;
    final UUID characteristic;
    final byte[] value;
    final boolean enable;
    final WriteOptions writeOptions;
    Device device;

    Request(RequestType type, UUID service, UUID characteristic, byte[] value, boolean enable, WriteOptions writeOptions) {
        this.type = type;
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
        this.enable = enable;
        this.writeOptions = writeOptions;
    }

    public RequestType getType() {
        return type;
    }

    /** The device of the connection the request was executed on. */
    public Device getDevice() {
        return device;
    }

    /** Safe to call from any thread. */
    public void execute(Connection connection) {
        connection.enqueue(this);
    }
}
