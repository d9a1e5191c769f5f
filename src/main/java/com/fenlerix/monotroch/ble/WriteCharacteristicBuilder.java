package com.fenlerix.monotroch.ble;

import java.util.UUID;

public class WriteCharacteristicBuilder {
    private final UUID service;
    private final UUID characteristic;
    private final byte[] value;
    private WriteOptions writeOptions = new WriteOptions.Builder().build();

    WriteCharacteristicBuilder(UUID service, UUID characteristic, byte[] value) {
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
    }

    public WriteCharacteristicBuilder setWriteOptions(WriteOptions writeOptions) {
        this.writeOptions = writeOptions;
        return this;
    }

    public Request build() {
        return new Request(RequestType.WRITE_CHARACTERISTIC, service, characteristic, value.clone(), false, writeOptions);
    }
}
