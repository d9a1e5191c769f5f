package com.fenlerix.monotroch.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.ui.login.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void firstRunAgreeRecordsConsentAndOpensMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.positive).performClick();
        assertTrue(TestEnv.sp().getBoolean("isLogin"));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
