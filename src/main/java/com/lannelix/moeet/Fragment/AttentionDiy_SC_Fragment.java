/*
 * Shows the user's collected dress items in a three-column grid with pull-to-refresh and paged
 * load-more, and lets the user pick up to five of them. onCreateView reads the login token and id
 * from the "UserInfo" preferences, wires the grid and refresh listeners, and asks the shop
 * presenter for page 1. The presenter answers through setShopCollections, which appends the
 * entries to dressList, the list the adapter also holds. The adapter marks each cell against
 * selectedDresses, which the host activity supplies through setSelectedDresses, and every tap
 * sends that list back to SelectShoucangDressActivity.
 */
package com.lannelix.moeet.Fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Activity.SelectShoucangDressActivity;
import com.lannelix.moeet.Bean.CollectinoShopListBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.data.AndroidImageAssets2;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionDiy_SC_Fragment extends BaseFragment implements MoeetContracts.ShopView {

    private View rootView;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private String token;
    private String loginId;
    /**
     * Backing list for the grid: the same instance is passed to the adapter, so appending or
     * clearing here changes what the grid shows once notifyDataSetChanged runs.
     */
    private List<DressUpBean> dressList;
    private DiyGridviewAdapter adapter;
    private Handler handler = new Handler();//更新ui用
    /**
     * Only page travels to the presenter; this value is not read anywhere in the fragment.
     */
    private int pageSize = 2;
    /**
     * 1-based page index, stepped up by load-more, reset to 1 by refresh, and stepped back when a
     * later page comes back empty.
     */
    private int page = 1;
    private RelativeLayout loadingLayout;


    @Override
    public BasePresenter initPresenter() {
        // Returns a new ShopPresenterImpl bound to this view through createPresenter.
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.diy_dress_fragment_shoucang, container, false);
        // Registered here and unregistered in onDestroyView, so the fragment receives login events
        // only while its view exists.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0" when no login id is stored; loadData parses it as an int, so any stored
        // value must be numeric or parseInt throws.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        recyclerView = rootView.findViewById(R.id.platform_recommend_listview);
        refreshLayout = rootView.findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = rootView.findViewById(R.id.platform_attention_loading_view_layout);
        dressList = new ArrayList<>();
        // The adapter keeps this loginId string as it is now; a later login event updates the
        // fragment's field but not the adapter's copy.
        adapter = new DiyGridviewAdapter(dressList, getContext(), loginId);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // 21 px of spacing; see SpaceItemDecoration for the resulting offsets.
        recyclerView.addItemDecoration(new SpaceItemDecoration(21));
        recyclerView.setAdapter(adapter);


        //加载更多的回调
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before the request; setShopCollections steps it back if the
                // new page is empty.
                page++;
                loadData();
            }
        });

        //下啦刷新的回调
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clears the old items and redraws at once, so the grid is empty while the request
                // for page 1 is in flight.
                dressList.clear();
                adapter.notifyDataSetChanged();
                // Turns load-more back on, since an empty page may have switched it off.
                refreshLayout.setEnableLoadMore(true);//设置重置加载
                loadData();
            }
        });

        // Assigns a presenter bound to this view to the inherited field before the first loadData
        // casts and uses it.
        presenter = new ShopPresenterImpl(this);


        loadData();

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent loginInfoEvent) {
        // Picks up the new credentials after a login event so the next loadData sends them; it
        // does not reload the list.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }


    private void loadData() {
        ((MoeetContracts.ShopPresenter) presenter).loadShopCollections(Integer.parseInt(loginId), token, page);
    }


    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Gives back the presenter as the shop-presenter interface.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }



    @Override
    public void setShopData(ShopDataBean shopDataBean) {

    }

    @Override
    public void setMyShopData(MyShopDataBean myShopDataBean) {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean otherShopDataBean) {

    }

    @Override
    public void setDressLishiData(List list) {

    }

    @Override
    public void setIsdeleGoods(boolean isSuccess, int position) {

    }

    @Override
    public void setCollection(boolean isSuccess, int position) {
        // Marks the item at that adapter position as collected without notifying the adapter, so
        // the cell does not redraw until it is bound again.
        if (isSuccess) {
            dressList.get(position).setIs_collection(1);
        }
    }

    @Override
    public void setDelCollection(boolean isSuccess, int position) {
        // Clears the collected flag at that position, likewise without a redraw.
        if (isSuccess) {
            dressList.get(position).setIs_collection(0);
        }
    }

    @Override
    public void setIsChangBakSucess(boolean isSucess) {

    }

    @Override
    public void setIsLowerSucess(boolean isSucess) {

    }

    @Override
    public void setIsUpperSucess(boolean isSucess) {

    }

    @Override
    public void setDetailData(DressDetailBean dressBean, int position) {
    }

    @Override
    public void setIsPublishSucess(boolean isSucess) {

    }

    @Override
    public void setRankData(List list) {

    }

    @Override
    public void setShopCollections(List list) {
        // Each raw entry is cast to CollectinoShopListBean, so any other element type throws
        // ClassCastException.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DressUpBean dressUpBean = new DressUpBean();
                dressUpBean.setId(((CollectinoShopListBean) list.get(i)).getDress_up_id());
                dressUpBean.setImage(((CollectinoShopListBean) list.get(i)).getImage());
                dressUpBean.setPrice(((CollectinoShopListBean) list.get(i)).getPrice());
                dressUpBean.setThumb(((CollectinoShopListBean) list.get(i)).getThumb());
                dressUpBean.setUser_id(((CollectinoShopListBean) list.get(i)).getDress_uid());
                dressUpBean.setNick_name(((CollectinoShopListBean) list.get(i)).getNick_name());
                dressUpBean.setAvatar(((CollectinoShopListBean) list.get(i)).getAvatar());
                // Every entry from this list is flagged as collected instead of copying a flag
                // from the source.
                dressUpBean.setIs_collection(1);
                dressUpBean.setCategory_id(((CollectinoShopListBean) list.get(i)).getCategory_id());
                dressUpBean.setIs_purchase(((CollectinoShopListBean) list.get(i)).getIs_purchase());
                dressUpBean.setIs_open_limit(((CollectinoShopListBean) list.get(i)).getIs_open_limit());
                dressUpBean.setNumber(((CollectinoShopListBean) list.get(i)).getNumber());
                // Appends rather than replaces, so pages build up; refresh clears the list first.
                dressList.add(dressUpBean);
            }

        } else {
            //没数据
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }

        }


        //更新UI
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();//结束刷新
                refreshLayout.finishLoadMore();//结束加载
            }
        });

        // Shows the empty-state layout only when nothing has been loaded, including when page 1
        // returns no entries.
        if (dressList.size() == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void setShopUser(List list) {

    }


    @Override
    public void setGuanzhu(int userId, int position) {

    }

    @Override
    public void setUnGuanzhu(int dressUserId, int position) {

    }

    /**
     * Renders DressUpBean items into grid cells and toggles their selection against the fragment's
     * selectedDresses list.
     */
    public class DiyGridviewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private final Context context;
        private final List<DressUpBean> items;
        private final String userId;

        public DiyGridviewAdapter(final List<DressUpBean> items, Context context, String userId) {
            this.items = items;
            this.context = context;
            this.userId = userId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindItemHolder((DiyViewHolder) holder, position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the adapter position as the item id.
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {

        }

        public DiyViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_newbody2, parent, false);

            DiyViewHolder viewHolder = new DiyViewHolder(view);
            return viewHolder;
        }

        /**
         * Recomputes each item's select flag from selectedDresses by id on every bind, so the
         * selection list, not the bean, decides the highlight.
         */
        public void bindItemHolder(DiyViewHolder viewHolder, final int position) {
            //判断是否已选中

            if (selectedDresses == null || selectedDresses.size() <= 0) {
                items.get(position).setSelect(false);
            } else {
                boolean flag = false;

                for (int i = 0; i < selectedDresses.size(); i++) {
                    if (selectedDresses.get(i).getId().equals(items.get(position).getId())) {
                        flag = true;
                    }
                }
                items.get(position).setSelect(flag);
            }


            // Selected cells get the highlighted background and others the plain one; both
            // branches are set because holders are recycled.
            if (items.get(position).isSelect()) {
                viewHolder.itemRl.setBackgroundResource(R.drawable.shape_white_bg_select);
            } else {
                viewHolder.itemRl.setBackgroundResource(R.drawable.shape_white_bg);
            }


            // Type "1" shows the limited badge only when is_open_limit is 1 and clears the image
            // otherwise; "2" gets its own badge; any other non-null type gets the third; a null
            // type leaves the view unchanged.
            if (items.get(position).getType() != null) {
                if (items.get(position).getType().equals("1")) {
                    if (items.get(position).getIs_open_limit() == 1) {
                        Glide.with(context).load(R.mipmap.diysd_biaoqian_xianliang).into(viewHolder.typeIv);
                    } else {
                        viewHolder.typeIv.setImageResource(0);
                    }
                } else if (items.get(position).getType().equals("2")) {
                    Glide.with(context).load(R.mipmap.diysd_biaoqian_tongren).into(viewHolder.typeIv);
                } else {
                    Glide.with(context).load(R.mipmap.diysd_biaoqian_qita).into(viewHolder.typeIv);
                }
            }

            if (!StringUtils.isEmpty(items.get(position).getCategory_id())) {
                // The category id must be numeric, or parseInt throws; only ids above zero are
                // looked up, mapped through CatgraryUtils.getIndex to a name in the
                // AndroidImageAssets2 list and then to a drawable id.
                int postion = Integer.parseInt(items.get(position).getCategory_id());
                if (postion > 0) {
                    Glide.with(context).load(NameToId.toDrawableId((String) AndroidImageAssets2.getFenlei().get(CatgraryUtils.getIndex(postion)))).into(viewHolder.categoryIv);
                }
            }

            Glide.with(context).load(items.get(position).getAvatar()).into(viewHolder.avatarIv);
            Glide.with(context).load(items.get(position).getThumb()).into(viewHolder.thumbIv);

            viewHolder.nickNameTv.setText(items.get(position).getNick_name());
            viewHolder.nickNameTv2.setText(items.get(position).getNick_name());
            viewHolder.jifenTv.setText(items.get(position).getPrice());
            // The sales label is set even when purchase is empty, but in that case it is hidden
            // just below.
            viewHolder.contentTv.setText("销量:" + items.get(position).getPurchase());
            // Two nickname views take turns: with no sales value, the sales label and first
            // nickname are hidden and the second nickname is shown; otherwise the reverse.
            if (StringUtils.isEmpty(items.get(position).getPurchase())) {
                viewHolder.contentTv.setVisibility(View.INVISIBLE);
                viewHolder.nickNameTv.setVisibility(View.INVISIBLE);
                viewHolder.nickNameTv2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.contentTv.setVisibility(View.VISIBLE);
                viewHolder.nickNameTv.setVisibility(View.VISIBLE);
                viewHolder.nickNameTv2.setVisibility(View.INVISIBLE);
            }
            viewHolder.userRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Status label rules: purchased items show "已购买" and hide the price row; unpurchased
            // limited items with number 0 show "已售罄" and hide it; all others hide the label and
            // show the price row.
            if (items.get(position).getIs_purchase() == 1) {
                viewHolder.purchasedTv.setText("已购买");
                viewHolder.purchasedTv.setVisibility(View.VISIBLE);
                viewHolder.jifenLl.setVisibility(View.GONE);
            } else {
                if (items.get(position).getIs_open_limit() == 1 && items.get(position).getNumber() == 0) {
                    viewHolder.purchasedTv.setText("已售罄");
                    viewHolder.purchasedTv.setVisibility(View.VISIBLE);
                    viewHolder.jifenLl.setVisibility(View.GONE);
                } else {
                    viewHolder.purchasedTv.setVisibility(View.GONE);
                    viewHolder.jifenLl.setVisibility(View.VISIBLE);
                }
            }
            //商品点击事件
            viewHolder.itemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when the list was cleared, for example by a refresh, after
                    // this listener was bound.
                    if (items.size() == 0) {
                        return;
                    }
                    // A selected item is removed from selectedDresses by matching id, and its flag
                    // and background are reset on the tapped view directly, without rebinding.
                    if (items.get(position).isSelect()) {//已经选中移除
                        for (int i = 0; i < selectedDresses.size(); i++) {
                            if (selectedDresses.get(i).getId().equals(items.get(position).getId())) {
                                selectedDresses.remove(i);
                                items.get(position).setSelect(false);
                                v.setBackgroundResource(R.drawable.shape_white_bg);
                            }
                        }
                    } else {//没有选中加入
                        // Caps the selection at five: with five already chosen, a tap on an
                        // unselected item changes nothing, though the list is still sent to the
                        // activity.
                        if (selectedDresses.size() < 5) {
                            items.get(position).setSelect(true);
                            v.setBackgroundResource(R.drawable.shape_white_bg_select);
                            selectedDresses.add(items.get(position));
                        }
                    }

                    ((SelectShoucangDressActivity) getActivity()).setSelectedDresses(selectedDresses);

                }
            });
        }


        /**
         * Holds the views of one item_newbody2 cell, looked up once at creation so binding does
         * not search again.
         */
        class DiyViewHolder extends RecyclerView.ViewHolder {

            private final ImageView avatarIv;
            private final TextView nickNameTv2;
            private final TextView nickNameTv;
            private final ImageView typeIv;
            private final TextView purchasedTv;
            private final TextView contentTv;
            private final ImageView logoIv;
            private final ImageView thumbIv;
            private final ImageView categoryIv;
            private final RelativeLayout userRl;
            private final TextView jifenTv;
            private final LinearLayout jifenLl;
            private final ImageView jifenImageIv;
            private final ImageView officialIv;
            private final RelativeLayout itemRl;

            public DiyViewHolder(View itemView) {
                super(itemView);
                avatarIv = itemView.findViewById(R.id.avatar_iv);
                typeIv = itemView.findViewById(R.id.type_iv);
                categoryIv = itemView.findViewById(R.id.category_iv);
                purchasedTv = itemView.findViewById(R.id.yigoumai_tv);
                nickNameTv = itemView.findViewById(R.id.nick_name_tv);
                nickNameTv2 = itemView.findViewById(R.id.nick_name_tv2);
                contentTv = itemView.findViewById(R.id.content_tv);
                logoIv = itemView.findViewById(R.id.logo_iv);
                // The item thumbnail comes from the view with id select_dress_hrzitem.
                thumbIv = itemView.findViewById(R.id.select_dress_hrzitem);
                jifenTv = itemView.findViewById(R.id.jifen_tv);
                userRl = itemView.findViewById(R.id.user_rl);
                jifenLl = itemView.findViewById(R.id.jifen_ll);
                jifenImageIv = itemView.findViewById(R.id.image_jf);
                officialIv = itemView.findViewById(R.id.guanfang_iv);
                itemRl = itemView.findViewById(R.id.item_rl);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Calls DiyPurBuilderUtils.dimiss() before the base class tears down the fragment.
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }


    //已选择的时装们
    private List<DressUpBean> selectedDresses;

    public void setSelectedDresses(List<DressUpBean> selectedDresses) {
        this.selectedDresses = selectedDresses;
    }

    /**
     * Gives every grid cell a fixed left and bottom gap regardless of its column.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //每个格子都设一个左边和底部的间距
            outRect.left = spacing;
            // Bottom gap is the spacing plus 5: with the 21 used here, each cell is offset 21 px
            // on the left and 26 px at the bottom.
            outRect.bottom = spacing + 5;
        }
    }
}
