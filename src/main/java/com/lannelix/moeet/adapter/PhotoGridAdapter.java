/*
 * Supplies a grid of square ReleaseCatcheItem cells, one per ReleasePhotoModel. Each cell gets the
 * delete listener passed in. The cell size is computed once from the width given to the
 * constructor. A null photo list becomes an empty list, so getCount returns zero instead of
 * failing.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lannelix.moeet.Bean.ReleasePhotoModel;
import com.lannelix.moeet.Utils.DisplayUtils;
import com.lannelix.moeet.Weight.ReleaseCatcheItem;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ReleasePhotoModel> photoList;
	private int itemSize;
	private int columnCount = 3;
	private AbsListView.LayoutParams layoutParams;
    private ReleaseCatcheItem.OnDeleteClickListener deleteListener;

	public PhotoGridAdapter(Context context, ArrayList<ReleasePhotoModel> photoList, int width, ReleaseCatcheItem.OnDeleteClickListener deleteListener) {
		super();
		this.context = context;
		 // This runs before photoList is assigned, but context is already set, which dip2px needs.
		 computeItemSize(width);
		if (photoList == null) {
			this.photoList = new ArrayList<>();
		} else {
			this.photoList = photoList;
		}
		this.deleteListener = deleteListener;
	}

	private void computeItemSize(int viewWidth) {
		// Subtracts dip2px(20) and five gaps of dip2px(5) from the width, then divides by 4. For
		// example, a width of 1080 with dip2px values of 60 and 15 gives (1080-60-75)/4 = 236
		// pixels per side.
		itemSize = (viewWidth - (DisplayUtils.dip2px(context, 20)) - (DisplayUtils.dip2px(context, 5)*5))/4;
		layoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
	}

	@Override
	public int getCount() {
		return photoList.size(); 
	}

	@Override
	public Object getItem(int position) {
		return photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a fresh cell.
        ReleaseCatcheItem imageView = new ReleaseCatcheItem(context);
        imageView.setLayoutParams(layoutParams);

        imageView.setmOnDeleteClickListner(deleteListener);
		// The photo is bound only when this cell is about to become the parent's next child. A
		// call for any other position returns an unbound cell.
		if(parent.getChildCount() == position){
			imageView.bindPhoto(photoList.get(position),position);
		}
        return imageView;
	}
}
