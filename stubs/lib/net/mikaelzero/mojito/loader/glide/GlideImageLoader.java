// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.loader.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import okhttp3.OkHttpClient;

/**
 * Loads page images with Glide. Glide fetches with its own HTTP stack, so the client is not used.
 */
public class GlideImageLoader {

    public GlideImageLoader(Context context, OkHttpClient client) {
    }

    public void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
