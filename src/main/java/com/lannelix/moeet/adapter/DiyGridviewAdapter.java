/*
 * Grid adapter that renders each DressUpBean as a shop card: thumbnail, seller avatar and name,
 * type and category badges, a price in diamonds or points, a sales count and a purchased or
 * sold-out label. onCreateViewHolder always builds one ItemHolder layout, and onBindViewHolder
 * hands it to bindHolder, which sets every view from the bean at that position. Each bind attaches
 * two click handlers: the seller area opens either the current user's shop or another user's shop,
 * and the thumbnail forwards the position to the OnItemClickListener. The list is kept as the same
 * object the caller passed, so changes to it show up on the next bind.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.MyShopActivity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.data.AndroidImageAssets2;

import java.util.List;

public class DiyGridviewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private final Context context;
    private final List<DressUpBean> dressList;
    private OnItemClickListener listener;
    /**
     * Id compared against each item's user_id to decide which shop screen a seller tap opens; it
     * must be non-null because the click handler calls equals on it.
     */
    private final String userId;

    public DiyGridviewAdapter(List<DressUpBean> list, Context context, String userId, OnItemClickListener listener) {
        dressList = list;
        this.context = context;
        this.listener = listener;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return dressList.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever items shift.
        return i;
    }


    /**
     * The second parameter receives the view type, not a position, and is ignored; every cell uses
     * item_newbody.
     */
    public ItemHolder createHolder(ViewGroup parent, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_newbody, parent, false);




        return new ItemHolder(view);
    }

    @Override
    public void onClick(View view) {

    }

    public void bindHolder(ItemHolder holder, final int position) {
        // Type badge: "1" shows the limited badge only when is_open_limit is 1 and clears the
        // image otherwise, "2" shows the tongren badge, and any other non-null type shows the qita
        // badge.
        if (dressList.get(position).getType() != null) {
            if (dressList.get(position).getType().equals("1")) {
                if (dressList.get(position).getIs_open_limit() == 1) {
                    Glide.with(context).load(R.mipmap.diysd_biaoqian_xianliang).into(holder.typeView);
                } else {
                    holder.typeView.setImageResource(0);
                }
            } else  if (dressList.get(position).getType().equals("2")){
                Glide.with(context).load(R.mipmap.diysd_biaoqian_tongren).into(holder.typeView);
            }else {
                Glide.with(context).load(R.mipmap.diysd_biaoqian_qita).into(holder.typeView);
            }
        }
        // INVISIBLE rather than GONE keeps the official badge's space, so the card layout does not
        // shift between items.
        if (dressList.get(position).getIs_official() == 1) {
            holder.officialView.setVisibility(View.VISIBLE);
        } else {
            holder.officialView.setVisibility(View.INVISIBLE);
        }


        if (!StringUtils.isEmpty(dressList.get(position).getCategory_id())) {
            // Integer.parseInt throws NumberFormatException for a non-numeric id, and only ids
            // above zero load a category image.
            int categoryId = Integer.parseInt(dressList.get(position).getCategory_id());
            if (categoryId > 0) {
                // CatgraryUtils.getIndex maps the category id to an index into
                // AndroidImageAssets2.getFenlei(). That entry is cast to a String name, which
                // NameToId converts to a drawable id.
                Glide.with(context).load(NameToId.toDrawableId((String) AndroidImageAssets2.getFenlei().get(CatgraryUtils.getIndex(categoryId)))).into(holder.categoryView);
            }
        }

        Glide.with(context).load(dressList.get(position).getAvatar()).into(holder.avatarView);
        Glide.with(context).load(dressList.get(position).getThumb()).into(holder.selectView);

        // A non-empty alias replaces the nick name. Both name views get the same text because only
        // one of them is shown, depending on the sales count below.
        if (StringUtils.isEmpty(dressList.get(position).getAlias())) {
            holder.nickNameView.setText(dressList.get(position).getNick_name());
            holder.nickNameView2.setText(dressList.get(position).getNick_name());
        } else {
            holder.nickNameView.setText(dressList.get(position).getAlias());
            holder.nickNameView2.setText(dressList.get(position).getAlias());
        }
        // Diamond pricing wins when diamonds is non-empty and not "0"; for example, diamonds "0"
        // with price "50" shows 50 beside the points icon.
        if (!StringUtils.isEmpty(dressList.get(position).getDiamonds()) && !dressList.get(position).getDiamonds().equals("0")) {
            holder.jifenView.setText(dressList.get(position).getDiamonds());
            holder.jifenIcon.setImageResource(R.mipmap.diysd_remen_zuanshi);
        } else {
            holder.jifenView.setText(dressList.get(position).getPrice());
            holder.jifenIcon.setImageResource(R.mipmap.diysd_remen_jifen);
        }
        // The text is set even when purchase is empty, giving "销量:" followed by an empty string or
        // "null"; the check below then hides it.
        holder.contentView.setText("销量:" + dressList.get(position).getPurchase());

        // With no sales count, the sales line and the first name view are hidden and nickNameView2
        // takes their place; otherwise the first name view shows alongside the sales line.
        if (StringUtils.isEmpty(dressList.get(position).getPurchase()) ) {
            holder.contentView.setVisibility(View.INVISIBLE);
            holder.nickNameView.setVisibility(View.INVISIBLE);
            holder.nickNameView2.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.nickNameView.setVisibility(View.VISIBLE);
            holder.nickNameView2.setVisibility(View.INVISIBLE);
        }

        // Runs at tap time with the position captured at bind time; the empty-list check skips the
        // handler once the list has been cleared.
        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dressList.size() == 0) {
                    return;
                }
                if (userId.equals(dressList.get(position).getUser_id())) {
                    Intent intent  = new Intent(context, MyShopActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent  = new Intent(context, OtherShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // OtherShopActivity receives the seller's id under the "UserId" extra.
                    intent.putExtra("UserId",dressList.get(position).getUser_id());
                    context.startActivity(intent);
                }

            }
        });

        // Purchased takes precedence over sold out: an item already bought shows "已购买" even if its
        // limited stock is zero. Sold out needs both is_open_limit 1 and number 0. In both cases
        // the price row is removed with GONE.
        if (dressList.get(position).getIs_purchase() == 1) {
            holder.purchasedView.setText("已购买");
            holder.purchasedView.setVisibility(View.VISIBLE);
            holder.jifenLayout.setVisibility(View.GONE);
        } else if (dressList.get(position).getIs_open_limit() == 1 && dressList.get(position).getNumber() == 0) {
            holder.purchasedView.setText("已售罄");
            holder.purchasedView.setVisibility(View.VISIBLE);
            holder.jifenLayout.setVisibility(View.GONE);
        } else {
            holder.purchasedView.setVisibility(View.GONE);
            holder.jifenLayout.setVisibility(View.VISIBLE);
        }

        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dressList.size() == 0) {
                    return;
                }
                // Forwards the bound position to the listener passed to the constructor; a null
                // listener there would throw here.
                listener.onItemClick(position);
            }
        });
    }
    class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private ImageView typeView;
        private ImageView categoryView;
        private TextView purchasedView;
        private TextView nickNameView;
        private TextView nickNameView2;
        private TextView contentView;
        private ImageView logoView;
        private ImageView selectView;
        private TextView jifenView;
        private RelativeLayout userLayout;
        private LinearLayout jifenLayout;
        private ImageView jifenIcon;
        private ImageView officialView;
        public ItemHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar_iv);
            typeView = itemView.findViewById(R.id.type_iv);
            categoryView = itemView.findViewById(R.id.category_iv);
            purchasedView = itemView.findViewById(R.id.yigoumai_tv);
            nickNameView = itemView.findViewById(R.id.nick_name_tv);
            nickNameView2 = itemView.findViewById(R.id.nick_name_tv2);
            contentView = itemView.findViewById(R.id.content_tv);
            logoView = itemView.findViewById(R.id.logo_iv);
            selectView =  itemView.findViewById(R.id.select_dress_hrzitem);
            jifenView = itemView.findViewById(R.id.jifen_tv);
            userLayout = itemView.findViewById(R.id.user_rl);
            jifenLayout = itemView.findViewById(R.id.jifen_ll);
            jifenIcon = itemView.findViewById(R.id.image_jf);
            officialView = itemView.findViewById(R.id.guanfang_iv);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemHolder instances.
        bindHolder((ItemHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }


    /**
     * Callback for thumbnail taps, receiving the adapter position the cell was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
