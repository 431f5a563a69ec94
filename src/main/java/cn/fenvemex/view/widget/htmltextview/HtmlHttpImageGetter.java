/*
 * Bridges Html's synchronous image request and Glide's asynchronous load. getDrawable hands back a
 * UrlDrawable at once, and the Glide target later fills it with the bitmap, sizes both drawables
 * and resets the TextView's text so the spans are measured again. The TextView is the shared
 * state: it supplies Glide's lifecycle, the resources, the width limit and the relayout.
 */
package cn.fenvemex.view.widget.htmltextview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image getter for <img> in a TextView: returns an empty placeholder at once and loads the image with
 * Glide; when it arrives the placeholder takes it and the text is laid out again. With
 * matchParentWidth the image is scaled to the TextView's inner width.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView mContainer;
    private final boolean mMatchParentWidth;

    public HtmlHttpImageGetter(TextView textView, boolean matchParentWidth) {
        mContainer = textView;
        mMatchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        // No source means no load, and the empty placeholder is kept.
        if (source == null || source.isEmpty()) {
            return urlDrawable;
        }
        try {
            Glide.with(mContainer).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Drawable drawable = new BitmapDrawable(mContainer.getResources(), resource);
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // Inner width; it is 0 or less while the TextView has not been laid out, and
                    // then the natural size is kept.
                    int maxWidth = mContainer.getWidth() - mContainer.getPaddingLeft() - mContainer.getPaddingRight();
                    // Scales down anything wider than the TextView, and with mMatchParentWidth
                    // also scales smaller images up. Example: 1000x500 into 400 gives 400x200;
                    // with matching on, 200x100 gives 400x200.
                    if (maxWidth > 0 && (mMatchParentWidth || width > maxWidth)) {
                        // The long product avoids int overflow, and max(1, width) guards against a
                        // zero width.
                        height = (int) ((long) height * maxWidth / Math.max(1, width));
                        width = maxWidth;
                    }
                    drawable.setBounds(0, 0, width, height);
                    // The image span measures the placeholder's bounds, so they are set to the
                    // final size too.
                    urlDrawable.setBounds(0, 0, width, height);
                    urlDrawable.drawable = drawable;
                    // Lays the text out again with the image's size.
                    mContainer.setText(mContainer.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (Exception e) {
            // Glide refuses a destroyed activity; the placeholder stays empty.
            e.printStackTrace();
        }
        return urlDrawable;
    }

    /**
     * Empty until the loaded image is set into it.
     */
    static class UrlDrawable extends BitmapDrawable {
        /**
         * Transparent, so the placeholder draws nothing visible until the loaded image replaces
         * it.
         */
        Drawable drawable = new ColorDrawable(0);

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
