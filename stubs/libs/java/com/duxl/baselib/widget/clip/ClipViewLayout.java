// Stand-in for the base library com.duxl.baselib (not served by any registry).
package com.duxl.baselib.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Image cropper: shows an image that can be dragged and pinch-zoomed under a square frame
 * (the rest is dimmed); generateUri saves the part inside the frame.
 */
public class ClipViewLayout extends FrameLayout {

    private static final int MAX_DECODE_SIZE = 2048;

    private final ImageView mImageView;
    private final RectF mClipRect = new RectF();
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    private float mLastX, mLastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new FrameView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Loads the image to crop (scaled down when large) and fits it so it covers the frame.
     */
    public void setImageSrc(Uri uri) {
        mBitmap = decode(uri);
        mImageView.setImageBitmap(mBitmap);
        if (getWidth() > 0) {
            resetMatrix();
        } else {
            post(this::resetMatrix);
        }
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = 30 * getResources().getDisplayMetrics().density;
        float size = Math.min(w, h) - 2 * margin;
        mClipRect.set((w - size) / 2f, (h - size) / 2f, (w + size) / 2f, (h + size) / 2f);
        resetMatrix();
    }

    private void resetMatrix() {
        if (mBitmap == null || mClipRect.isEmpty()) return;
        float scale = Math.max(mClipRect.width() / mBitmap.getWidth(), mClipRect.height() / mBitmap.getHeight());
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(mClipRect.centerX() - mBitmap.getWidth() * scale / 2f, mClipRect.centerY() - mBitmap.getHeight() * scale / 2f);
        applyMatrix();
    }

    /**
     * Keeps the image at least as large as the frame and covering it, then shows it.
     */
    private void applyMatrix() {
        if (mBitmap == null) return;
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        float minScale = Math.max(mClipRect.width() / rect.width(), mClipRect.height() / rect.height());
        if (minScale > 1) {
            mMatrix.postScale(minScale, minScale, mClipRect.centerX(), mClipRect.centerY());
            rect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            mMatrix.mapRect(rect);
        }
        float dx = rect.left > mClipRect.left ? mClipRect.left - rect.left : rect.right < mClipRect.right ? mClipRect.right - rect.right : 0;
        float dy = rect.top > mClipRect.top ? mClipRect.top - rect.top : rect.bottom < mClipRect.bottom ? mClipRect.bottom - rect.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int index = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(index);
                mLastY = event.getY(index);
                break;
        }
        return true;
    }

    /**
     * The part of the image inside the frame, or null when there is no image.
     */
    private Bitmap clip() {
        if (mBitmap == null || mClipRect.isEmpty()) return null;
        int size = Math.round(mClipRect.width());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.translate(-mClipRect.left, -mClipRect.top);
        canvas.drawBitmap(mBitmap, mMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /**
     * Saves the cropped image as a JPEG in the cache directory and returns its file Uri, or null
     * when there is no image or it could not be written.
     */
    public Uri generateUri(Context context) {
        Bitmap bitmap = clip();
        if (bitmap == null) return null;
        File file = new File(context.getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Dims everything outside the frame and outlines the frame.
     */
    private class FrameView extends View {
        private final Paint mMaskPaint = new Paint();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        FrameView(Context context) {
            super(context);
            mMaskPaint.setColor(0x99000000);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRect(mClipRect, Path.Direction.CW);
            canvas.drawPath(mPath, mMaskPaint);
            canvas.drawRect(mClipRect, mBorderPaint);
        }
    }
}
