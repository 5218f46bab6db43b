/*
 * Shows the thumbnail of each Dongtai.DressBean in a cell of the item_dress_dongtai layout, with
 * no name text. A null list becomes an empty list in the constructor, so the adapter reports zero
 * cells. When convertView is null the cell is inflated and its ImageView stored in a
 * SimpleDressViewHolder tag; a recycled cell hands that holder back, and getView then starts a
 * Glide load of the entry's thumb into it.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleDressAdapter extends BaseAdapter {
    private List<Dongtai.DressBean> dresses;
    private int spanCount = 3;
    private Context context;

    public SimpleDressAdapter(Context context, List<Dongtai.DressBean> dresses) {
        this.context = context;
        if (dresses == null) {
            this.dresses = new ArrayList<>();
        } else {
            this.dresses = dresses;
        }
    }

    @Override
    public int getCount() {
        return dresses.size();
    }

    @Override
    public Object getItem(int position) {
        return dresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDressViewHolder viewHolder = new SimpleDressViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dress_dongtai, parent, false);
            viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SimpleDressViewHolder) convertView.getTag();
        }
        // Glide ties the load to the adapter's context, and a newer request into the same
        // ImageView supersedes an older one left from the cell's previous position.
        Glide.with(context).load(dresses.get(position).getThumb()).into(viewHolder.thumbView);

        return convertView;
    }

    class SimpleDressViewHolder {
        private ImageView thumbView;
    }
}
