package com.fenlerix.monotroch.ui.powderCircle;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.TestEnv;

import com.fenlerix.monotroch.api.Api;
import com.fenlerix.monotroch.bean.DynamicBean;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** What the community tests share: real image files, posts made through the app's Api, and laid-out rows. */
public final class Circle {

    private Circle() {
    }

    static byte[] image(String format, int rgb) {
        BufferedImage img = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 24; x++) {
                img.setRGB(x, y, new Color(rgb).getRGB() + x);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static File write(File file, byte[] bytes) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Publishes as the signed-in user, with one uploaded PNG when withImage; returns the post as listed. */
    public static DynamicBean.DataBean.RecordsBean post(String classId, String content, boolean withImage) {
        Map<String, Object> body = new HashMap<>();
        body.put("classId", classId);
        body.put("content", content);
        if (withImage) {
            String url = Api.getDefault(1).upLoadImage(MultipartBody.Part.createFormData("file", "p.png",
                    RequestBody.create(MediaType.parse("image/jpg"), image("png", 0x3060a0)))).toBlocking().first().getData();
            Map<String, Object> vo = new HashMap<>();
            vo.put("fileType", 0);
            vo.put("url", url);
            List<Map<String, Object>> vos = new ArrayList<>();
            vos.add(vo);
            body.put("fileContentVo", vo);
            body.put("fileContentVos", vos);
        }
        Api.getDefault(1).publishArticle(body).toBlocking().first();
        return find(content);
    }

    /** The post with this exact content, as the signed-in user sees it on the server (null if none). */
    static DynamicBean.DataBean.RecordsBean find(String content) {
        for (DynamicBean.DataBean.RecordsBean r : Api.getDefault(1).getDynamicPage("", content, "", 1, 10)
                .toBlocking().first().getData().getRecords()) {
            if (content.equals(r.getContent())) {
                return r;
            }
        }
        return null;
    }

    /** Lays the list out tall enough for its rows (pages off screen have no size) and returns the row views. */
    public static List<View> rows(RecyclerView rc) {
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rc.getChildCount(); i++) {
            rows.add(rc.getChildAt(i));
        }
        return rows;
    }

    static View find(ViewGroup root, Class<?> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (type.isInstance(v)) {
                return v;
            }
            if (v instanceof ViewGroup && (v = find((ViewGroup) v, type)) != null) {
                return v;
            }
        }
        return null;
    }

    static PopupWindow popup() {
        return shadowOf(TestEnv.app()).getLatestPopupWindow();
    }

    /** Taps the publish screen's add tile, then one entry of the media sheet; returns the picker/camera request. */
    static Intent mediaSheet(Activity publish, int entry) {
        List<View> tiles = rows(publish.findViewById(R.id.rc_pic));
        tiles.get(tiles.size() - 1).performClick();
        popup().getContentView().findViewById(entry).performClick();
        TestEnv.waitFor("picker", () -> true);
        return shadowOf(publish).getNextStartedActivityForResult().intent;
    }

    /** Picks these files in the gallery picker, handing their file URIs back as its result. */
    static void pick(Activity publish, int entry, File... files) {
        Intent request = mediaSheet(publish, entry);
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(publish).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Chooses a topic in the publish screen's topic sheet once the topics have arrived. */
    static void topic(Activity publish, int index) {
        TestEnv.waitFor("topic sheet", () -> {
            PopupWindow p = popup();
            if (p != null && p.isShowing() && p.getContentView().findViewById(R.id.pop_flow) != null) {
                return true;
            }
            publish.findViewById(R.id.rl_pub_theme).performClick();
            return false;
        });
        ((ViewGroup) popup().getContentView().findViewById(R.id.pop_flow)).getChildAt(index).performClick();
    }

    static byte[] download(String url) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
