// Stand-in for Matisse (com.zhihu.matisse, not served by any registry).
package com.zhihu.matisse.engine;

/** Thumbnail loader of the album screen; the stand-in uses the system picker and loads nothing itself. */
public interface ImageEngine {
}
