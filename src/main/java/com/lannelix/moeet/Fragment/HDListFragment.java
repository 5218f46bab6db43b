/*
 * Shows a paged grid of activity entries loaded through a PostDetailPresenter and opens a detail
 * screen when an entry is tapped. onCreateView reads the stored session values, wires
 * pull-to-refresh and load-more, and starts the first request unless the fragment is in search
 * mode. requestData resets to page 1 and picks the presenter call by type, load-more advances the
 * page, and setPostLists appends each reply to the items list that the adapter reads directly. In
 * search mode the list is filled through setItems instead, with two blank leading entries that the
 * adapter draws as a heading row.
 */
package com.lannelix.moeet.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Activity.HuoDongXiangQingActivity;
import com.lannelix.moeet.Bean.HuoDongBean;
import com.lannelix.moeet.Bean.MessageReadBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.StatusUtils;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.PostDetailPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HDListFragment extends BaseFragment implements MoeetContracts.DesignSearchView, AdapterView.OnItemClickListener {

    /**
     * Passed unchanged to getPostLists, so it only matters when type is -1.
     */
    private  String category;
    private  String keyword;
    /**
     * Only read by load-more in search mode; if it is null or empty, no further search pages are
     * requested.
     */
    private String searchWord;
    private GridView gridView;
    private SmartRefreshLayout refreshLayout;
    private ActivityGridAdapter adapter;
    private ArrayList<HuoDongBean.HostListBean> items;
    /**
     * One-based number of the last requested page. requestData and setItems reset it to 1, and
     * setPostLists steps it back after an empty later page.
     */
    private int page = 1;
    /**
     * Session values cached from the UserInfo preferences. onCreateView fills them, onMessageEvent
     * refreshes them after a login event, and the presenter calls pass them along.
     */
    private String token ;
    private String loginId ;
    private String equipment;
    private String openTime;
    private String isTourist;
    /**
     * Set through setSearchMode. When true, the grid's first two positions are headers, refresh is
     * disabled and onCreateView does not load data itself.
     */
    private boolean searchMode;
    /**
     * Created when the fragment is constructed, so it posts to that thread's Looper. It is used to
     * finish the refresh indicators after the current callback returns.
     */
    private Handler handler = new Handler();
    /**
     * Chooses which of the two heading texts position 0 shows in search mode.
     */
    private boolean isRecommend;
    /**
     * Selects the list request: -1 gives general posts filtered by category and keyword, 1 gives
     * activity posts and 2 gives member posts. Any other value sends no request. Set it before
     * onCreateView for the first load to use it.
     */
    private int type = -1;
    private RelativeLayout loadingLayout;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so each view must be destroyed before the next one registers.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.acitvity_hd_list, null);
        context= getContext();
        token =  SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0" so Integer.parseInt in the request calls gets a number when no id is
        // stored. A stored non-numeric value makes those calls throw NumberFormatException.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.platform_recommend_refreshlayout);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.platform_attention_loading_view_layout);

        // The adapter holds this same list object, so later addAll and clear calls only need
        // notifyDataSetChanged to show up.
        items = new ArrayList<>();
        adapter = new ActivityGridAdapter(context, items);
        gridView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(keyword);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request, and setPostLists undoes this if the page comes back
                // empty. Example: if page 2 is empty, page goes back to 1, so the next load-more
                // asks for page 2 again.
                page++;
                if (searchMode){
                    // Without a search word there is nothing to page through, so no request is
                    // sent and only the indicator is finished on a later loop turn.
                    if (!StringUtils.isEmpty(searchWord)){
                        ((MoeetContracts.DesignCartPresenter) presenter).searchPosts(Integer.parseInt(loginId), token, searchWord, page, equipment, openTime, isTourist);
                    }else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshlayout.finishRefresh();
                            }
                        });
                    }
                }else {
                    // Same type dispatch as requestData, but with the advanced page number.
                    if (type==-1){
                        ((MoeetContracts.DesignCartPresenter) presenter).getPostLists(Integer.parseInt(loginId), token, category,keyword, page, equipment, openTime, isTourist);
                    }else if (type==1){
                        ((MoeetContracts.DesignCartPresenter) presenter).getActivityPostLists(Integer.parseInt(loginId),token,page);
                    }else if (type==2){
                        ((MoeetContracts.DesignCartPresenter) presenter).getMemberPostLists(Integer.parseInt(loginId),token, page);
                    }

                }

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // in search mode the first two entries are header placeholders
                if (!searchMode || (position != 0 && position != 1)) {
                    // Passes the tapped entry's id as the "id" extra. The position indexes items
                    // directly because the adapter shows items in list order, headers included.
                    startActivity(new Intent(context, HuoDongXiangQingActivity.class).putExtra("id", items.get(position).getId()));
                }
            }
        });
        // In search mode, data arrives through setItems, so no request is made here and
        // pull-to-refresh stays off.
        if (!searchMode) {
            requestData(keyword);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
        return view;
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Re-reads the session after a login change so later requests use the new token and id.
        // Data already shown is not reloaded.
        token =  SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    /**
     * Only stored; it takes effect on the next type -1 request.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Reloads from page 1 at once if the view exists. Before onCreateView the keyword is only
        // kept for the first load.
        requestData(keyword);
    }
    private void requestData(String keyword) {
        page = 1;
        // items is null until onCreateView runs, so calls before then do nothing.
        if (items != null) {
            // Clearing first means the reply in setPostLists appends to an empty list, and the old
            // entries disappear while the request is pending.
            items.clear();
            adapter.notifyDataSetChanged();
            if (type==-1){
                ((MoeetContracts.DesignCartPresenter) presenter).getPostLists(Integer.parseInt(loginId), token, category, keyword, page, equipment, openTime, isTourist);
            }else if (type==1){
                ((MoeetContracts.DesignCartPresenter) presenter).getActivityPostLists(Integer.parseInt(loginId),token,page);
            }else if (type==2){
                ((MoeetContracts.DesignCartPresenter) presenter).getMemberPostLists(Integer.parseInt(loginId),token, page);
            }
        }
    }
    @Override
    public void setPostLists(List postLists) {
        super.setPostLists(postLists);
        // A null or empty reply adds nothing. For pages after the first, the counter is stepped
        // back so the same page is requested on the next load-more.
        if (postLists != null && postLists.size() > 0) {
            items.addAll(postLists);
        }else {
            if (page>1){
                page--;
            }
        }
        // Posted rather than called directly, so both indicators end after this callback.
        // Finishing both covers a reply to either a refresh or a load-more.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // The layout is shown only while there are no items, whichever request produced this
        // reply.
        if (items.size()==0){
            loadingLayout.setVisibility(View.VISIBLE);
        }else {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setMessageReaddata(MessageReadBean bean) {
    }

    @Override
    public void setPrivateMessagelist(List privateMessagelist) {
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    public MoeetContracts.DesignCartPresenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    /**
     * Grid adapter over the fragment's items list. It also reads the fragment's searchMode and
     * isRecommend to render the two header positions.
     */
    public class ActivityGridAdapter extends BaseAdapter implements View.OnClickListener {
        private final ArrayList<HuoDongBean.HostListBean> items;
        private final Context context;

        public ActivityGridAdapter(Context context, ArrayList<HuoDongBean.HostListBean> items) {
            this.context = context;
            this.items = items;
        }
        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        class GridItemViewHolder {
            private ImageView coverImage;
            private TextView numberText;
            private TextView typeText;
            private ImageView avatarImage;
            private TextView contentText;
            private TextView stateText;
            private TextView nickNameText;
            private TextView titleText;
            private RelativeLayout layout;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is passed each time. bindView keeps it only when the row is newly
            // inflated; otherwise it uses the holder stored in the view's tag.
            return bindView(position, convertView, parent, new GridItemViewHolder());
        }

        private View bindView(int position, View convertView, ViewGroup parent, GridItemViewHolder holder) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_hd, parent, false);
                convertView.setTag(holder);
            } else {
                holder = (GridItemViewHolder) convertView.getTag();
            }
            holder.coverImage = (ImageView) convertView.findViewById(R.id.image);
            holder.numberText = (TextView) convertView.findViewById(R.id.number);
            holder.typeText = (TextView) convertView.findViewById(R.id.type);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.avatar);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.stateText = (TextView) convertView.findViewById(R.id.state);
            holder.nickNameText = (TextView) convertView.findViewById(R.id.nick_name_tv);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.hd_rl);

            // Header rows: both hide the entry layout, and only position 0 shows a title, so
            // position 1 renders as an empty cell.
            if (searchMode && (position == 0 || position == 1)) {
                holder.layout.setVisibility(View.GONE);
                if (position == 0) {
                    if (isRecommend) {
                        holder.titleText.setText("推荐活动");
                    } else {
                        holder.titleText.setText("相关活动");
                    }
                    holder.titleText.setVisibility(View.VISIBLE);
                }
            } else {
                // A recycled view may have been a header row, so the entry layout is made visible
                // and the title hidden again here.
                holder.layout.setVisibility(View.VISIBLE);
                holder.titleText.setVisibility(View.GONE);
                Glide.with(context).load(items.get(position).getCover()).into(holder.coverImage);
                Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarImage);
                holder.numberText.setText(items.get(position).getNumber());
                // The category id is mapped to a display label. For example, "2" gives the third
                // label, and unknown ids are shown as they are.
                String type = items.get(position).getCategory_id();
                type = getTypeName(type);
                holder.typeText.setText(type);
                holder.contentText.setText(items.get(position).getTitle());
                holder.nickNameText.setText(items.get(position).getNick_name());
                StatusUtils.setText(items.get(position).getStatus(), holder.stateText);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {

        }
    }
    /**
     * Call before onCreateView, or before the next requestData, to change which list is loaded.
     */
    public void setType(int i){
        this.type=i;
    }

    /**
     * Disables refresh now if the view exists; otherwise onCreateView disables it. This can
     * therefore be called before or after the view is built.
     */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        if (searchMode && refreshLayout != null) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Replaces the whole list with search results and resets page, so later load-more pages count
     * from 2. Before onCreateView, items is null and the results are dropped.
     */
    public void setItems(List<HuoDongBean.HostListBean> items) {
        if (this.items != null) {
            page = 1;
            this.items.clear();
            // two empty entries act as the header rows of the search result grid
            this.items.add(new HuoDongBean.HostListBean());
            this.items.add(new HuoDongBean.HostListBean());
            // Results start at position 2, so result i appears at grid position i + 2, behind the
            // two header placeholders.
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }
    /**
     * Maps category ids "0" to "3" to display labels. Null, empty or any other id is returned
     * unchanged.
     */
    private String getTypeName(String type) {
        if (!StringUtils.isEmpty(type)) {
            if (type.equals("0")) {
                type = "其他";
            } else if (type.equals("1")) {
                type = "企划";
            } else if (type.equals("2")) {
                type = "搭配";
            } else if (type.equals("3")) {
                type = "联动";
            }
        }
        return type;
    }

}
