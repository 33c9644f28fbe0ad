/*
 * A single shared loader that builds Glide requests into ImageViews. Each display method starts
 * from the options helper, which adds the placeholder and error drawables. Each then adds its own
 * transform: none, centre crop, no transform, or centre crop followed by a blur. The blur is a
 * private BitmapTransformation that shrinks the bitmap and runs a horizontal, then a vertical box
 * blur. It names itself by a fixed ID so Glide can cache its results.
 */
package mirilor.android.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading. model is a URL, a file or a drawable id; placeholder and error are drawable ids,
 * -1 for none.
 */
public class GlideUtils {

    private static final GlideUtils INSTANCE = new GlideUtils();

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Scaled as the ImageView's scale type says.
     */
    public void display(Context context, Object model, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(model).apply(options(placeholder, error)).into(imageView);
    }

    /**
     * Uses the ImageView's own context, for callers that have none at hand.
     */
    public void display(Object model, int placeholder, int error, ImageView imageView) {
        display(imageView.getContext(), model, placeholder, error, imageView);
    }

    public void displayCenterCrop(Context context, Object model, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(model).apply(options(placeholder, error).centerCrop()).into(imageView);
    }

    /**
     * The picture is not transformed; the ImageView alone places it.
     */
    public void displayWithoutScaleType(Context context, Object model, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(model).apply(options(placeholder, error).dontTransform()).into(imageView);
    }

    /**
     * Cropped to the view and blurred, as a background.
     */
    public void loadBlurImg(Context context, Object model, int placeholder, int error, ImageView imageView) {
        // CenterCrop runs first, so the blur works on the picture already cropped to the view.
        Glide.with(context).load(model)
                .apply(options(placeholder, error).transform(new CenterCrop(), new BlurTransformation()))
                .into(imageView);
    }

    private static RequestOptions options(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        // -1 means no drawable; any other value is passed to Glide as a resource id.
        if (placeholder != -1) {
            options = options.placeholder(placeholder);
        }
        if (error != -1) {
            options = options.error(error);
        }
        return options;
    }

    /**
     * Box blur of a quarter-size copy.
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * This fixed ID keys both the memory cache, through hashCode, and the disk cache, through
         * updateDiskCacheKey. If the blur output changes but the ID does not, Glide can keep
         * serving results cached from the old blur.
         */
        private static final String ID = "mirilor.android.util.glide.GlideUtils.BlurTransformation";
        private static final int SAMPLING = 4;
        private static final int RADIUS = 8;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Quarter size but never below 1 px. For example, a 3x100 bitmap becomes 1x25.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            boxBlur(pixels, width, height, true);
            boxBlur(pixels, width, height, false);
            // The blurred result keeps the reduced size.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            // createScaledBitmap can return the input itself when the size does not change. That
            // bitmap belongs to Glide and must not be recycled.
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        /**
         * Blurs every row, or every column when horizontal is false, in place.
         */
        private static void boxBlur(int[] pixels, int width, int height, boolean horizontal) {
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            int[] copy = new int[length];
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    // Each line is copied first, so the averages use the values from before this
                    // pass and not ones already blurred.
                    copy[i] = pixels[horizontal ? line * width + i : i * width + line];
                }
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window spans up to 2*RADIUS+1 = 17 pixels and is clipped at the edges,
                    // so n is smaller near the borders. Pixel 0 averages 9 values.
                    for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                        int c = copy[k];
                        // The unsigned shift keeps alpha in 0 to 255; the colour channels are
                        // masked to the same range.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    // Each channel average is at most 255, so the repacked channels never overlap.
                    pixels[horizontal ? line * width + i : i * width + line] =
                            (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            // The blur has no parameters, so all instances are equal and share cache entries.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }
    }
}
