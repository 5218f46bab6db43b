/*
 * A base list adapter that holds an ArrayList of items, with getView left to subclasses. A null
 * list becomes an empty one. replaceItems swaps the contents in place and then tells the attached
 * view to refresh.
 */
package com.lannelix.moeet.camera.photo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected ArrayList<T> items;
    public ItemListAdapter(Context context,ArrayList<T> items){
    	this.context=context;
    	if(items==null){
    		this.items=new ArrayList<T>();
    	}else{
    		// The caller's list is kept by reference, not copied.
    		this.items=items;
    	}
    }
    

	@Override
	public int getCount() {
		if(items!=null){
			return items.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	
    public void replaceItems(List<T> items){
    	if(items==null){
    		return;
    	}
    	// Clears and refills the same list instead of reassigning it, so the list handed to the
    	// constructor stays the one in use.
    	this.items.clear();
    	for(T item:items){
    		this.items.add(item);
    	}
    	this.notifyDataSetChanged();
    }
	
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id points at whatever item sits there after replaceItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		return null;
	}

}
