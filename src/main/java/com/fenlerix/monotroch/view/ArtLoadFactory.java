package com.fenlerix.monotroch.view;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.ContentLoader;

/**
 * Viewer pages made by this factory play a video (ArtplayerLoad) instead of showing an image.
 */
public class ArtLoadFactory implements ImageViewLoadFactory {

    @Override
    public ContentLoader newContentLoader() {
        return new ArtplayerLoad();
    }
}
