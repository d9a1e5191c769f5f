package com.fenlerix.monotroch.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends one file with YModem: "%" until the receiver answers "C", then the file-name packet,
 * 1 KiB data packets, EOT and the empty end packet, each sent once the receiver ACKs the one
 * before. NAK or no answer within 6 s resends the packet, up to 6 times; CAN aborts. Packets go
 * out through the listener's onDataReady and the receiver's replies come in through
 * onReceiveData. All work and every listener call run on the main thread.
 */
public class YModem {
    private static final byte ACK = 0x06;
    private static final byte NAK = 0x15;
    private static final byte CAN = 0x18;
    private static final byte C = 0x43;
    private static final int BLOCK_SIZE = 1024;
    private static final int MAX_TRIES = 6;
    private static final long TIMEOUT_MILLIS = 6000;

    private static final int STOPPED = 0;
    private static final int HELLO = 1;
    private static final int FILE_NAME = 2;
    private static final int DATA = 3;
    private static final int EOT = 4;
    private static final int END = 5;

    private final Context context;
    private final String filePath;
    private final String fileName;
    private final String md5;
    private final YModemListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int step = STOPPED;
    private byte[] file;
    private int block;
    private int blocks;
    private byte[] packet;
    private int tries;

    private YModem(Builder builder) {
        context = builder.context;
        filePath = builder.filePath;
        fileName = builder.fileName;
        md5 = builder.md5;
        listener = builder.listener;
    }

    public static class Builder {
        private Context context;
        private String filePath;
        private String fileName;
        private String md5 = "";
        private YModemListener listener;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        /** Absolute path of the file to send. */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /** Name sent in the file-name packet. */
        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /** MD5 text sent after the length in the file-name packet; "" sends none. */
        public Builder checkMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder callback(YModemListener listener) {
            this.listener = listener;
            return this;
        }

        public YModem build() {
            return new YModem(this);
        }
    }

    public void start() {
        handler.post(() -> {
            try (InputStream in = YModemUtil.getInputStream(context, filePath)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[BLOCK_SIZE];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                file = out.toByteArray();
            } catch (IOException e) {
                listener.onFailed("cannot read " + filePath + ": " + e.getMessage());
                return;
            }
            blocks = (file.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
            step = HELLO;
            send(YModemUtil.getYModelHello());
        });
    }

    /** Stops sending; later replies are ignored. Safe to call at any time, more than once. */
    public void stop() {
        step = STOPPED;
        handler.removeCallbacks(timeout);
    }

    /** One notification from the receiver. */
    public void onReceiveData(byte[] data) {
        handler.post(() -> receive(data));
    }

    private void receive(byte[] data) {
        if (step == STOPPED || data == null || data.length == 0) {
            return;
        }
        if (data[0] == CAN) {
            fail("cancelled by the receiver");
            return;
        }
        if (data[0] == NAK) {
            resend();
            return;
        }
        try {
            if (step == HELLO) {
                for (byte b : data) {
                    if (b == C) {
                        step = FILE_NAME;
                        send(YModemUtil.getFileNamePackage(fileName, file.length, md5));
                        return;
                    }
                }
            } else if (data[0] != ACK) {
                return;
            } else if (step == FILE_NAME) {
                block = 1;
                sendBlock();
            } else if (step == DATA) {
                listener.onProgress(block, blocks);
                block++;
                sendBlock();
            } else if (step == EOT) {
                step = END;
                send(YModemUtil.getEnd());
            } else if (step == END) {
                stop();
                listener.onSuccess();
            }
        } catch (IOException e) {
            fail(e.getMessage());
        }
    }

    /** Data block number `block`, or EOT once every block was acknowledged. */
    private void sendBlock() throws IOException {
        if (block > blocks) {
            step = EOT;
            send(YModemUtil.getEOT());
            return;
        }
        step = DATA;
        byte[] data = new byte[BLOCK_SIZE];
        int from = (block - 1) * BLOCK_SIZE;
        System.arraycopy(file, from, data, 0, Math.min(BLOCK_SIZE, file.length - from));
        send(YModemUtil.getDataPackage(data, BLOCK_SIZE, (byte) block));
    }

    private void send(byte[] p) {
        packet = p;
        tries = 0;
        transmit();
    }

    private void resend() {
        if (++tries >= MAX_TRIES) {
            fail("no answer after " + tries + " tries");
        } else {
            transmit();
        }
    }

    private void transmit() {
        handler.removeCallbacks(timeout);
        listener.onDataReady(packet);
        handler.postDelayed(timeout, TIMEOUT_MILLIS);
    }

    private final Runnable timeout = () -> {
        if (step != STOPPED) {
            resend();
        }
    };

    private void fail(String message) {
        stop();
        listener.onFailed(message);
    }
}
