package com.fenlerix.monotroch.ui.mine;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.bean.UserInfoBean;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.device.DeviceListActivity;
import com.fenlerix.monotroch.ui.mine.mine.MineFragment;
import com.fenlerix.monotroch.ui.mine.set.TextActivity;
import com.fenlerix.monotroch.ui.mine.set.feedback.FeedbackActivity;
import com.fenlerix.monotroch.ui.mine.set.set.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private MainActivity main;
    private View root;

    private void openMine() {
        TestEnv.grantAll();
        TestEnv.consent();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                root = f.getView();
            }
        }
    }

    private Intent click(int id) {
        tap(root.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    private String opens(int id) {
        return click(id).getComponent().getClassName();
    }

    @Test
    public void headerShowsServerProfileWithLevelAndEntriesOpenTheirScreens() {
        as("mine1@t.example");
        api().uptate(map("distance", 600500, "ridingTimeVal", 3600, "topSpeedVal", 30)).toBlocking().first();
        openMine();
        TestEnv.waitFor("profile", () -> "600".equals(text(root, R.id.tv_integral)));
        assertEquals("mine1", text(root, R.id.tv_name));
        assertEquals("2", text(root, R.id.tv_level));

        Intent personal = click(R.id.tv_name);
        assertEquals("mine1", ((UserInfoBean) personal.getSerializableExtra("infoBean")).getData().getNickName());
        assertEquals("0", click(R.id.relative_focus).getStringExtra("sourceType"));
        assertEquals("1", click(R.id.relative_fans).getStringExtra("sourceType"));
        assertEquals(TestEnv.sp().getString("userId"), click(R.id.relative_release).getStringExtra("userId"));
        Object[] entries = {R.id.relative_mess, MessageActivity.class, R.id.relative_feedback, FeedbackActivity.class,
                R.id.relative_about, AboutActivity.class, R.id.relative_set, SetActivity.class};
        for (int i = 0; i < entries.length; i += 2) {
            assertEquals(((Class<?>) entries[i + 1]).getName(), opens((Integer) entries[i]));
        }
    }

    @Test
    public void unknownTokenIsClearedAndEntriesThenAskForLogin() {
        TestEnv.server();
        TestEnv.sp().putString("TOKEN", "no-such-token");
        openMine();
        // every tab asks with the token; the mine tab's own code-5 reply is the one that opens Login
        TestEnv.waitFor("login opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("", TestEnv.sp().getString("TOKEN"));
        assertEquals(LoginActivity.class.getName(), started(main));
        // the other tabs then ask without a token, and their replies may toast after this one
        assertTrue(ShadowToast.showedToast("Your login has expired, please log in again"));
        Intent mess = click(R.id.relative_mess);
        assertEquals(LoginActivity.class.getName(), mess.getComponent().getClassName());
        assertEquals(1, mess.getIntExtra("type", 0));
        assertEquals(DeviceListActivity.class.getName(), opens(R.id.relative_device));
    }

    @Test
    public void aboutShowsVersionAndOpensWebsiteAndAgreement() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V" + Utils.getVersionName(a), text(a, R.id.tv_version));
        TextView links = a.findViewById(R.id.tv_agreement);
        tap(links);
        assertEquals("http://www.vendor.example", shadowOf(a).getNextStartedActivity().getDataString());
        Spanned sp = (Spanned) links.getText();
        int at = sp.toString().indexOf(a.getString(R.string.about_agreement));
        sp.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(links);
        assertEquals(TextActivity.class.getName(), started(a));
    }
}
