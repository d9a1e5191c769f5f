package com.fenlerix.monotroch.ui.login;

import static com.fenlerix.monotroch.ui.login.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.ui.login.start.AdvertsActivity;
import com.fenlerix.monotroch.ui.login.start.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7 and 8: the guide pager and the advert splash, started by explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class StartPagesTest {

    private static void assertStarted(Class<?> cls, android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guideShowsTheServersPagesAndTheLastOpensMain() {
        TestEnv.server();
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        TestEnv.waitFor("pages", () -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((LinearLayout) a.findViewById(R.id.linear_l)).getChildCount());
        pager.setCurrentItem(3, false);
        // only the last page takes a tap
        ImageView last = (ImageView) TestEnv.find(pager, v -> v instanceof ImageView && v.hasOnClickListeners());
        TestEnv.waitFor("page image", () -> last.getDrawable() != null);
        tap(last);
        assertTrue(TestEnv.sp().getBoolean("first_login"));
        assertStarted(MainActivity.class, a);
    }

    @Test
    public void advertShowsTheServersImageAndCountsDownToMain() {
        TestEnv.server().addAdvert("guide/guide3.png");
        AdvertsActivity a = Robolectric.buildActivity(AdvertsActivity.class).setup().get();
        ImageView advert = a.findViewById(R.id.iv_adverts);
        TestEnv.waitFor("advert image", () -> advert.getDrawable() != null);
        TestEnv.waitFor("countdown", () -> "1s".equals(Ui.text(a, R.id.tv_time)));
        TestEnv.waitFor("end of countdown", a::isFinishing);
        assertStarted(MainActivity.class, a);
    }

    @Test
    public void code5ClearsTheTokenAndRetries() {
        TestEnv.server();
        TestEnv.sp().putString("TOKEN", "expired-token");
        AdvertsActivity a = Robolectric.buildActivity(AdvertsActivity.class).setup().get();
        ImageView advert = a.findViewById(R.id.iv_adverts);
        TestEnv.waitFor("token cleared", () -> TestEnv.sp().getString("TOKEN").isEmpty());
        // the retry without the token is answered: the image shows
        TestEnv.waitFor("image after retry", () -> advert.getDrawable() != null);
    }
}
