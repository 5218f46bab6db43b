/*
 * Plays a GIF through Glide once into an ImageView and signals completion after a fixed pause, and
 * separately frees the bitmap an ImageView shows. loadOneTimeGif sets the loop count once the
 * drawable is ready and then posts the listener call on the view; releaseImageViewResouce acts
 * only on bitmap drawables.
 */
package com.lannelix.moeet.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GifUtils {
    public static void loadOneTimeGif(Context context, Object res, final ImageView imageView, final GifListener gifListener) {
        // Skipping the memory cache makes each call decode a new drawable instead of reusing one
        // held in memory.
        Glide.with(context).asGif().load(res).apply(new RequestOptions().skipMemoryCache(true)).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    gifDrawable.setLoopCount(1);
                    int frameCount = gifDrawable.getFrameCount();
                    for (int i = 0; i < frameCount; i++) {
                    }

                    // The listener fires 1200 ms after the resource is ready whatever the GIF's
                    // real length, and never fires if loading fails.
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gifListener != null) {
                                gifListener.gifPlayComplete();
                            }
                        }
                    }, 1200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide go on to set the drawable into the ImageView.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    public interface GifListener {
        void gifPlayComplete();
    }

    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        // A GifDrawable is not a BitmapDrawable, so GIF content is left alone; after recycling,
        // the view needs a new drawable before it draws again.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
