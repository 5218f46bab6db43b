/*
 * Grid adapter that shows each DressUpBean as a thumbnail with its name and reports taps on a row
 * to the supplied listener by position. The layout is chosen once per holder from the tab type
 * given to the constructor, and binding only fills the three views the holder found in it.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.R;

import java.util.List;

public class Diy_TZ_GridviewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final Context context;
    private final List<DressUpBean> dressList;
    private OnItemClickListener listener;

    /**
     * Tab key read by createHolder: the value "Shoucang" selects the alternate row layout, and any
     * other value or null selects the default one.
     */
    private final String tabType;
    private final String userId;
    public Diy_TZ_GridviewAdapter(List<DressUpBean> list, Context context, String userId, OnItemClickListener listener, String type) {
        dressList = list;
        this.context = context;
        this.listener = listener;
        this.tabType = type;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return dressList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * The second argument is the view type from onCreateViewHolder, not a position. Both layouts
     * must define select_dress_hrzitem, yigoumai_tv and item_rl, or findViewById leaves the
     * holder's fields null.
     */
    public ItemHolder createHolder(ViewGroup parent, int position) {
        View view ;
        if ( this.tabType != null && this.tabType.equals("Shoucang")) {
            view= LayoutInflater.from(context).inflate(R.layout.item__tz_newbody2, parent, false);
        } else {
            view= LayoutInflater.from(context).inflate(R.layout.item__tz_newbody, parent, false);
        }



        return new ItemHolder(view);
    }

    @Override
    public void onClick(View view) {

    }

    public void bindHolder(ItemHolder holder, final int position) {
        Glide.with(context).load(dressList.get(position).getThumb()).into(holder.thumbView);
        holder.nameView.setText(dressList.get(position).getName());
        // The whole row is the tap target, and the listener gets the position captured at bind
        // time. The empty-list check skips the callback once the list has been emptied.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dressList.size() == 0) {
                    return;
                }
                listener.onItemClick(position);
            }
        });
    }
    class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView thumbView;
        private TextView nameView;
        private RelativeLayout itemLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.select_dress_hrzitem);
            nameView = itemView.findViewById(R.id.yigoumai_tv);
            itemLayout = itemView.findViewById(R.id.item_rl);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemHolder.
        bindHolder((ItemHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
