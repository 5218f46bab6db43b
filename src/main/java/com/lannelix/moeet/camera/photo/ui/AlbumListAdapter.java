/*
 * Shows albums in a list, building a new AlbumItem row or reusing a recycled one, then binding the
 * album at that position to it.
 */
package com.lannelix.moeet.camera.photo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lannelix.moeet.camera.photo.model.Album;

import java.util.ArrayList;

public class AlbumListAdapter extends ItemListAdapter<Album>{
	public AlbumListAdapter(Context context, ArrayList<Album> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumItem view=null;
		// Recycled rows are cast back to AlbumItem, which holds because this getView only returns
		// AlbumItem views.
		if(convertView==null){
			view=new AlbumItem(context);
		}else{
			view=(AlbumItem)convertView;
		}
		view.bind(items.get(position));
		return view;
	}

}
