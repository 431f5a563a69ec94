/*
 * Rebuilds a color keeping its red, green and blue and setting alpha from a 0-to-1 fraction,
 * truncated, so 0.5f gives 127.
 */
package cn.fenvemex.utils;

import android.graphics.Color;

/**
 * 色彩处理工具类
 */
public class ColorUtils {

    /**
     * 改变颜色的透明值
     * @param color 原颜色
     * @param alpha 目标透明度
     * @return  返回转换为指定透明度的颜色值
     */
    public static int changeAlpha(int color, float alpha) {
        return Color.argb((int)(alpha * 255f), Color.red(color), Color.green(color), Color.blue(color));
    }
}
