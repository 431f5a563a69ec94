/*
 * Replaces Robolectric's file-descriptor decode with one that reads the whole file into memory and
 * passes the bytes to the byte-array decode, so file-backed image sources decode under test.
 */
package cn.fenvemex.reading;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric's legacy ImageDecoder decodes no file descriptor on SDK 35 (ImageView.setImageURI of a
 * file Uri fails); this reads the file and decodes its bytes as Robolectric does for byte arrays.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
        // The length argument is ignored, and everything from the descriptor's current position is
        // read. The stream is left open because closing it would also close the descriptor, which
        // the caller owns.
        @SuppressWarnings("resource")
        byte[] bytes = new FileInputStream(fd).readAllBytes();
        return ShadowImageDecoder.nCreate(bytes, 0, bytes.length, preferAnimation, src);
    }
}
