package com.fenlerix.monotroch.ui.mine.set.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.sim.SimulatedWheel;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private static final String PKG = "WH-A_V1.0.2.bin";
    private SimulatedWheel wheel;

    @Before
    public void setUp() throws Exception {
        TestEnv.server();
        TestEnv.grantAll();
        wheel = new SimulatedWheel().attach(TestEnv.app());
        TestEnv.sp().putString("address", SimulatedWheel.DEFAULT_ADDRESS).putString("deviceName", SimulatedWheel.DEFAULT_NAME);
        // What the system does when FileDownloader binds its download service. On a phone the service runs in its own
        // process with its own message flow; here both share one, so the app side gets its receiver back.
        Field receiver = MessageSnapshotFlow.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        Object appSide = receiver.get(MessageSnapshotFlow.getImpl());
        Intent bind = new Intent(TestEnv.app(), FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
        shadowOf(TestEnv.app()).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        if (appSide != null) {
            MessageSnapshotFlow.getImpl().setReceiver((MessageSnapshotFlow.MessageReceiver) appSide);
        }
    }

    /** The service's database closes with the test: the next test binds a fresh service. */
    @After
    public void tearDown() {
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void readsTheVersionAndFlashesTheDownloadedFileIntoTheWheel() throws Exception {
        FirmwareUpdateActivity activity = open();
        run("version read", () -> wheel.isConnected() && "SIMFW1_07".contentEquals(text(activity, R.id.tv_version)));

        activity.findViewById(R.id.btn_update).performClick();
        run("upload done", 1000, () -> "升级成功".contentEquals(text(activity, R.id.tv_alertMessage)));
        assertTrue(wheel.commands().contains("!"));
        assertEquals(PKG, wheel.receivedFileName());
        assertArrayEquals(serverFile("fw/" + PKG), wheel.receivedFirmware());
        assertEquals("100%", text(activity, R.id.tvPercent));
    }

    @Test
    public void aWheelThatFallsSilentMidUploadShowsTheFailure() {
        FirmwareUpdateActivity activity = open();
        run("version read", () -> "SIMFW1_07".contentEquals(text(activity, R.id.tv_version)));
        activity.findViewById(R.id.btn_update).performClick();
        run("first blocks acknowledged", () -> "1%".contentEquals(text(activity, R.id.tvPercent)));
        wheel.setAnswering(false);
        run("failure shown", 1000, () -> "升级出错".contentEquals(text(activity, R.id.tv_alertMessage)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_alertMessage).getVisibility());
        assertNull(wheel.receivedFirmware());
    }

    @Test
    public void aFailedDownloadOrAVersionThatIsNoNumberLeavesTheScreenUsable() {
        wheel.version = "SIMFW1_X7";
        Intent intent = new Intent(TestEnv.app(), FirmwareUpdateActivity.class)
                .putExtra("pkgName", "gone.bin").putExtra("apkWrap", "fw/gone.bin").putExtra("perfectBug", "");
        FirmwareUpdateActivity activity = open(intent);
        run("version shown", () -> "SIMFW1_X7".contentEquals(text(activity, R.id.tv_version)));
        activity.findViewById(R.id.btn_update).performClick();
        assertFalse(activity.findViewById(R.id.btn_update).isEnabled());
        run("download error shown", () -> text(activity, R.id.tv_tips).toString().startsWith("下载固件错误"));
        assertTrue(activity.findViewById(R.id.btn_update).isEnabled());
        assertNull(wheel.receivedFirmware());
    }

    private static CharSequence text(FirmwareUpdateActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText();
    }

    /** Opens the screen as FirmListActivity does; unconnected, it asks to connect, and "确定" scans and connects. */
    private FirmwareUpdateActivity open() {
        return open(new Intent(TestEnv.app(), FirmwareUpdateActivity.class)
                .putExtra("pkgName", PKG).putExtra("apkWrap", "fw/" + PKG).putExtra("perfectBug", "fixes"));
    }

    private FirmwareUpdateActivity open(Intent intent) {
        FirmwareUpdateActivity activity = Robolectric.buildActivity(FirmwareUpdateActivity.class, intent).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                TestEnv.withText(((DialogFragment) f).getDialog().getWindow().getDecorView(), "确定").performClick();
            }
        }
        return activity;
    }

    /** Moves the main-looper clock on in small steps (BLE replies, YModem timeouts) until the condition holds. */
    static void run(String what, BooleanSupplier done) {
        run(what, 50, done);
    }

    static void run(String what, long step, BooleanSupplier done) {
        TestEnv.waitFor(what, () -> {
            TestEnv.advance(step);
            return done.getAsBoolean();
        });
    }

    private static byte[] serverFile(String name) throws Exception {
        try (InputStream in = new URL(TestEnv.server().fileUrl(name)).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }
}
