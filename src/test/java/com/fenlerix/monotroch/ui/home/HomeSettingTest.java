package com.fenlerix.monotroch.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenlerix.monotroch.R;
import com.qmuiteam.qmui.widget.QMUISlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The settings hub's pickers, sliders and alarm sheet: each writes its command and the wheel's frames confirm it. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingTest {

    /** Opens the row's picker, scrolls it to the entry at index and confirms; returns the dialog count before. */
    static int pick(HomeSettingActivity hub, int row, int index) {
        hub.findViewById(row).performClick();
        Dialog d = HubRig.dialogWith(R.id.pickerView);
        NumberPicker picker = d.findViewById(R.id.pickerView);
        int old = picker.getValue();
        picker.setValue(index + 1);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, index + 1);
        int mark = HubRig.dialogCount();
        d.findViewById(R.id.tv_sure).performClick();
        return mark;
    }

    private static void pickSaved(HomeSettingActivity hub, int row, int index) {
        HubRig.awaitTip(pick(hub, row, index), hub.getString(R.string.amb_set_succ));
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static List<String> last(HubRig rig, int n) {
        List<String> c = rig.wheel.commands();
        return c.subList(c.size() - n, c.size());
    }

    @Test
    public void pickerSettingsAreWrittenAndConfirmedByTheWheel() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        HubRig.pump("settings shown", () -> "30km/h".equals(text(hub.tvPlateSpeed)) && "0°".equals(text(hub.tvPowerAround)));

        pickSaved(hub, R.id.ralative_plate_speed, 14);
        assertEquals(Arrays.asList("W", "Y", "4", "2"), last(rig, 4));
        assertEquals(42, rig.wheel.pedalLimit);
        assertEquals("42km/h", text(hub.tvPlateSpeed));
        pickSaved(hub, R.id.ralative_plate_speed, 0);
        HubRig.pump("pedal limit closed", () -> hub.getString(R.string.home_set_close).equals(text(hub.tvPlateSpeed)));
        assertEquals(100, rig.wheel.pedalLimit);

        pickSaved(hub, R.id.ralative_power_alarm, 5);
        assertEquals(75, rig.wheel.powerAlarm);
        assertEquals("75%", text(hub.tvPowerAlarm));

        pickSaved(hub, R.id.rl_angle_10, 7);
        assertEquals(7, rig.wheel.angle10);
        assertEquals("7", text(hub.tvAngle10));

        pickSaved(hub, R.id.rl_plate_switch, 0);
        assertEquals("x", last(rig, 1).get(0));
        assertEquals(hub.getString(R.string.home_set_close), text(hub.tvPlateSwitch));

        pickSaved(hub, R.id.ralative_Tilting_off_Angle, 2);
        assertEquals(2, rig.wheel.tiltOff);
        assertEquals(hub.getString(R.string.home_set_high), text(hub.tvTiltingOffAngle));

        pickSaved(hub, R.id.ralative_power_around, 4);
        assertEquals(Arrays.asList("W", "X", "4"), last(rig, 3));
        assertEquals("4°", text(hub.tvPowerAround));

        pickSaved(hub, R.id.ralative_power_magnetism, 6);
        assertEquals(6, rig.wheel.weakMagnetism);
        assertEquals("6", text(hub.tvPowerMagnetism));
    }

    /** Drags the slider's thumb to the tick, as a finger does. */
    private static void slideTo(QMUISlider s, int tick) {
        View thumb = s.getChildAt(0);
        float x = thumb.getLeft() + thumb.getWidth() / 2f;
        float y = thumb.getTop() + thumb.getHeight() / 2f;
        float step = (s.getWidth() - s.getPaddingLeft() - s.getPaddingRight() - thumb.getWidth()) / (float) s.getTickCount();
        float to = s.getPaddingLeft() + thumb.getWidth() / 2f + tick * step;
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x + to) / 2, y, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, to, y, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void slidersAndAlarmSheetAreWrittenAndConfirmedByTheWheel() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        HubRig.pump("settings shown", () -> "5".equals(text(hub.tvBuzzerVolume)));

        hub.findViewById(R.id.ralative_Buzzer_volume).performClick();
        Dialog d = HubRig.dialogWith(R.id.my_seek_bar);
        slideTo(d.findViewById(R.id.my_seek_bar), 7);
        assertEquals("8", text(d.findViewById(R.id.tv_progress)));
        int mark = HubRig.dialogCount();
        d.findViewById(R.id.tv_sure).performClick();
        HubRig.awaitTip(mark, hub.getString(R.string.amb_set_succ));
        assertEquals(Arrays.asList("W", "B", "8"), last(rig, 3));
        assertEquals("8", text(hub.tvBuzzerVolume));

        hub.findViewById(R.id.rl_angle_5).performClick();
        d = HubRig.dialogWith(R.id.my_seek_bar);
        slideTo(d.findViewById(R.id.my_seek_bar), 4);
        assertEquals("0", text(d.findViewById(R.id.tv_progress)));
        mark = HubRig.dialogCount();
        d.findViewById(R.id.tv_sure).performClick();
        HubRig.awaitTip(mark, hub.getString(R.string.amb_set_succ));
        assertEquals(4, rig.wheel.angle5);
        assertEquals("0", text(hub.tvAngle5));

        hub.findViewById(R.id.ralative_alarm_set).performClick();
        d = HubRig.dialogWith(R.id.btn_save);
        d.findViewById(R.id.relative2).performClick();
        mark = HubRig.dialogCount();
        d.findViewById(R.id.btn_save).performClick();
        HubRig.awaitTip(mark, hub.getString(R.string.amb_set_succ));
        assertEquals("i", last(rig, 1).get(0));
        assertEquals(hub.getString(R.string.two_alarm), text(hub.tvAlarmSet));
        assertTrue(rig.wheel.isConnected());
    }

    @Test
    public void aSettingTheWheelDoesNotConfirmReportsFailure() {
        HubRig rig = new HubRig();
        HomeSettingActivity hub = rig.openHub();
        HubRig.pump("settings shown", () -> "80%".equals(text(hub.tvPowerAlarm)));
        rig.wheel.setAnswering(false);

        int mark = pick(hub, R.id.ralative_power_alarm, 5);
        HubRig.awaitTip(mark, hub.getString(R.string.amb_set));
        assertEquals(Arrays.asList("W", "P", "7", "5"), last(rig, 4));
        assertEquals("80%", text(hub.tvPowerAlarm));
        assertFalse(HubRig.tipShown(mark, hub.getString(R.string.amb_set_succ)));
    }
}
