/*
 * Subclasses the artplayer VideoView so code in this package can change how the video surface is
 * scaled. setScreenScale fetches the parent's texture view by reflection, caches it in a field,
 * and forwards the scale type to it.
 */
package com.fenlerix.monotroch.video;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Field;

import org.salient.artplayer.conduction.ScaleType;
import org.salient.artplayer.ui.ResizeTextureView;
import org.salient.artplayer.ui.VideoView;

public class HackVideoView extends VideoView {

    public HackVideoView(Context context) {
        super(context);
    }

    public HackVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cached texture view. It stays null until a lookup returns a view, so a failed or null lookup
     * is simply retried on the next call.
     */
    ResizeTextureView resizeTextureView;

    void setScreenScale(ScaleType s) {
        if (resizeTextureView == null) {
            try {
                // the texture view is private in VideoView, so read it reflectively
                Field field = VideoView.class.getDeclaredField("textureView");
                field.setAccessible(true);
                resizeTextureView = (ResizeTextureView) field.get(HackVideoView.this);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // If the lookup failed, the scale request is dropped; only the printed stack trace shows
        // that it happened.
        if (resizeTextureView != null) {
            resizeTextureView.setScreenScale(s);
        }
    }

}
