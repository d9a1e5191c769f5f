package com.fenlerix.monotroch.ui.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.sim.SimulatedWheel;
import com.fenlerix.monotroch.ui.home.HomeDashboardTest;
import com.fenlerix.monotroch.ui.home.HomeFragment;
import com.fenlerix.monotroch.ui.mine.set.set.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The km/mi toggle of the mine tab and the firmware version line of the settings screen, on the home tab's link. */
@RunWith(RobolectricTestRunner.class)
public class WheelUnitAndVersionTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void unitToggleReachesWheelAndVersionIsRead() {
        TestEnv.signIn("unit1@t.example", "secret12");
        SimulatedWheel wheel = new SimulatedWheel().attach(TestEnv.app());
        HomeFragment home = HomeDashboardTest.openConnected(wheel);
        MineFragment mine = null;
        for (Fragment f : home.getActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        View mineView = mine.getView();
        mineView.findViewById(R.id.relative_unit).performClick();
        TestEnv.advance(1000);
        assertTrue(wheel.miles);
        assertEquals(1, TestEnv.sp().getInt("Unit_type"));
        assertEquals(mine.getString(R.string.unit_miles), text(mineView, R.id.tv_unit));
        assertEquals("123.46mile", text(home.getView(), R.id.tv_total_distance));
        mineView.findViewById(R.id.relative_unit).performClick();
        TestEnv.advance(1000);
        assertEquals(false, wheel.miles);
        assertEquals(0, TestEnv.sp().getInt("Unit_type"));
        assertEquals(mine.getString(R.string.unit_km), text(mineView, R.id.tv_unit));
        assertEquals("123.46km", text(home.getView(), R.id.tv_total_distance));

        mineView.findViewById(R.id.relative_set).performClick();
        Intent open = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), open.getComponent().getClassName());
        SetActivity set = Robolectric.buildActivity(SetActivity.class, open).setup().get();
        View root = set.getWindow().getDecorView();
        // the app's time moves on meanwhile, as on a phone: a write queued behind another waits for its turn
        TestEnv.waitFor("version line", () -> {
            TestEnv.advance(50);
            return text(root, R.id.tv_version).equals(wheel.version);
        });
        assertEquals(wheel.model, text(root, R.id.tv_name));
        assertEquals("V", wheel.commands().get(wheel.commands().size() - 1));
    }
}
