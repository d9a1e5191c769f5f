package com.fenlerix.monotroch.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * One GATT connection. Its state and request queue live on the main thread: GATT callbacks and
 * executed requests are posted there, and the queue runs one operation at a time.
 */
public class Connection {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final EasyBLE ble;
    private final BluetoothDevice bluetoothDevice;
    private final ConnectionConfiguration configuration;
    private final Device device;
    private final Handler handler;
    private final ArrayDeque<Request> queue = new ArrayDeque<>();
    private final Set<String> notifying = Collections.synchronizedSet(new HashSet<String>());
    private volatile BluetoothGatt gatt;
    private volatile int mtu = 23;
    private int tries;
    private boolean released;
    private Request current;
    private boolean awaitingCallback;
    private boolean pausing;
    private int offset;

    Connection(EasyBLE ble, BluetoothDevice bluetoothDevice, ConnectionConfiguration configuration) {
        this.ble = ble;
        this.bluetoothDevice = bluetoothDevice;
        this.configuration = configuration;
        this.handler = ble.handler;
        device = new Device(bluetoothDevice.getAddress(), bluetoothDevice.getName(), 0);
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public Device getDevice() {
        return device;
    }

    public ConnectionState getConnectionState() {
        return device.connectionState;
    }

    public int getMtu() {
        return mtu;
    }

    public boolean hasProperty(UUID service, UUID characteristic, int property) {
        BluetoothGattCharacteristic c = findCharacteristic(service, characteristic);
        return c != null && (c.getProperties() & property) != 0;
    }

    /** Whether this connection enabled notifications or indications on the characteristic. */
    public boolean isNotificationOrIndicationEnabled(UUID service, UUID characteristic) {
        return notifying.contains(service + "/" + characteristic);
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID service, UUID characteristic) {
        BluetoothGatt g = gatt;
        BluetoothGattService s = g == null ? null : g.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    private void setState(ConnectionState state) {
        device.connectionState = state;
        ble.log(device.getAddress() + " " + state);
        Device snapshot = device.withState(state);
        ble.notifyObservers("onConnectionStateChanged", o -> o.onConnectionStateChanged(snapshot));
    }

    void connect() {
        setState(ConnectionState.CONNECTING);
        gatt = Build.VERSION.SDK_INT >= 23
                ? bluetoothDevice.connectGatt(ble.getContext(), false, callback, BluetoothDevice.TRANSPORT_LE)
                : bluetoothDevice.connectGatt(ble.getContext(), false, callback);
        handler.postDelayed(connectTimeout, configuration.connectTimeoutMillis);
    }

    /** No services within the connect timeout: drop this attempt. */
    private final Runnable connectTimeout = () -> {
        closeGatt();
        retryOrGiveUp();
    };

    private void retryOrGiveUp() {
        if (tries < configuration.tryReconnectMaxTimes) {
            tries++;
            connect();
        } else {
            setState(ConnectionState.DISCONNECTED);
        }
    }

    private void closeGatt() {
        handler.removeCallbacks(connectTimeout);
        clearQueue();
        notifying.clear();
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
    }

    void disconnect() {
        ConnectionState state = device.connectionState;
        if (released || gatt == null || state == ConnectionState.DISCONNECTING) {
            return;
        }
        if (state == ConnectionState.CONNECTING) {
            // Not connected yet: no disconnect callback will come.
            closeGatt();
            setState(ConnectionState.DISCONNECTED);
            return;
        }
        handler.removeCallbacks(connectTimeout);
        setState(ConnectionState.DISCONNECTING);
        gatt.disconnect();
    }

    void release() {
        if (released) {
            return;
        }
        released = true;
        closeGatt();
        setState(ConnectionState.RELEASED);
    }

    void onBluetoothOff() {
        if (!released && gatt != null) {
            closeGatt();
            setState(ConnectionState.DISCONNECTED);
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            post(g, () -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    setState(ConnectionState.CONNECTED);
                    if (g.discoverServices()) {
                        setState(ConnectionState.SERVICE_DISCOVERING);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    ConnectionState before = device.connectionState;
                    closeGatt();
                    if (before == ConnectionState.DISCONNECTING) {
                        setState(ConnectionState.DISCONNECTED);
                    } else if (before != ConnectionState.SERVICE_DISCOVERED) {
                        retryOrGiveUp();
                    } else if (configuration.autoReconnect) {
                        tries = 0;
                        connect();
                    } else {
                        setState(ConnectionState.DISCONNECTED);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            post(g, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS && device.connectionState != ConnectionState.DISCONNECTING) {
                    handler.removeCallbacks(connectTimeout);
                    tries = 0;
                    setState(ConnectionState.SERVICE_DISCOVERED);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            post(g, () -> {
                if (!awaitingCallback || current.type != RequestType.SET_NOTIFICATION) {
                    return;
                }
                Request r = current;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(Request.FAIL_TYPE_GATT, status);
                    return;
                }
                if (r.enable) {
                    notifying.add(r.service + "/" + r.characteristic);
                } else {
                    notifying.remove(r.service + "/" + r.characteristic);
                }
                ble.notifyObservers("onNotificationChanged", o -> o.onNotificationChanged(r, r.enable));
                finish(0);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            post(g, () -> {
                if (!awaitingCallback || current.type != RequestType.WRITE_CHARACTERISTIC) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(Request.FAIL_TYPE_GATT, status);
                } else {
                    packageWritten();
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(g, characteristic, value.clone());
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Before Android 13: the value still sits in the characteristic, which the stack reuses.
            changed(g, characteristic, characteristic.getValue().clone());
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtu = newMtu;
            }
        }
    };

    private void changed(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
        UUID service = characteristic.getService().getUuid();
        UUID uuid = characteristic.getUuid();
        post(g, () -> ble.notifyObservers("onCharacteristicChanged",
                o -> o.onCharacteristicChanged(device, service, uuid, value)));
    }

    /** Runs a GATT callback on the main thread, unless its gatt is no longer this connection's. */
    private void post(BluetoothGatt g, Runnable r) {
        handler.post(() -> {
            if (!released && g == gatt) {
                r.run();
            }
        });
    }

    void enqueue(Request request) {
        handler.post(() -> {
            if (released) {
                return;
            }
            request.device = device;
            queue.add(request);
            next();
        });
    }

    private void next() {
        if (current != null || pausing || queue.isEmpty()) {
            return;
        }
        current = queue.poll();
        BluetoothGattCharacteristic c = findCharacteristic(current.service, current.characteristic);
        if (c == null) {
            fail(Request.FAIL_TYPE_GATT, null);
        } else if (current.type == RequestType.SET_NOTIFICATION) {
            setNotification(c);
        } else {
            offset = 0;
            writePackage();
        }
    }

    @SuppressWarnings("deprecation")
    private void setNotification(BluetoothGattCharacteristic c) {
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (d == null || !gatt.setCharacteristicNotification(c, current.enable)) {
            fail(Request.FAIL_TYPE_GATT, null);
            return;
        }
        byte[] value = !current.enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        boolean ok;
        if (Build.VERSION.SDK_INT >= 33) {
            ok = gatt.writeDescriptor(d, value) == BluetoothStatusCodes.SUCCESS;
        } else {
            d.setValue(value);
            ok = gatt.writeDescriptor(d);
        }
        awaitCallback(ok);
    }

    @SuppressWarnings("deprecation")
    private void writePackage() {
        BluetoothGattCharacteristic c = findCharacteristic(current.service, current.characteristic);
        if (c == null) {
            fail(Request.FAIL_TYPE_GATT, null);
            return;
        }
        WriteOptions options = current.writeOptions;
        int end = Math.min(current.value.length, offset + Math.max(1, options.packageSize));
        byte[] pkg = Arrays.copyOfRange(current.value, offset, end);
        offset = end;
        c.setWriteType(options.writeType);
        boolean ok;
        if (Build.VERSION.SDK_INT >= 33) {
            ok = gatt.writeCharacteristic(c, pkg, options.writeType) == BluetoothStatusCodes.SUCCESS;
        } else {
            ok = c.setValue(pkg) && gatt.writeCharacteristic(c);
        }
        if (!ok || options.waitWriteResult) {
            awaitCallback(ok);
        } else {
            packageWritten();
        }
    }

    private final Runnable writeNextPackage = () -> {
        if (current != null) {
            writePackage();
        }
    };

    private void packageWritten() {
        awaitingCallback = false;
        handler.removeCallbacks(requestTimeout);
        Request r = current;
        if (offset < r.value.length) {
            handler.postDelayed(writeNextPackage, r.writeOptions.packageWriteDelayMillis);
        } else {
            ble.notifyObservers("onCharacteristicWrite", o -> o.onCharacteristicWrite(r, r.value));
            finish(r.writeOptions.requestWriteDelayMillis);
        }
    }

    private void awaitCallback(boolean started) {
        if (!started) {
            fail(Request.FAIL_TYPE_GATT, null);
            return;
        }
        awaitingCallback = true;
        handler.postDelayed(requestTimeout, configuration.requestTimeoutMillis);
    }

    private final Runnable requestTimeout = () -> {
        if (awaitingCallback) {
            fail(Request.FAIL_TYPE_TIMEOUT, null);
        }
    };

    private void fail(int failType, Object value) {
        Request r = current;
        ble.log(r.type + " failed: " + failType);
        ble.notifyObservers("onRequestFailed", o -> o.onRequestFailed(r, failType, value));
        finish(0);
    }

    /** Ends the current request; the next one starts after delayMillis. */
    private void finish(int delayMillis) {
        awaitingCallback = false;
        handler.removeCallbacks(requestTimeout);
        current = null;
        pausing = true;
        handler.postDelayed(resume, delayMillis);
    }

    private final Runnable resume = () -> {
        pausing = false;
        next();
    };

    private void clearQueue() {
        handler.removeCallbacks(requestTimeout);
        handler.removeCallbacks(writeNextPackage);
        handler.removeCallbacks(resume);
        queue.clear();
        current = null;
        awaitingCallback = false;
        pausing = false;
    }
}
