/*
 * Three independent static helpers: createQRImage turns text into a QR bitmap with zxing,
 * optionally overlays a logo, writes a PNG and shows it; base64ToBitmap decodes an encoded picture
 * string; scanFile writes a bitmap into the shared image store. scanFile uses the older
 * insertImage call before Android 10 and a MediaStore insert plus output stream from then on.
 * Failures are caught and become a null return or a failure toast, never an exception for the
 * caller.
 */
package cn.fenvemex.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import com.duxl.baselib.utils.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * QR code images (zxing) and saving a picture to the gallery.
 */
public class QRCodeUtil {

    /**
     * Draws content as a black-on-white QR code of the given size, with the logo (if any) in its
     * centre. The bitmap is saved to filePath (if any) as PNG and shown in imageView (if any).
     *
     * @return the bitmap, or null if the content is empty or encoding fails
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo, String filePath, ImageView imageView) {
        // zxing rejects empty contents and createBitmap needs positive sizes, so these cases
        // return null before either is called.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets about 30% of the modules be lost and still be read, which leaves room
            // for the logo drawn over the centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A one-module quiet zone instead of zxing's default of four makes the code fill more
            // of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            // zxing scales the matrix up to the requested size when that is at least the code's
            // minimum, so matrix.get can be read per bitmap pixel.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: pixel (x, y) sits at y * width + x, e.g. with width 300 the pixel
            // (5, 2) is at 605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo takes a fifth of the code's width, centred.
                float scale = width / 5f / Math.max(1, logo.getWidth());
                Canvas canvas = new Canvas(bitmap);
                canvas.save();
                // The logo is placed centred at full size and the canvas shrinks it towards the
                // centre, so it stays centred after scaling.
                canvas.scale(scale, scale, width / 2f, height / 2f);
                canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
                canvas.restore();
            }
            if (filePath != null) {
                // The stream is closed even if compress fails; an error opening or writing the
                // file reaches the outer catch, so the method returns null although the bitmap was
                // made.
                try (FileOutputStream out = new FileOutputStream(filePath)) {
                    // PNG is lossless, so the quality value 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a base64 picture; a "data:image/...;base64," prefix is allowed. Null if it can't be read.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // Only the text after the first "base64," is kept, e.g. "data:image/png;base64,XYZ"
        // becomes "XYZ"; a string without the marker is decoded whole.
        int comma = base64.indexOf("base64,");
        if (comma >= 0) {
            base64 = base64.substring(comma + "base64,".length());
        }
        try {
            // Base64.decode throws on malformed input, and decodeByteArray returns null for bytes
            // that are not an image, so both cases end in null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the picture as a JPEG into the gallery (Pictures) and toasts the result.
     */
    public static void scanFile(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.show("图片保存失败");
            return;
        }
        Context context = Utils.getApp();
        ContentResolver resolver = context.getContentResolver();
        // Before Android 10 insertImage stores the picture and returns its URI as a string, or
        // null on failure, which picks the toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String url = MediaStore.Images.Media.insertImage(resolver, bitmap, "fenvemex_" + System.currentTimeMillis(), null);
            Toast.show(url != null ? "图片已保存到相册" : "图片保存失败");
            return;
        }
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps the display names of separate saves apart.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "fenvemex_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists from Android 10, which is why this branch runs only there; it puts
        // the file under Pictures.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null insert is sent to the shared failure path so it gets the same toast.
            if (uri == null) throw new IllegalStateException("no media uri");
            try (OutputStream out = resolver.openOutputStream(uri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Toast.show("图片已保存到相册");
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes the entry already inserted, so a failed write does not leave an empty image
            // in the gallery.
            if (uri != null) resolver.delete(uri, null, null);
            Toast.show("图片保存失败");
        }
    }
}
