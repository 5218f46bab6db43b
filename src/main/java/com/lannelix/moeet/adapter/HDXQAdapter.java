/*
 * Shows the comment section of a detail screen in a RecyclerView: adapter position 0 is a sort
 * header, and every later position p shows comment p - 1 of huoDongData.getComment(). Each comment
 * row loads the avatar and optional picture with Glide. It also builds tappable reply lines from
 * SpannableStrings, with ReplyClickSpan instances that route taps back to the outer adapter's
 * listener. Taps on likes, avatars, names and replies are forwarded to the PostActionCallback set
 * through setOnItemClickListener. Sort toggles go to the CheckedChangeListener. Long presses on
 * reply lines copy text via copyToClipboard and set a view tag that ReplyClickSpan reads to skip
 * the next span click.
 */
package com.lannelix.moeet.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.HuoDongXiangQingActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.HuoDongXQBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses two view types, 1 for the header and 2 for comment rows, and implements StringCallback so
 * onSelected can open another user's page by nickname.
 */
public class HDXQAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StringCallback {

    /**
     * Used for inflating rows, for Glide requests, for starting the preview activity and for the
     * clipboard service.
     */
    private final Context context;
    /**
     * Source of every row. Each bind and each click re-reads getComment() rather than keeping a
     * copy, so swapping the list and notifying the adapter is enough to refresh rows.
     */
    private HuoDongXQBean huoDongData;
    /**
     * Compared with a comment's user_id in the content click handler to choose between
     * onStateAction (own comment) and onDetailAction (someone else's).
     */
    private String userId;
    /**
     * Receives like, profile and reply actions. It is null until setOnItemClickListener is called,
     * and most handlers check it before calling.
     */
    private PostActionCallback itemClickListener;
    /**
     * Told about sort order changes from the header; null-checked before use.
     */
    private CheckedChangeListener sortListener;
    /**
     * Optional target for long presses on a comment's text; when null the long press is consumed
     * and does nothing.
     */
    private HuoDongXiangQingActivity huoDongActivity;

    /**
     * Keeps the data, the current user's id and the context; the fourth argument is not stored.
     */
    public HDXQAdapter(Context context, HuoDongXQBean huoDongData, String userId, String toString) {
        this.huoDongData = huoDongData;
        this.userId = userId;
        this.context = context;
    }


    /**
     * Only the first position is the header (type 1); every other position, including the
     * placeholder row shown for an empty list, is a comment row (type 2).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    /**
     * Inflates the header layout for type 1 and the comment layout for type 2; getItemViewType
     * never returns another value, so the null branch is not reached through it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.recommendxq_item_pinglun, parent, false);
            MyHolder4 m = new MyHolder4(view);
            return m;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.huodongxq_item_pinglun_content, parent, false);
            MyHolder_HuoDong_pinglun m = new MyHolder_HuoDong_pinglun(view);
            return m;
        } else {
            return null;
        }
    }

    /**
     * Dispatches on the holder class rather than on position; position is passed on so the comment
     * row can read comment position - 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder4) {
            bindSortButton((MyHolder4) holder);
        } else if (holder instanceof MyHolder_HuoDong_pinglun) {
            bindCommentHolder((MyHolder_HuoDong_pinglun) holder, position);
        }
    }

    /**
     * Counts the header plus the rows: a null list gives 1 (header only), an empty list gives 2
     * (header plus one placeholder row), and a list of n comments gives n + 1, e.g. 5 comments
     * give 6 positions.
     */
    @Override
    public int getItemCount() {
        if (huoDongData.getComment() != null) {
            if (huoDongData.getComment().size() == 0){
                // The extra row exists so bindCommentHolder can show the loading/placeholder
                // layout when there are no comments.
                return 2;
            }else{
                return huoDongData.getComment().size() + 1;
            }
        } else {
            // With no list yet, only the header is shown, so bindCommentHolder is never reached.
            return 1;
        }
    }

    /**
     * 绑定评论项的数据
     */
    private void bindCommentHolder(MyHolder_HuoDong_pinglun holder, int position) {

        // A null list leaves the row as it was. An empty list shows only loadingLayout and hides
        // the title, content, replies and divider; this is the single placeholder row counted by
        // getItemCount.
        if (huoDongData.getComment() == null) {
            return;
        } else if (huoDongData.getComment().size() == 0) {
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            return;
        }

        final List<PhotoItem> photos;

        // From here on the row is a real comment at index position - 1, e.g. adapter position 3
        // reads comment 2.
        List<DongTaiXQBean.CommentBean> comment = huoDongData.getComment();

        // 没有图片时隐藏图片
        if (StringUtils.isEmpty(comment.get(position - 1).getImage())) {
            // Hidden explicitly because holders are recycled and may still show the picture of a
            // previously bound comment.
            holder.image.setVisibility(View.GONE);
        } else {
            // 显示图片并设置大图显示行为
            holder.image.setVisibility(View.VISIBLE);
            // The preview list below holds only this single picture, so the preview always opens
            // at index 0.
            Glide.with(context).load(huoDongData.getComment().get(position - 1).getImage()).into(holder.image);

            photos = new ArrayList();
            PhotoItem photoItem = new PhotoItem();
            photoItem.setOriginalPath(huoDongData.getComment().get(position - 1).getImage());
            photos.add(photoItem);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The preview reads the list under "photos", the start index under "position",
                    // and the "isShowSave" flag.
                    bundle.putSerializable("photos", (Serializable) photos);
                    bundle.putSerializable("position", 0);
                    bundle.putBoolean("isShowSave", true);
                    //传递数据并跳转到显示大图的Activity中
                    Intent intent = new Intent(context, PhotoPreviewActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        // Clears reply views added by an earlier bind of this recycled holder; without this,
        // replies from several comments would pile up in the same row.
        holder.replyLayout.removeAllViews();
        Glide.with(context).load(huoDongData.getComment().get(position - 1).getAvatar()).into(holder.avatar);
        holder.nickName.setText(huoDongData.getComment().get(position - 1).getNick_name());
        // With a floor value the time line reads e.g. "第12楼 • " followed by the creation time;
        // without it only the creation time is shown.
        if (StringUtils.isEmpty(huoDongData.getComment().get(position - 1).getFloor())) {
            holder.time.setText(huoDongData.getComment().get(position - 1).getCreate_time());
        } else {
            holder.time.setText("第" + huoDongData.getComment().get(position - 1).getFloor() + "楼" + " • " + huoDongData.getComment().get(position - 1).getCreate_time());
        }
        holder.likeCount.setText(huoDongData.getComment().get(position - 1).getLiked());
        holder.content.setText(huoDongData.getComment().get(position - 1).getContent());
        // Returning true consumes the long press so the click listener set on content further down
        // does not also fire.
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (huoDongActivity != null) {
                    huoDongActivity.onCommentClick(huoDongData.getComment().get(position - 1), position - 1);
                }
                return true;
            }
        });
        // The reply container is shown only when the comment has at least one reply; the branches
        // below then fill it with 1, 2, or 2 rows plus a "view all" row.
        if (huoDongData.getComment().get(position - 1).getReply() != null && huoDongData.getComment().get(position - 1).getReply().size() != 0) {
            holder.replyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        // One reply renders as "nick : content". The nickname range gets colour and a type 1 span
        // (open the replier's profile); the rest gets a type 4 span (reply to this reply).
        if (huoDongData.getComment().get(position - 1).getReply() != null && huoDongData.getComment().get(position - 1).getReply().size() == 1) {
            View view = View.inflate(context, R.layout.item_pinglun_reply, null);
            TextView replyNickname = (TextView) view.findViewById(R.id.reply_nickname);
            SpannableString spannableString = new SpannableString(huoDongData.getComment().get(position - 1).getReply().get(0).getNick_name() +
                    " : " + huoDongData.getComment().get(position - 1).getReply().get(0).getContent());
            // Colour ranges end at the nickname's length, so a nickname "Ann" colours characters 0
            // to 3 and the type 4 span covers 3 to the end.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#687eb3")), 0, huoDongData.getComment().get(position - 1).getReply().get(0).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ReplyClickSpan(1, position, 0), 0, huoDongData.getComment().get(position - 1).getReply().get(0).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ReplyClickSpan(4, position, 0), huoDongData.getComment().get(position - 1).getReply().get(0).getNick_name().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            replyNickname.setMovementMethod(LinkMovementMethod.getInstance());
            replyNickname.setText(spannableString);
            // Captured as final so the long-press handler copies the reply text alone, without the
            // nickname prefix.
            final String content = huoDongData.getComment().get(position - 1).getReply().get(0).getContent();
            replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    copyToClipboard(content);
                    // Marks the view so the ReplyClickSpan click delivered when the finger lifts
                    // after this long press is skipped once; ReplyClickSpan.onClick clears the tag
                    // again.
                    replyNickname.setTag("1");
                    return true;
                }
            });
            holder.replyLayout.addView(view);
        } else if (huoDongData.getComment().get(position - 1).getReply() != null && huoDongData.getComment().get(position - 1).getReply().size() == 2) {
            for (int i = 0; i < huoDongData.getComment().get(position - 1).getReply().size(); i++) {
                // A non-empty reply_uid means the reply targets another user, so the line reads
                // "nick 回复 target : content" in the reply3 layout.
                if (!StringUtils.isEmpty(huoDongData.getComment().get(position - 1).getReply().get(i).getReply_uid())) {
                    View view = View.inflate(context, R.layout.item_pinglun_reply3, null);
                    TextView replyNickname = (TextView) view.findViewById(R.id.reply_nickname);
                    SpannableString spannableString = new SpannableString(huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name() + " 回复 "
                            + huoDongData.getComment().get(position - 1).getReply().get(i).getReply_nickname() + " : " +
                            huoDongData.getComment().get(position - 1).getReply().get(i).getContent());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                    spannableString.setSpan(foregroundColorSpan, 0, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The offset 4 is the length of " 回复 " (space, two characters, space). For
                    // nick "Ann" (3) and target "Bo" (2), the target range is 7 to 9.
                    spannableString.setSpan(foregroundColorSpan1, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4 + huoDongData.getComment().get(position - 1).getReply().get(i).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ReplyClickSpan(1, position, i), 0, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Type 3 opens the target user's profile; type 2, covering the rest, replies
                    // to this reply with its reply_id. In the example above it spans 9 to the end.
                    spannableString.setSpan(new ReplyClickSpan(3, position, i), huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4 + huoDongData.getComment().get(position - 1).getReply().get(i).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ReplyClickSpan(2, position, i), huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4 + huoDongData.getComment().get(position - 1).getReply().get(i).getReply_nickname().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyNickname.setMovementMethod(LinkMovementMethod.getInstance());
                    replyNickname.setText(spannableString);
                    final String content = huoDongData.getComment().get(position - 1).getReply().get(i).getContent();
                    replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            copyToClipboard(content);
                            replyNickname.setTag("1");
                            return true;
                        }
                    });
                    holder.replyLayout.addView(view);
                } else {
                    // Without a target user the line uses the plain "nick : content" form, as in
                    // the single-reply case.
                    View view = View.inflate(context, R.layout.item_pinglun_reply, null);
                    TextView replyNickname = (TextView) view.findViewById(R.id.reply_nickname);
                    SpannableString spannableString = new SpannableString(huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name() +
                            " : " + huoDongData.getComment().get(position - 1).getReply().get(i).getContent());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#687eb3")), 0, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ReplyClickSpan(1, position, i), 0, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ReplyClickSpan(4, position, i), huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    replyNickname.setMovementMethod(LinkMovementMethod.getInstance());
                    replyNickname.setText(spannableString);
                    final String content = huoDongData.getComment().get(position - 1).getReply().get(i).getContent();
                    replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            copyToClipboard(content);
                            replyNickname.setTag("1");
                            return true;
                        }
                    });
                    holder.replyLayout.addView(view);
                }
            }
        } else if (huoDongData.getComment().get(position - 1).getReply() != null && huoDongData.getComment().get(position - 1).getReply().size() > 2) {
            View view;
            TextView replyNickname2;
            // The loop always makes three rows. Row 2 is the "view all" entry, so reply index 2 is
            // not rendered here, only on expansion.
            for (int i = 0; i < 3; i++) {
                // The reply2 layout holds the "view all" text; replyNickname2 is set to null so
                // the row skips the reply formatting below.
                if (i == 2) {
                    view = View.inflate(context, R.layout.item_pinglun_reply2, null);
                    replyNickname2 = null;
                } else if (!StringUtils.isEmpty(huoDongData.getComment().get(position - 1).getReply().get(i).getReply_uid())) {
                    view = View.inflate(context, R.layout.item_pinglun_reply3, null);
                    replyNickname2 = (TextView) view.findViewById(R.id.reply_nickname2);
                } else {
                    view = View.inflate(context, R.layout.item_pinglun_reply, null);
                    replyNickname2 = null;
                }
                TextView replyNickname = (TextView) view.findViewById(R.id.reply_nickname);
                TextView replyContent = (TextView) view.findViewById(R.id.reply_content);
                if (i == 2) {
                    //进行对话的追加
                    replyNickname.setText("查看" + huoDongData.getComment().get(position - 1).getReply().size() + "条回复 >>");
                    replyNickname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Expanding rebuilds the container in place with every reply,
                            // replacing the two previews and the "view all" row. A later rebind of
                            // this holder collapses it back, because binding starts with
                            // removeAllViews.
                            holder.replyLayout.removeAllViews();
                            // Each reply uses the same two formats and span types as the collapsed
                            // rows, with j as the reply index passed to ReplyClickSpan.
                            for (int j = 0; j < huoDongData.getComment().get(position - 1).getReply().size(); j++) {
                                View view2;
                                TextView replyNickname3;
                                if (!StringUtils.isEmpty(huoDongData.getComment().get(position - 1).getReply().get(j).getReply_uid())) {
                                    view2 = View.inflate(context, R.layout.item_pinglun_reply3, null);
                                    replyNickname3 = (TextView) view2.findViewById(R.id.reply_nickname);
                                    SpannableString spannableString = new SpannableString(huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name() + " 回复 "
                                            + huoDongData.getComment().get(position - 1).getReply().get(j).getReply_nickname() + " : " +
                                            huoDongData.getComment().get(position - 1).getReply().get(j).getContent());
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                                    spannableString.setSpan(foregroundColorSpan, 0, huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(foregroundColorSpan1, huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length() + 4, huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length() + 4 + huoDongData.getComment().get(position - 1).getReply().get(j).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ReplyClickSpan(1, position, j), 0, huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ReplyClickSpan(3, position, j), huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length() + 4, huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length() + 4 + huoDongData.getComment().get(position - 1).getReply().get(j).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ReplyClickSpan(2, position, j), huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length() + 4 + huoDongData.getComment().get(position - 1).getReply().get(j).getReply_nickname().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    replyNickname3.setMovementMethod(LinkMovementMethod.getInstance());
                                    replyNickname3.setText(spannableString);
                                    final String content = huoDongData.getComment().get(position - 1).getReply().get(j).getContent();
                                    replyNickname3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            copyToClipboard(content);
                                            replyNickname3.setTag("1");
                                            return true;
                                        }
                                    });
                                    holder.replyLayout.addView(view2);
                                } else {
                                    view2 = View.inflate(context, R.layout.item_pinglun_reply, null);
                                    replyNickname3 = (TextView) view2.findViewById(R.id.reply_nickname);
                                    SpannableString spannableString = new SpannableString(huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name() +
                                            " : " + huoDongData.getComment().get(position - 1).getReply().get(j).getContent());
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#687eb3")), 0, huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ReplyClickSpan(1, position, j), 0, huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ReplyClickSpan(4, position, j), huoDongData.getComment().get(position - 1).getReply().get(j).getNick_name().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    replyNickname3.setMovementMethod(LinkMovementMethod.getInstance());
                                    replyNickname3.setText(spannableString);
                                    final String content = huoDongData.getComment().get(position - 1).getReply().get(j).getContent();
                                    replyNickname3.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            copyToClipboard(content);
                                            replyNickname3.setTag("1");
                                            return true;
                                        }
                                    });
                                    holder.replyLayout.addView(view2);
                                }
                            }
                        }
                    });
                } else {
                    // Reply3 layout chosen above: same "nick 回复 target : content" spans as in the
                    // two-reply case.
                    if (replyNickname2 != null) {
                        SpannableString spannableString = new SpannableString(huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name() + " 回复 "
                                + huoDongData.getComment().get(position - 1).getReply().get(i).getReply_nickname() + " : " +
                                huoDongData.getComment().get(position - 1).getReply().get(i).getContent());
                        final String content = huoDongData.getComment().get(position - 1).getReply().get(i).getContent();
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#687eb3"));
                        spannableString.setSpan(foregroundColorSpan, 0, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(foregroundColorSpan1, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4 + huoDongData.getComment().get(position - 1).getReply().get(i).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ReplyClickSpan(1, position, i), 0, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ReplyClickSpan(3, position, i), huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4 + huoDongData.getComment().get(position - 1).getReply().get(i).getReply_nickname().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ReplyClickSpan(2, position, i), huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length() + 4 + huoDongData.getComment().get(position - 1).getReply().get(i).getReply_nickname().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        replyNickname.setMovementMethod(LinkMovementMethod.getInstance());
                        replyNickname.setText(spannableString);
                        replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                copyToClipboard(content);
                                replyNickname.setTag("1");
                                return true;
                            }
                        });
                    } else {
                        SpannableString spannableString = new SpannableString(huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name() +
                                " : " + huoDongData.getComment().get(position - 1).getReply().get(i).getContent());
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#687eb3")), 0, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ReplyClickSpan(1, position, i), 0, huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ReplyClickSpan(4, position, i), huoDongData.getComment().get(position - 1).getReply().get(i).getNick_name().length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        replyNickname.setMovementMethod(LinkMovementMethod.getInstance());
                        replyNickname.setText(spannableString);
                        final String content = huoDongData.getComment().get(position - 1).getReply().get(i).getContent();
                        replyNickname.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                copyToClipboard(content);
                                replyNickname.setTag("1");
                                return true;
                            }
                        });
                    }
                }
                // Added for all three loop rows, including the "view all" row.
                holder.replyLayout.addView(view);
            }
        }

        // Undoes the placeholder state a recycled holder may still carry from an empty-list bind,
        // by showing title, content and divider again.
        if (huoDongData.getComment() != null && huoDongData.getComment().size() > 0) {
            holder.loadingLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.loadingLayout.setVisibility(View.VISIBLE);
            holder.titleLayout.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }

        // An is_like value of 1 shows the highlighted icon; any other value shows the normal one,
        // resetting recycled holders either way.
        if (huoDongData.getComment().get(position - 1).getIs_like() == 1) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        // Icon and count share one action; both pass the icon and count views so the callback can
        // update them in place, and pass the adapter position twice.
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The comment id and current is_like are read at click time, so the callback
                    // gets the latest value held in the list.
                    itemClickListener.onImageAction((ImageView) v, position, huoDongData.getComment().get(position - 1).getId(), huoDongData.getComment().get(position - 1).getIs_like(), position, holder.likeCount);
                }
            }
        });

        holder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageAction(holder.likeIcon, position, huoDongData.getComment().get(position - 1).getId(), huoDongData.getComment().get(position - 1).getIs_like(), position, holder.likeCount);
                }
            }
        });

        // Opens the commenter's profile; user_id must be a decimal integer string, since
        // Integer.parseInt throws on anything else.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPositionD(Integer.parseInt(huoDongData.getComment().get(position - 1).getUser_id()));
                }
            }
        });

        // A tap on the text either offers actions on the user's own comment (onStateAction) or
        // starts a reply to someone else's (onDetailAction, with no reply ids).
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (huoDongData.getComment().get(position - 1).getUser_id().equals(userId)) {
                    itemClickListener.onStateAction(true, huoDongData.getComment().get(position - 1).getId(), huoDongData.getComment().get(position - 1).getNick_name(), position);
                } else {
                    itemClickListener.onDetailAction(true, huoDongData.getComment().get(position - 1).getId(), huoDongData.getComment().get(position - 1).getNick_name(), null, null, null, position);
                }
            }
        });
    }

    /**
     * 绑定排序按钮
     */
    private void bindSortButton(MyHolder4 holder) {
        //点击排序按钮
        holder.shunxuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while there are no comments, so the label and tag stay as they
                // are.
                if (huoDongData.getComment() != null && huoDongData.getComment().size() != 0) {
                    // The tag holds the label currently shown. It starts null, so the first tap
                    // reports false to the listener and switches the label to "倒序". The next tap
                    // reports true and switches to "正序", and so on alternately.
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
        });
    }

    /**
     * Opens another user's page for a tapped nickname, but only when both that nickname and the
     * nickname stored in the "UserInfo" preferences are non-empty.
     */
    @Override
    public void onSelected(String nickname) {
        String nickname2 = SPUtils.getInstance("UserInfo").getString("nickname");
        if (!StringUtils.isEmpty(nickname) && !StringUtils.isEmpty(nickname2)) {
            Intent intent = new Intent(context, OtherDongTaiActivity.class);
            intent.putExtra("nickname", nickname);
            // Started through ActivityUtils rather than context, so it does not depend on this
            // adapter's context being an Activity.
            ActivityUtils.startActivity(intent);
        }
    }


    /**
     * Clickable range inside a reply line; it keeps the adapter position and reply index rather
     * than the reply object, and looks the reply up in huoDongData when tapped.
     */
    class ReplyClickSpan extends ClickableSpan {
        /**
         * 1 opens the replier's profile, 2 replies to a reply using its reply_id, 3 opens the
         * replied-to user's profile, 4 replies to a reply using the reply's own id.
         */
        private int type;
        /**
         * Adapter position of the comment row, so the comment index is commentPosition - 1.
         */
        private int commentPosition;
        /**
         * Index into that comment's reply list.
         */
        private int replyIndex;

        public ReplyClickSpan(int i, int position, int j) {
            this.type = i;
            commentPosition = position;
            replyIndex = j;
        }

        /**
         * Overrides without calling super, which drops both the underline and the default link
         * colour; name colours come only from the ForegroundColorSpans set alongside.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // A tag means a long press just copied this line's text, so the click that follows it
            // is swallowed once and the tag cleared.
            if (widget.getTag() != null) {
                widget.setTag(null);
                return;
            }
            if (itemClickListener != null) {
                // All types read the reply at click time, so the list must still hold this comment
                // and reply index when the tap arrives.
                if (type == 1) {
                    // user_id must parse as an integer for the profile lookup.
                    itemClickListener.onPositionD(Integer.parseInt(huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getUser_id()));
                } else if (type == 2) {
                    itemClickListener.onDetailAction(true, huoDongData.getComment().get(commentPosition - 1).getId(),
                            huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getNick_name(),
                            huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getUser_id(),
                            huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getReply_id(),
                            huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getId(),
                            commentPosition
                    );
                } else if (type == 3) {
                    // Uses reply_uid, which the bind code only links when it is non-empty.
                    itemClickListener.onPositionD(Integer.parseInt(huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getReply_uid()));
                } else if (type == 4) {
                    itemClickListener.onDetailAction(true, huoDongData.getComment().get(commentPosition - 1).getId(),
                            huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getNick_name(),
                            huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getUser_id(),
                            huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getId(),
                            huoDongData.getComment().get(commentPosition - 1).getReply().get(replyIndex).getId(),
                            commentPosition
                    );
                }
            }
        }
    }


    /**
     * Puts the text on the system clipboard under the label "Label" and confirms with a short
     * toast.
     */
    public void copyToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtils.showShort("复制成功");
    }

    /**
     * Must be called for like, profile and reply taps to have any effect; the comment-text tap
     * calls this listener without a null check.
     */
    public void setOnItemClickListener(PostActionCallback dongTaiClick) {
        this.itemClickListener = dongTaiClick;
    }


    /**
     * Receives true when the header switches to "正序" and false when it switches to "倒序".
     */
    public void setOnItemShunXuClickListener(CheckedChangeListener dongTaiShunXuClickListener) {
        this.sortListener = dongTaiShunXuClickListener;
    }

    /**
     * Enables long-press handling on comment text, which passes the comment and its list index.
     */
    public void setHuoDongActivity(HuoDongXiangQingActivity activity) {
        this.huoDongActivity = activity;
    }
}
