/*
 * A vertically scrolling grid of photos, three square cells per row, built in code. setPhotos
 * stores the photos with a parallel list of selection flags and calls rebuild. rebuild recreates
 * every row, cell, Glide image load and check mark, and keeps the marks in a third list in the
 * same order. setEdit, selectAll and cell taps change only the flags, and refreshMarks pushes them
 * to the marks. A width change posts a rebuild so cell sizes follow the new width, and getSelect
 * returns the flagged photos in wall order.
 */
package com.lannelix.moeet.Weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.MyPhotosBean;
import com.lannelix.moeet.R;

import java.util.ArrayList;

/**
 * A photo wall: the photos in rows of three square cells, with gaps between them, or, for a
 * collage wall, edge to edge. In edit mode each cell shows a check mark and a tap selects or
 * deselects it; otherwise a tap asks to open the photo.
 */
public class PicturePTView extends ScrollView {

    private static final int COLUMNS = 3;

    public interface OnChildClickListener {
        /**
         * @param isSelectClick true when the tap changed the selection (edit mode), false when
         *                      it asks to open the photo
         */
        void onChildClick(int position, boolean isSelectClick);
    }

    /**
     * The ScrollView's one child; each row is a horizontal LinearLayout inside it.
     */
    private final LinearLayout rows;
    private final ArrayList<MyPhotosBean> photos = new ArrayList<>();
    /**
     * Same length and order as photos: entry i says whether photo i is selected.
     */
    private final ArrayList<Boolean> selected = new ArrayList<>();
    /**
     * Filled by rebuild in photo order, so entry i is photo i's mark. refreshMarks reads selected
     * at the same indices.
     */
    private final ArrayList<ImageView> checkMarks = new ArrayList<>();
    private OnChildClickListener childClickListener;
    private boolean edit;
    /**
     * When true, rebuild uses no gaps between cells.
     */
    private boolean spell;

    public PicturePTView(Activity activity) {
        this(activity, null);
    }

    public PicturePTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * @param spell true for a collage wall, whose photos touch
     */
    public void setPhotos(ArrayList photoList, boolean spell) {
        this.spell = spell;
        photos.clear();
        selected.clear();
        if (photoList != null) {
            for (Object photo : photoList) {
                // The list is raw, so each element is cast; an element of another type throws
                // ClassCastException here.
                photos.add((MyPhotosBean) photo);
                selected.add(false);
            }
        }
        // May run before the first layout, in which case rebuild falls back to the screen width.
        rebuild();
    }

    /**
     * Entering or leaving edit mode clears the selection.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        // Flags are cleared rather than kept, so a selection never carries from one edit session
        // to the next.
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, false);
        }
        refreshMarks();
    }

    public void selectAll(boolean select) {
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, select);
        }
        refreshMarks();
    }

    public ArrayList<MyPhotosBean> getSelect() {
        ArrayList<MyPhotosBean> result = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            // Walks photos and selected together; the two always have the same length.
            if (selected.get(i)) {
                result.add(photos.get(i));
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cells are sized in pixels from the width, so a new width needs a rebuild. Posting it
        // runs it after the current layout pass rather than during it.
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    rebuild();
                }
            });
        }
    }

    private void rebuild() {
        rows.removeAllViews();
        checkMarks.clear();
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 4 dp gaps in a normal wall, none in a collage.
        int gap = spell ? 0 : (int) (4 * density);
        // Before the first layout getWidth() is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        // A gap comes before each cell and after the last one. A width of 1080 with a gap of 8
        // gives (1080 - 32) / 3 = 349 px per cell, with the remainder unused.
        int cell = (width - gap * (COLUMNS + 1)) / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < photos.size(); i++) {
            // A new row starts at every multiple of three, so the first pass always creates row
            // before it is used.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                // Left and top padding give the outer left gap and the gap above each row; each
                // cell's right margin gives the gaps between cells and after the last.
                row.setPadding(gap, gap, 0, 0);
                rows.addView(row);
            }
            FrameLayout frame = new FrameLayout(context);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(cell, cell);
            frameParams.rightMargin = gap;
            row.addView(frame, frameParams);

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // A photo without an image leaves its cell empty.
            if (photos.get(i).getImage() != null) {
                Glide.with(context).load(photos.get(i).getImage()).into(image);
            }

            ImageView mark = new ImageView(context);
            int markSize = (int) (22 * density);
            FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END);
            markParams.setMargins(0, (int) (4 * density), (int) (4 * density), 0);
            frame.addView(mark, markParams);
            checkMarks.add(mark);

            final int position = i;
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode the tap toggles this photo's flag before the listener hears of
                    // it, so a getSelect call inside the listener already sees the change.
                    if (edit) {
                        selected.set(position, !selected.get(position));
                        refreshMarks();
                    }
                    if (childClickListener != null) {
                        // edit doubles as isSelectClick: true for a selection tap, false for a tap
                        // that asks to open the photo.
                        childClickListener.onChildClick(position, edit);
                    }
                }
            });
        }
        refreshMarks();
    }

    private void refreshMarks() {
        for (int i = 0; i < checkMarks.size(); i++) {
            ImageView mark = checkMarks.get(i);
            // Marks show only in edit mode, and their picture reflects the photo's selected or
            // unselected state.
            mark.setVisibility(edit ? VISIBLE : GONE);
            mark.setImageResource(selected.get(i) ? R.drawable.sdsm_ic_selected : R.drawable.sdsm_ic_default);
        }
    }
}
