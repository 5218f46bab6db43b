package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.ADinfoActivity;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HuoDongXiangQingActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DynamicsBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.SearchAllBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.R;
import com.zhouwei.mzbanner.MZBannerView;
import java.util.ArrayList;
import java.util.List;

public class RefereshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {

    private ArrayList<TuiJianHsBean> recommendList;
    private int partitionType;
    private List<DynamicsBean.TopicBean> topicList;
    private String keyword;

    private List<HomeBannerBean> bannerList;

    public class BannerImageHolder implements com.zhouwei.mzbanner.a.b_2 {
        private List images;
        private ImageView imageView;

        public BannerImageHolder(List images) {
            this.images = images;
        }

        @Override
        public View a(Context context) {
            View inflate = View.inflate(context, R.layout.item_banner, null);
            imageView = (ImageView) inflate.findViewById(R.id.mz_banner_View_image);
            return inflate;
        }

        @Override
        public void a(final Context context, final int position, Object data) {

            // The image list and bannerList are indexed by the same position, so they must stay
            // the same length and order or a click opens the wrong target or goes out of range.
            String imgUrl = (String) images.get(position);

            Glide.with(context).load(imgUrl)
                    .into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bannerList is read at click time, not bind time, so a list swapped in later
                    // through setBannerList changes where an already bound page leads.
                    String id = bannerList.get(position).getRelation_id();
                    String type = bannerList.get(position).getJump_type();
                    // Jump types arrive as strings; only "1", "2" and "3" navigate, and a null or
                    // unknown type makes the click do nothing.
                    if (type != null && type.equals("2")) {
                        //跳转公告，    id--对应公告的id
                        if (!com.blankj.utilcode.util.o.a(id)) {
                            Intent intent = new Intent(context, ADinfoActivity.class);
                            // The announcement screen reads the key "Id" with a capital I, while
                            // the other two screens use "id".
                            intent.putExtra("Id", id);
                            com.blankj.utilcode.util.a_2.a(intent);
                        }
                    } else if (type != null && type.equals("1")) {
                        //跳转动态详情  id --对应动态的id
                        if (!com.blankj.utilcode.util.o.a(id)) {
                            Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                            intent.putExtra("id", id);
                            com.blankj.utilcode.util.a_2.a(intent);
                        }
                    } else if ((type != null && type.equals("3"))) {
                        //跳转活动详情  id --对应活动的id
                        if (!com.blankj.utilcode.util.o.a(id)) {
                            Intent intent = new Intent(context, HuoDongXiangQingActivity.class);
                            intent.putExtra("id", id);
                            com.blankj.utilcode.util.a_2.a(intent);
                        }
                    }
                }
            });

        }
    }

    public void setBannerList(List<HomeBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void pauseBanner() {
        // bannerView may still be null before the banner row is bound, so pausing early does
        // nothing.
        if (bannerView != null) {
            bannerView.b();
        }
    }

    private ItemClickListener2 bannerListener;
    private MZBannerView bannerView;

    public void setPartitionType(int partitionType) {
        this.partitionType = partitionType;
    }

    private DynamicsBean.VoteBean vote;
    private ItemTextListener extraListener;
    private int selectedIndex;
    public DongTaiXQBean dongTaiDetail;

    /**
     * Clickable span used inside comment text. type selects the action (1 opens the reply author's
     * page, 2 and 4 start a reply, 3 opens the page of the user being replied to), and any other
     * value does nothing.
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
            this.type = type;
            this.commentPosition = commentPosition;
            this.replyPosition = replyPosition;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the linked names without an underline; the colour is left as the default link
            // style.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // A non-null tag marks a click that was already handled elsewhere on this view; it is
            // cleared and this span click is swallowed once, so the next click goes through
            // normally.
            if (widget.getTag() != null) {
                widget.setTag(null);
                return;
            }
            if (itemClickListener != null) {
                if (type == 1) {
                    //点击恢复 出现到别人回复别人，点击“xx回复：”查看主页 的点击范围
                    int user_id = Integer.parseInt(dongTaiDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id());
                    itemClickListener.onUserClick(user_id);
                } else if (type == 2) {
                    //点击恢复 出现到别人回复别人，点击“回复：xx” 回复 的点击范围，报名点击回复，传递二级回复ID
                    itemClickListener.onReplyClick(true,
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
                    itemClickListener.onUserClick(reply_uid);
                } else if (type == 4) {
                    //点击收起 出现到别人回复别人，点击“回复：xx” 回复 的点击范围，报名点击回复，传递二级回复ID
                    itemClickListener.onReplyClick(true,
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

    public Context context;
    public List<Dongtai> dongtaiList;
    public String currentUserId;

    public String pageType;  //标识当前所在页面

    public PostActionCallback itemClickListener;

    public SearchAllBean searchAll;

    public void setSearchAll(SearchAllBean searchAll) {
        this.searchAll = searchAll;
    }

    public View.OnClickListener createItemClickListener(final int position) {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String s = "0";
                // A current user id of "0" stands for a visitor who is not logged in, who is sent
                // to login instead of getting the item callback.
                if (null != currentUserId && s.equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (null != bannerListener) {
                        // pageType must be set before any click, since a null value throws here.
                        // Only "MyFragment" is routed to onMyItemClick; every other page uses
                        // onItemClick.
                        if (pageType.equals("OtherDongTaiActivity")) {
                            bannerListener.onItemClick(v, position);
                        } else if (pageType.equals("MyFragment")) {
                            bannerListener.onMyItemClick(v, position);
                        } else {
                            bannerListener.onItemClick(v, position);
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
        // The profile screen only opens when the stored nickname is non-empty, which works as a
        // logged-in check, and the tapped nickname must also be non-empty.
        String nickname1 = com.blankj.utilcode.util.l.a("UserInfo").b("nickname");
        if (!com.blankj.utilcode.util.o.a(nickname) && !com.blankj.utilcode.util.o.a(nickname1)) {
            Intent intent = new Intent(context, OtherDongTaiActivity.class);
            intent.putExtra("nickname", nickname);
            com.blankj.utilcode.util.a_2.a(intent);
        }
    }

    public void setTopicList(List<DynamicsBean.TopicBean> topics) {
        this.topicList = topics;
    }

    public void setExtraText(String s) {
        this.keyword = s;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    public void setRecommendList(ArrayList<TuiJianHsBean> beans) {
        this.recommendList = beans;
    }



    public void setVote(DynamicsBean.VoteBean vote) {
        this.vote = vote;
    }



    public void setTouPiaoClickListener(ItemTextListener listener) {
        this.extraListener = listener;
    }



}
