package com.fenlerix.monotroch.ui.mine.set.feedback;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void textWithPickedImagesIsUploadedAndSentButNeverWithoutTextOrImage() throws Exception {
        as("feed1@t.example");
        TestEnv.grantAll();
        shadowOf(TestEnv.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView pics = a.findViewById(R.id.rc_pic);
        tap(a.findViewById(R.id.btn_feedback_submit));
        assertEquals(a.getString(R.string.feedback_mess), TestEnv.lastToast());
        ((EditText) a.findViewById(R.id.edit_feedback)).setText("Horn quiet");
        assertEquals("9/200", text(a, R.id.tv_feedback_num));
        tap(a.findViewById(R.id.btn_feedback_submit));
        assertEquals(a.getString(R.string.feedback_update), TestEnv.lastToast());

        row(pics, 0).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", jpeg("a.jpg"));
        clip.addItem(new ClipData.Item(jpeg("b.jpg")));
        clip.addItem(new ClipData.Item(jpeg("c.jpg")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(4, count(pics));
        row(pics, 1).performClick();
        assertEquals(3, count(pics));

        tap(a.findViewById(R.id.btn_feedback_submit));
        TestEnv.waitFor("sent", a::isFinishing);
        assertEquals(a.getString(R.string.feedback_success), TestEnv.lastToast());
    }
}
