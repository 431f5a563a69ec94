/*
 * A single guard and then a Glide call: Glide.with on a destroyed activity throws, so the check
 * skips the load instead of crashing. A null url is passed on to Glide unchanged.
 */
package cn.fenvemex.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    /**
     * Loads the url into the view. Nothing is loaded for a null context or a finishing activity.
     */
    public static void showImageView(Context context, String url, ImageView imageView) {
        if (context == null || (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
