/*
 * Compressor is created only through Builder, which defaults to 612 x 816, JPEG at quality 80, and
 * an images folder under the app cache. compressToFile first reads the image bounds, then decodes
 * with the power-of-two sample size from sampleSize. A matrix then scales the decoded image and
 * applies the angle from rotation() before the result is written. The output replaces any file of
 * the same name already in the destination directory.
 */
package com.lannelix.moeet.Utils.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file: it is scaled down (keeping its proportions) to fit maxWidth x
 * maxHeight, turned upright by its EXIF orientation and written with the chosen format and
 * quality, under the same name, into the destination directory.
 */
public class Compressor {

    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.CompressFormat compressFormat;
    private final int quality;
    private final String destinationDirectoryPath;

    private Compressor(Builder builder) {
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.compressFormat = builder.compressFormat;
        this.quality = builder.quality;
        this.destinationDirectoryPath = builder.destinationDirectoryPath;
    }

    /**
     * @return the compressed copy, or the original file when it cannot be read or written
     */
    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the width and height are read, with no pixels allocated, so an unreadable file
        // returns early without using memory for a bitmap.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return file;
        }
        // The scale is the smaller of the two fit ratios, capped at 1 so small images are never
        // enlarged. For example, 2000 x 1500 gives min(612/2000 = 0.306, 816/1500 = 0.544) =
        // 0.306, which ends at about 612 x 459.
        float scale = Math.min(1f, Math.min((float) maxWidth / decoded.getWidth(), (float) maxHeight / decoded.getHeight()));
        Matrix matrix = new Matrix();
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        // Rotation comes after scaling, so for 90 or 270 the size limits apply to the unrotated
        // sides, and the output's width and height are swapped.
        matrix.postRotate(rotation(file));
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

        File dir = new File(destinationDirectoryPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory is missing, opening the stream
            // throws an IOException and the original file is returned.
            dir.mkdirs();
        }
        // The output keeps the input's name, so two inputs with equal names written to one
        // directory leave only the second output.
        File out = new File(dir, file.getName());
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            // The quality value has no effect for PNG, which is lossless.
            result.compress(compressFormat, quality, stream);
            stream.flush();
            return out;
        } catch (IOException e) {
            return file;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private int sampleSize(int width, int height) {
        int sample = 1;
        // The sample doubles while both halved sides still reach the limits, so the decoded image
        // stays at least maxWidth x maxHeight before the exact scale. For example, 4000 x 3000
        // against 612 x 816 reaches 2, because 4000/4 = 1000 passes but 3000/4 = 750 is below 816.
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static int rotation(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // Only the three plain rotations turn the image; mirrored orientations, a missing tag,
            // or an unreadable file all give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private int maxWidth = 612;
        private int maxHeight = 816;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private int quality = 80;
        private String destinationDirectoryPath;

        /**
         * The default directory needs a Context; setDestinationDirectoryPath replaces it.
         */
        public Builder(Context context) {
            destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
        }

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            this.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Compressor build() {
            return new Compressor(this);
        }
    }
}
