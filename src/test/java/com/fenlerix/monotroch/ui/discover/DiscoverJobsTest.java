package com.fenlerix.monotroch.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.ui.discover.article.ArticleActivity;
import com.fenlerix.monotroch.ui.discover.carinfo.CarInfoActivity;
import com.fenlerix.monotroch.ui.discover.detail.ConsultDetailActivity;
import com.fenlerix.monotroch.ui.discover.near.GoogleMapActivity;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.dynamic.DynamicActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
    // a spot in the open sea no other test uses, so the nearby riders are this class's own
    private static final double LAT = -40.5, LNG = -120.25;

    @Before
    public void setUp() {
        TestEnv.grantAll();
        TestEnv.consent();
    }

    /** A rider who shared a position metres north of the spot and rode `rides` times. */
    static String rider(String email, double metresNorth, int rides) {
        String id = TestEnv.signIn(email, "secret1");
        Map<String, Object> at = new HashMap<>();
        at.put("latitude", LAT + metresNorth / 111_195.0);
        at.put("longitude", LNG);
        at.put("address", "Sea " + email);
        Api.getDefault(1).setLocation(at).toBlocking().first();
        for (int i = 0; i < rides; i++) {
            Map<String, Object> ride = new HashMap<>();
            ride.put("distance", 1000);
            ride.put("ridingTimeVal", 60);
            ride.put("topSpeedVal", 20);
            Api.getDefault(1).uptate(ride).toBlocking().first();
        }
        return id;
    }

    static void here() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(LAT);
        l.setLongitude(LNG);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) TestEnv.app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean loadMoreOn(SmartRefreshLayout refresh) {
        try {
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
            f.setAccessible(true);
            return f.getBoolean(refresh);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then the looper runs on (ButterKnife's listeners ignore a second tap until it has). */
    static void click(View v) {
        v.performClick();
        TestEnv.advance(10);
    }

    static String nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getComponent().getClassName() + (i.hasExtra("userId") ? " " + i.getStringExtra("userId") : "")
                + (i.hasExtra("id") ? " " + i.getStringExtra("id") : "");
    }

    @Test
    public void discoverTabSharesLocationLoadsRidersRankingArticlesAndOpensEntries() {
        String near = rider("dsc-near@t.example", 1534, 3);
        rider("dsc-mid@t.example", 3000, 2);
        rider("dsc-far@t.example", 9000, 1);
        for (int i = 0; i < 3; i++) {
            TestEnv.server().addConsult("Article " + i, "About " + i, "", "<p>" + i + "</p>");
        }
        String me = TestEnv.signIn("dsc-me@t.example", "secret1");
        here();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        View tab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenlerix.monotroch.ui.discover.discov.DiscoverFragment) {
                tab = f.getView();
            }
        }
        View discover = tab;
        RecyclerView riders = main.findViewById(R.id.rc_cool);
        RecyclerView articles = main.findViewById(R.id.rc_article);
        TestEnv.waitFor("riders", () -> riders.getAdapter().getItemCount() == 3);
        TestEnv.waitFor("articles", () -> articles.getAdapter().getItemCount() == 3);
        TestEnv.waitFor("podium", () -> !text(discover, R.id.tv_name).isEmpty());
        assertEquals("dsc-near", text(row(riders, 0), R.id.tv_item_name));
        // the shared location reached the server: a rider near the spot now finds this user
        TestEnv.signIn("dsc-mid@t.example", "secret1");
        boolean found = false;
        for (com.fenlerix.monotroch.bean.CarCoolBean.DataBean.RecordsBean r : Api.getDefault(1)
                .getRidersList(50, LAT, LNG, null, 1, 10).toBlocking().first().getData().getRecords()) {
            found |= me.equals(r.getUserId());
        }
        assertTrue(found);
        TestEnv.signIn("dsc-me@t.example", "secret1");
        TestEnv.settle(); // no late riders reply replaces the row under the taps

        click(row(riders, 0).findViewById(R.id.tv_item_focus));
        TestEnv.waitFor("followed", () -> main.getString(R.string.dynamic_focus_succ).equals(TestEnv.lastToast()));
        assertEquals("1", Api.getDefault(1).getUseridInfo(near).toBlocking().first().getData().getConcernedNo());
        TestEnv.waitFor("row shows the follow", () -> main.getString(R.string.focus_cancel)
                .equals(text(row(riders, 0), R.id.tv_item_focus)));
        click(row(riders, 0).findViewById(R.id.tv_item_focus));
        TestEnv.waitFor("unfollowed", () -> main.getString(R.string.dynamic_unfollow).equals(TestEnv.lastToast()));
        assertEquals("0", Api.getDefault(1).getUseridInfo(near).toBlocking().first().getData().getConcernedNo());

        click(row(riders, 0));
        assertEquals(CarInfoActivity.class.getName() + " " + near, nextStarted(main));
        click(row(articles, 0));
        assertTrue(nextStarted(main).startsWith(ConsultDetailActivity.class.getName() + " "));
        click(tab.findViewById(R.id.tv_list_most));
        assertEquals(RankingActivity.class.getName(), nextStarted(main));
        click(tab.findViewById(R.id.tv_article_most));
        assertEquals(ArticleActivity.class.getName(), nextStarted(main));
        click(tab.findViewById(R.id.relative_first));
        assertTrue(nextStarted(main).startsWith(CarInfoActivity.class.getName()));

        TestEnv.sp().putString("TOKEN", "");
        click(tab.findViewById(R.id.tv_list_most));
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
    }

    /** Pages of 10: a full page leaves "load more" on, the short page after it ends the paging. */
    @Test
    public void articlesPageUntilAShortPageAndOpenTheirHtml() {
        for (int i = 0; i < 12; i++) {
            TestEnv.server().addConsult("Paged " + i, "d", "", "<h1>Paged " + i + "</h1>");
        }
        TestEnv.signIn("dsc-reader@t.example", "secret1");
        int total = Api.getDefault(1).getConsultList(1, 1000).toBlocking().first().getData().getRecords().size();
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rc_article);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        TestEnv.waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(loadMoreOn(refresh));
        int pages = 1;
        while (loadMoreOn(refresh)) {
            int before = list.getAdapter().getItemCount();
            refresh.autoLoadMore();
            TestEnv.waitFor("next page", () -> {
                TestEnv.advance(200);
                return list.getAdapter().getItemCount() > before || !loadMoreOn(refresh);
            });
            pages++;
        }
        assertEquals(total, list.getAdapter().getItemCount());
        assertEquals((total + 10) / 10, pages);

        click(row(list, 0));
        Intent open = shadowOf(a).getNextStartedActivity();
        ConsultDetailActivity detail = Robolectric.buildActivity(ConsultDetailActivity.class, open).setup().get();
        android.webkit.WebView web = detail.findViewById(R.id.web_view);
        TestEnv.waitFor("html shown", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h1>Paged 11</h1>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void riderProfileShowsMileageFollowsAndOffersMailCallAndPosts() {
        String rider = rider("dsc-prof@t.example", 500, 3);
        TestEnv.signIn("dsc-viewer@t.example", "secret1");
        TestEnv.sp().putInt("Unit_type", 1);
        CarInfoActivity a = Robolectric.buildActivity(CarInfoActivity.class,
                new Intent(TestEnv.app(), CarInfoActivity.class).putExtra("userId", rider)).setup().get();
        View root = a.getWindow().getDecorView();
        TestEnv.waitFor("profile", () -> !text(root, R.id.tv_car_info_nick).isEmpty());
        assertEquals("dsc-prof", text(root, R.id.tv_car_info_nick));
        assertEquals("1.86mile", text(root, R.id.tv_info_mileage)); // 3 km in miles, from Unit_type 1
        assertEquals(a.getString(R.string.discover_info_focus), text(root, R.id.tv_car_info_focus));

        click(root.findViewById(R.id.tv_car_info_focus));
        TestEnv.waitFor("followed", () -> a.getString(R.string.discover_focus_y).equals(text(root, R.id.tv_car_info_focus)));
        assertEquals("1", Api.getDefault(1).getUseridInfo(rider).toBlocking().first().getData().getConcernedNo());

        click(root.findViewById(R.id.relative_info_em));
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("dsc-prof@t.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(root.findViewById(R.id.relative_info_ph));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        click(root.findViewById(R.id.relative_dynamic));
        Intent posts = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("4", posts.getStringExtra("sourceType"));
        assertEquals(rider, posts.getStringExtra("userId"));
        click(root.findViewById(R.id.img_nice_info));
        assertTrue("avatar viewer", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    static Object read(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Seven boards, one DorMFragment each; the day board ranks by distance, its header is the signed-in user's own entry. */
    @Test
    public void rankingBoardsShowOwnEntryAsHeaderAndOpenRiders() {
        rider("dsc-rank-many@t.example", 100, 40);
        String far = TestEnv.signIn("dsc-rank-far@t.example", "secret1");
        Map<String, Object> ride = new HashMap<>();
        ride.put("distance", 45000); // one ride, farther than the 40 rides of 1 km
        Api.getDefault(1).uptate(ride).toBlocking().first();
        rider("dsc-rank-me@t.example", 200, 1);
        RankingActivity a = Robolectric.buildActivity(RankingActivity.class).setup().get();
        java.util.Set<Integer> keys = new java.util.TreeSet<>();
        View day = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenlerix.monotroch.ui.discover.rankDetail.DorMFragment) {
                keys.add(f.getArguments().getInt("key"));
                day = f.getArguments().getInt("key") == 0 ? f.getView() : day;
            }
        }
        assertEquals("[0, 1, 2, 3, 4, 5, 6]", keys.toString());
        View board = day;
        TestEnv.waitFor("day board", () -> !text(board, R.id.tv_ranking_name).isEmpty());
        assertEquals("dsc-rank-me", text(board, R.id.tv_ranking_name));
        String rank = text(board, R.id.tv_ranking_num);
        assertTrue(rank, rank.matches("\\d\\d+") && !rank.equals("01"));
        RecyclerView rows = board.findViewById(R.id.rc_dwm);
        click(row(rows, 0));
        assertEquals(CarInfoActivity.class.getName() + " " + far, nextStarted(a));
    }

    @Test
    public void nearbyRidersOnTheMapOpenTheirProfile() {
        String near = rider("dsc-map@t.example", 800, 0);
        TestEnv.signIn("dsc-looker@t.example", "secret1");
        here();
        com.fenlerix.monotroch.ui.discover.near.NearMapActivity a =
                Robolectric.buildActivity(com.fenlerix.monotroch.ui.discover.near.NearMapActivity.class).setup().get();
        com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) a.findViewById(R.id.bmapView)).getMap();
        TestEnv.waitFor("rider markers", () -> {
            TestEnv.advance(100);
            return !((java.util.List<?>) read(map, "overlays")).isEmpty();
        });
        com.baidu.mapapi.map.Marker marker = null;
        for (Object o : (java.util.List<?>) read(map, "overlays")) {
            com.baidu.mapapi.map.Marker m = (com.baidu.mapapi.map.Marker) o;
            if (near.equals(m.getExtraInfo().getString("userId"))) {
                marker = m;
            }
        }
        assertEquals("dsc-map", marker.getExtraInfo().getString("name"));
        ((com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener) read(map, "onMarkerClickListener")).onMarkerClick(marker);
        Object window = read(map, "infoWindow");
        ((com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener) read(window, "listener")).onInfoWindowClick();
        assertEquals(CarInfoActivity.class.getName() + " " + near, nextStarted(a));
    }

    /** The sheet's second choice, Google Maps: without Play services (none here) Google's error dialog shows. */
    @Test
    public void googleNearbyMapWithoutPlayServicesShowsGooglesDialog() {
        TestEnv.signIn("dsc-gmap@t.example", "secret1");
        GoogleMapActivity a = Robolectric.buildActivity(GoogleMapActivity.class).setup().get();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    /** A board longer than two pages: the full second page (no own entry after page 1) leaves load-more on. */
    @Test
    public void dayBoardPagesPastItsSecondPage() {
        for (int i = 0; i < 25; i++) {
            rider("dsc-page" + i + "@t.example", 10 * i, 1);
        }
        TestEnv.signIn("dsc-page-viewer@t.example", "secret1");
        RankingActivity a = Robolectric.buildActivity(RankingActivity.class).setup().get();
        View day = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenlerix.monotroch.ui.discover.rankDetail.DorMFragment && f.getArguments().getInt("key") == 0) {
                day = f.getView();
            }
        }
        RecyclerView rows = day.findViewById(R.id.rc_dwm);
        SmartRefreshLayout refresh = day.findViewById(R.id.refreshLayout);
        TestEnv.waitFor("first page", () -> rows.getAdapter().getItemCount() == 10);
        assertTrue(loadMoreOn(refresh));
        refresh.autoLoadMore();
        TestEnv.waitFor("second page", () -> {
            TestEnv.advance(200);
            return rows.getAdapter().getItemCount() == 20;
        });
        assertTrue("a full second page leaves load-more on", loadMoreOn(refresh));
    }

    /** The profile never loads (unknown user): the rows do nothing, and follow without a session still opens login. */
    @Test
    public void profileRowsBeforeAProfileDoNothingAndFollowStillOffersLogin() {
        TestEnv.signIn("dsc-early-viewer@t.example", "secret1");
        CarInfoActivity a = Robolectric.buildActivity(CarInfoActivity.class,
                new Intent(TestEnv.app(), CarInfoActivity.class).putExtra("userId", "no-such-user")).setup().get();
        TestEnv.settle();
        View root = a.getWindow().getDecorView();
        click(root.findViewById(R.id.relative_dynamic));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        TestEnv.sp().putString("TOKEN", "");
        click(root.findViewById(R.id.tv_car_info_focus));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
