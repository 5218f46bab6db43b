/*
 * Lays out photo thumbnails in a grid of three columns. Each cell is a square sized from the
 * available width, minus a small gap between columns. Each cell is a fresh PhotoItem view, bound
 * to its photo and reporting taps to the listener given at construction.
 */
package com.lannelix.moeet.camera.photo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.lannelix.moeet.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends ItemListAdapter<com.lannelix.moeet.camera.photo.model.PhotoItem> {
    private int columnCount = 3;
    private int itemSize;
    private AbsListView.LayoutParams itemLayoutParams;
    private PhotoItem.PhotoItemListener itemClickListener;

    public PhotoGridAdapter(Context context, ArrayList<com.lannelix.moeet.camera.photo.model.PhotoItem> photos, int maxWidth, PhotoItem.PhotoItemListener itemClickListener) {
        // Delegates first so that context is set before updateItemSize reads resources from it.
        this(context, photos);
        updateItemSize(maxWidth);
        this.itemClickListener = itemClickListener;
    }

    private PhotoGridAdapter(Context context, ArrayList<com.lannelix.moeet.camera.photo.model.PhotoItem> photos) {
        super(context, photos);
    }

    public void updateItemSize(int maxWidth) {
        int columnSpace = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The width left after the two gaps is split evenly. For example, a width of 1080 with a 6
        // px gap gives (1080 - 2*6) / 3 = 356, and integer division drops any remainder.
        itemSize = (maxWidth - (columnCount - 1) * columnSpace) / columnCount;
        itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new PhotoItem is made on every call, so each cell gets the current listener and size.
        // Mode 1 loads the thumbnail in every cell; mode 0 would skip it.
        View view = new PhotoItem(context, itemClickListener);
        view.setLayoutParams(itemLayoutParams);
        ((PhotoItem) view).bind(items.get(position), 1);
        return view;
    }
}
