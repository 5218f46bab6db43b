/*
 * Binds a mixed feed of posts and header rows into a RecyclerView, choosing one of many row
 * layouts for each item. getItemViewType turns each Dongtai's type string, repost flag and image
 * count into a numeric code. onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder dispatches on the holder's class to one bind method per layout. Rows read
 * dongtaiList, given to the constructor, plus side data that the host hands in through setters
 * before those rows are bound: banners, topics, recommendations, the vote, the partition mode and
 * the open topic. Most taps are forwarded to the listener fields or start activities directly; the
 * adapter changes data itself only in removeItemsByUser, the profile follow toggle and the
 * recommendation removal.
 */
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

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import java.util.ArrayList;
import java.util.List;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import com.google.gson.Gson;
import com.lannelix.moeet.Activity.AddContaxtNextActivity;
import com.lannelix.moeet.Activity.ChatActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Activity.ZPQ_OtherActivity;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Utils.OtherDressUtils;
import com.lannelix.moeet.Weight.AppDialog;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.Utils.ATClickableSpan;
import com.lannelix.moeet.Weight.HuatiTextView;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;
import java.io.Serializable;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import android.widget.TextView;
import com.lannelix.moeet.Activity.MyMingPaiActivity;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.lannelix.moeet.Activity.ADinfoActivity;
import com.lannelix.moeet.Activity.HThomeActivity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import com.lannelix.moeet.Activity.HuoDongXiangQingActivity;

/**
 * Implements StringCallback so ATClickableSpan can report a tapped nickname inside post text back
 * through onSelected; every post binder passes the adapter itself as that callback when it builds
 * the text.
 */
public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {


    /**
     * Banner image URLs as strings in a raw list, rebuilt by bindBannerHolder from bannerList on
     * each banner bind and shared with BannerImageHolder and updateBannerLoop.
     */
    private ArrayList dataList;
    /**
     * Held by reference, so when the recommendation row removes an entry it removes it from the
     * same list object the host passed to setRecommendList.
     */
    private ArrayList<TuiJianHsBean> recommendList;           //推荐列表数据
    /**
     * Used to inflate rows, load images through Glide, read resources and start activities; the
     * profile header's nickname-edit tap also casts it to OtherDongTaiActivity.
     */
    public Context context;                    //上下文
    /**
     * The exact string "0" marks a logged-out user: follow, message, like, add-contact, repost and
     * send taps check it and open LoginActivity instead of acting.
     */
    public String currentUserId;               //当前用户ID
    /**
     * Receives most row actions (opening users, likes, follows, ads, dress items, comments).
     * Several handlers call it without a null check, so it has to be set before those rows are
     * tapped.
     */
    public PostActionCallback itemClickListener;         //item点击事件
    public CommentClickListener adapterListener;      //长按事件
    /**
     * Receives follow-button taps from the handlers built by createItemClickListener; it is read
     * at tap time, not at bind time.
     */
    private ItemClickListener2 bannerListener;    //关注点击事件
    /**
     * Backing list for every row: getItemCount, getItemViewType and all binders index into it, and
     * removeItemsByUser edits it in place.
     */
    public List<Dongtai> dongtaiList;   //动态实体类
    /**
     * Id of the topic whose page is already open; topic tags with this id do nothing on tap, and 0
     * lets every tag open. Set through setMode.
     */
    private int currentTopicId;
    /**
     * Post detail used only by CommentSpan to resolve comment and reply positions; it is filled by
     * the detail constructor.
     */
    public DongTaiXQBean dongTaiDetail;    //动态详情实体类
    /**
     * Page key compared with "MyFragment", "OtherDongTaiActivity" and "AttentionFragment" to pick
     * the follow button and more-menu behaviour; every binder calls equals on it, so it must not
     * be null.
     */
    public String pageType;               //页面类型
    /**
     * The last banner view bound, kept so pauseBanner and updateBannerLoop can reach it outside of
     * binding.
     */
    private MZBannerView bannerView;     //广告

    /**
     * When 1, the time line of each post shows the post's partition label instead of its creation
     * time.
     */
    private int partitionType;
    /**
     * Search keyword from setExtraText; the profile header compares it with the user's nickname
     * when no current user id is known.
     */
    private String keyword;
    /**
     * Topics for the topic-list row, stored by setTopicList and rebuilt into tag views on each
     * bind of that row.
     */
    private List<DynamicsBean.TopicBean> topicList;        //话题列表
    /**
     * User of the most recently bound profile header; the header's click handlers read this field
     * when tapped rather than a copy taken at bind time.
     */
    private UserInfoBean userInfo;     //用户信息
    /**
     * Receives more-icon taps on the own-posts page, together with the pinned flag and the post's
     * VIP flag.
     */
    private ItemToggleListener topActionListener;     //点击更多广播
    /**
     * Receives vote-option taps, either from the two-option buttons or through the nested
     * TouPiaoAdapter.
     */
    private ItemTextListener extraListener;
    public  SearchAllBean searchAll;
    /**
     * Reloaded from preferences in getItemViewType and read by the single-image binders to hide
     * the picture; it also makes every repost use the single-image repost layout.
     */
    public boolean hideImages; // 是否关闭图片
    /**
     * Vote shown by the vote row, set by setVote; the row binds nothing while it is null.
     */
    private DynamicsBean.VoteBean vote;
    /**
     * Banners for the ad banner row; dataList is built from it in the same order, and
     * BannerImageHolder reads both by one page position.
     */
    private List<HomeBannerBean> bannerList;
    private int selectedIndex;
    //构造方法
    public RefereshRecyclerViewAdapter(Context mContext, List<Dongtai> dongtaiList, String currentUserId, String pageType) {

        //取出值
        this.context = mContext;
        // Feed constructor: the list is kept by reference, so removals made by removeItemsByUser
        // and changes made by the host act on the same list.
        this.dongtaiList = dongtaiList;
        this.currentUserId = currentUserId;
        this.pageType = pageType;
    }

    //构造方法
    public RefereshRecyclerViewAdapter(Context mContext, DongTaiXQBean dongTaiDetail, String currentUserId, String pageType){
        //取出值
        this.context = mContext;
        // Detail constructor: dongtaiList stays null, so getItemCount returns 0; the detail is
        // read by CommentSpan through the comment and reply positions it is built with.
        this.dongTaiDetail = dongTaiDetail;
        this.currentUserId = currentUserId;
        this.pageType = pageType;

    }
    //点击广播进行回调
    public void setOnItemClickListener(PostActionCallback itemClickListener) {
        // bindItemClick checks this field when a row is bound, so a listener set later reaches
        // only rows bound afterwards; other handlers read it at tap time.
        this.itemClickListener = itemClickListener;
    }

    //长按广播进行回调
    public void setOnItemLongClickListener(CommentClickListener adapterListener) {this.adapterListener = adapterListener;}


    /**
     * The follow handlers built by createItemClickListener read this field at tap time, so it may
     * be set after rows have been bound.
     */
    public void setOnItemGuanZhuClickListener(ItemClickListener2 bannerListener) {this.bannerListener = bannerListener;}


    //点击更多点击进行回调
    public void setOnItemMoreClickListener(ItemToggleListener topActionListener) {
        // Read at tap time by the more-icon handlers on the own-posts page; taps are dropped while
        // it is null.
        this.topActionListener = topActionListener;
    }
    //自己Item的种类
    @Override
    public int getItemViewType(int position) {

        //判断集合

        if (dongtaiList!=null&&dongtaiList.size()>0) {
            // Checks the special row type strings first, in order, and falls through to post
            // layouts only when none matches; a null type skips them all. hideImages is refreshed
            // here from the "UserInfo" preferences key "isPicture", and the binders read that
            // field later, so a row's images are hidden according to the value loaded by the
            // latest type lookup.
            hideImages = SPUtils.getInstance("UserInfo").getBoolean("isPicture");
            // Code 11 is the ad banner row, which is filled from bannerList rather than from this
            // Dongtai's own fields.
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


                // Repost codes: 23 when the original post is missing, 17 when images are hidden or
                // the original has at most one image, 18 for exactly two and 19 for more. Example:
                // a repost whose original has five images gets 19, or 17 when hideImages is true.
                if (dongtaiList.get(position).getIs_repeat()==1){                                 //表示是转发的动态
                    //没有图片,无图片转发
                    if (dongtaiList.get(position).getRepeat_info()==null){
                        return 23;
                    }else{
                        // With images hidden, every repost that still has its original takes the
                        // single-image repost layout, and that binder hides the image view.
                        if (hideImages) {
                            return 17;
                        }
                        //原动态图片数没有图片，单图片，双高图
                        else if(dongtaiList.get(position).getRepeat_info().getImages()==null||dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size()<=1){                                              //动态单图
                            return 17;
                        }
                        else if (dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size()>2){            //动态多图
                            return 19;
                        }else if (dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size()==2){
                            return 18;
                        }
                    }

                }else{                                                                            //非转发动态
                    // Today's-topic rows (12) and votes (31) are picked before the image count is
                    // looked at. Other posts get 7 when images are hidden, the image set is null
                    // or it has at most one original, 8 for exactly two and 9 for three or more;
                    // the binders for 8 and 9 read indices 0–1 and 0–2 directly and rely on these
                    // counts.
                    if (dongtaiList.get(position).getIs_today_topic()==1){                                                      //今日话题
                        return 12;
                    }else if (dongtaiList.get(position).getType()!=null&&dongtaiList.get(position).getType().equals("vote")){
                        return 31;
                    }  else{
                        //单图片，双图片，多图片
                        if (hideImages) {
                            return 7;
                        }
                        else if(dongtaiList.get(position).getImages()==null||dongtaiList.get(position).getImages().getOriginal().size()<=1){                //动态单图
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
        // Reached only when dongtaiList is null or empty; onCreateViewHolder turns 0 into the
        // single-image post layout.
        return 0;
    }
    //动态Item
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //解析某个视图，返回ViewHolder
        if (viewType == 7){
            // Each code from getItemViewType maps to one layout and one holder class.
            // onBindViewHolder later dispatches on the holder class, so a new code needs a branch
            // here and a matching instanceof branch there.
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
            // Any code not listed above, including 0, falls back to the single-image post layout
            // and holder.
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_item_single, parent, false);
            MyHolder semajorDownViewHolder = new MyHolder(view);
            return semajorDownViewHolder;
        }
    }

    /**
     * Removes every post whose user_id equals userId, but only when state is true and userId is
     * non-empty; each removal sends notifyItemRemoved at the index the post had at that moment.
     */
    public void removeItemsByUser(boolean state, String userId) {
        // Locks on the adapter's class object, so concurrent calls on any instance of this adapter
        // run one at a time.
        synchronized (RefereshRecyclerViewAdapter.class) {
            if (state) {
                if (!TextUtils.isEmpty(userId)) {
                    for (int userIx = 0; userIx < dongtaiList.size(); userIx++) {
                        // Example: for posts by [A, B, B, C] and userId B, index 1 is removed, the
                        // index is stepped back so the second B, now at index 1, is checked and
                        // removed too, leaving [A, C].
                        if (userId.equals(dongtaiList.get(userIx).getUser_id())) {
                            dongtaiList.remove(userIx);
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

        // Dispatches on the holder's runtime class, not on the view type code. Rows that open a
        // post get their whole-row click from bindItemClick first, so it is attached even if the
        // type-specific bind stops partway.
        if(holderParent instanceof TodayHolder){
            bindItemClick(holderParent,position);
            bindTodayHolder((TodayHolder) holderParent,position);
        }else if (holderParent instanceof HTBannerHolder){
           bindHtBannerHolder((HTBannerHolder)holderParent,position);
        }else if (holderParent instanceof BannerHolder){
            bindBannerHolder((BannerHolder)holderParent);
        }else if (holderParent instanceof MyHolder){
                // Any exception thrown while binding this holder is caught and dropped, so a post
                // with missing fields leaves its row partly filled instead of stopping the list.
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
            bindForwardHolder((MyHolder_zf) holderParent,position);
        }
        else if (holderParent instanceof  MyHolder2_zf){
            bindItemClick(holderParent,position);
            bindDongtaiHolder((MyHolder2_zf) holderParent,position);
        }
        else if (holderParent instanceof  MyHolder3_zf){
            bindItemClick(holderParent,position);
            bindDynamicsHolder((MyHolder3_zf) holderParent,position);
        }
        else if (holderParent instanceof  MyHolder_zf_no){
            bindItemClick(holderParent,position);
            bindDongtaiHolder((MyHolder_zf_no) holderParent,position);
        }
        else if (holderParent instanceof  MyHolder_tuijian_hs_h){
            bindHsListHolder((MyHolder_tuijian_hs_h) holderParent,position);
        }
        else if (holderParent instanceof  TouPiaoHolder){
            // The vote row is bound from the adapter-wide vote given to setVote, not from the
            // Dongtai at this position.
            bindVoteHolder((TouPiaoHolder)holderParent,position);
        }


    }

    /**
     * Binds nothing until setVote has supplied a vote. Every bind rebuilds the row from that vote:
     * title, time range, participant count, limit text and either the two-option layout or a
     * nested option list.
     */
    private void bindVoteHolder(final TouPiaoHolder holder, final int position) {
        if(vote!=null){

            // isSelect becomes true when any option has is_selected 1, and it switches the row
            // from pick buttons to the already-voted marker.
            boolean isSelect = false;
            if(vote.getOption().size()>0){
                for(int t=0;t<vote.getOption().size();t++){
                    if(vote.getOption().get(t).getIs_selected()==1){
                        isSelect = true;
                    }
                }
            }
            // All three layouts are hidden first so a recycled row does not keep a layout from an
            // earlier bind; at most one of them is shown again below.
            holder.toupiao1Layout.setVisibility(View.GONE);
            holder.toupiao2Layout.setVisibility(View.GONE);
            holder.toupiao3Layout.setVisibility(View.GONE);

            holder.titleText.setText(vote.getTitle());
            holder.timeText.setText("投票时间："+vote.getStart_time()+"-"+vote.getEnd_time());

            // Type 1 with exactly two options uses the head-to-head layout; type 1 with more
            // options and type 2 both use the list layout with a nested TouPiaoAdapter. Type 1
            // with fewer than two options shows neither layout.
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
                    // The percentage string is parsed as a float and truncated, so "62.5" sets the
                    // bar to 62; a non-numeric value throws NumberFormatException.
                    holder.progressBar.setProgress((int) Float.parseFloat(vote.getOption().get(0).getPercentage()));
                    // Posted so it runs after layout, when the bar has a measured width. The
                    // icon's left margin is width × percent / 100, e.g. a 600 px bar at "62.5"
                    // puts it 375 px from the left.
                    holder.progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) holder.vsIcon.getLayoutParams();

                            layoutParams.leftMargin= (int) (holder.progressBar.getMeasuredWidth()*Float.parseFloat(vote.getOption().get(0).getPercentage())/100);
                            holder.vsIcon.setLayoutParams(layoutParams);
                        }
                    });



                    if(isSelect){
                        // 4 is View.INVISIBLE: once the user has voted, both pick buttons
                        // disappear but keep their space, and the voted marker is shown.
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
                                // Reports the option's vote id, parsed to an int, and the option
                                // id; the tap is ignored while setTouPiaoClickListener has
                                // supplied no listener.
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

                    // A new layout manager and nested adapter are created on every bind; the
                    // nested adapter receives the same listener and the isSelect flag.
                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    holder.voteRecycler.setLayoutManager(linearLayoutManager);
                    TouPiaoAdapter adapter=new TouPiaoAdapter(context,vote.getOption(),currentUserId,"",isSelect);
                    adapter.setTouPiaoClick(extraListener);
                    holder.voteRecycler.setAdapter(adapter);
                }
            }else if(vote.getType()==2){
                // Type 2 always uses the list layout, whatever the option count, with the same
                // participant count, limit text and voted marker as the long type-1 layout.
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
        // Attaches the whole-row click only when a listener exists at bind time; the position
        // captured now is what onPositionB receives.
        if (itemClickListener!=null){

            holderParent.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handlers throughout capture the position they were bound with; most of them
                    // read dongtaiList at that index when tapped, so they act on whatever post
                    // sits there at tap time.
                    itemClickListener.onPositionB(position);
                }
            });
        }

    }



    //绑定ht的banner
    private void bindHtBannerHolder(HTBannerHolder holder,int position){
        // Loads the topic header image only when the row carries one; the background view is not
        // touched otherwise.
        if(!StringUtils.isEmpty(dongtaiList.get(position).getHtimage())){
            Glide
                    .with(context).load(dongtaiList.get(position).getHtimage())
                    .into(holder.backgroundView);

        }
        // A non-empty description fills the second title line; an empty one hides that line.
        if (!StringUtils.isEmpty(dongtaiList.get(position).getDesc())){
            holder.title2View.setText(dongtaiList.get(position).getDesc());
        }else{
            holder.title2View.setVisibility(View.GONE);
        }
        // The topic name is wrapped in '#' marks, e.g. content "cats" shows "#cats#", and the
        // watcher count is appended to a fixed label, e.g. 12 gives "12人正在围观".
        holder.titleView.setText("#"+dongtaiList.get(position).getContent()+"#");
        holder.title3View.setText(dongtaiList.get(position).getHtNum()+"人正在围观");

        holder.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button calls onRefresh2 with no null check, so itemClickListener must
                // be set before this row is tapped.
                itemClickListener.onRefresh2();
            }
        });


    }

    //绑定推荐列表
    private void bindHsListHolder(MyHolder_tuijian_hs_h holderParent, int position) {
        // Builds a horizontal nested list over recommendList when it has entries; with a null or
        // empty list nothing is bound.
        if(recommendList!=null&&recommendList.size()>0){
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holderParent.recyclerView.setLayoutManager(linearLayoutManager);
            TuiJianHsAdapter_h adapter = new TuiJianHsAdapter_h(context,recommendList,currentUserId,"");
            holderParent.recyclerView.setAdapter(adapter);
            // onIndexChanged forwards the tapped index to onPositionE. onStateChanged removes the
            // entry at index from recommendList itself, the list object the host passed in, and
            // refreshes only the nested adapter.
            adapter.setOnItemClickListener(new ItemStateListener() {
                @Override
                public void onIndexChanged(int position) {
                    itemClickListener.onPositionE(position);
                }

                @Override
                public void onStateChanged(boolean state, String action,String color,int index) {
                    if(recommendList!=null&&recommendList.size()>0){
                        recommendList.remove(index);
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        }

    }
    /**
     * Rebuilds the topic strip from topicList on every bind, clearing old tag views first so tags
     * do not pile up when the row is reused.
     */
    private void bindTopicListHolder(TopicListHolder holder, int position){
        if(topicList!=null&&topicList.size()>0){
            holder.topicLayout.removeAllViews();

            for(int i=0;i<topicList.size();i++){
                // Each topic id must parse as an int; the tag view carries the name, count and
                // small image, plus the full image and description for the topic page it opens.
                HuatiTextView2 image  = createTopicTagWithNum(topicList.get(i).getName(), Integer.parseInt(topicList.get(i).getId()), topicList.get(i).getNumber(),topicList.get(i).getImage(),topicList.get(i).getImage_small(),topicList.get(i).getDesc());
                // The first tag gets no margin and each later tag a left margin of 24 pixels
                // (setMargins takes pixels), which spaces the tags apart.
                if(i==0){
                    holder.topicLayout.addView(image);
                }else{
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(24, 0, 0, 0);
                    image.setLayoutParams(params);
                    holder.topicLayout.addView(image);
                }
            }
        }
    }


    /**
     * Tapping the image logs the analytics event "huodongguangchang" through MobclickAgent and
     * then opens HDhomeActivity; the position is not used.
     */
    private void bindHuoDongsHolder(HuoDongsHolder holder,int position){
           holder.imageView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   MobclickAgent.onEvent(context,"huodongguangchang");
                   ActivityUtils.startActivity(new Intent(context, HDhomeActivity.class));
               }
           });
    }

    // Binds the profile header shown on another user's page.
    private void bindOtherHolder(final OtherHolder holder, final int position) {
        // Stores the row's user in the userInfo field; the click handlers below read that field
        // when tapped, so they act on the user of the latest bindOtherHolder call. Nothing is
        // bound when the user or its id is missing.
        userInfo = dongtaiList.get(position).getUserInfo();
        if (null != userInfo && !StringUtils.isEmpty(userInfo.getId())) {
            holder.closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onRefresh2();
                }
            });

            // source holds JSON for the user's picture data. A parse failure is swallowed and
            // leaves m null, and the background, dress strip and VIP figure are then left
            // untouched.
            String source = userInfo.getSource();
            UserPictureBody m = null;
			try {
				m = new Gson().fromJson(source,UserPictureBody.class);
			} catch (Exception e) {

			}
            if (null != m && null != m.getBeijingse() && !StringUtils.isEmpty(m.getBeijingse().getImage())){
				// Values starting with "http" are loaded as URLs; anything else is treated as a
				// resource name and turned into a resource id by NameToId. Either way the fallback
				// background drawable is shown when loading fails.
				if (m.getBeijingse().getImage().startsWith("http")) {
					//http
					Glide.with(context).load(m.getBeijingse().getImage())
							.apply(RequestOptions.errorOf(R.mipmap.b_beijingse_0024)).into(holder.backgroundIcon);
				} else {
					Glide.with(context).load(NameToId.toId(m.getBeijingse().getImage()))
							.apply(RequestOptions.errorOf(R.mipmap.b_beijingse_0024)).into(holder.backgroundIcon);
				}
			}
            // OtherDressUtils also gets itemClickListener, so taps inside the dress strip reach
            // the same listener as the header buttons.
            if (null != m){
				OtherDressUtils.Show(m, context, holder.dressScroll, itemClickListener);
			}
			// The user id must parse as an int; showNameplate hides the nameplate layout when the
			// count is zero or below.
			showNameplate(userInfo.getNameplate(),Integer.parseInt(userInfo.getId()),holder.cardNumber,holder.cardLayout);
            // setCompoundDrawables draws each drawable with the bounds it already has, so every
            // icon is first sized to a square dp_54 on a side; without setBounds they would draw
            // with empty bounds.
            float dimension = context.getResources().getDimension(R.dimen.dp_54);
            Drawable iconLTanzhuang = context.getResources().getDrawable(R.mipmap.trzy_ic_zhuangban);
            Drawable iconmpgc = context.getResources().getDrawable(R.mipmap.trzy_ic_mpgc);
            Drawable ixinxi = context.getResources().getDrawable(R.mipmap.trzy_ic_sixin);
            Drawable iguanzhu = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu);
            Drawable idizhi = context.getResources().getDrawable(R.mipmap.trzy_ic_diyshangdian);
            Drawable iZan = context.getResources().getDrawable(R.mipmap.trzy_ic_zan_h);
            Drawable iZpq = context.getResources().getDrawable(R.mipmap.trzy_ic_zhaopianqiang);
            iconLTanzhuang.setBounds(0, 0, (int) dimension, (int) dimension);
            iconmpgc.setBounds(0, 0, (int) dimension, (int) dimension);
            ixinxi.setBounds(0, 0, (int) dimension, (int) dimension);
            iguanzhu.setBounds(0, 0, (int) dimension, (int) dimension);
            idizhi.setBounds(0, 0, (int) dimension, (int) dimension);
            iZan.setBounds(0, 0, (int) dimension, (int) dimension);
            iZpq.setBounds(0, 0, (int) dimension, (int) dimension);
            holder.decorationText.setCompoundDrawables(null, iconLTanzhuang, null, null);
            holder.cardText.setCompoundDrawables(null, iconmpgc, null, null);
            holder.messageText.setCompoundDrawables(null, ixinxi, null, null);
            holder.followText.setCompoundDrawables(null, iguanzhu, null, null);
            holder.likeHeartText.setCompoundDrawables(null, iZan, null, null);
            holder.diyText.setCompoundDrawables(null, idizhi, null, null);
            holder.photoWallText.setCompoundDrawables(null, iZpq, null, null);


            // VIP users get the composed figure built from the parsed picture data and the plain
            // design image is made invisible; other users get design_img loaded through Glide.
            if (userInfo.getIs_vip() == 1) {
                holder.girlIcon.setVisibility(View.INVISIBLE);
                if (null != m) {
					holder.girlImage.setVisibility(View.VISIBLE);
					holder.girlImage.setData(m);
				}

            } else {
                holder.girlImage.setVisibility(View.GONE);
                holder.girlIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(userInfo.getDesign_img()).into(holder.girlIcon);
            }
            // is_friends 0 shows the add-contact button with the "私信" message label; friends get
            // the "聊天" label and the add-contact button is hidden.
            if (userInfo.getIs_friends() == 0) {
                holder.addContactText.setVisibility(View.VISIBLE);
                holder.messageText.setText("私信");
            } else {
                holder.messageText.setText("聊天");
                holder.addContactText.setVisibility(View.GONE);
                holder.addContactText.setText("已加好友");
                holder.addContactText.setBackgroundResource(R.drawable.shape_hui_bg_100);
                holder.addContactText.setTextColor(context.getResources().getColor(R.color.textgreyctcolor));
            }
            holder.addContactText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out viewer is sent to LoginActivity instead of adding or chatting.
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Non-friends go to the add-contact screen with the user's id, avatar,
                        // nickname and is_reject_friends; friends open ChatActivity with
                        // IsReceiver 0.
                        if (userInfo.getIs_friends() == 0) {
                            Intent intent = new Intent(context, AddContaxtNextActivity.class);
                            intent.putExtra("toAddUsername", userInfo.getId());
                            intent.putExtra("Type", 1);
                            intent.putExtra("avatar", userInfo.getAvatar());
                            intent.putExtra("nickname", userInfo.getNick_name());
                            intent.putExtra("isPreject", userInfo.getIs_reject_friends());
                            ActivityUtils.startActivity(intent);
                        } else {
                            ActivityUtils.startActivity(new Intent(context, ChatActivity.class)
                                    .putExtra("userId", userInfo.getId())
                                    .putExtra("IsReceiver", 0

                                    ));
                        }
                    }
                }
            });
            // The context must be an OtherDongTaiActivity; the cast throws ClassCastException if
            // this header is shown by any other screen.
            holder.editNickIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OtherDongTaiActivity) context).showRemarkDialog();
                }
            });
            //显示备注和昵称
            if (StringUtils.isEmpty(userInfo.getAlias())) {
                // With no alias the nickname gets the wider dp_155 cap. With an alias the alias is
                // capped at dp_100 and the real nickname follows in parentheses, e.g. alias "A"
                // and nickname "B" show "A" and "(B)".
                holder.nickName.setMaxWidth((int) (context.getResources().getDimension(R.dimen.dp_155)));
                holder.nickName.setText(userInfo.getNick_name());
                holder.nickName2.setText("");
            } else {
                holder.nickName.setMaxWidth((int) (context.getResources().getDimension(R.dimen.dp_100)));
                holder.nickName.setText(userInfo.getAlias());
                holder.nickName2.setText("(" + userInfo.getNick_name() + ")");
            }

            // Levels 1 to 10 each pick a badge image; any other level leaves the icon as it was.
            switch (userInfo.getLevel()) {
                case 1:
                    holder.levelIcon.setImageResource(R.mipmap.lv1);
                    break;
                case 2:
                    holder.levelIcon.setImageResource(R.mipmap.lv2);
                    break;
                case 3:
                    holder.levelIcon.setImageResource(R.mipmap.lv3);
                    break;
                case 4:
                    holder.levelIcon.setImageResource(R.mipmap.lv4);
                    break;
                case 5:
                    holder.levelIcon.setImageResource(R.mipmap.lv5);
                    break;
                case 6:
                    holder.levelIcon.setImageResource(R.mipmap.lv6);
                    break;
                case 7:
                    holder.levelIcon.setImageResource(R.mipmap.lv7);
                    break;
                case 8:
                    holder.levelIcon.setImageResource(R.mipmap.lv8);
                    break;
                case 9:
                    holder.levelIcon.setImageResource(R.mipmap.lv9);
                    break;
                case 10:
                    holder.levelIcon.setImageResource(R.mipmap.lv10);
                    break;
            }
            // Only gender "1" shows the male icon; any other value, null included, shows the
            // female icon.
            if (null != userInfo.getGender() && userInfo.getGender().equals("1")) {
                holder.genderIcon.setImageResource(R.mipmap.gender_man);
            } else {
                holder.genderIcon.setImageResource(R.mipmap.gender_woman);
            }
            if (!StringUtils.isEmpty(userInfo.getIntroduce())) {
                holder.bubbleText.setText(userInfo.getIntroduce());
            }
            // Fan and following counts are put into fixed labels, e.g. 8 fans gives " · 粉丝  8 · ".
            holder.fansText.setText(" · 粉丝  " + userInfo.getFans() + " · ");
            holder.followButtonText.setText("关注  " + userInfo.getFollower());
            holder.userIdText.setText("ID " + userInfo.getUnique_id());
            // Tapping the ID line copies the unique id, and tapping the nickname copies the
            // nickname, each followed by a toast.
            holder.userIdText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(userInfo.getUnique_id());
                }
            });
            holder.nickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(userInfo.getNick_name());
                }
            });
            // Captured once so the handlers below use this bind's id and nickname; the id must
            // parse as an int wherever it is passed to the listener.
            final String userId = userInfo.getId();
            final String nick_name = userInfo.getNick_name();
            //是否已关注
            if (userInfo.getIs_follow() == 1) {
                // An already-followed user gets the highlighted follow icon and "已关注" label, and
                // just below the follow button is hidden in favour of the like counter.
                Drawable iguanzhu1 = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu_h);
                iguanzhu1.setBounds(0, 0, iguanzhu1.getMinimumWidth(), iguanzhu1.getMinimumHeight());
                holder.followText.setCompoundDrawables(null, iguanzhu1, null, null);
                holder.followText.setText("已关注");
            }
            holder.likeHeartText.setText("" + userInfo.getLiked());//点赞数
            // Followed users show the like counter and hide the follow button; others show the
            // follow button and hide the counter.
            if (userInfo.getIs_follow() == 1) {
                holder.followText.setVisibility(View.GONE);
                holder.likeHeartText.setVisibility(View.VISIBLE);
            } else {
                holder.followText.setVisibility(View.VISIBLE);
                holder.likeHeartText.setVisibility(View.GONE);
            }

            // Toggles is_follow on userInfo locally and then reports it: unfollow calls
            // onPositionF and follow calls onPositionE, both with the parsed user id. The views
            // change before the listener hears of it.
            holder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (userInfo.getIs_follow() == 1) {
                            userInfo.setIs_follow(0);
                            Drawable iguanzhu2 = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu_n);
                            iguanzhu2.setBounds(0, 0, iguanzhu2.getMinimumWidth(), iguanzhu2.getMinimumHeight());
                            holder.followText.setCompoundDrawables(null, iguanzhu2, null, null);
                            holder.followText.setText("关注");
                            itemClickListener.onPositionF(Integer.parseInt(userId));
                        } else {
                            holder.followText.setVisibility(View.GONE);
                            holder.likeHeartText.setVisibility(View.VISIBLE);
                            userInfo.setIs_follow(1);
                            Drawable iguanzhu3 = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu_h);
                            iguanzhu3.setBounds(0, 0, iguanzhu3.getMinimumWidth(), iguanzhu3.getMinimumHeight());
                            holder.followText.setCompoundDrawables(null, iguanzhu3, null, null);
                            itemClickListener.onPositionE(Integer.parseInt(userId));
                            holder.followText.setText("已关注");
                        }
                    }
                }
            });
            // The nameplate button passes the user id as an int to onPositionG; the photo wall
            // opens ZPQ_OtherActivity with an int extra "userid".
            holder.cardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onPositionG(Integer.parseInt(userId));
                }
            });
            holder.photoWallText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(new Intent(context, ZPQ_OtherActivity.class).putExtra("userid", Integer.parseInt(userId)));
                }
            });
            // The shop button shows only for users whose is_shop is not 0; its tap opens
            // OtherShopActivity with the id as the string extra "UserId".
            if (userInfo.getIs_shop() == 0) {
                holder.diyText.setVisibility(View.GONE);
            } else {
                holder.diyText.setVisibility(View.VISIBLE);
            }
            holder.diyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherShopActivity.class);
                    intent.putExtra("UserId", userId);
                    context.startActivity(intent);
                }
            });
            // A logged-in tap asks the listener to open messaging through setStringAt with the
            // user id and nickname.
            holder.messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        itemClickListener.setStringAt(Integer.parseInt(userId), nick_name);
                    }
                }
            });
            // Each tap flips the dress strip between shown and removed.
            holder.decorationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.dressLayout.getVisibility() == View.VISIBLE) {
                        holder.dressLayout.setVisibility(View.GONE);
                    } else {
                        holder.dressLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The pull-down icon calls onPositionH, and the argument is the constant 1.
            holder.xiahuaIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onPositionH(1);
                }
            });
            // A logged-in tap hands the user id and the like counter view to setTextViewAt.
            holder.likeHeartText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        itemClickListener.setTextViewAt(Integer.parseInt(userId), holder.likeHeartText);
                    }
                }
            });
            // The more menu receives the whole userInfo object rather than its id.
            holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onUserInfo(userInfo);
                }
            });
            // A locked account hides the more and close icons and shows an AppDialog on every
            // bind; confirming or cancelling dismisses it and calls onRefresh2.
            if (userInfo.getIs_locked() == 1) {
                holder.moreIcon.setVisibility(View.GONE);
                holder.closeIcon.setVisibility(View.GONE);
				final AppDialog appDialog = new AppDialog(context, R.style.AppDiaologTheme);
                appDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appDialog.dismiss();
                        itemClickListener.onRefresh2();
                    }
                }).setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        itemClickListener.onRefresh2();
                    }
                }).show();

                holder.jinyanIcon.setVisibility(View.GONE);
            } else if (userInfo.getIs_forbid() == 1) {
                // A muted account shows the mute icon only when it is not also locked; a locked
                // account hides that icon.
                holder.jinyanIcon.setVisibility(View.VISIBLE);
            }
            // Viewing one's own profile hides every action button. When currentUserId is empty,
            // the keyword from setExtraText is compared with the nickname instead, and a match
            // hides the same buttons.
            if (!StringUtils.isEmpty(currentUserId)){
                if (currentUserId.equals(userInfo.getId())){
                    holder.moreIcon.setVisibility(View.GONE);
                    holder.likeHeartText.setVisibility(View.GONE);
                    holder.followText.setVisibility(View.GONE);
                    holder.messageText.setVisibility(View.GONE);
                    holder.cardText.setVisibility(View.GONE);
                    holder.diyText.setVisibility(View.GONE);
                    holder.decorationText.setVisibility(View.GONE);
                    holder.addContactText.setVisibility(View.GONE);
                }
            } else {

                if (!StringUtils.isEmpty(keyword) && keyword.equals(userInfo.getNick_name())){
                    holder.moreIcon.setVisibility(View.GONE);
                    holder.likeHeartText.setVisibility(View.GONE);
                    holder.followText.setVisibility(View.GONE);
                    holder.messageText.setVisibility(View.GONE);
                    holder.cardText.setVisibility(View.GONE);
                    holder.diyText.setVisibility(View.GONE);
                    holder.decorationText.setVisibility(View.GONE);
                    holder.addContactText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds a multi-image post (view code 9, three or more originals). The header, text and action
     * rules match the other post binders; the picture grid is filled by bindImages.
     */
    private void bindDongtai(final MyHolder3 holder, final int position) {
        List<Dongtai.DressBean> dressList = dongtaiList.get(position).getRecommend_dress_up();
        List<Dongtai.DressBean> suitList = dongtaiList.get(position).getRecommend_suit();
        // Dress-up items win over suits: dress-up shows in five columns through
        // SimpleDressAdapter, suits in four through DressBodyAdapter, and the last argument to
        // onViewAction is true for dress-up and false for suits.
        if(dressList != null && dressList.size() > 0){
            final List<Dongtai.DressBean> finalDressList = dressList;
            holder.dressList.setNumColumns(5);
            SimpleDressAdapter adapter = new SimpleDressAdapter(context, dressList);
            holder.dressList.setAdapter(adapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if(itemClickListener != null){
                        itemClickListener.onViewAction(view,position,finalDressList.get(position).getId(),true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        }else if(suitList != null && suitList.size() > 0){
            final List<Dongtai.DressBean> finalOccaList = suitList;
            holder.dressList.setNumColumns(4);
            DressBodyAdapter adapter = new DressBodyAdapter(context, finalOccaList);
            holder.dressList.setAdapter(adapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if(itemClickListener != null){
                        itemClickListener.onViewAction(view,position,finalOccaList.get(position).getId(),false);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            holder.dressList.setVisibility(View.GONE);
        }

        //话题解析
        holder.content.setText(ATClickableSpan.getWeiBoContent(context, dongtaiList.get(position).getContent(), holder.content, this));
        // The line count is only known after layout, so the check is posted; the full-text link
        // shows only when the laid-out text has exactly seven lines.
        holder.content.post(new Runnable() {//对应  动态文字超出展开问题
            @Override
            public void run() {
                if(holder.content.getLineCount() == 7){
                    holder.fullText.setVisibility(View.VISIBLE);
                }else{
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });
        //勋章显示
        showNameplate(dongtaiList.get(position).getNameplate(),  Integer.parseInt(dongtaiList.get(position).getUser_id()),holder.cardNumText,holder.cardLayout);

        // An alias, when set, is shown in place of the author's nickname.
        if (StringUtils.isEmpty(dongtaiList.get(position).getAlias())) {
            holder.nickName.setText(dongtaiList.get(position).getNick_name());
        } else {
            holder.nickName.setText(dongtaiList.get(position).getAlias());
        }
        // With partitionType 1 the time line shows the post's partition instead: "1", "2" and "3"
        // each map to a label, an empty partition clears the text, and any other value leaves the
        // text unchanged.
        if (partitionType != 1) {
            holder.time.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!StringUtils.isEmpty(dongtaiList.get(position).getPartition())) {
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
        //复制
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            // A long press copies the post text and tags the content view with "1". A span click
            // handler that checks the tag, as CommentSpan.onClick does, clears it and ignores the
            // click that follows the long press.
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongtaiList.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });
        //点击事件
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text opens the post detail screen with the post id.
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });

        // On the own-posts, other-user and following pages the follow button is removed.
        // Elsewhere, one's own post keeps an invisible placeholder, followed authors remove it,
        // and others show "关注".
        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            holder.follow.setVisibility(View.GONE);
        } else if (currentUserId != null && currentUserId.equals(dongtaiList.get(position).getUser_id())) {
            holder.follow.setVisibility(View.INVISIBLE);
        } else {
            if (dongtaiList.get(position).getIs_follow() == 1) {
                holder.follow.setText("已关注");
                holder.follow.setVisibility(View.GONE);
            } else {
                holder.follow.setText("关注");
                holder.follow.setVisibility(View.VISIBLE);
            }
        }
        // On the own-posts page the menu depends on the post: pinned posts show the pinned header
        // and pass true to onItemToggle, type "2" posts show the header with an image and label
        // and pass false, and the rest use moreIcon2, also false. The last argument is whether the
        // post's is_vip is 1.
        if (pageType.equals("MyFragment")) {
            holder.follow.setVisibility(View.GONE);
            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                //置顶状态
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(topActionListener != null){
                            topActionListener.onItemToggle(v,position,true,dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }else{
                holder.pinnedText.setVisibility(View.GONE);
                if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(topActionListener != null){
                                topActionListener.onItemToggle(v,position,false,dongtaiList.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                }else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }
                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(topActionListener != null){
                            topActionListener.onItemToggle(v,position,false,dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }


        } else {
            // On another user's page, a post with is_top "1" shows the pinned title.
            if(pageType.equals("OtherDongTaiActivity")){
                if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                }else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            //是否是广告 0-不是 1-是
            if (dongtaiList.get(position).getIs_ad() == 1) {
                // Ad posts hide the follow, repost, like and comment controls and show an ad
                // layout whose tap calls onPositionI with the position.
                holder.follow.setVisibility(View.GONE);
                holder.repostIcon.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
            } else {
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.repostIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }
        }


        //话题标签
        if (dongtaiList.get(position).getTopic_tag() != null && dongtaiList.get(position).getTopic_tag().size() > 0) {
            // Old tag views are removed before new ones are added, because the layout is reused by
            // recycled rows; each tag id must parse as an int.
            holder.topicLayout.removeAllViews();
            holder.topicLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dongtaiList.get(position).getTopic_tag().size(); i++) {
                HuatiTextView tv = createTopicTag(dongtaiList.get(position).getTopic_tag().get(i).getName(), Integer.parseInt(dongtaiList.get(position).getTopic_tag().get(i).getId()), dongtaiList.get(position).getTopic_tag().get(i).getImage(), dongtaiList.get(position).getTopic_tag().get(i).getDesc());
                holder.topicLayout.addView(tv);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }
        // A comment count that is empty or "0" shows no number at all.
        if (!StringUtils.isEmpty(dongtaiList.get(position).getComment()) && !dongtaiList.get(position).getComment().equals("0")) {
            holder.messageText.setText(dongtaiList.get(position).getComment());
        } else {
            holder.messageText.setText("");
        }

        //图片
        final List<PhotoItem> photos = new ArrayList<>();
        // The preview list is built from the original URLs whatever the network, so the preview
        // receives originals even when the grid shows compressed images.
        for (int i = 0; i < dongtaiList.get(position).getImages().getOriginal().size(); i++) {
            PhotoItem photo = new PhotoItem();
            photo.setOriginalPath(dongtaiList.get(position).getImages().getOriginal().get(i).toString());
            photos.add(photo);
        }
        // One Bundle is shared by all nine image taps; each tap overwrites "position" before
        // building its intent, e.g. tapping dynamicImage4 sends 3. putExtras copies the entries
        // into the intent, so a later tap does not change an intent already sent.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photos);
        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 2);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 3);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 4);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 5);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 6);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 7);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 8);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Which list the grid loads depends on this check. The original URLs are used with the
        // GIF marks turned off; otherwise the compressed list is used. Both lists are
        // indexed by the same slot, so they are expected to line up.
        if (NetworkUtils.isWifiConnected()) {
            bindImages(holder, position, dongtaiList.get(position).getImages().getOriginal());
            holder.dynamicImage.setMarkVisible(false);
            holder.dynamicImage2.setMarkVisible(false);
            holder.dynamicImage3.setMarkVisible(false);
            holder.dynamicImage4.setMarkVisible(false);
            holder.dynamicImage5.setMarkVisible(false);
            holder.dynamicImage6.setMarkVisible(false);
            holder.dynamicImage7.setMarkVisible(false);
            holder.dynamicImage8.setMarkVisible(false);
            holder.dynamicImage9.setMarkVisible(false);
        } else {
            bindImages(holder, position, dongtaiList.get(position).getImages().getCompress());
        }

        //vip
        if (dongtaiList.get(position).getIs_vip() == 1) {
            // VIP authors get the VIP name colour, badge, avatar frame and extra view; others get
            // black names and lose them, with the frame made invisible so it keeps its space.
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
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

        //发布位置
        if (!StringUtils.isEmpty(dongtaiList.get(position).getPosition())) {
            // A posting location shows the location row; without one the row is removed and its
            // icon made invisible.
            holder.locationText.setText(dongtaiList.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }

        // The avatar is loaded from the post's avatar URL through Glide.
        Glide.with(context).load(dongtaiList.get(position).getAvatar()).into(holder.avatar);

        // Official posts get the official badge in the logo view; a head tag image, when present,
        // is then loaded by Glide into that same view.
        if (dongtaiList.get(position).getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!StringUtils.isEmpty(dongtaiList.get(position).getHead_tag())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }
        // The avatar frame comes from head_ornament; without one the frame image is cleared so a
        // recycled row does not keep an old frame.
        if (!StringUtils.isEmpty(dongtaiList.get(position).getHead_ornament())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        holder.locationText.setText(dongtaiList.get(position).getPosition());
        // Any non-zero is_liked shows the filled like icon.
        if(dongtaiList.get(position).getIs_liked()!=0){
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        }else{
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        // The like tap passes the like icon found inside the tapped layout by id dianzan_iv, the
        // position twice, the post id, the current liked flag and the like count view.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {

                    itemClickListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, dongtaiList.get(position).getId(), dongtaiList.get(position).getIs_liked(), position, holder.likeText);
                }
            }
        });
        // Avatar taps pass the author's user_id, parsed as an int, to onPositionD.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtaiList.get(position).getUser_id()));
                }
            }
        });
        holder.likeText.setText(dongtaiList.get(position).getLiked());

        // The follow button uses the handler from createItemClickListener, which checks login and
        // routes by pageType.
        holder.follow.setOnClickListener(createItemClickListener(position));

        //分享
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is skipped when the post has no share link. The share image is the first
                // original, chosen only when the compressed list is non-empty; otherwise an empty
                // image string is passed.
                if(StringUtils.isEmpty(dongtaiList.get(position).getShard_link())){return;}
                if(dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() > 0){
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), dongtaiList.get(position).getImages().getOriginal().get(0), false, null);
                }else{
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), "", false, null);
                }
            }
        });
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repost whose original is gone cannot be reposted. Otherwise logged-out users
                // go to login, users whose is_bindPhone is 0 go to NewShiMingRenzhengActivity, and
                // the rest open FaDongTaiActivity with the whole post as extra "dongtaibean".
                if (dongtaiList.get(position).getIs_repeat() == 1 && dongtaiList.get(position).getRepeat_info() == null) {
                    return;
                }

                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                        Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, FaDongTaiActivity.class);
                        intent.putExtra("dongtaibean", dongtaiList.get(position));
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Fills the nine-cell grid from imageList. Cells 1–3 are set unconditionally, so the list
     * needs at least three entries; getItemViewType picks code 9 only for posts with more than two
     * originals. setImageUrl hands each view its URL and Glide loads the picture.
     */
    private void bindImages(MyHolder3 holder, int position, List<String> imageList) {
        holder.dynamicImage.setImageUrl(imageList.get(0));
        holder.dynamicImage2.setImageUrl(imageList.get(1));
        holder.dynamicImage3.setImageUrl(imageList.get(2));

        Glide.with(context).load(imageList.get(0).toString()).into(holder.dynamicImage);
        Glide.with(context).load(imageList.get(1).toString()).into(holder.dynamicImage2);
        Glide.with(context).load(imageList.get(2).toString()).into(holder.dynamicImage3);

        // More than six images: rows two and three show, cells 7 and 4 are always filled, and
        // cells 8, 9, 5 and 6 only when their index exists, otherwise made invisible so the rows
        // keep their spacing. Example: eight images fill cells 1–8 and hide cell 9.
        if (imageList.size() > 6) {
            holder.dynamicLayout2.setVisibility(View.VISIBLE);
            holder.dynamicLayout3.setVisibility(View.VISIBLE);
            holder.dynamicImage7.setImageUrl(imageList.get(6));
            Glide.with(context).load(imageList.get(6).toString()).into(holder.dynamicImage7);
            if (imageList.size() > 7) {
                holder.dynamicImage8.setVisibility(View.VISIBLE);
                holder.dynamicImage8.setImageUrl(imageList.get(7));
                Glide.with(context).load(imageList.get(7).toString()).into(holder.dynamicImage8);
            } else {
                holder.dynamicImage8.setVisibility(View.INVISIBLE);
            }
            if (imageList.size() > 8) {
                holder.dynamicImage9.setVisibility(View.VISIBLE);
                holder.dynamicImage9.setImageUrl(imageList.get(8));
                Glide.with(context).load(imageList.get(8).toString()).into(holder.dynamicImage9);
            } else {
                holder.dynamicImage9.setVisibility(View.INVISIBLE);
            }
            holder.dynamicImage4.setImageUrl(imageList.get(3));
            Glide.with(context).load(imageList.get(3).toString()).into(holder.dynamicImage4);
            if (imageList.size() > 4) {
                holder.dynamicImage5.setVisibility(View.VISIBLE);
                holder.dynamicImage5.setImageUrl(imageList.get(4));
                // thumbnail(0.5f) first shows a half-size load of the same image while the
                // full-size one loads.
                Glide.with(context).load(imageList.get(4).toString()).thumbnail(0.5f).into(holder.dynamicImage5);
            } else {
                holder.dynamicImage5.setVisibility(View.INVISIBLE);
            }
            if (imageList.size() > 5) {
                holder.dynamicImage6.setVisibility(View.VISIBLE);
                holder.dynamicImage6.setImageUrl(imageList.get(5));
                Glide.with(context).load(imageList.get(5).toString()).into(holder.dynamicImage6);
            } else {
                holder.dynamicImage6.setVisibility(View.INVISIBLE);
            }
        } else if (imageList.size() > 3) {
            // Four to six images: row two shows and row three is removed, and cells 5 and 6 depend
            // on the count, e.g. five images fill cell 5 and hide cell 6.
            holder.dynamicLayout2.setVisibility(View.VISIBLE);
            holder.dynamicLayout3.setVisibility(View.GONE);
            holder.dynamicImage4.setImageUrl(imageList.get(3));
            Glide.with(context).load(imageList.get(3).toString()).into(holder.dynamicImage4);
            if (imageList.size() > 4) {
                holder.dynamicImage5.setVisibility(View.VISIBLE);
                holder.dynamicImage5.setImageUrl(imageList.get(4));
                Glide.with(context).load(imageList.get(4).toString()).into(holder.dynamicImage5);
            } else {
                holder.dynamicImage5.setVisibility(View.INVISIBLE);
            }
            if (imageList.size() > 5) {
                holder.dynamicImage6.setVisibility(View.VISIBLE);
                holder.dynamicImage6.setImageUrl(imageList.get(5));
                Glide.with(context).load(imageList.get(5).toString()).into(holder.dynamicImage6);
            } else {
                holder.dynamicImage6.setVisibility(View.INVISIBLE);
            }
        } else {
            // Exactly three images: only the first row stays.
            holder.dynamicLayout2.setVisibility(View.GONE);
            holder.dynamicLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a repost whose original has three or more images (code 19). The dress grid, picture
     * grid and preview come from the original in repeat_info; the header, text, counts and actions
     * come from the reposting post.
     */
    private void bindDynamicsHolder(MyHolder3_zf holder, int position) {
        // 装扮 and 搭配
        List<Dongtai.DressBean> dress_up = dongtaiList.get(position).getRepeat_info().getRecommend_dress_up();
        List<Dongtai.DressBean> recommend_suit = dongtaiList.get(position).getRepeat_info().getRecommend_suit();

        // Dress-up items take priority; a post that has both lists shows only the dress-up grid,
        // in five columns, and suits are shown in four columns only when dress-up is empty. The
        // boolean passed to onViewAction tells the listener which of the two lists the id came
        // from.
        if (dress_up != null && dress_up.size() > 0) {
            DressThumbAdapter dress = new DressThumbAdapter(this.context, dress_up);
            holder.dressList.setNumColumns(5);
            holder.dressList.setAdapter(dress);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position1, dress_up.get(position1).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);

        } else if (recommend_suit != null && recommend_suit.size() > 0) {
            holder.dressList.setNumColumns(4);
            DressBodyZfAdapter body = new DressBodyZfAdapter(this.context, recommend_suit);
            holder.dressList.setAdapter(body);

            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position1, recommend_suit.get(position1).getId(), false);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            holder.dressList.setVisibility(View.GONE);
        }


        // The reposting post's own text is parsed for links with the adapter as the nickname
        // callback, and the same seven-line check decides the full-text link.
        holder.content.setText(ATClickableSpan.getWeiBoContent(context, dongtaiList.get(position).getContent(), holder.content, this));

        holder.content.post(new Runnable() {
            @Override
            public void run() {
                if (holder.content.getLineCount() == 7) {
                    holder.fullText.setVisibility(View.VISIBLE);
                } else {
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });


        // The original author's nickname is shown with an "@" prefix; tapping it passes that
        // author's id, parsed as an int, to onPositionD.
        holder.repostNickName.setText("@" + dongtaiList.get(position).getRepeat_info().getNick_name());
        holder.repostNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtaiList.get(position).getRepeat_info().getUser_id()));
                }
            }
        });

        // Tapping the quoted block opens the original post's detail, using repeat_info's id rather
        // than the reposting post's.
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });

        // 铭牌
        showNameplate(dongtaiList.get(position).getNameplate(), Integer.parseInt(dongtaiList.get(position).getUser_id()), holder.cardNumText, holder.cardLayout);

        // The quoted text is the original's content, set as plain text without link parsing.
        holder.repostContent.setText(dongtaiList.get(position).getRepeat_info().getContent());
        if (StringUtils.isEmpty(dongtaiList.get(position).getAlias())) {
            holder.nickName.setText(dongtaiList.get(position).getNick_name());
        } else {
            holder.nickName.setText(dongtaiList.get(position).getAlias());
        }

        // Same partition rule as the other binders: with partitionType 1 the partition label
        // replaces the time.
        if (partitionType != 1) {
            holder.time.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!StringUtils.isEmpty(dongtaiList.get(position).getPartition())) {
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

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(dongtaiList.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // Follow-button visibility follows the page, ownership and follow state, as in the other
        // post binders.
        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            holder.follow.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(dongtaiList.get(position).getUser_id())) {
                holder.follow.setVisibility(View.INVISIBLE);
            } else {
                if (dongtaiList.get(position).getIs_follow() == 1) {
                    holder.follow.setText("已关注");
                    holder.follow.setVisibility(View.GONE);
                } else {
                    holder.follow.setText("关注");
                    holder.follow.setVisibility(View.VISIBLE);
                }
            }
        }

        // On the own page, a pinned post or a post of type "2" shows the pinned header with
        // moreIcon, whose third argument to onItemToggle tells whether the post is pinned. Other
        // posts show moreIcon2 instead, which always passes false.
        if (pageType.equals("MyFragment")) {
            holder.follow.setVisibility(View.GONE);

            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, true, dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (topActionListener != null) {
                                topActionListener.onItemToggle(v, position, false, dongtaiList.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }

                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, false, dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            // On another user's page, a pinned repost shows the pinned title.
            if (pageType.equals("OtherDongTaiActivity")) {
                if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);

            // Ad reposts hide the follow, like and comment controls and show the ad layout, whose
            // tap calls onPositionI.
            if (dongtaiList.get(position).getIs_ad() == 1) {
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);

                holder.messageIcon.setVisibility(View.GONE);
            } else {
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }
        }

        // Topic tags come from the reposting post, not from the original.
        if (dongtaiList.get(position).getTopic_tag() != null && dongtaiList.get(position).getTopic_tag().size() > 0) {
            holder.topicLayout.removeAllViews();
            holder.topicLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dongtaiList.get(position).getTopic_tag().size(); i++) {
                HuatiTextView inflate = createTopicTag(
                        dongtaiList.get(position).getTopic_tag().get(i).getName(),
                        Integer.parseInt(dongtaiList.get(position).getTopic_tag().get(i).getId()),
                        dongtaiList.get(position).getTopic_tag().get(i).getImage(),
                        dongtaiList.get(position).getTopic_tag().get(i).getDesc()
                );

                holder.topicLayout.addView(inflate);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }

        // Empty or "0" comment counts show no number.
        if (StringUtils.isEmpty(dongtaiList.get(position).getComment()) || dongtaiList.get(position).getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(dongtaiList.get(position).getComment());
        }


        List<PhotoItem> list = new ArrayList<>();
        // The preview list holds the original post's original images, so each grid cell's index
        // matches the preview index.
        for (int i = 0; i < dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size(); i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setOriginalPath(dongtaiList.get(position).getRepeat_info().getImages().getOriginal().get(i).toString());
            list.add(photoItem);
        }
        // One Bundle serves all nine taps; each tap sets its own "position" before the intent
        // copies the extras.
        Bundle bundle = new Bundle();
        // 设置图片url数据
        bundle.putSerializable("photos", (Serializable) list);

        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 2);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 3);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        holder.dynamicImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 4);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 5);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 6);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 7);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle.putSerializable("position", 8);
                bundle.putBoolean("isShowSave", true);
                Intent intent;
                intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // When NetworkUtils.isWifiConnected() is true, the original images are bound and the GIF
        // mark is turned off on all nine views; otherwise the compressed list is bound and each
        // view's mark is left as it was.
        if (NetworkUtils.isWifiConnected()) {
            bindImageGroup(holder, position, dongtaiList.get(position).getRepeat_info().getImages().getOriginal());
            holder.dynamicImage.setMarkVisible(false);
            holder.dynamicImage2.setMarkVisible(false);
            holder.dynamicImage3.setMarkVisible(false);
            holder.dynamicImage4.setMarkVisible(false);
            holder.dynamicImage5.setMarkVisible(false);
            holder.dynamicImage6.setMarkVisible(false);
            holder.dynamicImage7.setMarkVisible(false);
            holder.dynamicImage8.setMarkVisible(false);
            holder.dynamicImage9.setMarkVisible(false);
        } else {
            bindImageGroup(holder, position, dongtaiList.get(position).getRepeat_info().getImages().getCompress());
        }

        // VIP styling, location, avatar badges and like state follow the same rules as the other
        // binders and read the reposting post.
        if (dongtaiList.get(position).getIs_vip() == 1) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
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
        if (!StringUtils.isEmpty(dongtaiList.get(position).getPosition())) {
            holder.locationText.setText(dongtaiList.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);

        }

        // The avatar, badges and frame belong to the reposting user, not to the original author.
        Glide.with(context).load(dongtaiList.get(position).getAvatar()).into(holder.avatar);
        if (dongtaiList.get(position).getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }
        if (!StringUtils.isEmpty(dongtaiList.get(position).getHead_tag())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongtaiList.get(position).getHead_ornament())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        holder.locationText.setText(dongtaiList.get(position).getPosition());
        if (dongtaiList.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, dongtaiList.get(position).getId(), dongtaiList.get(position).getIs_liked(), position, holder.likeText);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtaiList.get(position).getUser_id()));
                }
            }
        });
        holder.likeText.setText(dongtaiList.get(position).getLiked());
        holder.follow.setOnClickListener(createItemClickListener(position));
        // Sharing uses the reposting post's link and, when that post has compressed images, its
        // own first original image.
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(dongtaiList.get(position).getShard_link())) {
                    if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() > 0) {
                        MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), dongtaiList.get(position).getImages().getOriginal().get(0), false, null);
                    } else {
                        MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), "", false, null);
                    }
                }
            }
        });
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A repost whose original post is gone cannot be reposted
                if (dongtaiList.get(position).getIs_repeat() != 1 || dongtaiList.get(position).getRepeat_info() != null) {
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                            Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, FaDongTaiActivity.class);
                            intent.putExtra("dongtaibean", dongtaiList.get(position));
                            ActivityUtils.startActivity(intent);
                        }
                    }
                }
            }
        });
    }


    /**
     * Same grid rules as bindImages for the repost holder; cells 1–3 are set unconditionally, so
     * the list needs at least three entries, which code 19 guarantees for the original list.
     */
    private void bindImageGroup(MyHolder3_zf holder, final int position, List<String> list) {
        holder.dynamicImage.setImageUrl(list.get(0));
        holder.dynamicImage2.setImageUrl(list.get(1));
        holder.dynamicImage3.setImageUrl(list.get(2));

        Glide.with(context).load(list.get(0).toString()).into(holder.dynamicImage);
        Glide.with(context).load(list.get(1).toString()).into(holder.dynamicImage2);
        Glide.with(context).load(list.get(2).toString()).into(holder.dynamicImage3);

        // Example: seven images show rows two and three, fill cells 4–7 and make cells 8 and 9
        // invisible.
        if (list.size() > 6) {
            holder.dynamicLayout2.setVisibility(View.VISIBLE);
            holder.dynamicLayout3.setVisibility(View.VISIBLE);

            holder.dynamicImage7.setImageUrl(list.get(6));
            Glide.with(context).load(list.get(6).toString()).into(holder.dynamicImage7);


            if (list.size() > 7) {
                holder.dynamicImage8.setVisibility(View.VISIBLE);
                holder.dynamicImage8.setImageUrl(list.get(7));
                Glide.with(context).load(list.get(7).toString()).into(holder.dynamicImage8);
            } else {
                holder.dynamicImage8.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 8) {
                holder.dynamicImage9.setVisibility(View.VISIBLE);
                holder.dynamicImage9.setImageUrl(list.get(8));
                Glide.with(context).load(list.get(8).toString()).into(holder.dynamicImage9);
            } else {
                holder.dynamicImage9.setVisibility(View.INVISIBLE);
            }

            holder.dynamicImage4.setImageUrl(list.get(3));
            Glide.with(context).load(list.get(3).toString()).into(holder.dynamicImage4);

            if (list.size() > 4) {
                holder.dynamicImage5.setVisibility(View.VISIBLE);
                holder.dynamicImage5.setImageUrl(list.get(4));
                // Cell 5 again gets a half-size thumbnail first while the full image loads.
                Glide.with(context).load(list.get(4).toString()).thumbnail(0.5f).into(holder.dynamicImage5);
            } else {
                holder.dynamicImage5.setVisibility(View.INVISIBLE);
            }
            if (list.size() > 5) {
                holder.dynamicImage6.setVisibility(View.VISIBLE);
                holder.dynamicImage6.setImageUrl(list.get(5));
                Glide.with(context).load(list.get(5).toString()).into(holder.dynamicImage6);
            } else {
                holder.dynamicImage6.setVisibility(View.INVISIBLE);
            }
        } else {
            // Four to six entries show row two only, with cells 5 and 6 depending on the count;
            // three entries remove rows two and three.
            if (list.size() > 3) {
                holder.dynamicLayout2.setVisibility(View.VISIBLE);
                holder.dynamicLayout3.setVisibility(View.GONE);

                holder.dynamicImage4.setImageUrl(list.get(3));
                Glide.with(context).load(list.get(3).toString()).into(holder.dynamicImage4);
                if (list.size() > 4) {
                    holder.dynamicImage5.setVisibility(View.VISIBLE);
                    holder.dynamicImage5.setImageUrl(list.get(4));
                    Glide.with(context).load(list.get(4).toString()).into(holder.dynamicImage5);
                } else {
                    holder.dynamicImage5.setVisibility(View.INVISIBLE);

                }
                if (list.size() > 5) {
                    holder.dynamicImage6.setVisibility(View.VISIBLE);
                    holder.dynamicImage6.setImageUrl(list.get(5));
                    Glide.with(context).load(list.get(5).toString()).into(holder.dynamicImage6);
                } else {
                    holder.dynamicImage6.setVisibility(View.INVISIBLE);
                }


            } else {
                holder.dynamicLayout2.setVisibility(View.GONE);
                holder.dynamicLayout3.setVisibility(View.GONE);
            }
        }

    }



    /*
    * 双图动态
    * */
    private void bindDongtaiHolder(final MyHolder2 holder, final int position) {

        // Binds a two-image post (code 8). Reading the post once into a local ties every handler
        // below to this object rather than to whatever later sits at the same index.
        final Dongtai dongtai = dongtaiList.get(position);

        List<Dongtai.DressBean> dressUps = dongtai.getRecommend_dress_up();
        List<Dongtai.DressBean> recommend_suit = dongtai.getRecommend_suit();

        // Dress-up items win over suits; onViewAction's last argument is true for dress-up and
        // false for suits.
        if (dressUps != null && dressUps.size() > 0) {
            SimpleDressAdapter dressAdapter = new SimpleDressAdapter(context, dressUps);
            holder.dressList.setNumColumns(5);
            holder.dressList.setAdapter(dressAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, dressUps.get(position).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);

        } else {

            if (null != recommend_suit && recommend_suit.size() > 0) {
                holder.dressList.setNumColumns(4);
                DressBodyAdapter suitAdapter = new DressBodyAdapter(context, recommend_suit);
                holder.dressList.setAdapter(suitAdapter);
                holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemClickListener != null) {
                            itemClickListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                        }
                    }
                });


                holder.dressList.setVisibility(View.VISIBLE);
            } else {

                holder.dressList.setVisibility(View.GONE);

            }
        }
        // The text is parsed for links with the adapter as the nickname callback; the posted check
        // shows the full-text link at exactly seven laid-out lines.
        holder.content.setText(ATClickableSpan.getWeiBoContent(context, dongtai.getContent(), holder.content, this));
        holder.content.post(new Runnable() {
            @Override
            public void run() {

                if (holder.content.getLineCount() == 7) {
                    holder.fullText.setVisibility(View.VISIBLE);
                } else {
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });

        // The author id must parse as an int for the nameplate tap.
        showNameplate(dongtai.getNameplate(), Integer.parseInt(dongtai.getUser_id()),holder.cardNumText,holder.cardLayout);

        if (StringUtils.isEmpty(dongtai.getAlias())) {
            holder.nickName.setText(dongtai.getNick_name());
        } else {
            holder.nickName.setText(dongtai.getAlias());
        }
        // With partitionType 1 the partition label replaces the time, and an empty partition
        // clears it.
        if (partitionType != 1) {
            holder.time.setText(dongtai.getCreate_time());
        } else if (!StringUtils.isEmpty(dongtai.getPartition())) {
            if (dongtai.getPartition().equals("1")) {
                holder.time.setText("来自Moeet分区");
            } else if (dongtai.getPartition().equals("2")) {
                holder.time.setText("来自活动分区");
            } else if (dongtai.getPartition().equals("3")) {
                holder.time.setText("来自灌水分区");
            }
        } else {
            holder.time.setText("");
        }

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(dongtai.getContent());
                holder.content.setTag("1");
                return true;
            }
        });

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtai.getId());
                ActivityUtils.startActivity(intent);
            }
        });

        //关注按钮

        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            // The follow button is removed on the own-posts, other-user and following pages;
            // elsewhere it depends on ownership and follow state.
            holder.follow.setVisibility(View.GONE);

        } else {
            if (currentUserId != null && currentUserId.equals(dongtai.getUser_id())) {
                holder.follow.setVisibility(View.INVISIBLE);
            } else {
                if (dongtai.getIs_follow() == 1) {
                    holder.follow.setText("已关注");
                    holder.follow.setVisibility(View.GONE);
                } else {
                    holder.follow.setText("关注");
                    holder.follow.setVisibility(View.VISIBLE);

                }
            }
        }


        // Old tags are cleared before the post's topic tags are added, and each tag id must parse
        // as an int.
        if (dongtai.getTopic_tag() != null && dongtai.getTopic_tag().size() > 0) {
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicLayout.removeAllViews();
            for (int i = 0; i < dongtai.getTopic_tag().size(); i++) {

                HuatiTextView huatiTextView = createTopicTag(dongtai.getTopic_tag().get(i).getName(), Integer.parseInt(dongtai.getTopic_tag().get(i).getId()), dongtai.getTopic_tag().get(i).getImage(), dongtai.getTopic_tag().get(i).getDesc());
                holder.topicLayout.addView(huatiTextView);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }


        // On the own-posts page the pinned state and type "2" decide which more icon is shown and
        // what onItemToggle receives, as in the other post binders.
        if (pageType.equals("MyFragment")) {
            holder.follow.setVisibility(View.GONE);
            //自己动态列表
            if (dongtai.getIs_top() != null && dongtai.getIs_top().equals("1")) {
                //显示置顶删除按钮
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(view, position, true, dongtai.getIs_vip() == 1);
                        }
                    }
                });
            } else {

                holder.pinnedText.setVisibility(View.GONE);
                if (dongtai.getType() != null && dongtai.getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (topActionListener != null) {
                                topActionListener.onItemToggle(view, position, false, dongtai.getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }
                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(view, position, false, dongtai.getIs_vip() == 1);
                        }
                    }
                });
            }

        } else {

            // Only another user's page shows the pinned title for pinned posts.
            if (pageType.equals("OtherDongTaiActivity")) {
                if (dongtai.getIs_top() != null && dongtai.getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }


            holder.moreIcon2.setVisibility(View.GONE);
            // Ad posts hide the follow, like, comment and repost controls and show the ad layout.
            if (dongtai.getIs_ad() == 1) {//如果是广告

                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.repostIcon.setVisibility(View.GONE);

            } else {
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.repostIcon.setVisibility(View.VISIBLE);
            }

        }


        // Empty or "0" comment counts show no number.
        if (StringUtils.isEmpty(dongtai.getComment()) || dongtai.getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(dongtai.getComment());
        }

        // On Wi-Fi the two originals are loaded with the mark turned off; otherwise the compressed
        // URLs are given to the views first and then loaded. Indices 0 and 1 exist because code 8
        // means exactly two originals; the compressed list is expected to line up with them.
        if (NetworkUtils.isWifiConnected()) {
            holder.dynamicImage.setMarkVisible(false);
            holder.dynamicImage2.setMarkVisible(false);
            Glide.with(context).load(dongtai.getImages().getOriginal().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(dongtai.getImages().getOriginal().get(1).toString()).into(holder.dynamicImage2);
        }else {
            holder.dynamicImage.setImageUrl(dongtai.getImages().getCompress().get(0));
            holder.dynamicImage2.setImageUrl(dongtai.getImages().getCompress().get(1));
            Glide.with(context).load(dongtai.getImages().getCompress().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(dongtai.getImages().getCompress().get(1).toString()).into(holder.dynamicImage2);
        }


        Glide.with(context).load(dongtai.getAvatar()).into(holder.avatar);

        if (dongtai.getIs_vip() == 1) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
            holder.vipView.setVisibility(View.GONE);
        }


        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });


        // The preview list is fixed at the two originals, matching the two image views.
        List<PhotoItem> photoList = new ArrayList<PhotoItem>();
        PhotoItem photoItem = new PhotoItem();
        PhotoItem photoItem2 = new PhotoItem();

        photoItem.setOriginalPath(dongtai.getImages().getOriginal().get(0).toString());
        photoItem2.setOriginalPath(dongtai.getImages().getOriginal().get(1).toString());
        photoList.add(photoItem);
        photoList.add(photoItem2);

        // One Bundle serves both image taps; each tap writes its own "position", 0 or 1, before
        // launching the preview.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photoList);

        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.dynamicImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        // The official badge is set first; a non-empty head tag is then loaded into the same logo
        // view.
        if (dongtai.getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongtai.getHead_tag())) {
            Glide.with(context).load(dongtai.getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongtai.getHead_ornament())) {
            Glide.with(context).load(dongtai.getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }


        if (!StringUtils.isEmpty(dongtai.getPosition())) {
            holder.locationText.setText(dongtai.getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }

        if (dongtai.getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }


        // The like tap passes the icon found by id dianzan_iv, the position twice, the post id,
        // its liked flag and the like count view.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageAction((ImageView) v.findViewById(R.id.dianzan_iv), position, dongtai.getId(), dongtai.getIs_liked(), position, holder.likeText);
                }
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtai.getUser_id()));
                }
            }
        });
        holder.likeText.setText(dongtai.getLiked());

        holder.follow.setOnClickListener(createItemClickListener(position));

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is shared without a link; the image is the first original only when
                // compressed images exist.
                if (StringUtils.isEmpty(dongtai.getShard_link())) {
                    return;
                }

                if (dongtai.getImages() != null && dongtai.getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtai.getContent(), dongtai.getShard_link(), dongtai.getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtai.getContent(), dongtai.getShard_link(), "", false, null);
                }
            }
        });


        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap is ignored for a repost whose original is gone; then login, phone
                // binding and the repost editor are tried in that order.
                if (dongtai.getIs_repeat() == 1 && dongtai.getRepeat_info() == null) {
                    return;
                }
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    SPUtils dongtaiNewUser = SPUtils.getInstance("UserInfo");
                    if (dongtaiNewUser.getInt("is_bindPhone") == 0) {
                        Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, FaDongTaiActivity.class);
                        intent.putExtra("dongtaibean", dongtai);
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Binds a repost whose original has exactly two images (code 18). Pictures and the dress grid
     * come from repeat_info, everything else from the reposting post held in the local.
     */
    private void bindDongtaiHolder(MyHolder2_zf holder, int position) {
        final Dongtai dongtai = dongtaiList.get(position);
        List<Dongtai.DressBean> recommend_dress_up = dongtai.getRepeat_info().getRecommend_dress_up();
        List<Dongtai.DressBean> recommend_suit = dongtai.getRepeat_info().getRecommend_suit();

        // The original's dress-up items win over its suits, shown in five and four columns with
        // the thumbnail and body adapters.
        if (recommend_dress_up != null && recommend_dress_up.size() > 0) {
            DressThumbAdapter dressThumbAdapter = new DressThumbAdapter(context, recommend_dress_up);
            holder.dressList.setNumColumns(5);
            holder.dressList.setAdapter(dressThumbAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, recommend_dress_up.get(position).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else if (recommend_suit != null && recommend_suit.size() > 0) {
            DressBodyZfAdapter dressBodyAdapter = new DressBodyZfAdapter(context, recommend_suit);
            holder.dressList.setNumColumns(4);
            holder.dressList.setAdapter(dressBodyAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            holder.dressList.setVisibility(View.GONE);
        }
        //动态内容
        holder.content.setText(ATClickableSpan.getWeiBoContent(context, dongtai.getContent(), holder.content, RefereshRecyclerViewAdapter.this));
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                if (holder.content.getLineCount() == 7) {
                    holder.fullText.setVisibility(View.VISIBLE);
                } else {
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });
        //被转发的动态信息
        holder.repostNickName.setText("@" + dongtai.getRepeat_info().getNick_name());
        // Tapping the "@" nickname opens the original author through onPositionD with the id
        // parsed as an int.
        holder.repostNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtai.getRepeat_info().getUser_id()));
                }
            }
        });
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtai.getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // The nameplate belongs to the reposting user.
        showNameplate(dongtai.getNameplate(), Integer.parseInt(dongtai.getUser_id()),
                holder.cardNumText, holder.cardLayout);
        // The quoted block shows the original's text as plain text.
        holder.repostContent.setText(dongtai.getRepeat_info().getContent());
        //动态昵称
        if (StringUtils.isEmpty(dongtai.getAlias())) {
            holder.nickName.setText(dongtai.getNick_name());
        } else {
            holder.nickName.setText(dongtai.getAlias());
        }
        //发布时间
        if (partitionType != 1) {
            holder.time.setText(dongtai.getCreate_time());
        } else {
            if (!StringUtils.isEmpty(dongtai.getPartition())) {
                if (dongtai.getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");
                } else if (dongtai.getPartition().equals("2")) {
                    holder.time.setText("来自活动分区");
                } else if (dongtai.getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            } else {
                holder.time.setText("");
            }
        }

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongtai.getContent());
                holder.content.setTag("1");
                return true;
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtai.getId());
                ActivityUtils.startActivity(intent);
            }
        });
        //我的关注动态我的动态隐藏加关注
        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            holder.follow.setVisibility(View.GONE);
        } else if (currentUserId != null && currentUserId.equals(dongtai.getUser_id())) {  //是否自己发布动态
            holder.follow.setVisibility(View.INVISIBLE);
        } else {
            if (dongtai.getIs_follow() == 1) {   //是否已关注
                holder.follow.setText("已关注");
                holder.follow.setVisibility(View.GONE);
            } else {
                holder.follow.setText("关注");
                holder.follow.setVisibility(View.VISIBLE);
            }
        }
        // A null or empty tag list removes the tag strip; otherwise it is cleared and rebuilt.
        if (dongtai.getTopic_tag() == null || dongtai.getTopic_tag().size() <= 0) {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();

        } else {
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicLayout.removeAllViews();
            for (int i = 0; i < dongtai.getTopic_tag().size(); i++) {
                HuatiTextView textView = createTopicTag(dongtai.getTopic_tag().get(i).getName(), Integer.parseInt(dongtai.getTopic_tag().get(i).getId()),
                        dongtai.getTopic_tag().get(i).getImage(), dongtai.getTopic_tag().get(i).getDesc());
                holder.topicLayout.addView(textView);
            }
        }

        // On the own-posts page a pinned repost passes true to onItemToggle; type "2" and ordinary
        // reposts pass false.
        if (pageType.equals("MyFragment")) {
            holder.follow.setVisibility(View.GONE);
            //是否置顶
            if (dongtai.getIs_top() != null && dongtai.getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //置顶
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, true, dongtai.getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                if (dongtai.getType() != null && dongtai.getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (topActionListener != null) {
                                topActionListener.onItemToggle(v, position, false, dongtai.getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }
                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, false, dongtai.getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageType.equals("OtherDongTaiActivity")) {
                if (dongtai.getIs_top() != null && dongtai.getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            //是否为广告
            if (dongtai.getIs_ad() == 1) {
                // Ad reposts hide the follow, like and comment controls and show the ad layout,
                // whose tap calls onPositionI.
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onPositionI(position);
                    }
                });
                //不显示点赞评论相关
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
            } else {
                //显示点赞评论相关
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }
        }
        //评论数
        if (StringUtils.isEmpty(dongtai.getComment()) || dongtai.getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(dongtai.getComment());
        }

        // Indices 0 and 1 of the original's images exist because code 18 means the original has
        // exactly two; Wi-Fi loads originals with the mark off, otherwise compressed URLs.
        if (NetworkUtils.isWifiConnected()) {
            holder.dynamicImage.setMarkVisible(false);
            holder.dynamicImage2.setMarkVisible(false);
            Glide.with(context).load(dongtai.getRepeat_info().getImages().getOriginal().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(dongtai.getRepeat_info().getImages().getOriginal().get(1).toString()).into(holder.dynamicImage2);

        } else {
            holder.dynamicImage.setImageUrl(dongtai.getRepeat_info().getImages().getCompress().get(0));
            holder.dynamicImage2.setImageUrl(dongtai.getRepeat_info().getImages().getCompress().get(1));
            Glide.with(context).load(dongtai.getRepeat_info().getImages().getCompress().get(0).toString()).into(holder.dynamicImage);
            Glide.with(context).load(dongtai.getRepeat_info().getImages().getCompress().get(1).toString()).into(holder.dynamicImage2);
        }
        Glide.with(context).load(dongtai.getAvatar()).into(holder.avatar);
        if (dongtai.getIs_vip() == 1) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
            holder.vipView.setVisibility(View.GONE);
        }
        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });
        // A raw List holds the two PhotoItem entries for the preview, built from the original's
        // originals.
        List photoList = new ArrayList();
        PhotoItem photoItem = new PhotoItem();
        PhotoItem photoItem2 = new PhotoItem();
        photoItem.setOriginalPath(dongtai.getRepeat_info().getImages().getOriginal().get(0).toString());
        photoItem2.setOriginalPath(dongtai.getRepeat_info().getImages().getOriginal().get(1).toString());
        photoList.add(photoItem);
        photoList.add(photoItem2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photoList);
        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.dynamicImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // The official badge is set, then replaced by the head tag image when one exists.
        if (dongtai.getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }
        if (StringUtils.isEmpty(dongtai.getHead_tag())) {
            holder.logo.setImageResource(0);
        } else {
            Glide.with(context).load(dongtai.getHead_tag()).into(holder.logo);
        }

//头像框
        if (StringUtils.isEmpty(dongtai.getHead_ornament())) {
            holder.frameIcon.setImageResource(0);
        } else {
            Glide.with(context).load(dongtai.getHead_ornament()).into(holder.frameIcon);
        }

        if (StringUtils.isEmpty(dongtai.getPosition())) {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        } else {
            holder.locationText.setText(dongtai.getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        }
        //判断显示点赞
        if (dongtai.getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onImageAction((ImageView) view.findViewById(R.id.dianzan_iv), position, dongtai.getId(),
                            dongtai.getIs_liked(), position, holder.likeText);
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
        holder.follow.setOnClickListener(createItemClickListener(position));
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(dongtai.getShard_link())) {
                    return;
                }
                if (dongtai.getImages() != null && dongtai.getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtai.getContent(),
                            dongtai.getShard_link(), dongtai.getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtai.getContent(),
                            dongtai.getShard_link(), "", false, null);
                }
            }
        });

        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repost whose original is gone is ignored; otherwise each check returns early
                // after starting its screen, so only the first failing check acts.
                if (dongtai.getIs_repeat() == 1 && dongtai.getRepeat_info() == null) {
                    return;
                }
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, FaDongTaiActivity.class);
                intent.putExtra("dongtaibean", dongtai);
                ActivityUtils.startActivity(intent);

            }
        });
    }

    /**
     * Binds a single-image or image-less post (code 7 and the fallback). onBindViewHolder wraps
     * this call in a try block, so an exception here stops the bind without any report.
     */
    private void bindDynamicHolder(final MyHolder holder, final int position) {
        final List<Dongtai.DressBean> recommend_dress_up = dongtaiList.get(position).getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = dongtaiList.get(position).getRecommend_suit();
        // 穿搭
        if (recommend_dress_up != null && recommend_dress_up.size() > 0) {
            // Dress-up items fill five columns and suits four; clickPosition indexes the list that
            // was bound.
            holder.dressList.setNumColumns(5);
            SimpleDressAdapter dongTaiDressAdapter = new SimpleDressAdapter(context, recommend_dress_up);
            holder.dressList.setAdapter(dongTaiDressAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, clickPosition, recommend_dress_up.get(clickPosition).getId(), true);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else if (recommend_suit != null && recommend_suit.size() > 0) {
            // 穿搭
            DressBodyAdapter dongTaiDressAdapter = new DressBodyAdapter(context, recommend_suit);
            holder.dressList.setNumColumns(4);
            holder.dressList.setAdapter(dongTaiDressAdapter);
            holder.dressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int clickPosition, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, clickPosition, recommend_suit.get(clickPosition).getId(), false);
                    }
                }
            });
            holder.dressList.setVisibility(View.VISIBLE);
        } else {
            holder.dressList.setVisibility(View.GONE);
        }
        // The nameplate is shown before the text; the author id must parse as an int.
        showNameplate(dongtaiList.get(position).getNameplate(), Integer.parseInt(dongtaiList.get(position).getUser_id()), holder.cardNumText, holder.cardLayout);
        holder.content.setText(ATClickableSpan.getWeiBoContent(context, dongtaiList.get(position).getContent(), holder.content,this));
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                if (holder.content.getLineCount() == 7) {
                    holder.fullText.setVisibility(View.VISIBLE);
                } else {
                    holder.fullText.setVisibility(View.GONE);
                }
            }
        });
        // An alias, when set, replaces the nickname.
        if (StringUtils.isEmpty(dongtaiList.get(position).getAlias())) {
            holder.nickName.setText(dongtaiList.get(position).getNick_name());
        } else {
            holder.nickName.setText(dongtaiList.get(position).getAlias());
        }
        if (partitionType != 1) {
            holder.time.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!StringUtils.isEmpty(dongtaiList.get(position).getPartition())) {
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
        // item长按事件
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 动态内容复制
                copyToClipboard(dongtaiList.get(position).getContent());
                // The tag lets a span click handler that checks it skip the click that follows
                // this long press.
                holder.content.setTag("1");//区分点击和长按
                return true;
            }
        });

        // 动态话题
        if (dongtaiList.get(position).getTopic_tag() != null && dongtaiList.get(position).getTopic_tag().size() > 0) {
            // The tag strip is cleared first because recycled rows may still hold an earlier
            // post's tags.
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicLayout.removeAllViews();
            for (int j = 0; j < dongtaiList.get(position).getTopic_tag().size(); j++) {
                // 获取话题的id，name，标签图片
                HuatiTextView itemView = createTopicTag(dongtaiList.get(position).getTopic_tag().get(j).getName(), Integer.parseInt(dongtaiList.get(position).getTopic_tag().get(j).getId()), dongtaiList.get(position).getTopic_tag().get(j).getImage(), dongtaiList.get(position).getTopic_tag().get(j).getDesc());
                holder.topicLayout.addView(itemView);
            }
        } else {
            holder.topicLayout.setVisibility(View.GONE);
            holder.topicLayout.removeAllViews();
        }
        //全文
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });


        // 关注
        if (pageType.equals("MyFragment") || pageType.equals("OtherDongTaiActivity") || pageType.equals("AttentionFragment")) {
            // The follow button is removed on the three personal or following pages, kept as an
            // invisible placeholder for one's own post, and otherwise reflects follow state.
            holder.follow.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(dongtaiList.get(position).getUser_id())) {
                holder.follow.setVisibility(View.INVISIBLE);
            } else if (dongtaiList.get(position).getIs_follow() == 1) {
                holder.follow.setText("已关注");
                holder.follow.setVisibility(View.GONE);
            } else {
                holder.follow.setText("关注");
                holder.follow.setVisibility(View.VISIBLE);
            }
        }
        //置顶
        if (pageType.equals("MyFragment")) {
            // A pinned post on the own-posts page shows the pinned text and hides the image and
            // label that type "2" posts show, so a recycled row does not keep them.
            holder.follow.setVisibility(View.GONE);
            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);

                holder.moreIcon2.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.selfText.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, true, dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (topActionListener != null) {
                                topActionListener.onItemToggle(v, position, false, dongtaiList.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }
                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, false, dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageType.equals("OtherDongTaiActivity")) {
                //是否置顶
                if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // Ad posts hide the follow, like, comment and repost controls and show the ad layout.
            if (dongtaiList.get(position).getIs_ad() == 1) {
                holder.follow.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.repostIcon.setVisibility(View.GONE);
            } else {
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.repostIcon.setVisibility(View.VISIBLE);
            }
        }
        //动态图片
        if (hideImages) {
            // hideImages, loaded by getItemViewType, hides the picture even when the post has one.
            holder.dynamicImage.setVisibility(View.GONE);
        } else {
            // Without compressed images the picture view is removed; with them, Wi-Fi loads the
            // first original with the mark off and any other network loads the first compressed
            // URL.
            if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() != 0) {
                holder.dynamicImage.setVisibility(View.VISIBLE);
                if (NetworkUtils.isWifiConnected()) {
                    holder.dynamicImage.setMarkVisible(false);
                    Glide.with(context).load(dongtaiList.get(position).getImages().getOriginal().get(0).toString()).into(holder.dynamicImage);
                } else {
                    holder.dynamicImage.setImageUrl((String) (dongtaiList.get(position).getImages().getCompress().get(0)));
                    Glide.with(context).load(dongtaiList.get(position).getImages().getCompress().get(0).toString()).into(holder.dynamicImage);
                }
            } else {
                holder.dynamicImage.setVisibility(View.GONE);
            }
        }

        // The preview list always holds one item; when the post has no original image that item's
        // path is never set.
        final List<PhotoItem> list = new ArrayList<PhotoItem>();
        PhotoItem photoItem = new PhotoItem();
        if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getOriginal().size() > 0) {
            photoItem.setOriginalPath(dongtaiList.get(position).getImages().getOriginal().get(0).toString());
        }

        list.add(photoItem);
        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the multi-image binders, a fresh Bundle is built on each tap.
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", (Serializable) list);
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //头像
        Glide.with(context).load(dongtaiList.get(position).getAvatar()).into(holder.avatar);
        // The official badge is set here; further down a non-empty head tag replaces it in the
        // same view.
        if (dongtaiList.get(position).getIs_official() == 1) {
            holder.logo.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logo.setImageResource(0);
        }
        if (dongtaiList.get(position).getIs_vip() == 1) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
            holder.vipView.setVisibility(View.GONE);
        }
        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, HuiYuanActivity.class);
                context.startActivity(i);
            }
        });
        //标签
        if (!StringUtils.isEmpty(dongtaiList.get(position).getHead_tag())) {
            // A head tag image, when present, is loaded into the logo view; otherwise the view is
            // cleared.
            Glide.with(context).load(dongtaiList.get(position).getHead_tag()).into(holder.logo);
        } else {
            holder.logo.setImageResource(0);
        }
        //头像框架
        if (!StringUtils.isEmpty(dongtaiList.get(position).getHead_ornament())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }
        //位置
        if (!StringUtils.isEmpty(dongtaiList.get(position).getPosition())) {
            holder.locationText.setText(dongtaiList.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }
        //点赞状态
        if (dongtaiList.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        //留言数目
        if (!StringUtils.isEmpty(dongtaiList.get(position).getComment()) && !dongtaiList.get(position).getComment().equals("0")) {
            holder.messageText.setText(dongtaiList.get(position).getComment());
        } else {
            holder.messageText.setText("");
        }

        // The like tap hands the icon found by id dianzan_iv, the position twice, the post id, the
        // liked flag and the like count view to onImageAction.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onImageAction((ImageView) view.findViewById(R.id.dianzan_iv), position, dongtaiList.get(position).getId(), dongtaiList.get(position).getIs_liked(), position, holder.likeText);
                }
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtaiList.get(position).getUser_id()));
                }
            }
        });
        //喜欢数
        holder.likeText.setText(dongtaiList.get(position).getLiked());
        holder.follow.setOnClickListener(createItemClickListener(position));
        // 分享动态
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs a link; the first original image is included only when compressed
                // images exist.
                if (StringUtils.isEmpty(dongtaiList.get(position).getShard_link())) { // 分享链接不可用
                    return;
                }
                if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() > 0) { // 分享带有图片的
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), (String) dongtaiList.get(position).getImages().getOriginal().get(0), false, null);
                } else { // 分享不带图片的
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context, dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), "", false, null);
                }
            }
        });
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 是转发的动态但没有 repeat_info 时不处理
                if (dongtaiList.get(position).getIs_repeat() == 1 && dongtaiList.get(position).getRepeat_info() == null) {
                    // Each check below returns after starting its screen, so only the first one
                    // that applies acts.
                    return;
                }
                // 没登录
                if ("0".equals(currentUserId)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // 没绑定手机
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, FaDongTaiActivity.class);
                intent.putExtra("dongtaibean", dongtaiList.get(position));
                ActivityUtils.startActivity(intent);

            }
        });
    }

    /**
     * Shows the nameplate count, e.g. 3 shows "3枚"; a tap logs the analytics event "dtfq_mingpai"
     * and opens MyMingPaiActivity with userId. A count of zero or below hides the layout.
     */
    public void showNameplate(int count, final int userId, TextView cardTextView, RelativeLayout layout) {
        if (count > 0) {
            layout.setVisibility(View.VISIBLE);
            cardTextView.setText(count + "枚");
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context,"dtfq_mingpai");
                    ActivityUtils.startActivity(new Intent(context, MyMingPaiActivity.class).putExtra("userId", userId));
                }
            });
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    // Binds a forwarded post: the original's preview, the author row and the action buttons.
    private void bindForwardHolder(MyHolder_zf holder, int position) {
        // Dress lists come from the original post. The picture is the original's first image, and
        // this holder names its views decorationGrid, topicsLayout, followText and logoIcon where
        // the other binders use other names.
        List<Dongtai.DressBean> dressbean = dongtaiList.get(position).getRepeat_info().getRecommend_dress_up();
        List<Dongtai.DressBean> bodybean = dongtaiList.get(position).getRepeat_info().getRecommend_suit();
        // Dress-up items win over suits; the boolean passed to onViewAction is true for dress-up
        // and false for suits.
        if (dressbean != null && dressbean.size() > 0) {
            holder.decorationGrid.setNumColumns(5);
            DressThumbAdapter dresshuatiAdapter = new DressThumbAdapter(context, dressbean);
            holder.decorationGrid.setAdapter(dresshuatiAdapter);

            holder.decorationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position1, dressbean.get(position1).getId(), true);
                    }
                }
            });
            holder.decorationGrid.setVisibility(View.VISIBLE);
        } else if (bodybean != null && bodybean.size() > 0) {
            holder.decorationGrid.setNumColumns(4);
            DressBodyZfAdapter dressBodyZfAdapter = new DressBodyZfAdapter(context, bodybean);
            holder.decorationGrid.setAdapter(dressBodyZfAdapter);

            holder.decorationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position1, bodybean.get(position1).getId(), false);
                    }
                }
            });
            holder.decorationGrid.setVisibility(View.VISIBLE);
        } else {
            holder.decorationGrid.setVisibility(View.GONE);
        }
        // The reposting post's text is parsed for links, and its expand link shows at exactly
        // seven laid-out lines.
        holder.content.setText(ATClickableSpan.getWeiBoContent(context,dongtaiList.get(position).getContent(), holder.content,this));
        holder.content.post(new Runnable() {
            @Override
            public void run() {
                if (holder.content.getLineCount() == 7) {
                    holder.expandText.setVisibility(View.VISIBLE);
                } else {
                    holder.expandText.setVisibility(View.GONE);
                }
            }
        });
        // The original author is shown with an "@" prefix, and tapping the name opens that author.
        holder.repostNickName.setText("@" + dongtaiList.get(position).getRepeat_info().getNick_name());
        holder.repostNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtaiList.get(position).getRepeat_info().getUser_id()));
                }
            }
        });

        // Tapping the quoted block opens the original post's detail by repeat_info's id.
        holder.repostLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        holder.repostContent.setText(dongtaiList.get(position).getRepeat_info().getContent());
        // The nameplate belongs to the reposting user; the id must parse as an int.
        showNameplate(dongtaiList.get(position).getNameplate(), Integer.parseInt(dongtaiList.get(position).getUser_id()), holder.cardNumber, holder.cardLayout);
        if (StringUtils.isEmpty(dongtaiList.get(position).getAlias())) {
            holder.nickName.setText(dongtaiList.get(position).getNick_name());
        } else {
            holder.nickName.setText(dongtaiList.get(position).getAlias());
        }

        // With partitionType 1 the partition label replaces the time; other values keep the
        // creation time.
        if (partitionType!=1) {
            holder.time.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!StringUtils.isEmpty(dongtaiList.get(position).getPartition())){
                if (dongtaiList.get(position).getPartition().equals("1")) {
                    holder.time.setText("来自Moeet分区");
                } else if(dongtaiList.get(position).getPartition().equals("2")){
                    holder.time.setText("来自活动分区");
                }else if(dongtaiList.get(position).getPartition().equals("3")) {
                    holder.time.setText("来自灌水分区");
                }
            }else {
                holder.time.setText("");
            }
        }

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyToClipboard(dongtaiList.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });
        // Topic tags come from the reposting post; the layout is cleared before being refilled.
        if (dongtaiList.get(position).getTopic_tag() != null && dongtaiList.get(position).getTopic_tag().size() > 0) {
            holder.topicsLayout.setVisibility(View.VISIBLE);
            holder.topicsLayout.removeAllViews();
            for (int i = 0; i < dongtaiList.get(position).getTopic_tag().size(); i++) {
                HuatiTextView textView = createTopicTag(dongtaiList.get(position).getTopic_tag().get(i).getName(), Integer.parseInt(dongtaiList.get(position).getTopic_tag().get(i).getId()),
                dongtaiList.get(position).getTopic_tag().get(i).getImage(),dongtaiList.get(position).getTopic_tag().get(i).getDesc());
                holder.topicsLayout.addView(textView);
            }
        } else {
            holder.topicsLayout.setVisibility(View.GONE);
            holder.topicsLayout.removeAllViews();
        }

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id", dongtaiList.get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // The follow button is removed on personal and following pages, invisible for one's own
        // post and shown only for unfollowed authors.
        if (pageType.equals("MyFragment")||pageType.equals("OtherDongTaiActivity")||pageType.equals("AttentionFragment")) {
            holder.followText.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(dongtaiList.get(position).getUser_id())) {
                holder.followText.setVisibility(View.INVISIBLE);
            } else if (dongtaiList.get(position).getIs_follow() == 1) {
                holder.followText.setText("已关注");
                holder.followText.setVisibility(View.GONE);
            } else {
                holder.followText.setText("关注");
                holder.followText.setVisibility(View.VISIBLE);
            }
        }
        // On the own-posts page a pinned repost passes true to onItemToggle; type "2" and ordinary
        // reposts pass false.
        if (pageType.equals("MyFragment")) {
            holder.followText.setVisibility(View.GONE);
            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, true,
                                    dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
                if (dongtaiList.get(position).getType() != null && dongtaiList.get(position).getType().equals("2")) {
                    holder.pinnedLayout.setVisibility(View.VISIBLE);
                    holder.moreIcon2.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selfText.setVisibility(View.VISIBLE);
                    holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (topActionListener != null) {
                                topActionListener.onItemToggle(v, position, false,
                                        dongtaiList.get(position).getIs_vip() == 1);
                            }
                        }
                    });
                } else {
                    holder.pinnedLayout.setVisibility(View.GONE);
                    holder.moreIcon2.setVisibility(View.VISIBLE);
                }
                holder.moreIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topActionListener != null) {
                            topActionListener.onItemToggle(v, position, false,
                                    dongtaiList.get(position).getIs_vip() == 1);
                        }
                    }
                });
            }
        } else {
            if (pageType.equals("OtherDongTaiActivity")) {
                if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                    holder.pinnedTitle.setVisibility(View.VISIBLE);
                }else {
                    holder.pinnedTitle.setVisibility(View.GONE);
                }
            }
            holder.moreIcon2.setVisibility(View.GONE);
            // Ad reposts hide the follow, like and comment controls and show the ad layout, whose
            // tap calls onPositionI.
            if (dongtaiList.get(position).getIs_ad() == 1) {
                holder.followText.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onPositionI(position);
                    }
                });
                holder.likeIcon.setVisibility(View.GONE);
                holder.likeText.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
                holder.messageIcon.setVisibility(View.GONE);
            } else {
                holder.adLayout.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.VISIBLE);
                holder.likeText.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setVisibility(View.VISIBLE);
            }
        }
        // hideImages overrides everything. Otherwise, when the utility check
        // NetworkUtils.isWifiConnected() passes, the first original image is loaded with its label
        // hidden; in all other cases the first compressed image is loaded and labelled from its
        // URL.
        if (hideImages) {
            holder.dynamicImage.setVisibility(View.GONE);
        } else if (dongtaiList.get(position).getRepeat_info().getImages() != null && dongtaiList.get(position).getRepeat_info().getImages().getCompress().size() != 0) {
            holder.dynamicImage.setVisibility(View.VISIBLE);
            if (NetworkUtils.isWifiConnected()) {
                holder.dynamicImage.setMarkVisible(false);
                Glide.with(context).load(dongtaiList.get(position).getRepeat_info().getImages().getOriginal().get(0).toString()).into(holder.dynamicImage);
            } else {
                holder.dynamicImage.setImageUrl(dongtaiList.get(position).getRepeat_info().getImages().getCompress().get(0));
                Glide.with(context).load(dongtaiList.get(position).getRepeat_info().getImages().getCompress().get(0).toString()).into(holder.dynamicImage);
            }
        } else {
            holder.dynamicImage.setVisibility(View.GONE);
        }
        // The preview always gets exactly one item, left without a path when the original has no
        // images.
        final List<PhotoItem> photos = new ArrayList<>();
        PhotoItem item = new PhotoItem();
        if (dongtaiList.get(position).getRepeat_info().getImages()!=null&&dongtaiList.get(position).getRepeat_info().getImages().getOriginal().size() > 0) {
            item.setOriginalPath(dongtaiList.get(position).getRepeat_info().getImages().getOriginal().get(0).toString());
        }
        photos.add(item);
        holder.dynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", (Serializable) photos);
                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        Glide.with(context).load(dongtaiList.get(position).getAvatar()).into(holder.avatar);
        // The official badge goes in logoIcon, and a non-empty head tag later replaces it.
        if (dongtaiList.get(position).getIs_official() == 1) {
            holder.logoIcon.setImageResource(R.mipmap.touxiang_ic_guanfang);
        } else {
            holder.logoIcon.setImageResource(0);
        }
        if (dongtaiList.get(position).getIs_vip() == 1) {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipFrame.setVisibility(View.VISIBLE);
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            holder.nickName.setTextColor(context.getResources().getColor(R.color.black));
            holder.vipIcon.setVisibility(View.GONE);
            holder.vipView.setVisibility(View.GONE);
            holder.vipFrame.setVisibility(View.INVISIBLE);
        }

        holder.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (!StringUtils.isEmpty(dongtaiList.get(position).getHead_tag())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_tag()).into(holder.logoIcon);
        } else {
            holder.logoIcon.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongtaiList.get(position).getHead_ornament())) {
            Glide.with(context).load(dongtaiList.get(position).getHead_ornament()).into(holder.frameIcon);
        } else {
            holder.frameIcon.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongtaiList.get(position).getPosition())) {
            holder.locationText.setText(dongtaiList.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }
        if (dongtaiList.get(position).getIs_liked() !=0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        // Empty or "0" comment counts show no number.
        if (StringUtils.isEmpty(dongtaiList.get(position).getComment())||dongtaiList.get(position).getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(dongtaiList.get(position).getComment());
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageAction(((ImageView) v.findViewById(R.id.dianzan_iv)), position, dongtaiList.get(position).getId(), dongtaiList.get(position).getIs_liked(), position,holder.likeText);
                }
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongtaiList.get(position).getUser_id()));
                }
            }
        });
        holder.likeText.setText(dongtaiList.get(position).getLiked());
        // The follow button uses the handler from createItemClickListener.
        holder.followText.setOnClickListener(createItemClickListener(position));

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(dongtaiList.get(position).getShard_link())) {
                    return;
                }
                if (dongtaiList.get(position).getImages() != null && dongtaiList.get(position).getImages().getCompress().size() > 0) {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context,dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), dongtaiList.get(position).getImages().getOriginal().get(0), false, null);
                } else {
                    MoeetHelper.getInstance().initShareSdkPlatFrom(context,dongtaiList.get(position).getContent(), dongtaiList.get(position).getShard_link(), "", false, null);
                }
            }
        });
        holder.repostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repost whose original is gone is ignored; then login and phone binding are
                // checked before the repost editor opens.
                if (dongtaiList.get(position).getIs_repeat() == 1 && dongtaiList.get(position).getRepeat_info() == null) {
                    return;
                }
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone")==0){
                    Intent intent=new Intent(context,NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, FaDongTaiActivity.class);
                intent.putExtra("dongtaibean", dongtaiList.get(position));
                ActivityUtils.startActivity(intent);
            }
        });



    }

    /**
     * Stores the banner view in bannerView for pauseBanner and updateBannerLoop. Nothing is shown
     * until setBannerList has supplied at least one banner.
     */
    private void bindBannerHolder(BannerHolder holder){
        bannerView = holder.bannerView;
        holder.bannerView.setIndicatorVisible(true);

        if(bannerList!=null&&bannerList.size()>0){

            // dataList is rebuilt from bannerList's image URLs on every bind, in the same order.
            dataList = new ArrayList<>();
            dataList.clear();
            for(int i=0;i<bannerList.size();i++){
                dataList.add(bannerList.get(i).getImage());
            }

            // BannerImageHolder reads URLs from dataList by page position and click targets from
            // bannerList at that position; building one list from the other keeps them aligned.
            holder.bannerView.setPages(dataList,new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerImageHolder(dataList);
                }
            });

            // Looping and auto-scroll start only with two or more pages; a single banner stays
            // still.
            if(dataList!=null&&dataList.size()>1){
                holder.bannerView.setCanLoop(true);
                holder.bannerView.start();
            }else{
                holder.bannerView.setCanLoop(false);
            }

        }
    }

    /**
     * Re-applies the loop rule to the last bound banner with the current dataList; it does nothing
     * before the banner row has been bound.
     */
    public void updateBannerLoop(){
        if(bannerView!=null){
            if(dataList!=null&&dataList.size()>1){
                bannerView.setCanLoop(true);
                bannerView.start();
            }else{
                bannerView.setCanLoop(false);
            }
        }
    }

    /**
     * Binds a repost whose original is gone (code 23): no quoted content, picture or dress grid,
     * only the reposting post's text, header and actions.
     */
    private void bindDongtaiHolder(final MyHolder_zf_no holder, final int position){

        holder.content.setText(
                ATClickableSpan.getWeiBoContent(context,dongtaiList.get(position).getContent(),holder.content,this)
        );

        // The expand link shows only when the laid-out text has exactly seven lines; the check
        // waits for layout through post.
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

        // The nameplate belongs to the reposting user; the id must parse as an int.
        showNameplate(dongtaiList.get(position).getNameplate(),Integer.parseInt(dongtaiList.get(position).getUser_id()),holder.cardNumber,holder.cardLayout);

        if(StringUtils.isEmpty(dongtaiList.get(position).getAlias())){
            holder.nickName.setText(dongtaiList.get(position).getNick_name());
        }else {

            holder.nickName.setText(dongtaiList.get(position).getAlias());
        }
        if (partitionType != 1) {
            holder.time.setText(dongtaiList.get(position).getCreate_time());
        } else {
            if (!StringUtils.isEmpty(dongtaiList.get(position).getPartition())) {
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

        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongtaiList.get(position).getContent());
                holder.content.setTag("1");
                return true;
            }
        });

        // Topic tags are cleared and rebuilt for each bind, or the strip is removed when the post
        // has none.
        if(dongtaiList.get(position).getTopic_tag()!=null&&dongtaiList.get(position).getTopic_tag().size()>0){
            holder.topicsLayout.setVisibility(View.VISIBLE);
            holder.topicsLayout.removeAllViews();
            for(int j=0;j<dongtaiList.get(position).getTopic_tag().size();j++){
                // The casts to Dongtai.TopicBean only restate the element type; each id still has
                // to parse as an int.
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
                ActivityUtils.startActivity(dongtaiXiangqing);
            }
        });

        // Follow-button visibility follows the page, ownership and follow state, as elsewhere.
        if(pageType.equals("MyFragment")||pageType.equals("OtherDongTaiActivity")||pageType.equals("AttentionFragment")){
            holder.followText.setVisibility(View.GONE);
        }else{
            if(currentUserId!=null&&currentUserId.equals(dongtaiList.get(position).getUser_id())){
                holder.followText.setVisibility(View.INVISIBLE);
            }else{
                if(dongtaiList.get(position).getIs_follow() == 1){
                    holder.followText.setText("已关注");
                    holder.followText.setVisibility(View.GONE);
                }else{
                    holder.followText.setText("关注");
                    holder.followText.setVisibility(View.VISIBLE);
                }
            }
        }

        if (pageType.equals("MyFragment")) {
            holder.followText.setVisibility(View.GONE);
            if (dongtaiList.get(position).getIs_top() != null && dongtaiList.get(position).getIs_top().equals("1")) {
                holder.pinnedLayout.setVisibility(View.VISIBLE);
                holder.pinnedText.setVisibility(View.VISIBLE);
                holder.moreIcon2.setVisibility(View.GONE);
                // The lambdas behave like the anonymous listeners in the other binders: true for a
                // pinned post, false otherwise.
                holder.moreIcon.setOnClickListener(view -> {
                    if (topActionListener != null) {
                        topActionListener.onItemToggle(view, position, true, dongtaiList.get(position).getIs_vip() == 1);
                    }
                });
            } else {
                holder.pinnedText.setVisibility(View.GONE);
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
            // Ad posts hide the follow, like and comment controls and show the ad layout.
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

        // Avatar, official badge, VIP styling, head tag and frame follow the same rules as the
        // other binders.
        Glide.with(context).load(dongtaiList.get(position).getAvatar()).into(holder.avatar);

        if(dongtaiList.get(position).getIs_official()==1){
            holder.logoIcon.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else{
            holder.logoIcon.setImageResource(0);
        }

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

        if(!StringUtils.isEmpty(dongtaiList.get(position).getHead_tag())){
            Glide.with(context).load(dongtaiList.get(position).getHead_tag()).into(holder.logoIcon);
        }else{
            holder.logoIcon.setImageResource(0);
        }

        if(!StringUtils.isEmpty(dongtaiList.get(position).getHead_ornament())){
            Glide.with(context).load(dongtaiList.get(position).getHead_ornament()).into(holder.frameIcon);
        }else{
            holder.frameIcon.setImageResource(0);
        }

        if(!StringUtils.isEmpty(dongtaiList.get(position).getPosition())){
            holder.locationText.setText(dongtaiList.get(position).getPosition());
            holder.locationIcon.setVisibility(View.VISIBLE);
            holder.locationLayout.setVisibility(View.VISIBLE);
        }else{
            holder.locationText.setText("");
            holder.locationIcon.setVisibility(View.INVISIBLE);
            holder.locationLayout.setVisibility(View.GONE);
        }

        if(dongtaiList.get(position).getIs_liked() != 0){
            holder.likeIcon.setImageResource( R.mipmap.dongtai_ic_zan_h);
        }else{
            holder.likeIcon.setImageResource( R.mipmap.dongtai_ic_zan_n);
        }

        // Empty or "0" comment counts show no number.
        if(!StringUtils.isEmpty(dongtaiList.get(position).getComment())&&!dongtaiList.get(position).getComment().equals("0")){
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
                if (StringUtils.isEmpty(dongtaiList.get(position).getShard_link())) {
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
                // The empty branch makes the tap do nothing for a repost without its original; any
                // other case goes through the usual login and phone-binding checks.
                if (dongtaiList.get(position).getIs_repeat() == 1&& dongtaiList.get(position).getRepeat_info()==null){
                }else {
                    if ("0".equals(currentUserId)) {
                        Intent Login = new Intent(context, LoginActivity.class);
                        context.startActivity(Login);
                    } else {
                        if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                            Intent shiMingRenZheng = new Intent(context, NewShiMingRenzhengActivity.class);
                            context.startActivity(shiMingRenZheng);
                        } else {
                            Intent intent = new Intent(context, FaDongTaiActivity.class);
                            intent.putExtra("dongtaibean", dongtaiList.get(position));
                            ActivityUtils.startActivity(intent);
                        }
                    }
                }

            }
        });

    }

    /**
     * Binds a notice row: text only, with a tap that opens ADinfoActivity.
     */
    private void bindNoticeHolder(final MyHolder_notice holder, final int position){
        final Dongtai dongtai = dongtaiList.get(position);

        // The notice text is set as plain text, without link parsing.
        holder.content.setText(dongtai.getContent());

        holder.noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ADinfoActivity.class);
                // The notice must carry at least one original image; its first URL goes in the
                // extra "image", and the tap throws when there is none.
                intent.putExtra("image", (String) dongtai.getImages().getOriginal().get(0));
                ActivityUtils.startActivity(intent);

            }
        });
    }

    /**
     * Binds the today's-topic card: text, a title wrapped in '#', up to three comments and a reply
     * box.
     */
    private void bindTodayHolder(final TodayHolder holder, final int position) {

        final Dongtai dongtai = dongtaiList.get(position);
        holder.contentText.setText(dongtai.getContent());
        // The title gets '#' on both sides, e.g. "cats" shows "#cats#".
        holder.titleText.setText("#" + dongtai.getTitle() + "#");

        // The comment area shows only when comment_list has entries, and slot 1 holds the last
        // comment used. With two comments slot 1 shows index 1 and slot 2 index 0; with three or
        // more, slots 1–3 show indices 2, 1 and 0, and later comments are ignored.
        if (dongtai.getComment_list() != null && dongtai.getComment_list().size() > 0) {
            holder.commentAllLayout.setVisibility(View.VISIBLE);
            // With one comment only slot 1 is shown, filled from index 0.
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
                // Three or more comments fill all three slots from indices 2, 1 and 0.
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

        // Sending needs a logged-in user; empty input is ignored.
        holder.sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(currentUserId)) {
                    Intent Login = new Intent(context, LoginActivity.class);
                    context.startActivity(Login);
                }else{
                    // Non-empty input goes to onPairAction with the post id and text, then the
                    // field is cleared so the same text is not sent twice.
                    if (holder.editText.getText().toString().length() > 0) {
                        itemClickListener.onPairAction(dongtai.getId(), holder.editText.getText().toString());
                        holder.editText.setText("");
                    }
                }
            }
        });

    }

    /**
     * Binds the compact post card: text, first compressed image if any, avatar, name, like count
     * and comment count.
     */
    private void bindGuanshuiHolder(final MyHolder_guanshui holder, final int position) {
        final Dongtai dongtai = dongtaiList.get(position);
        holder.content.setText(dongtai.getContent());
        // The image shows only when a compressed list exists and has entries; otherwise the view
        // is removed.
        if (dongtai.getImages() != null && dongtai.getImages().getCompress() != null && dongtai.getImages().getCompress().size() > 0) {
            holder.dongtaiImage.setVisibility(View.VISIBLE);
            Glide.with(context).load((String) dongtai.getImages().getCompress().get(0)).into(holder.dongtaiImage);
        } else {
            holder.dongtaiImage.setVisibility(View.GONE);
        }

        Glide.with(context).load(dongtai.getAvatar()).into(holder.avatar);

        // An alias, when set, replaces the nickname.
        if (StringUtils.isEmpty(dongtai.getAlias())) {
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

        // Empty or "0" comment counts show no number.
        if (StringUtils.isEmpty(dongtai.getComment()) || dongtai.getComment().equals("0")) {
            holder.messageText.setText("");
        } else {
            holder.messageText.setText(dongtai.getComment());
        }

    }

    /**
     * Builds a clickable topic tag in style 2 for a post's tag strip.
     */
    private HuatiTextView createTopicTag(final String cahtTagName, final int chatTagId, String cahtImage,String cahtDesc) {
        HuatiTextView textView = new HuatiTextView(context);
        // Style 2 is the style all post tags use; the topic-list row uses HuatiTextView2 instead.
        textView.setStyle(2);
        textView.setContent(cahtTagName);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap opens the topic page unless it is the topic already set by setMode: with
                // setMode(12), tag 12 does nothing and tag 7 opens; with 0 every tag opens.
                if (currentTopicId == 0 || currentTopicId != chatTagId) {
                    Intent intent = new Intent(context, HThomeActivity.class).putExtra("id", chatTagId).putExtra("name", cahtTagName).putExtra("image", cahtImage).putExtra("desc", cahtDesc);
                    ActivityUtils.startActivity(intent);
                }
            }
        });
        return textView;
    }

    /**
     * Builds a topic tag showing the topic's count and small image, for the topic-list row.
     */
    private HuatiTextView2 createTopicTagWithNum(final String chatTagName, final int chatTagId, String topicTagNum,
                                                 final String image, final String image_small, final String desc) {

        HuatiTextView2 textView = new HuatiTextView2(context);
        textView.setContent(chatTagName);
        textView.setNum(topicTagNum);
        // The small image is shown on the tag, while the full image and description are passed to
        // the topic page.
        textView.setImage_small(image_small);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as createTopicTag: the topic already open through setMode is not
                // opened again.
                if (currentTopicId == 0 || currentTopicId != chatTagId) {
                   Intent intent = new Intent(context, HThomeActivity.class).putExtra("id", chatTagId).putExtra("name", chatTagName).putExtra("image", image).putExtra("desc", desc);
                    ActivityUtils.startActivity(intent);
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
        // The toast confirms the copy after the clip is placed on the clipboard.
        ToastUtils.showShort("复制成功");
    }

    /**
     * Returns the list size, or 0 for a null or empty list, so the detail-only constructor yields
     * no rows.
     */
    @Override
    public int getItemCount() {
        if(dongtaiList != null && dongtaiList.size() > 0){
            return dongtaiList.size();
        }else{
            return 0;
        }
    }

    /**
     * Banner page for MZBannerView: it shows one image per page and routes taps by the matching
     * banner's jump type.
     */
    public class BannerImageHolder implements MZViewHolder {
        private List images;
        private ImageView imageView;

        /**
         * Holds the same dataList that bindBannerHolder passed to setPages.
         */
        public BannerImageHolder(List images) {
            this.images = images;
        }

        /**
         * Inflates a fresh banner page and keeps its ImageView; onBind writes into that view, so
         * createView must have run first.
         */
        @Override
        public View createView(Context context) {
            View inflate = View.inflate(context, R.layout.item_banner, null);
            imageView = (ImageView) inflate.findViewById(R.id.mz_banner_View_image);
            return inflate;
        }

        /**
         * Uses the URL from images at position rather than the data argument.
         */
        @Override
        public void onBind(final Context context, final int position, Object data) {

            // The cast expects each entry to be a String, as bindBannerHolder builds it.
            String imgUrl = (String) images.get(position);

            Glide.with(context).load(imgUrl)
                    .into(imageView);

            // The click reads bannerList at the same position, so it relies on bannerList and
            // dataList staying the same length and order.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jump type "2" opens ADinfoActivity with the extra "Id", "1" opens the post
                    // detail and "3" the activity detail, both with the extra "id"; an empty
                    // relation id or any other type does nothing.
                    String id = bannerList.get(position).getRelation_id();
                    String type = bannerList.get(position).getJump_type();
                    // Null types fall through every branch and do nothing.
                    if (type != null && type.equals("2")) {
                        //跳转公告，    id--对应公告的id
                        if (!StringUtils.isEmpty(id)) {
                            Intent intent = new Intent(context, ADinfoActivity.class);
                            intent.putExtra("Id", id);
                            ActivityUtils.startActivity(intent);
                        }
                    } else if (type != null && type.equals("1")) {
                        //跳转动态详情  id --对应动态的id
                        if (!StringUtils.isEmpty(id)) {
                            Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                            intent.putExtra("id", id);
                            ActivityUtils.startActivity(intent);
                        }
                    } else if ((type != null && type.equals("3"))) {
                        //跳转活动详情  id --对应活动的id
                        if (!StringUtils.isEmpty(id)) {
                            Intent intent = new Intent(context, HuoDongXiangQingActivity.class);
                            intent.putExtra("id", id);
                            ActivityUtils.startActivity(intent);
                        }
                    }
                }
            });

        }
    }

    /**
     * Must be called before the banner row is bound; it stores the list by reference.
     */
    public void setBannerList(List<HomeBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Does nothing until a banner row has been bound and bannerView set.
     */
    public void pauseBanner() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    /**
     * 1 switches post time lines to partition labels from the next bind on.
     */
    public void setPartitionType(int partitionType) {
        this.partitionType = partitionType;
    }

    /**
     * Sets the topic already open; tags with this id stop opening the topic page.
     */
    public void setMode(int topicId) {
        this.currentTopicId = topicId;
    }

    /**
     * Clickable span for comment and reply text in a post detail; it reads dongTaiDetail, so it
     * needs the detail constructor's data.
     */
    class CommentSpan extends ClickableSpan {
        private int type;
        private int replyPosition;
        private int commentPosition;

        /*
            参数1表示类型；
            参数2表示Comment的脚标；
            参数3表示Reply的脚标；
        * */
        public CommentSpan(int type, int commentPosition, int replyPosition) {
            // type picks the action, commentPosition is a row position and replyPosition indexes
            // that comment's replies.
            this.type = type;
            this.commentPosition = commentPosition;
            this.replyPosition = replyPosition;
        }

        /**
         * Only turns the underline off; super is not called, so the default link colour is not
         * applied either.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        /**
         * A non-null tag marks a long press just handled: it is cleared and the click is ignored.
         */
        @Override
        public void onClick(View widget) {
            if (widget.getTag() != null) {
                widget.setTag(null);
                return;
            }
            // Nothing happens while itemClickListener is null.
            if (itemClickListener != null) {
                // The comment index is commentPosition − 2, e.g. commentPosition 5 reads comment
                // 3. Types 1 and 3 open a user (the replier, or the user being replied to); types
                // 2 and 4 start a reply through onDetailAction, type 2 passing the reply's
                // reply_id and id, type 4 its id twice.
                if (type == 1) {
                    //点击恢复 出现到别人回复别人，点击“xx回复：”查看主页 的点击范围
                    int user_id = Integer.parseInt(dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id());
                    // The replier's user_id must parse as an int.
                    itemClickListener.onPositionD(user_id);
                } else if (type == 2) {
                    //点击恢复 出现到别人回复别人，点击“回复：xx” 回复 的点击范围，报名点击回复，传递二级回复ID
                    itemClickListener.onDetailAction(true,
                            dongTaiDetail.getComment().get(commentPosition - 2).getId(),
                            dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(),
                            dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(),
                            dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_id(),
                            dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(),
                            commentPosition
                    );
                } else if (type == 3) {
                    //点击恢复 出现到别人回复别人，点击“回复xx：” 查看主页 的点击范围
                    int reply_uid = Integer.parseInt(dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_uid());
                    // reply_uid is the id of the user being replied to and must parse as an int.
                    itemClickListener.onPositionD(reply_uid);
                } else if (type == 4) {
                    //点击收起 出现到别人回复别人，点击“回复：xx” 回复 的点击范围，报名点击回复，传递二级回复ID
                    itemClickListener.onDetailAction(true,
                            dongTaiDetail.getComment().get(commentPosition - 2).getId(),
                            dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(),
                            dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(),
                            dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(),
                            dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(),
                            commentPosition
                    );
                }
            }
        }
    }

    /**
     * Stores the search result by reference.
     */
    public void setSearchAll(SearchAllBean searchAll) {
        this.searchAll = searchAll;
    }

    /**
     * Builds the follow-button handler for one row.
     */
    public View.OnClickListener createItemClickListener(final int position) {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the exact string "0" counts as logged out; a null currentUserId skips the
                // login check and goes on to the listener.
                String s = "0";
                if (null != currentUserId && s.equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Taps are dropped while no follow listener is set.
                    if (null != bannerListener) {
                        // pageType must be set before any click, since a null value throws here.
                        // Only "MyFragment" is routed to onItemSecondary; every other page uses
                        // onItemPrimary.
                        if (pageType.equals("OtherDongTaiActivity")) {
                            bannerListener.onItemPrimary(v, position);
                        } else if (pageType.equals("MyFragment")) {
                            bannerListener.onItemSecondary(v, position);
                        } else {
                            bannerListener.onItemPrimary(v, position);
                        }
                    }
                }
            }
        };
        return listener;
    }

    //link 回调
    @Override
    public void onSelected(String nickname) {
        // Opens the named user's page only when the tapped nickname and the "nickname" stored in
        // the "UserInfo" preferences are both non-empty.
        String nickname1 = SPUtils.getInstance("UserInfo").getString("nickname");
        // The stored nickname has to be non-empty as well as the tapped one.
        if (!StringUtils.isEmpty(nickname) && !StringUtils.isEmpty(nickname1)) {
            Intent intent = new Intent(context, OtherDongTaiActivity.class);
            intent.putExtra("nickname", nickname);
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Stores the topics by reference; the topic-list row rebuilds its tags from them on each bind.
     */
    public void setTopicList(List<DynamicsBean.TopicBean> topics) {
        this.topicList = topics;
    }

    /**
     * Stores the keyword that bindOtherHolder compares with the nickname when no current user id
     * is known.
     */
    public void setExtraText(String s) {
        this.keyword = s;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    /**
     * Stores the list by reference, so the recommendation row removes entries from the host's own
     * list object.
     */
    public void setRecommendList(ArrayList<TuiJianHsBean> beans) {
        this.recommendList = beans;
    }



    /**
     * The vote row reads this on each bind; until it is set that row stays empty.
     */
    public void setVote(DynamicsBean.VoteBean vote) {
        this.vote = vote;
    }



    /**
     * The listener reaches the two-option buttons directly and longer votes through
     * TouPiaoAdapter.
     */
    public void setTouPiaoClickListener(ItemTextListener listener) {
        this.extraListener = listener;
    }
}
