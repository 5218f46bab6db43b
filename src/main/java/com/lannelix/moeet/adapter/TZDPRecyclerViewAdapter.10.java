package com.lannelix.moeet.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.ADinfoActivity;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HThomeActivity;
import com.lannelix.moeet.Activity.HuoDongXiangQingActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MyMingPaiActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.DANPINDetailBean;
import com.lannelix.moeet.Bean.DynamicsItemFauther;
import com.lannelix.moeet.Bean.DynamicsListBean;
import com.lannelix.moeet.Bean.HomeBannerBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.HuatiTextView;
import com.lannelix.moeet.Weight.HuatiTextView2;
import com.zhouwei.mzbanner.MZBannerView;
import java.util.ArrayList;
import java.util.List;

public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {

    public List<DynamicsItemFauther> items;

    private ItemClickListener2 contentListener;
    public PostActionCallback itemListener;
    public DanpinCommentClickListener headerListener;
    public TaozhuangCommentClickListener dynamicListener;
    public Context context;
    public DANPINDetailBean danPinDetail;
    public TAOZHUANGDetailBean suitDetail;
    private int bannerIndex;
    public String currentUserId;

    private List<HomeBannerBean> banners;
    private MZBannerView bannerView;
    private List<DynamicsListBean.TopicBean> topics;
    public String pageName;
    private ArrayList bannerUrls;

    //明拍关联

    public void bindMingPaiCount(int minpaicount, int mingpaiuserid, TextView minganum, RelativeLayout mingpaibindbackground) {

        // A count of zero or less hides the whole badge, and no click listener is set in that
        // case.
        if (minpaicount <= 0) {
            mingpaibindbackground.setVisibility(View.GONE);
        } else {
            mingpaibindbackground.setVisibility(View.VISIBLE);
            // Shows the count followed by the unit "枚", e.g. 3 gives "3枚".
            minganum.setText(minpaicount + "枚");
            mingpaibindbackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "dtfq_mingpai");
                    com.blankj.utilcode.util.a_2.a(new Intent(context, MyMingPaiActivity.class)
                            .putExtra("userId", mingpaiuserid));
                }
            });
        }
    }

    private void bindBanner(final BannerHolder holder) {
        bannerView = holder.bannerView;
        holder.bannerView.setIndicatorVisible(true);
        // When banners is null or empty the view is left without new pages and bannerUrls keeps
        // its previous value.
        if (banners != null && banners.size() > 0) {
            bannerUrls = new ArrayList<>();
            bannerUrls.clear();
            for (int i = 0; i < banners.size(); i++) {
                bannerUrls.add(banners.get(i).getImage());
            }

            holder.bannerView.a(bannerUrls, new com.zhouwei.mzbanner.a.a_2() {
                @Override
                public com.zhouwei.mzbanner.a.b_2 b() {
                    return new BannerViewHolder(bannerUrls);
                }
            });

            // Looping and auto-play only make sense with two or more pages; a single page is kept
            // static.
            if (bannerUrls != null && bannerUrls.size() > 1) {
                holder.bannerView.setCanLoop(true);
                holder.bannerView.a();
            } else {
                holder.bannerView.setCanLoop(false);
            }

        }
    }
    private void bindHtBanner(HTBannerHolder holder, int position) {

    }

    private void bindNoticeHolder(final MyHolder_notice holder, int position) {
        final DynamicsItemFauther item = items.get(position);
        holder.content.setText(item.getContent());
        holder.noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ADinfoActivity.class);
                // Takes the first original image with no check, so a notice with no images throws
                // IndexOutOfBoundsException on tap.
                intent.putExtra("image", item.getImages().getOriginal().get(0));
                com.blankj.utilcode.util.a_2.a(intent);
            }
        });
    }

    private void bindTodayHolder(final TodayHolder holder, int position) {

        final DynamicsItemFauther item = items.get(position);

        holder.contentText.setText(item.getContent());
        holder.titleText.setText("#" + item.getTitle() + "#");

        if (null != item.getComment_list() && item.getComment_list().size() > 0) {
            holder.commentAllLayout.setVisibility(View.VISIBLE);
            if (item.getComment_list().size() == 1) {
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.GONE);
                holder.commentLayout3.setVisibility(View.GONE);
                Glide.with(context).load(item.getComment_list().get(0).getAvatar()).into(holder.avatar1View);
                holder.nickName1Text.setText(item.getComment_list().get(0).getNick_name() + " :");
                holder.content1Text.setText(item.getComment_list().get(0).getContent());

            } else if (item.getComment_list().size() == 2) {
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.VISIBLE);
                holder.commentLayout3.setVisibility(View.GONE);
                // Comments are shown newest first: with two comments, row 1 shows index 1 and row
                // 2 shows index 0.
                Glide.with(context).load(item.getComment_list().get(1).getAvatar()).into(holder.avatar1View);
                holder.nickName1Text.setText(item.getComment_list().get(1).getNick_name() + " :");
                holder.content1Text.setText(item.getComment_list().get(1).getContent());
                Glide.with(context).load(item.getComment_list().get(0).getAvatar()).into(holder.avatar2View);
                holder.nickName2Text.setText(item.getComment_list().get(0).getNick_name() + " :");
                holder.content2Text.setText(item.getComment_list().get(0).getContent());

            } else if (item.getComment_list().size() >= 3) {
                holder.commentLayout1.setVisibility(View.VISIBLE);
                holder.commentLayout2.setVisibility(View.VISIBLE);
                holder.commentLayout3.setVisibility(View.VISIBLE);
                // With three or more comments only indexes 2, 1 and 0 are shown, in reverse order;
                // any comments past index 2 are never displayed.
                Glide.with(context).load(item.getComment_list().get(2).getAvatar()).into(holder.avatar1View);
                holder.nickName1Text.setText(item.getComment_list().get(2).getNick_name() + " :");
                holder.content1Text.setText(item.getComment_list().get(2).getContent());
                Glide.with(context).load(item.getComment_list().get(1).getAvatar()).into(holder.avatar2View);
                holder.nickName2Text.setText(item.getComment_list().get(1).getNick_name() + " :");
                holder.content2Text.setText(item.getComment_list().get(1).getContent());
                Glide.with(context).load(item.getComment_list().get(0).getAvatar()).into(holder.avatar3View);
                holder.nickName3Text.setText(item.getComment_list().get(0).getNick_name() + " :");
                holder.content3Text.setText(item.getComment_list().get(0).getContent());
            }
        } else {
            holder.commentAllLayout.setVisibility(View.GONE);
        }
        holder.sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A currentUserId of "0" means no user is logged in, so the tap opens the login
                // screen instead of sending.
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Empty input is ignored; the field is cleared only after the text has been
                    // handed to itemListener, so it must not be cleared first.
                    if (holder.editText.getText().toString().length() > 0) {
                        itemListener.setStringAt(item.getId(), holder.editText.getText().toString());
                        holder.editText.setText("");
                    }
                }
            }
        });

    }

    private HuatiTextView createTopicTag(final String content, final int id, final String image, final String desc) {
        HuatiTextView huatiTextView = new HuatiTextView(context);
        huatiTextView.setStyle(2);
        huatiTextView.setContent(content);
        huatiTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已在该话题页时不再跳转
                if (bannerIndex != 0 && bannerIndex == id) return;
                com.blankj.utilcode.util.a_2.a(new Intent(context, HThomeActivity.class)
                        .putExtra("id", id)
                        .putExtra("name", content)
                        .putExtra("image", image)
                        .putExtra("desc", desc));
            }
        });
        return huatiTextView;
    }

    private HuatiTextView2 createTopicTagWithImage(final String content, final int id, String brief, final String
            image, String diy_image, final String desc) {
        HuatiTextView2 huatiTextView2 = new HuatiTextView2(context);
        huatiTextView2.setContent(content);
        huatiTextView2.setNum(brief);
        huatiTextView2.setImage_small(diy_image);
        huatiTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已在该话题页时不再跳转
                if (bannerIndex != 0 && bannerIndex == id) return;
                com.blankj.utilcode.util.a_2.a(new Intent(context, HThomeActivity.class)
                        .putExtra("id", id)
                        .putExtra("name", content)
                        .putExtra("image", image)
                        .putExtra("desc", desc));
            }
        });
        return huatiTextView2;
    }

    public void copyToClipboard(String string) {
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.setPrimaryClip(ClipData.newPlainText("Label", string));
        com.blankj.utilcode.util.q.b("复制成功");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows until items is set.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Re-applies the same loop rule as bindBanner, for when the banner comes back into view after
     * pauseBanner; does nothing until a banner has been bound.
     */
    public void refreshBannerLoop() {
        if (bannerView != null) {
            if (bannerUrls != null && bannerUrls.size() > 1) {
                bannerView.setCanLoop(true);
                bannerView.a();
            } else {
                bannerView.setCanLoop(false);
            }
        }
    }

    public void pauseBanner() {
        if (bannerView != null) {
            bannerView.b();
        }
    }

    public void setBanners(List<HomeBannerBean> banners) {
        this.banners = banners;
    }

    public void setTopics(List<DynamicsListBean.TopicBean> topics) {
        this.topics = topics;
    }

    public void setCurrentId(int id) {
        this.bannerIndex = id;
    }



    public class BannerViewHolder implements com.zhouwei.mzbanner.a.b_2 {

        private List imageUrls;

        public BannerViewHolder(List imageUrls) {
            this.imageUrls = imageUrls;
        }

        private ImageView imageView;

        @Override
        public View a(Context context) {
            // 返回页面布局
            View view = View.inflate(context, R.layout.item_banner, null);
            imageView = (ImageView) view.findViewById(R.id.mz_banner_View_image);
            return view;
        }

        @Override
        public void a(final Context context, int positions, Object data) {
            final int position = positions;
            // 数据绑定
            final String bannerUrl = (String) imageUrls.get(position);
            Glide.with(context).load(bannerUrl).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position indexes both bannerUrls and banners, which stay aligned only while
                    // banners is not replaced after bindBanner built bannerUrls.
                    String id = banners.get(position).getRelation_id();
                    String type = banners.get(position).getJump_type();
                    // Jump type "2" opens an ad page, "1" a post detail and "3" an event detail;
                    // other types and a blank id do nothing.
                    if (type != null && type.equals("2")) {
                        if (!com.blankj.utilcode.util.o.a(id)) {
                            Intent intent = new Intent(context, ADinfoActivity.class);
                            intent.putExtra("Id", id);
                            com.blankj.utilcode.util.a_2.a(intent);
                        }
                    } else if (type != null && type.equals("1")) {
                        if (!com.blankj.utilcode.util.o.a(id)) {
                            Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                            intent.putExtra("id", id);
                            com.blankj.utilcode.util.a_2.a(intent);
                        }
                    } else if (type != null && type.equals("3")) {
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

    public View.OnClickListener createActionClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors with user id "0" go to login; logged-in users are routed by pageName,
                // where only "MyFragment" gets onItemSecondary.
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (contentListener != null) {
                        // pageName must be set before any click, or equals throws
                        // NullPointerException.
                        if (pageName.equals("OtherDongTaiActivity")) {
                            contentListener.onItemPrimary(v, position);
                        } else if (pageName.equals("MyFragment")) {
                            contentListener.onItemSecondary(v, position);
                        } else {
                            contentListener.onItemPrimary(v, position);
                        }
                    }
                }

            }
        };
    }

    @Override
    public void onSelected(String data) {
        // The value read is the stored nickname even though the variable is called mUserId; the
        // jump happens only when both the tapped text and the stored nickname are non-empty.
        String mUserId = com.blankj.utilcode.util.l.a("UserInfo").b("nickname");
        if (!com.blankj.utilcode.util.o.a(data) && !com.blankj.utilcode.util.o.a(mUserId)) {
            Intent intent = new Intent(context, OtherDongTaiActivity.class);
            intent.putExtra("nickname", data);
            com.blankj.utilcode.util.a_2.a(intent);
        }
    }

    class ReplySpan extends ClickableSpan {                                     //可点击的字符串
        private int type;
        private int replyPosition;
        private int commentPosition;

        public ReplySpan(int type, int commentPosition, int replyPosition) {
            this.type = type;
            this.commentPosition = commentPosition;
            this.replyPosition = replyPosition;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);         // 去掉点击后的下划线
        }

        @Override
        public void onClick(View widget) {
            // A non-null tag marks a click that has already been handled elsewhere on the same
            // view (for example a long press); the tag is cleared and this click dropped, so the
            // next tap goes through normally.
            if (widget.getTag() != null) {
                widget.setTag(null);
                return;
            }
            // Types 1 to 4 read from danPinDetail and types 5 to 8 from suitDetail, so the
            // matching detail bean must be set before any span of that range is clicked; the
            // second if chain is separate but can't also fire, because type holds a single value.
            if (itemListener != null) {
                //评论者昵称点击
                if (type == 1) {
                    // Comment rows sit two positions after the start of the adapter's item list,
                    // so commentPosition - 2 maps a row back to its index in danPinDetail's
                    // comment list; a commentPosition below 2 throws IndexOutOfBoundsException
                    // here and in every branch below.
                    itemListener.onUserClick(Integer.parseInt(danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id()));
                    //评论回复按钮
                } else if (type == 2) {
                    itemListener.onDetailAction(true, danPinDetail.getComment().get(commentPosition - 2).getId(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_id(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), commentPosition);
                    //点击回复内容
                } else if (type == 3) {
                    itemListener.onUserClick(Integer.parseInt(danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_uid()));
                } else if (type == 4) {
                    // Types 4 and 8 pass the reply's own id in both id slots, where types 2 and 6
                    // pass its reply_id first; receivers of onDetailAction see that difference.
                    itemListener.onDetailAction(true, danPinDetail.getComment().get(commentPosition - 2).getId(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), danPinDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), commentPosition);
                }

                if (type == 5) {
                    // Integer.parseInt throws NumberFormatException if the user id is null, empty
                    // or not numeric.
                    itemListener.onUserClick(Integer.parseInt(suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id()));
                    //评论回复按钮
                } else if (type == 6) {
                    itemListener.onDetailAction(true, suitDetail.getComment().get(commentPosition - 2).getId(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_id(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), commentPosition);
                    //点击回复内容
                } else if (type == 7) {
                    itemListener.onUserClick(Integer.parseInt(suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getReply_uid()));
                } else if (type == 8) {
                    itemListener.onDetailAction(true, suitDetail.getComment().get(commentPosition - 2).getId(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getNick_name(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getUser_id(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), suitDetail.getComment().get(commentPosition - 2).getReply().get(replyPosition).getId(), commentPosition);
                }
            }
        }
    }
}
