// Stand-in for Matisse (not served by any reachable registry): only the members this app calls.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The Glide thumbnail loader.
 */
public class GlideEngine implements ImageEngine {
}
