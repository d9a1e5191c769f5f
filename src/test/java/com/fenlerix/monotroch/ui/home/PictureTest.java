package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.base.Utils;
import com.muzhi.camerasdk.library.filter.GPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;

/** Job 13: the photo screen after the shutter: filter, brightness, save into the media library and share. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    @Test
    public void filteredAdjustedPhotoIsSavedAndOffered() throws Exception {
        TestEnv.grantAll();
        Intent intent = new Intent(TestEnv.app(), CameraActivity.class);
        intent.putExtra("mileageInt", 2345);
        CameraActivity camera = CameraTest.openCamera(intent);
        TestEnv.withText(camera.getWindow().getDecorView(), camera.getString(R.string.add_watermark)).performClick();
        Intent shot = CameraTest.shoot(camera);
        BitmapFactory.Options photo = new BitmapFactory.Options();
        photo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shot.getStringExtra("result"), photo);

        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, shot).setup().get();
        GPUImageView effect = picture.findViewById(R.id.effect_main);
        TestEnv.waitFor("watermarked photo shown", () -> effect.getDrawable() != null);
        Bitmap marked = shown(effect);
        View overlay = camera.findViewById(R.id.linear_watermark);
        // the trip figures drawn 120 dp from the left, 105 dp above the bottom (density 1 here)
        assertTrue(shadowOf(marked).getDescription(), shadowOf(marked).getDescription().contains(
                "(" + overlay.getWidth() + " x " + overlay.getHeight() + ") at (120," + (photo.outHeight - overlay.getHeight() - 105) + ")"));
        assertEquals(photo.outWidth, marked.getWidth());
        assertEquals(photo.outHeight, marked.getHeight());

        RecyclerView filters = picture.findViewById(R.id.recyclerview);
        TestEnv.advance(100);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestEnv.advance(100);
        Bitmap gray = shown(effect);
        assertNotSame(marked, gray);
        View grayName = filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.filter_thumb_name);
        assertEquals(picture.getResources().getColor(R.color.red_FF6), ((ColorDrawable) grayName.getBackground()).getColor());

        picture.findViewById(R.id.radio_adjust).performClick();
        assertEquals(View.VISIBLE, picture.findViewById(R.id.linear_light).getVisibility());
        picture.findViewById(R.id.tv_light).performClick();
        TestEnv.advance(100);
        SeekBar level = ShadowDialog.getLatestDialog().findViewById(R.id.seekbar_def);
        level.setProgress(150);
        Bitmap brighter = shown(effect);
        assertNotSame(gray, brighter);

        TestEnv.withText(picture.getWindow().getDecorView(), picture.getString(R.string.icon_complete)).performClick();
        Intent[] next = new Intent[1];
        TestEnv.waitFor("share offered", () -> (next[0] = shadowOf(picture).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = picture.getContentResolver().openInputStream(stream)) {
            assertEquals(photo.outWidth, BitmapFactory.decodeStream(in).getWidth());
        }
        File[] saved = new File(Utils.getSaveDirectory(picture)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d{13}\\.jpeg"));
    }

    private static Bitmap shown(GPUImageView effect) {
        return ((BitmapDrawable) effect.getDrawable()).getBitmap();
    }
}
