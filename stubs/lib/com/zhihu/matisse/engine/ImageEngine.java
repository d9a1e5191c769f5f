// Stand-in for Matisse (not served by any reachable registry): only the members this app calls.
package com.zhihu.matisse.engine;

/**
 * Thumbnail loader for the picker's grid. The system picker draws its own thumbnails.
 */
public interface ImageEngine {
}
