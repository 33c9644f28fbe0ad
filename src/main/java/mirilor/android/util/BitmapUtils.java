/*
 * Static helpers that shrink images in three independent ways: subsampled decoding from a file
 * descriptor, exact scaling with a matrix, and JPEG re-encoding under a size limit. A caller can
 * chain them, decoding with compressInSampleSize, scaling with zoomImage, then writing with
 * comressQuality.
 */
package mirilor.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the image subsampled by the largest power of two that keeps it at least
     * reqWidth x reqHeight.
     */
    public static Bitmap compressInSampleSize(float reqWidth, float reqHeight, ParcelFileDescriptor fileDescriptor) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight; the same descriptor is then decoded a
        // second time for the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
        int sampleSize = 1;
        // Example: a 4000x3000 image requested at 1000x700. Halving to 2000x1500 and 1000x750
        // still fits, 500x375 does not, so sampleSize ends at 4 and the result is 1000x750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
    }

    /**
     * Scales the bitmap to newWidth x newHeight.
     */
    public static Bitmap zoomImage(Bitmap bitmap, float newWidth, float newHeight) {
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the aspect ratio changes when the target does not
        // match the source.
        matrix.postScale(newWidth / bitmap.getWidth(), newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap to file as a JPEG, lowering the quality until it fits in maxSizeKb.
     */
    public static File comressQuality(Bitmap bitmap, File file, int maxSizeKb) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Size is compared in whole kilobytes by integer division. Quality steps 100, 90 and so on
        // and stops at 10 even if the data is still larger than maxSizeKb.
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // try-with-resources closes the stream even when writing fails. The IOException goes to
        // the caller.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file;
    }
}
