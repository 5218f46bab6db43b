/*
 * Shows the user's private message conversations as a list, filled page by page through
 * MessagePresenter.getPrivateMessageList. The first page is requested in firstLoad. Each reply
 * comes back to setPrivateMessagelist, which appends the rows to messages, updates the empty-state
 * layout and ends any running refresh or load-more. Tapping a row opens ChartActivity for that
 * conversation, and tapping an avatar opens OtherDongTaiActivity for that user. Token and login id
 * are cached from the "UserInfo" store and re-read on every LoginInfoEvent.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Activity.ChartActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.MessageReadBean;
import com.lannelix.moeet.Bean.PrivateMessageListBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MessagePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.MessageReadEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateLetterFragment extends BaseFragment implements AdapterView.OnItemClickListener, MoeetContracts.DesignCategoryView {

    private ListView listView;
    private PrivateMessageAdapter adapter;
    private View loadingView;
    private List<PrivateMessageListBean> messages;
    /**
     * Set to the size of the latest non-empty batch, not to the total number of rows.
     */
    private int messageCount;
    private RelativeLayout noDataLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page number sent with each request. It is moved forward on load-more and moved
     * back when a later page comes back empty.
     */
    private int page = 1;
    private String token;
    private String loginId;
    /**
     * Created with the fragment, so its posts run on the thread that built the fragment.
     */
    private Handler handler = new Handler();//预备一个hander起到延时的作用

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.message_admire_me_fragment, null);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        listView = (ListView) view.findViewById(R.id.admire_listview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.platform_recommend_refreshlayout);
        refreshLayout.setEnableLoadMore(false);
        // Both pull gestures start disabled, so only firstLoad fills the list; the listeners below
        // act only once these gestures are enabled.
        refreshLayout.setEnableRefresh(false);
        messages = new ArrayList<>();
        messageCount = messages.size();
        adapter = new PrivateMessageAdapter(getActivity());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                //在后台取新数据
                page = 1;
                // The list is cleared and the adapter notified before the request, so the new
                // first page replaces the old rows instead of being appended after them.
                messages.clear();
                adapter.notifyDataSetChanged();
                layout.setEnableLoadMore(true);
                ((MoeetContracts.DesignSearchPresenter) presenter).getPrivateMessageList(Integer.parseInt(loginId), token, page);
                // Posts a MessageReadEvent with an empty string to any other subscribers each time
                // the list is refreshed.
                EventBus.getDefault().post(new MessageReadEvent(""));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                //在后台获取新数据
                page++;
                ((MoeetContracts.DesignSearchPresenter) presenter).getPrivateMessageList(Integer.parseInt(loginId), token, page);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadingView = view.findViewById(R.id.message_admire_me_fragment_loading_layout);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.message_admire_me_fragment_no_data);
        return view;
    }

    /**
     * BaseFragment hook; sends whatever page currently holds, which is 1 unless paging has already
     * moved it.
     */
    @Override
    protected void firstLoad() {
        super.firstLoad();
        ((MoeetContracts.DesignSearchPresenter) presenter).getPrivateMessageList(Integer.parseInt(loginId), token, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Keeps later page requests using the current login. A login id that is not numeric would
        // make Integer.parseInt throw in those requests.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The MessagePresenter is returned as a DesignSearchPresenter, which is why the presenter
     * casts elsewhere in this class succeed.
     */
    public MoeetContracts.DesignSearchPresenter createPresenter() {
        return new MessagePresenter(this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Appends every item of a non-empty batch. For an empty or null batch on page 3, page drops
     * back to 2 and load-more is switched off; on page 1 it stays 1 and the empty-state layout
     * shows.
     */
    @Override
    public void setPrivateMessagelist(List list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((List) messages).add(list.get(i));
            }
            messageCount = list.size();
        } else {
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        //加载完成
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // The empty-state layout depends on the total rows held, not on the size of this batch.
        if (messages.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    //跳转到私信对话
        Intent intent = new Intent(getActivity(),ChartActivity.class);
        // The click position indexes messages directly; the row's nick_name and user_id go to
        // ChartActivity as the "username" and "id" extras.
        intent.putExtra("username",messages.get(position).getNick_name());
        intent.putExtra("id",messages.get(position).getUser_id());
        startActivity(intent);
    }

    class PrivateMessageAdapter extends BaseAdapter {
        private Context context;

        public PrivateMessageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return messages.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused, so no view
            // state carries over between rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_private_message, parent, false);
            ImageView avar_iv = (ImageView) convertView.findViewById(R.id.avar_iv);
            TextView nickName = (TextView) convertView.findViewById(R.id.nickName_tv);
            TextView time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            TextView size_tv = (TextView) convertView.findViewById(R.id.size_tv);
            TextView content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            avar_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads user_id at click time through the captured position and parses it to
                    // an int for the "userId" extra. A non-numeric id would throw
                    // NumberFormatException.
                    context.startActivity(new Intent(context, OtherDongTaiActivity.class).putExtra("userId", Integer.parseInt(messages.get(position).getUser_id())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
            // Glide.with(this fragment) ties the image load to the fragment's lifecycle.
            Glide.with(PrivateLetterFragment.this).load(messages.get(position).getAvatar()).into(avar_iv);
            //判断是否有别名
            if(StringUtils.isEmpty(messages.get(position).getAlias())){
                nickName.setText(messages.get(position).getNick_name());
            }else{
                nickName.setText(messages.get(position).getAlias());
            }
            time_tv.setText(messages.get(position).getDate());
            content_tv.setText(messages.get(position).getContent());
            // The unread badge appears only for a non-zero count, for example 3 shows "3", and 0
            // hides it.
            if (messages.get(position).getCount() != 0) {
                size_tv.setVisibility(View.VISIBLE);
                size_tv.setText("" + messages.get(position).getCount());
            }else{
                size_tv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * These DesignCategoryView callbacks are not used by this list and do nothing.
     */
    @Override
    public void setMessageReaddata(MessageReadBean messageReadBean) {

    }


    @Override
    public void showLoadingDialog(String msg) {

    }


    @Override
    public void dismissLoadingDialog() {

    }
}
