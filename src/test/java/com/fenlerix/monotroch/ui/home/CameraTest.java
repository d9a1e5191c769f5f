package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.sim.SimulatedWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

/** Job 12: the watermark photo from the home screen, with the trip figures of the ride. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /** Opens the camera screen from its intent on a phone with a back camera, its preview surface ready. */
    static CameraActivity openCamera(Intent intent) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        TextureView preview = camera.findViewById(R.id.glsurfaceview_camera);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), preview.getWidth(), preview.getHeight());
        return camera;
    }

    /** The shutter, and the intent for the screen the saved photo opens in. */
    static Intent shoot(Activity camera) {
        camera.findViewById(R.id.btn_camera_shutter).performClick();
        Intent[] next = new Intent[1];
        TestEnv.waitFor("photo saved", () -> (next[0] = shadowOf(camera).getNextStartedActivity()) != null);
        assertEquals(PictureActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rideFiguresWatermarkThePhotoThatOpensInPictureScreen() {
        TestEnv.server();
        TestEnv.grantAll();
        TestEnv.consent();
        SimulatedWheel wheel = new SimulatedWheel().attach(TestEnv.app());
        TestEnv.sp().putString("address", SimulatedWheel.DEFAULT_ADDRESS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitFor("notifications on", wheel::notificationsEnabled);
        TestEnv.advance(1000);
        wheel.tripMeters += 2345;
        TestEnv.advance(1000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                f.getView().findViewById(R.id.linear_camera).performClick();
            }
        }
        TestEnv.advance(100);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());

        CameraActivity camera = openCamera(intent);
        assertEquals(View.GONE, camera.findViewById(R.id.linear_watermark).getVisibility());
        TestEnv.withText(camera.getWindow().getDecorView(), camera.getString(R.string.add_watermark)).performClick();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.linear_watermark).getVisibility());
        TestEnv.advance(100); // the overlay is laid out before the shutter is pressed
        assertEquals(camera.getString(R.string.tra_mileage) + ":2.35km", text(camera, R.id.tv_watermark_mile));
        assertEquals(camera.getString(R.string.home_m_speed) + ":20km/h", text(camera, R.id.tv_watermark_max));

        Intent picture = shoot(camera);
        assertTrue(camera.isFinishing());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getStringExtra("result"), bounds);
        View preview = camera.findViewById(R.id.glsurfaceview_camera);
        assertEquals(preview.getWidth(), bounds.outWidth);
        assertEquals(preview.getHeight(), bounds.outHeight);
        Bitmap mark = picture.getParcelableExtra("Bitmap");
        View overlay = camera.findViewById(R.id.linear_watermark);
        assertEquals(overlay.getWidth(), mark.getWidth());
        assertEquals(overlay.getHeight(), mark.getHeight());
    }

    /** Imperial units convert the metric figures: metres to feet, km to miles, km/h to mph; no watermark unless toggled on. */
    @Test
    public void imperialLabelsAndPhotoWithoutWatermark() {
        TestEnv.sp().putInt("Unit_type", 1);
        Intent intent = new Intent(TestEnv.app(), CameraActivity.class);
        intent.putExtra("mileageInt", 500);
        assertEquals(TestEnv.app().getString(R.string.tra_mileage) + ":1640.0ft", text(openCamera(intent), R.id.tv_watermark_mile));
        intent.putExtra("maxSpeed", 30);
        intent.putExtra("mileageInt", 2345);
        intent.putExtra("averageInt", "18.00");
        CameraActivity camera = openCamera(intent);
        assertEquals(camera.getString(R.string.tra_mileage) + ":1.46mile", text(camera, R.id.tv_watermark_mile));
        assertEquals(camera.getString(R.string.home_m_speed) + ":18.64mph", text(camera, R.id.tv_watermark_max));
        assertEquals(camera.getString(R.string.home_speed) + ":11.18mph", text(camera, R.id.tv_watermark_aver));
        View toggle = TestEnv.withText(camera.getWindow().getDecorView(), camera.getString(R.string.add_watermark));
        toggle.performClick();
        toggle.performClick();
        assertEquals(View.GONE, camera.findViewById(R.id.linear_watermark).getVisibility());

        Intent picture = shoot(camera);
        assertTrue(new File(picture.getStringExtra("result")).length() > 0);
        assertNull(picture.getParcelableExtra("Bitmap"));
    }
}
