/*
 * Drives a RecyclerView for a suit detail screen. Row 0 shows the suit: preview, price, buy or
 * shop button and a 6-column dress-up grid. Row 1 is a comment bar with a sort toggle, and every
 * later row is one comment with its replies. All rows read the suitDetail, pageName and
 * currentUserId held by the base adapter, and rows exist only when pageName is "TaoZhuangDetail"
 * and suitDetail is non-null. Reply text is built as SpannableStrings whose ReplySpan ranges carry
 * tap types. Likes, avatars and comment taps go to itemListener, and purchases go through the
 * ShopPresenterImpl.
 */
package com.lannelix.moeet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MyShopActivity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ClickSpeedUtils;
import com.lannelix.moeet.Utils.DisplayUtils;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Weight.AllPictureView2;
import com.lannelix.moeet.Weight.GrilsImageView2;
import com.lannelix.moeet.Weight.ShareDialog;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

/**
 * Besides adapting rows, the class implements ItemClickListener. Its onItemClick2 opens the
 * purchase builder for a dress-up item, as the grid listener in bindSuitHolder does, but without
 * the fast-click check and the nickname copy.
 */
public class TZXQAdapter extends TZDPRecyclerViewAdapter implements ItemClickListener {
    /**
     * Static, so every instance of this adapter shares one presenter. Each constructor call
     * replaces it, and the click handlers use whichever presenter was set last.
     */
    private static ShopPresenterImpl purchaseService;
    private GrideAdapter dressUpAdapter;
    private CheckedChangeListener sortListener;
    /**
     * Receives the buy-button click when the suit is flagged isUseTz or isGetTz, or when it is in
     * the -1 state with status "0". Every use checks it for null first.
     */
    private static View.OnClickListener fallbackClickListener;
    /**
     * Both fields point at views of the most recently bound header row.
     */
    private LinearLayout footerLayout;
    private GrilsImageView2 pictureView;
    private boolean selected = false;
    private Context context2;
    private String token;
    private String goodsType;
    private String goodsId;
    private String goodsName;
    private ImageTokenBean imageToken;
    private Activity activity;
    /**
     * Passes the data, page name and user id to the base adapter. It keeps the purchase context
     * (token, goods type, id and name, image token, host Activity) that the dress-up click paths
     * and the buy button hand on.
     */
    public TZXQAdapter(Context context, TAOZHUANGDetailBean suitDetail, String pageName, String currentUserId
            , ShopPresenterImpl purchaseService, String token, String goodsType, String goodsId, String goodsName
            , ImageTokenBean imageToken, Activity activity) {
        super(context, suitDetail, pageName, currentUserId);
        this.context2 = context;
        this.purchaseService = purchaseService;
        this.token = token;
        this.goodsType = goodsType;
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.imageToken = imageToken;
        this.activity = activity;
    }



    /**
     * Receives the sort bar's toggle: true after it switches to 正序, false after it switches to 倒序.
     */
    public void setOnItemShunXuClickListener(CheckedChangeListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * Maps positions to three row kinds: 0 gives 1 (suit header), 1 gives 4 (comment bar), and 2
     * and up give 5 (one comment each). Outside the suit detail page it returns 0, which
     * onCreateViewHolder treats like a header; getItemCount is 0 there anyway.
     */
    @Override
    public int getItemViewType(int position) {
        if (pageName.equals("TaoZhuangDetail") && suitDetail != null) {
            if (position == 0) return 1;
            if (position == 1) return 4;
            return 5;
        }

        return 0;
    }

    /**
     * Type 0 and any unknown type fall through to the header layout, so a holder is returned for
     * every viewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.taozhuang_detail, parent, false);
            MyHolder_TZ_tz myHolder = new MyHolder_TZ_tz(view);
            return myHolder;
        }
        if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_pinglun, parent, false);
            MyHolder4 myHolder = new MyHolder4(view);
            return myHolder;
        }
        if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_pinglun_content, parent, false);
            MyHolder5 myHolder = new MyHolder5(view);
            return myHolder;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.taozhuang_detail, parent, false);
        MyHolder_TZ_tz myHolder = new MyHolder_TZ_tz(view);
        return myHolder;
    }

    /**
     * Calls the base bind first. It then forces the row back to wrap-content height, so a height
     * left in a recycled itemView's params does not stick. Dispatch goes by holder class, which
     * matches the types chosen in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (holder instanceof MyHolder_TZ_tz) {
            bindSuitHolder((MyHolder_TZ_tz) holder, position);
        } else if (holder instanceof MyHolder4) {
            bindFooterHolder((MyHolder4) holder);
        } else if (holder instanceof MyHolder5) {
            bindCommentHolder((MyHolder5) holder, position);
        }
    }

    /**
     * Header and comment bar always take two rows. With no comment list that is all. An empty list
     * adds one row, which bindCommentHolder shows as the placeholder. Otherwise there is one row
     * per comment: 4 comments give 6 rows, with positions 2 to 5 holding comments 0 to 3, which is
     * why every comment lookup uses position - 2.
     */
    @Override
    public int getItemCount() {
        if (pageName.equals("TaoZhuangDetail") && suitDetail != null) {
            if (suitDetail.getComment() == null) return 2;
            if (suitDetail.getComment().size() == 0) {
                return 3;
            }
            return (suitDetail.getComment().size() + 2);
        }

        return 0;
    }

    /**
     * Fills one comment row, looking the comment up at position - 2. Replies take three shapes by
     * count: one reply in the plain form, two replies each in the form its reply_uid selects, and
     * more than two as the first two plus a row that expands to all of them. Clicks and long
     * clicks are handed to dynamicListener, itemListener or copyToClipboard.
     */
    private void bindCommentHolder(final MyHolder5 holder, final int position) {
        // With a null list getItemCount returns 2, so no comment row exists; the guard only keeps
        // the lookups below off a null list.
        if (suitDetail.getComment() == null) {
            return;
        }
        // This is the single placeholder row for an empty list. Only loadingLayout stays visible,
        // and the method returns before any get(position - 2), which would fail on an empty list.
        if (suitDetail.getComment().size() == 0) {
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            return;
        }
        //头像
        holder.replyLayout.removeAllViews();
        // replyLayout was emptied just above because holders are recycled. Reply views from the
        // previously bound comment would otherwise stay under this comment.
        Glide.with(context).load(suitDetail.getComment().get(position - 2).getAvatar()).into(holder.avatarImage);

        holder.nickNameText.setText(suitDetail.getComment().get(position - 2).getNick_name());


        // Without a floor number only the creation time shows. A floor of "3" shows 第3楼 • followed
        // by the time.
        if (StringUtils.isEmpty(suitDetail.getComment().get(position - 2).getFloor())) {
            holder.timeText.setText(suitDetail.getComment().get(position - 2).getCreate_time());
        } else {
            holder.timeText.setText("第" + suitDetail.getComment().get(position - 2).getFloor() + "楼" + " • "
                    + suitDetail.getComment().get(position - 2).getCreate_time());
        }

        holder.likeCountText.setText(suitDetail.getComment().get(position - 2).getLiked());

        holder.contentText.setText(suitDetail.getComment().get(position - 2).getContent());
        // A long press on the comment text goes to dynamicListener with the comment and its list
        // index (position - 2, not the adapter position). Returning true consumes the press, so no
        // click follows it.
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dynamicListener != null) {
                    dynamicListener.onCommentClick(suitDetail.getComment().get(position - 2), position - 2);
                }
                return true;
            }
        });
        // Only the container's visibility is decided here. The reply views are added by the
        // size-specific branches below, and nothing is added for a null or empty reply list.
        if (suitDetail.getComment().get(position - 2).getReply() == null
                || suitDetail.getComment().get(position - 2).getReply().size() == 0) {
            holder.replyLayout.setVisibility(View.GONE);
        } else {
            holder.replyLayout.setVisibility(View.VISIBLE);
        }
        // One reply renders as "nick : content". The nickname range gets the link colour and tap
        // type 5. Everything after it, including " : ", gets tap type 8.
        if (suitDetail.getComment().get(position - 2).getReply() != null
                && suitDetail.getComment().get(position - 2).getReply().size() == 1) {
            // A single reply always uses the plain layout, even when it has a reply_uid, so the 回复
            // form never appears for exactly one reply.
            View view = View.inflate(context, R.layout.item_pinglun_reply, null);
            final TextView nicknameView = (TextView) view.findViewById(R.id.reply_nickname);
            SpannableString spannableString = new SpannableString(suitDetail.getComment().get(position - 2).getReply().get(0).getNick_name() +
                    " : " + suitDetail.getComment().get(position - 2).getReply().get(0).getContent());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#687eb3"));
            // With nickname "Ann" and content "hi" the text is "Ann : hi". Range 0-3 is coloured
            // and carries tap type 5, and range 3-8 carries type 8.
            spannableString.setSpan(foregroundColorSpan, 0, suitDetail.getComment().get(position - 2).getReply().get(0).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ReplySpan clickableSpan1 = new ReplySpan(5, position, 0);
            spannableString.setSpan(clickableSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(0).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ReplySpan clickableSpan2 = new ReplySpan(8, position, 0);
            spannableString.setSpan(clickableSpan2, suitDetail.getComment().get(position - 2).getReply().get(0).getNick_name().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            // LinkMovementMethod lets taps on clickable spans in this TextView reach them; without
            // it the spans are drawn but not tappable.
            nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
            nicknameView.setText(spannableString);

            final String content = suitDetail.getComment().get(position - 2).getReply().get(0).getContent();
            // A long press copies only the reply content, not the nickname prefix, and tags the
            // view with "1". Returning true stops the press from also counting as a click on a
            // span.
            nicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    copyToClipboard(content);
                    nicknameView.setTag("1");
                    return true;
                }
            });
            holder.replyLayout.addView(view);
        } else if (suitDetail.getComment().get(position - 2).getReply() != null
                && suitDetail.getComment().get(position - 2).getReply().size() == 2) {
            // Both replies of a two-reply comment are shown, and each picks its form by reply_uid.
            // A non-empty reply_uid gives "nick 回复 target : content" in the reply3 layout. An
            // empty one gives the plain "nick : content" with tap types 5 and 8.
            for (int i = 0; i < suitDetail.getComment().get(position - 2).getReply().size(); i++) {
                if (!StringUtils.isEmpty(suitDetail.getComment().get(position - 2).getReply().get(i).getReply_uid())) {
                    View view = View.inflate(context, R.layout.item_pinglun_reply3, null);
                    final TextView nicknameView = (TextView) view.findViewById(R.id.reply_nickname);

                    SpannableString spannableString = new SpannableString(suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name() +
                            " 回复 " +
                            suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname() +
                            " : " +
                            suitDetail.getComment().get(position - 2).getReply().get(i).getContent());

                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                    spannableString.setSpan(foregroundColorSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The +4 skips " 回复 " (a space, two characters, a space). With nickname "Ann"
                    // and target "Bo", the text "Ann 回复 Bo : hi" has the author at 0-3 and the
                    // target at 7-9.
                    spannableString.setSpan(foregroundColorSpan2, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                            , suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                    + suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname().length()
                            , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // Tap types used on reply text (the suit range 5-8 of ReplySpan): 5 = author
                    // nickname, 7 = replied-to nickname, 6 = content after a "回复" target, 8 =
                    // content in the plain form. The second and third args are the adapter
                    // position and the reply index.
                    ReplySpan clickableSpan1 = new ReplySpan(5, position, i);
                    spannableString.setSpan(clickableSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ReplySpan clickableSpan2 = new ReplySpan(7, position, i);
                    spannableString.setSpan(clickableSpan2, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                            , suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                    + suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname().length()
                            , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // Type 6 covers everything from the end of the target name to the end of the
                    // text, including " : ". In the "Ann 回复 Bo : hi" example that is 9 to 14.
                    ReplySpan clickableSpan3 = new ReplySpan(6, position, i);
                    spannableString.setSpan(clickableSpan3, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                    + suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname().length()
                            , spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                    nicknameView.setText(spannableString);

                    final String content = suitDetail.getComment().get(position - 2).getReply().get(i).getContent();
                    nicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            copyToClipboard(content);
                            nicknameView.setTag("1");
                            return true;
                        }
                    });
                    holder.replyLayout.addView(view);
                } else {

                    View view = View.inflate(context, R.layout.item_pinglun_reply, null);
                    final TextView nicknameView = (TextView) view.findViewById(R.id.reply_nickname);

                    SpannableString spannableString = new SpannableString(suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name() +
                            " : " + suitDetail.getComment().get(position - 2).getReply().get(i).getContent());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                    spannableString.setSpan(foregroundColorSpan, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ReplySpan clickableSpan1 = new ReplySpan(5, position, i);
                    spannableString.setSpan(clickableSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ReplySpan clickableSpan2 = new ReplySpan(8, position, i);
                    spannableString.setSpan(clickableSpan2, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                    nicknameView.setText(spannableString);

                    final String content = suitDetail.getComment().get(position - 2).getReply().get(i).getContent();
                    nicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            copyToClipboard(content);
                            nicknameView.setTag("1");
                            return true;
                        }
                    });
                    holder.replyLayout.addView(view);
                }

            }
        } else if (suitDetail.getComment().get(position - 2).getReply() != null
                && suitDetail.getComment().get(position - 2).getReply().size() > 2) {
            // Three rows are built. Indexes 0 and 1 are real replies, and index 2 is replaced by
            // the 查看N条回复 >> row, so the third and later replies stay hidden until that row is
            // tapped.
            for (int i = 0; i < 3; i++) {
                View view = null;
                final TextView nicknameView;
                final TextView nicknameView2;
                // The expand row uses its own layout and has no second nickname view.
                if (i == 2) {
                    view = View.inflate(context, R.layout.item_pinglun_reply2, null);
                    nicknameView2 = null;
                    nicknameView = (TextView) view.findViewById(R.id.reply_nickname);
                } else {
                    if (!StringUtils.isEmpty(suitDetail.getComment().get(position - 2).getReply().get(i).getReply_uid())) {
                        view = View.inflate(context, R.layout.item_pinglun_reply3, null);
                        // nicknameView2 is only tested for null further down, to choose the 回复
                        // form. The spannable text always goes into reply_nickname.
                        nicknameView2 = (TextView) view.findViewById(R.id.reply_nickname2);
                    } else {
                        view = View.inflate(context, R.layout.item_pinglun_reply, null);
                        nicknameView2 = null;
                    }
                    nicknameView = (TextView) view.findViewById(R.id.reply_nickname);
                }
                TextView contentView = (TextView) view.findViewById(R.id.reply_content);
                if (i == 2) {
                    // For example, 5 replies give 查看5条回复 >>.
                    nicknameView.setText("查看" + suitDetail.getComment().get(position - 2).getReply().size() + "条回复 >>");

                    // expands the list to show every reply
                    nicknameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expanding clears the two preview rows and the expand row, then
                            // rebuilds every reply in the same two forms as the two-reply case.
                            // The change lives only in these views, so rebinding this row brings
                            // back the collapsed preview.
                            holder.replyLayout.removeAllViews();
                            // This i belongs to the anonymous listener and runs over 0 to size-1.
                            // It is not the outer loop's counter, so each span gets the real reply
                            // index.
                            for (int i = 0; i < suitDetail.getComment().get(position - 2).getReply().size(); i++) {
                                if (!StringUtils.isEmpty(suitDetail.getComment().get(position - 2).getReply().get(i).getReply_uid())) {
                                    View view = View.inflate(context, R.layout.item_pinglun_reply3, null);
                                    final TextView nicknameView = (TextView) view.findViewById(R.id.reply_nickname);
                                    SpannableString spannableString = new SpannableString(suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name() +
                                            " 回复 " +
                                            suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname() +
                                            " : " +
                                            suitDetail.getComment().get(position - 2).getReply().get(i).getContent());

                                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                    spannableString.setSpan(foregroundColorSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(foregroundColorSpan2, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                            , suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                                    + suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname().length()
                                            , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    ReplySpan clickableSpan1 = new ReplySpan(5, position, i);
                                    spannableString.setSpan(clickableSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ReplySpan clickableSpan2 = new ReplySpan(7, position, i);
                                    spannableString.setSpan(clickableSpan2, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                            , suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                                    + suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname().length()
                                            , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    ReplySpan clickableSpan3 = new ReplySpan(6, position, i);
                                    spannableString.setSpan(clickableSpan3, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                                    + suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname().length()
                                            , spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                                    nicknameView.setText(spannableString);

                                    final String content = suitDetail.getComment().get(position - 2).getReply().get(i).getContent();
                                    nicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            copyToClipboard(content);
                                            nicknameView.setTag("1");
                                            return true;
                                        }
                                    });

                                    holder.replyLayout.addView(view);
                                } else {
                                    View view = View.inflate(context, R.layout.item_pinglun_reply, null);
                                    final TextView nicknameView = (TextView) view.findViewById(R.id.reply_nickname);

                                    SpannableString spannableString = new SpannableString(suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name() +
                                            " : " + suitDetail.getComment().get(position - 2).getReply().get(i).getContent());
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                    spannableString.setSpan(foregroundColorSpan, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ReplySpan clickableSpan1 = new ReplySpan(5, position, i);
                                    spannableString.setSpan(clickableSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ReplySpan clickableSpan2 = new ReplySpan(8, position, i);
                                    spannableString.setSpan(clickableSpan2, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                                    nicknameView.setText(spannableString);

                                    final String content = suitDetail.getComment().get(position - 2).getReply().get(i).getContent();
                                    nicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            copyToClipboard(content);
                                            nicknameView.setTag("1");
                                            return true;
                                        }
                                    });
                                    holder.replyLayout.addView(view);
                                }

                            }
                        }
                    });

                    // The expand row is added last, below the two preview replies.
                    holder.replyLayout.addView(view);
                } else {
                    if (nicknameView2 != null) {
                        // Same 回复 text and span offsets as in the two-reply case, applied to
                        // preview index 0 or 1.
                        SpannableString spannableString = new SpannableString(suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name() +
                                " 回复 " +
                                suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname() +
                                " : " +
                                suitDetail.getComment().get(position - 2).getReply().get(i).getContent());

                        final String content = suitDetail.getComment().get(position - 2).getReply().get(i).getContent();
                        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                        spannableString.setSpan(foregroundColorSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(foregroundColorSpan2, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                , suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                        + suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname().length()
                                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        ReplySpan clickableSpan1 = new ReplySpan(5, position, i);
                        spannableString.setSpan(clickableSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ReplySpan clickableSpan2 = new ReplySpan(7, position, i);
                        spannableString.setSpan(clickableSpan2, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                , suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                        + suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname().length()
                                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        ReplySpan clickableSpan3 = new ReplySpan(6, position, i);
                        spannableString.setSpan(clickableSpan3, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length() + 4
                                        + suitDetail.getComment().get(position - 2).getReply().get(i).getReply_nickname().length()
                                , spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                        nicknameView.setText(spannableString);

                        nicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                copyToClipboard(content);
                                nicknameView.setTag("1");
                                return true;
                            }
                        });

                    } else {
                        // Same plain "nick : content" form and tap types 5 and 8 as in the
                        // single-reply case, applied to preview index 0 or 1.
                        SpannableString spannableString = new SpannableString(suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name() +
                                " : " + suitDetail.getComment().get(position - 2).getReply().get(i).getContent());
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                        spannableString.setSpan(foregroundColorSpan, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ReplySpan clickableSpan1 = new ReplySpan(5, position, i);
                        spannableString.setSpan(clickableSpan1, 0, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ReplySpan clickableSpan2 = new ReplySpan(8, position, i);
                        spannableString.setSpan(clickableSpan2, suitDetail.getComment().get(position - 2).getReply().get(i).getNick_name().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        nicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                        nicknameView.setText(spannableString);

                        final String content = suitDetail.getComment().get(position - 2).getReply().get(i).getContent();
                        nicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                copyToClipboard(content);
                                nicknameView.setTag("1");
                                return true;
                            }
                        });
                    }
                    holder.replyLayout.addView(view);
                }
            }
        }
        // Restores the normal row state, since a recycled holder may last have shown the empty
        // placeholder. replyLayout's visibility was already set from the reply count above, so it
        // is left alone here.
        if (suitDetail.getComment() != null &&
                suitDetail.getComment().size() > 0) {
            holder.loadingLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }

        // An is_like of 1 shows the highlighted like icon; any other value shows the normal one.
        if (suitDetail.getComment().get(position - 2).getIs_like() == 1) {
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        // The icon and the count trigger the same action. Both pass the icon, the comment id,
        // is_like as read at click time, and the count view. The adapter position is passed in two
        // of the arguments.
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onImageAction((ImageView) v,
                            position,
                            suitDetail.getComment().get(position - 2).getId(),
                            suitDetail.getComment().get(position - 2).getIs_like(),
                            position,
                            holder.likeCountText);
                }
            }
        });

        holder.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onImageAction(holder.likeImage,
                            position,
                            suitDetail.getComment().get(position - 2).getId(),
                            suitDetail.getComment().get(position - 2).getIs_like(),
                            position,
                            holder.likeCountText);
                }
            }
        });

        // The author's user_id is parsed to an int for onPositionD; a non-numeric id throws
        // NumberFormatException.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onPositionD(Integer.parseInt(
                            suitDetail.getComment().get(position - 2).getUser_id()));
                }
            }
        });

        // Tapping the comment text branches on authorship. The current user's own comment goes to
        // onStateAction, and anyone else's goes to onDetailAction with three null extra arguments.
        // Both receive the comment id, the nickname and the adapter position.
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suitDetail.getComment().get(position - 2).getUser_id().equals(currentUserId)) {
                    itemListener.onStateAction(true,
                            suitDetail.getComment().get(position - 2).getId(),
                            suitDetail.getComment().get(position - 2).getNick_name(),
                            position);
                } else {
                    itemListener.onDetailAction(true,
                            suitDetail.getComment().get(position - 2).getId(),
                            suitDetail.getComment().get(position - 2).getNick_name(),
                            null, null, null, position);
                }

            }
        });
    }

    /**
     * Fixes the comment bar at 50dp through DisplayUtils and wires the sort toggle.
     */
    private void bindFooterHolder(final MyHolder4 holder) {
        ViewGroup.LayoutParams params = holder.pinglunLayout.getLayoutParams();
        params.height = DisplayUtils.dip2px(context, 50);
        holder.pinglunLayout.setLayoutParams(params);

        holder.shunxuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no comments there is nothing to reorder, so the tap is ignored and the
                // label keeps its text.
                if (suitDetail.getComment() == null || suitDetail.getComment().size() == 0) {
                    return;
                }
                // The label's tag holds the current order. A fresh holder has no tag, so the first
                // tap reports false and shows 倒序, the next reports true and shows 正序, and so on.
                // The tag lives on the view, so the state follows the holder rather than the data.
                if (holder.shunxuText.getTag() != null && holder.shunxuText.getTag().equals("倒序")) {
                    if (sortListener != null) {
                        sortListener.onCheckedChanged(true);
                    }
                    holder.shunxuText.setTag("正序");
                    holder.shunxuText.setText("正序");
                } else {
                    if (sortListener != null) {
                        sortListener.onCheckedChanged(false);
                    }
                    holder.shunxuText.setTag("倒序");
                    holder.shunxuText.setText("倒序");
                }
            }
        });
    }

    /**
     * Fills the header from getSuitInfo(): preview grid, name, owner avatar, price, dress-up grid,
     * item count and the main button. The button's label and action depend on is_purchase and
     * status. The method also records the preview view for shareDressUpImage. Nothing is bound
     * when suitInfo is null.
     */
    private void bindSuitHolder(final MyHolder_TZ_tz holder, final int position) {
        if (suitDetail.getSuitInfo() == null) {
            return;
        }
        holder.gridImage.setData2(suitDetail.getSuitInfo());
        holder.suitName.setText("套装：" + suitDetail.getSuitInfo().getName());

        Glide.with(context).load(suitDetail.getSuitInfo().getAvatar()).into(holder.avatarAlt);

        // An unpurchased suit (is_purchase 0) shows the price area. The coin price with its icon
        // and plus sign, and the diamond price with its icon, are each shown only when that value
        // is non-null.
        if (suitDetail.getSuitInfo().getIs_purchase() == 0) {
            holder.priceLayout.setVisibility(View.VISIBLE);

            if (suitDetail.getSuitInfo().getPrice() != null){
                holder.mengbiPrice.setVisibility(View.VISIBLE);
                holder.mengbiPrice.setText(suitDetail.getSuitInfo().getPrice());
                holder.mengbiIcon.setVisibility(View.VISIBLE);
                holder.pricePlusText.setVisibility(View.VISIBLE);
            }
            if (suitDetail.getSuitInfo().getDiamonds() != null) {
                holder.zuanshiPrice.setVisibility(View.VISIBLE);
                holder.zuanshiPrice.setText(suitDetail.getSuitInfo().getDiamonds());
                holder.zuanshiIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.priceLayout.setVisibility(View.GONE);
        }

        // A new GrideAdapter with 6 columns is created on every bind and kept in dressUpAdapter,
        // replacing the previous one.
        if (suitDetail.getSuitInfo().getDress_up_list().size() > 0) {
            holder.dressList.setVisibility(View.VISIBLE);
            holder.dressList.setLayoutManager(new GridLayoutManager(context, 6));
            dressUpAdapter = new GrideAdapter(context);
            holder.dressList.setAdapter(dressUpAdapter);
            dressUpAdapter.setItems(suitDetail.getSuitInfo().getDress_up_list());
            dressUpAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick2(int position) {
                    // When ClickSpeedUtils.isFastDoubleClick(1000) reports a fast repeat, the tap
                    // is dropped before any item data is touched.
                    if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                        return;
                    }
                    // Copies the suit owner's id, avatar and nickname onto the tapped item. The
                    // item then goes to DiyPurBuilderUtils.Show2 with the goods and token values
                    // from the constructor and the grid position.
                    suitDetail.getSuitInfo().getDress_up_list().get(position).setUser_id(suitDetail.getSuitInfo().getUser_id());
                    suitDetail.getSuitInfo().getDress_up_list().get(position).setAvatar(suitDetail.getSuitInfo().getAvatar());
                    suitDetail.getSuitInfo().getDress_up_list().get(position).setNick_name(suitDetail.getSuitInfo().getNick_name());
                    DiyPurBuilderUtils.Show2(goodsType, goodsId, goodsName, currentUserId, token,
                            purchaseService, activity, position, suitDetail.getSuitInfo().getDress_up_list().get(position), imageToken,
                            null);
                }

                @Override
                public void onRefresh() {
                    if (ClickSpeedUtils.isFastDoubleClick(1000)) return;
                }
            });
        } else {
            // With no dress-up items, both the grid and the price area are hidden, overriding the
            // price visibility set above.
            holder.dressList.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.GONE);
        }
        // The secondary line uses the suit's alias and falls back to the owner's nickname when the
        // alias is empty or null.
        if (StringUtils.isEmpty(suitDetail.getSuitInfo().getAlias())) {
            holder.suitSecondaryName.setText(suitDetail.getSuitInfo().getNick_name());
        } else {
            holder.suitSecondaryName.setText(suitDetail.getSuitInfo().getAlias());
        }

        // With more than six items the count is one less than the list size. So 7 items show 6,
        // while 6 items show 6 and 3 show 3.
        if (suitDetail.getSuitInfo().getDress_up_list().size() > 6) {
            holder.countText.setText(suitDetail.getSuitInfo().getDress_up_list().size() - 1 + "");
        } else {
            holder.countText.setText(suitDetail.getSuitInfo().getDress_up_list().size() + "");
        }

        // The buy action is offered only when the suit is unpurchased and its status is "1". Every
        // other combination turns the button into a link to the owner's shop.
        if (suitDetail.getSuitInfo().getIs_purchase() == 0
                && suitDetail.getSuitInfo().getStatus().equals("1")) {
            // Re-shows the price area even if the empty-grid branch hid it, so a buyable suit
            // shows its price whether or not it has dress-up items.
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setText("购买");
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A currentUserId of "0" is treated as logged out and opens the login screen
                    // instead of buying.
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }

                    // These values are read when the button is tapped, not when the row is bound,
                    // so they reflect suitDetail at the moment of the tap.
                    int is_purchase = suitDetail.getSuitInfo().getIs_purchase();
                    String price = suitDetail.getSuitInfo().getPrice();
                    String coin = suitDetail.getSuitInfo().getDiamonds();
                    String s_id = suitDetail.getSuitInfo().getId();
                    // Suits flagged isUseTz or isGetTz never reach the switch. The click goes to
                    // fallbackClickListener if it is set and is otherwise dropped.
                    if (suitDetail.getSuitInfo().isUseTz()) {
                        if (fallbackClickListener != null) fallbackClickListener.onClick(v);
                        return;
                    }
                    if (suitDetail.getSuitInfo().isGetTz()) {
                        if (fallbackClickListener != null) fallbackClickListener.onClick(v);
                        return;
                    }
                    // is_purchase is 0 whenever this listener is set, so in practice the default
                    // branch runs. -2 does nothing. -1 either defers to the fallback (status "0")
                    // or calls takeDownSuit.
                    switch (is_purchase) {
                        case -2:
                            break;
                        case -1:
                            if ((
                                    suitDetail.getSuitInfo().getStatus() != null
                                            && suitDetail.getSuitInfo().getStatus().equals("0")
                            )) {
                                if (fallbackClickListener != null) fallbackClickListener.onClick(v);
                            } else {
                                purchaseService.takeDownSuit(Integer.parseInt(currentUserId), token,
                                        Integer.parseInt(s_id));
                            }
                            break;
                        default:
                            // buySuit gets the current user id and the owner's id parsed as ints,
                            // and the suit id as a string. An id that is not numeric throws
                            // NumberFormatException before the presenter is called.
                            purchaseService.buySuit(Integer.parseInt(currentUserId), token, s_id, 0, Integer.parseInt(suitDetail.getSuitInfo().getUser_id()));
                            break;
                    }
                }
            });
        } else {
            // Outside the buy case, is_purchase 1 reveals buyLayout and status "0" reveals
            // delistLayout; both can show at the same time.
            if (suitDetail.getSuitInfo().getIs_purchase() == 1) {
                holder.buyLayout.setVisibility(View.VISIBLE);
            }
            if (suitDetail.getSuitInfo().getStatus().equals("0")) {
                holder.delistLayout.setVisibility(View.VISIBLE);
            }
            // Any non-buy state hides the price area, including an unpurchased suit whose status
            // is not "1".
            holder.priceLayout.setVisibility(View.GONE);
            holder.buyButton.setText("去画师商店");
            // Opens the user's own shop when they own the suit. Otherwise it opens the owner's
            // shop with the owner id as the "UserId" extra, and an empty owner id does nothing.
            // FLAG_ACTIVITY_NEW_TASK is needed because context is a plain Context, and starting an
            // activity from a non-Activity context requires it.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentUserId.equals(suitDetail.getSuitInfo().getUser_id())) {
                        Intent intent = new Intent(context, MyShopActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        if (!StringUtils.isEmpty(suitDetail.getSuitInfo().getUser_id())) {
                            Intent intent = new Intent(context, OtherShopActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("UserId", suitDetail.getSuitInfo().getUser_id());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        // The owner name row navigates exactly like the shop button, whatever the purchase state.
        holder.secondaryNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUserId.equals(suitDetail.getSuitInfo().getUser_id())) {
                    Intent intent = new Intent(context, MyShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    if (!StringUtils.isEmpty(suitDetail.getSuitInfo().getUser_id())) {
                        Intent intent = new Intent(context, OtherShopActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("UserId", suitDetail.getSuitInfo().getUser_id());
                        context.startActivity(intent);
                    }
                }
            }
        });
        // Overwritten on every header bind, so these always point at the latest bound header row.
        // pictureView stays null until row 0 has been bound once, and shareDressUpImage depends on
        // it.
        footerLayout = holder.shareLayout;
        pictureView = holder.gridImage;
    }


    /**
     * Same hand-off as the grid listener in bindSuitHolder, but without the fast-click check and
     * without copying the owner's nickname onto the item.
     */
    @Override
    public void onItemClick2(final int position) {
        suitDetail.getSuitInfo().getDress_up_list().get(position).setUser_id(suitDetail.getSuitInfo().getUser_id());
        suitDetail.getSuitInfo().getDress_up_list().get(position).setAvatar(suitDetail.getSuitInfo().getAvatar());
        DiyPurBuilderUtils.Show2(goodsType, goodsId, goodsName, currentUserId, token, purchaseService, activity,
                position, suitDetail.getSuitInfo().getDress_up_list().get(position), imageToken, null);
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Builds and shows a share image of the suit. Logged-out users (id "0") go to login, and if no
     * header row has been bound, pictureView is null and nothing happens. The preview is captured
     * into a bitmap and combined with the suit info in an AllPictureView2. That view's image is
     * later rendered into a 301dp square bitmap for the ShareDialog.
     */
    public void shareDressUpImage() {
        if ("0".equals(currentUserId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (pictureView != null) {
            Bitmap bitmap1 = GetViewBitmap.createBitmap2_h(pictureView);
            final AllPictureView2 allPictureView = new AllPictureView2(context);
            allPictureView.setSuitInfo(suitDetail.getSuitInfo(), bitmap1);
            // The final render runs 200 ms later on pictureView's message queue, not right after
            // setSuitInfo. The method returns at once, without waiting for the dialog.
            pictureView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = GetViewBitmap.createBitmap3(allPictureView.getImage()
                            , SizeUtils.dp2px(301), SizeUtils.dp2px(301));
                    ShareDialog dialog = new ShareDialog(context, R.style.AppDiaologTheme);
                    dialog.setBitmapDelayed(bitmap);
                    dialog.show();
                }
            }, 200);
        }
    }

}
