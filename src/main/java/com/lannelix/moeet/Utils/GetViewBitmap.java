package com.lannelix.moeet.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws views into bitmaps, for saving and sharing pictures of what a screen shows.
 */
public class GetViewBitmap {

    /**
     * The view as it is drawn on screen now.
     */
    public static Bitmap getViewBitmap(View view) {
        return draw(view);
    }

    public static Bitmap createBitmap2(View view) {
        return draw(view);
    }

    public static Bitmap createBitmap2_h(View view) {
        return draw(view);
    }

    /**
     * Lays the view out at exactly width x height and draws it, for views built only to be
     * turned into a picture and never shown.
     */
    public static Bitmap createBitmap3(View view, int width, int height) {
        // EXACTLY forces the given size, whatever the view's own layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap rejects a width or height of 0, hence at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A view that has not been laid out yet is measured at its wanted size first.
     */
    private static Bitmap draw(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view not yet laid out reports a size of 0. Measuring with UNSPECIFIED lets it take its
        // wanted size at its current position.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getMeasuredWidth(),
                    view.getTop() + view.getMeasuredHeight());
            width = view.getWidth();
            height = view.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts by the scroll offset so the visible part, not the content origin, lands at 0,0.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }
}
