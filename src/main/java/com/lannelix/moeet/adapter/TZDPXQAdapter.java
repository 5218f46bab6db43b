/*
 * Drives a RecyclerView for the "DanPinDetail" page: row 0 shows the item from
 * danPinDetail.getGoods_dress_up(), row 1 is a sort toggle, and each later row shows one comment
 * with its replies. getItemViewType maps positions to view types 1, 4 and 5, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder runs the superclass binding and then one of
 * three private bind methods, chosen by holder class. The bind methods read the shared
 * danPinDetail and currentUserId, report taps through itemListener, headerListener and
 * sortListener, and send purchases to the static purchaseHandler. Binding row 0 stores its dress
 * layout, which showSharePoster later renders into a poster, so sharing does something only after
 * that row has been bound.
 */
package com.lannelix.moeet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MyShopActivity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Bean.DANPINDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.Utils.DisplayUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Weight.AllPictureView2;
import com.lannelix.moeet.Weight.ShareDialog;
import com.lannelix.moeet.data.AndroidImageAssets2;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

/**
 * The superclass constructor receives the context, the detail bean, the page name and the page
 * title. pageName, danPinDetail, context, currentUserId, itemListener, headerListener, ReplySpan
 * and copyToClipboard are used here but not declared in this class.
 */
public class TZDPXQAdapter extends TZDPRecyclerViewAdapter {

    /**
     * Passed unchanged as the second argument of purchaseHandler.buyDress when the buy button is
     * tapped.
     */
    private String purchaseKey;
    private String secondaryKey;
    private String headerTitle;
    private String headerSubtitle;
    /**
     * Receives the sort toggle from the sort row. It may stay null, and then taps only flip the
     * label.
     */
    private CheckedChangeListener sortListener;
    private ImageTokenBean imageToken;
    /**
     * Static, so one handler is shared by every instance of this adapter. Each constructor call
     * replaces it for all of them, and the buy button uses whichever handler was stored last.
     */
    private static ShopPresenterImpl purchaseHandler;
    /**
     * Set from the detail row's shareLayout each time row 0 is bound.
     */
    private LinearLayout detailLayout;
    /**
     * Set from the detail row's dressLayout in bindDetailHolder and read by showSharePoster. It
     * stays null until row 0 has been bound.
     */
    private RelativeLayout captureLayout;
    private Activity hostActivity;

    /**
     * Forwards the first four arguments to the superclass and keeps the rest. purchaseHandler is
     * written to the static field through this.
     */
    public TZDPXQAdapter(Context context, DANPINDetailBean danPinDetail, String pageName, String pageTitle,
                         ShopPresenterImpl purchaseHandler, String purchaseKey, String secondaryKey,
                         String headerTitle, String headerSubtitle, ImageTokenBean imageToken, Activity hostActivity) {
        super(context, danPinDetail, pageName, pageTitle);
        this.purchaseHandler = purchaseHandler;
        this.purchaseKey = purchaseKey;
        this.secondaryKey = secondaryKey;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.imageToken = imageToken;
        this.hostActivity = hostActivity;
    }

    /**
     * Registers the callback that the sort row calls with true or false when its label is tapped.
     * A later call replaces an earlier one.
     */
    public void setOnItemShunXuClickListener(CheckedChangeListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * Only the "DanPinDetail" page with a non-null danPinDetail gets real types: position 0 is
     * type 1 (detail), position 1 is type 4 (sort row), and every later position is type 5
     * (comment). Any other page, or a null detail, gives type 0, which onCreateViewHolder treats
     * like type 1. pageName must not be null, since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        if (pageName.equals("DanPinDetail")) {
            if (danPinDetail != null) {
                if (position == 0) {
                    return 1;
                } else if (position == 1) {
                    return 4;
                } else {
                    return 5;
                }
            }
        }
        return 0;
    }

    /**
     * Inflates with attachToRoot false so that the RecyclerView attaches the row itself. Type 1
     * and the fallback both use danpin_detail with MyHolder_DP_tz. Type 4 uses
     * recommendxq_item_pinglun with MyHolder4, and type 5 uses recommendxq_item_pinglun_content
     * with MyHolder5.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.danpin_detail, parent, false);
            holder = new MyHolder_DP_tz(view);
            return holder;
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_pinglun, parent, false);
            holder = new MyHolder4(view);
            return holder;
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_pinglun_content, parent, false);
            holder = new MyHolder5(view);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.danpin_detail, parent, false);
            holder = new MyHolder_DP_tz(view);
            return holder;
        }
    }

    /**
     * Dispatches on the holder's class, not on the view type. Type 0 rows also get MyHolder_DP_tz,
     * so they are bound as detail rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass binding runs first, so anything set below overrides what it sets on the
        // same views.
        super.onBindViewHolder(holder, position);
        if (holder instanceof MyHolder_DP_tz) {
            bindDetailHolder((MyHolder_DP_tz) holder, position);
        } else if (holder instanceof MyHolder4) {
            bindSortHolder((MyHolder4) holder);
        } else if (holder instanceof MyHolder5) {
            bindCommentHolder((MyHolder5) holder, position);
        }
    }

    /**
     * Counts the detail row and the sort row plus the comment rows. With 5 comments the count is 5
     * + 2 = 7. With an empty comment list it is 3, the third row being a placeholder, and with a
     * null comment list it is 2. Other pages, or a null danPinDetail, show nothing.
     */
    @Override
    public int getItemCount() {
        if (pageName.equals("DanPinDetail")) {
            if (danPinDetail != null) {
                if (danPinDetail.getComment() != null) {
                    if (danPinDetail.getComment().size() == 0) {
                        return 3;
                    } else {
                        return danPinDetail.getComment().size() + 2;
                    }
                } else {
                    return 2;
                }

            }
        }
        return 0;
    }

    // Comment rows start after the detail row and the sort row, hence position - 2
    private void bindCommentHolder(final MyHolder5 holder, final int position) {
        // A null comment list returns before any view is touched, so a recycled row keeps whatever
        // it showed before.
        if (danPinDetail.getComment() == null) {
            return;
        }
        // The single placeholder row that getItemCount adds for an empty list shows only
        // loadingLayout and hides every comment part. It returns before position - 2 is used as an
        // index into the empty list.
        if (danPinDetail.getComment().size() == 0) {
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled. Reply rows added while this holder showed another comment are
        // therefore cleared before the new ones are added.
        holder.replyLayout.removeAllViews();
        // Glide loads the commenter's avatar asynchronously into avatarImage, and a new load into
        // the same view replaces any request still pending from an earlier binding.
        Glide.with(context)
                .load(danPinDetail.getComment().get(position - 2).getAvatar())
                .into(holder.avatarImage);
        holder.nickNameText.setText(danPinDetail.getComment().get(position - 2).getNick_name());
        // When StringUtils.isEmpty returns true for the floor value, only the time is shown.
        // Otherwise the time is prefixed with the floor label, for example floor 3 gives "第3楼 • "
        // followed by the time.
        if (StringUtils.isEmpty(danPinDetail.getComment().get(position - 2).getFloor())) {
            holder.timeText.setText(danPinDetail.getComment().get(position - 2).getCreate_time());
        } else {
            holder.timeText.setText("第" + danPinDetail.getComment().get(position - 2).getFloor() + "楼" + " • " +
                    danPinDetail.getComment().get(position - 2).getCreate_time());
        }
        holder.likeCountText.setText(danPinDetail.getComment().get(position - 2).getLiked());
        holder.contentText.setText(danPinDetail.getComment().get(position - 2).getContent());
        // Long-pressing the comment text hands the comment and its list index to headerListener.
        // Returning true consumes the press even when no listener is set, so no normal click
        // follows it.
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (headerListener != null) {
                    headerListener.onCommentClick(danPinDetail.getComment().get(position - 2), position - 2);
                }
                return true;
            }
        });

        //回复数量
        if (danPinDetail.getComment().get(position - 2).getReply() == null ||
                danPinDetail.getComment().get(position - 2).getReply().size() == 0) {
            holder.replyLayout.setVisibility(View.GONE);
        } else {
            holder.replyLayout.setVisibility(View.VISIBLE);
        }
        // The reply rows depend on the count. One reply gets one plain row, two replies get one
        // row each, and more than two get the first two replies plus a third row that expands to
        // show all of them.
        if (danPinDetail.getComment().get(position - 2).getReply() != null) {
            // A single reply always uses the plain item_pinglun_reply layout and the "nick :
            // content" text, whatever its reply_uid holds.
            if (danPinDetail.getComment().get(position - 2).getReply().size() == 1) {
                View replyView = View.inflate(context, R.layout.item_pinglun_reply, null);
                final TextView replyNicknameView = replyView.findViewById(R.id.reply_nickname);
                SpannableString sp = new SpannableString(danPinDetail.getComment().get(position - 2).
                        getReply().get(0).getNick_name() +
                        " : " +
                        danPinDetail.getComment().get(position - 2).
                                getReply().get(0).getContent());
                // Spans cover [start, end), so for the nick "Ann" the #687eb3 color covers indices
                // 0 to 2 and none of the " : " that follows.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#687eb3")),
                        0, danPinDetail.getComment().get(position - 2).getReply().
                                get(0).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // ReplySpan code 1 goes over the nickname and code 4 over the rest, each with the
                // row position and reply index 0. For nick "Ann" and content "hi" the text is "Ann
                // : hi", so code 1 covers 0 to 3 and code 4 covers 3 to 8.
                sp.setSpan(new ReplySpan(1, position, 0),
                        0, danPinDetail.getComment().get(position - 2).getReply().
                                get(0).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                sp.setSpan(new ReplySpan(4, position, 0),
                        danPinDetail.getComment().get(position - 2).getReply().
                                get(0).getNick_name().length(), sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod makes the TextView pass taps on its text to the clickable
                // spans in it. Without it, taps on the span ranges are not dispatched to those
                // spans.
                replyNicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                replyNicknameView.setText(sp);
                final String content = danPinDetail.getComment().get(position - 2).
                        getReply().get(0).getContent();
                // A long press copies only the raw reply content, without the nickname prefix,
                // through copyToClipboard, and then sets the view's tag to "1". content is a final
                // local so that the anonymous listener can capture it.
                replyNicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        copyToClipboard(content);
                        replyNicknameView.setTag("1");
                        return true;
                    }
                });
                holder.replyLayout.addView(replyView);
            } else if (danPinDetail.getComment().get(position - 2).getReply().size() == 2) {
                for (int i = 0; i < danPinDetail.getComment().get(position - 2).
                        getReply().size(); i++) {
                    // When StringUtils.isEmpty returns true for reply_uid, the reply is drawn in
                    // the plain "nick : content" layout. Otherwise it is drawn in the "nick 回复
                    // target : content" layout.
                    if (StringUtils.isEmpty(danPinDetail.getComment().get(position - 2).
                            getReply().get(i).getReply_uid())) {
                        // Plain layout: the nickname is colored and the spans are coded 1 and 4
                        // with reply index i, as in the single-reply case.
                        View replyView = View.inflate(context, R.layout.item_pinglun_reply, null);
                        final TextView replyNicknameView = replyView.findViewById(R.id.reply_nickname);
                        SpannableString sp = new SpannableString(danPinDetail.getComment().get(position - 2).
                                getReply().get(i).getNick_name() +
                                " : " +
                                danPinDetail.getComment().get(position - 2).
                                        getReply().get(i).getContent());
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#687eb3")),
                                0, danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new ReplySpan(1, position, i),
                                0, danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        sp.setSpan(new ReplySpan(4, position, i),
                                danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length(), sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        replyNicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                        replyNicknameView.setText(sp);
                        final String content = danPinDetail.getComment().get(position - 2).
                                getReply().get(i).getContent();
                        replyNicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                copyToClipboard(content);
                                replyNicknameView.setTag("1");
                                return true;
                            }
                        });
                        holder.replyLayout.addView(replyView);
                    } else {
                        // item_pinglun_reply3 builds the text "nick 回复 target : content", and both
                        // names are colored.
                        View replyView = View.inflate(context, R.layout.item_pinglun_reply3, null);
                        final TextView replyNicknameView = replyView.findViewById(R.id.reply_nickname);
                        SpannableString sp = new SpannableString(danPinDetail.getComment().get(position - 2).
                                getReply().get(i).getNick_name() +
                                " 回复 " +
                                danPinDetail.getComment().get(position - 2).
                                        getReply().get(i).getReply_nickname() +
                                " : " +
                                danPinDetail.getComment().get(position - 2).
                                        getReply().get(i).getContent());
                        ForegroundColorSpan f1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                        ForegroundColorSpan f2 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                        sp.setSpan(f1, 0, danPinDetail.getComment().get(position - 2).getReply().
                                get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // " 回复 " is four characters (a space, two characters and a space), so the
                        // target name starts at the nick length + 4. For nick "Ann", target "Bo"
                        // and content "hi", the text is "Ann 回复 Bo : hi", the target spans 7 to 9,
                        // and the rest runs from 9 to 14.
                        sp.setSpan(f2, danPinDetail.getComment().get(position - 2).getReply().
                                get(i).getNick_name().length() + 4, danPinDetail.getComment().get(position - 2).getReply().
                                get(i).getNick_name().length() + 4 + danPinDetail.getComment().get(position - 2).getReply().
                                get(i).getReply_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new ReplySpan(1, position, i),
                                0, danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        // ReplySpan code 3 covers the target name. Code 2 covers everything from
                        // the end of the target name to the end of the text, and code 1 still
                        // covers the author's name.
                        sp.setSpan(new ReplySpan(3, position, i),
                                danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length() + 4, danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length() + 4 + danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getReply_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        sp.setSpan(new ReplySpan(2, position, i),
                                danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length() + 4 + danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getReply_nickname().length(), sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        replyNicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                        replyNicknameView.setText(sp);
                        final String content = danPinDetail.getComment().get(position - 2).
                                getReply().get(i).getContent();
                        replyNicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                copyToClipboard(content);
                                replyNicknameView.setTag("1");
                                return true;
                            }
                        });
                        holder.replyLayout.addView(replyView);
                    }
                }
            } else if (danPinDetail.getComment().get(position - 2).getReply() != null) {
                // With more than two replies, the loop below always builds exactly three rows, so
                // only replies 0 and 1 are shown at first. With 5 replies, the rows are reply 0,
                // reply 1 and a label reading "查看5条回复 >>".
                if (danPinDetail.getComment().get(position - 2).getReply().size() > 2) {
                    for (int i = 0; i < 3; i++) {
                        View replyView = null;
                        TextView replyNicknameView2 = null;
                        // Here the uid test is inverted compared with the two-reply case. A false
                        // result from StringUtils.isEmpty selects the reply3 layout, which has a
                        // second nickname view.
                        if (i == 2) {
                            // The third row uses item_pinglun_reply2 and shows no reply text, only
                            // the count label set below.
                            replyView = View.inflate(context, R.layout.item_pinglun_reply2, null);
                        } else {
                            if (!StringUtils.isEmpty(danPinDetail.getComment().get(position - 2).
                                    getReply().get(i).getReply_uid())) {
                                replyView = View.inflate(context, R.layout.item_pinglun_reply3, null);
                                replyNicknameView2 = replyView.findViewById(R.id.reply_nickname2);
                            } else {
                                replyView = View.inflate(context, R.layout.item_pinglun_reply, null);
                            }
                        }
                        final TextView replyNicknameView = replyView.findViewById(R.id.reply_nickname);
                        TextView replyContentView = replyView.findViewById(R.id.reply_content);
                        if (i == 2) {
                            // The label shows the total number of replies, including the two
                            // already displayed.
                            replyNicknameView.setText("查看" + danPinDetail.getComment().get(position - 2).getReply().size() + "条回复 >>");
                            // Tapping the label rebuilds replyLayout with one row per reply, using
                            // the same per-reply layout choice and spans as the two-reply case.
                            // The expanded rows last until the holder is bound again, because
                            // binding starts by clearing replyLayout.
                            replyNicknameView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the two reply rows and the label row before all the
                                    // replies are added.
                                    holder.replyLayout.removeAllViews();
                                    for (int i = 0; i < danPinDetail.getComment().
                                            get(position - 2).getReply().size(); i++) {
                                        if (!StringUtils.isEmpty(danPinDetail.getComment().get(position - 2).
                                                getReply().get(i).getReply_uid())) {
                                            View replyView = View.inflate(context, R.layout.item_pinglun_reply3, null);
                                            final TextView replyNicknameView = replyView.findViewById(R.id.reply_nickname);
                                            SpannableString sp = new SpannableString(danPinDetail.getComment().get(position - 2).
                                                    getReply().get(i).getNick_name() +
                                                    " 回复 " +
                                                    danPinDetail.getComment().get(position - 2).
                                                            getReply().get(i).getReply_nickname() +
                                                    " : " +
                                                    danPinDetail.getComment().get(position - 2).
                                                            getReply().get(i).getContent());
                                            ForegroundColorSpan f1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                            ForegroundColorSpan f2 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                            sp.setSpan(f1, 0, danPinDetail.getComment().get(position - 2).getReply().
                                                    get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            sp.setSpan(f2, danPinDetail.getComment().get(position - 2).getReply().
                                                    get(i).getNick_name().length() + 4, danPinDetail.getComment().get(position - 2).getReply().
                                                    get(i).getNick_name().length() + 4 + danPinDetail.getComment().get(position - 2).getReply().
                                                    get(i).getReply_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            sp.setSpan(new ReplySpan(1, position, i),
                                                    0, danPinDetail.getComment().get(position - 2).getReply().
                                                            get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                            sp.setSpan(new ReplySpan(3, position, i),
                                                    danPinDetail.getComment().get(position - 2).getReply().
                                                            get(i).getNick_name().length() + 4, danPinDetail.getComment().get(position - 2).getReply().
                                                            get(i).getNick_name().length() + 4 + danPinDetail.getComment().get(position - 2).getReply().
                                                            get(i).getReply_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                            sp.setSpan(new ReplySpan(2, position, i),
                                                    danPinDetail.getComment().get(position - 2).getReply().
                                                            get(i).getNick_name().length() + 4 + danPinDetail.getComment().get(position - 2).getReply().
                                                            get(i).getReply_nickname().length(), sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            replyNicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                                            replyNicknameView.setText(sp);
                                            final String content = danPinDetail.getComment().get(position - 2).
                                                    getReply().get(i).getContent();
                                            replyNicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                                                @Override
                                                public boolean onLongClick(View v) {
                                                    copyToClipboard(content);
                                                    replyNicknameView.setTag("1");
                                                    return true;
                                                }
                                            });
                                            holder.replyLayout.addView(replyView);
                                        } else {
                                            View replyView = View.inflate(context, R.layout.item_pinglun_reply, null);
                                            final TextView replyNicknameView = replyView.findViewById(R.id.reply_nickname);
                                            SpannableString sp = new SpannableString(danPinDetail.getComment().get(position - 2).
                                                    getReply().get(i).getNick_name() +
                                                    " : " +
                                                    danPinDetail.getComment().get(position - 2).
                                                            getReply().get(i).getContent());
                                            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#687eb3")),
                                                    0, danPinDetail.getComment().get(position - 2).getReply().
                                                            get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            sp.setSpan(new ReplySpan(1, position, i),
                                                    0, danPinDetail.getComment().get(position - 2).getReply().
                                                            get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                            sp.setSpan(new ReplySpan(4, position, i),
                                                    danPinDetail.getComment().get(position - 2).getReply().
                                                            get(i).getNick_name().length(), sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            replyNicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                                            replyNicknameView.setText(sp);
                                            final String content = danPinDetail.getComment().get(position - 2).
                                                    getReply().get(i).getContent();
                                            replyNicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                                                @Override
                                                public boolean onLongClick(View v) {
                                                    copyToClipboard(content);
                                                    replyNicknameView.setTag("1");
                                                    return true;
                                                }
                                            });
                                            holder.replyLayout.addView(replyView);
                                        }
                                    }
                                }
                            });
                        } else {
                            // replyNicknameView2 is non-null only when the reply3 layout was
                            // chosen for a reply whose reply_uid is not empty. The text and spans
                            // still go on reply_nickname, the same view the other layouts use.
                            if (replyNicknameView2 != null) {
                                SpannableString sp = new SpannableString(danPinDetail.getComment().get(position - 2).
                                        getReply().get(i).getNick_name() +
                                        " 回复 " +
                                        danPinDetail.getComment().get(position - 2).
                                                getReply().get(i).getReply_nickname() +
                                        " : " +
                                        danPinDetail.getComment().get(position - 2).
                                                getReply().get(i).getContent());
                                final String content = danPinDetail.getComment().get(position - 2).
                                        getReply().get(i).getContent();
                                ForegroundColorSpan f1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                ForegroundColorSpan f2 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                sp.setSpan(f1, 0, danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                sp.setSpan(f2, danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length() + 4, danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getNick_name().length() + 4 + danPinDetail.getComment().get(position - 2).getReply().
                                        get(i).getReply_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                sp.setSpan(new ReplySpan(1, position, i),
                                        0, danPinDetail.getComment().get(position - 2).getReply().
                                                get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                sp.setSpan(new ReplySpan(3, position, i),
                                        danPinDetail.getComment().get(position - 2).getReply().
                                                get(i).getNick_name().length() + 4, danPinDetail.getComment().get(position - 2).getReply().
                                                get(i).getNick_name().length() + 4 + danPinDetail.getComment().get(position - 2).getReply().
                                                get(i).getReply_nickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                sp.setSpan(new ReplySpan(2, position, i),
                                        danPinDetail.getComment().get(position - 2).getReply().
                                                get(i).getNick_name().length() + 4 + danPinDetail.getComment().get(position - 2).getReply().
                                                get(i).getReply_nickname().length(), sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                replyNicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                                replyNicknameView.setText(sp);
                                replyNicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        copyToClipboard(content);
                                        replyNicknameView.setTag("1");
                                        return true;
                                    }
                                });
                            } else {
                                // A reply with an empty reply_uid gets the plain "nick : content"
                                // text, with spans coded 1 and 4 as in the single-reply case.
                                SpannableString sp = new SpannableString(danPinDetail.getComment().get(position - 2).
                                        getReply().get(i).getNick_name() +
                                        " : " +
                                        danPinDetail.getComment().get(position - 2).
                                                getReply().get(i).getContent());
                                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#687eb3")),
                                        0, danPinDetail.getComment().get(position - 2).getReply().
                                                get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                sp.setSpan(new ReplySpan(1, position, i),
                                        0, danPinDetail.getComment().get(position - 2).getReply().
                                                get(i).getNick_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                sp.setSpan(new ReplySpan(4, position, i),
                                        danPinDetail.getComment().get(position - 2).getReply().
                                                get(i).getNick_name().length(), sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                replyNicknameView.setMovementMethod(LinkMovementMethod.getInstance());
                                replyNicknameView.setText(sp);
                                final String content = danPinDetail.getComment().get(position - 2).
                                        getReply().get(i).getContent();
                                replyNicknameView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        copyToClipboard(content);
                                        replyNicknameView.setTag("1");
                                        return true;
                                    }
                                });
                            }
                        }
                        // All three rows, the label row included, are added in loop order, so
                        // replies appear in list order.
                        holder.replyLayout.addView(replyView);
                    }
                }
            }
        }

        // Execution reaches this point only with a non-empty list, because the earlier returns
        // handled null and empty lists. It restores the views a recycled placeholder row may have
        // hidden, and replyLayout keeps the visibility chosen from the reply count.
        if (danPinDetail.getComment() != null && danPinDetail.getComment().size() > 0) {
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

        // An is_like of 1 shows the dongtai_ic_zan_h icon, and any other value shows
        // dongtai_ic_zan_n.
        if (danPinDetail.getComment().get(position - 2).getIs_like() == 1) {
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        // Tapping the icon or the count below makes the same onImageAction call. It passes the
        // icon view, the adapter position twice, the comment id, its current is_like and the count
        // view, and nothing on the row is updated here. position was captured at bind time.
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onImageAction((ImageView) v, position,
                            danPinDetail.getComment().get(position - 2).getId(),
                            danPinDetail.getComment().get(position - 2).getIs_like(), position, holder.likeCountText);
                }
            }
        });

        holder.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onImageAction(holder.likeImage, position,
                            danPinDetail.getComment().get(position - 2).getId(),
                            danPinDetail.getComment().get(position - 2).getIs_like(), position, holder.likeCountText);
                }
            }
        });

        // getUser_id must hold a decimal integer, or Integer.parseInt throws NumberFormatException
        // when the avatar is tapped.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onPositionD(Integer.parseInt(danPinDetail.getComment().get(position - 2).getUser_id()));
                }
            }
        });

        // Tapping the content of one's own comment calls onStateAction. Tapping anyone else's
        // calls onDetailAction with the id, the nickname, three nulls and the position. The
        // comment's user id is the receiver of equals, so it must not be null.
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danPinDetail.getComment().get(position - 2).getUser_id().equals(currentUserId)) {
                    itemListener.onStateAction(true,
                            danPinDetail.getComment().get(position - 2).getId(),
                            danPinDetail.getComment().get(position - 2).getNick_name(), position);
                } else {
                    itemListener.onDetailAction(true,
                            danPinDetail.getComment().get(position - 2).getId(), danPinDetail.getComment().
                                    get(position - 2).getNick_name(), null, null, null, position);
                }
            }
        });
    }

    /**
     * Sets the sort row to 50 dp, converted to pixels by DisplayUtils.dip2px, and wires its label
     * as a two-state toggle whose state is kept in the view's tag.
     */
    private void bindSortHolder(final MyHolder4 holder) {
        ViewGroup.LayoutParams layout = holder.pinglunLayout.getLayoutParams();
        layout.height = DisplayUtils.dip2px(context, 50.0F);
        holder.pinglunLayout.setLayoutParams(layout);
        holder.shunxuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danPinDetail.getComment() != null) {
                    if (danPinDetail.getComment().size() != 0) {
                        // A tag of "倒序" switches the label to "正序" and reports true, while a null
                        // or any other tag switches it to "倒序" and reports false. On a fresh row,
                        // the first tap therefore reports false and the second reports true. The
                        // listener is told before the label changes, and taps do nothing while the
                        // comment list is null or empty.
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
                }
            }
        });
    }

    /**
     * Fills the detail row from danPinDetail.getGoods_dress_up(). It picks the body and dress
     * images by category id, shows the category icon, the ID, the owner's avatar and name, sets up
     * the buy or shop button, and records the row's layouts for showSharePoster. A null
     * getGoods_dress_up leaves the row untouched.
     */
    private void bindDetailHolder(final MyHolder_DP_tz holder, final int position) {
        if (danPinDetail.getGoods_dress_up() == null) {
            return;
        }
        if (danPinDetail.getGoods_dress_up() != null) {
            if(danPinDetail.getGoods_dress_up().getCategory_id() != null) {
                // Category "12" uses the sutixuxian_wugebo body image and loads the dress into
                // upImage. "6" and "21" use suti_xuxian and load into backImage, and any other id
                // uses suti_xuxian with upImage. A null category id skips image loading here.
                if (danPinDetail.getGoods_dress_up().getCategory_id().equals("12")) {
                    holder.bodyImage.setImageResource(R.mipmap.sutixuxian_wugebo);

                    // The listener resizes the target to the screen width once the drawable is
                    // ready, rather than relying on the layout's own size.
                    Glide
                            .with(context)
                            .load(danPinDetail.getGoods_dress_up().getImage())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@android.support.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure in its usual
                                    // way. Nothing extra is done here.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (holder.upImage.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                        holder.upImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                    }
                                    // The image is resized to the width
                                    // ScreenUtils.getScreenWidth() returns, keeping its aspect
                                    // ratio. For example, with ScreenUtils.getScreenWidth() = 1000
                                    // and an intrinsic size of 500x800, the scale is 2.0 and the
                                    // params become 1000x1600. The variable named height actually
                                    // holds that width.
                                    float scaleWidth = (float) ScreenUtils.getScreenWidth() / resource.getIntrinsicWidth();
                                    int height = (int) (resource.getIntrinsicWidth() * scaleWidth);
                                    int height2 = (int) (resource.getIntrinsicHeight() * scaleWidth);
                                    holder.upImage.setLayoutParams(new RelativeLayout.LayoutParams(height, height2));
                                    // The drawable is also set as the background. Returning false
                                    // then lets Glide go on to put the same drawable into upImage
                                    // as its content.
                                    holder.upImage.setBackground(resource);
                                    return false;
                                }
                            })
                            .into(holder.upImage);
                } else {
                    holder.bodyImage.setImageResource(R.mipmap.suti_xuxian);
                    if (danPinDetail.getGoods_dress_up().getCategory_id().equals("6") ||
                            danPinDetail.getGoods_dress_up().getCategory_id().equals("21")) {
                        Glide
                                .with(context)
                                .load(danPinDetail.getGoods_dress_up().getImage())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@android.support.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        if (holder.backImage.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                            holder.backImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                        }
                                        float scaleWidth = (float) ScreenUtils.getScreenWidth() / resource.getIntrinsicWidth();
                                        int height = (int) (resource.getIntrinsicWidth() * scaleWidth);
                                        int height2 = (int) (resource.getIntrinsicHeight() * scaleWidth);
                                        // Same screen-width sizing as in the category "12" case,
                                        // applied to backImage.
                                        holder.backImage.setLayoutParams(new RelativeLayout.LayoutParams(height, height2));
                                        holder.backImage.setBackground(resource);
                                        return false;
                                    }
                                })
                                .into(holder.backImage);
                    } else {
                        Glide
                                .with(context)
                                .load(danPinDetail.getGoods_dress_up().getImage())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@android.support.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        if (holder.upImage.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                            holder.upImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                        }
                                        // Same screen-width sizing, applied to upImage for every
                                        // category other than "12", "6" and "21".
                                        float scaleWidth = (float) ScreenUtils.getScreenWidth() / resource.getIntrinsicWidth();
                                        int height = (int) (resource.getIntrinsicWidth() * scaleWidth);
                                        int height2 = (int) (resource.getIntrinsicHeight() * scaleWidth);
                                        holder.upImage.setLayoutParams(new RelativeLayout.LayoutParams(height, height2));
                                        holder.upImage.setBackground(resource);
                                        return false;
                                    }
                                })
                                .into(holder.upImage);
                    }
                }
            }
        }

        // Category ids above zero load an icon. CatgraryUtils.getIndex maps the id to an index
        // into AndroidImageAssets2.getFenlei(), and that entry, cast to String, is passed through
        // NameToId.toDrawableId and loaded by Glide. A non-numeric id makes Integer.parseInt
        // throw, and zero or a negative id loads nothing.
        if (!StringUtils.isEmpty(danPinDetail.getGoods_dress_up().getCategory_id())) {
            int index = Integer.parseInt(danPinDetail.getGoods_dress_up().getCategory_id());
            if (index > 0) {
                Glide
                        .with(context)
                        .load(NameToId.toDrawableId((String) AndroidImageAssets2.getFenlei().get(CatgraryUtils.getIndex(index))))
                        .into(holder.positionAvatarImage);
            }
        }

        // Shows "ID:" followed by the item id, so id 42 reads "ID:42".
        holder.idText.setText("ID:" + danPinDetail.getGoods_dress_up().getId());
        Glide
                .with(context)
                .load(danPinDetail.getGoods_dress_up().getAvatar())
                .into(holder.avatarImage);
        // The alias is shown when StringUtils.isEmpty returns false for it. Otherwise the owner's
        // nickname is shown.
        if (StringUtils.isEmpty(danPinDetail.getGoods_dress_up().getAlias())) {
            holder.nameText.setText(danPinDetail.getGoods_dress_up().getNick_name());
        } else {
            holder.nameText.setText(danPinDetail.getGoods_dress_up().getAlias());
        }
        // The price and the buy button appear only for an item with is_purchase 0 and status "1".
        // getStatus must not be null here, since equals is called on it.
        if (danPinDetail.getGoods_dress_up().getIs_purchase() == 0 &&
                danPinDetail.getGoods_dress_up().getStatus().equals("1")) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            // A pay_type of 0 shows getPrice with priceImage. Any other pay_type shows getDiamonds
            // with diamondImage, and the other icon is hidden so that a recycled row never shows
            // both.
            if (danPinDetail.getGoods_dress_up().getPay_type() == 0) {
                holder.priceText.setText(danPinDetail.getGoods_dress_up().getPrice());
                holder.priceImage.setVisibility(View.VISIBLE);
                holder.diamondImage.setVisibility(View.GONE);
            } else {
                holder.priceText.setText(danPinDetail.getGoods_dress_up().getDiamonds());
                holder.diamondImage.setVisibility(View.VISIBLE);
                holder.priceImage.setVisibility(View.GONE);
            }
            holder.buyText.setText("购买");
            // The click reads is_purchase and the limit fields when it fires, not when the row was
            // bound.
            holder.buyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A currentUserId of "0" sends the user to LoginActivity instead of buying.
                    // "0".equals is used, so a null id does not throw at this point.
                    if ("0".equals(currentUserId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (danPinDetail.getGoods_dress_up().getIs_purchase() == 0) {
                            // The purchase goes ahead unless is_open_limit is 1 and no stock is
                            // left. is_open_limit 0 buys at any number, is_open_limit 1 with
                            // number 3 buys, and is_open_limit 1 with number 0 does nothing.
                            if (danPinDetail.getGoods_dress_up().getIs_open_limit() != 1 ||
                                    danPinDetail.getGoods_dress_up().getNumber() > 0) {
                                // Both user ids are parsed with Integer.parseInt, so they must be
                                // decimal strings. The fourth argument is always 0.
                                purchaseHandler.buyDress(Integer.parseInt(currentUserId), purchaseKey,
                                        danPinDetail.getGoods_dress_up().getId(), 0,
                                        Integer.parseInt(danPinDetail.getGoods_dress_up().getUser_id()));
                            }
                        }
                    }
                }
            });
        } else {
            // Covers items already purchased or not on sale. buyLayout appears for is_purchase 1
            // and unlistLayout for status "0", the price is hidden, and the button leads to a shop
            // instead of buying.
            if (danPinDetail.getGoods_dress_up().getIs_purchase() == 1) {
                holder.buyLayout.setVisibility(View.VISIBLE);
            }
            if (danPinDetail.getGoods_dress_up().getStatus().equals("0")) {
                holder.unlistLayout.setVisibility(View.VISIBLE);
            }
            holder.priceLayout.setVisibility(View.GONE);
            holder.buyText.setText("去画师商店");
            holder.buyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The owner of the item goes to their own shop. Anyone else goes to the
                    // owner's shop, provided StringUtils.isEmpty returns false for the user id.
                    if (currentUserId.equals(danPinDetail.getGoods_dress_up().getUser_id())) {
                        Intent intent = new Intent(context, MyShopActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        if (!StringUtils.isEmpty(danPinDetail.getGoods_dress_up().getUser_id())) {
                            Intent intent = new Intent(context, OtherShopActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The owner's id is passed to OtherShopActivity under the "UserId"
                            // extra.
                            intent.putExtra("UserId", danPinDetail.getGoods_dress_up().getUser_id());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        // The name area leads to the same shop as the button in the branch above, but it works in
        // every purchase state.
        holder.nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUserId.equals(danPinDetail.getGoods_dress_up().getUser_id())) {
                    Intent intent = new Intent(context, MyShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    if (!StringUtils.isEmpty(danPinDetail.getGoods_dress_up().getUser_id())) {
                        Intent intent = new Intent(context, OtherShopActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("UserId", danPinDetail.getGoods_dress_up().getUser_id());
                        context.startActivity(intent);
                    }
                }
            }
        });
        // Each binding of row 0 overwrites these fields, so showSharePoster uses the most recently
        // bound detail row.
        this.detailLayout = holder.shareLayout;
        this.captureLayout = holder.dressLayout;
    }

    /**
     * Builds and shows a share poster from the detail row. It needs a logged-in user and a detail
     * row that has already been bound.
     */
    public void showSharePoster() {
        // A currentUserId of "0" opens LoginActivity, and no poster is made.
        if ("0".equals(currentUserId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // While captureLayout is still null, because row 0 has not been bound yet, a logged-in
            // call does nothing.
            if (captureLayout != null) {
                // The dress layout is rendered to a bitmap right away and handed, together with
                // the item, to a new AllPictureView2.
                Bitmap bitmap = GetViewBitmap.createBitmap2_h(captureLayout);
                final AllPictureView2 pictureView = new AllPictureView2(context);
                pictureView.setSuitInfo(danPinDetail.getGoods_dress_up(), bitmap);
                // The poster bitmap is made 200 ms later, through a Runnable posted to
                // captureLayout, which runs on the main thread. It is then shown in a ShareDialog.
                captureLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both sides are 301 dp, so the poster is square, for example 903 by 903
                        // pixels at a screen density of 3.
                        int px = SizeUtils.dp2px(301.0F);
                        int px2 = SizeUtils.dp2px(301.0F);

                        Bitmap carefulBitmap = GetViewBitmap.createBitmap3(
                                pictureView.getImage(), px, px2);
                        ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
                        shareDialog.setBitmap(carefulBitmap);
                        shareDialog.show();
                    }
                }, 200);
            }
        }
    }
}
