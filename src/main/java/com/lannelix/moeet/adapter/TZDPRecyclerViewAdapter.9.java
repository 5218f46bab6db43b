package com.lannelix.moeet.adapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.n;
import com.blankj.utilcode.util.o;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Bean.DynamicsDressUpBean;
import com.lannelix.moeet.Bean.DynamicsItemFauther;
import com.lannelix.moeet.Bean.DynamicsListBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Weight.AllPictureView2;
import com.lannelix.moeet.Weight.HuatiTextView2;
import com.lannelix.moeet.Weight.ShareDialog;
import com.lannelix.moeet.data.AndroidImageAssets2;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the suit detail screen. It binds single-item rows, suit rows, a
 * horizontal recommendation strip, a topic tag row and an image grid. The bind methods read the
 * shared items list by position each time, so the list must stay in step with the positions the
 * RecyclerView hands out.
 */
public class TZDPRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {

    private View emptyView = null;
    private ArrayList<TuiJianHsBean> recommendList;
    private DynamicsListBean.VoteBean vote;
    private List<DynamicsListBean.TopicBean> topics;
    public Context context;
    private ItemTextListener dataTools;

    private int sourceType;
    public String pageName;
    public List<DynamicsItemFauther> items;
    public String currentUserId;
    public TAOZHUANGDetailBean suitDetail;
    public PostActionCallback itemListener;
    public TaozhuangCommentClickListener dynamicListener;

    /**
     * Binds a single dress-up row. emptyView is dereferenced before any view of the holder, so it
     * must be set before the first bind or this throws. The non-null check on the item covers only
     * the first block. The like, floor, follow and listener code below it reads the same item
     * again, so a null entry still fails there.
     */
    private void bindDanItem(final MyHolder_TZDP_dan_Item holder, final int position) {
        if (items.get(position) != null) {
            // The row's item is stored on the shared emptyView under this tag key, so after a bind
            // it holds the last item bound, not any fixed row.
            emptyView.setTag(R.string.dress_up_tag, items.get(position));
            // The alias wins over the nickname whenever o.a reports it as not blank or empty.
            if (o.a(items.get(position).getAlias())) {
                holder.nameText.setText(items.get(position).getNick_name());
            } else {
                holder.nameText.setText(items.get(position).getAlias());
            }
            holder.sourceText.setText("来自商店");
            if (!o.a(items.get(position).getUser_id())) {
                // The user id is parsed as a double and then cast, so a value like "12.0" becomes
                // 12. A non-numeric id throws NumberFormatException here.
                bindMingPaiCount(items.get(position).getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()),
                        holder.nameplateView, holder.nameplateCountView);
            }
            Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarImage);
            Glide.with(context).load(items.get(position).getImage()).into(holder.contentImage);

            // The author's own row hides the follow button but keeps its space (INVISIBLE). A
            // followed author's button is removed entirely (GONE). This block is repeated and
            // overridden by the page check further down.
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.followButton.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.followButton.setText("已关注");
                    holder.followButton.setVisibility(View.GONE);
                } else {
                    holder.followButton.setText("关注");
                    holder.followButton.setVisibility(View.VISIBLE);
                }
            }
            if (!o.a(items.get(position).getId())) {
                holder.idText.setText("ID:" + items.get(position).getId());
            }
        }

        if (items.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }
        // A floor of 0 shows an empty label rather than "0".
        if (items.get(position).getFloor() != 0) {
            holder.floorText.setText("" + items.get(position).getFloor());
        } else {
            holder.floorText.setText("");
        }


        // On these three pages the follow button is always hidden, whatever the follow state.
        // pageName must be non-null or this comparison throws.
        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment")) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.followButton.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.followButton.setText("已关注");
                    holder.followButton.setVisibility(View.GONE);
                } else {
                    holder.followButton.setText("关注");
                    holder.followButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // position is captured at bind time. If items changes without a rebind, the click acts on
        // whatever now sits at that index. The same position is passed in two argument slots.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onImageAction(((ImageView) v.findViewById(R.id.dianzan_iv)), position,
                            items.get(position).getId(), items.get(position).getIs_liked(), position, holder.likeCountText);
                }
            }
        });
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the nameplate code above, this uses Integer.parseInt, so an id like
                // "12.0" that binds fine throws on tap.
                if (itemListener != null && !o.a(items.get(position).getUser_id())) {
                    itemListener.onUserClick(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        holder.likeCountText.setText(items.get(position).getLiked());

        holder.followButton.setOnClickListener(createActionClickListener(position));
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A current user id of "0" is treated as not logged in. Sharing then sends the
                // user to login instead.
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (holder.contentImage != null) {

                        // The content image is captured synchronously, while it is still on
                        // screen. Only the composed share picture waits for the delay below.
                        Bitmap imgb = GetViewBitmap.createBitmap2_h(holder.contentImage);
                        final AllPictureView2 pictureView = new AllPictureView2(context);
                        pictureView.bindItem(items.get(position), imgb);
                        // The 200 ms delay lets the off-screen AllPictureView2 lay out after
                        // bindItem before its image is read. The output is a 301 by 301 size,
                        // converted through n.a.
                        holder.contentImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int imgA = n.a(301.0F);
                                int imgB = n.a(301.0F);
                                Bitmap bitmap2 = GetViewBitmap.createBitmap3(pictureView.getImage(), imgA, imgB);
                                ShareDialog dialog = new ShareDialog(context, R.style.AppDiaologTheme);
                                dialog.setBitmap(bitmap2);
                                dialog.show();
                            }
                        }, 200);
                    }

                }
            }
        });
        // Category ids of 0 or below get no icon. A non-numeric id throws NumberFormatException.
        if (!o.a(items.get(position).getCategory_id())) {
            int category_id = Integer.parseInt(items.get(position).getCategory_id());
            if (category_id > 0) {
                // The category id is mapped to a list index through CatgraryUtils.getIndex, then
                // the name at that index to a drawable resource. An index outside the list throws.
                Glide.with(context).load(NameToId.toDrawableId(AndroidImageAssets2.getFenlei().get(CatgraryUtils.getIndex(category_id)))).into(holder.categoryImage);
            }
        }

    }

    /**
     * Binds a suit row. It follows the same rules as bindDanItem, with a suit name and up to six
     * dress-up thumbnails. It uses the thumb instead of the image, and has no ID label or category
     * icon.
     */
    private void bindTaoItem(final MyHolder_TZDP_tao_Item holder, final int position) {
        if (items.get(position) != null) {
            // This uses a different tag key from single rows, so both kinds can be held on
            // emptyView at once.
            emptyView.setTag(R.string.suit_tag, items.get(position));

            if (o.a(items.get(position).getAlias())) {
                holder.nameText.setText(items.get(position).getNick_name());
            } else {
                holder.nameText.setText(items.get(position).getAlias());
            }

            holder.sourceText.setText("来自商店");
            if (!o.a(items.get(position).getUser_id())) {
                bindMingPaiCount(items.get(position).getNameplate(), (int) Double.parseDouble(items.get(position).getUser_id()),
                        holder.nameplateView, holder.nameplateCountView);
            }
            Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarImage);
            Glide.with(context).load(items.get(position).getThumb()).into(holder.contentImage);
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.followButton.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.followButton.setText("已关注");
                    holder.followButton.setVisibility(View.GONE);
                } else {
                    holder.followButton.setText("关注");
                    holder.followButton.setVisibility(View.VISIBLE);
                }
            }
            if (!o.a(items.get(position).getName())) {
                holder.suitNameText.setText(items.get(position).getName());
            }
            List<DynamicsDressUpBean> dynamicsList = items.get(position).getDress_ups();
            // No thumbnails means both the label and the strip are removed. A null list and an
            // empty list are handled alike.
            if (dynamicsList != null && dynamicsList.size() > 0) {
                holder.dressUpLabel.setVisibility(View.VISIBLE);
                holder.dressUpLayout.setVisibility(View.VISIBLE);
                // Slots are shown one per entry, up to the list size, and the rest are set GONE so
                // a recycled holder does not keep old images. With seven or more entries, none of
                // these branches match. The strip then stays visible with whatever slots and
                // images the holder last had.
                if (dynamicsList.size() == 1) {
                    holder.dressUpImage1.setVisibility(View.VISIBLE);
                    holder.dressUpImage2.setVisibility(View.GONE);
                    holder.dressUpImage3.setVisibility(View.GONE);
                    holder.dressUpImage4.setVisibility(View.GONE);
                    holder.dressUpImage5.setVisibility(View.GONE);
                    holder.dressUpImage6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dressUpImage1);
                }
                if (dynamicsList.size() == 2) {
                    holder.dressUpImage1.setVisibility(View.VISIBLE);
                    holder.dressUpImage2.setVisibility(View.VISIBLE);
                    holder.dressUpImage3.setVisibility(View.GONE);
                    holder.dressUpImage4.setVisibility(View.GONE);
                    holder.dressUpImage5.setVisibility(View.GONE);
                    holder.dressUpImage6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dressUpImage1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dressUpImage2);
                }
                if (dynamicsList.size() == 3) {
                    holder.dressUpImage1.setVisibility(View.VISIBLE);
                    holder.dressUpImage2.setVisibility(View.VISIBLE);
                    holder.dressUpImage3.setVisibility(View.VISIBLE);
                    holder.dressUpImage4.setVisibility(View.GONE);
                    holder.dressUpImage5.setVisibility(View.GONE);
                    holder.dressUpImage6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dressUpImage1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dressUpImage2);
                    Glide.with(context).load(dynamicsList.get(2).getThumb()).into(holder.dressUpImage3);
                }
                if (dynamicsList.size() == 4) {
                    holder.dressUpImage1.setVisibility(View.VISIBLE);
                    holder.dressUpImage2.setVisibility(View.VISIBLE);
                    holder.dressUpImage3.setVisibility(View.VISIBLE);
                    holder.dressUpImage4.setVisibility(View.VISIBLE);
                    holder.dressUpImage5.setVisibility(View.GONE);
                    holder.dressUpImage6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dressUpImage1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dressUpImage2);
                    Glide.with(context).load(dynamicsList.get(2).getThumb()).into(holder.dressUpImage3);
                    Glide.with(context).load(dynamicsList.get(3).getThumb()).into(holder.dressUpImage4);
                }
                if (dynamicsList.size() == 5) {
                    holder.dressUpImage1.setVisibility(View.VISIBLE);
                    holder.dressUpImage2.setVisibility(View.VISIBLE);
                    holder.dressUpImage3.setVisibility(View.VISIBLE);
                    holder.dressUpImage4.setVisibility(View.VISIBLE);
                    holder.dressUpImage5.setVisibility(View.VISIBLE);
                    holder.dressUpImage6.setVisibility(View.GONE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dressUpImage1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dressUpImage2);
                    Glide.with(context).load(dynamicsList.get(2).getThumb()).into(holder.dressUpImage3);
                    Glide.with(context).load(dynamicsList.get(3).getThumb()).into(holder.dressUpImage4);
                    Glide.with(context).load(dynamicsList.get(4).getThumb()).into(holder.dressUpImage5);
                }
                if (dynamicsList.size() == 6) {
                    holder.dressUpImage1.setVisibility(View.VISIBLE);
                    holder.dressUpImage2.setVisibility(View.VISIBLE);
                    holder.dressUpImage3.setVisibility(View.VISIBLE);
                    holder.dressUpImage4.setVisibility(View.VISIBLE);
                    holder.dressUpImage5.setVisibility(View.VISIBLE);
                    holder.dressUpImage6.setVisibility(View.VISIBLE);
                    Glide.with(context).load(dynamicsList.get(0).getThumb()).into(holder.dressUpImage1);
                    Glide.with(context).load(dynamicsList.get(1).getThumb()).into(holder.dressUpImage2);
                    Glide.with(context).load(dynamicsList.get(2).getThumb()).into(holder.dressUpImage3);
                    Glide.with(context).load(dynamicsList.get(3).getThumb()).into(holder.dressUpImage4);
                    Glide.with(context).load(dynamicsList.get(4).getThumb()).into(holder.dressUpImage5);
                    Glide.with(context).load(dynamicsList.get(5).getThumb()).into(holder.dressUpImage6);
                }
            } else {
                holder.dressUpLabel.setVisibility(View.GONE);
                holder.dressUpLayout.setVisibility(View.GONE);
            }
        }

        if (items.get(position).getIs_liked() != 0) {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_h);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.dongtai_ic_zan_n);
        }

        if (items.get(position).getFloor() != 0) {
            holder.floorText.setText("" + items.get(position).getFloor());
        } else {
            holder.floorText.setText("");
        }

        if (pageName.equals("MyFragment") || pageName.equals("OtherDongTaiActivity") || pageName.equals("AttentionFragment")) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            if (currentUserId != null && currentUserId.equals(items.get(position).getUser_id())) {
                holder.followButton.setVisibility(View.INVISIBLE);
            } else {
                if (items.get(position).getIs_follow() == 1) {
                    holder.followButton.setText("已关注");
                    holder.followButton.setVisibility(View.GONE);
                } else {
                    holder.followButton.setText("关注");
                    holder.followButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // This has the same capture-by-position and double position argument as the single-row
        // like handler.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onImageAction(((ImageView) v.findViewById(R.id.dianzan_iv)), position,
                            items.get(position).getId(), items.get(position).getIs_liked(), position, holder.likeCountText);
                }
            }
        });
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (itemListener != null && !o.a(items.get(position).getUser_id())) {
                    itemListener.onUserClick(Integer.parseInt(items.get(position).getUser_id()));
                }
            }
        });
        holder.likeCountText.setText(items.get(position).getLiked());
        holder.followButton.setOnClickListener(createActionClickListener(position));
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of "0" means not logged in, as in the single-row share handler.
                if ("0".equals(currentUserId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);

                } else {
                    if (holder.contentImage != null) {

                        Bitmap imgb = GetViewBitmap.createBitmap2_h(holder.contentImage);
                        final AllPictureView2 pictureView = new AllPictureView2(context);
                        pictureView.bindItem(items.get(position), imgb);
                        // This has the same 200 ms wait for the off-screen view to lay out before
                        // its image is read.
                        holder.contentImage.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int imgA = n.a(301.0F);
                                int imgB = n.a(301.0F);
                                Bitmap bitmap2 = GetViewBitmap.createBitmap3(pictureView.getImage(), imgA, imgB);
                                ShareDialog dialog = new ShareDialog(context, R.style.AppDiaologTheme);
                                dialog.setBitmap(bitmap2);
                                dialog.show();
                            }
                        }, 200);
                    }
                }
            }
        });
    }

    /**
     * Builds a new horizontal layout manager and adapter on each bind. If the list is empty or
     * null, nothing is set, and a recycled holder keeps its previous adapter.
     */
    private void bindTuijianHsHolder(MyHolder_tuijian_hs_h holder, final int position) {
        if (recommendList != null && recommendList.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            final TuiJianHsAdapter_h adapter = new TuiJianHsAdapter_h(context, recommendList, currentUserId, "");
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ItemStateListener() {
                @Override
                public void onIndexChanged(int pageIndex) {
                    // itemListener is not null-checked here, unlike the row click handlers.
                    itemListener.onRecommendClick(pageIndex);
                }

                @Override
                public void onStateChanged(final boolean like, final String id, String currentUserId, int position) {
                    if (recommendList != null && recommendList.size() > 0) {
                        recommendList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    private void bindTopicList(final TopicListHolder holder, final int position) {
        // Tag views are rebuilt from scratch each bind. When the list is null or empty, old tags
        // are left in a recycled layout.
        if (this.topics != null && this.topics.size() > 0) {

            holder.topicLayout.removeAllViews();

            for (int i = 0; i < this.topics.size(); i++) {
                // Each topic id must be an integer string, or NumberFormatException is thrown.
                HuatiTextView2 hutiView = createTopicTag(topics.get(i).getName(), Integer.parseInt(topics.get(i).getId()), topics.get(i).getNumber(),
                        topics.get(i).getImage(), topics.get(i).getImage_small(), topics.get(i).getDesc());

                if (i == 0) {
                    holder.topicLayout.addView(hutiView);
                } else {
                    // Every tag after the first gets a 24 px left gap. The first sits flush at the
                    // start.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(24, 0, 0, 0);
                    hutiView.setLayoutParams(layoutParams);

                    holder.topicLayout.addView(hutiView);
                }
            }
        }
    }

    /**
     * Lays out up to nine images in three rows of three. The first three are always read, so the
     * list must hold at least three entries or it throws IndexOutOfBoundsException. For example, 5
     * entries show row 2 with slots 4 and 5 and slot 6 INVISIBLE, and row 3 is GONE.
     */
    private void bindZfHolder(final MyHolder3_zf holder, final int position, final List<String> arrayList) {
        holder.dynamicImage.setImageUrl(arrayList.get(0));
        holder.dynamicImage2.setImageUrl(arrayList.get(1));
        holder.dynamicImage3.setImageUrl(arrayList.get(2));
        Glide.with(context).load(arrayList.get(0).toString()).into(holder.dynamicImage);
        Glide.with(context).load(arrayList.get(1).toString()).into(holder.dynamicImage2);
        Glide.with(context).load(arrayList.get(2).toString()).into(holder.dynamicImage3);


        // More than six images shows all three rows. Row 2 is then full, since index 3 to 5 exist.
        // Row 3's missing slots are INVISIBLE so the filled ones keep their grid place.
        if (arrayList.size() > 6) {
            holder.dynamicLayout2.setVisibility(View.VISIBLE);
            holder.dynamicLayout3.setVisibility(View.VISIBLE);
            holder.dynamicImage7.setImageUrl(arrayList.get(6));
            Glide.with(context).load(arrayList.get(6).toString()).into(holder.dynamicImage7);
            if (arrayList.size() > 7) {
                holder.dynamicImage8.setVisibility(View.VISIBLE);
                holder.dynamicImage8.setImageUrl(arrayList.get(7));
                Glide.with(context).load(arrayList.get(7).toString()).into(holder.dynamicImage8);
            } else {
                holder.dynamicImage8.setVisibility(View.INVISIBLE);
            }
            if (arrayList.size() > 8) {
                holder.dynamicImage9.setVisibility(View.VISIBLE);
                holder.dynamicImage9.setImageUrl(arrayList.get(8));
                Glide.with(context).load(arrayList.get(8).toString()).into(holder.dynamicImage9);
            } else {
                holder.dynamicImage9.setVisibility(View.INVISIBLE);
            }
            holder.dynamicImage4.setImageUrl(arrayList.get(3));
            Glide.with(context).load(arrayList.get(3).toString()).into(holder.dynamicImage4);
            if (arrayList.size() > 4) {
                holder.dynamicImage5.setVisibility(View.VISIBLE);
                holder.dynamicImage5.setImageUrl(arrayList.get(4));
                // Only this path loads the fifth image through a 0.5 option. The four-to-six-image
                // path below loads it without it.
                Glide.with(context).load(arrayList.get(4).toString()).a(0.5F).into(holder.dynamicImage5);
            } else {
                holder.dynamicImage5.setVisibility(View.INVISIBLE);
            }
            if (arrayList.size() > 5) {
                holder.dynamicImage6.setVisibility(View.VISIBLE);
                holder.dynamicImage6.setImageUrl(arrayList.get(5));
                Glide.with(context).load(arrayList.get(5).toString()).into(holder.dynamicImage6);
            } else {
                holder.dynamicImage6.setVisibility(View.INVISIBLE);
            }
        } else if (arrayList.size() > 3) {
            holder.dynamicLayout2.setVisibility(View.VISIBLE);
            holder.dynamicLayout3.setVisibility(View.GONE);
            holder.dynamicImage4.setImageUrl(arrayList.get(3));
            Glide.with(context).load(arrayList.get(3).toString()).into(holder.dynamicImage4);
            if (arrayList.size() > 4) {
                holder.dynamicImage5.setVisibility(View.VISIBLE);
                holder.dynamicImage5.setImageUrl(arrayList.get(4));
                Glide.with(context).load(arrayList.get(4).toString()).into(holder.dynamicImage5);
            } else {
                holder.dynamicImage5.setVisibility(View.INVISIBLE);
            }
            if (arrayList.size() > 5) {
                holder.dynamicImage6.setVisibility(View.VISIBLE);
                holder.dynamicImage6.setImageUrl(arrayList.get(5));
                Glide.with(context).load(arrayList.get(5).toString()).into(holder.dynamicImage6);
            } else {
                holder.dynamicImage6.setVisibility(View.INVISIBLE);
            }
        } else {
            // Exactly three images shows row 1 only.
            holder.dynamicLayout2.setVisibility(View.GONE);
            holder.dynamicLayout3.setVisibility(View.GONE);
        }
    }


}
