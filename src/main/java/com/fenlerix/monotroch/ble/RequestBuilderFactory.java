package com.fenlerix.monotroch.ble;

import java.util.UUID;

public class RequestBuilderFactory {

    public WriteCharacteristicBuilder getWriteCharacteristicBuilder(UUID service, UUID characteristic, byte[] value) {
        return new WriteCharacteristicBuilder(service, characteristic, value);
    }

    /** Turns notifications (or indications, if the characteristic only indicates) on or off. */
    public SetNotificationBuilder getSetNotificationBuilder(UUID service, UUID characteristic, boolean enable) {
        return new SetNotificationBuilder(service, characteristic, enable);
    }
}
