package com.fenlerix.monotroch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlerix.monotroch.ui.discover.discov.DiscoverFragment;
import com.fenlerix.monotroch.ui.home.HomeFragment;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.mine.MineFragment;
import com.fenlerix.monotroch.ui.powderCircle.mainPowderCircle.PowderCircleFragment;
import com.fenlerix.monotroch.ui.trajectory.TrajectoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the main shell, five tabs over the pager. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private MainActivity main;

    private MainActivity open() {
        TestEnv.consent();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    private View tab(int i) {
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(i);
    }

    private int barColor() {
        return ((ColorDrawable) main.findViewById(R.id.tab).getBackground()).getColor();
    }

    @Test
    public void tabChangeWithoutTokenOpensLogin() {
        open();
        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        Class<?>[] pages = {HomeFragment.class, TrajectoryFragment.class, PowderCircleFragment.class,
                DiscoverFragment.class, MineFragment.class};
        String[] titles = {"Home", "Track", "Circle", "Discover", "Me"};
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
            assertEquals(titles[i], ((TextView) ((ViewGroup) ((ViewGroup) tab(i)).getChildAt(0)).getChildAt(1)).getText().toString());
        }
        tab(4).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));
    }

    @Test
    public void signedInTabsMoveThePagerAndSwitchTheBar() {
        TestEnv.signIn("shell1@t.example", "pass123");
        open();
        ViewPager pager = main.findViewById(R.id.viewPager);
        int dark = ContextCompat.getColor(main, R.color.black_101017);
        int light = ContextCompat.getColor(main, com.qmuiteam.qmui.R.color.qmui_config_color_50_white);
        tab(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(light, barColor());
        tab(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(dark, barColor());
        pager.setCurrentItem(2, false);
        assertEquals(light, barColor());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoginActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
    }
}
