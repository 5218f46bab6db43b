/*
 * Decodes camera JPEG bytes into bitmaps sized for the screen, optionally rotated, and can write a
 * bitmap into a public pictures folder. decodeScaledBitmap reads the default display size, then
 * decodes twice. The first pass reads only the image bounds. calculateInSampleSize turns those
 * bounds into a sample size, and the second pass decodes at that reduced size. loadRotatedBitmap
 * builds on the scaled decode. saveBitmapToGallery is independent: it compresses to JPEG, writes a
 * time-stamped file and asks the media scanner to index it.
 */
package com.lannelix.moeet.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.lannelix.moeet.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {


    /**
     * Rotation is in degrees and applied clockwise by the matrix; 0 skips the extra copy. When a
     * rotated copy is made, the decoded source is recycled, so only the returned bitmap is usable.
     */
    public static Bitmap loadRotatedBitmap(Context context, int rotation, byte[] byteArray) {
        Bitmap bitmap = decodeScaledBitmap(context, byteArray);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            bitmap.recycle();
            return rotatedBitmap;
        }
        return bitmap;
    }

    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap) {

        int demension = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();

        // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the passed bitmap, so callers must not
        // touch their original after this call.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight(),
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));

        // Returns null only when the folder is missing and cannot be created; no file is written
        // in that case.
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }
        // Names have one-second resolution, so two saves in the same second resolve to the same
        // path and the later write replaces the earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File resolveFile = new File(directory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        try {
            OutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            FileOutputStream outStream = new FileOutputStream(resolveFile);
            outStream.write(((ByteArrayOutputStream) outputStream).toByteArray());
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(resolveFile);
        intentScan.setData(contentUri);
        context.sendBroadcast(intentScan);
        return contentUri;
    }


    public static Bitmap decodeScaledBitmap(Context context, byte[] byteArray) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();
        int windowWidth = 0;
        int windowHeight = 0;
        // API 13 added Display.getSize; older releases read width and height directly from the
        // display.
        if (Build.VERSION.SDK_INT >= 13) {
            Point point = new Point();
            display.getSize(point);
            windowWidth = point.x;
            windowHeight = point.y;
        } else {
            windowWidth = display.getWidth();
            windowHeight = display.getHeight();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight, which
        // calculateInSampleSize reads next.
        options.inJustDecodeBounds = true;

        options.inMutable = true;
        options.inBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

        options.inSampleSize = calculateInSampleSize(options, windowWidth, windowHeight);
        // The second decode uses the computed inSampleSize, so each side is divided by that
        // factor.
        options.inJustDecodeBounds = false;

        options.inPurgeable = true;
        options.inInputShareable = true;

        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
    }

    /**
     * Example: a computed size of 3 doubles 1→2→4 and returns 4; a size of 10 gives (10+7)/8*8 =
     * 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int initialSize = computeSampleSize(options, reqWidth, reqHeight);

        // Round up to a power of two, or to a multiple of 8 above 8
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Example with bounds 4000x3000 and window 1080x1920: lowerBound =
     * ceil(sqrt(12,000,000/2,073,600)) = 3, upperBound = min(floor(3000/1080), floor(4000/1080)) =
     * 2. Since 2 < 3, it returns 3, which the caller rounds to 4.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outHeight;
        double h = options.outWidth;
        long maxNumOfPixels_temp = minSideLength * maxNumOfPixels;
        int minSide = Math.min(maxNumOfPixels, minSideLength);
        // A negative product makes the pixel limit impose no bound, giving a lower bound of 1.
        int lowerBound = maxNumOfPixels_temp < 0 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels_temp));
        // A negative minimum side makes the side limit impose no bound, and 128 is used as the
        // upper bound instead.
        int upperBound = minSide < 0 ? 128 :
                (int) Math.min(Math.floor(w / minSide), Math.floor(h / minSide));
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        if (maxNumOfPixels_temp < 0 && minSide < 0) {
            return 1;
        } else if (minSide < 0) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
}
