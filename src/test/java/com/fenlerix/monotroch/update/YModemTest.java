package com.fenlerix.monotroch.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenlerix.monotroch.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YModemTest {
    private final List<byte[]> sent = new ArrayList<>();
    private String failure;

    @Test
    public void packetsFollowTheRepliesAndResendOnNakOrSilenceUntilTheyGiveUp() throws Exception {
        byte[] data = new byte[1500];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        YModem y = start(data);
        assertArrayEquals(new byte[] {'%'}, last());

        y.onReceiveData(new byte[] {'C'});
        TestEnv.advance(0);
        byte[] name = last();
        assertEquals(133, name.length);
        assertArrayEquals(new byte[] {1, 0, (byte) 0xFF, 'f', 'w', '.', 'b', 'i', 'n', 0, '1', '5', '0', '0', 0},
                Arrays.copyOf(name, 15));
        y.onReceiveData(new byte[] {0x15});
        TestEnv.advance(0);
        assertArrayEquals(name, last());

        y.onReceiveData(new byte[] {0x06, 'C'});
        TestEnv.advance(0);
        byte[] block = last();
        assertEquals(1029, block.length);
        assertArrayEquals(new byte[] {2, 1, (byte) 0xFE}, Arrays.copyOf(block, 3));
        assertArrayEquals(Arrays.copyOf(data, 1024), Arrays.copyOfRange(block, 3, 1027));

        int before = sent.size();
        TestEnv.advance(6000);
        assertEquals(before + 1, sent.size());
        assertArrayEquals(block, last());
        assertNull(failure);
        TestEnv.advance(5 * 6000);
        assertEquals("no answer after 6 tries", failure);
        int after = sent.size();
        TestEnv.advance(6000);
        assertEquals(after, sent.size());

        failure = null;
        YModem cancelled = start(data);
        cancelled.onReceiveData(new byte[] {0x18});
        TestEnv.advance(0);
        assertEquals("cancelled by the receiver", failure);
    }

    private YModem start(byte[] data) throws Exception {
        File f = new File(TestEnv.app().getCacheDir(), "fw.bin");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        YModem y = new YModem.Builder().with(TestEnv.app()).filePath(f.getAbsolutePath()).fileName("fw.bin").checkMd5("")
                .callback(new YModemListener() {
                    @Override
                    public void onDataReady(byte[] d) {
                        sent.add(d);
                    }

                    @Override
                    public void onProgress(int currentSent, int total) {
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(String msg) {
                        failure = msg;
                    }
                }).build();
        y.start();
        TestEnv.advance(0);
        return y;
    }

    private byte[] last() {
        return sent.get(sent.size() - 1);
    }
}
