/*
 * Binds a list of Dongtai.DressBean entries to rows of the item__tz_newbody_dongtai layout, each
 * showing the entry's thumbnail loaded through Glide and its name. The constructor swaps a null
 * list for an empty one, so getCount, getItem and getView always work on a real list. getView
 * inflates a row only when no recycled view is passed, keeps its two child views in a
 * ViewComponent tag, and rebinds both from the entry at the given position.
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

public class DressBodyAdapter extends BaseAdapter {
    private List<Dongtai.DressBean> dresses;
    private int spanCount = 3;
    private Context context;

    public DressBodyAdapter(Context context, List<Dongtai.DressBean> dresses) {
        this.context = context;
        // A null list yields an adapter with zero rows instead of a NullPointerException in
        // getCount.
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
        // The id is just the position, so it does not follow an entry that moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewComponent viewComponent = new ViewComponent();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item__tz_newbody_dongtai, parent, false);
            viewComponent.thumbView = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem);
            viewComponent.nameText = (TextView) convertView.findViewById(R.id.yigoumai_tv);
            convertView.setTag(viewComponent);
        } else {
            viewComponent = (ViewComponent) convertView.getTag();
        }
        Glide.with(context).load(dresses.get(position).getThumb()).into(viewComponent.thumbView);
        viewComponent.nameText.setText(dresses.get(position).getName());
        return convertView;
    }

    class ViewComponent {
        private ImageView thumbView;
        private TextView nameText;
    }
}
