/*
 * Adds search-result sections to the feed rows that RefereshRecyclerViewAdapter already renders.
 * getItemViewType maps an item's type string ("users", "topic", "user_star", "topic_list",
 * "shop_tag") to the codes 14, 15, 25, 26 and 27, and leaves every other type to the superclass.
 * onCreateViewHolder turns each code into a layout and holder class, and onBindViewHolder picks
 * the fill logic by holder class. Section rows are filled from the inherited searchAll object, not
 * from the item at the bound position. Topic and shop tags are built as HuatiTextView chips;
 * tapping a chip opens a detail activity and passes it the tag's data as Intent extras.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.lannelix.moeet.Activity.HShomeActivity;
import com.lannelix.moeet.Activity.HThomeActivity;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.HuatiTextView;

import java.util.List;

public class SearchAllAdapter extends RefereshRecyclerViewAdapter {
    public SearchAllAdapter(Context context, List<Dongtai> dongtaiList, String partitionType, String pageType) {
        super(context, dongtaiList, partitionType,pageType);
        // Keeps the page type that onBindViewHolder later hands to the UsersSearchAdapter of the
        // "users" section.
        this.pageType = pageType;
    }



    /**
     * A null item type, or one outside the five strings, falls through to the superclass. For
     * example, an item with type "user_star" returns 25, and onCreateViewHolder turns 25 into
     * item_user_search with a MyUsersStarHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // A null or empty list returns 0 without asking the superclass, so 0 is whatever the
        // superclass builds for that code.
        if (dongtaiList != null && dongtaiList.size() > 0) {
            if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("users")) {
                return 14;
            } else if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("topic")) {
                return 15;
            }else if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("user_star")) {
                return 25;
            } else if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("topic_list")) {
                return 26;
            }else if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("shop_tag")) {
                return 27;
            }
                // Any other type, including a null one, keeps the superclass's view type.
                return super.getItemViewType(position);
            }
     else {
        return 0;
    }
}

    /**
     * Codes 7, 8, 9 and 17, 18, 19 inflate the recommend layouts (the last three are the zhuanfa
     * variants). Users and starred users share item_user_search, and the three topic-style
     * sections share item_topic_search. Each of these gets its own holder class, because
     * onBindViewHolder chooses its branch by holder class. Codes not listed here go to the
     * superclass.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if(viewType == 7){
            View v = LayoutInflater.from(context).inflate(R.layout.recommend_item_single, parent, false);
            return new MyHolder(v);
        } else if (viewType == 8) {
            View v = LayoutInflater.from(context).inflate(R.layout.recommend_item_double, parent, false);
            return new MyHolder2(v);
        } else if (viewType == 9) {
            View v = LayoutInflater.from(context).inflate(R.layout.recommend_item_three, parent, false);
            return new MyHolder3(v);
        } else if(viewType == 14){//用户
            View v = LayoutInflater.from(context).inflate(R.layout.item_user_search, parent, false);
            return new MyUsersHolder(v);
        } else if(viewType == 15){//话题
            View v = LayoutInflater.from(context).inflate(R.layout.item_topic_search, parent, false);
            return new MyTopicsHolder(v);
        }else if(viewType == 25){//推荐红人
            View v = LayoutInflater.from(context).inflate(R.layout.item_user_search, parent, false);
            return new MyUsersStarHolder(v);
        } else if(viewType == 26){//推荐话题
            View v = LayoutInflater.from(context).inflate(R.layout.item_topic_search, parent, false);
            return new MyTopicsListHolder(v);
        }else if (viewType == 17) {
            View v = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_single, parent, false);
            return new MyHolder_zf(v);
        } else if (viewType == 18) {
            View v = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_double, parent, false);
            return new MyHolder2_zf(v);
        } else if (viewType == 19) {
            View v = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_three, parent, false);
            return new MyHolder3_zf(v);
        } else if (viewType == 27) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_topic_search, parent, false);
            return new ShopBQHolder(v);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }

    }

    /**
     * The branch is chosen with instanceof, so the checks run in the order shown and anything
     * unmatched is bound by the superclass. The section branches ignore position and read
     * searchAll directly. When the list they need is null or empty, they do nothing beyond setting
     * the title.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyUsersHolder) {
            if (searchAll != null && searchAll.getUsers() != null && searchAll.getUsers().size() > 0) {
                // A new adapter and a horizontal layout manager are created on every bind, so the
                // nested list always shows the current searchAll users.
                UsersSearchAdapter adapter = new UsersSearchAdapter(context, searchAll.getUsers(), pageType);
                LinearLayoutManager ms = new LinearLayoutManager(context);
                ms.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((MyUsersHolder) holder).girlsList.setLayoutManager(ms);
                ((MyUsersHolder) holder).girlsList.setAdapter(adapter);
            }

        } else if (holder instanceof MyTopicsHolder) {
            if (searchAll != null && searchAll.getTopic() != null && searchAll.getTopic().size() > 0) {
                ((MyTopicsHolder) holder).topicsLayout.setVisibility(View.VISIBLE);
                ((MyTopicsHolder) holder).topicsLayout.removeAllViews();
                for (int i = 0; i < searchAll.getTopic().size(); i++) {
                    // Integer.parseInt needs each topic id to be a numeric string; any other value
                    // throws NumberFormatException and the bind fails.
                    HuatiTextView tag = createTopicTag(searchAll.getTopic().get(i).getName(), Integer.parseInt(searchAll.getTopic().get(i).getId()),searchAll.getTopic().get(i).getImage(),searchAll.getTopic().get(i).getDesc());
                    ((MyTopicsHolder) holder).topicsLayout.addView(tag);
                }
            }
        } else if (holder instanceof MyUsersStarHolder) {
            ((MyUsersStarHolder) holder).titleText.setText("推荐红人");
            if (searchAll!=null && searchAll.getUser_star() != null && searchAll.getUser_star().size() > 0) {
                // Starred users get an empty page type and a bordered item style, unlike the plain
                // users row.
                UsersSearchAdapter adapter = new UsersSearchAdapter(context, searchAll.getUser_star(), "");
                LinearLayoutManager ms = new LinearLayoutManager(context);
                adapter.setShowBorder(true);
                ms.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((MyUsersStarHolder) holder).girlsList.setLayoutManager(ms);
                ((MyUsersStarHolder) holder).girlsList.setAdapter(adapter);
            }
        } else if (holder instanceof MyTopicsListHolder) {
            ((MyTopicsListHolder) holder).titleText.setText("推荐话题");
            if (searchAll != null && searchAll.getTopic_list() != null && searchAll.getTopic_list().size() > 0) {
                ((MyTopicsListHolder) holder).topicsLayout.setVisibility(View.VISIBLE);
                ((MyTopicsListHolder) holder).topicsLayout.removeAllViews();
                for (int i = 0; i < searchAll.getTopic_list().size(); i++) {
                    HuatiTextView tag = createTopicTag(searchAll.getTopic_list().get(i).getName(), Integer.parseInt(searchAll.getTopic_list().get(i).getId()),searchAll.getTopic_list().get(i).getImage(),searchAll.getTopic_list().get(i).getDesc());
                    ((MyTopicsListHolder) holder).topicsLayout.addView(tag);
                }
            }
        }else if (holder instanceof ShopBQHolder) {
            ((ShopBQHolder) holder).titleText.setText("店铺标签");
            if (searchAll != null && searchAll.getShop_tag() != null && searchAll.getShop_tag().size() > 0) {
                ((ShopBQHolder) holder).tagWrapLayout.setVisibility(View.VISIBLE);
                ((ShopBQHolder) holder).tagWrapLayout.removeAllViews();
                for (int i = 0; i < searchAll.getShop_tag().size(); i++) {
                    // Shop tags pass no description and use the shop chip builder, so tapping one
                    // opens HShomeActivity and not the topic page.
                    HuatiTextView tag = createShopTagView(searchAll.getShop_tag().get(i).getName(), Integer.parseInt(searchAll.getShop_tag().get(i).getId()),searchAll.getShop_tag().get(i).getImage());
                    ((ShopBQHolder) holder).tagWrapLayout.addView(tag);
                }
            }
        }else {
            // Feed rows such as the 7/8/9 and 17/18/19 holders keep the superclass binding.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Builds a topic chip in style 4 that shows the name. The click opens HThomeActivity with the
     * extras "id" (an int), "name", "image" and "desc", using the values captured when the chip
     * was built.
     */
    private HuatiTextView createTopicTag(final String name,final int id,final String image,final String desc) {
        final HuatiTextView tag = new HuatiTextView(context);
        tag.setStyle(4);
        tag.setContent(name);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(new Intent(context,HThomeActivity.class).putExtra("id",id).putExtra("name",name).putExtra("image",image).putExtra("desc",desc));
            }
        });
        return tag;
    }

    /**
     * Builds a shop-tag chip in style 5. The click opens HShomeActivity with only the "id", "name"
     * and "image" extras.
     */
    private HuatiTextView createShopTagView(final String name,final int id,final String image) {
        final HuatiTextView tag = new HuatiTextView(context);
        tag.setStyle(5);
        tag.setContent(name);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(new Intent(context,HShomeActivity.class).putExtra("id",id).putExtra("name",name).putExtra("image",image));
            }
        });
        return tag;
    }
}
