package com.lannelix.moeet.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d.a.h;
import com.bumptech.glide.d.f;
import com.bumptech.glide.d.g;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.p;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifUtils {
    public static void loadOneTimeGif(Context context, Object res, final ImageView imageView, final GifListener gifListener) {
        c_2.b(context).g().a(res).a(new g().b(true)).a(new f<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, h<GifDrawable> target, a_2 dataSource, boolean isFirstResource) {
                try {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    // Sets the GIF to play once rather than loop.
                    gifDrawable.setLoopCount(1);
                    int frameCount = gifDrawable.getFrameCount();
                    for (int i = 0; i < frameCount; i++) {
                    }

                    // The completion callback fires after a fixed 1200 ms, whatever the GIF's real
                    // length.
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
                // Returning false lets Glide go on and put the resource into the ImageView.
                return false;
            }

            @Override
            public boolean onLoadFailed(p e, Object model, h<GifDrawable> target, boolean isFirstResource) {
                return false;
            }
        }).a(imageView);
    }

    public interface GifListener {
        void gifPlayComplete();
    }

    public static void releaseImageViewResouce(ImageView imageView) {
        // Only a non-recycled BitmapDrawable is recycled; the ImageView must not draw that bitmap
        // afterwards.
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
