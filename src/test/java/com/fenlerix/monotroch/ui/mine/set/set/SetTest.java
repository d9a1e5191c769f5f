package com.fenlerix.monotroch.ui.mine.set.set;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.ui.mine.AboutActivity;
import com.fenlerix.monotroch.ui.mine.set.LanguageActivity;
import com.fenlerix.monotroch.ui.mine.set.TextActivity;
import com.fenlerix.monotroch.ui.mine.set.email.EmailActivity;
import com.fenlerix.monotroch.ui.mine.set.password.PasswordActivity;
import com.fenlerix.monotroch.ui.mine.set.update.FirmListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetTest {

    private SetActivity a;

    private String opens(int id) {
        tap(a.findViewById(id));
        return started(a);
    }

    @Test
    public void entriesOpenTheirScreensAndLogoutClearsTheSession() {
        as("set1@t.example");
        AboutActivity below = Robolectric.buildActivity(AboutActivity.class).setup().get();
        a = Robolectric.buildActivity(SetActivity.class).setup().get();
        Object[] entries = {R.id.relative_user, TextActivity.class, R.id.relative_set_email, EmailActivity.class,
                R.id.relative_set_password, PasswordActivity.class, R.id.relative_set_langu, LanguageActivity.class};
        for (int i = 0; i < entries.length; i += 2) {
            assertEquals(((Class<?>) entries[i + 1]).getName(), opens((Integer) entries[i]));
        }
        tap(a.findViewById(R.id.relative_set_firmware));
        tapText(null, a.getString(R.string.focus_que));
        assertEquals(FirmListActivity.class.getName(), started(a));

        tap(a.findViewById(R.id.btn_log_out));
        tapText(null, a.getString(R.string.focus_que));
        assertEquals("", TestEnv.sp().getString("TOKEN") + TestEnv.sp().getString("userId")
                + TestEnv.sp().getString("nickName") + TestEnv.sp().getString("pic"));
        assertTrue(a.isFinishing() && below.isFinishing());
        assertEquals(MainActivity.class.getName(), started(a));
    }

    @Test
    public void updateCheckOpensTheStoreOnlyForANewerVersion() {
        as("set2@t.example");
        shadowOf(TestEnv.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(TestEnv.app().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(TestEnv.app().getPackageManager()).addIntentFilterForActivity(store, market);
        shadowOf(TestEnv.app()).checkActivities(true);
        a = Robolectric.buildActivity(SetActivity.class).setup().get();
        int installed = Utils.getVersionCode(a);
        try {
            TestEnv.server().setAppVersion(installed + 1, "9.9");
            tap(a.findViewById(R.id.relative_set_update));
            TestEnv.waitFor("store", () -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals("market://details?id=com.fenlerix.monotroch", shadowOf(a).getNextStartedActivity().getDataString());
            TestEnv.server().setAppVersion(installed, "1.0");
            tap(a.findViewById(R.id.relative_set_update));
            TestEnv.waitFor("latest", () -> a.getString(R.string.version_latest).equals(TestEnv.lastToast()));
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            TestEnv.server().setAppVersion(1, "1.0");
        }
    }
}
