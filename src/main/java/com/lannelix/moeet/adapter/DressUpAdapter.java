/*
 * Supplies a list of DressUpBean entries to an AdapterView, one row per entry, with the entry's
 * thumbnail loaded through Glide and its name shown as text. getView inflates a row layout only
 * when no recycled view is passed in. It keeps the row's image and text views in a holder stored
 * as the view's tag, so a recycled row is rebound without another findViewById.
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
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.R;

import java.util.ArrayList;

public class DressUpAdapter extends BaseAdapter {

    private Context context;
    private int spanCount = 3;
    private ArrayList<DressUpBean> items;

    // 构造器
    public DressUpAdapter(Context context, ArrayList<DressUpBean> items) {
        this.context = context;

        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            // The caller's list is kept by reference, so later changes to it show up once the
            // AdapterView is told the data changed.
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
        // The position is used as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DressUpTextViewHolder viewHolder = new DressUpTextViewHolder();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item__tz_newbody_fabu, parent, false);

            viewHolder.image = convertView.findViewById(R.id.select_dress_hrzitem);
            viewHolder.name = convertView.findViewById(R.id.yigoumai_tv);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder that the inflate branch above stored as
            // its tag.
            viewHolder = (DressUpTextViewHolder) convertView.getTag();
        }

        // Glide ties the load to the context and replaces any earlier request on this recycled
        // ImageView, so a reused row does not end up with the previous entry's thumbnail.
        Glide.with(context).load(items.get(position).getThumb()).into(viewHolder.image);

        viewHolder.name.setText(items.get(position).getName());

        return convertView;
    }


    class DressUpTextViewHolder {
        // 定义图像
        private ImageView image;
        // 定义文本
        private TextView name;
    }
}
