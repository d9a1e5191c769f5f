// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.mikaelzero.mojito.impl.NumIndicator;
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.interfaces.OnMojitoListener;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.MultiContentLoader;
import net.mikaelzero.mojito.loader.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for images and videos. It opens on the chosen page in a full-screen dialog;
 * a tap closes it. The stand-in has no enter transition from the source views and no paging, and
 * every page loads its target url at once.
 */
public class Mojito {
    private static GlideImageLoader imageLoader;
    private static ImageViewLoadFactory loadFactory;

    private final Context context;
    /** Each page as {originUrl, targetUrl}. */
    private final List<String[]> pages = new ArrayList<>();
    private int position;
    private OnMojitoListener listener;
    private NumIndicator indicator;
    private MultiContentLoader multiContentLoader;

    private Mojito(Context context) {
        this.context = context;
    }

    public static void initialize(GlideImageLoader loader, ImageViewLoadFactory factory) {
        imageLoader = loader;
        loadFactory = factory;
    }

    public static GlideImageLoader imageLoader() {
        return imageLoader;
    }

    public static Mojito with(Context context) {
        return new Mojito(context);
    }

    public Mojito urls(String url) {
        pages.add(new String[]{url, url});
        return this;
    }

    public Mojito urls(List<String> urls) {
        for (String url : urls) {
            urls(url);
        }
        return this;
    }

    public Mojito urls(String originUrl, String targetUrl) {
        pages.add(new String[]{originUrl, targetUrl});
        return this;
    }

    /** Source views of the enter transition, which the stand-in does not play. */
    public Mojito views(View view) {
        return this;
    }

    public Mojito views(RecyclerView recyclerView, int imageViewId) {
        return this;
    }

    public Mojito position(int position, int headerSize, int footerSize) {
        this.position = position;
        return this;
    }

    public Mojito autoLoadTarget(boolean autoLoad) {
        return this;
    }

    public Mojito setOnMojitoListener(OnMojitoListener listener) {
        this.listener = listener;
        return this;
    }

    public Mojito setIndicator(NumIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public Mojito setMultiContentLoader(MultiContentLoader loader) {
        this.multiContentLoader = loader;
        return this;
    }

    public void start() {
        if (pages.isEmpty()) {
            return;
        }
        final int index = Math.min(position, pages.size() - 1);
        ImageViewLoadFactory factory = multiContentLoader != null ? multiContentLoader.providerLoader(index) : null;
        final ContentLoader loader = (factory != null ? factory : loadFactory).newContentLoader();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final MojitoView page = new MojitoView(context);
        loader.init(context, pages.get(index)[0], pages.get(index)[1], dialog::dismiss);
        page.addView(loader.providerView());
        if (indicator != null) {
            indicator.attach(page, index, pages.size());
        }
        loader.onTapCallback((view, x, y) -> {
            if (listener != null) {
                listener.onClick(view, x, y, index);
            }
            dialog.dismiss();
        });
        loader.onLongTapCallback((view, x, y) -> {
            if (listener != null && context instanceof FragmentActivity) {
                listener.onLongClick((FragmentActivity) context, view, x, y, index);
            }
        });
        dialog.setContentView(page);
        dialog.setOnShowListener(d -> {
            loader.loadAnimFinish();
            loader.pageChange(false);
            if (listener != null) {
                listener.onShowFinish(page, true);
            }
        });
        dialog.setOnDismissListener(d -> {
            loader.pageChange(true);
            if (listener != null) {
                listener.onMojitoViewFinish();
            }
        });
        dialog.show();
    }
}
