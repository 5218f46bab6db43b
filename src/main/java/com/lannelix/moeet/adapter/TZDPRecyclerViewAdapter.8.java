package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.TZDPFaDongTaiActivity;
import com.lannelix.moeet.Bean.DynamicsItemFauther;
import com.lannelix.moeet.Bean.DynamicsListBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ATClickableSpan;
import com.lannelix.moeet.Utils.ClickSpeedUtils;
import com.lannelix.moeet.Weight.HuatiTextView;
import java.util.ArrayList;
import java.util.List;

public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback{
    public List<DynamicsItemFauther> items;
    private List<DynamicsListBean.TopicBean> topics;
    private ArrayList<TuiJianHsBean> recommendList;
    private DynamicsListBean.VoteBean vote;


    // 1 shows the post's partition instead of its creation time
    private int sourceType;
    public Context context;
    public PostActionCallback itemListener;
    public String currentUserId;
    public TAOZHUANGDetailBean suitDetail;
    public String pageName;
    public TaozhuangCommentClickListener dynamicListener;
    public DanpinCommentClickListener headerListener;
    private ItemToggleListener actionListener;
    private ItemTextListener dataTools;

    private ItemClickListener2 contentListener;
    private View emptyView = null;

    private void bindVoteHolder(TouPiaoHolder holder, int position) {
        if(vote != null){
            // True when any option carries is_selected == 1. It switches every option between its
            // select button and the "already voted" marker, so one selection locks the whole vote.
            boolean isSelect = false;
            if(vote.getOption().size()>0){
                for (int i = 0; i < vote.getOption().size(); i++) {
                    if(vote.getOption().get(i).getIs_selected() == 1){
                        isSelect = true;
                    }
                }

            }
            // All three vote layouts start hidden, so a recycled holder never shows a layout left
            // over from an earlier vote. Type 3, and type 1 with fewer than two options, leave all
            // of them hidden.
            holder.toupiao1Layout.setVisibility(View.GONE);
            holder.toupiao2Layout.setVisibility(View.GONE);
            holder.toupiao3Layout.setVisibility(View.GONE);
            holder.titleText.setText(vote.getTitle());
            holder.timeText.setText("投票时间："+vote.getStart_time()+"-"+vote.getEnd_time());
            if(vote.getType() == 1){
                holder.typeText.setText("单选投票");
                // Exactly two options use the head-to-head bar layout. More than two fall through
                // to the list layout used by type 2.
                if(vote.getOption().size() == 2){
                    holder.toupiao1Layout.setVisibility(View.VISIBLE);
                    holder.option1Text.setText(vote.getOption().get(0).getDesc());
                    holder.option2Text.setText(vote.getOption().get(1).getDesc());
                    holder.option1PrecText.setText(vote.getOption().get(0).getPercentage()+"%");
                    holder.option2PrecText.setText(vote.getOption().get(1).getPercentage()+"%");
                    holder.renshu1Text.setText(vote.getNumber()+"人参与");
                    holder.limit1Text.setText(vote.getLimit_user());
                    // The first option's percentage drives the bar, so the second option's share
                    // is the rest of it. Fractions are truncated by the int cast, so "66.7" gives
                    // 66.
                    holder.progressBar.setProgress((int)Float.parseFloat(vote.getOption().get(0).getPercentage()));
                    holder.progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            // place the VS icon at the first option's share of the bar
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.vsIcon.getLayoutParams();
                            // Runs after layout via post(), because getMeasuredWidth() is still 0
                            // during binding. Example: a 300px bar at "40" puts the icon 120px in.
                            // The percentage string must parse as a float, or a
                            // NumberFormatException is thrown here and on the setProgress line
                            // above.
                            linearParams.leftMargin = (int)(holder.progressBar.getMeasuredWidth()* Float.parseFloat(vote.getOption().get(0).getPercentage())/100);
                            holder.vsIcon.setLayoutParams(linearParams);
                        }
                    });

                    if(isSelect){
                        holder.option1SelectText.setVisibility(View.INVISIBLE);
                        holder.option2SelectText.setVisibility(View.INVISIBLE);
                        holder.isSelect1Text.setVisibility(View.VISIBLE);
                    }else{
                        holder.option1SelectText.setVisibility(View.VISIBLE);
                        holder.option2SelectText.setVisibility(View.VISIBLE);
                        holder.isSelect1Text.setVisibility(View.INVISIBLE);
                    }

                    holder.option1SelectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(dataTools!=null){
                                // The vote_id string must parse as an int, or the click throws.
                                dataTools.onTextChanged(Integer.parseInt(vote.getOption().get(0).getVote_id()),vote.getOption().get(0).getId());
                            }

                        }
                    });
                    holder.option2SelectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(dataTools!=null){
                                dataTools.onTextChanged(Integer.parseInt(vote.getOption().get(1).getVote_id()),vote.getOption().get(1).getId());
                            }

                        }
                    });

                }else if(vote.getOption().size()>2){

                    holder.toupiao2Layout.setVisibility(View.VISIBLE);
                    holder.renshu2Text.setText(vote.getNumber()+"人参与");
                    holder.limit2Text.setText(vote.getLimit_user());
                    if(isSelect){
                        holder.isSelect2Text.setVisibility(View.VISIBLE);
                    }else{
                        holder.isSelect2Text.setVisibility(View.INVISIBLE);
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holder.voteRecycler.setLayoutManager(linearLayoutManager);

                    // A new layout manager and adapter are built on every bind, so the nested list
                    // always shows the current options and isSelect state.
                    TouPiaoDynamicAdapter toupiaoDynamicAdapter = new TouPiaoDynamicAdapter(context,vote.getOption(),currentUserId,"",isSelect);
                    toupiaoDynamicAdapter.setTouPiaoClick(dataTools);
                    holder.voteRecycler.setAdapter(toupiaoDynamicAdapter);
                }
            }else if(vote.getType() == 2){

                holder.toupiao2Layout.setVisibility(View.VISIBLE);
                holder.renshu2Text.setText(vote.getNumber()+"人参与");
                holder.limit2Text.setText(vote.getLimit_user());
                if(isSelect){
                    holder.isSelect2Text.setVisibility(View.VISIBLE);
                }else{
                    holder.isSelect2Text.setVisibility(View.INVISIBLE);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.voteRecycler.setLayoutManager(linearLayoutManager);

                TouPiaoDynamicAdapter toupiaoDynamicAdapter = new TouPiaoDynamicAdapter(context,vote.getOption(),currentUserId,"",isSelect);
                toupiaoDynamicAdapter.setTouPiaoClick(dataTools);
                holder.voteRecycler.setAdapter(toupiaoDynamicAdapter);

            }else if(vote.getType() == 3){
            }



        }



    }

    /**
     * Binds a feed post. Every visibility and listener is set on both branches because holders are
     * recycled, and a branch left unset would keep the previous post's state.
     */
    private void bindZfNoHolder(MyHolder_zf_no holders, final int position) {

        final MyHolder_zf_no holder = (MyHolder_zf_no) holders;

        holder.content.setText(ATClickableSpan.getWeiBoContent(context,items.get(position).getContent(),holder.content,this));

        holder.content.post(new Runnable() {
            @Override
            public void run() {
                // Measured after layout. The expand link shows only when exactly 7 lines are laid
                // out, so this relies on the content view being capped at 7 lines.
                if(holder.content.getLineCount() == 7){
                    holder.expandText.setVisibility(View.VISIBLE);
                }else{
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        });
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The user id may arrive as a decimal string such as "12.0", so it goes through Double
        // before the int cast. The avatar click below parses it with Integer.parseInt instead,
        // which rejects that form.
        if(!com.blankj.utilcode.util.o.a(items.get(position).getUser_id())){
            bindMingPaiCount(items.get(position).getNameplate(),(int) Double.parseDouble(items.get(position).getUser_id()),holder.cardNumber,holder.cardLayout);
        }

        if(com.blankj.utilcode.util.o.a(items.get(position).getAlias())){
            holder.nickName.setText(items.get(position).getNick_name());
        }else{
            holder.nickName.setText(items.get(position).getAlias());
        }
        // The partition labels apply only when sourceType is 1. Partition values other than
        // "1"-"3" leave the time text unchanged, which can show a recycled holder's old text.
        if(sourceType != 1){
            holder.time.setText(items.get(position).getCreate_time());
        }else{
            if(!com.blankj.utilcode.util.o.a(items.get(position).getPartition())){
                if(items.get(position).getPartition().equals("1")){
                    holder.time.setText("来自Moeet分区");
                }else if(items.get(position).getPartition().equals("2")){
                    holder.time.setText("来自活动分区");
                }else if(items.get(position).getPartition().equals("3")){
                    holder.time.setText("来自灌水分区");
                }
            }else{
                holder.time.setText("");
            }
        }

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                copyToClipboard(items.get(position).getContent());
                // Tags the view after a long-press copy. Returning true consumes the event, so the
                // content click does not also open the detail page.
                holder.content.setTag("1");

                return true;
            }
        });




        if(items.get(position).getTopic_tag()!=null&&items.get(position).getTopic_tag().size()>0){
            holder.topicsLayout.setVisibility(View.VISIBLE);
            // Old tag views are cleared before adding, or a recycled holder would stack tags from
            // several posts. Each tag id must parse as an int.
            holder.topicsLayout.removeAllViews();
            for (int i = 0; i < items.get(position).getTopic_tag().size(); i++) {

                HuatiTextView hTextView= createTopicTag(items.get(position).getTopic_tag().get(i).getName(),
                        Integer.parseInt(items.get(position).getTopic_tag().get(i).getId()),items.get(position).getTopic_tag().get(i).getImage()
                        ,items.get(position).getTopic_tag().get(i).getDesc());
                holder.topicsLayout.addView(hTextView);

            }
        }else{
            holder.topicsLayout.setVisibility(View.GONE);
            holder.topicsLayout.removeAllViews();
        }


        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id",items.get(position).getId());
                com.blankj.utilcode.util.a_2.a(intent);
            }
        });

        // On these pages the follow button is always hidden. The MyFragment branch below hides it
        // again.
        if(pageName.equals("MyFragment")||pageName.equals("OtherDongTaiActivity")||pageName.equals("AttentionFragment")){
            holder.followText.setVisibility(View.GONE);
        }else{
            // Own posts keep the follow button's space (INVISIBLE) but do not show it. Posts
            // already followed hide it entirely (GONE).
            if(currentUserId != null&&currentUserId.equals(items.get(position).getUser_id())){
                holder.followText.setVisibility(View.INVISIBLE);
            }else{
                if(items.get(position).getIs_follow() == 1){
                    holder.followText.setText("已关注");
                    holder.followText.setVisibility(View.GONE);
                }else{
                    holder.followText.setText("关注");
                    holder.followText.setVisibility(View.VISIBLE);
                }
            }
        }
        if(pageName.equals("MyFragment")){
            holder.followText.setVisibility(View.GONE);
            // is_top "1" marks a pinned post. moreIcon reports pinned=true to actionListener, and
            // other posts report false.
            if(items.get(position).getIs_top()!=null&&items.get(position).getIs_top().equals("1")){
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener != null){
                            actionListener.onItemToggle(v, position,true,items.get(position).getIs_vip()==1);
                        }
                    }
                });
            }else{
                holder.pinnedText.setVisibility(View.GONE);
                // Type "2" posts on MyFragment get the pinned-style row but with selfText instead
                // of the pinned label.
                if(items.get(position).getType()!=null&&items.get(position).getType().equals("2")){
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(actionListener != null){
                                actionListener.onItemToggle(v, position,false,items.get(position).getIs_vip()==1);
                            }
                        }
                    });
                }else{
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }

                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actionListener != null){
                            actionListener.onItemToggle(v, position,false,items.get(position).getIs_vip()==1);
                        }
                    }
                });
            }

        }else{
            if(pageName.equals("OtherDongTaiActivity")){
                if(items.get(position).getIs_top()!=null&&items.get(position).getIs_top().equals("1")){
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                }else{
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // Ads hide like and comment controls and route taps to onPositionI. itemListener is
            // not null-checked on this path.
            if(items.get(position).getIs_ad()==1){
                holder.followText.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemListener.onPositionI(position);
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
        Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatar);

        // This official badge is overwritten by the head_tag step below, which loads head_tag or
        // clears the icon, so the official image never remains.
        if(items.get(position).getIs_official() == 1){
            holder.logoIcon.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else{
            holder.logoIcon.setImageResource(0);
        }
        if(items.get(position).getIs_vip() == 1){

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
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if(!com.blankj.utilcode.util.o.a(items.get(position).getHead_tag())){
            Glide.with(context).load(items.get(position).getHead_tag()).into(holder.logoIcon);
        }else{
            holder.logoIcon.setImageResource(0);
        }

        if(!com.blankj.utilcode.util.o.a(items.get(position).getHead_ornament())){
            Glide.with(context).load(items.get(position).getHead_ornament()).into(holder.frameIcon);
        }else{
            holder.frameIcon.setImageResource(0);
        }



        if(!com.blankj.utilcode.util.o.a(items.get(position).getPosition())){
            holder.locationText.setText(items.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        }else{
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }

        // Any non-zero is_liked counts as liked.
        if(items.get(position).getIs_liked() != 0){
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        }else{
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        // A comment count of "0" shows as blank rather than zero.
        if(!com.blankj.utilcode.util.o.a(items.get(position).getComment())&&!items.get(position).getComment().equals("0")){
            holder.messageText.setText(items.get(position).getComment());
        }else{
            holder.messageText.setText("");
        }

        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener!=null){

                    // Position is passed twice, along with the like TextView, so the listener can
                    // update the count in place.
                    itemListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv),position, items.get(position).getId(),
                            items.get(position).getIs_liked(),position,holder.likeText);
                }

            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener!=null&&!com.blankj.utilcode.util.o.a(items.get(position).getUser_id())){
                    itemListener.onPositionD(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        holder.likeText.setText(items.get(position).getLiked());

        holder.followText.setOnClickListener(createActionClickListener(position));
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing does nothing without a share link. When compressed images exist, the
                // first original image is used as the share picture, which assumes the original
                // list is at least as long.
                if(com.blankj.utilcode.util.o.a(items.get(position).getShard_link()))
                    return;
                else{
                    if(items.get(position).getImages() != null&&items.get(position).getImages().getCompress().size()>0){
                        MoeetHelper.getInstance().initShareSdkPlatFrom(context,items.get(position).getContent(),items.get(position).getShard_link(),items.get(position).getImages().getOriginal().get(0), false,null);
                    }else{
                        MoeetHelper.getInstance().initShareSdkPlatFrom(context,items.get(position).getContent(),items.get(position).getShard_link(),"", false,null);
                    }
                }
            }
        });

        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reposting is allowed unless the post is a repeat with no repeat_info. A
                // currentUserId of "0" means no login, so the login screen opens instead.
                if(items.get(position).getIs_repeat() != 1 || items.get(position).getRepeat_info() != null){
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else{

                        Intent intent = new Intent(context, TZDPFaDongTaiActivity.class);
                        intent.putExtra("DynamicsItemFauther", items.get(position));
                        com.blankj.utilcode.util.a_2.a(intent);
                    }
                }
            }
        });



    }


    /**
     * Item clicks go to onPositionB. Clicks within 1000 ms of the last one are dropped, to avoid
     * opening the same screen twice. No listener is set while itemListener is null.
     */
    private void bindItemClick(RecyclerView.ViewHolder holder, final int position) {
        if(itemListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ClickSpeedUtils.isFastDoubleClick(1000)){
                        return;
                    }
                    itemListener.onPositionB(position);
                }
            });
        }
    }



}
