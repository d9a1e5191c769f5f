package com.fenlerix.monotroch.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

/** Job 2: the launch screen and its privacy prompt. */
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

    @Test
    public void declineClosesWithoutRecording() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.negtive).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(start.isFinishing());
        assertFalse(TestEnv.sp().getBoolean("isLogin"));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void laterStartOpensMainAfterOneSecond() {
        TestEnv.consent();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        TestEnv.advance(900);
        assertNull(shadowOf(start).getNextStartedActivity());
        TestEnv.advance(200);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
