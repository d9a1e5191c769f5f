package com.fenlerix.monotroch.ui.powderCircle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.DynamicBean;
import com.fenlerix.monotroch.ui.discover.carinfo.CarInfoActivity;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.report.ReportActivity;
import com.fenlerix.monotroch.ui.powderCircle.mainPowderCircle.PowderCircleFragment;
import com.fenlerix.monotroch.ui.powderCircle.powderCircleDetail.PowderCircleDetailFragment;
import com.fenlerix.monotroch.ui.powderCircle.publish.PublishActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PowderCircleTest {

    private ActivityController<MainActivity> main;
    private PowderCircleFragment circle;

    @After
    public void close() {
        TestEnv.advance(1); // runs ButterKnife's static click re-enable, or the next test's first click is dropped
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private void openCircle() {
        TestEnv.grantAll();
        TestEnv.consent();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PowderCircleFragment) {
                circle = (PowderCircleFragment) f;
            }
        }
        TestEnv.waitFor("topic tabs", () -> tabs().size() == 5);
        // the rebuilt pager re-creates the "new" feed's view along with the topic feeds: wait for them
        TestEnv.waitFor("topic feeds", () -> circle.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> "3".equals(f.getArguments().getString("key")) && f.getView() != null));
    }

    private List<String> tabs() {
        ViewGroup strip = (ViewGroup) ((ViewGroup) circle.getView().findViewById(R.id.moretab_indicator)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private RecyclerView feed(String key) {
        for (Fragment f : circle.getChildFragmentManager().getFragments()) {
            if (f instanceof PowderCircleDetailFragment && key.equals(f.getArguments().getString("key"))) {
                return f.getView().findViewById(R.id.rc_dynamic_frag);
            }
        }
        throw new AssertionError("no feed for " + key);
    }

    private static List<String> contents(RecyclerView rc) {
        List<String> out = new ArrayList<>();
        for (View row : Circle.rows(rc)) {
            out.add(((TextView) row.findViewById(R.id.show_tv)).getText().toString());
        }
        return out;
    }

    private void search(String text) {
        EditText box = circle.getView().findViewById(R.id.tv_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches the "new" feed down to this one post and returns its row. */
    private View only(String content) {
        RecyclerView rc = feed("-1");
        search(content.split(" ")[0]);
        TestEnv.waitFor("search " + content, () -> contents(rc).equals(java.util.Collections.singletonList(content)));
        TestEnv.settle(); // the "new" feed loads twice (its view is re-created with the topic pager): a late page would replace the rows
        return Circle.rows(rc).get(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void topicTabsComeFromTheServerAndSearchAndTabChangesReachTheFeeds() {
        TestEnv.signIn("pc-author@t.example", "pw1");
        Circle.post("3", "tabs-pic lake", true);
        Circle.post("1", "tabs-riding ride", false);
        Circle.post("2", "tabs-maint oil", false);
        TestEnv.signIn("pc-reader@t.example", "pw1");
        openCircle();
        assertEquals("[Latest, Riding, Maintenance, Travel, Gear]", tabs().toString());

        RecyclerView newFeed = feed("-1"), riding = feed("1");
        TestEnv.waitFor("feeds", () -> contents(newFeed).contains("tabs-maint oil") && !contents(riding).isEmpty());
        assertTrue(contents(newFeed).contains("tabs-riding ride"));
        assertTrue(contents(riding).contains("tabs-riding ride"));
        assertFalse(contents(riding).contains("tabs-maint oil"));

        search("tabs-maint");
        TestEnv.waitFor("search in every feed", () -> contents(newFeed).equals(java.util.Collections.singletonList("tabs-maint oil"))
                && contents(riding).isEmpty());
        search("tabs-pic"); // the text post's row now holds a picture post: its picture shows
        TestEnv.waitFor("picture in a text post's row", () -> contents(newFeed).equals(java.util.Collections.singletonList("tabs-pic lake"))
                && Circle.rows(Circle.rows(newFeed).get(0).findViewById(R.id.rc_item_pic)).size() == 1);

        ((ViewPager) circle.getView().findViewById(R.id.moretab_viewPager)).setCurrentItem(2);
        TestEnv.waitFor("tab change", () -> true);
        assertEquals("", ((EditText) circle.getView().findViewById(R.id.tv_search)).getText().toString());

        circle.getView().findViewById(R.id.ibtn_publish).performClick();
        assertEquals(PublishActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        TestEnv.sp().putString("TOKEN", "");
        TestEnv.advance(1);
        circle.getView().findViewById(R.id.ibtn_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void likeAndFollowToggleAvatarReportAndImageViewerWork() {
        String author = TestEnv.signIn("pc-author@t.example", "pw1");
        String id = Circle.post("4", "feed-toggle gear", true).getId();
        TestEnv.signIn("pc-reader2@t.example", "pw1");
        shadowOf(TestEnv.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openCircle();
        View row = only("feed-toggle gear");

        row.findViewById(R.id.tv_item_give).performClick();
        TestEnv.waitFor("liked", () -> "1".equals(text(Circle.rows(feed("-1")).get(0), R.id.tv_item_give)));
        assertTrue(Circle.find("feed-toggle gear").isDidYouLikeIt());
        Circle.rows(feed("-1")).get(0).findViewById(R.id.tv_item_give).performClick();
        TestEnv.waitFor("unliked", () -> "0".equals(text(Circle.rows(feed("-1")).get(0), R.id.tv_item_give)));
        assertFalse(Circle.find("feed-toggle gear").isDidYouLikeIt());

        Circle.rows(feed("-1")).get(0).findViewById(R.id.tv_item_focus).performClick();
        TestEnv.waitFor("followed", () -> "Followed".equals(TestEnv.lastToast()));
        assertEquals(1, Circle.find("feed-toggle gear").getConcernedNo());
        assertEquals("Following", text(Circle.rows(feed("-1")).get(0), R.id.tv_item_focus));
        Circle.rows(feed("-1")).get(0).findViewById(R.id.tv_item_focus).performClick();
        TestEnv.waitFor("unfollowed", () -> "Unfollowed".equals(TestEnv.lastToast()));
        assertEquals(0, Circle.find("feed-toggle gear").getConcernedNo());

        row = Circle.rows(feed("-1")).get(0);
        row.findViewById(R.id.img_nice_head).performClick();
        Intent profile = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author, profile.getStringExtra("userId"));
        row.findViewById(R.id.tv_item_report).performClick();
        Intent report = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(id, report.getStringExtra("reportArticleId"));
        assertEquals("0", report.getStringExtra("reportArticleType"));

        Circle.rows(row.findViewById(R.id.rc_item_pic)).get(0).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        Circle.find((ViewGroup) viewer.getWindow().getDecorView(), ImageView.class).performLongClick();
        PopupWindow save = shadowOf(TestEnv.app()).getLatestPopupWindow();
        assertTrue(save.isShowing() && save.getContentView().findViewById(R.id.tv_save) != null);
        save.getContentView().findViewById(R.id.tv_save).performClick();
        TestEnv.waitFor("saved", () -> TestEnv.lastToast() != null && TestEnv.lastToast().startsWith("Save"));
        assertEquals("Saved to the gallery", TestEnv.lastToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(TestEnv.app().getContentResolver()).getInsertStatements().get(0).getUri());

        TestEnv.sp().putString("TOKEN", "");
        Circle.rows(feed("-1")).get(0).findViewById(R.id.tv_item_give).performClick();
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", 0));
    }

    @Test
    public void commentsPopupPagesCommentsAndReplies() {
        TestEnv.signIn("pc-author@t.example", "pw1");
        String id = Circle.post("3", "feed-comments trip", false).getId();
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> c = new HashMap<>();
            c.put("articleCommentPid", "-1");
            c.put("articleId", id);
            c.put("text", "c" + i);
            Api.getDefault(1).addComment(c).toBlocking().first();
        }
        TestEnv.signIn("pc-reader3@t.example", "pw1");
        openCircle();
        only("feed-comments trip").findViewById(R.id.tv_item_comments).performClick();
        View pop = shadowOf(TestEnv.app()).getLatestPopupWindow().getContentView();
        RecyclerView list = pop.findViewById(R.id.pop_rc);
        TestEnv.waitFor("first page", () -> Circle.rows(list).size() == 10);
        assertEquals("All 11 comments", text(pop, R.id.pop_tv_num));
        assertEquals("c11", text(Circle.rows(list).get(0), R.id.tv_pop_item_content));
        ((SmartRefreshLayout) pop.findViewById(R.id.refreshLayout_pop)).autoLoadMore();
        TestEnv.waitFor("second page", () -> {
            TestEnv.advance(100);
            return Circle.rows(list).size() == 11;
        });
        assertEquals("c1", text(Circle.rows(list).get(10), R.id.tv_pop_item_content));

        EditText edit = pop.findViewById(R.id.pop_edit);
        edit.setText("   ");
        pop.findViewById(R.id.pop_tv_send).performClick();
        edit.setText("nice-trip");
        pop.findViewById(R.id.pop_tv_send).performClick();
        TestEnv.waitFor("comment shown", () -> "nice-trip".equals(text(Circle.rows(list).get(0), R.id.tv_pop_item_content)));
        assertEquals("All 12 comments", text(pop, R.id.pop_tv_num));
        assertEquals("12", text(Circle.rows(feed("-1")).get(0), R.id.tv_item_comments));

        Circle.rows(list).get(1).performClick();
        assertEquals("@pc-author", edit.getHint().toString());
        edit.setText("thanks");
        pop.findViewById(R.id.pop_tv_send).performClick();
        TestEnv.waitFor("reply shown", () -> "thanks".equals(text(Circle.rows(list).get(0), R.id.tv_pop_item_content)));
        CommentPopBean.DataBean.RecordsBean reply = Api.getDefault(1).getCommentsPop(id, 1, 10).toBlocking().first()
                .getData().getRecords().get(0);
        assertEquals("pc-author", reply.getArticleCommenUserNameTow());
        assertEquals("@pc-author", text(Circle.rows(list).get(0), R.id.tv_pop_item_nameT));

        Circle.rows(list).get(0).findViewById(R.id.tv_pop_item_report).performClick();
        Intent report = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(reply.getId(), report.getStringExtra("reportArticleId"));
        assertEquals("1", report.getStringExtra("reportArticleType"));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void publishPickedAndCameraImagesThenSuccessPageRefreshesTheFeed() throws Exception {
        TestEnv.signIn("pc-publisher@t.example", "pw1");
        shadowOf(TestEnv.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.ACCESS_NETWORK_STATE");
        openCircle();
        circle.getView().findViewById(R.id.ibtn_publish).performClick();
        ActivityController<PublishActivity> pub = Robolectric.buildActivity(PublishActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        PublishActivity a = pub.get();
        Circle.topic(a, 2);
        assertEquals("Travel", ((TextView) a.findViewById(R.id.tv_pub_theme)).getText().toString());
        ((EditText) a.findViewById(R.id.edit_pub)).setText("publish-job two lakes");
        byte[] png = Circle.image("png", 0x208040), jpg = Circle.image("jpg", 0x804020), shot = Circle.image("jpg", 0x102030);
        File dir = TestEnv.app().getFilesDir();
        Circle.pick(a, R.id.rl_pop_pic, Circle.write(new File(dir, "lake1.png"), png), Circle.write(new File(dir, "lake2.jpg"), jpg));
        Intent camera = Circle.mediaSheet(a, R.id.rl_pop_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.fenlerix.monotroch.fileprovider", out.getAuthority());
        Circle.write(new File(Utils.getSaveDirectory(a), out.getLastPathSegment()), shot);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(4, Circle.rows(a.findViewById(R.id.rc_pic)).size());

        a.findViewById(R.id.tv_pub_submit).performClick();
        TestEnv.waitFor("published", a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next.getComponent() == null || !PubSuccActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(a).getNextStartedActivity();
        }
        DynamicBean.DataBean.RecordsBean post = Api.getDefault(1).getDynamicPage("", "publish-job two lakes", "3", 1, 10)
                .toBlocking().first().getData().getRecords().get(0);
        List<String> sent = new ArrayList<>();
        for (DynamicBean.DataBean.RecordsBean.FileContentVosBean vo : post.getFileContentVos()) {
            assertEquals(0, vo.getFileType());
            sent.add(java.util.Arrays.toString(Circle.download(vo.getUrl())));
        }
        assertEquals(3, sent.size());
        assertTrue(sent.contains(java.util.Arrays.toString(png)) && sent.contains(java.util.Arrays.toString(jpg))
                && sent.contains(java.util.Arrays.toString(shot)));

        assertFalse(contents(feed("-1")).contains("publish-job two lakes"));
        ActivityController<PubSuccActivity> succ = Robolectric.buildActivity(PubSuccActivity.class, next).setup();
        TestEnv.advance(4000);
        assertTrue(succ.get().isFinishing());
        succ.pause().stop().destroy();
        TestEnv.waitFor("feed refreshed", () -> contents(feed("-1")).contains("publish-job two lakes"));
    }

    private PublishActivity publish(String email) {
        TestEnv.signIn(email, "pw1");
        TestEnv.grantAll();
        shadowOf(TestEnv.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.ACCESS_NETWORK_STATE");
        return Robolectric.buildActivity(PublishActivity.class).setup().get();
    }

    /** A failed topic preload is only shown: the screen stays open for the post. */
    @Test
    public void topicPreloadErrorKeepsTheScreen() throws Exception {
        TestEnv.signIn("pc-offline@t.example", "pw1");
        TestEnv.server().stop();
        try {
            PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
            TestEnv.waitFor("error", () -> a.isFinishing() || a.getString(R.string.net_error).equals(TestEnv.lastToast()));
            assertFalse(a.isFinishing());
        } finally {
            TestEnv.server().start();
        }
    }

    @Test
    public void publishOneVideoUploadsThumbnailThenVideo() {
        PublishActivity a = publish("pc-video@t.example");
        Circle.topic(a, 0);
        ((EditText) a.findViewById(R.id.edit_pub)).setText("video-job night ride");
        byte[] clip = "not really an mp4 but bytes".getBytes();
        File video = Circle.write(new File(TestEnv.app().getFilesDir(), "ride.mp4"), clip);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, android.graphics.Bitmap.createBitmap(24, 16,
                android.graphics.Bitmap.Config.ARGB_8888));
        Circle.pick(a, R.id.rl_pop_video, video);
        TestEnv.waitFor("compressed", () -> Circle.rows(a.findViewById(R.id.rc_pic)).size() == 1);

        a.findViewById(R.id.tv_pub_submit).performClick();
        TestEnv.waitFor("published", a::isFinishing);
        DynamicBean.DataBean.RecordsBean post = Circle.find("video-job night ride");
        assertEquals(1, post.getFileContentVos().size());
        assertEquals(1, post.getFileContentVos().get(0).getFileType());
        assertArrayEquals(clip, Circle.download(post.getFileContentVos().get(0).getUrl()));
        assertTrue(Circle.download(post.getFileContentVo().getUrl()).length > 0);
    }

    @Test
    public void publishRulesTextMediaMixSixImagesAndTheServersTopicRefusal() {
        PublishActivity a = publish("pc-rules@t.example");
        a.findViewById(R.id.tv_pub_submit).performClick();
        assertEquals("Write something first", TestEnv.lastToast());
        ((EditText) a.findViewById(R.id.edit_pub)).setText("rules-job no topic");
        TestEnv.advance(1);
        a.findViewById(R.id.tv_pub_submit).performClick();
        assertEquals("Image upload failed", TestEnv.lastToast());

        File dir = TestEnv.app().getFilesDir();
        File[] six = new File[6];
        for (int i = 0; i < 6; i++) {
            six[i] = Circle.write(new File(dir, "r" + i + ".png"), Circle.image("png", 0x101010 * (i + 1)));
        }
        Circle.pick(a, R.id.rl_pop_pic, six[0], six[1]);
        List<View> tiles = Circle.rows(a.findViewById(R.id.rc_pic));
        tiles.get(tiles.size() - 1).performClick();
        Circle.popup().getContentView().findViewById(R.id.rl_pop_video).performClick();
        assertEquals("Images are already chosen: a post holds either images or one video", TestEnv.lastToast());
        assertTrue(Circle.popup().isShowing());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        Circle.popup().dismiss();

        Circle.pick(a, R.id.rl_pop_pic, six[2], six[3], six[4], six[5]);
        assertEquals(6, Circle.rows(a.findViewById(R.id.rc_pic)).size());
        assertEquals(6, Circle.rows(a.findViewById(R.id.rc_pic)).stream()
                .filter(t -> t.findViewById(R.id.iv_item_close).getVisibility() == View.VISIBLE).count()); // no add tile

        TestEnv.advance(1);
        a.findViewById(R.id.tv_pub_submit).performClick();
        TestEnv.waitFor("refused", () -> "Please choose a topic".equals(TestEnv.lastToast()));
        assertFalse(a.isFinishing());
        assertNull(Circle.find("rules-job no topic"));

        Circle.topic(a, 1);
        TestEnv.advance(1);
        a.findViewById(R.id.tv_pub_submit).performClick();
        TestEnv.waitFor("published on retry", a::isFinishing);
        assertEquals(6, Circle.find("rules-job no topic").getFileContentVos().size()); // not the refused submit's uploads too
    }
}
