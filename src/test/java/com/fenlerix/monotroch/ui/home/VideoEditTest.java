package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.mediaprojection.utils.FileUtils;
import com.marvhong.videoeffect.helper.MagicFilterType;
import com.marvhong.videoeffect.utils.ConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Random;

/** Job 14: the recording opened in the video editor, a filter chosen, exported into the media library. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    /** A recording where the recorder leaves it, known to the media framework, opened as the recorder opens it. */
    static VideoEditActivity openEditor(byte[] bytes) throws Exception {
        File dir = FileUtils.getCacheMovieDir(TestEnv.app());
        dir.mkdirs();
        File recording = new File(dir, "MediaRecorder_20240501_101500.mp4");
        Files.write(recording.toPath(), bytes);
        DataSource source = DataSource.toDataSource(recording.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(4000, 0));
        Intent intent = new Intent(TestEnv.app(), VideoEditActivity.class).putExtra("videoUrl", recording.getPath());
        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        TextureView preview = edit.findViewById(R.id.glsurfaceview);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        TestEnv.advance(100);
        return edit;
    }

    @Test
    public void chosenFilterPreviewsAndExportLandsInMediaLibrary() throws Exception {
        byte[] bytes = new byte[300_000];
        new Random(14).nextBytes(bytes);
        VideoEditActivity edit = openEditor(bytes);

        ViewGroup options = edit.findViewById(R.id.ll_container);
        assertEquals(14, options.getChildCount());
        assertEquals("Sepia", ((TextView) options.getChildAt(2).findViewById(R.id.tv)).getText().toString());
        options.getChildAt(2).performClick();
        TestEnv.advance(400);
        assertEquals(MagicFilterType.SEPIA, ConfigUtils.getInstance().getMagicFilterType());
        assertEquals(Utils.dip2px(edit, 100), options.getChildAt(2).findViewById(R.id.tv).getLayoutParams().height);

        TestEnv.withText(edit.getWindow().getDecorView(), edit.getString(R.string.icon_complete)).performClick();
        TestEnv.waitFor("export done", edit::isFinishing);
        assertEquals(edit.getString(R.string.pop_save_mess_su), TestEnv.lastToast());
        File[] out = new File(Utils.getVideoPath()).listFiles();
        assertEquals(1, out.length);
        assertTrue(out[0].getName(), out[0].getName().matches("MediaRecorder_\\d{8}_\\d{6}\\.mp4"));
        try (Cursor c = edit.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.RELATIVE_PATH, MediaStore.Video.Media.IS_PENDING},
                MediaStore.Video.Media.DISPLAY_NAME + "=?", new String[]{out[0].getName()}, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(1), c.getString(1).matches("Movies/Folder/?"));
            assertEquals(0, c.getInt(2));
            try (InputStream in = edit.getContentResolver().openInputStream(
                    android.content.ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, c.getLong(0)))) {
                byte[] stored = new byte[bytes.length + 1];
                int n = 0;
                for (int r; (r = in.read(stored, n, stored.length - n)) > 0; ) {
                    n += r;
                }
                assertEquals(bytes.length, n);
                assertArrayEquals(bytes, java.util.Arrays.copyOf(stored, n));
            }
        }
    }

    /** An export that cannot read the recording says so and keeps the screen, adding nothing to the library. */
    @Test
    public void failedExportIsReported() throws Exception {
        VideoEditActivity edit = openEditor(new byte[1000]);
        new File(edit.getIntent().getStringExtra("videoUrl")).delete();
        TestEnv.withText(edit.getWindow().getDecorView(), edit.getString(R.string.icon_complete)).performClick();
        TestEnv.waitFor("failure shown", () -> edit.getString(R.string.pop_save_mess_fil).equals(TestEnv.lastToast()));
        assertFalse(edit.isFinishing());
        try (Cursor c = edit.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
