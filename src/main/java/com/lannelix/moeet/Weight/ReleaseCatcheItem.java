/*
 * Shows one cell of the photo picker grid as three stacked layers in a FrameLayout: a
 * centre-cropped photo, a grey "+" cover for the add cell, and a small dark "×" box pinned to the
 * top end corner. bindPhoto picks which layers are visible from the model and decodes the photo
 * file downsampled to the cell width. Taps on the "×" go to the registered delete listener, along
 * with the bound model and this whole cell.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelix.moeet.Bean.ReleasePhotoModel;

/**
 * One cell of the photos picked for a post: the photo with a delete mark in its corner, or,
 * for the add cell, a "+" (the grid's own item click handles adding).
 */
public class ReleaseCatcheItem extends FrameLayout {

    public interface OnDeleteClickListener {
        void onDeletePhoto(ReleasePhotoModel photoModel, View view);
    }

    private final ImageView photoView;
    private final TextView addView;
    private final TextView deleteView;
    private OnDeleteClickListener deleteClickListener;
    private ReleasePhotoModel photoModel;

    public ReleaseCatcheItem(Context context) {
        this(context, null);
    }

    public ReleaseCatcheItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Used below to turn the 20 dp delete box into pixels; at density 2 the box is 40 px
        // square.
        float density = context.getResources().getDisplayMetrics().density;

        photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView = new TextView(context);
        addView.setText("+");
        addView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        addView.setTextColor(Color.parseColor("#999999"));
        addView.setGravity(Gravity.CENTER);
        addView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        // Stays hidden until bindPhoto gets an add cell or a null model.
        addView.setVisibility(GONE);
        addView(addView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        deleteView = new TextView(context);
        deleteView.setText("×");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setBackgroundColor(Color.parseColor("#99000000"));
        int size = (int) (20 * density);
        addView(deleteView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: the listener is optional, and before the first
                // bindPhoto, or after binding null, there is no model to report.
                if (deleteClickListener != null && photoModel != null) {
                    deleteClickListener.onDeletePhoto(photoModel, ReleaseCatcheItem.this);
                }
            }
        });
    }

    public void setmOnDeleteClickListner(OnDeleteClickListener listener) {
        deleteClickListener = listener;
    }

    /**
     * position is not used here. The model is stored even when it is null, so a delete tap on a
     * reused cell reports the latest binding.
     */
    public void bindPhoto(ReleasePhotoModel model, int position) {
        photoModel = model;
        if (model == null || model.isAddPhoto()) {
            addView.setVisibility(VISIBLE);
            deleteView.setVisibility(GONE);
            // Clears the previous photo so a reused cell does not keep showing it behind the "+".
            photoView.setImageDrawable(null);
            return;
        }
        addView.setVisibility(GONE);
        deleteView.setVisibility(VISIBLE);
        // Decodes on the calling thread each time the cell is bound; a null path or a file that
        // fails to decode leaves the image empty.
        photoView.setImageBitmap(decode(model.getOriginalPath()));
    }

    /**
     * Reads the photo file at about the cell's size.
     */
    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // Uses the cell's layout params width if it is a fixed pixel size; MATCH_PARENT and
        // WRAP_CONTENT are negative, so they fall back to 300 px.
        int target = getLayoutParams() != null && getLayoutParams().width > 0 ? getLayoutParams().width : 300;
        int sample = 1;
        // Doubles the sample while halving once more would still leave both sides at or above the
        // target. A 4000 x 3000 photo with target 300 goes 2, 4, 8 and then stops because 250 <
        // 300, so it decodes at 500 x 375. Bounds that could not be read fail the test and keep
        // sample 1.
        while (bounds.outWidth / (sample * 2) >= target && bounds.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
