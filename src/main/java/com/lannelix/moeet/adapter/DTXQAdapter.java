/*
 * Renders the detail screen of one post and its comments as a RecyclerView list. Row 0 is the post
 * header, row 1 a sort-order toggle, and the rows after that are comments, or a single loading
 * placeholder when the comment list is empty. getItemViewType reads the inherited dongTaiDetail
 * and picks a header layout from two facts: whether the post is a repost, and how many images it
 * carries. onCreateViewHolder inflates the matching holder, and onBindViewHolder routes each
 * holder class to one bind method. Every bind method reads the shared inherited fields context,
 * dongTaiDetail, currentUserId, itemClickListener and adapterListener, and most user actions go
 * back out through those listeners or sortOrderListener. Each header bind records its share layout
 * in shareView, so showShareDialog can later turn that layout into a bitmap.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ATClickableSpan;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Weight.ShareDialog;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Header view types are 1, 2 and 3 for an ordinary post with at most one image, exactly two
 * images, or more than two. Types 20, 21, 22 and 24 are the matching repost headers, 24 being a
 * repost whose repeat_info is missing. Type 4 is the sort row and type 5 a comment row. Only the
 * page type "DongTaiXiangQingActivity" with a loaded detail produces any rows.
 */
public class DTXQAdapter extends RefereshRecyclerViewAdapter {

    /**
     * Receives the boolean from the sort toggle in bindSortToggle. It is set through
     * setOnItemShunXuClickListener and may stay null, in which case a tap only flips the label
     * text.
     */
    private CheckedChangeListener sortOrderListener;
    /**
     * Share layout of the header bound most recently. Each header bind method overwrites it after
     * its null check on getDynamics(). It stays null until a header has been bound that far, and
     * showShareDialog does nothing while it is null.
     */
    private LinearLayout shareView;

    /**
     * Hands all four arguments to the base constructor; this class stores nothing of its own at
     * construction, so sortOrderListener and shareView start null.
     */
    public DTXQAdapter(Context context,DongTaiXQBean dataBean,String pageType,String pageParms) {
        super(context,dataBean,pageType,pageParms);
    }

    /**
     * Position 0 gets a header type from the post's shape, position 1 is always 4, and every other
     * position is 5. For a repost (is_repeat == 1) the images of the original decide: more than
     * two give 22, exactly two give 21, none or one give 20, and a missing repeat_info gives 24.
     * For an ordinary post, two images give 2, more than two give 3, and fewer images, or a null
     * getDynamics(), fall through to 1. Example: a repost whose original has 4 images returns 22;
     * an ordinary post with 1 image returns 1.
     */
    @Override
    public int getItemViewType(int position) {

        // Off the detail page, or before the detail has loaded, every position reports 0;
        // getItemCount returns 0 in the same cases, so no rows are requested.
        if (pageType.equals("DongTaiXiangQingActivity") && dongTaiDetail != null ) {
            if ( position== 0){
                if (dongTaiDetail.getDynamics() != null ){
                    if (dongTaiDetail.getDynamics().getIs_repeat() == 1){
                        if (dongTaiDetail.getDynamics().getRepeat_info() != null){
                            // Once getImages() is non-null, getOriginal() is dereferenced without
                            // a check, so the images object must always carry an original list.
                            if (dongTaiDetail.getDynamics().getRepeat_info().getImages() != null && dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().size() > 1){
                                if (dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().size() > 2){
                                    return 22;
                                }else if (dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().size() == 2){
                                    return 21;
                                }
                                return 0;
                            }
                            // The original has no image object or only one image, so the
                            // single-image repost layout is used.
                            return 20;
                        } else {
                            // is_repeat is 1 but repeat_info is absent. Layout 24 is bound from
                            // the reposting post alone, so none of its code touches repeat_info.
                            return 24;
                        }
                    }else{
                        // An ordinary post needs more than one original image to leave type 1; a
                        // null images object or a list of zero or one entries falls through to the
                        // return of 1 below.
                        if (dongTaiDetail.getDynamics().getImages() != null && dongTaiDetail.getDynamics().getImages().getOriginal().size() > 1){
                            if (dongTaiDetail.getDynamics().getImages().getOriginal().size() == 2){
                                return 2;
                            }else if (dongTaiDetail.getDynamics().getImages().getOriginal().size() > 2){
                                return 3;
                            }
                            return 0;
                        }
                    }
                }
                // Reached both for a null getDynamics() and for ordinary posts with zero or one
                // image. bindDynamicSingleImage returns early in the first case and hides the
                // image view in the second.
                return 1;
            }else if (position == 1){
                // Row 1 is the sort toggle; it exists whenever the detail is loaded, even with no
                // comments.
                return 4;
            }else {
                // Rows from 2 onward are comment rows, and bindCommentItem reads comment index
                // position - 2 for each of them.
                return 5;
            }
        }
        return 0;

    }

    /**
     * Each view type maps to one layout and one holder class. onBindViewHolder dispatches on the
     * holder class, not on this number, so a new type needs both a branch here and a matching
     * instanceof branch there.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_single, parent, false);
            return new MyHolder_DTXQ1(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_double, parent, false);
            return new MyHolder_DTXQ2(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_three, parent, false);
            return new MyHolder_DTXQ3(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_pinglun, parent, false);
            return new MyHolder4(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_pinglun_content, parent, false);
            return new MyHolder5(view);
        } else if (viewType == 20) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_zhuanfa_single, parent, false);
            return new MyHolder_DTXQ1_zf(view);
        } else if (viewType == 21) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_zhuanfa_double, parent, false);
            return new MyHolder_DTXQ2_zf(view);
        } else if (viewType == 22) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_zhuanfa_three, parent, false);
            return new MyHolder_DTXQ3_zf(view);
        } else if (viewType == 24) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_zhuanfa_no, parent, false);
            return new MyHolder_DTXQ_no_zf(view);
        }

        // Any other type, including the 0 returned off the detail page, falls back to the
        // single-image header layout and holder, which bindDynamicSingleImage then fills.
        View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_single, parent, false);
        return new MyHolder_DTXQ1(view);

    }

    /**
     * super.onBindViewHolder runs first, so whatever the base class binds for this position
     * happens before the type-specific method fills the holder. The instanceof chain picks at most
     * one bind method per holder; a holder class not listed gets only the base binding.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder,position);
        if (holder instanceof MyHolder_DTXQ1) {
            bindDynamicSingleImage((MyHolder_DTXQ1) holder,position);
        }else if (holder instanceof MyHolder_DTXQ2) {
            bindDynamicTwoImages((MyHolder_DTXQ2) holder,position);
        }else if (holder instanceof MyHolder_DTXQ3) {
            bindDynamicThreeImages((MyHolder_DTXQ3) holder,position);
        }else if (holder instanceof MyHolder4) {
            bindSortToggle((MyHolder4)holder);
        }else if (holder instanceof MyHolder5) {
            bindCommentItem((MyHolder5)holder,position);
        }else if (holder instanceof MyHolder_DTXQ1_zf) {
            bindRepostSingleDynamic((MyHolder_DTXQ1_zf) holder,position);
        }else if (holder instanceof MyHolder_DTXQ2_zf) {
            bindRepostTwoDynamic((MyHolder_DTXQ2_zf) holder,position);
        }else if (holder instanceof MyHolder_DTXQ3_zf) {
            bindRepostThreeDynamic((MyHolder_DTXQ3_zf) holder,position);
        }else if (holder instanceof MyHolder_DTXQ_no_zf) {
            bindRepostTextDynamic((MyHolder_DTXQ_no_zf) holder,position);
        }

    }

    /**
     * Counts the header and sort rows plus one row per comment. A null comment list gives 2 rows,
     * and an empty list gives 3 so that one type-5 row can show the loading placeholder. A list of
     * n comments gives n + 2 rows. Example: 5 comments give 7 rows, and positions 2 to 6 show
     * comments 0 to 4.
     */
    @Override
    public int getItemCount() {

        if (pageType.equals("DongTaiXiangQingActivity") && dongTaiDetail != null ){
            if (dongTaiDetail.getComment() != null ) {
                if(dongTaiDetail.getComment().size() == 0) {
                    return 3;
                }else{
                    return dongTaiDetail.getComment().size()+2;
                }
            }
            return 2;
        }
        return 0;

    }

    /**
     * Fills a type-5 row from comment position - 2 and rebuilds its reply list from scratch on
     * every bind. With one reply that reply is shown; with two, both are shown; with three or
     * more, the first two are shown plus an expander row that lists all of them in place. Comment
     * taps go out through adapterListener and itemClickListener carrying the comment's id,
     * nickname, like state or user id.
     */
    private void bindCommentItem(final MyHolder5 holder,final int position){


        // A null list never gets a type-5 row, because getItemCount stops at 2 rows, so this
        // return only guards against a list that turns null between counting and binding.
        if (dongTaiDetail.getComment() == null){
            return;
        }

        // Placeholder state: only loadingLayout stays visible. The return skips the position - 2
        // lookups below, because the empty list has no comment at index 0.
        if(dongTaiDetail.getComment().size() == 0){
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            return;
        }

        // Holders are recycled, so reply rows added for an earlier comment must be cleared before
        // this comment's replies are appended; otherwise they would pile up.
        holder.replyLayout.removeAllViews();
        Glide.with(context).load(dongTaiDetail.getComment().get(position-2).getAvatar()).into(holder.avatarImage);
        holder.nickNameText.setText(dongTaiDetail.getComment().get(position-2).getNick_name());
        // Without a floor value only the creation time is shown. Otherwise the label reads "第" +
        // floor + "楼 • " + time; for example floor 3 yields 第3楼 • followed by the time.
        if (StringUtils.isEmpty(dongTaiDetail.getComment().get(position-2).getFloor())){
            holder.timeText.setText(dongTaiDetail.getComment().get(position-2).getCreate_time());
        }else {
            holder.timeText.setText("第" + dongTaiDetail.getComment().get(position - 2).getFloor() + "楼 • " + dongTaiDetail.getComment().get(position - 2).getCreate_time());
        }
        holder.likeCountText.setText(dongTaiDetail.getComment().get(position-2).getLiked());

        holder.contentText.setText(dongTaiDetail.getComment().get(position-2).getContent());

        // A long press on the comment body hands the comment object and its index in the comment
        // list (position - 2, not the adapter position) to adapterListener. Returning true
        // consumes the press, so no click on contentText follows it.
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(adapterListener != null){
                    adapterListener.onCommentClick(dongTaiDetail.getComment().get(position-2),position-2);
                }
                return true;
            }
        });

        // The reply container is shown only when the comment has at least one reply; the branches
        // below decide which rows it holds.
        if (dongTaiDetail.getComment().get(position-2).getReply() == null || dongTaiDetail.getComment().get(position-2).getReply().size() == 0){
            holder.replyLayout.setVisibility(View.GONE);
        }else {
            holder.replyLayout.setVisibility(View.VISIBLE);
        }

        // Comment reply loop

        if (dongTaiDetail.getComment().get(position-2).getReply() != null && dongTaiDetail.getComment().get(position-2).getReply().size() == 1){

            // A single reply is laid out as "nick : content". The nickname range [0, nick length)
            // gets the #687eb3 colour and a CommentSpan of kind 1. Everything from the " : "
            // separator to the end gets kind 4. Example: nick "Ann" and content "hi" give "Ann :
            // hi", with kind 1 on 0–3 and kind 4 on 3–8. Each CommentSpan receives the adapter
            // position and reply index 0.
            View replyView = View.inflate(context, R.layout.item_pinglun_reply, null);
            final TextView replyNickname = (TextView) replyView.findViewById(R.id.reply_nickname);

            SpannableString spanString = new SpannableString(dongTaiDetail.getComment().get(position-2).getReply().get(0).getNick_name() + " : " + dongTaiDetail.getComment().get(position-2).getReply().get(0).getContent());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#687eb3"));
            spanString.setSpan(span, 0, dongTaiDetail.getComment().get(position-2).getReply().get(0).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            CommentSpan commentSpan = new CommentSpan(1, position, 0);
            spanString.setSpan(commentSpan, 0, dongTaiDetail.getComment().get(position-2).getReply().get(0).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            commentSpan = new CommentSpan(4, position, 0);
            spanString.setSpan(commentSpan, dongTaiDetail.getComment().get(position-2).getReply().get(0).getNick_name().length(), spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is the platform mechanism that passes taps inside a TextView on
            // to the ClickableSpan ranges in its text.
            replyNickname.setMovementMethod(LinkMovementMethod.getInstance());

            replyNickname.setText(spanString);

            // The reply text is captured in a final local so the anonymous listener copies this
            // reply's text as it was at bind time.
            final String content = dongTaiDetail.getComment().get(position-2).getReply().get(0).getContent();
            // A long press copies only the reply text, without the nickname prefix, and sets the
            // view's tag to "1". Returning true keeps the press from also acting as a tap.
            replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    copyToClipboard(content);
                    replyNickname.setTag("1");
                    return true;
                }
            });

            holder.replyLayout.addView(replyView);

        }else if (dongTaiDetail.getComment().get(position-2).getReply() != null && dongTaiDetail.getComment().get(position-2).getReply().size() == 2){

            // Exactly two replies: each is rendered on its own, and whether it addresses another
            // user (a non-empty reply_uid) chooses its format.
            for (int i = 0; i < dongTaiDetail.getComment().get(position-2).getReply().size(); i++){

                // A reply with a reply_uid uses the three-part format "nick 回复 target : content"
                // in the item_pinglun_reply3 layout.
                if (!StringUtils.isEmpty(dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_uid())){

                    View replyView = View.inflate(context, R.layout.item_pinglun_reply3, null);
                    final TextView replyNickname = (TextView) replyView.findViewById(R.id.reply_nickname);

                    // replyLength and replyLength2 are the lengths of the replier's and the
                    // target's nicknames; every span offset below is derived from these two
                    // numbers.
                    int replyLength = dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length();
                    int replyLength2 = dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname().length();

                    SpannableString spanString = new SpannableString(dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name() + " 回复 " + dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname() + " : " + dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent());
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                    ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#687eb3"));

                    spanString.setSpan(span, 0, replyLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The separator " 回复 " is four characters (space, two characters, space), so
                    // the target name starts at replyLength + 4. Example: nick "Ann" and target
                    // "Bo" give "Ann 回复 Bo : hi", and the target occupies 7–9.
                    spanString.setSpan(span2, replyLength+4, replyLength+4+replyLength2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // Three CommentSpans split the text: kind 1 on the nickname, kind 3 on the
                    // target name, and kind 2 on everything from " : " to the end. 2 + replyLength
                    // + 2 + replyLength2 equals replyLength + 4 + replyLength2, so the kind 3 and
                    // kind 2 ranges meet exactly. In the "Ann 回复 Bo : hi" example they cover 0–3,
                    // 7–9 and 9–14, and the separator 3–7 carries no CommentSpan.
                    CommentSpan commentSpan1 = new CommentSpan(1, position, i);
                    spanString.setSpan(commentSpan1, 0, replyLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    commentSpan1 = new CommentSpan(3, position, i);
                    spanString.setSpan(commentSpan1, replyLength+4, 2+replyLength+2+replyLength2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    CommentSpan commentSpan3 = new CommentSpan(2, position, i);
                    spanString.setSpan(commentSpan3, 2+replyLength+2+replyLength2, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyNickname.setMovementMethod(LinkMovementMethod.getInstance());

                    replyNickname.setText(spanString);

                    final String content = dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent();
                    replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            copyToClipboard(content);
                            replyNickname.setTag("1");
                            return true;
                        }
                    });

                    holder.replyLayout.addView(replyView);

                }else {
                    // Without a reply_uid the reply uses the two-part "nick : content" format,
                    // spanned exactly as in the single-reply case but with this reply's index i.
                    View replyView = View.inflate(context, R.layout.item_pinglun_reply, null);
                    final TextView replyNickname = (TextView) replyView.findViewById(R.id.reply_nickname);

                    SpannableString spanString1 = new SpannableString(dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name() + " : " + dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent());
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                    spanString1.setSpan(span1, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    CommentSpan commentSpan5 = new CommentSpan(1, position, i);
                    spanString1.setSpan(commentSpan5, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    CommentSpan commentSpan6 = new CommentSpan(4, position, i);
                    spanString1.setSpan(commentSpan6, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), spanString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyNickname.setMovementMethod(LinkMovementMethod.getInstance());

                    replyNickname.setText(spanString1);

                    final String content = dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent();
                    replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            copyToClipboard(content);
                            replyNickname.setTag("1");
                            return true;
                        }
                    });

                    holder.replyLayout.addView(replyView);
                }

            }

        }else if (dongTaiDetail.getComment().get(position-2).getReply() != null && dongTaiDetail.getComment().get(position-2).getReply().size() > 2){

            // Three or more replies: exactly three rows are built. Replies 0 and 1 appear in their
            // normal format, and at i == 2 an expander row takes the third slot. The loop bound is
            // 3, not the reply count, so every reply from index 2 on stays hidden until the
            // expander is tapped.
            for (int i = 0; i < 3; i++) {

                // replyContentNickname also serves as a marker: it becomes non-null only when the
                // reply3 layout is inflated, and that later selects the three-part text.
                View replyView = null;
                TextView replyContentNickname = null;
                // The third iteration inflates item_pinglun_reply2 for the expander and never
                // reads the reply at index 2.
                if (i == 2){
                    replyView = View.inflate(context, R.layout.item_pinglun_reply2, null);
                }else {
                    if (!StringUtils.isEmpty(dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_uid())){
                        replyView = View.inflate(context, R.layout.item_pinglun_reply3, null);
                        replyContentNickname = (TextView) replyView.findViewById(R.id.reply_nickname2);
                    }else {
                        replyView = View.inflate(context, R.layout.item_pinglun_reply, null);
                    }
                }

                // Each of the three layouts provides a reply_nickname TextView, so one lookup
                // serves all three branches.
                final TextView replyNickname = (TextView) replyView.findViewById(R.id.reply_nickname);
                TextView replyContent = (TextView) replyView.findViewById(R.id.reply_content);

                if (i == 2){

                    // The expander text embeds the full reply count; for example, 5 replies give
                    // "查看5条回复 >>".
                    replyNickname.setText("查看"+ dongTaiDetail.getComment().get(position-2).getReply().size()+"条回复 >>");
                    // Tapping the expander rebuilds replyLayout directly instead of notifying the
                    // adapter. The expanded state therefore lasts only until this holder is bound
                    // again, when the removeAllViews above restores two replies plus the expander.
                    replyNickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Expand to show every reply
                            holder.replyLayout.removeAllViews();
                            // This loop has its own variable i, which shadows the outer one, and
                            // covers the whole reply list. Each reply is rendered in the same two
                            // formats as the two-reply branch, chosen by reply_uid.
                            for (int i = 0; i < dongTaiDetail.getComment().get(position-2).getReply().size(); i++) {

                                if (!StringUtils.isEmpty(dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_uid())){
                                    View replyView = View.inflate(context, R.layout.item_pinglun_reply3, null);
                                    final TextView replyNickname = (TextView) replyView.findViewById(R.id.reply_nickname);

                                    SpannableString spanString = new SpannableString(dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name() + " 回复 " + dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname() + " : " + dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent());
                                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                    ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#687eb3"));

                                    spanString.setSpan(span, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    // These offsets are the inline form of replyLength + 4 and
                                    // replyLength + 4 + replyLength2 from the two-reply branch, so
                                    // the colouring falls on the target name.
                                    spanString.setSpan(span2, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+4, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+4+dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    CommentSpan commentSpan1 = new CommentSpan(1, position, i);
                                    spanString.setSpan(commentSpan1, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    commentSpan1 = new CommentSpan(3, position, i);
                                    // The kind 3 range ends where kind 2 begins, at nick length +
                                    // target length + 4.
                                    spanString.setSpan(commentSpan1, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+4, 2+dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+2+dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    CommentSpan commentSpan3 = new CommentSpan(2, position, i);
                                    spanString.setSpan(commentSpan3, 2+dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+2+dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname().length(), spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    replyNickname.setMovementMethod(LinkMovementMethod.getInstance());

                                    replyNickname.setText(spanString);

                                    final String content = dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent();
                                    replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {
                                            copyToClipboard(content);
                                            replyNickname.setTag("1");
                                            return true;
                                        }
                                    });

                                    holder.replyLayout.addView(replyView);
                                }else {
                                    View replyView = View.inflate(context, R.layout.item_pinglun_reply, null);
                                    final TextView replyNickname = (TextView) replyView.findViewById(R.id.reply_nickname);

                                    SpannableString spanString1 = new SpannableString(dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name() + " : " + dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent());
                                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                    spanString1.setSpan(span1, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    CommentSpan commentSpan5 = new CommentSpan(1, position, i);
                                    spanString1.setSpan(commentSpan5, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                                    CommentSpan commentSpan6 = new CommentSpan(4, position, i);
                                    spanString1.setSpan(commentSpan6, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), spanString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    replyNickname.setMovementMethod(LinkMovementMethod.getInstance());

                                    replyNickname.setText(spanString1);

                                    final String content = dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent();
                                    replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View view) {
                                            copyToClipboard(content);
                                            replyNickname.setTag("1");
                                            return true;
                                        }
                                    });

                                    holder.replyLayout.addView(replyView);
                                }
                            }

                        }
                    });
                }else {

                    // replyContentNickname is non-null exactly when this row inflated reply3 for a
                    // reply with a reply_uid, so the three-part format applies.
                    if (replyContentNickname != null){

                        SpannableString spanString = new SpannableString(dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name() + " 回复 " + dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname() + " : " + dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent());

                        final String content = dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent();

                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#687eb3"));

                        spanString.setSpan(span, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(span2, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+4, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+4+dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        // Span kinds and offsets match the two-reply branch: kind 1 on the
                        // nickname, kind 3 on the target, kind 2 on the rest, with the reply index
                        // i passed to each.
                        CommentSpan commentSpan2 = new CommentSpan(1, position, i);
                        spanString.setSpan(commentSpan2, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        CommentSpan commentSpan4 = new CommentSpan(3, position , i);
                        spanString.setSpan(commentSpan4, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+4, 2+dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+2+dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        CommentSpan commentSpan3 = new CommentSpan(2, position, i);
                        spanString.setSpan(commentSpan3, 2+dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length()+2+dongTaiDetail.getComment().get(position-2).getReply().get(i).getReply_nickname().length(), spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        replyNickname.setMovementMethod(LinkMovementMethod.getInstance());

                        replyNickname.setText(spanString);
                        replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                copyToClipboard(content);
                                replyNickname.setTag("1");
                                return true;
                            }
                        });

                    }else {

                        // A plain reply in the collapsed list uses the two-part format, with kind
                        // 1 on the nickname and kind 4 on the rest.
                        SpannableString spanString1 = new SpannableString(dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name() + " : " + dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent());
                        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                        spanString1.setSpan(span1, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        CommentSpan commentSpan5 = new CommentSpan(1, position, i);
                        spanString1.setSpan(commentSpan5, 0, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        CommentSpan commentSpan6 = new CommentSpan(4, position, i);
                        spanString1.setSpan(commentSpan6, dongTaiDetail.getComment().get(position-2).getReply().get(i).getNick_name().length(), spanString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        replyNickname.setMovementMethod(LinkMovementMethod.getInstance());

                        replyNickname.setText(spanString1);

                        final String content = dongTaiDetail.getComment().get(position-2).getReply().get(i).getContent();
                        replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                copyToClipboard(content);
                                replyNickname.setTag("1");
                                return true;
                            }
                        });
                    }

                }
                // Each row, the expander included, is added once at the end of its iteration,
                // which keeps replies 0 and 1 above the expander in order.
                holder.replyLayout.addView(replyView);

            }

        }

        // Here the comment list is already known to be non-empty, so this shows again the content
        // views that a recycled holder may have hidden in the placeholder state. replyLayout's
        // visibility was already set above from the reply count.
        if (dongTaiDetail.getComment() != null && dongTaiDetail.getComment().size() > 0){
            holder.loadingLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
        }else {
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }

        // is_like == 1 shows the liked icon; any other value shows the unliked one.
        if (dongTaiDetail.getComment().get(position-2).getIs_like() == 1){
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_h);
        }else {
            holder.likeImage.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        // Tapping the icon hands the like action the comment id, its current is_like and the count
        // TextView. The adapter position fills both the second and the fifth argument.
        holder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onImageAction((ImageView) view, position, dongTaiDetail.getComment().get(position-2).getId(), dongTaiDetail.getComment().get(position-2).getIs_like(), position, holder.likeCountText);
                }
            }
        });
        // The count text triggers the same call as the icon and passes holder.likeImage, so the
        // listener receives the icon view whichever of the two was tapped.
        holder.likeCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onImageAction(holder.likeImage, position, dongTaiDetail.getComment().get(position-2).getId(), dongTaiDetail.getComment().get(position-2).getIs_like(), position, holder.likeCountText);
                }
            }
        });

        // Avatar taps pass the comment author's id as an int; Integer.parseInt throws
        // NumberFormatException if user_id is not a decimal integer string.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getComment().get(position - 2).getUser_id()));
                }
            }
        });

        // A tap on the comment body branches on authorship. The current user's own comment goes to
        // onStateAction, and anyone else's goes to onDetailAction with null in the three middle
        // slots. No null check guards itemClickListener here, so it must be registered before
        // comment rows are tapped.
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( dongTaiDetail.getComment().get(position-2).getUser_id().equals(currentUserId) ){
                    itemClickListener.onStateAction(true, dongTaiDetail.getComment().get(position-2).getId(), dongTaiDetail.getComment().get(position-2).getNick_name(), position );
                } else {
                    itemClickListener.onDetailAction(true, dongTaiDetail.getComment().get(position-2).getId(), dongTaiDetail.getComment().get(position-2).getNick_name(), null, null ,null, position );
                }
            }
        });

    }


    /**
     * Turns the sort label into a two-state toggle whose state lives in the TextView's tag. A
     * fresh label has a null tag and counts as not "倒序", so the first tap reports false and sets
     * "倒序". The next tap reports true and sets "正序", and so on in turn. Nothing here reorders the
     * comments; the listener only receives the boolean.
     */
    private void bindSortToggle(final MyHolder4 holder){
        holder.shunxuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the comment list is null or empty, so the label keeps its
                // state until comments exist.
                if(dongTaiDetail.getComment() != null && dongTaiDetail.getComment().size() != 0){
                    if(holder.shunxuText.getTag() != null && holder.shunxuText.getTag().equals("倒序")){
                        if(sortOrderListener != null){
                            sortOrderListener.onCheckedChanged(true);
                        }
                        holder.shunxuText.setTag("正序");
                        holder.shunxuText.setText("正序");
                    }else {
                        if(sortOrderListener != null){
                            sortOrderListener.onCheckedChanged(false);
                        }
                        holder.shunxuText.setTag("倒序");
                        holder.shunxuText.setText("倒序");
                    }
                }
            }
        });
    }

    /**
     * Lays out up to nine images in three rows of three: slots 1–3 on top, 4–6 in dynamicLayout2
     * and 7–9 in dynamicLayout3. The list must hold at least three entries, because the first
     * three are read without checks; entries past the ninth are ignored. Example: 5 images show
     * row two with slots 4 and 5 filled and slot 6 INVISIBLE, and row three is GONE.
     */
    private void bindThreeImages(MyHolder_DTXQ3 dtxq3,List<String> images){

        dtxq3.dynamicGif.setImageUrl(images.get(0));
        dtxq3.dynamicGif2.setImageUrl(images.get(1));
        dtxq3.dynamicGif3.setImageUrl(images.get(2));
        Glide.with(context).load(images.get(0).toString()).into(dtxq3.dynamicGif);
        Glide.with(context).load(images.get(1).toString()).into(dtxq3.dynamicGif2);
        Glide.with(context).load(images.get(2).toString()).into(dtxq3.dynamicGif3);

        // More than six images show both lower rows. Example: 7 images fill slot 7 and leave slots
        // 8 and 9 INVISIBLE.
        if (images.size() > 6){

            dtxq3.dynamicLayout2.setVisibility(View.VISIBLE);
            dtxq3.dynamicLayout3.setVisibility(View.VISIBLE);

            dtxq3.dynamicGif7.setImageUrl(images.get(6));
            Glide.with(context).load(images.get(6).toString()).into(dtxq3.dynamicGif7);
            if (images.size() > 7){
                dtxq3.dynamicGif8.setImageUrl(images.get(7));
                Glide.with(context).load(images.get(7).toString()).into(dtxq3.dynamicGif8);
            }else {
                // INVISIBLE, unlike GONE, keeps the empty slot's space within its row.
                dtxq3.dynamicGif8.setVisibility(View.INVISIBLE);
            }
            if (images.size() > 8){
                dtxq3.dynamicGif9.setImageUrl(images.get(8));
                Glide.with(context).load(images.get(8).toString()).into(dtxq3.dynamicGif9);
            }else {
                dtxq3.dynamicGif9.setVisibility(View.INVISIBLE);
            }

            // Row two is filled inside this branch as well. With more than six images, slots 4 to
            // 6 all have entries, so the size checks for slots 5 and 6 always pass here.
            dtxq3.dynamicGif4.setImageUrl(images.get(3));
            Glide.with(context).load(images.get(3).toString()).into(dtxq3.dynamicGif4);
            if (images.size() > 4){
                dtxq3.dynamicGif5.setImageUrl(images.get(4));
                Glide.with(context).load(images.get(4).toString()).into(dtxq3.dynamicGif5);
            }else {
                dtxq3.dynamicGif5.setVisibility(View.INVISIBLE);
            }
            if (images.size() > 5){
                dtxq3.dynamicGif6.setImageUrl(images.get(5));
                Glide.with(context).load(images.get(5).toString()).into(dtxq3.dynamicGif6);
            }else {
                dtxq3.dynamicGif6.setVisibility(View.INVISIBLE);
            }


        }else if (images.size() > 3){

            // Four to six images: only the second row shows, and row three is GONE.
            dtxq3.dynamicLayout2.setVisibility(View.VISIBLE);
            dtxq3.dynamicLayout3.setVisibility(View.GONE);

            dtxq3.dynamicGif4.setImageUrl(images.get(3));
            Glide.with(context).load(images.get(3).toString()).into(dtxq3.dynamicGif4);
            if (images.size() > 4){
                dtxq3.dynamicGif5.setImageUrl(images.get(4));
                Glide.with(context).load(images.get(4).toString()).into(dtxq3.dynamicGif5);
            }else {
                dtxq3.dynamicGif5.setVisibility(View.INVISIBLE);
            }
            if (images.size() > 5){
                dtxq3.dynamicGif6.setImageUrl(images.get(5));
                Glide.with(context).load(images.get(5).toString()).into(dtxq3.dynamicGif6);
            }else {
                dtxq3.dynamicGif6.setVisibility(View.INVISIBLE);
            }

        }else {
            // Exactly three images, the minimum this method reads: both lower rows are GONE.
            dtxq3.dynamicLayout2.setVisibility(View.GONE);
            dtxq3.dynamicLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the header of an ordinary post with three or more images (type 3). It fills the outfit
     * grid, builds the preview list and binds the author's details. It chooses original or
     * compressed images by Wi-Fi state, and wires taps for preview, profile, follow, membership
     * and sharing. Nothing is bound when getDynamics() is null.
     */
    private void bindDynamicThreeImages(final MyHolder_DTXQ3 dtxq3, final int position){

        if(dongTaiDetail.getDynamics() == null) return;

        // The recommended dress-up list takes precedence over the suit list; the grid shows at
        // most one of them, and is GONE when both are null or empty.
        final List<Dongtai.DressBean> dressList = dongTaiDetail.getDynamics().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = dongTaiDetail.getDynamics().getRecommend_suit();

        if ( dressList != null && dressList.size() > 0){

            // Dress-up items use five columns with SimpleDressAdapter and pass true as
            // onViewAction's last argument. Suits use four columns with DressBodyAdapter and pass
            // false.
            dtxq3.dressGrid.setNumColumns(5);
            SimpleDressAdapter mAdapter = new SimpleDressAdapter(context, dressList);
            dtxq3.dressGrid.setAdapter(mAdapter);
            dtxq3.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, dressList.get(position).getId(), true);
                    }
                }
            });
            dtxq3.dressGrid.setVisibility(View.VISIBLE);

        }else if ( recommend_suit != null && recommend_suit.size() > 0){

            dtxq3.dressGrid.setNumColumns(4);
            DressBodyAdapter mAdapter = new DressBodyAdapter(context, recommend_suit);
            dtxq3.dressGrid.setAdapter(mAdapter);
            dtxq3.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });

            dtxq3.dressGrid.setVisibility(View.VISIBLE);

        }else {
            dtxq3.dressGrid.setVisibility(View.GONE);
        }

        // The preview list is always built from original image paths, even when the slots show
        // compressed images off Wi-Fi. Its indices match the slot numbers, 0 to 8.
        final List<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < dongTaiDetail.getDynamics().getImages().getOriginal().size(); i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setOriginalPath(dongTaiDetail.getDynamics().getImages().getOriginal().get(i).toString());
            photos.add(photoItem);
        }

        // is_today_topic == 1 shows the topic bar, with the title wrapped as "#title#"; any other
        // value hides it.
        if(dongTaiDetail.getDynamics().getIs_today_topic() == 1){
            dtxq3.topicLayout.setVisibility(View.VISIBLE);
            dtxq3.titleText.setText("#"+dongTaiDetail.getDynamics().getTitle()+"#");
        }else{
            dtxq3.topicLayout.setVisibility(View.GONE);
        }

        // One Bundle serves all nine slot listeners. "photos" is put once here, and each tap
        // overwrites "position" with its slot index before starting PhotoPreviewActivity, so the
        // preview opens on the tapped image. isShowSave is set to true on every tap.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photos);
        dtxq3.dynamicGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        dtxq3.dynamicGif2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        dtxq3.dynamicGif3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bundle.putSerializable("position", 2);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3.dynamicGif4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 3);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        dtxq3.dynamicGif5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 4);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3.dynamicGif6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 5);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3.dynamicGif7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 6);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3.dynamicGif8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 7);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3.dynamicGif9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 8);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        // The author id is parsed to an int before anything else is bound, so a non-numeric
        // user_id throws NumberFormatException and no later view in this header is filled.
        showNameplate(dongTaiDetail.getDynamics().getNameplate(),Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()),dtxq3.cardNumText,dtxq3.cardLayout);

        // ATClickableSpan.getWeiBoContent converts the raw content into the text shown in
        // contentText, and receives contentText and this adapter as further arguments.
        dtxq3.contentText.setText(ATClickableSpan.getWeiBoContent(context,dongTaiDetail.getDynamics().getContent(),dtxq3.contentText,this));

        // A non-empty alias is shown in place of the nickname.
        if(StringUtils.isEmpty(dongTaiDetail.getDynamics().getAlias())){
            dtxq3.nickNameText.setText(dongTaiDetail.getDynamics().getNick_name());
        }else{
            dtxq3.nickNameText.setText(dongTaiDetail.getDynamics().getAlias());
        }
        dtxq3.timeText.setText(dongTaiDetail.getDynamics().getCreate_time());
        // A long press copies the full post text and sets contentText's tag to "1"; returning true
        // consumes the press.
        dtxq3.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongTaiDetail.getDynamics().getContent());
                dtxq3.contentText.setTag("1");
                return true;
            }
        });
        // A followed author gets "已关注" but the button is made INVISIBLE; an author not yet
        // followed gets "关注".
        if (dongTaiDetail.getDynamics().getIs_follow() == 1){
            dtxq3.followText.setText("已关注");
            dtxq3.followText.setVisibility(View.INVISIBLE);
        }else {
            dtxq3.followText.setText("关注");
        }

        // On the current user's own post the follow button is hidden too, whatever is_follow says.
        if (currentUserId != null && currentUserId.equals(dongTaiDetail.getDynamics().getUser_id())){
            dtxq3.followText.setVisibility(View.INVISIBLE);
        }

        // The follow button's click handling comes from createItemClickListener for this adapter
        // position.
        dtxq3.followText.setOnClickListener(createItemClickListener(position));

        // On Wi-Fi the original list is loaded and all nine slot marks are hidden, filled or not.
        // Off Wi-Fi the compressed list is loaded and setMarkVisible is not called, so the marks
        // keep their current state.
        if (NetworkUtils.isWifiConnected()){
            bindThreeImages(dtxq3,dongTaiDetail.getDynamics().getImages().getOriginal());
            dtxq3.dynamicGif.setMarkVisible(false);
            dtxq3.dynamicGif2.setMarkVisible(false);
            dtxq3.dynamicGif3.setMarkVisible(false);
            dtxq3.dynamicGif4.setMarkVisible(false);
            dtxq3.dynamicGif5.setMarkVisible(false);
            dtxq3.dynamicGif6.setMarkVisible(false);
            dtxq3.dynamicGif7.setMarkVisible(false);
            dtxq3.dynamicGif8.setMarkVisible(false);
            dtxq3.dynamicGif9.setMarkVisible(false);
        }else {
            bindThreeImages(dtxq3,dongTaiDetail.getDynamics().getImages().getCompress());
        }

        // is_vip == 1 colours the name with the huiyuan colour and shows both the VIP badge and
        // the avatar frame. Otherwise the name turns black, the badge is GONE and the frame
        // INVISIBLE. Both branches set all three properties, so a recycled holder never keeps the
        // previous styling.
        if(dongTaiDetail.getDynamics().getIs_vip() == 1){
            dtxq3.nickNameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            dtxq3.vipImage.setVisibility(View.VISIBLE);
            dtxq3.vipFrameImage.setVisibility(View.VISIBLE);
        }else{
            dtxq3.nickNameText.setTextColor(context.getResources().getColor(R.color.black));
            dtxq3.vipImage.setVisibility(View.GONE);
            dtxq3.vipFrameImage.setVisibility(View.INVISIBLE);
        }

        // The badge always opens HuiYuanActivity; its listener is attached even while the badge is
        // GONE.
        dtxq3.vipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (dongTaiDetail.getDynamics().getIs_official() == 1){
            dtxq3.logoImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else {
            dtxq3.logoImage.setImageResource(0);
        }

        // A non-empty head_tag is loaded by Glide into logoImage; an empty one clears logoImage
        // with resource 0.
        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_tag())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_tag()).into(dtxq3.logoImage);
        }else {
            dtxq3.logoImage.setImageResource(0);
        }
        // A non-empty head_ornament is loaded into frameImage; an empty one clears that image.
        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_ornament())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_ornament()).into(dtxq3.frameImage);
        }else {
            dtxq3.frameImage.setImageResource(0);
        }

        Glide.with(context).load(dongTaiDetail.getDynamics().getAvatar()).into(dtxq3.avatarImage);

        // With no position text the label is emptied and locationImage becomes INVISIBLE, which
        // keeps its space in the row.
        if(!StringUtils.isEmpty(dongTaiDetail.getDynamics().getPosition())){
            dtxq3.locationText.setText(dongTaiDetail.getDynamics().getPosition());
            dtxq3.locationImage.setVisibility(View.VISIBLE);
        }else {
            dtxq3.locationText.setText("");
            dtxq3.locationImage.setVisibility(View.INVISIBLE);
        }

        // The avatar opens the post author's profile through onPositionD; the same parseInt rule
        // applies as for the nameplate.
        dtxq3.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()));
                }
            }
        });


        // The share layout is recorded so that showShareDialog can capture this header later
        // without holding a reference to the holder.
        shareView = dtxq3.shareLayout;
        // A currentUserId of "0" is sent to LoginActivity instead of sharing. Otherwise an
        // analytics event is logged through MobclickAgent, shareLayout is drawn into a bitmap by
        // GetViewBitmap.createBitmap2, and that bitmap is given to a new ShareDialog before it is
        // shown.
        dtxq3.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else {

                    MobclickAgent.onEvent(context, "dtfq_dtxq_fx");

                    Bitmap bitmap = GetViewBitmap.createBitmap2(dtxq3.shareLayout);
                    ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
                    shareDialog.setBitmapDelayed(bitmap);
                    shareDialog.show();
                }
            }
        });

    }

    /**
     * Same three-row, nine-slot layout as bindThreeImages, applied to the biaoqingImageView slots
     * of a repost header. The list must hold at least three entries, and entries past the ninth
     * are ignored. Example: 8 images show both lower rows, fill slots 4–8 and make slot 9
     * INVISIBLE.
     */
    private void bindRepostThreeImages(MyHolder_DTXQ3_zf dtxq3,List<String> images){

        dtxq3.biaoqingImageView.setImageUrl(images.get(0));
        dtxq3.biaoqingImageView2.setImageUrl(images.get(1));
        dtxq3.biaoqingImageView3.setImageUrl(images.get(2));
        Glide.with(context).load(images.get(0).toString()).into(dtxq3.biaoqingImageView);
        Glide.with(context).load(images.get(1).toString()).into(dtxq3.biaoqingImageView2);
        Glide.with(context).load(images.get(2).toString()).into(dtxq3.biaoqingImageView3);

        // More than six images: rows two and three are both visible, and slots past the list's end
        // are made INVISIBLE.
        if (images.size() > 6){
            dtxq3.biaoqingLayout2.setVisibility(View.VISIBLE);
            dtxq3.biaoqingLayout3.setVisibility(View.VISIBLE);


            dtxq3.biaoqingImageView7.setImageUrl(images.get(6));
            Glide.with(context).load(images.get(6).toString()).into(dtxq3.biaoqingImageView7);
            if (images.size() > 7){
                dtxq3.biaoqingImageView8.setImageUrl(images.get(7));
                Glide.with(context).load(images.get(7).toString()).into(dtxq3.biaoqingImageView8);
            }else {
                dtxq3.biaoqingImageView8.setVisibility(View.INVISIBLE);
            }
            if (images.size() > 8){
                dtxq3.biaoqingImageView9.setImageUrl(images.get(8));
                Glide.with(context).load(images.get(8).toString()).into(dtxq3.biaoqingImageView9);
            }else {
                dtxq3.biaoqingImageView9.setVisibility(View.INVISIBLE);
            }



            dtxq3.biaoqingImageView4.setImageUrl(images.get(3));
            Glide.with(context).load(images.get(3).toString()).into(dtxq3.biaoqingImageView4);
            if (images.size() > 4){
                dtxq3.biaoqingImageView5.setImageUrl(images.get(4));
                Glide.with(context).load(images.get(4).toString()).into(dtxq3.biaoqingImageView5);
            }else {
                dtxq3.biaoqingImageView5.setVisibility(View.INVISIBLE);
            }
            if (images.size() > 5){
                dtxq3.biaoqingImageView6.setImageUrl(images.get(5));
                Glide.with(context).load(images.get(5).toString()).into(dtxq3.biaoqingImageView6);
            }else {
                dtxq3.biaoqingImageView6.setVisibility(View.INVISIBLE);
            }
        }else if (images.size() > 3){
            // Four to six images: row two is visible and row three GONE.
            dtxq3.biaoqingLayout2.setVisibility(View.VISIBLE);
            dtxq3.biaoqingLayout3.setVisibility(View.GONE);

            dtxq3.biaoqingImageView4.setImageUrl(images.get(3));
            Glide.with(context).load(images.get(3).toString()).into(dtxq3.biaoqingImageView4);
            if (images.size() > 4){
                dtxq3.biaoqingImageView5.setImageUrl(images.get(4));
                Glide.with(context).load(images.get(4).toString()).into(dtxq3.biaoqingImageView5);
            }else {
                dtxq3.biaoqingImageView5.setVisibility(View.INVISIBLE);
            }
            if (images.size() > 5){
                dtxq3.biaoqingImageView6.setImageUrl(images.get(5));
                Glide.with(context).load(images.get(5).toString()).into(dtxq3.biaoqingImageView6);
            }else {
                dtxq3.biaoqingImageView6.setVisibility(View.INVISIBLE);
            }


        }else {
            // Exactly three images: both lower rows are GONE.
            dtxq3.biaoqingLayout2.setVisibility(View.GONE);
            dtxq3.biaoqingLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a repost header whose original has three or more images (type 22). The outfit grid,
     * images and preview come from repeat_info. Name, avatar, content, follow state, VIP styling,
     * badges, location and sharing come from the reposting post itself. repeat_info is read
     * without a null check, and getItemViewType returns 22 only when it is present.
     */
    private void bindRepostThreeDynamic(final MyHolder_DTXQ3_zf dtxq3_zf, final int position){


        if(dongTaiDetail.getDynamics() == null) return;

        showNameplate(dongTaiDetail.getDynamics().getNameplate(),Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()),dtxq3_zf.nameplate_num,dtxq3_zf.nameplate);

        // The repost variant uses DressThumbAdapter for dress-up items and DressBodyZfAdapter for
        // suits, with the same 5- and 4-column split and the same true/false flag as the ordinary
        // header.
        final List<Dongtai.DressBean> dressList = dongTaiDetail.getDynamics().getRepeat_info().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = dongTaiDetail.getDynamics().getRepeat_info().getRecommend_suit();

        if ( dressList != null && dressList.size() > 0){

            dtxq3_zf.dress_list.setNumColumns(5);
            DressThumbAdapter mAdapter = new DressThumbAdapter(context, dressList);
            dtxq3_zf.dress_list.setAdapter(mAdapter);
            dtxq3_zf.dress_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, dressList.get(position).getId(), true);
                    }
                }
            });
            dtxq3_zf.dress_list.setVisibility(View.VISIBLE);

        }else if ( recommend_suit != null && recommend_suit.size() > 0){

            dtxq3_zf.dress_list.setNumColumns(4);
            DressBodyZfAdapter mAdapter = new DressBodyZfAdapter(context, recommend_suit);
            dtxq3_zf.dress_list.setAdapter(mAdapter);
            dtxq3_zf.dress_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });

            dtxq3_zf.dress_list.setVisibility(View.VISIBLE);

        }else {
            dtxq3_zf.dress_list.setVisibility(View.GONE);
        }

        // images is the original list of repeat_info; the preview uses these paths, whatever the
        // network state.
        final List<String> images = dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal();
        final List<PhotoItem> photos = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setOriginalPath(images.get(i).toString());
            photos.add(photoItem);
        }

        if(dongTaiDetail.getDynamics().getIs_today_topic() == 1){
            dtxq3_zf.huati.setVisibility(View.VISIBLE);
            dtxq3_zf.title.setText("#"+dongTaiDetail.getDynamics().getTitle()+"#");
        }else{
            dtxq3_zf.huati.setVisibility(View.GONE);
        }

        // As in the ordinary header, one Bundle serves all nine slots, and each tap rewrites
        // "position" with its slot index before launching the preview.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photos);
        dtxq3_zf.biaoqingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        dtxq3_zf.biaoqingImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        dtxq3_zf.biaoqingImageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bundle.putSerializable("position", 2);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3_zf.biaoqingImageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 3);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        dtxq3_zf.biaoqingImageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 4);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3_zf.biaoqingImageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 5);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3_zf.biaoqingImageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 6);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3_zf.biaoqingImageView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 7);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        dtxq3_zf.biaoqingImageView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putSerializable("position", 8);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });


        // The original author is shown as "@" + nickname. Tapping it opens that author's profile
        // with the original's user id, not the reposter's.
        dtxq3_zf.nick_name_tv.setText("@" + dongTaiDetail.getDynamics().getRepeat_info().getNick_name());
        dtxq3_zf.nick_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getRepeat_info().getUser_id()));
                }
            }
        });
        // Tapping the forwarded block opens another DongTaiXiangQingActivity for the original
        // post, passing repeat_info's id under "id".
        dtxq3_zf.zhuanfadongtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id",dongTaiDetail.getDynamics().getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        // The forwarded text is set as plain text, while the reposter's own content below goes
        // through ATClickableSpan.
        dtxq3_zf.zhuanfa_content.setText(dongTaiDetail.getDynamics().getRepeat_info().getContent());

        // content and its long-press copy hold the reposter's text; the original's text is only in
        // zhuanfa_content.
        dtxq3_zf.content.setText(ATClickableSpan.getWeiBoContent(context,dongTaiDetail.getDynamics().getContent(),dtxq3_zf.content,this));
        if(StringUtils.isEmpty(dongTaiDetail.getDynamics().getAlias())){
            dtxq3_zf.nichen.setText(dongTaiDetail.getDynamics().getNick_name());
        }else{
            dtxq3_zf.nichen.setText(dongTaiDetail.getDynamics().getAlias());
        }
        dtxq3_zf.time.setText(dongTaiDetail.getDynamics().getCreate_time());
        dtxq3_zf.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongTaiDetail.getDynamics().getContent());
                dtxq3_zf.content.setTag("1");
                return true;
            }
        });
        // Follow state and the own-post check refer to the reposting author, not the original one.
        if (dongTaiDetail.getDynamics().getIs_follow() == 1){
            dtxq3_zf.guanzhu.setText("已关注");
            dtxq3_zf.guanzhu.setVisibility(View.INVISIBLE);
        }else {
            dtxq3_zf.guanzhu.setText("关注");
        }

        if (currentUserId != null && currentUserId.equals(dongTaiDetail.getDynamics().getUser_id())){
            dtxq3_zf.guanzhu.setVisibility(View.INVISIBLE);
        }

        dtxq3_zf.guanzhu.setOnClickListener(createItemClickListener(position));

        // Wi-Fi selects the original list of repeat_info and hides all nine marks; otherwise the
        // compressed list is laid out the same way.
        if (NetworkUtils.isWifiConnected()){
            bindRepostThreeImages(dtxq3_zf,dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal());
            dtxq3_zf.biaoqingImageView.setMarkVisible(false);
            dtxq3_zf.biaoqingImageView2.setMarkVisible(false);
            dtxq3_zf.biaoqingImageView3.setMarkVisible(false);
            dtxq3_zf.biaoqingImageView4.setMarkVisible(false);
            dtxq3_zf.biaoqingImageView5.setMarkVisible(false);
            dtxq3_zf.biaoqingImageView6.setMarkVisible(false);
            dtxq3_zf.biaoqingImageView7.setMarkVisible(false);
            dtxq3_zf.biaoqingImageView8.setMarkVisible(false);
            dtxq3_zf.biaoqingImageView9.setMarkVisible(false);
        }else {
            bindRepostThreeImages(dtxq3_zf,dongTaiDetail.getDynamics().getRepeat_info().getImages().getCompress());
        }

        if(dongTaiDetail.getDynamics().getIs_vip() == 1){
            dtxq3_zf.nichen.setTextColor(context.getResources().getColor(R.color.huiyuan));
            dtxq3_zf.vip_iv.setVisibility(View.VISIBLE);
            dtxq3_zf.vip_frame.setVisibility(View.VISIBLE);
        }else{
            dtxq3_zf.nichen.setTextColor(context.getResources().getColor(R.color.black));
            dtxq3_zf.vip_iv.setVisibility(View.GONE);
            dtxq3_zf.vip_frame.setVisibility(View.INVISIBLE);
        }

        dtxq3_zf.vip_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (dongTaiDetail.getDynamics().getIs_official() == 1){
            dtxq3_zf.logoType.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else {
            dtxq3_zf.logoType.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_tag())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_tag()).into(dtxq3_zf.logoType);
        }else {
            dtxq3_zf.logoType.setImageResource(0);
        }
        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_ornament())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_ornament()).into(dtxq3_zf.nameplate_frame);
        }else {
            dtxq3_zf.nameplate_frame.setImageResource(0);
        }

        Glide.with(context).load(dongTaiDetail.getDynamics().getAvatar()).into(dtxq3_zf.touxiang);

        if(!StringUtils.isEmpty(dongTaiDetail.getDynamics().getPosition())){
            dtxq3_zf.weizhi_tv.setText(dongTaiDetail.getDynamics().getPosition());
            dtxq3_zf.weizhi_icon.setVisibility(View.VISIBLE);
        }else {
            dtxq3_zf.weizhi_tv.setText("");
            dtxq3_zf.weizhi_icon.setVisibility(View.INVISIBLE);
        }


        dtxq3_zf.touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()));
                }
            }
        });

        // The forwarded card's share layout becomes the one showShareDialog captures.
        shareView = dtxq3_zf.share;
        dtxq3_zf.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else {

                    MobclickAgent.onEvent(context, "dtfq_dtxq_fx");

                    Bitmap bitmap = GetViewBitmap.createBitmap2(dtxq3_zf.share);
                    ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
                    shareDialog.setBitmapDelayed(bitmap);
                    shareDialog.show();
                }
            }
        });

    }

    /**
     * Binds a repost header whose original has exactly two images (type 21). Indices 0 and 1 of
     * the original list, and of the compressed list off Wi-Fi, are read without size checks,
     * because getItemViewType returns 21 only for exactly two originals.
     */
    private void bindRepostTwoDynamic(final MyHolder_DTXQ2_zf dtxq2_zf, final int position){

        if(dongTaiDetail.getDynamics() == null) return;

        showNameplate(dongTaiDetail.getDynamics().getNameplate(),Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()),dtxq2_zf.cardNumText,dtxq2_zf.cardLayout);

        // The outfit grid follows the same precedence as the other repost headers: dress-up items
        // first, then suits, otherwise GONE.
        final List<Dongtai.DressBean> dressList = dongTaiDetail.getDynamics().getRepeat_info().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = dongTaiDetail.getDynamics().getRepeat_info().getRecommend_suit();

        if (dressList != null && dressList.size() > 0){

            dtxq2_zf.dressGrid.setNumColumns(5);
            DressThumbAdapter mAdapter = new DressThumbAdapter(context, dressList);
            dtxq2_zf.dressGrid.setAdapter(mAdapter);
            dtxq2_zf.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, dressList.get(position).getId(), true);
                    }
                }
            });
            dtxq2_zf.dressGrid.setVisibility(View.VISIBLE);

        }else if (recommend_suit != null && recommend_suit.size() > 0){

            dtxq2_zf.dressGrid.setNumColumns(4);
            DressBodyZfAdapter mAdapter = new DressBodyZfAdapter(context, recommend_suit);
            dtxq2_zf.dressGrid.setAdapter(mAdapter);
            dtxq2_zf.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });

            dtxq2_zf.dressGrid.setVisibility(View.VISIBLE);

        }else {
            dtxq2_zf.dressGrid.setVisibility(View.GONE);
        }

        // Both PhotoItems are created up front and filled from the original list further down,
        // after the VIP and topic views are bound.
        final List<PhotoItem> photos = new ArrayList<>();
        final PhotoItem photoItem1 = new PhotoItem();
        final PhotoItem photoItem2 = new PhotoItem();

        if(dongTaiDetail.getDynamics().getIs_vip() == 1){
            dtxq2_zf.nickNameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            dtxq2_zf.vipImage.setVisibility(View.VISIBLE);
            dtxq2_zf.vipFrameImage.setVisibility(View.VISIBLE);
        }else{
            dtxq2_zf.nickNameText.setTextColor(context.getResources().getColor(R.color.black));
            dtxq2_zf.vipImage.setVisibility(View.GONE);
            dtxq2_zf.vipFrameImage.setVisibility(View.INVISIBLE);
        }

        dtxq2_zf.vipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if(dongTaiDetail.getDynamics().getIs_today_topic() == 1){
            dtxq2_zf.topicLayout.setVisibility(View.VISIBLE);
            dtxq2_zf.titleText.setText("#"+dongTaiDetail.getDynamics().getTitle()+"#");
        }else{
            dtxq2_zf.topicLayout.setVisibility(View.GONE);
        }

        // The preview list holds both originals in order, so slot 0 previews at index 0 and slot 1
        // at index 1.
        photoItem1.setOriginalPath(dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().get(0).toString());
        photoItem2.setOriginalPath(dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().get(1).toString());
        photos.add(photoItem1);
        photos.add(photoItem2);

        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photos);
        // The "@" line and its profile tap use the original author's nickname and id.
        dtxq2_zf.authorNameText.setText("@" + dongTaiDetail.getDynamics().getRepeat_info().getNick_name());
        dtxq2_zf.authorNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getRepeat_info().getUser_id()));
                }
            }
        });
        // The forwarded block opens the original post's detail screen by its id.
        dtxq2_zf.forwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id",dongTaiDetail.getDynamics().getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        dtxq2_zf.forwardContentText.setText(dongTaiDetail.getDynamics().getRepeat_info().getContent());
        dtxq2_zf.contentText.setText(ATClickableSpan.getWeiBoContent(context,dongTaiDetail.getDynamics().getContent(),dtxq2_zf.contentText,this));
        if(StringUtils.isEmpty(dongTaiDetail.getDynamics().getAlias())){
            dtxq2_zf.nickNameText.setText(dongTaiDetail.getDynamics().getNick_name());
        }else{
            dtxq2_zf.nickNameText.setText(dongTaiDetail.getDynamics().getAlias());
        }
        dtxq2_zf.timeText.setText(dongTaiDetail.getDynamics().getCreate_time());
        dtxq2_zf.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongTaiDetail.getDynamics().getContent());
                dtxq2_zf.contentText.setTag("1");
                return true;
            }
        });
        if (dongTaiDetail.getDynamics().getIs_follow() == 1){
            dtxq2_zf.followText.setText("已关注");
            dtxq2_zf.followText.setVisibility(View.INVISIBLE);

        }else {
            dtxq2_zf.followText.setText("关注");
        }

        if (currentUserId != null && currentUserId.equals(dongTaiDetail.getDynamics().getUser_id())){
            dtxq2_zf.followText.setVisibility(View.INVISIBLE);
        }

        dtxq2_zf.followText.setOnClickListener(createItemClickListener(position));

        // On Wi-Fi, Glide alone loads the originals and both marks are hidden. Off Wi-Fi,
        // setImageUrl is given the compressed URL before Glide loads the same URL.
        if (NetworkUtils.isWifiConnected()){
            dtxq2_zf.dynamicGif.setMarkVisible(false);
            dtxq2_zf.dynamicGif2.setMarkVisible(false);
            Glide.with(context).load(dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().get(0).toString()).into(dtxq2_zf.dynamicGif);
            Glide.with(context).load(dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().get(1).toString()).into(dtxq2_zf.dynamicGif2);
        }else {
            dtxq2_zf.dynamicGif.setImageUrl(dongTaiDetail.getDynamics().getRepeat_info().getImages().getCompress().get(0));
            dtxq2_zf.dynamicGif2.setImageUrl(dongTaiDetail.getDynamics().getRepeat_info().getImages().getCompress().get(1));
            Glide.with(context).load(dongTaiDetail.getDynamics().getRepeat_info().getImages().getCompress().get(0).toString()).into(dtxq2_zf.dynamicGif);
            Glide.with(context).load(dongTaiDetail.getDynamics().getRepeat_info().getImages().getCompress().get(1).toString()).into(dtxq2_zf.dynamicGif2);
        }

        if (dongTaiDetail.getDynamics().getIs_official() == 1){
            dtxq2_zf.logoImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else {
            dtxq2_zf.logoImage.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_tag())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_tag()).into(dtxq2_zf.logoImage);
        }else {
            dtxq2_zf.logoImage.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_ornament())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_ornament()).into(dtxq2_zf.frameImage);
        }else {
            dtxq2_zf.frameImage.setImageResource(0);
        }

        // Each of the two slots sets its own "position" in the shared Bundle before the preview
        // starts.
        dtxq2_zf.dynamicGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        dtxq2_zf.dynamicGif2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        Glide.with(context).load(dongTaiDetail.getDynamics().getAvatar()).into(dtxq2_zf.avatarImage);


        if(!StringUtils.isEmpty(dongTaiDetail.getDynamics().getPosition())){
            dtxq2_zf.locationText.setText(dongTaiDetail.getDynamics().getPosition());
            dtxq2_zf.locationImage.setVisibility(View.VISIBLE);
        }else {
            dtxq2_zf.locationText.setText("");
            dtxq2_zf.locationImage.setVisibility(View.INVISIBLE);
        }

        dtxq2_zf.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()));
                }
            }
        });

        // Same share flow as the other headers: the login check on "0", then the analytics event,
        // then a bitmap of shareLayout in a new ShareDialog.
        dtxq2_zf.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else {

                    MobclickAgent.onEvent(context, "dtfq_dtxq_fx");

                    Bitmap bitmap = GetViewBitmap.createBitmap2(dtxq2_zf.shareLayout);
                    ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
                    shareDialog.setBitmapDelayed(bitmap);
                    shareDialog.show();
                }
            }
        });

        // The listener above captures dtxq2_zf.shareLayout directly; shareView is used only by
        // showShareDialog.
        shareView = dtxq2_zf.shareLayout;

    }

    /**
     * Counterpart of bindRepostTwoDynamic for an ordinary post (type 2). Images and outfit lists
     * come from the post itself, and the grid uses SimpleDressAdapter and DressBodyAdapter.
     */
    private void bindDynamicTwoImages(final MyHolder_DTXQ2 dtxq2, final int position){

        if(dongTaiDetail.getDynamics() == null) return;

        showNameplate(dongTaiDetail.getDynamics().getNameplate(),Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()),dtxq2.cardNumText,dtxq2.cardLayout);

        final List<Dongtai.DressBean> dressList = dongTaiDetail.getDynamics().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = dongTaiDetail.getDynamics().getRecommend_suit();

        if ( dressList != null && dressList.size() > 0){

            dtxq2.dressGrid.setNumColumns(5);
            SimpleDressAdapter mAdapter = new SimpleDressAdapter(context, dressList);
            dtxq2.dressGrid.setAdapter(mAdapter);
            dtxq2.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, dressList.get(position).getId(), true);
                    }
                }
            });
            dtxq2.dressGrid.setVisibility(View.VISIBLE);

        }else if ( recommend_suit != null && recommend_suit.size() > 0){

            dtxq2.dressGrid.setNumColumns(4);
            DressBodyAdapter mAdapter = new DressBodyAdapter(context, recommend_suit);
            dtxq2.dressGrid.setAdapter(mAdapter);
            dtxq2.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });

            dtxq2.dressGrid.setVisibility(View.VISIBLE);

        }else {
            dtxq2.dressGrid.setVisibility(View.GONE);
        }

        final List<PhotoItem> photos = new ArrayList<>();
        final PhotoItem photoItem1 = new PhotoItem();
        final PhotoItem photoItem2 = new PhotoItem();

        if(dongTaiDetail.getDynamics().getIs_vip() == 1){
            dtxq2.nickNameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            dtxq2.vipImage.setVisibility(View.VISIBLE);
            dtxq2.vipFrameImage.setVisibility(View.VISIBLE);
        }else{
            dtxq2.nickNameText.setTextColor(context.getResources().getColor(R.color.black));
            dtxq2.vipImage.setVisibility(View.GONE);
            dtxq2.vipFrameImage.setVisibility(View.INVISIBLE);
        }

        dtxq2.vipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if(dongTaiDetail.getDynamics().getIs_today_topic() == 1){
            dtxq2.topicLayout.setVisibility(View.VISIBLE);
            dtxq2.titleText.setText("#"+dongTaiDetail.getDynamics().getTitle()+"#");
        }else{
            dtxq2.topicLayout.setVisibility(View.GONE);
        }

        // Indices 0 and 1 are read without a size check; type 2 is chosen only when the original
        // list has exactly two entries.
        photoItem1.setOriginalPath(dongTaiDetail.getDynamics().getImages().getOriginal().get(0).toString());
        photoItem2.setOriginalPath(dongTaiDetail.getDynamics().getImages().getOriginal().get(1).toString());
        photos.add(photoItem1);
        photos.add(photoItem2);

        final Bundle bundle = new Bundle();
        bundle.putSerializable("photos", (Serializable) photos);

        dtxq2.contentText.setText(ATClickableSpan.getWeiBoContent(context,dongTaiDetail.getDynamics().getContent(),dtxq2.contentText,this));
        if(StringUtils.isEmpty(dongTaiDetail.getDynamics().getAlias())){
            dtxq2.nickNameText.setText(dongTaiDetail.getDynamics().getNick_name());
        }else{
            dtxq2.nickNameText.setText(dongTaiDetail.getDynamics().getAlias());
        }
        dtxq2.timeText.setText(dongTaiDetail.getDynamics().getCreate_time());
        dtxq2.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongTaiDetail.getDynamics().getContent());
                dtxq2.contentText.setTag("1");
                return true;
            }
        });
        if (dongTaiDetail.getDynamics().getIs_follow() == 1){
            dtxq2.followText.setText("已关注");
            dtxq2.followText.setVisibility(View.INVISIBLE);

        }else {
            dtxq2.followText.setText("关注");
        }

        if (currentUserId != null && currentUserId.equals(dongTaiDetail.getDynamics().getUser_id())){
            dtxq2.followText.setVisibility(View.INVISIBLE);
        }

        dtxq2.followText.setOnClickListener(createItemClickListener(position));

        // Wi-Fi loads the two originals and hides both marks; otherwise the compressed pair is
        // loaded.
        if (NetworkUtils.isWifiConnected()){
            dtxq2.dynamicGif.setMarkVisible(false);
            dtxq2.dynamicGif2.setMarkVisible(false);
            Glide.with(context).load(dongTaiDetail.getDynamics().getImages().getOriginal().get(0).toString()).into(dtxq2.dynamicGif);
            Glide.with(context).load(dongTaiDetail.getDynamics().getImages().getOriginal().get(1).toString()).into(dtxq2.dynamicGif2);
        }else {
            dtxq2.dynamicGif.setImageUrl(dongTaiDetail.getDynamics().getImages().getCompress().get(0));
            dtxq2.dynamicGif2.setImageUrl(dongTaiDetail.getDynamics().getImages().getCompress().get(1));
            Glide.with(context).load(dongTaiDetail.getDynamics().getImages().getCompress().get(0).toString()).into(dtxq2.dynamicGif);
            Glide.with(context).load(dongTaiDetail.getDynamics().getImages().getCompress().get(1).toString()).into(dtxq2.dynamicGif2);
        }

        if (dongTaiDetail.getDynamics().getIs_official() == 1){
            dtxq2.logoImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else {
            dtxq2.logoImage.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_tag())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_tag()).into(dtxq2.logoImage);
        }else {
            dtxq2.logoImage.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_ornament())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_ornament()).into(dtxq2.frameImage);
        }else {
            dtxq2.frameImage.setImageResource(0);
        }

        // Slot taps reuse the shared Bundle and overwrite "position" with 0 or 1.
        dtxq2.dynamicGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bundle.putSerializable("position", 0);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        dtxq2.dynamicGif2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bundle.putSerializable("position", 1);
                bundle.putBoolean("isShowSave", true);
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        Glide.with(context).load(dongTaiDetail.getDynamics().getAvatar()).into(dtxq2.avatarImage);


        if(!StringUtils.isEmpty(dongTaiDetail.getDynamics().getPosition())){
            dtxq2.locationText.setText(dongTaiDetail.getDynamics().getPosition());
            dtxq2.locationImage.setVisibility(View.VISIBLE);
        }else {
            dtxq2.locationText.setText("");
            dtxq2.locationImage.setVisibility(View.INVISIBLE);
        }

        dtxq2.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()));
                }
            }
        });

        dtxq2.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else {

                    MobclickAgent.onEvent(context, "dtfq_dtxq_fx");
                    Bitmap bitmap = GetViewBitmap.createBitmap2(dtxq2.shareLayout);
                    ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
                    shareDialog.setBitmapDelayed(bitmap);
                    shareDialog.show();
                }
            }
        });

        shareView = dtxq2.shareLayout;

    }

    /**
     * Binds the header of an ordinary post with zero or one image (type 1) and also serves as the
     * fallback for type 0. Nothing is bound when getDynamics() is null, which is one of the cases
     * in which getItemViewType returns 1.
     */
    private void bindDynamicSingleImage(final MyHolder_DTXQ1 dtxq1, final int position){

        if(dongTaiDetail.getDynamics() == null) return;

        final List<Dongtai.DressBean> dressList = dongTaiDetail.getDynamics().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = dongTaiDetail.getDynamics().getRecommend_suit();

        if ( dressList != null && dressList.size() > 0){

            dtxq1.dressGrid.setNumColumns(5);
            SimpleDressAdapter mAdapter = new SimpleDressAdapter(context, dressList);
            dtxq1.dressGrid.setAdapter(mAdapter);
            dtxq1.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, dressList.get(position).getId(), true);
                    }
                }
            });
            dtxq1.dressGrid.setVisibility(View.VISIBLE);

        }else if ( recommend_suit != null && recommend_suit.size() > 0){

            dtxq1.dressGrid.setNumColumns(4);
            DressBodyAdapter mAdapter = new DressBodyAdapter(context, recommend_suit);
            dtxq1.dressGrid.setAdapter(mAdapter);
            dtxq1.dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });

            dtxq1.dressGrid.setVisibility(View.VISIBLE);

        }else {
            dtxq1.dressGrid.setVisibility(View.GONE);
        }

        // photos always holds exactly one PhotoItem. Its path is set only when an original image
        // exists, and that is also the only case in which a preview listener is attached.
        final List<PhotoItem> photos = new ArrayList<>();
        PhotoItem photoItem1 = new PhotoItem();
        if (dongTaiDetail.getDynamics().getImages() != null && dongTaiDetail.getDynamics().getImages().getOriginal().size() > 0){
            photoItem1.setOriginalPath(dongTaiDetail.getDynamics().getImages().getOriginal().get(0).toString());
        }

        photos.add(photoItem1);

        dtxq1.contentText.setText(ATClickableSpan.getWeiBoContent(context,dongTaiDetail.getDynamics().getContent(),dtxq1.contentText,this));

        // In this header the nameplate is bound after the content text, so a non-numeric user_id
        // still leaves the outfit grid and content filled.
        showNameplate(dongTaiDetail.getDynamics().getNameplate(),Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()),dtxq1.cardNumText,dtxq1.cardLayout);

        if(StringUtils.isEmpty(dongTaiDetail.getDynamics().getAlias())){
            dtxq1.nickNameText.setText(dongTaiDetail.getDynamics().getNick_name());
        }else{
            dtxq1.nickNameText.setText(dongTaiDetail.getDynamics().getAlias());
        }
        dtxq1.timeText.setText(dongTaiDetail.getDynamics().getCreate_time());
        dtxq1.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongTaiDetail.getDynamics().getContent());
                dtxq1.contentText.setTag("1");
                return true;
            }
        });

        if(dongTaiDetail.getDynamics().getIs_today_topic() == 1){
            dtxq1.topicLayout.setVisibility(View.VISIBLE);
            dtxq1.titleText.setText("#"+dongTaiDetail.getDynamics().getTitle()+"#");
        }else{
            dtxq1.topicLayout.setVisibility(View.GONE);
        }

        if(dongTaiDetail.getDynamics().getIs_vip() == 1){
            dtxq1.nickNameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            dtxq1.vipImage.setVisibility(View.VISIBLE);
            dtxq1.vipFrameImage.setVisibility(View.VISIBLE);
        }else{
            dtxq1.nickNameText.setTextColor(context.getResources().getColor(R.color.black));
            dtxq1.vipImage.setVisibility(View.GONE);
            dtxq1.vipFrameImage.setVisibility(View.INVISIBLE);
        }

        dtxq1.vipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (dongTaiDetail.getDynamics().getIs_follow() == 1){
            dtxq1.followText.setText("已关注");
            dtxq1.followText.setVisibility(View.INVISIBLE);

        }else {
            dtxq1.followText.setText("关注");
        }

        if (currentUserId != null && currentUserId.equals(dongTaiDetail.getDynamics().getUser_id())){
            dtxq1.followText.setVisibility(View.INVISIBLE);
        }

        // A null images object or an empty original list hides the image view. Otherwise the view
        // is made VISIBLE again, because a recycled holder may have hidden it during an earlier
        // bind.
        if (dongTaiDetail.getDynamics().getImages() == null || dongTaiDetail.getDynamics().getImages().getOriginal().size() == 0){
            dtxq1.dynamicGif.setVisibility(View.GONE);
        }else {
            dtxq1.dynamicGif.setVisibility(View.VISIBLE);
            if (NetworkUtils.isWifiConnected()){
                dtxq1.dynamicGif.setMarkVisible(false);
                Glide.with(context).load(dongTaiDetail.getDynamics().getImages().getOriginal().get(0).toString()).into(dtxq1.dynamicGif);
            }else {
                dtxq1.dynamicGif.setImageUrl(dongTaiDetail.getDynamics().getImages().getCompress().get(0));
                Glide.with(context).load(dongTaiDetail.getDynamics().getImages().getCompress().get(0).toString()).into(dtxq1.dynamicGif);
            }

            // Here a new Bundle is built on each tap, always opening the preview at index 0 of the
            // one-item list.
            dtxq1.dynamicGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("photos", (Serializable) photos);
                    bundle.putSerializable("position", 0);
                    bundle.putBoolean("isShowSave", true);
                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }


        // The follow listener is attached after the image handling, but it does not depend on it.
        dtxq1.followText.setOnClickListener(createItemClickListener(position));

        Glide.with(context).load(dongTaiDetail.getDynamics().getAvatar()).into(dtxq1.avatarImage);

        if (dongTaiDetail.getDynamics().getIs_official() == 1){
            dtxq1.logoImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else {
            dtxq1.logoImage.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_tag())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_tag()).into(dtxq1.logoImage);
        }else {
            dtxq1.logoImage.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_ornament())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_ornament()).into(dtxq1.frameImage);
        }else {
            dtxq1.frameImage.setImageResource(0);
        }


        if(!StringUtils.isEmpty(dongTaiDetail.getDynamics().getPosition())){
            dtxq1.locationText.setText(dongTaiDetail.getDynamics().getPosition());
            dtxq1.locationImage.setVisibility(View.VISIBLE);
        }else {
            dtxq1.locationText.setText("");
            dtxq1.locationImage.setVisibility(View.INVISIBLE);
        }

        dtxq1.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()));
                }
            }
        });

        // The share button checks the login state on "0" first, then logs the analytics event and
        // shows a ShareDialog built from a bitmap of shareLayout.
        dtxq1.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else {

                    MobclickAgent.onEvent(context, "dtfq_dtxq_fx");

                    Bitmap bitmap = GetViewBitmap.createBitmap2(dtxq1.shareLayout);
                    ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
                    shareDialog.setBitmapDelayed(bitmap);
                    shareDialog.show();
                }
            }
        });

        shareView = dtxq1.shareLayout;

    }

    /**
     * Binds a repost header whose original has zero or one image (type 20). It follows
     * bindDynamicSingleImage, but the image, preview and outfit grid come from repeat_info, and
     * the forwarded block links to the original post.
     */
    private void bindRepostSingleDynamic(final MyHolder_DTXQ1_zf dtxq1_zf, final int position){

        if(dongTaiDetail.getDynamics() == null) return;


        showNameplate(dongTaiDetail.getDynamics().getNameplate(),Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()),dtxq1_zf.cardNumText,dtxq1_zf.cardLayout);

        final List<Dongtai.DressBean> dressList = dongTaiDetail.getDynamics().getRepeat_info().getRecommend_dress_up();
        final List<Dongtai.DressBean> recommend_suit = dongTaiDetail.getDynamics().getRepeat_info().getRecommend_suit();

        if ( dressList != null && dressList.size() > 0){

            dtxq1_zf.decorGrid.setNumColumns(5);
            DressThumbAdapter mAdapter = new DressThumbAdapter(context, dressList);
            dtxq1_zf.decorGrid.setAdapter(mAdapter);
            dtxq1_zf.decorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, dressList.get(position).getId(), true);
                    }
                }
            });
            dtxq1_zf.decorGrid.setVisibility(View.VISIBLE);

        }else if ( recommend_suit != null && recommend_suit.size() > 0){

            dtxq1_zf.decorGrid.setNumColumns(4);
            DressBodyZfAdapter mAdapter = new DressBodyZfAdapter(context, recommend_suit);
            dtxq1_zf.decorGrid.setAdapter(mAdapter);
            dtxq1_zf.decorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if (itemClickListener != null) {
                        itemClickListener.onViewAction(view, position, recommend_suit.get(position).getId(), false);
                    }
                }
            });

            dtxq1_zf.decorGrid.setVisibility(View.VISIBLE);

        }else {
            dtxq1_zf.decorGrid.setVisibility(View.GONE);
        }

        final List<PhotoItem> photos = new ArrayList<>();
        PhotoItem photoItem1 = new PhotoItem();
        // The single PhotoItem is filled only when the original has an image; a null images object
        // or an empty list leave its path unset.
        if (dongTaiDetail.getDynamics().getRepeat_info().getImages() != null && dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().size() > 0){
            photoItem1.setOriginalPath(dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().get(0).toString());
        }

        photos.add(photoItem1);

        // The "@" line names the original author, and tapping it opens that author's profile by
        // the original's user id.
        dtxq1_zf.authorNameText.setText("@" + dongTaiDetail.getDynamics().getRepeat_info().getNick_name());
        dtxq1_zf.authorNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getRepeat_info().getUser_id()));
                }
            }
        });
        dtxq1_zf.forwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DongTaiXiangQingActivity.class);
                intent.putExtra("id",dongTaiDetail.getDynamics().getRepeat_info().getId());
                ActivityUtils.startActivity(intent);
            }
        });
        dtxq1_zf.forwardContentText.setText(dongTaiDetail.getDynamics().getRepeat_info().getContent());
        dtxq1_zf.contentText.setText(ATClickableSpan.getWeiBoContent(context,dongTaiDetail.getDynamics().getContent(),dtxq1_zf.contentText,this));
        if(StringUtils.isEmpty(dongTaiDetail.getDynamics().getAlias())){
            dtxq1_zf.nickNameText.setText(dongTaiDetail.getDynamics().getNick_name());
        }else{
            dtxq1_zf.nickNameText.setText(dongTaiDetail.getDynamics().getAlias());
        }
        dtxq1_zf.timeText.setText(dongTaiDetail.getDynamics().getCreate_time());
        dtxq1_zf.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongTaiDetail.getDynamics().getContent());
                dtxq1_zf.contentText.setTag("1");
                return true;
            }
        });

        if(dongTaiDetail.getDynamics().getIs_today_topic() == 1){
            dtxq1_zf.topicLayout.setVisibility(View.VISIBLE);
            dtxq1_zf.titleText.setText("#"+dongTaiDetail.getDynamics().getTitle()+"#");
        }else{
            dtxq1_zf.topicLayout.setVisibility(View.GONE);
        }

        if(dongTaiDetail.getDynamics().getIs_vip() == 1){
            dtxq1_zf.nickNameText.setTextColor(context.getResources().getColor(R.color.huiyuan));
            dtxq1_zf.vipImage.setVisibility(View.VISIBLE);
            dtxq1_zf.vipFrameImage.setVisibility(View.VISIBLE);
        }else{
            dtxq1_zf.nickNameText.setTextColor(context.getResources().getColor(R.color.black));
            dtxq1_zf.vipImage.setVisibility(View.GONE);
            dtxq1_zf.vipFrameImage.setVisibility(View.INVISIBLE);
        }

        dtxq1_zf.vipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        if (dongTaiDetail.getDynamics().getIs_follow() == 1){
            dtxq1_zf.followText.setText("已关注");
            dtxq1_zf.followText.setVisibility(View.INVISIBLE);

        }else {
            dtxq1_zf.followText.setText("关注");
        }

        if (currentUserId != null && currentUserId.equals(dongTaiDetail.getDynamics().getUser_id())){
            dtxq1_zf.followText.setVisibility(View.INVISIBLE);
        }

        // With no image in the original the image view is GONE and no preview listener is set.
        // Otherwise Wi-Fi loads the original and hides the mark, and other networks load the
        // compressed image.
        if (dongTaiDetail.getDynamics().getRepeat_info().getImages() == null || dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().size() == 0){
            dtxq1_zf.dynamicGif.setVisibility(View.GONE);
        }else {
            dtxq1_zf.dynamicGif.setVisibility(View.VISIBLE);
            if (NetworkUtils.isWifiConnected()){
                dtxq1_zf.dynamicGif.setMarkVisible(false);
                Glide.with(context).load(dongTaiDetail.getDynamics().getRepeat_info().getImages().getOriginal().get(0).toString()).into(dtxq1_zf.dynamicGif);
            }else {
                dtxq1_zf.dynamicGif.setImageUrl(dongTaiDetail.getDynamics().getRepeat_info().getImages().getCompress().get(0));
                Glide.with(context).load(dongTaiDetail.getDynamics().getRepeat_info().getImages().getCompress().get(0).toString()).into(dtxq1_zf.dynamicGif);
            }

            dtxq1_zf.dynamicGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("photos", (Serializable) photos);
                    bundle.putSerializable("position", 0);
                    bundle.putBoolean("isShowSave", true);
                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }


        dtxq1_zf.followText.setOnClickListener(createItemClickListener(position));

        Glide.with(context).load(dongTaiDetail.getDynamics().getAvatar()).into(dtxq1_zf.avatarImage);

        if (dongTaiDetail.getDynamics().getIs_official() == 1){
            dtxq1_zf.logoImage.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else {
            dtxq1_zf.logoImage.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_tag())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_tag()).into(dtxq1_zf.logoImage);
        }else {
            dtxq1_zf.logoImage.setImageResource(0);
        }

        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_ornament())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_ornament()).into(dtxq1_zf.frameImage);
        }else {
            dtxq1_zf.frameImage.setImageResource(0);
        }


        if(!StringUtils.isEmpty(dongTaiDetail.getDynamics().getPosition())){
            dtxq1_zf.locationText.setText(dongTaiDetail.getDynamics().getPosition());
            dtxq1_zf.locationImage.setVisibility(View.VISIBLE);
        }else {
            dtxq1_zf.locationText.setText("");
            dtxq1_zf.locationImage.setVisibility(View.INVISIBLE);
        }

        dtxq1_zf.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()));
                }
            }
        });

        dtxq1_zf.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else {

                    MobclickAgent.onEvent(context, "dtfq_dtxq_fx");

                    Bitmap bitmap = GetViewBitmap.createBitmap2(dtxq1_zf.shareLayout);
                    ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
                    shareDialog.setBitmapDelayed(bitmap);
                    shareDialog.show();
                }
            }
        });

        shareView = dtxq1_zf.shareLayout;

    }

    /**
     * Binds type 24: a repost marked is_repeat == 1 whose repeat_info is absent. Only the
     * reposting post's own fields are read, so the missing original is never dereferenced, and
     * this header has no image slots, outfit grid or "@" author line.
     */
    private void bindRepostTextDynamic(final MyHolder_DTXQ_no_zf holder,final int position){

        if(dongTaiDetail.getDynamics() == null) return;

        showNameplate(dongTaiDetail.getDynamics().getNameplate(),Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()),holder.nameplate_num,holder.nameplate);

        // The forwarded area gets an empty click listener, so tapping it does nothing.
        holder.zhuanfadongtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.content.setText(ATClickableSpan.getWeiBoContent(context,dongTaiDetail.getDynamics().getContent(),holder.content,this));
        if(StringUtils.isEmpty(dongTaiDetail.getDynamics().getAlias())){
            holder.nichen.setText(dongTaiDetail.getDynamics().getNick_name());
        }else{
            holder.nichen.setText(dongTaiDetail.getDynamics().getAlias());
        }
        holder.time.setText(dongTaiDetail.getDynamics().getCreate_time());
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyToClipboard(dongTaiDetail.getDynamics().getContent());
                holder.content.setTag("1");
                return true;
            }
        });

        if(dongTaiDetail.getDynamics().getIs_today_topic() == 1){
            holder.huati.setVisibility(View.VISIBLE);
            holder.title.setText("#"+dongTaiDetail.getDynamics().getTitle()+"#");
        }else{
            holder.huati.setVisibility(View.GONE);
        }

        if(dongTaiDetail.getDynamics().getIs_vip() == 1){
            holder.nichen.setTextColor(context.getResources().getColor(R.color.huiyuan));
            holder.vip_iv.setVisibility(View.VISIBLE);
            holder.vip_frame.setVisibility(View.VISIBLE);
        }else{
            holder.nichen.setTextColor(context.getResources().getColor(R.color.black));
            holder.vip_iv.setVisibility(View.GONE);
            holder.vip_frame.setVisibility(View.INVISIBLE);
        }

        holder.vip_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HuiYuanActivity.class);
                context.startActivity(intent);
            }
        });

        // Follow handling matches the other headers: "已关注" hides the button, and so does the
        // current user's own post.
        if (dongTaiDetail.getDynamics().getIs_follow() == 1){
            holder.guanzhu.setText("已关注");
            holder.guanzhu.setVisibility(View.INVISIBLE);
        }else {
            holder.guanzhu.setText("关注");
        }

        if (currentUserId != null && currentUserId.equals(dongTaiDetail.getDynamics().getUser_id())){
            holder.guanzhu.setVisibility(View.INVISIBLE);
        }

        holder.guanzhu.setOnClickListener(createItemClickListener(position));

        Glide.with(context).load(dongTaiDetail.getDynamics().getAvatar()).into(holder.touxiang);

        if (dongTaiDetail.getDynamics().getIs_official() == 1){
            holder.logoType.setImageResource(R.mipmap.touxiang_ic_guanfang);
        }else {
            holder.logoType.setImageResource(0);
        }


        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_tag())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_tag()).into(holder.logoType);
        }else {
            holder.logoType.setImageResource(0);
        }



        if (!StringUtils.isEmpty(dongTaiDetail.getDynamics().getHead_ornament())){
            Glide.with(context).load(dongTaiDetail.getDynamics().getHead_ornament()).into(holder.nameplate_frame);
        }else {
            holder.nameplate_frame.setImageResource(0);
        }

        if(!StringUtils.isEmpty(dongTaiDetail.getDynamics().getPosition())){
            holder.weizhi_tv.setText(dongTaiDetail.getDynamics().getPosition());
            holder.weizhi_icon.setVisibility(View.VISIBLE);
        }else {
            holder.weizhi_tv.setText("");
            holder.weizhi_icon.setVisibility(View.INVISIBLE);
        }

        holder.touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(dongTaiDetail.getDynamics().getUser_id()));
                }
            }
        });

        // Sharing captures holder.share, the same layout recorded in shareView below.
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else {

                    MobclickAgent.onEvent(context, "dtfq_dtxq_fx");

                    Bitmap bitmap = GetViewBitmap.createBitmap2(holder.share);
                    ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
                    shareDialog.setBitmapDelayed(bitmap);
                    shareDialog.show();
                }
            }
        });

        shareView = holder.share;

    }

    /**
     * Registers the receiver of sort-toggle changes for bindSortToggle. The field is read at tap
     * time, so it can be set before or after the rows are bound, and null makes the toggle change
     * only its label.
     */
    public void setOnItemShunXuClickListener(CheckedChangeListener listener) {
        sortOrderListener = listener;
    }

    /**
     * Shares the header from outside the row's own button. A currentUserId of "0" is sent to
     * LoginActivity. Otherwise the last recorded shareView is drawn into a bitmap for a new
     * ShareDialog. Unlike the in-row buttons it logs no MobclickAgent event, and it does nothing
     * while no header has been bound.
     */
    public void showShareDialog() {
        if ("0".equals(currentUserId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        // The field is copied into a local, so the null check and the bitmap capture use the same
        // reference.
        LinearLayout shareView = this.shareView;
        if (shareView != null) {
            Bitmap bitmap = GetViewBitmap.createBitmap2(shareView);
            ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
            shareDialog.setBitmapDelayed(bitmap);
            shareDialog.show();
        }
    }

}
