package com.fenlerix.monotroch.ui.mine.set.password;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private PasswordActivity a;

    private String save(String old, String neu, String confirm) {
        ((EditText) a.findViewById(R.id.edit_old_pass)).setText(old);
        ((EditText) a.findViewById(R.id.edit_new_pass)).setText(neu);
        ((EditText) a.findViewById(R.id.edit_new_confirm)).setText(confirm);
        tap(a.findViewById(R.id.btn_save));
        return TestEnv.lastToast();
    }

    private static int login(String password) {
        return api().login(map("principal", "PASSWORDOREMAIL&pass1@t.example", "credentials", password))
                .toBlocking().first().getCode();
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldOneAndMatchingNewOnes() {
        as("pass1@t.example");
        a = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        assertEquals(a.getString(R.string.pass_old_m), save("", "", ""));
        assertEquals(a.getString(R.string.pass_new_m), save("pw", "", ""));
        assertEquals(a.getString(R.string.pass_new_q), save("pw", "pw2", ""));
        assertEquals(a.getString(R.string.pass_new_old), save("pw", "pw", "pw"));
        assertEquals(a.getString(R.string.pass_new_confirm), save("pw", "pw2", "pw3"));
        assertEquals(0, login("pw"));

        save("wrong", "pw2", "pw2");
        TestEnv.waitFor("refused", () -> "The old password is wrong".equals(TestEnv.lastToast()));
        assertFalse(a.isFinishing());
        save("pw", "pw2", "pw2");
        TestEnv.waitFor("changed", a::isFinishing);
        assertEquals(a.getString(R.string.pass_success), TestEnv.lastToast());
        assertEquals(0, login("pw2"));
        assertEquals(1, login("pw"));
    }
}
