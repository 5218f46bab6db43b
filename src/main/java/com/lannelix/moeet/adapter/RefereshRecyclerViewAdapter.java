package com.lannelix.moeet.adapter;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.HDhomeActivity;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.SearchAllBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.HuatiTextView2;
import com.zhouwei.mzbanner.MZBannerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type feed adapter. getItemViewType maps each row to a numeric type, onCreateViewHolder
 * maps that type to a holder class, and onBindViewHolder dispatches on the holder class. Those
 * three places must stay in step when a type is added or renumbered.
 */
public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {


    private ArrayList dataList;
    private ArrayList<TuiJianHsBean> recommendList;           //推荐列表数据
    public Context context;                    //上下文
    public String currentUserId;               //当前用户ID
    public PostActionCallback itemClickListener;         //item点击事件
    public CommentClickListener adapterListener;      //长按事件
    private ItemClickListener2 bannerListener;    //关注点击事件
    public List<Dongtai> dongtaiList;   //动态实体类
    private int currentTopicId;
    public DongTaiXQBean dongTaiDetail;    //动态详情实体类
    public String pageType;               //页面类型
    private MZBannerView bannerView;     //广告

    private int partitionType;
    private String keyword;
    private List<DynamicsBean.TopicBean> topicList;        //话题列表
    private UserInfoBean userInfo;     //用户信息
    private ItemToggleListener topActionListener;     //点击更多广播
    private ItemTextListener extraListener;
    public  SearchAllBean searchAll;
    public boolean hideImages; // 是否关闭图片
    private DynamicsBean.VoteBean vote;
    private List<HomeBannerBean> bannerList;
    //构造方法
    public RefereshRecyclerViewAdapter(Context mContext, List<Dongtai> dongtaiList, String currentUserId, String pageType) {

        //取出值
        this.context = mContext;
        this.dongtaiList = dongtaiList;
        this.currentUserId = currentUserId;
        this.pageType = pageType;
    }

    //构造方法
    public RefereshRecyclerViewAdapter(Context mContext, DongTaiXQBean dongTaiDetail, String currentUserId, String pageType){
        //取出值
        this.context = mContext;
        this.dongTaiDetail = dongTaiDetail;
        this.currentUserId = currentUserId;
        this.pageType = pageType;

    }
    //点击广播进行回调
    public void setOnItemClickListener(PostActionCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //长按广播进行回调
    public void setOnItemLongClickListener(CommentClickListener adapterListener) {this.adapterListener = adapterListener;}


    public void setOnItemGuanZhuClickListener(ItemClickListener2 bannerListener) {this.bannerListener = bannerListener;}


    //点击更多点击进行回调
    public void setOnItemMoreClickListener(ItemToggleListener topActionListener) {
        this.topActionListener = topActionListener;
    }
    //自己Item的种类
    @Override
    public int getItemViewType(int position) {

        //判断集合

        if (dongtaiList!=null&&dongtaiList.size()>0) {
            // The image preference is re-read on every type lookup, so toggling it changes which
            // layout a row maps to on the next layout pass. Rows already bound keep their old
            // holder until they are rebound.
            hideImages = com.blankj.utilcode.util.l.a("UserInfo").e("isPicture");
            // The special row types below are matched by exact string on getType(). A null type
            // falls through to the post branches, and so does any string not listed here.
            if(dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("banner")){                    //广告
                return 11;
            }

            else if(dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("HTbanner")){             //话题Banner
                return 13;
            }

            else if(dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("MyFragment")){         //我的动态界面的用户资料
                return 6;
            }

            else if(dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("OtherDongTaiActivity")){    //他人资料界面
                return 10;
            }
            else if(dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("huodongs")){               //活动标题
                return 15;
            }
            else  if(dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("notice")){              //消息提醒头部
                return 29;
            }

            else  if(dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("topicsList")){              //话题列表
                return 16;
            }
            else  if(dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("guanshui")){
                return 28;
            }
            else  if(dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("tuijianList")){              //推荐列表
                return 30;
            }


            else {


                // Reposts pick a layout from the image count of the reposted post, not the
                // repost's own images.
                if (dongtaiList.get(position).getIs_repeat()==1){                                 //表示是转发的动态
                    //没有图片,无图片转发
                    if (dongtaiList.get(position).getRepeat_info()==null){
                        // Null repost_info means the original is absent, so the repost is laid out
                        // with no image area.
                        return 23;
                    }else{
                        if (hideImages) {
                            // With images hidden, every repost with an original uses the
                            // single-image repost layout regardless of its image count.
                            return 17;
                        }
                        //原动态图片数没有图片，单图片，双高图
                        else if(dongtaiList.get(position).getRepeat_info().getImages()==null||dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size()<=1){                                              //动态单图
                            return 17;
                        }
                        else if (dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size()>2){            //动态多图
                            // Counts of three or more share one layout. For example, a count of 5
                            // gives type 19.
                            return 19;
                        }else if (dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size()==2){
                            return 18;
                        }
                    }

                }else{                                                                            //非转发动态
                    // The today-topic flag is tested before the "vote" type, so a row with both
                    // set renders as today-topic.
                    if (dongtaiList.get(position).getIs_today_topic()==1){                                                      //今日话题
                        return 12;
                    }else if (dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("vote")){
                        return 31;
                    }  else{
                        //单图片，双图片，多图片
                        if (hideImages) {
                            // Hidden images force every ordinary post into the single-image
                            // layout.
                            return 7;
                        }
                        else if(dongtaiList.get(position).getImages()==null||dongtaiList.get(position).getImages().getOriginal().size()<=1){                //动态单图
                            // As in the repost branch, getOriginal() is assumed non-null whenever
                            // getImages() is non-null.
                            return 7;
                        }else if (dongtaiList.get(position).getImages().getOriginal().size()==2){
                            return 8;
                        }else if(dongtaiList.get(position).getImages().getOriginal().size()>2){
                            return 9;
                        }
                    }

                }
            }
        }
        // Returned for an empty or null list and for any fall-through. It inflates the default
        // single-image layout in onCreateViewHolder.
        return 0;
    }
    //动态Item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //解析某个视图，返回ViewHolder
        if (viewType == 7){
            // Types 7 and 0 (the else branch below) both produce MyHolder, so they bind
            // identically.
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_single, parent, false);
            MyHolder semajorDownViewHolder = new MyHolder(view);
            return semajorDownViewHolder;
        }
        else if (viewType == 8){
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_double, parent, false);
            MyHolder2 semajorDownViewHolder = new MyHolder2(view);
            return semajorDownViewHolder;
        }
        else if (viewType == 9){
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_three, parent, false);
            MyHolder3 semajorDownViewHolder = new MyHolder3(view);
            return semajorDownViewHolder;
        }
        //用户信息
        else if (viewType == 6){
            View view = LayoutInflater.from(context).inflate(R.layout.my_header, parent, false);
            MyHolder6 myHolder = new MyHolder6(view);
            return myHolder;
        }
        else if (viewType == 10){

            View view = LayoutInflater.from(context).inflate(R.layout.other_header, parent, false);
            OtherHolder myHolder = new OtherHolder(view);
            return myHolder;
        }
        //banner
        else if (viewType == 11){
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_guanggao, parent, false);
            BannerHolder myHolder = new BannerHolder(view);
            return myHolder;
        }
        else if (viewType == 12){
            View view = LayoutInflater.from(context).inflate(R.layout.item_today_pic, parent, false);
            TodayHolder myHolder = new TodayHolder(view);
            return myHolder;
        }

        // 投票
        else if (viewType == 31){
            View view = LayoutInflater.from(context).inflate(R.layout.item_toupiao_pic, parent, false);
            TouPiaoHolder myHolder = new TouPiaoHolder(view);
            return myHolder;
        }

        //ht的banner
        else if (viewType == 13){
            View view = LayoutInflater.from(context).inflate(R.layout.item_ht_banner, parent, false);
            HTBannerHolder myHolder = new HTBannerHolder(view);
            return myHolder;
        }
        //活动
        else if (viewType == 15){
            View view = LayoutInflater.from(context).inflate(R.layout.item_huodongs, parent, false);
            HuoDongsHolder myHolder = new HuoDongsHolder(view);
            return myHolder;
        }
        //消息通知
        else if (viewType == 29){
            View view = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
            MyHolder_notice myHolder = new MyHolder_notice(view);
            return myHolder;
        }
        //话题列表
        else if (viewType == 16){
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_list, parent, false);
            TopicListHolder myHolder = new TopicListHolder(view);
            return myHolder;
        }
        //转发有图 单图
        else if (viewType == 17){
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_single, parent, false);
            MyHolder_zf myHolder = new MyHolder_zf(view);
            return myHolder;
        }
        //转发有图 双图
        else if (viewType == 18){
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_double, parent, false);
            MyHolder2_zf myHolder = new MyHolder2_zf(view);
            return myHolder;
        }
        //转发有图 三图
        else if (viewType == 19){
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_three, parent, false);
            MyHolder3_zf myHolder = new MyHolder3_zf(view);
            return myHolder;
        }
        //无图 转发
        else if (viewType == 23){
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_zhuanfa_no, parent, false);
            MyHolder_zf_no myHolder = new MyHolder_zf_no(view);
            return myHolder;
        }
        else if (viewType == 28){
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_guanshui, parent, false);
            MyHolder_guanshui myHolder = new MyHolder_guanshui(view);
            return myHolder;
        }
        //推荐列表
        else if (viewType == 30){
            View view = LayoutInflater.from(context).inflate(R.layout.item_tuijian_hs_list_h, parent, false);
            MyHolder_tuijian_hs_h myHolder = new MyHolder_tuijian_hs_h(view);
            return myHolder;
        }
        else {
            // Default for 0 and any unknown type. It reuses the single-image layout, so
            // unrecognised rows still bind through the MyHolder path.
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_single, parent, false);
            MyHolder semajorDownViewHolder = new MyHolder(view);
            return semajorDownViewHolder;
        }
    }

    /**
     * Removes every post by userId, but only when state is true and userId is non-empty. An empty
     * or null userId leaves the list untouched.
     */
    public void removeItemsByUser(boolean state, String userId) {
        // The lock is on the class object, so it is shared by all instances of this adapter. It
        // does not guard dongtaiList against changes made elsewhere.
        synchronized (RefereshRecyclerViewAdapter.class) {
            if (state) {
                if (!TextUtils.isEmpty(userId)) {
                    for (int userIx = 0; userIx < dongtaiList.size(); userIx++) {
                        if (userId.equals(dongtaiList.get(userIx).getUser_id())) {
                            dongtaiList.remove(userIx);
                            // Each removal is notified separately so RecyclerView can animate each
                            // one. Indexes are reported after the earlier removals, matching the
                            // shifted list.
                            notifyItemRemoved(userIx);
                            // 下一项已移到当前位置，需重新检查
                            userIx--;
                        }
                    }
                }
            }
        }
    }

    //把值绑定到自定Item上
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderParent, final int position) {

        // The order of the instanceof checks matters only if the holder classes share a hierarchy.
        // Each branch binds one holder kind.
        if(holderParent instanceof TodayHolder){
            bindItemClick(holderParent,position);
            bindTodayHolder((TodayHolder) holderParent,position);
        }else if (holderParent instanceof HTBannerHolder){
           bindHtBannerHolder((HTBannerHolder)holderParent,position);
        }else if (holderParent instanceof BannerHolder){
            bindBannerHolder((BannerHolder)holderParent);
        }else if (holderParent instanceof MyHolder){
                // Failures while binding these holders are swallowed, so a bad row shows partly
                // bound views instead of crashing the list.
                try {
                    bindItemClick(holderParent,position);
                    bindDynamicHolder((MyHolder)holderParent,position);
                }catch (Exception e){

                }
        }else if (holderParent instanceof MyHolder_guanshui){
            try {
                bindItemClick(holderParent,position);
                bindGuanshuiHolder((MyHolder_guanshui)holderParent,position);
            }catch (Exception e){

            }
        }else if(holderParent instanceof MyHolder_notice){  //消息提醒
            try {
                bindNoticeHolder((MyHolder_notice)holderParent,position);
            }catch (Exception e){

            }
        }else if (holderParent instanceof  MyHolder2){
            bindItemClick(holderParent,position);
            bindDongtaiHolder((MyHolder2) holderParent,position);
        }else if (holderParent instanceof  MyHolder3){
            bindItemClick(holderParent,position);
            bindDongtai((MyHolder3) holderParent,position);
        }else if (holderParent instanceof MyHolder6){

        }else if (holderParent instanceof OtherHolder){
              bindOtherHolder((OtherHolder)holderParent,position);
        }else if (holderParent instanceof HuoDongsHolder){
              bindHuoDongsHolder((HuoDongsHolder)holderParent,position);
        }else if (holderParent instanceof TopicListHolder){
            bindTopicListHolder((TopicListHolder)holderParent,position);
        }
        else if (holderParent instanceof  MyHolder_zf){
            bindItemClick(holderParent,position);
            bindRepostSingleHolder((MyHolder_zf) holderParent,position);
        }
        else if (holderParent instanceof  MyHolder2_zf){
            bindItemClick(holderParent,position);
            bindRepostDoubleHolder((MyHolder2_zf) holderParent,position);
        }
        else if (holderParent instanceof  MyHolder3_zf){
            bindItemClick(holderParent,position);
            bindDynamicsHolder((MyHolder3_zf) holderParent,position);
        }
        else if (holderParent instanceof  MyHolder_zf_no){
            bindItemClick(holderParent,position);
            bindRepostNoImageHolder((MyHolder_zf_no) holderParent,position);
        }
        else if (holderParent instanceof  MyHolder_tuijian_hs_h){
            bindHsListHolder((MyHolder_tuijian_hs_h) holderParent,position);
        }
        else if (holderParent instanceof  TouPiaoHolder){
            bindVoteHolder((TouPiaoHolder)holderParent,position);
        }


    }

    /**
     * Binds from the adapter-wide vote field, not from the row at position. Every vote row
     * therefore shows the same vote, and nothing is bound while vote is null.
     */
    private void bindVoteHolder(final TouPiaoHolder holder, final int position) {
        if(vote!=null){

            boolean isSelect = false;
            // isSelect becomes true if any option has is_selected == 1. The loop keeps scanning
            // after a match, but the result is the same.
            if(vote.getOption().size()>0){
                for(int t=0;t<vote.getOption().size();t++){
                    if(vote.getOption().get(t).getIs_selected()==1){
                        isSelect = true;
                    }
                }
            }
            // All three option layouts are hidden first so a recycled holder does not keep a
            // layout shown for a previous vote. Below, only the matching one is made visible.
            holder.toupiao1Layout.setVisibility(View.GONE);
            holder.toupiao2Layout.setVisibility(View.GONE);
            holder.toupiao3Layout.setVisibility(View.GONE);

            holder.titleText.setText(vote.getTitle());
            holder.timeText.setText("投票时间："+vote.getStart_time()+"-"+vote.getEnd_time());

            // Type 1 with exactly two options uses the head-to-head bar. Type 1 with more options,
            // and every type 2, use the nested option list. Type 3, and type 1 with fewer than two
            // options, leave all layouts hidden.
            if(vote.getType()==1){
                holder.typeText.setText("单选投票");
                if(vote.getOption().size()==2){
                    holder.toupiao1Layout.setVisibility(View.VISIBLE);
                    holder.option1Text.setText(vote.getOption().get(0).getDesc());
                    holder.option2Text.setText(vote.getOption().get(1).getDesc());

                    holder.option1PrecText.setText(vote.getOption().get(0).getPercentage()+"%");
                    holder.option2PrecText.setText(vote.getOption().get(1).getPercentage()+"%");
                    holder.renshu1Text.setText(vote.getNumber()+"人参与");

                    holder.limit1Text.setText(vote.getLimit_user());
                    // The percentage arrives as a string. For example, "62.5" sets progress to 62,
                    // and a non-numeric value throws NumberFormatException.
                    holder.progressBar.setProgress((int) Float.parseFloat(vote.getOption().get(0).getPercentage()));
                    // Posting waits until the bar has been measured. Before layout,
                    // getMeasuredWidth() may be 0 and the icon would sit at the left edge.
                    holder.progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) holder.vsIcon.getLayoutParams();

                            // The icon is offset by the width share of option 0. For example, a
                            // width of 400 px at 62.5% gives a leftMargin of 250.
                            layoutParams.leftMargin= (int) (holder.progressBar.getMeasuredWidth()*Float.parseFloat(vote.getOption().get(0).getPercentage())/100);
                            holder.vsIcon.setLayoutParams(layoutParams);
                        }
                    });



                    if(isSelect){
                        // 4 is View.INVISIBLE. The select buttons keep their space, but they
                        // cannot be tapped once the user has voted.
                        holder.option1SelectText.setVisibility(4);
                        holder.option2SelectText.setVisibility(4);
                        holder.isSelect1Text.setVisibility(View.VISIBLE);
                    }else{
                        holder.option1SelectText.setVisibility(View.VISIBLE);
                        holder.option2SelectText.setVisibility(View.VISIBLE);
                        holder.isSelect1Text.setVisibility(4);
                    }



                    holder.option1SelectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(extraListener!=null){
                                // The vote id is a string parsed to int on each tap, and a
                                // non-numeric id throws inside the click handler.
                                extraListener.onTextChanged(Integer.parseInt(vote.getOption().get(0).getVote_id()),vote.getOption().get(0).getId());
                            }

                        }
                    });

                    holder.option2SelectText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(extraListener!=null){
                                extraListener.onTextChanged(Integer.parseInt(vote.getOption().get(1).getVote_id()),vote.getOption().get(1).getId());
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
                        holder.isSelect2Text.setVisibility(4);
                    }

                    // A new layout manager and adapter are created on every bind. The nested list
                    // reflects the vote's current options and selection state.
                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holder.voteRecycler.setLayoutManager(linearLayoutManager);
                    TouPiaoAdapter adapter=new TouPiaoAdapter(context,vote.getOption(),currentUserId,"",isSelect);
                    adapter.setTouPiaoClick(extraListener);
                    holder.voteRecycler.setAdapter(adapter);
                }
            }else if(vote.getType()==2){
                holder.toupiao2Layout.setVisibility(View.VISIBLE);
                holder.renshu2Text.setText(vote.getNumber()+"人参与");
                holder.limit2Text.setText(vote.getLimit_user());

                if(isSelect){
                    holder.isSelect2Text.setVisibility(View.VISIBLE);
                }else{
                    holder.isSelect2Text.setVisibility(4);
                }
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);

                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.voteRecycler.setLayoutManager(linearLayoutManager);
                TouPiaoAdapter adapter=new TouPiaoAdapter(context,vote.getOption(),currentUserId,"",isSelect);
                adapter.setTouPiaoClick(extraListener);
                holder.voteRecycler.setAdapter(adapter);

            }else if(vote.getType()==3){

            }


        }
    }
    //绑定了点击事件
    private void bindItemClick(RecyclerView.ViewHolder holderParent,final int position){
        if (itemClickListener!=null){

            // The listener captures the position at bind time. If rows are removed without a
            // rebind, such as through removeItemsByUser, a click can report a stale index.
            holderParent.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }

    }



    //绑定ht的banner
    private void bindHtBannerHolder(HTBannerHolder holder,int position){
        // Both the image and the description are guarded by the same emptiness check before use.
        if(!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getHtimage())){
            Glide
                    .with(context).load(dongtaiList.get(position).getHtimage())
                    .into(holder.backgroundView);

        }
        if (!com.blankj.utilcode.util.o.a(dongtaiList.get(position).getDesc())){
            holder.title2View.setText(dongtaiList.get(position).getDesc());
        }else{
            // Only the description hides its view. It is never set back to VISIBLE, so a recycled
            // holder that was hidden once stays hidden.
            holder.title2View.setVisibility(View.GONE);
        }
        holder.titleView.setText("#"+dongtaiList.get(position).getContent()+"#");
        holder.title3View.setText(dongtaiList.get(position).getHtNum()+"人正在围观");

        holder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike bindItemClick, this does not check itemClickListener for null, so a tap
                // with no listener throws.
                itemClickListener.onRefresh2();
            }
        });


    }

    //绑定推荐列表
    private void bindHsListHolder(MyHolder_tuijian_hs_h holderParent, int position) {
        // The horizontal recommend strip is built only when recommendList has entries. Otherwise
        // the row keeps whatever a recycled holder last showed.
        if(recommendList!=null&&recommendList.size()>0){
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holderParent.recyclerView.setLayoutManager(linearLayoutManager);
            TuiJianHsAdapter_h adapter = new TuiJianHsAdapter_h(context,recommendList,currentUserId,"");
            holderParent.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ItemStateListener() {
                @Override
                public void onIndexChanged(int position) {
                    // Here position is the index inside the recommend strip, not the feed row,
                    // since it shadows the outer parameter.
                    itemClickListener.onRecommendItemClick(position);
                }

                @Override
                public void onStateChanged(boolean state, String action,String color,int index) {
                    if(recommendList!=null&&recommendList.size()>0){
                        // Dismissing an item removes it from the shared recommendList that the
                        // inner adapter also holds, then refreshes the strip. The index must be
                        // valid in the current list.
                        recommendList.remove(index);
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        }

    }
    private void bindTopicListHolder(TopicListHolder holder, int position){
        if(topicList!=null&&topicList.size()>0){
            // The tags are rebuilt from scratch each bind so a recycled holder never accumulates
            // duplicate tags.
            holder.topicLayout.removeAllViews();

            for(int i=0;i<topicList.size();i++){
                // The topic id is a string parsed to int, and a non-numeric id throws during bind.
                HuatiTextView2 image  = createTopicTagWithNum(topicList.get(i).getName(), Integer.parseInt(topicList.get(i).getId()), topicList.get(i).getNumber(),topicList.get(i).getImage(),topicList.get(i).getImage_small(),topicList.get(i).getDesc());
                if(i==0){
                    holder.topicLayout.addView(image);
                }else{
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Every tag after the first gets a 24 px left gap. The first stays flush with
                    // the start of the layout.
                    params.setMargins(24, 0, 0, 0);
                    image.setLayoutParams(params);
                    holder.topicLayout.addView(image);
                }
            }
        }
    }


    private void bindHuoDongsHolder(HuoDongsHolder holder,int position){
           // Only the image is clickable. The tap logs an analytics event and then opens
           // HDhomeActivity.
           holder.imageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   MobclickAgent.onEvent(context,"huodongguangchang");
                   com.blankj.utilcode.util.a_2.a(new Intent(context, HDhomeActivity.class));
               }
           });
    }

}
