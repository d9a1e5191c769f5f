package com.fenlerix.monotroch.ui.login;

import static com.fenlerix.monotroch.ui.login.Ui.tap;
import static com.fenlerix.monotroch.ui.login.Ui.text;
import static com.fenlerix.monotroch.ui.login.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.bean.UserInfoBean;
import com.fenlerix.monotroch.server.VendorServer;
import com.fenlerix.monotroch.ui.login.forget.ForgetActivity;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.login.register.RegisterActivity;
import com.fenlerix.monotroch.ui.mine.set.LanguageActivity;
import com.fenlerix.monotroch.ui.mine.set.TextActivity;
import com.fenlerix.monotroch.ui.mine.set.set.SetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Jobs 3-6 and 49: login, register, forgotten password, the agreement text and the language. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    private final Locale locale = Locale.getDefault();
    private final VendorServer server = TestEnv.server();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static int serverLogin(String email, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("principal", "PASSWORDOREMAIL&" + email);
        map.put("credentials", password);
        return Api.getDefault(1).login(map).toBlocking().first().getCode();
    }

    private LoginActivity login(String email, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edit_login_email, email);
        type(a, R.id.edit_login_pass, password);
        tap(a, R.id.btn_login);
        return a;
    }

    @Test
    public void loginStoresTheSessionAndReturns8() {
        String userId = TestEnv.signIn("login1@t.example", "pass123");
        EasySP sp = TestEnv.sp().putString("TOKEN", "").putString("userId", "").putString("nickName", "");
        LoginActivity a = login("login1@t.example", "pass123");
        TestEnv.waitFor("login", a::isFinishing);
        assertEquals(8, shadowOf(a).getResultCode());
        assertEquals(userId, sp.getString("userId"));
        assertEquals("login1", sp.getString("nickName"));
        // the stored token is the server's session of this user
        UserInfoBean me = Api.getDefault(1).getUserinfo().toBlocking().first();
        assertEquals(userId, me.getData().getUserId());
        assertEquals(me.getData().getPic(), sp.getString("pic"));
    }

    @Test
    public void registerWithEmailCodeThenAccount() {
        String email = "reg1@t.example";
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(a, R.id.tv_register_agreement);
        Intent text = shadowOf(a).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), text.getComponent().getClassName());
        TextActivity page = Robolectric.buildActivity(TextActivity.class, text).setup().get();
        assertEquals(page.getString(R.string.agreement_text), text(page, R.id.tv_mess));

        type(a, R.id.edit_register_email, email);
        tap(a, R.id.tv_register_count);
        TestEnv.waitFor("countdown", () -> text(a, R.id.tv_register_count).endsWith(a.getString(R.string.forget_countdown)));
        type(a, R.id.edit_register_code, server.lastEmailCode(email));
        type(a, R.id.edit_register_pass, "pass123");
        type(a, R.id.edit_register_que, "pass123");
        type(a, R.id.edit_register_nick, "Reggie");
        tap(a, R.id.relative_register_birth);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) TestEnv.find(picker, DatePicker.class::isInstance)).updateDate(2000, 4, 17);
        tap(TestEnv.withText(picker, a.getString(android.R.string.ok)));
        assertEquals("2000-05-17", text(a, R.id.tv_register_birth));
        tap(a, R.id.tv_register_agree);
        tap(a, R.id.btn_forget_submit);
        TestEnv.waitFor("registered", a::isFinishing);
        assertEquals(email, TestEnv.sp().getString("userMobile"));
        assertEquals(0, serverLogin(email, "pass123"));
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        String email = "forget1@t.example";
        TestEnv.signIn(email, "old1234");
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(a, R.id.edit_forget_email, email);
        tap(a, R.id.tv_forget_count);
        TestEnv.waitFor("countdown", () -> text(a, R.id.tv_forget_count).endsWith(a.getString(R.string.forget_countdown)));
        type(a, R.id.edit_forget_code, server.lastEmailCode(email));
        type(a, R.id.edit_forget_pass, "new5678");
        type(a, R.id.edit_forget_que, "new5678");
        tap(a, R.id.btn_forget_submit);
        TestEnv.waitFor("reset", a::isFinishing);
        assertEquals(0, serverLogin(email, "new5678"));
        assertNotEquals(0, serverLogin(email, "old1234"));
    }

    @Test
    public void languageIsStoredAndTheServerAnswersInIt() {
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        tap(a, R.id.tv_english);
        tap(a, R.id.tv_chinese);
        tap(a, R.id.btn_confirm);
        assertEquals("zh", TestEnv.sp().getString("language"));
        assertEquals(1, TestEnv.sp().getInt("languageType"));
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        // a refused login: the server's own message, in the chosen language, and nothing stored
        LoginActivity login = login("nobody1@t.example", "pass123");
        TestEnv.waitFor("refusal", () -> "账号不存在".equals(TestEnv.lastToast()));
        assertFalse(login.isFinishing());
        assertEquals("", TestEnv.sp().getString("TOKEN"));
        assertEquals("", TestEnv.sp().getString("userId"));

        // every offered language: the restarted main screen's tabs, the settings screen and the login button speak it;
        // English comes back. The main screen is opened as after StartActivity's "Agree".
        TestEnv.consent();
        int[] rows = {R.id.tv_chinese, R.id.tv_korean, R.id.tv_thai, R.id.tv_spanish, R.id.tv_turkish, R.id.tv_french,
                R.id.tv_polish, R.id.tv_german, R.id.tv_Italy, R.id.tv_russian, R.id.tv_swedish, R.id.tv_czech, R.id.tv_portuguese};
        for (int row : rows) {
            String[] shown = shownIn(row);
            assertNotEquals("[Home, Track, Circle, Discover, Me]", shown[0]);
            assertNotEquals("Language", shown[1]);
            assertNotEquals("Log in", shown[2]);
        }
        assertEquals("[首页, 轨迹, 圈子, 发现, 我的]", shownIn(R.id.tv_chinese)[0]);
        String[] german = shownIn(R.id.tv_german);
        assertEquals("Sprache Anmelden", german[1] + " " + german[2]);
        assertEquals("[Home, Track, Circle, Discover, Me] Language Log in", String.join(" ", shownIn(R.id.tv_english)));
    }

    /** Chooses the row's language; the restarted main screen's tab titles, the settings screen's language label and the login button. */
    private static String[] shownIn(int row) {
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        tap(a, row);
        tap(a, R.id.btn_confirm);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        List<String> tabs = new ArrayList<>();
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            tabs.add(((TextView) ((ViewGroup) ((ViewGroup) bar.getChildAt(i)).getChildAt(0)).getChildAt(1)).getText().toString());
        }
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        String label = set.getString(R.string.set_langu);
        assertNotNull(TestEnv.withText(set.getWindow().getDecorView(), label));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return new String[] {tabs.toString(), label, text(login, R.id.btn_login)};
    }

    @Test
    public void emptyOrMalformedEmailIsStoppedBeforeAnyRequest() {
        LoginActivity a = login("", "pass123");
        assertEquals(a.getString(R.string.login_email), TestEnv.lastToast());
        login("rule1@t", "pass123");
        assertEquals(a.getString(R.string.register_email_mess), TestEnv.lastToast());
        // the address is stored only when the request goes out
        assertEquals("", TestEnv.sp().getString("userMobile"));
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.edit_register_email, "rule1@t");
        tap(r, R.id.tv_register_count);
        assertEquals(r.getString(R.string.register_email_mess), TestEnv.lastToast());
        // a sent request would have made the server mail a code to this address
        assertNull(server.lastEmailCode("rule1@t"));
        assertEquals(r.getString(R.string.forget_getCode), text(r, R.id.tv_register_count));
    }
}
