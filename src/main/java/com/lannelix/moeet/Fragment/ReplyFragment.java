/*
 * Lists reply notifications in pages. Pull-to-refresh restarts at page 1 and pull-up asks for the
 * next page, with each result appended through setMessageNotifyData. A row tap opens either
 * HuoDongXiangQingActivity or DongTaiXiangQingActivity according to the row's jump type, passing
 * its did as "id". An avatar tap opens the sender's OtherDongTaiActivity. Token and login id are
 * cached from the "UserInfo" store and re-read on LoginInfoEvent, and onResume and onPause report
 * page start and end to MobclickAgent.
 */
package com.lannelix.moeet.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HuoDongXiangQingActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.MessageNotifyBean;
import com.lannelix.moeet.Bean.MessageReadBean;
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

/**
 * Paged list of reply notifications, requested from loadMessageNotifyList with category 2.
 */
public class ReplyFragment extends BaseFragment implements AdapterView.OnItemClickListener, MoeetContracts.DesignCategoryView {
    private ListView listView;
    private ReplyMessageAdapter adapter;
    private List<MessageNotifyBean> messages;
    /**
     * After each non-empty batch this holds the total number of rows held, not only the size of
     * that batch.
     */
    private int messageCount;
    private View loadingView;
    private RelativeLayout noDataLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page number for the next request, moved forward on load-more and back on an
     * empty later page.
     */
    private int page = 1;
    private String token;
    private String loginId;
    /**
     * Created with the fragment; used only to queue the end of refresh and load-more animations.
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
        // Both pull gestures are enabled from the start, so users can refresh and page this list
        // right away.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        messages = new ArrayList<>();
        messageCount = messages.size();
        adapter = new ReplyMessageAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                //在后台取新数据
                page = 1;
                // Clearing before the request keeps the new page 1 from being appended after stale
                // rows.
                messages.clear();
                adapter.notifyDataSetChanged();
                layout.setEnableLoadMore(true);
                ((MoeetContracts.DesignSearchPresenter) presenter).loadMessageNotifyList(Integer.parseInt(loginId), token, 2, page);
                // Posts a MessageReadEvent with an empty string to any other subscribers on each
                // refresh.
                EventBus.getDefault().post(new MessageReadEvent(""));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                //在后台获取新数据
                page++;
                ((MoeetContracts.DesignSearchPresenter) presenter).loadMessageNotifyList(Integer.parseInt(loginId), token, 2, page);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadingView = view.findViewById(R.id.message_admire_me_fragment_loading_layout);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.message_admire_me_fragment_no_data);
        return view;
    }

    /**
     * The first request always asks for page 1, which matches the initial value of page, and it is
     * sent before the base hook runs.
     */
    @Override
    protected void firstLoad() {
        ((MoeetContracts.DesignSearchPresenter) presenter).loadMessageNotifyList(Integer.parseInt(loginId), token, 2, 1);
        super.firstLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Later requests pick up the new credentials, with the login id falling back to "0".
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
        // Paired with onPageEnd in onPause under the same "AdmireFragment" label, so each visible
        // stretch is counted once.
        MobclickAgent.onPageStart("AdmireFragment"); //统计页面
    }

    public MoeetContracts.DesignSearchPresenter createPresenter() {
        return new MessagePresenter(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdmireFragment");
    }


    @Override
    public void setMessageNotifyData(List list) {
        // For example, two batches of 10 rows give 20 rows. If page 3 then comes back empty, page
        // returns to 2 and load-more is disabled; an empty page 1 leaves page at 1 and only shows
        // the empty-state layout.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((List) messages).add(list.get(i));
            }
            messageCount = messages.size();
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
        // Only a jump_type equal to "2" opens HuoDongXiangQingActivity. A null value, "1", or any
        // other value opens DongTaiXiangQingActivity. Both routes pass the row's did as "id".
        if (messages.get(position).getJump_type() != null) {
            if (messages.get(position).getJump_type().equals("2")) {
                Intent intent = new Intent(getActivity(), HuoDongXiangQingActivity.class);
                intent.putExtra("id", messages.get(position).getDid());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DongTaiXiangQingActivity.class);
                intent.putExtra("id", messages.get(position).getDid());
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), DongTaiXiangQingActivity.class);
            intent.putExtra("id", messages.get(position).getDid());
            startActivity(intent);
        }

    }

    class ReplyMessageAdapter extends BaseAdapter {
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
            // A new row view is inflated on every call and convertView is replaced, so nothing is
            // reused between rows.
            convertView = View.inflate(getContext(), R.layout.item_reply_message, null);
            ImageView avar_iv = (ImageView) convertView.findViewById(R.id.avar_iv);
            TextView nickName = (TextView) convertView.findViewById(R.id.nickName_tv);
            TextView time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            TextView guanzhu = (TextView) convertView.findViewById(R.id.guanzhu);
            LinearLayout huifu_ll = (LinearLayout) convertView.findViewById(R.id.huifu_ll);
            TextView huifu_tv = (TextView) convertView.findViewById(R.id.huifu_tv);
            TextView huifu_tv2 = (TextView) convertView.findViewById(R.id.huifu_tv2);
            ImageView image_iv = (ImageView) convertView.findViewById(R.id.image_iv);
            TextView content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            avar_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the row's send_user_id, parsed to an int when the avatar is tapped,
                    // with FLAG_ACTIVITY_NEW_TASK set on the intent.
                    context.startActivity(new Intent(context, OtherDongTaiActivity.class).putExtra("userId", Integer.parseInt(messages.get(position).getSend_user_id())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
            // Both Glide loads are bound to this fragment's lifecycle: the sender avatar and the
            // first image of the item replied to.
            Glide.with(ReplyFragment.this).load(messages.get(position).getAvatar()).into(avar_iv);
            Glide.with(ReplyFragment.this).load(messages.get(position).getFirst_image()).into(image_iv);
            //判断是否有别名
            if (StringUtils.isEmpty(messages.get(position).getAlias())) {
                nickName.setText(messages.get(position).getNick_name());
            } else {
                nickName.setText(messages.get(position).getAlias());
            }
            time_tv.setText(messages.get(position).getCreate_time());
            // The follow label is hidden in every reply row.
            guanzhu.setVisibility(View.GONE);
            content_tv.setText(messages.get(position).getContent());
            // The quoted-reply block is shown only when StringUtils.isEmpty(message) is false.
            if (!StringUtils.isEmpty(messages.get(position).getMessage())) {
                huifu_ll.setVisibility(View.VISIBLE);
                huifu_tv.setText(messages.get(position).getMessage());
            } else {
                huifu_ll.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * These DesignCategoryView callbacks are not used by the reply list and do nothing.
     */
    @Override
    public void setPrivateMessagelist(List list) {

    }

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
