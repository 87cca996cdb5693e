/*
 * Static bitmap helpers for saving a bitmap to external storage and reading it back through the
 * content resolver, decoding files with power-of-two downsampling, compressing into in-memory
 * streams, and blurring. fastBlur scales the image first, then calls boxBlur twice, along rows and
 * then along columns. The two passes swap two pixel arrays as input and output, and add keeps the
 * running per-channel sums. No state is shared between calls.
 */
package tc.wo.mbseo.dordalio.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /**
     * Writes the bitmap as <name>.png in <folder> on external storage and returns the file's uri,
     * which getBitmapInMediaStore reads back.
     */
    public static String saveImage(Context context, Bitmap bitmap, String folder, String name) throws IOException {
        File directory = new File(Environment.getExternalStorageDirectory(), folder);
        // The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
        // below throws FileNotFoundException.
        directory.mkdirs();
        File file = new File(directory, name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closing in finally releases the file even when compress throws.
            out.close();
        }
        Uri uri = Uri.fromFile(file);
        // Asks the media scanner to index the new file so that gallery apps can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return uri.toString();
    }

    public static Bitmap getBitmapInMediaStore(Context context, Uri uri) {
        try {
            // Any IOException from opening, decoding or closing ends in null rather than a throw,
            // so callers must check for null.
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // Runs after the decoded bitmap is chosen as the return value, so the stream is
                // closed on both success and failure.
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A mutable ARGB copy, so the editor can set its pixels.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes at the largest power-of-two reduction that keeps both sides at least size.
     */
    public static Bitmap decodeFileResize(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag, the first decode only fills outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving it again would still leave both sides at least size.
        // For a 1000 by 600 file and size 200, sample becomes 2 because 500 and 300 pass, then
        // stops because 600 / 4 is 150. The result is a 500 by 300 bitmap. For an unreadable file
        // the outputs are -1, so sample stays 1.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Drawable bitmapToDrawable(Resources resources, Bitmap bitmap) {
        return new BitmapDrawable(resources, bitmap);
    }

    public static InputStream bitmapToPngInputStream(Bitmap bitmap) {
        return compress(bitmap, Bitmap.CompressFormat.PNG);
    }

    /**
     * Scaled up by scale with no filtering, so each texel stays a sharp square.
     */
    public static InputStream bitmapToPngInputStream(Bitmap bitmap, int scale) {
        // Scale 8 turns a 64 by 64 skin into 512 by 512.
        return bitmapToPngInputStream(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * scale, bitmap.getHeight() * scale, false));
    }

    public static InputStream bitmapToJpgInputStream(Bitmap bitmap) {
        return compress(bitmap, Bitmap.CompressFormat.JPEG);
    }

    private static InputStream compress(Bitmap bitmap, Bitmap.CompressFormat format) {
        // The whole encoded image is held in memory before it is wrapped as a stream.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Scales the bitmap by scale, then box-blurs it with the given radius, across and then down.
     */
    public static Bitmap fastBlur(Bitmap bitmap, float scale, int radius) {
        // The floor of 1 keeps the pixel array non-empty. For example, 4 pixels at scale 0.1
        // rounds to 0 and becomes 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // The mutable ARGB_8888 copy lets setPixels write back, and gives getPixels the ARGB ints
        // that add unpacks.
        Bitmap result = Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        // The row pass uses line length width, height lines, step 1 and lineStep width. The column
        // pass swaps these and writes the result back into pixels.
        boxBlur(pixels, blurred, width, height, 1, width, radius);
        boxBlur(blurred, pixels, height, width, width, 1, radius);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with up to radius neighbours on either side along lines of the given
     * length; step moves along a line and lineStep to the next line.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            // Holds the alpha, red, green and blue totals of the current window.
            long[] sum = new long[4];
            int count = 0;
            // Preloads the window for the first pixel. At the edges the window is cut short rather
            // than padded, and count tracks its true size. With radius 2 it starts as pixels 0 to
            // 2, with count 3.
            for (int i = 0; i <= Math.min(radius, length - 1); i++) {
                add(sum, in[start + i * step], 1);
                count++;
            }
            for (int i = 0; i < length; i++) {
                // Writes the current average before sliding the window. With radius 2, i = 0
                // averages 0..2 and then adds 3; i = 2 averages 0..4 and then drops 0. Each
                // channel average is at most 255, so it fits back in its byte.
                out[start + i * step] = (int) ((sum[0] / count) << 24 | (sum[1] / count) << 16 | (sum[2] / count) << 8 | (sum[3] / count));
                int enter = i + radius + 1;
                int leave = i - radius;
                if (enter < length) {
                    add(sum, in[start + enter * step], 1);
                    count++;
                }
                if (leave >= 0) {
                    add(sum, in[start + leave * step], -1);
                    count--;
                }
            }
        }
    }

    private static void add(long[] sum, int color, int sign) {
        // The unsigned shift keeps alpha in 0..255 instead of spreading the sign bit; the other
        // channels are masked.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * ((color >> 16) & 0xff);
        sum[2] += sign * ((color >> 8) & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
