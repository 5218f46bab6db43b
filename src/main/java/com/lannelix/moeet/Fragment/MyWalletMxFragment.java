/*
 * Shows a paged, pull-to-refresh list of records whose kind is set by setType before the first
 * load. The type picks both which of four presenter requests loadData makes and which icon each
 * row shows. Refresh resets to page 1 and clears the list, while load-more asks for the next page.
 * The presenter answers through setJifenList, which appends the page, rolls the page number back
 * and turns load-more off when a later page comes back empty, ends both gestures and toggles the
 * empty view.
 */
package com.lannelix.moeet.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Bean.JifenListBean;
import com.lannelix.moeet.Bean.MessageReadBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletMxFragment extends BaseFragment implements AdapterView.OnItemClickListener, MoeetContracts.DesignReportView {

    private View loadingLayout;
    private RelativeLayout noDataLayout;
    private ListView listView;
    /**
     * Backing list that JifenAdapter reads directly; pages are appended and a refresh clears it.
     */
    private List<JifenListBean> items;
    private int count;
    private JifenAdapter adapter;
    private String token;
    private String loginId;

    private SmartRefreshLayout refreshLayout;
    private Handler handler = new Handler();
    /**
     * Page of the most recent request, starting at 1; it is raised before load-more and lowered
     * again when that page is empty.
     */
    private int page = 1;
    /**
     * Selects the request and the row icon; values 1 to 4 each map to their own load call and
     * image.
     */
    private int type;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each created view holds one
        // registration.
        EventBus.getDefault().register(this);
        View mainView = inflater.inflate(R.layout.message_admire_me_fragment, null);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Falls back to "0"; loadData parses the id with Integer.parseInt, so the stored value
        // must be a decimal integer string.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        listView = mainView.findViewById(R.id.admire_listview);
        refreshLayout = mainView.findViewById(R.id.platform_recommend_refreshlayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        items = new ArrayList<>();
        count = items.size();
        adapter = new JifenAdapter();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at page 1 with an empty list so the answer replaces the old rows;
                // load-more is turned back on because an empty later page may have disabled it.
                page = 1;
                items.clear();
                adapter.notifyDataSetChanged();
                refreshlayout.setEnableLoadMore(true);
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; setJifenList undoes the increment if the page comes
                // back empty.
                page += 1;
                loadData();
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        loadingLayout = mainView.findViewById(R.id.message_admire_me_fragment_loading_layout);
        noDataLayout = mainView.findViewById(R.id.message_admire_me_fragment_no_data);
        return mainView;
    }

    class JifenAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and the child views found once are kept in the holder stored as
            // the view's tag.
            JifenViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_jifen_list, parent, false);
                holder = new JifenViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (JifenViewHolder) convertView.getTag();
            }

            holder.typeView.setText(items.get(position).getType());
            holder.timeView.setText(items.get(position).getCreate_time());
            holder.valueView.setText(items.get(position).getOpt() + items.get(position).getCount());
            // The icon depends on the fragment's type, not on the row, so every row of one list
            // shows the same image.
            if (type == 1) {
                holder.iconView.setImageResource(R.mipmap.diysd_czzy_jifen);
            } else if (type == 2) {
                holder.iconView.setImageResource(R.mipmap.diysd_czzy_zuanshi);
            } else if (type == 3) {
                holder.iconView.setImageResource(R.mipmap.shouzhimingxi_mengyu);
            } else if (type == 4) {
                holder.iconView.setImageResource(R.mipmap.shouzhimingxi_xianjin);
            }
            return convertView;
        }

        /**
         * Extends RecyclerView.ViewHolder only to hold the looked-up child views; the list here is
         * a ListView.
         */
        class JifenViewHolder extends RecyclerView.ViewHolder {

            private TextView typeView;
            private TextView timeView;
            private TextView valueView;
            private ImageView iconView;

            public JifenViewHolder(View itemView) {
                super(itemView);
                typeView = itemView.findViewById(R.id.text);
                timeView = itemView.findViewById(R.id.time_tv);
                valueView = itemView.findViewById(R.id.jifen_tv);
                iconView = itemView.findViewById(R.id.image);

            }
        }
    }

    /**
     * Re-reads the token and id on the main thread after a login change so later pages use the
     * current account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent message) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first load uses the current page value, which stays 1 until a gesture changes it.
     */
    @Override
    protected void firstLoad() {
        loadData();
        super.firstLoad();
    }

    /**
     * Dispatches on type: 1 calls loadJifenList, 2 calls loadJifenHistory, 3 calls loadJifenPrizes
     * and 4 calls loadJifenExchange, each with the parsed id, token and current page. Other type
     * values send no request.
     */
    private void loadData() {
        if (type == 1) {
            ((MoeetContracts.DesignOrderPresenter) presenter).loadJifenList(Integer.parseInt(loginId), token, page);
        } else if (type == 2) {
            ((MoeetContracts.DesignOrderPresenter) presenter).loadJifenHistory(Integer.parseInt(loginId), token ,page);
        } else if (type == 3) {
            ((MoeetContracts.DesignOrderPresenter) presenter).loadJifenPrizes(Integer.parseInt(loginId), token, page);
        } else if (type == 4) {
            ((MoeetContracts.DesignOrderPresenter) presenter).loadJifenExchange(Integer.parseInt(loginId), token ,page);
        }
    }

    /**
     * Receives one page from the presenter and appends all its elements to items.
     */
    @Override
    public void setJifenList(List jifens) {
        if (jifens != null && jifens.size() > 0) {
            items.addAll(jifens);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page after the first means the end was passed: for example, page 4
            // returning nothing sets page back to 3 and disables load-more until a refresh. An
            // empty first page leaves page at 1.
            if (page > 1) {
                page -= 1;
                refreshLayout.setEnableLoadMore(false);
            }
        }

        // Both gestures are finished whichever one started the load, posted so they run after this
        // callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        // The empty view reflects the whole list, so it shows only when no entry is loaded.
        if (items.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns a ShopPresenter; the DesignOrderPresenter casts in loadData rely on the inherited
     * presenter being this object.
     */
    public MoeetContracts.DesignOrderPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    /**
     * Read-status and private message results are not used by this list, so these view callbacks
     * do nothing.
     */
    @Override
    public void setMessageReaddata(MessageReadBean messageReadBean) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Must be set before the first load; a later change affects icons on the next redraw and
     * requests on the next load.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setPrivateMessagelist(List messages) {

    }
}
