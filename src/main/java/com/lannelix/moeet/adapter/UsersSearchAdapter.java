/*
 * Lists user search results as avatar-and-nickname items and routes a tap by fromPage. When
 * fromPage is "SearchShopAllFragment", the item id is compared with the loginid saved in the
 * "UserInfo" SPUtils store, opening MyShopActivity for the signed-in user or OtherShopActivity for
 * anyone else; any other or empty fromPage opens OtherDongTaiActivity. setShowBorder adds a
 * colored border to avatars bound after it is set.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.MyShopActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Bean.SearchAllBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;

import java.util.List;

public class UsersSearchAdapter extends RecyclerView.Adapter {
        private Context context;
        /**
         * Read on each bind; defaults to false, so avatars get no border unless
         * setShowBorder(true) is called.
         */
        private boolean showBorder;
        private List<SearchAllBean.UsersBean> users;
        private final String fromPage;

    public UsersSearchAdapter(Context context, List<SearchAllBean.UsersBean> users,String fromPage) {
        this.context = context;
        this.users = users;
        this.fromPage = fromPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.users_search_hrzitem_layout, parent, false);
        UsersViewHolder usersViewHolder = new UsersViewHolder(itemView);
        return usersViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UsersViewHolder usersView = (UsersViewHolder) holder;
        // The border is only applied when true; the false case leaves the view's existing border
        // as it is.
        if(showBorder){
            usersView.avatarIv.setBorderColor(context.getResources().getColor(R.color.zise));
            usersView.avatarIv.setBorderWidth((int) context.getResources().getDimension(R.dimen.dp_2));
        }
        Glide.with(context).load(users.get(position).getAvatar()).into(usersView.avatarIv);
        // An empty head tag clears the logo with resource 0 so a recycled row does not keep the
        // previous user's tag image.
        if(StringUtils.isEmpty(users.get(position).getHead_tag())){
            usersView.logoIv.setImageResource(0);
        }else{
            Glide.with(context).load(users.get(position).getHead_tag()).into(usersView.logoIv);
        }

        usersView.nickNameTv.setText(users.get(position).getNick_name());
        usersView.selectDressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( !StringUtils.isEmpty(fromPage) && fromPage.equals("SearchShopAllFragment")){
                    String userId = SPUtils.getInstance("UserInfo").getString("loginid");
                    // Compared as strings with the item id; a match means the tapped user is the
                    // one signed in, so their own shop opens.
                    if(userId.equals(users.get(position).getId())){
                        Intent intent=new Intent(context, MyShopActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else{
                        Intent intent=new Intent(context, OtherShopActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The shop page takes the id as a String under "UserId", while
                        // OtherDongTaiActivity below takes it as an int under "userId".
                        intent.putExtra("UserId",users.get(position).getId());
                        context.startActivity(intent);
                    }
                }else{//默认是其他用户个人动态页面
                    Intent intent=new Intent(context, OtherDongTaiActivity.class);
                    // The id must be an integer or parseInt throws; this branch sets no NEW_TASK
                    // flag, so context needs to be an Activity.
                    intent.putExtra("userId",Integer.parseInt(users.get(position).getId()));
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Takes effect on the next bind; rows already on screen change only after they are rebound.
     */
    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    class UsersViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarIv;
        private TextView nickNameTv;
        private LinearLayout selectDressLayout;
        private ImageView logoIv;

        public UsersViewHolder(View itemView) {
            super(itemView);
            avatarIv = (CircleImageView) itemView.findViewById(R.id.avar_iv);
            nickNameTv = (TextView) itemView.findViewById(R.id.nick_name_tv);
            selectDressLayout = itemView.findViewById(R.id.select_dress_hrzitem);
            logoIv = itemView.findViewById(R.id.logo_iv);
        }
    }
}
