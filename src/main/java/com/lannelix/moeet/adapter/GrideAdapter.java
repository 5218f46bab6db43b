/*
 * Grid adapter that shows at most six cells until the user expands it, using a special tag cell in
 * the sixth slot as the expand/collapse toggle. setItems inserts the tag bean (gv_type 1) at index
 * 5 of lists longer than six and keeps the full list in allItems, while visibleItems holds what
 * the grid shows. setExpanded swaps between the first six entries and the whole list.
 * getItemViewType picks TagHolder for the tag and CommHolder for every other bean, and the tag's
 * isClickTag flag records whether the grid is currently expanded.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.DANPINDetailBean.GoodsDressUpBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Weight.SquareImage;

import java.util.ArrayList;
import java.util.List;

public class GrideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<GoodsDressUpBean> visibleItems;
        private List<GoodsDressUpBean> allItems;
        private ItemClickListener listener;

       private final int layoutMode = 0;

       public GrideAdapter(Context cx) {
                 context = cx;
           this.visibleItems = new ArrayList<>();
           allItems = new ArrayList<>();
               }

        /**
         * Example: nine beans become ten after the tag is inserted at index 5, so the collapsed
         * grid shows five images plus the toggle and the expanded grid shows all ten cells. The
         * tag goes into the caller's own list, so positions reported to the listener line up with
         * that list. visibleItems is not cleared here, so a second call adds to the cells already
         * shown.
         */
        public void setItems(List<GoodsDressUpBean> items) {
            if (allItems.size() > 0) {
                allItems.clear();
            }
            if (items.size() > 6) {
                // Checking gv_type at index 5 stops a list that already carries the tag from
                // getting a second one when it is passed in again.
                GoodsDressUpBean tag;
                // 在第6位插入展开/收起标记
                if (items.get(5).getGv_type() != 1) {
                    tag = new GoodsDressUpBean();
                    tag.setGv_type(1);
                    items.add(5,tag);
                }
                this.allItems.addAll(items);
                this.visibleItems.addAll(items.subList(0, 6));
            } else {
                visibleItems.addAll(items);
            }

            notifyDataSetChanged();
        }

        /**
         * Collapsing only trims when allItems holds more than six entries, which is exactly when
         * setItems filled it; both branches refresh the whole grid.
         */
        public void setExpanded(boolean isExpand) {
            if (isExpand) {
                this.visibleItems.clear();
                visibleItems.addAll(allItems);
            } else {
                if (allItems.size() > 6) {
                    visibleItems.clear();
                    visibleItems.addAll(allItems.subList(0,6));
                }

            }
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(ItemClickListener listener) {
                this.listener = listener;
            }

        private LayoutInflater inflater = null;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // The inflater is created lazily from the parent's context on the first call and
            // reused afterwards.
            if (this.inflater == null) {
                inflater = LayoutInflater.from(viewGroup.getContext());
            }
            // getItemViewType only returns 0 or 1; type 1 gets the toggle layout and every other
            // value gets the image layout.
            switch (viewType) {
                case 0:
                case 2:
                    return new CommHolder(inflater.inflate(R.layout.select_tzdp_gvitem_layout, viewGroup, false));
                case 1:
                    return new TagHolder(inflater.inflate(R.layout.select_tzdp_iv_layout, viewGroup, false));
                default:
                    return new CommHolder(inflater.inflate(R.layout.select_tzdp_gvitem_layout, viewGroup, false));
            }
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder tagHolder,  final int position) {
            final GoodsDressUpBean item = visibleItems.get(position);
                if (tagHolder instanceof CommHolder) {
                    // 加载图片Url并显示在SquareImage上
                        NameToId.toId(item.getThumb());
                        try {
                            // Any exception thrown while starting the Glide load is caught and
                            // ignored, so binding continues and the click handler is still set.
                            Glide.with(context).load(item.getThumb()).into(((CommHolder) tagHolder).imageView);
                        } catch (Exception e) {
                        }

                        ((CommHolder) tagHolder).imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports the position within visibleItems; with the grid
                                // expanded, positions after 5 count the tag cell too.
                                if (listener != null) {
                                    listener.onItemClick2(position);
                                }
                            }
                        });
                } else if (tagHolder instanceof TagHolder) {
                // isClickTag true means expanded, so the icon offers collapsing (tzdp_shouqi);
                // false shows the expand icon.
                if (item.isClickTag) {
                    ((TagHolder) tagHolder).iconView.setBackgroundResource(R.mipmap.tzdp_shouqi);
                } else {
                    ((TagHolder) tagHolder).iconView.setBackgroundResource(R.mipmap.tzdp_zhankai);
                }
                tagHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag kept on the tag bean itself, so the state survives
                        // rebinding. It then rebuilds visibleItems and lets the listener react
                        // through onRefresh.
                        if (item.isClickTag) {
                            item.isClickTag = false;
                            setExpanded(item.isClickTag);
                        } else {
                            item.isClickTag = true;
                            setExpanded(item.isClickTag);
                        }
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                });
            }
        }



            @Override
        public int getItemCount() {
            return visibleItems.size();
        }

        @Override
        public int getItemViewType(int position) {

            GoodsDressUpBean item = visibleItems.get(position);
            // Only beans marked gv_type 1, which is the inserted tag, use the toggle cell.
            if (item.getGv_type() == 1) {
                return 1;
            } else {
                return 0;
            }

        }

        public class CommHolder extends RecyclerView.ViewHolder  {


                // 每一张图片的布局
                private SquareImage imageView;
                public CommHolder(View itemView) {
                        super(itemView);
                        imageView = (SquareImage) itemView.findViewById(R.id.select_dress_hrzitem);
                    }


        }

        public class TagHolder extends RecyclerView.ViewHolder {

                // 展开/收起标记的布局，点击后列表展开或收起
                private final ImageView iconView;
                public TagHolder(View itemView) {
                        super(itemView);

                        iconView = (ImageView)itemView.findViewById(R.id.select_dress_hrzitem_iv);
                    }



        }

    }
