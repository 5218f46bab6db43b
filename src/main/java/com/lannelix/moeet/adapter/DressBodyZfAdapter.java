/*
 * Shows each Dongtai.DressBean as a row of the item__tz_newbody_dongtai_zf layout with its
 * Glide-loaded thumbnail and its name. A null list passed to the constructor is replaced by an
 * empty one, so the adapter then reports zero rows. getView inflates a row and tags it with a
 * DressBodyZfViewHolder only when convertView is null; for a recycled row it reads the holder back
 * from the tag and rebinds the image and text.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.R;

import java.util.ArrayList;
import java.util.List;

public class DressBodyZfAdapter extends BaseAdapter {
    private List<Dongtai.DressBean> dresses;
    private int spanCount = 3;
    private Context context;

    public DressBodyZfAdapter(Context context, List<Dongtai.DressBean> dresses) {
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
        DressBodyZfViewHolder viewHolder = new DressBodyZfViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item__tz_newbody_dongtai_zf, parent, false);
            viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.yigoumai_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DressBodyZfViewHolder) convertView.getTag();
        }
        // Loading into the same ImageView lets Glide replace any request still pending from the
        // row's previous position, so a recycled row does not end up showing the old thumbnail.
        Glide.with(context).load(dresses.get(position).getThumb()).into(viewHolder.thumbView);
        viewHolder.nameText.setText(dresses.get(position).getName());
        return convertView;
    }

    class DressBodyZfViewHolder {
        private ImageView thumbView;
        private TextView nameText;
    }
}
