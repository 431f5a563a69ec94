// Stand-in for Matisse (com.zhihu.matisse, not served by any registry).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Empty here, while Matisse's GlideEngine loads thumbnails through Glide.
 */
public class GlideEngine implements ImageEngine {
}
