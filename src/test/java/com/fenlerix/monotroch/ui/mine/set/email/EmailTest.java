package com.fenlerix.monotroch.ui.mine.set.email;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailTest {

    private EmailActivity a;

    private String press(int button, String old, String neu, String code) {
        ((EditText) a.findViewById(R.id.edit_old_num)).setText(old);
        ((EditText) a.findViewById(R.id.edit_new_num)).setText(neu);
        ((EditText) a.findViewById(R.id.edit_email_code)).setText(code);
        tap(a.findViewById(button));
        return TestEnv.lastToast();
    }

    private void open(String email) {
        as(email);
        TestEnv.sp().putString("userMobile", email);
        a = Robolectric.buildActivity(EmailActivity.class).setup().get();
    }

    @Test
    public void emailIsChangedWithTheCodeSentToTheNewAddress() {
        String me = as("mail1@t.example");
        open("mail1@t.example");
        assertEquals("ma****@t.example", text(a, R.id.tv_email_num));
        press(R.id.tv_email_count, "mail1@t.example", "mail1new@t.example", "");
        TestEnv.waitFor("countdown", () -> text(a, R.id.tv_email_count).endsWith(a.getString(R.string.forget_countdown)));
        press(R.id.btn_save, "mail1@t.example", "mail1new@t.example", TestEnv.server().lastEmailCode("mail1new@t.example"));
        TestEnv.waitFor("changed", a::isFinishing);
        assertEquals("mail1new@t.example", TestEnv.sp().getString("userMobile"));
        assertEquals(me, TestEnv.signIn("mail1new@t.example", "pw"));
    }

    @Test
    public void wrongInputIsStoppedBeforeAnyRequestAndRefusalsShowTheServersMessage() {
        as("mail2@t.example");
        open("mail3@t.example");
        String empty = a.getString(R.string.email_old_edit);
        assertEquals(empty, press(R.id.tv_email_count, "", "", ""));
        assertEquals(empty, press(R.id.tv_email_count, "other@t.example", "mail9@t.example", ""));
        assertEquals(a.getString(R.string.email_new_old_mess), press(R.id.btn_save, "mail3@t.example", "mail3@t.example", "1"));
        assertEquals(a.getString(R.string.forget_code), press(R.id.btn_save, "mail3@t.example", "mail9@t.example", ""));
        assertNull(TestEnv.server().lastEmailCode("mail9@t.example")); // no code was asked for

        press(R.id.tv_email_count, "mail3@t.example", "mail2@t.example", "");
        TestEnv.waitFor("taken", () -> "This email is already registered".equals(TestEnv.lastToast()));
        press(R.id.btn_save, "mail3@t.example", "mail9@t.example", "000000x");
        TestEnv.waitFor("wrong code", () -> "Wrong verification code".equals(TestEnv.lastToast()));
        assertFalse(a.isFinishing());
    }
}
