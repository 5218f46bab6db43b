/*
 * Lets the user pick up to four of their collected dress-up suits from a three-column grid, and
 * reports each change in the picked set to the host SelectShoucangDressActivity. Collected suits
 * arrive page by page from the shop presenter's collection endpoint and are appended to dressList.
 * The nested adapter compares every item with the selectedDresses list, which the caller supplies
 * through setSelectedDresses and which the adapter adds to and removes from in place. That list
 * has to be set before any tap, because taps read it without a null check. The host activity must
 * be a SelectShoucangDressActivity, since each tap casts the activity to that type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.SelectShoucangDressActivity;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only setShopTzCollections does work among the presenter callbacks shown here.
 */
public class AttentionDiy_TZ_SC_Fragment extends BaseFragment implements MoeetContracts.ShopView {
    private View rootView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private Diy_TZ_GridviewAdapter adapter;
    private RelativeLayout loadingLayout;
    /**
     * 1-based page number; load-more increments it first, and an empty later page rolls it back.
     */
    private int page = 1;
    private String token;
    private String loginId;
    private List<DressUpBean> dressList;
    private Handler handler = new Handler();
    private int pageSize = 2;

    /**
     * List owned by the caller and changed in place by the adapter; it is shared by reference with
     * the host activity.
     */
    private List<DressUpBean> selectedDresses;//选择的装扮

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void showLoadingDialog(String loading) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Login values come from the "UserInfo" preferences; a missing login id defaults to "0" so
        // parseInt in loadData gets a number.
        rootView = inflater.inflate(R.layout.diy_dress_fragment_shoucang, container, false);
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        recyclerView = rootView.findViewById(R.id.platform_recommend_listview);
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.platform_attention_loading_view_layout);
        dressList = new ArrayList<>();
        // This is the nested adapter below, not the shared adapter class, and it reads
        // selectedDresses from this fragment.
        adapter = new Diy_TZ_GridviewAdapter(dressList, getContext(), loginId);
        // Three columns with the same 21 px left and 26 px bottom spacing as the other collection
        // grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(21));
        recyclerView.setAdapter(adapter);
        // Paging advances before the request; setShopTzCollections undoes it if the page comes
        // back empty.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                loadData();
            }
        });
        // Refresh restarts at page 1 with an empty list and turns load-more back on after an empty
        // page has disabled it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                dressList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });

        // The presenter is bound to this view before the first load, which uses it immediately.
        presenter = new ShopPresenterImpl(this);
        loadData();
        return rootView;
    }

    /**
     * Updates the token and id used by later page requests; registration is paired with unregister
     * in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }


    /**
     * Always asks for the current page of the user's collected suits; there is no type or sort
     * branch here.
     */
    private void loadData() {
        ((MoeetContracts.ShopPresenter) presenter).getShopTzCollections(Integer.parseInt(loginId), token, page);
    }
    /**
     * Appends each element through a raw List cast, because the callback delivers an untyped list.
     */
    @Override
    public void setShopTzCollections(List list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((List) dressList).add(list.get(i));
            }
        } else {
            // An empty page 2 or later resets page to the last page that had data and stops
            // load-more; an empty first page only leaves the list empty.
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Posted so both indicators finish after this callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // The loading/empty view is shown only while nothing has loaded.
        if (dressList.size() == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setShopCollections(List list) {

    }

    @Override
    public void setShopData(ShopDataBean data) {

    }

    @Override
    public void setMyShopData(MyShopDataBean data) {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean data) {

    }

    /**
     * Must be set before the user taps an item; bound cells compare against it by id, and taps add
     * to or remove from it.
     */
    public void setSelectedDresses(List<DressUpBean> selectedDresses) {
        this.selectedDresses = selectedDresses;
    }

    @Override
    public void setIsLowerSucess(boolean bool) {

    }

    /**
     * Dismisses DiyPurBuilderUtils before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
    }

    /**
     * Every item gets a 21 px left gap and a 26 px bottom gap, with no special case for edge
     * cells.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space + 5;
        }
    }

    /**
     * Unregisters the bus subscription made in onCreateView, so a recreated view registers again
     * without doubling up.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grid adapter that draws each suit's thumbnail and name, and toggles its membership in the
     * fragment's selectedDresses.
     */
    public class Diy_TZ_GridviewAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private final List<DressUpBean> dressList;
        private final Context context;
        private final String loginId;
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView thumbImage;
            private TextView nameText;
            private RelativeLayout itemLayout;
            public ItemViewHolder(View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.select_dress_hrzitem);
                nameText = (TextView) itemView.findViewById(R.id.yigoumai_tv);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_rl);
            }
        }

        /**
         * Keeps the fragment's dressList by reference, so the fragment's notifyDataSetChanged
         * calls show appended pages.
         */
        public Diy_TZ_GridviewAdapter(List<DressUpBean> dressList, Context context, String loginId) {
            this.dressList = dressList;
            this.context = context;
            this.loginId = loginId;
        }

        /**
         * Item ids are just positions, so they change when the list is cleared and reloaded.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return dressList.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(context).inflate(R.layout.item__tz_newbody2, parent, false);
            ItemViewHolder vh = new ItemViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder) holder,position);

        }

        /**
         * Recomputes the item's select flag from selectedDresses on each bind instead of trusting
         * the stored flag, so the highlight follows the caller's list.
         */
        public void bindItemViewHolder(ItemViewHolder holder,int  position){
            boolean work = false;
            // An item counts as selected when any entry has the same id; with a null or empty list
            // every item is cleared.
            if(selectedDresses != null && selectedDresses.size() > 0){
                for(int i = 0;i < selectedDresses.size();i++){
                    if (selectedDresses.get(i).getId().equals(dressList.get(position).getId())) {
                        work = true;
                    }
                }
                dressList.get(position).setSelect(work);
            }else {
                dressList.get(position).setSelect(false);
            }
            // The selected and plain backgrounds are the only visual difference between states.
            if (dressList.get(position).isSelect()) {
                holder.itemLayout.setBackgroundResource(R.drawable.shape_white_bg_select);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.shape_white_bg);
            }
            holder.nameText.setText(dressList.get(position).getName());
            Glide.with(context).load(dressList.get(position).getThumb()).into(holder.thumbImage);
            // The listener keeps the position it was bound with, so a tap acts on that index in
            // dressList.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against a tap that lands after the list was cleared for a refresh.
                    if (dressList.size() == 0) {
                        return;
                    }
                    // A selected item is removed from selectedDresses by id. An unselected one is
                    // added only while fewer than 4 are picked, so with 4 picked a fifth tap does
                    // nothing except report the unchanged list.
                    if (dressList.get(position).isSelect()) {
                        for (int i = 0; i < selectedDresses.size(); i++) {
                            if (selectedDresses.get(i).getId().equals(dressList.get(position).getId())) {
                                selectedDresses.remove(i);
                                dressList.get(position).setSelect(false);
                                view.setBackgroundResource(R.drawable.shape_white_bg);
                            }
                        }
                    } else if (selectedDresses.size() < 4) {
                        // The flag and background are updated right away, and the activity then
                        // gets the same list object after either branch.
                        dressList.get(position).setSelect(true);
                        view.setBackgroundResource(R.drawable.shape_white_bg_select);
                        selectedDresses.add(dressList.get(position));
                    }
                    ((SelectShoucangDressActivity) getActivity()).setSelectedDresses(selectedDresses);
                }
            });
        }

        @Override
        public void onClick(View view) {
        }
    }



}
