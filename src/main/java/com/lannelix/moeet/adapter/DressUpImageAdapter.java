/*
 * Supplies a list of DressUpBean entries to an AdapterView as image-only cells, each showing the
 * entry's thumbnail loaded through Glide. A holder with the cell's single ImageView is made when a
 * cell layout is first inflated and stored as the view's tag. It is read back whenever the
 * AdapterView passes that view in again for another position.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.R;

import java.util.ArrayList;

public class DressUpImageAdapter extends BaseAdapter {

    private Context context;
    private int spanCount = 3;
    private ArrayList<DressUpBean> items;

    // 构造器
    public DressUpImageAdapter(Context context, ArrayList<DressUpBean> items) {
        this.context = context;

        // A null list becomes an empty one, so the adapter reports zero cells instead of throwing.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DressUpImageViewHolder viewHolder = new DressUpImageViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dress_fabu, parent, false);

            viewHolder.image = convertView.findViewById(R.id.select_dress_hrzitem);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell returns the holder that was stored when it was first inflated.
            viewHolder = (DressUpImageViewHolder) convertView.getTag();
        }

        // Glide cancels any pending load on this ImageView before starting the new one, which
        // matters for recycled cells.
        Glide.with(context).load(items.get(position).getThumb()).into(viewHolder.image);

        return convertView;
    }


    class DressUpImageViewHolder {
        // 定义图像
        private ImageView image;
    }
}
