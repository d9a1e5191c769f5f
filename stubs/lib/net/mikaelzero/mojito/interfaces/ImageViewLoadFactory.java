// Stand-in for Mojito (not served by any reachable registry): only the members this app calls.
package net.mikaelzero.mojito.interfaces;

import net.mikaelzero.mojito.loader.ContentLoader;

/**
 * Makes the content loader that shows one viewer page.
 */
public interface ImageViewLoadFactory {
    ContentLoader newContentLoader();
}
