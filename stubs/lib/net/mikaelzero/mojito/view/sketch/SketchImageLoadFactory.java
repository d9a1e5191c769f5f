// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.view.sketch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.OnLongTapCallback;
import net.mikaelzero.mojito.loader.OnTapCallback;

/**
 * The default page: one image, fitted to the screen.
 */
public class SketchImageLoadFactory implements ImageViewLoadFactory {

    @Override
    public ContentLoader newContentLoader() {
        return new ContentLoader() {
            private ImageView imageView;

            @Override
            public void init(Context context, String originUrl, String targetUrl, OnMojitoViewCallback callback) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Mojito.imageLoader().loadImage(imageView, targetUrl);
            }

            @Override
            public View providerView() {
                return imageView;
            }

            @Override
            public void onTapCallback(OnTapCallback onTapCallback) {
                imageView.setOnClickListener(v -> onTapCallback.onTap(v, 0, 0));
            }

            @Override
            public void onLongTapCallback(OnLongTapCallback onLongTapCallback) {
                imageView.setOnLongClickListener(v -> {
                    onLongTapCallback.onLongTap(v, 0, 0);
                    return true;
                });
            }
        };
    }
}
