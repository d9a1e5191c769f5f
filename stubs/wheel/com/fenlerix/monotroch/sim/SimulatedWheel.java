// Stand-in for the vehicle (the wheel the app talks to over BLE): a plain simulated device for tests and
// the start command, on Robolectric's Bluetooth shadows. Only what the app's screens send and read.
package com.fenlerix.monotroch.sim;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fenlerix.monotroch.ble.BleSppGattAttributes;
import com.fenlerix.monotroch.update.CRC16;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A wheel that advertises under a name the app lists, offers the serial service (one characteristic
 * that notifies and takes writes), answers "N" and "V", streams 24-byte frames built from the public
 * fields below once notifications are on, applies the app's commands to those fields, and after
 * "!" or "@" answers 0x02 and receives a YModem upload.
 *
 * <p>Use: {@code wheel = new SimulatedWheel().attach(RuntimeEnvironment.getApplication());} before
 * the app scans, then idle the main looper ({@code shadowOf(getMainLooper()).idleFor(...)}): every
 * reply and frame is posted there. Change a field and the next frames carry it.
 */
public class SimulatedWheel {
    public static final String DEFAULT_NAME = "BEGODE-SIM";
    public static final String DEFAULT_ADDRESS = "C0:FF:EE:00:00:01";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte ACK = 0x06;
    private static final byte NAK = 0x15;

    // Replies
    public String model = "SIM-16X";
    /** Exactly 9 characters; the firmware screen reads characters 7-8 as the version number. */
    public String version = "SIMFW1_07";
    // Record 0x00, live data
    public int voltage = 6500;        // 0.01 V
    public int speed = 556;           // 0.01 m/s; negative: reversing
    public int range = 50;
    public int tripMeters = 1234;
    public int current = 500;         // 0.01 A, signed
    public int imuTemp = -2220;       // raw: °C = raw / 340 + 36.53
    public int angle10 = 3;           // "W","R",d
    public int angle5 = 6;            // "W","U",n
    public int pedalOn = 1;           // "x" 0 / "e" 1
    public int ridingModel = 1;       // "+" then "-" toggles
    public int volume = 5;            // "W","B",n
    // Record 0x01, summary
    public int powerAlarm = 80;       // %, "W","P",d,d
    public int maxTemp = 30;
    public int minTemp = 25;
    public int faultBits = 0x2000;    // 0x2000: no fault label
    // Record 0x04, settings
    public long totalMeters = 123456;
    public int mode = 1;              // "s" 0, "f" 1, "h" 2
    public int alarmMode;             // "o" 0, "u" 1, "i" 2
    public int tiltOff = 1;           // ">" 0, "=" 1, "<" 2
    public boolean miles;             // "g" km, "m" miles
    public int pedalLimit = 30;       // km/h, "W","Y",d,d; '"' closes (100)
    public int lightBand = 3;         // "W","M",n
    public int alarms;                // bit flags, byte 14
    public int lightMode = 1;         // "Q" 1, "T" 2, "E" 0 (3 on type 0xCD), "R" 0
    public int deviceType = 1;
    // Record 0x07
    public int tiltIndex;             // "W","X",n
    public int weakMagnetism;         // "W","C",n
    public int powerTemp = 35;
    public int power = 325;           // W
    // Battery families 0..5: record 1 status, records 2, 3, 5, 6 cells of packs 1..4 (mV)
    public int packCurrent = 15;      // 0.1 A
    public int packStatus = 0x3C00;
    public final int[][] cells = new int[4][48];
    // Counters
    public int hornCount;

    /** Time between two telemetry frames. */
    public long framePeriodMillis = 100;

    private final String name;
    private final String address;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic characteristic;
    private final List<String> commands = new ArrayList<>();
    private final ArrayDeque<byte[]> extraFrames = new ArrayDeque<>();
    private ScanResult scanResult;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private boolean connected;
    private boolean notificationsOn;
    private boolean answering = true;
    private int tick;
    private String wCommand;
    private String wDigits;
    private boolean calibrationArmed;
    private boolean modelArmed;
    // YModem receiver
    private boolean bootloader;
    private final ByteArrayOutputStream packet = new ByteArrayOutputStream();
    private final ByteArrayOutputStream file = new ByteArrayOutputStream();
    private String fileName;
    private int fileLength;
    private int expectedBlock;
    private boolean endOfFile;
    private byte[] firmware;
    private String firmwareName;

    public SimulatedWheel() {
        this(DEFAULT_NAME, DEFAULT_ADDRESS);
    }

    public SimulatedWheel(String name, String address) {
        this.name = name;
        this.address = address;
        for (int[] pack : cells) {
            for (int i = 0; i < 16; i++) {
                pack[i] = 3300 + i;
            }
        }
        service = new BluetoothGattService(UUID.fromString(BleSppGattAttributes.BLE_SPP_Service),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
    }

    /**
     * Turns Bluetooth and location on, grants the scan permissions and puts the wheel in range:
     * scans running now and later find it.
     */
    public SimulatedWheel attach(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice sd = shadowOf(device);
        sd.setName(name);
        sd.setType(BluetoothDevice.DEVICE_TYPE_LE);
        sd.setGattConnectionInterceptor(this::onNewGatt);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[n.length + 5];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (n.length + 1);
        adv[4] = 0x09;
        System.arraycopy(n, 0, adv, 5, n.length);
        scanResult = new ScanResult(device, ScanResult.DATA_COMPLETE, BluetoothDevice.PHY_LE_1M, ScanResult.PHY_UNUSED,
                ScanResult.SID_NOT_PRESENT, ScanResult.TX_POWER_NOT_PRESENT, -55, ScanResult.PERIODIC_INTERVAL_NOT_PRESENT,
                ScanRecord.parseFromBytes(adv), SystemClock.elapsedRealtimeNanos());
        scanner().addScanResult(scanResult);
        advertise();
        return this;
    }

    /** Delivers the advertisement to every scan already running (later scans get it by themselves). */
    public void advertise() {
        for (ShadowBluetoothLeScanner.ScanParams p : new ArrayList<>(scanner().getActiveScans())) {
            ScanCallback cb = p.scanCallback();
            boolean match = cb != null && p.scanFilters().isEmpty();
            for (ScanFilter f : p.scanFilters()) {
                match |= cb != null && f.matches(scanResult);
            }
            if (match) {
                main.post(() -> cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult));
            }
        }
    }

    private static ShadowBluetoothLeScanner scanner() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
    }

    /** false: the wheel still applies commands but sends no reply of any kind (no frames either). */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean notificationsEnabled() {
        return notificationsOn;
    }

    /** Every write the app made outside the upload, as text, in order. */
    public List<String> commands() {
        return Collections.unmodifiableList(commands);
    }

    /** The last file a YModem upload completed, cut to its announced length; null before. */
    public byte[] receivedFirmware() {
        return firmware;
    }

    public String receivedFileName() {
        return firmwareName;
    }

    private void onNewGatt(BluetoothGatt g) {
        ShadowBluetoothGatt sg = shadowOf(g);
        gatt = g;
        appCallback = sg.getGattCallback();
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(characteristic);
        sg.setGattCallback(new Bridge());
        main.post(() -> {
            connected = true;
            sg.notifyConnection(address);
        });
    }

    /** Sits between the shadow gatt and the app's callback: sees the writes, forwards the rest later. */
    private final class Bridge extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                notificationsOn = false;
                main.removeCallbacks(frameTick);
            }
            main.post(() -> appCallback.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> appCallback.onServicesDiscovered(g, status));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue().clone();
            main.post(() -> appCallback.onCharacteristicWrite(g, c, status));
            onWrite(value);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            @SuppressWarnings("deprecation")
            boolean on = !Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            if (on && !notificationsOn) {
                main.postDelayed(frameTick, framePeriodMillis);
            }
            notificationsOn = on;
            main.post(() -> appCallback.onDescriptorWrite(g, d, status));
        }
    }

    private void onWrite(byte[] value) {
        if (bootloader) {
            receivePacketPart(value);
            return;
        }
        String t = new String(value, StandardCharsets.US_ASCII);
        commands.add(t);
        if (wCommand != null) {
            onWSequence(t);
            return;
        }
        switch (t) {
            case "W": wCommand = ""; break;
            case "N": reply(("NAME:" + model).getBytes(StandardCharsets.US_ASCII)); break;
            case "V": reply(version.getBytes(StandardCharsets.US_ASCII)); break;
            case "g": miles = false; break;
            case "m": miles = true; break;
            case "s": setMode(0); break;
            case "f": setMode(1); break;
            case "h": setMode(2); break;
            case ">": tiltOff = 0; break;
            case "=": tiltOff = 1; break;
            case "<": tiltOff = 2; break;
            case "o": alarmMode = 0; break;
            case "u": alarmMode = 1; break;
            case "i": alarmMode = 2; break;
            case "x": pedalOn = 0; break;
            case "e": pedalOn = 1; break;
            case "\"": pedalLimit = 100; break;
            case "Q": lightMode = 1; break;
            case "T": lightMode = 2; break;
            case "E": lightMode = deviceType == 0xCD ? 3 : 0; break;
            case "R": lightMode = 0; break;
            case "b": hornCount++; break;
            case "+": modelArmed = true; break;
            case "-":
                if (modelArmed) {
                    ridingModel ^= 1;
                }
                modelArmed = false;
                break;
            case "c": calibrationArmed = true; break;
            case "y":
                if (calibrationArmed) {
                    extraFrames.add(frame(0x02, 24, 1));
                    main.postDelayed(() -> extraFrames.add(frame(0x02, 24, 2)), 1500);
                }
                calibrationArmed = false;
                break;
            case "!":
            case "@":
                bootloader = true;
                reply(new byte[] {0x02});
                break;
            default:
                break;
        }
    }

    private void setMode(int m) {
        mode = m;
        extraFrames.add(frame(0x03, 24, m + 1));
    }

    /** After "W": the sub-command letter, then one value write ("Y" and "P": two, one digit each). */
    private void onWSequence(String t) {
        if (wCommand.isEmpty()) {
            wCommand = t;
            wDigits = "";
            return;
        }
        wDigits += t;
        if ((wCommand.equals("Y") || wCommand.equals("P")) && wDigits.length() < 2) {
            return;
        }
        String c = wCommand;
        wCommand = null;
        int v;
        try {
            v = Integer.parseInt(wDigits.trim());
        } catch (NumberFormatException e) {
            return;
        }
        switch (c) {
            case "Y": pedalLimit = v; break;
            case "P": powerAlarm = v; break;
            case "R": angle10 = v; break;
            case "U": angle5 = v; break;
            case "B": volume = v; break;
            case "M": lightBand = v; break;
            case "X": tiltIndex = v; break;
            case "C": weakMagnetism = v; break;
            default: break;
        }
    }

    /** Sends one notification a moment later, as a device answers. */
    private void reply(byte[] value) {
        main.postDelayed(() -> notifyValue(value), 20);
    }

    private void notifyValue(byte[] value) {
        if (!connected || !notificationsOn || !answering || appCallback == null) {
            return;
        }
        characteristic.setValue(value);
        appCallback.onCharacteristicChanged(gatt, characteristic, value.clone());
    }

    private final Runnable frameTick = new Runnable() {
        @Override
        public void run() {
            if (!connected || !notificationsOn) {
                return;
            }
            if (!bootloader) {
                byte[] f = extraFrames.isEmpty() ? nextFrame() : extraFrames.poll();
                // One frame as two notifications, 20 + 4 bytes (ATT MTU 23), back to back.
                notifyValue(Arrays.copyOf(f, 20));
                notifyValue(Arrays.copyOfRange(f, 20, 24));
            }
            main.postDelayed(this, framePeriodMillis);
        }
    };

    /** Cycle: records 0, 4, 1, 7 of family 0x18, then one of the 30 battery frames. */
    private byte[] nextFrame() {
        int k = tick++;
        switch (k % 5) {
            case 0:
                return frame(0x00, 24, voltage, speed, range, tripMeters, current, imuTemp,
                        angle10 << 10 | angle5 << 5 | pedalOn << 3 | ridingModel, volume);
            case 1:
                return frame(0x04, 24, (int) (totalMeters >> 16), (int) totalMeters,
                        mode << 13 | alarmMode << 10 | tiltOff << 7 | (miles ? 1 : 0), 0, pedalLimit, lightBand,
                        alarms << 8 | lightMode, deviceType);
            case 2:
                return frame(0x01, 24, powerAlarm, 0, voltage / 10, 0, maxTemp, minTemp, 0, faultBits);
            case 3:
                return frame(0x07, 24, current, weakMagnetism << 4 | tiltIndex, powerTemp, power);
            default:
                int b = (k / 5) % 30;
                int family = b / 5;
                int record = new int[] {1, 2, 3, 5, 6}[b % 5];
                if (record == 1) {
                    return frame(1, family, family == 0 ? powerAlarm : 0, 0, voltage / 10, packCurrent, maxTemp, minTemp,
                            voltage / 10, packStatus);
                }
                int[] pack = cells[b % 5 - 1];
                return frame(record, family, Arrays.copyOfRange(pack, family * 8, family * 8 + 8));
        }
    }

    /** 55 AA, up to eight big-endian 16-bit words at bytes 2..17, record, family, 5A 5A 5A 5A. */
    private static byte[] frame(int record, int family, int... words) {
        byte[] f = new byte[24];
        f[0] = 0x55;
        f[1] = (byte) 0xAA;
        for (int i = 0; i < words.length; i++) {
            f[2 + 2 * i] = (byte) (words[i] >> 8);
            f[3 + 2 * i] = (byte) words[i];
        }
        f[18] = (byte) record;
        f[19] = (byte) family;
        Arrays.fill(f, 20, 24, (byte) 0x5A);
        return f;
    }

    /** Bootloader: writes arrive in MTU-sized parts; the first byte tells the packet length. */
    private void receivePacketPart(byte[] value) {
        packet.write(value, 0, value.length);
        byte[] p = packet.toByteArray();
        int need = p[0] == 0x01 ? 133 : p[0] == 0x02 ? 1029 : 1;
        if (p.length < need) {
            return;
        }
        packet.reset();
        switch (p[0]) {
            case '%':
                reply(new byte[] {'C'});
                return;
            case '!':
            case '@':
                reply(new byte[] {0x02});
                return;
            case 0x04:
                endOfFile = true;
                reply(new byte[] {ACK});
                return;
            case 0x01:
            case 0x02:
                byte[] payload = Arrays.copyOfRange(p, 3, need - 2);
                int crc = (p[need - 2] & 0xFF) << 8 | (p[need - 1] & 0xFF);
                if ((p[1] ^ p[2]) != (byte) 0xFF || new CRC16().calcCRC(payload) != crc) {
                    reply(new byte[] {NAK});
                } else if (p[1] == 0 && fileName != null && endOfFile) {
                    finishUpload();
                } else if (p[1] == 0 && (fileName == null || expectedBlock == 1)) { // block 256 is numbered 0 too
                    startUpload(payload);
                } else if (p[1] == (byte) expectedBlock) {
                    file.write(payload, 0, payload.length);
                    expectedBlock++;
                    reply(new byte[] {ACK});
                } else {
                    reply(new byte[] {p[1] == (byte) (expectedBlock - 1) ? ACK : NAK});
                }
                return;
            default:
                break;
        }
    }

    /** Packet 0: name, 0, length in decimal, 0, md5. */
    private void startUpload(byte[] payload) {
        int end = 0;
        while (payload[end] != 0) {
            end++;
        }
        int lengthEnd = end + 1;
        while (payload[lengthEnd] != 0 && payload[lengthEnd] != ' ') {
            lengthEnd++;
        }
        fileName = new String(payload, 0, end, StandardCharsets.UTF_8);
        fileLength = Integer.parseInt(new String(payload, end + 1, lengthEnd - end - 1, StandardCharsets.US_ASCII));
        file.reset();
        expectedBlock = 1;
        endOfFile = false;
        reply(new byte[] {ACK, 'C'});
    }

    /** The empty packet after EOT: keep the file and leave the bootloader. */
    private void finishUpload() {
        firmware = Arrays.copyOf(file.toByteArray(), fileLength);
        firmwareName = fileName;
        fileName = null;
        endOfFile = false;
        bootloader = false;
        reply(new byte[] {ACK});
    }
}
