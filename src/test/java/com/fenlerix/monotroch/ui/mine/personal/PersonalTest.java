package com.fenlerix.monotroch.ui.mine.personal;

import static com.fenlerix.monotroch.ui.mine.MineKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private PersonalActivity a;

    private void open() {
        TestEnv.grantAll();
        shadowOf(TestEnv.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(TestEnv.app(), PersonalActivity.class)
                .putExtra("infoBean", api().getUserinfo().toBlocking().first());
        a = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
    }

    private Dialog type(int row, String text) {
        tap(a.findViewById(row));
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), EditText.class, null).setText(text);
        tapText(null, a.getString(R.string.focus_que));
        return d;
    }

    @Test
    public void editedProfileAndNewAvatarAreSavedOnTheServer() throws Exception {
        as("pers1@t.example");
        open();
        assertEquals("pers1", text(a, R.id.tv_nick));
        type(R.id.relative_nick, "RiderP");
        type(R.id.relative_code, "MainSt5");
        type(R.id.relative_phone, "5550101");
        tap(a.findViewById(R.id.relative_sex));
        tapText(null, a.getString(R.string.sex_f));
        tap(a.findViewById(R.id.relative_birth));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class, null).updateDate(1990, 4, 17);
        tapText(null, a.getString(android.R.string.ok));
        ((EditText) a.findViewById(R.id.edit_sign)).setText("Rideon");
        tap(a.findViewById(R.id.switch_email));
        tap(a.findViewById(R.id.switch_address));
        tap(a.findViewById(R.id.relative_photo));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(jpeg("face.jpg")));

        tap(a.findViewById(R.id.tv_personal_save));
        TestEnv.waitFor("saved", a::isFinishing);
        assertEquals(4, shadowOf(a).getResultCode());
        UserInfoBean.DataBean d = api().getUserinfo().toBlocking().first().getData();
        assertEquals("RiderP MainSt5 5550101 F 1990-05-17 Rideon 0 1 0", String.join(" ", d.getNickName(),
                d.getUserAddress(), d.getUserMobile(), d.getSex(), d.getBirthDate(), d.getUserMemo(), d.getProvinceId(),
                d.getCityId(), d.getAreaId()));
        assertTrue(d.getPic(), d.getPic().endsWith("_face.jpg"));
    }

    @Test
    public void phoneFormatIsCheckedOnlyInChinese() {
        as("pers2@t.example");
        TestEnv.sp().putInt("languageType", 1);
        open();
        Dialog bad = type(R.id.relative_phone, "12ab");
        assertTrue(bad.isShowing());
        assertEquals(a.getString(R.string.personal_phone_mess), TestEnv.lastToast());
        bad.dismiss();
        TestEnv.sp().putInt("languageType", 0);
        assertFalse(type(R.id.relative_phone, "12ab").isShowing());
    }
}
