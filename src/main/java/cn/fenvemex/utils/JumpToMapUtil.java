/*
 * Each method builds a view-intent URI in one map app's scheme from the coordinates and label and
 * hands it to open, which starts an activity and reports whether any app took it. toMap tries a
 * generic geo URI first and falls back to the Google link; the app-specific methods toast the
 * app's name as not installed when nothing handles their scheme. Coordinates are pasted in as
 * given, while labels are URI-encoded and a null label becomes empty.
 */
package cn.fenvemex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a place (latitude, longitude, name) in a map app. When the app is not installed a toast says so.
 */
public class JumpToMapUtil {

    /**
     * Any installed map app (geo: link); the Google Maps web page when none handles it.
     */
    public static void toMap(Context context, String latitude, String longitude, String location) {
        // Example: latitude 39.9, longitude 116.4 and label "A" give
        // geo:39.9,116.4?q=39.9,116.4(A), a labelled pin at that point.
        Uri geo = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(nullToEmpty(location)) + ")");
        if (!open(context, geo)) {
            toGoogle(context, latitude, longitude, location);
        }
    }

    public static void toBaidu(Context context, String latitude, String longitude, String location) {
        openOrToast(context, Uri.parse("baidumap://map/marker?location=" + latitude + "," + longitude
                + "&title=" + Uri.encode(nullToEmpty(location)) + "&content=" + Uri.encode(nullToEmpty(location))
                + "&coord_type=gcj02&src=" + context.getPackageName()), "百度地图");
    }

    public static void toAmap(Context context, String latitude, String longitude, String location) {
        openOrToast(context, Uri.parse("androidamap://viewMap?sourceApplication=" + context.getPackageName()
                + "&poiname=" + Uri.encode(nullToEmpty(location)) + "&lat=" + latitude + "&lon=" + longitude + "&dev=0"), "高德地图");
    }

    public static void toTengxun(Context context, String latitude, String longitude, String location) {
        openOrToast(context, Uri.parse("qqmap://map/marker?marker=coord:" + latitude + "," + longitude
                + ";title:" + Uri.encode(nullToEmpty(location)) + "&referer=" + context.getPackageName()), "腾讯地图");
    }

    /**
     * Google Maps (app or browser).
     */
    public static void toGoogle(Context context, String latitude, String longitude, String location) {
        // Only the coordinates form the query; the label is not sent to this link.
        openOrToast(context, Uri.parse("https://www.google.com/maps/search/?api=1&query=" + latitude + "," + longitude), "谷歌地图");
    }

    private static void openOrToast(Context context, Uri uri, String appName) {
        if (!open(context, uri)) {
            Toast.show("未安装" + appName);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
     * activity; ActivityNotFoundException is the only failure caught, and it becomes false so
     * callers can fall back or toast.
     */
    private static boolean open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Uri.encode returns null for null, which concatenation would write as the text null inside
     * the link.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
