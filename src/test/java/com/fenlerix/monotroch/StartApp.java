package com.fenlerix.monotroch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.ble.EasyBLE;
import com.fenlerix.monotroch.sim.SimulatedWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's host (./run-app): the stand-in server and the simulated wheel around the app, which runs from
 * its manifest's launcher (MonApplication, the launch screen, then the main tabs), with a screenshot of each screen
 * it reaches under target/screens/ (NATIVE graphics only) and the screen's visible texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private final boolean pictures = ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;

    @Test
    public void run() throws Exception {
        Application app = TestEnv.app();
        TestEnv.server();
        TestEnv.grantAll();
        SimulatedWheel wheel = new SimulatedWheel().attach(app);
        if (!pictures) {
            System.out.println("[app] LEGACY graphics (NATIVE needs Linux x86_64): visible texts only, no PNGs");
        }

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity start = open(launch);
        screen("1-start", start);
        // the person agrees to the privacy prompt
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();

        TestEnv.signIn("rider@t.example", "ride123");
        Activity main = open(shadowOf(start).getNextStartedActivity());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            settle();
            screen((i + 2) + "-tab" + i, main);
        }
        // back on the home tab the person picks the wheel it found, and the dashboard comes alive
        tabs.getChildAt(0).performClick();
        RecyclerView found = main.findViewById(R.id.recyclerview);
        TestEnv.waitFor("wheel listed", () -> found.getChildCount() > 0);
        // the app takes no second tap within a second: tap until the connection starts
        TestEnv.waitFor("wheel tapped", () -> {
            found.getChildAt(0).performClick();
            return EasyBLE.getInstance().getConnection(SimulatedWheel.DEFAULT_ADDRESS) != null;
        });
        TestEnv.waitFor("wheel connected", wheel::notificationsEnabled);
        settle();
        screen("7-home-riding", main);
    }

    private Activity open(Intent intent) throws Exception {
        System.out.println("[app] starting " + intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return a;
    }

    /** Two seconds of the app's time, with the server's replies and image loads let in. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            TestEnv.advance(50);
            Thread.sleep(20);
        }
    }

    private void screen(String name, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        windows.add(decor);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                windows.add(d.getWindow().getDecorView());
            }
        }
        StringBuilder texts = new StringBuilder();
        for (View w : windows) {
            texts(w, texts);
        }
        String where = "";
        if (pictures) {
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            for (View w : windows) {
                // a dialog's window is centred over the screen
                int save = canvas.save();
                canvas.translate((decor.getWidth() - w.getWidth()) / 2f, (decor.getHeight() - w.getHeight()) / 2f);
                w.draw(canvas);
                canvas.restoreToCount(save);
            }
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            where = " -> " + file.getAbsolutePath();
        }
        System.out.println("[screen] " + name + " (" + activity.getClass().getSimpleName() + ")" + where);
        System.out.println("  texts: " + texts);
    }

    private static void texts(View v, StringBuilder out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) {
                t = ((TextView) v).getHint();
            }
            if (t != null && t.toString().trim().length() > 0) {
                out.append(out.length() > 0 ? " | " : "").append(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
