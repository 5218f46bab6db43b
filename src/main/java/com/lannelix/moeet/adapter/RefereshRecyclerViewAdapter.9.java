package com.lannelix.moeet.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.ADinfoActivity;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.HThomeActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ATClickableSpan;
import com.lannelix.moeet.Weight.HuatiTextView;
import com.lannelix.moeet.Weight.HuatiTextView2;
import com.zhouwei.mzbanner.MZBannerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed adapter for posts. Every bind method reads its row from dongtaiList by adapter position, so
 * that list must stay in step with what the RecyclerView was last told. Holders are reused, so
 * each branch below sets both the shown and the hidden state of its views.
 */
public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ClipboardCallback {

    public Context context;

    private ArrayList<TuiJianHsBean> recommendList;

    public List<Dongtai> dongtaiList;

    private List<DynamicsBean.TopicBean> topicList;

    public String currentUserId;
    private int currentTopicId;
    private String keyword;

    private DynamicsBean.VoteBean vote;

    private List<HomeBannerBean> bannerList;

    private UserInfoBean userInfo;

    // 1: show the partition name instead of the post time
    private int partitionType;

    /**
     * The banner is only filled when bannerList has entries. dataList is rebuilt on every bind and
     * kept in a field, together with bannerView, so updateBannerLoop can use it later.
     */
    private void bindBannerHolder(BannerHolder holder){
        bannerView = holder.bannerView;
        holder.bannerView.setIndicatorVisible(true);

        if(bannerList!=null&&bannerList.size()>0){

            dataList = new ArrayList<>();
            dataList.clear();
            for(int i=0;i<bannerList.size();i++){
                dataList.add(bannerList.get(i).getImage());
            }

            holder.bannerView.a(dataList,new com.zhouwei.mzbanner.a.a_2() {
                @Override
                public com.zhouwei.mzbanner.a.b_2 b() {
                    return new BannerImageHolder(dataList);
                }
            });

            // Looping is only turned on with two or more images. A single image would otherwise
            // scroll into a copy of itself.
            if(dataList!=null&&dataList.size()>1){
                holder.bannerView.setCanLoop(true);
                holder.bannerView.a();
            }else{
                holder.bannerView.setCanLoop(false);
            }

        }
    }

    /**
     * Reapplies the loop rule to the last bound banner. Before any banner bind, bannerView is null
     * and the call does nothing.
     */
    public void updateBannerLoop(){
        if(bannerView!=null){
            if(dataList!=null&&dataList.size()>1){
                bannerView.setCanLoop(true);
                bannerView.a();
            }else{
                bannerView.setCanLoop(false);
            }
        }
    }

    private MZBannerView bannerView;

    private ArrayList dataList;

    public CommentClickListener adapterListener;

    public  PostActionCallback itemClickListener;

    private ItemToggleListener topActionListener;

    private ItemTextListener extraListener;

    private ItemClickListener2 bannerListener;

    public String pageType;

    private void bindDongtaiHolder(final MyHolder_zf_no holder, final int position){

        holder.content.setText(
                ATClickableSpan.getWeiBoContent(context,dongtaiList.get(position).getContent(),holder.content,this)
        );

        // getLineCount() is only meaningful after the TextView has been laid out, so the check is
        // posted to run after layout. The expand label shows only when the count is exactly 7; any
        // other count, including more than 7, hides it.
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                if(holder.content.getLineCount()==7){
                    holder.expandText.setVisibility(View.VISIBLE);
                }else{
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        });

        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // user_id must be a numeric string. Integer.parseInt throws NumberFormatException on null,
        // empty or non-numeric ids. This applies to the avatar clicks below too.
        showNameplate(dongtaiList.get(position).getNameplate(),Integer.parseInt(dongtaiList.get(position).getUser_id()),holder.cardNumber,holder.cardLayout);

        if(com.blankj.utilcode.util.o.a(dongtaiList.get(position).getAlias())){
            holder.nickName.setText(dongtaiList.get(position).getNick_name());
        }else {

            holder.nickName.setText(dongtaiList.get(position).getAlias());
        }
        // With partitionType 1, the time view shows the partition source for values "1" to "3",
        // and is cleared when the partition is empty. For any other non-empty value, the text is
        // not set here, so the view keeps whatever it showed before.
        if (partitionType != 1) {
            holder.time.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getPartition())) {
                if (dongtaiList.get(position).getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");
                } else if (dongtaiList.get(position).getPartition().equals("2")) {
                    holder.time.setText("来自活动分区");
                } else if (dongtaiList.get(position).getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            } else {
                holder.time.setText("");
            }
        }

        // Returning true consumes the long press, so the click that opens the detail page is not
        // fired as well. The "1" tag marks the view as long-pressed.
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongtaiList.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });

        if(dongtaiList.get(position).getTopic_tag()!=null&&dongtaiList.get(position).getTopic_tag().size()>0){
            holder.topicsLayout.setVisibility(View.VISIBLE);
            holder.topicsLayout.removeAllViews();
            for(int j=0;j<dongtaiList.get(position).getTopic_tag().size();j++){
                // Topic ids must also parse as integers. The view list is cleared first because a
                // reused holder still carries the previous row's tags.
                HuatiTextView huatiTextView = createTopicTag(((Dongtai.TopicBean) dongtaiList.get(position).getTopic_tag().get(j)).getName(),
                        Integer.parseInt(((Dongtai.TopicBean) dongtaiList.get(position).getTopic_tag().get(j)).getId()),((Dongtai.TopicBean) dongtaiList.get(position).getTopic_tag().get(j)).getImage(),((Dongtai.TopicBean) dongtaiList.get(position).getTopic_tag().get(j)).getDesc());
                holder.topicsLayout.addView(huatiTextView);
            }
        }else{
            holder.topicsLayout.setVisibility(View.GONE);
            holder.topicsLayout.removeAllViews();
        }


        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dongtaiXiangqing = new Intent(context,DongTaiXiangQingActivity.class);
                dongtaiXiangqing.putExtra("id",dongtaiList.get(position).getId());
                com.blankj.utilcode.util.a_2.a(dongtaiXiangqing);
            }
        });

        // On these three pages the follow label is always hidden. Elsewhere, the user's own posts
        // use INVISIBLE, so the label keeps its space while staying unseen.
        if(pageType.equals("MyFragment")||pageType.equals("OtherDongTaiActivity")||pageType.equals("AttentionFragment")){
            holder.followText.setVisibility(View.GONE);
        }else{
            if(currentUserId!=null&&currentUserId.equals(dongtaiList.get(position).getUser_id())){
                holder.followText.setVisibility(View.INVISIBLE);
            }else{
                // is_follow 1 means already followed. That label is set to the followed text but
                // still hidden, so only the "follow" prompt is ever visible.
                if(dongtaiList.get(position).getIs_follow() == 1){
                    holder.followText.setText("已关注");
                    holder.followText.setVisibility(View.GONE);
                }else{
                    holder.followText.setText("关注");
                    holder.followText.setVisibility(View.VISIBLE);
                }
            }
        }

        // This block runs after the follow logic above and decides the final state for MyFragment.
        // It hides the follow label again and sets the pin and more controls.
        if (pageType.equals("MyFragment")) {
            holder.followText.setVisibility(View.GONE);
            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                // The third argument is true only for a pinned post (is_top "1"). The last
                // argument tells the listener whether the post author is a VIP.
                holder.moreIcon.setOnClickListener(view -> {
                    if (topActionListener != null) {
                        topActionListener.onItemToggle(view, position, true, dongtaiList.get(position).getIs_vip() == 1);
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                // A non-pinned post of type "2" gets the pin row with the image and self label,
                // without the second more icon. Other posts get only the second more icon.
                if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(view -> {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(view, position, false, dongtaiList.get(position).getIs_vip() == 1);
                        }
                    });
                } else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }
                // Attached for every non-pinned post, whether or not moreIcon2 is visible.
                holder.moreIcon2.setOnClickListener(view -> {
                    if (topActionListener != null) {
                        topActionListener.onItemToggle(view, position, false, dongtaiList.get(position).getIs_vip() == 1);
                    }
                });
            }
        }else{
            if(pageType.equals("OtherDongTaiActivity")){
                if(dongtaiList.get(position).getIs_top()!=null&&dongtaiList.get(position).getIs_top().equals("1")){
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                }else{
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // An ad row hides the follow label even if the follow logic above made it visible.
            // Clicks on the ad area go to onPositionI. itemClickListener must be set by then,
            // because this call is not null-checked.
            if(dongtaiList.get(position).getIs_ad()==1){
                holder.followText.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
            }else{
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }
        }

        Glide.with(context).load(dongtaiList.get(position).getAvatar()).into(holder.avatar);

        if(dongtaiList.get(position).getIs_official()==1){
            holder.logoIcon.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else{
            holder.logoIcon.setImageResource(0);
        }

        // VIP rows use the member color and show all three VIP views. Non-VIP rows keep the
        // frame's space as INVISIBLE but remove the other two.
        if(dongtaiList.get(position).getIs_vip() == 1){
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        }else{
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
            holder.vipView.setVisibility(View.GONE);
        }

        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent huiyuan = new Intent(context, HuiYuanActivity.class);
                context.startActivity(huiyuan);
            }
        });

        // This runs after the official-badge branch and overwrites logoIcon. When head_tag is
        // present it wins; otherwise the icon is cleared, so the official image set above does not
        // remain.
        if(!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getHead_tag())){
            Glide.with(context).load(dongtaiList.get(position).getHead_tag()).into(holder.logoIcon);
        }else{
            holder.logoIcon.setImageResource(0);
        }

        if(!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getHead_ornament())){
            Glide.with(context).load(dongtaiList.get(position).getHead_ornament()).into(holder.frameIcon);
        }else{
            holder.frameIcon.setImageResource(0);
        }

        if(!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getPosition())){
            holder.locationText.setText(dongtaiList.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        }else{
            // Text and visibility are reset for rows without a location, so a reused holder does
            // not keep an old place.
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }

        // Any non-zero is_liked counts as liked.
        if(dongtaiList.get(position).getIs_liked() != 0){
            holder.likeIcon.setImageResource( R.mipmap.dongtai_ic_zan_h);
        }else{
            holder.likeIcon.setImageResource( R.mipmap.dongtai_ic_zan_n);
        }

        // A comment count of "0" is shown as blank, the same as an empty value.
        if(!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getComment())&&!dongtaiList.get(position).getComment().equals("0")){
            holder.messageText.setText(dongtaiList.get(position).getComment());
        } else {
            holder.messageText.setText("");
        }

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onImageAction((ImageView)view.findViewById(R.id.dianzan_iv),position,dongtaiList.get(position).getId(),dongtaiList.get(position).getIs_liked(),position,holder.likeText);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onPositionD(Integer.parseInt(dongtaiList.get(position).getUser_id()));
                }
            }
        });

        holder.likeText.setText(dongtaiList.get(position).getLiked());

        holder.followText.setOnClickListener(createItemClickListener(position));

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing does nothing when the post has no share link. The image check uses the
                // compressed list, but the shared image is the first original. Both lists must be
                // non-empty together.
                if (com.blankj.utilcode.util.o.a(dongtaiList.get(position).getShard_link())) {
                    return;
                }
                if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), (String) dongtaiList.get(position).getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), "", false, null);
                }

            }
        });

        holder.repostIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A repost whose original is gone (is_repeat 1 with no repeat_info) ignores the
                // tap. A current user id of "0" is treated as not logged in and goes to login.
                if (dongtaiList.get(position).getIs_repeat() == 1&& dongtaiList.get(position).getRepeat_info()==null){
                }else {
                    if ("0".equals(currentUserId)) {
                        Intent Login = new Intent(context, LoginActivity.class);
                        context.startActivity(Login);
                    } else {
                        // A stored is_bindPhone of 0 sends the user to verification before
                        // reposting is allowed.
                        if (com.blankj.utilcode.util.l.a("UserInfo").c("is_bindPhone") == 0) {
                            Intent shiMingRenZheng = new Intent(context, NewShiMingRenzhengActivity.class);
                            context.startActivity(shiMingRenZheng);
                        } else {
                            Intent intent = new Intent(context, FaDongTaiActivity.class);
                            intent.putExtra("dongtaibean", dongtaiList.get(position));
                            com.blankj.utilcode.util.a_2.a(intent);
                        }
                    }
                }

            }
        });

    }

    private void bindNoticeHolder(final MyHolder_notice holder, final int position){
        final Dongtai dongtai = dongtaiList.get(position);

        holder.content.setText(dongtai.getContent());

        holder.noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ADinfoActivity.class);
                // Opening the notice needs at least one original image. An empty or null image
                // list fails here.
                intent.putExtra("image", (String) dongtai.getImages().getOriginal().get(0));
                com.blankj.utilcode.util.a_2.a(intent);

            }
        });
    }

    private void bindTodayHolder(final TodayHolder holder, final int position) {

        final Dongtai dongtai = dongtaiList.get(position);
        holder.contentText.setText(dongtai.getContent());
        holder.titleText.setText("#" + dongtai.getTitle() + "#");

        if (dongtai.getComment_list() != null && dongtai.getComment_list().size() > 0) {
            holder.commentAllLayout.setVisibility(View.VISIBLE);
            // Comments are shown in reverse list order, so slot 1 gets the last element used. With
            // 2 comments, slot 1 shows index 1 and slot 2 shows index 0. With 5 comments, only
            // indices 0 to 2 are used: slot 1 shows 2, slot 2 shows 1, slot 3 shows 0.
            if (dongtai.getComment_list().size() == 1) {
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.GONE);
                holder.commentLayout3.setVisibility(View.GONE);
                Glide.with(context).load(((Dongtai.commentListBean) dongtai.getComment_list().get(0)).getAvatar()).into(holder.avatar1View);
                holder.nickName1Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(0)).getNick_name() + " :");
                holder.content1Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(0)).getContent());
            } else if (dongtai.getComment_list().size() == 2) {
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.VISIBLE);
                holder.commentLayout3.setVisibility(View.GONE);
                Glide.with(context).load(((Dongtai.commentListBean) dongtai.getComment_list().get(1)).getAvatar()).into(holder.avatar1View);
                holder.nickName1Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(1)).getNick_name() + " :");
                holder.content1Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(1)).getContent());
                Glide.with(context).load(((Dongtai.commentListBean) dongtai.getComment_list().get(0)).getAvatar()).into(holder.avatar2View);
                holder.nickName2Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(0)).getNick_name() + " :");
                holder.content2Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(0)).getContent());
            } else if (dongtai.getComment_list().size() >= 3) {
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.VISIBLE);
                holder.commentLayout3.setVisibility(View.VISIBLE);
                Glide.with(context).load(((Dongtai.commentListBean) dongtai.getComment_list().get(2)).getAvatar()).into(holder.avatar1View);
                holder.nickName1Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(2)).getNick_name() + " :");
                holder.content1Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(2)).getContent());
                Glide.with(context).load(((Dongtai.commentListBean) dongtai.getComment_list().get(1)).getAvatar()).into(holder.avatar2View);
                holder.nickName2Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(1)).getNick_name() + " :");
                holder.content2Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(1)).getContent());
                Glide.with(context).load(((Dongtai.commentListBean) dongtai.getComment_list().get(0)).getAvatar()).into(holder.avatar3View);
                holder.nickName3Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(0)).getNick_name() + " :");
                holder.content3Text.setText(((Dongtai.commentListBean) dongtai.getComment_list().get(0)).getContent());
            }
        } else {
            holder.commentAllLayout.setVisibility(View.GONE);
        }

        holder.sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user id of "0" means logged out and sends the user to login. Empty input is
                // ignored. The field is cleared only after the text is handed to onPairAction,
                // which is not null-checked.
                if ("0".equals(currentUserId)) {
                    Intent Login = new Intent(context, LoginActivity.class);
                    context.startActivity(Login);
                }else{
                    if (holder.editText.getText().toString().length() > 0) {
                        itemClickListener.onPairAction(dongtai.getId(), holder.editText.getText().toString());
                        holder.editText.setText("");
                    }
                }
            }
        });

    }

    private void bindGuanshuiHolder(final MyHolder_guanshui holder, final int position) {
        final Dongtai dongtai = dongtaiList.get(position);
        holder.content.setText(dongtai.getContent());
        // Only the first compressed image is shown. The image view is hidden when the list is null
        // or empty.
        if (dongtai.getImages() != null && dongtai.getImages().getCompress() != null && dongtai.getImages().getCompress().size() > 0) {
            holder.dongtaiImage.setVisibility(View.VISIBLE);
            Glide.with(context).load((String) dongtai.getImages().getCompress().get(0)).into(holder.dongtaiImage);
        } else {
            holder.dongtaiImage.setVisibility(View.GONE);
        }

        Glide.with(context).load(dongtai.getAvatar()).into(holder.avatar);

        if (com.blankj.utilcode.util.o.a(dongtai.getAlias())) {
            holder.nickName.setText(dongtai.getNick_name());
        } else {
            holder.nickName.setText(dongtai.getAlias());
        }

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onImageAction((ImageView) view.findViewById(R.id.dianzan_iv), position, dongtai.getId(), dongtai.getIs_liked(), position, holder.likeText);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtai.getUser_id()));
                }
            }
        });

        holder.likeText.setText(dongtai.getLiked());

        // Blank and "0" comment counts both show as empty text, as in the main post row.
        if (com.blankj.utilcode.util.o.a(dongtai.getComment()) || dongtai.getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(dongtai.getComment());
        }

    }

    private HuatiTextView createTopicTag(final String cahtTagName, final int chatTagId, String cahtImage,String cahtDesc) {
        HuatiTextView textView = new HuatiTextView(context);
        textView.setStyle(2);
        textView.setContent(cahtTagName);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a tag for the topic already being viewed does nothing. A currentTopicId
                // of 0 means no topic page is open, so every tag opens.
                if (currentTopicId == 0 || currentTopicId != chatTagId) {
                    Intent intent = new Intent(context, HThomeActivity.class).putExtra("id", chatTagId).putExtra("name", cahtTagName).putExtra("image", cahtImage).putExtra("desc", cahtDesc);
                    com.blankj.utilcode.util.a_2.a(intent);
                }
            }
        });
        return textView;
    }

    private HuatiTextView2 createTopicTagWithNum(final String chatTagName, final int chatTagId, String topicTagNum,
                                                 final String image, final String image_small, final String desc) {

        HuatiTextView2 textView = new HuatiTextView2(context);
        textView.setContent(chatTagName);
        textView.setNum(topicTagNum);
        textView.setImage_small(image_small);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as createTopicTag. This variant also shows a count and a small image.
                if (currentTopicId == 0 || currentTopicId != chatTagId) {
                   Intent intent = new Intent(context, HThomeActivity.class).putExtra("id", chatTagId).putExtra("name", chatTagName).putExtra("image", image).putExtra("desc", desc);
                    com.blankj.utilcode.util.a_2.a(intent);
                }
            }
        });

        return textView;
    }

    // 复制文本到剪贴板的方法
    public void copyToClipboard(String copyString) {
        // 获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建剪贴数据，其中text是要复制的文本
        ClipData clip = ClipData.newPlainText("Label", copyString);
        // 将剪贴数据放到剪贴板
        clipboard.setPrimaryClip(clip);
        com.blankj.utilcode.util.q.b("复制成功");
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the bind methods are never called without data.
        if(dongtaiList != null && dongtaiList.size() > 0){
            return dongtaiList.size();
        }else{
            return 0;
        }
    }

}
