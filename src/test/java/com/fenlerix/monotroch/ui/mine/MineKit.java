package com.fenlerix.monotroch.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.fenlerix.monotroch.TestEnv;
import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.api.ApiService;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Users and their posts made through the app's Api, and taps on views, for the Mine tests. */
public final class MineKit {

    private MineKit() {
    }

    public static ApiService api() {
        return Api.getDefault(1);
    }

    /** Signs this rider in (password "pw"), registering first if needed. */
    public static String as(String email) {
        return TestEnv.signIn(email, "pw");
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A text post in topic 1, as PublishActivity sends it; returns its id. */
    public static String publish(String content) {
        api().publishArticle(map("classId", "1", "content", content)).toBlocking().first();
        return api().getDynamicPage(TestEnv.sp().getString("userId"), content, "", 1, 1).toBlocking().first()
                .getData().getRecords().get(0).getId();
    }

    public static void comment(String articleId, String text) {
        api().addComment(map("articleCommentPid", "-1", "articleId", articleId, "text", text)).toBlocking().first();
    }

    /** A click, then the main looper idled. ButterKnife's debouncing flag is one static re-armed by a main-looper
     *  post; a test that ends right after a click drops that post, so the flag is armed first. */
    public static void tap(View v) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text (or its nearest clickable parent) in the latest dialog or under root. */
    public static void tapText(View root, String text) {
        View v = find(root == null ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : root, TextView.class, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The first view of this type (showing this text, if given) under v. */
    public static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T hit = find(((ViewGroup) v).getChildAt(i), type, text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The row at this position of a list laid out on a tall screen. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A small JPEG in the cache, as a picker hands back. */
    public static Uri jpeg(String name) throws Exception {
        File f = new File(TestEnv.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }
}
