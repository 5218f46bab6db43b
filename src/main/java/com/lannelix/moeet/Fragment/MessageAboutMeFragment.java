/*
 * Shows the mentions tab of the message center as a paged list. A refresh clears messageList and
 * asks for page 1; load-more raises page and asks for the next one; setMessageNotifyData appends
 * each result, steps page back on an empty later page, ends both indicators and toggles the
 * no-data view. messageList is shared by the adapter and the click handler, so a ListView position
 * is also an index into it. The fragment listens on EventBus from onCreateView to onDestroyView,
 * so a login change updates the credentials for later requests.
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
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Activity.HuoDongXiangQingActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.MessageNotifyBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.MessageReadEvent;
import com.lannelix.moeet.presenter.MessagePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The "@我" tab of the message center: notifications of type 3, the dynamics and comments that
 * mention the user, paged like the likes (type 1) and comments (type 2) tabs beside it. A row
 * opens the dynamic or the event it came from; the avatar opens the sender's page.
 */
public class MessageAboutMeFragment extends BaseFragment implements AdapterView.OnItemClickListener, MoeetContracts.DesignCategoryView {
    /**
     * The notification type sent with every request from this tab.
     */
    private static final int TYPE_AT_ME = 3;

    private final List<MessageNotifyBean> messageList = new ArrayList<>();
    /**
     * Created when the fragment is constructed, so its posts run on that thread's looper; it is
     * used to end the refresh indicators.
     */
    private final Handler handler = new Handler();
    private MessageAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View noDataView;
    private String token;
    private String loginId;
    /**
     * The 1-based page of the next or last request. Refresh resets it and an empty later page
     * moves it back.
     */
    private int page = 1;

    @Override
    public BasePresenter initPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_admire_me_fragment, container, false);
        // Registered here and unregistered in onDestroyView, so a recreated view does not register
        // the fragment twice.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        ListView listView = view.findViewById(R.id.admire_listview);
        refreshLayout = view.findViewById(R.id.platform_recommend_refreshlayout);
        noDataView = view.findViewById(R.id.message_admire_me_fragment_no_data);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // The adapter is created before the listeners so that the refresh listener can call it.
        adapter = new MessageAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                // The list is cleared before page 1 is requested, so the new first page is not
                // added after old rows, and the adapter is told at once so no stale rows stay on
                // screen.
                messageList.clear();
                adapter.notifyDataSetChanged();
                // Load-more is switched back on, because an earlier empty page may have switched
                // it off.
                refreshLayout.setEnableLoadMore(true);
                load();
                // A MessageReadEvent with an empty string is posted on every pull-to-refresh.
                EventBus.getDefault().post(new MessageReadEvent(""));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page is raised before the request. If that page comes back empty,
                // setMessageNotifyData lowers it again; for example, an empty page 3 puts page
                // back to 2, and the next load-more asks for 3 once more.
                page = page + 1;
                load();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    /**
     * The same request serves first load, refresh and load-more; only the page field differs.
     */
    private void load() {
        ((MoeetContracts.DesignSearchPresenter) presenter).loadMessageNotifyList(Integer.parseInt(loginId), token, TYPE_AT_ME, page);
    }

    @Override
    protected void firstLoad() {
        // Loads page 1 on the first showing, through the same path as a refresh but without
        // clearing or posting the read event.
        super.firstLoad();
        load();
    }

    @Override
    public void setMessageNotifyData(List list) {
        // The presenter passes a raw List whose items are assumed to be MessageNotifyBean. An
        // empty page 1 adds nothing, keeps page at 1 and keeps load-more on.
        if (list != null && list.size() > 0) {
            messageList.addAll(list);
        } else if (page > 1) {
            // An empty later page: the same page is asked for again next time, and loading more
            // stops.
            page--;
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // Both indicators are ended, because this callback cannot tell whether a refresh or a
        // load-more started the request. Posting runs this after the current callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // The no-data view reflects the whole list, so an empty later page does not show it while
        // earlier rows remain.
        noDataView.setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Left empty so that no loading dialog covers the list; the refresh layout's own indicators
     * show progress.
     */
    @Override
    public void showLoadingDialog(String msg) {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header views, so the click position indexes messageList directly.
        MessageNotifyBean message = messageList.get(position);
        // jump_type 2 is an event, anything else a dynamic.
        Class<?> target = "2".equals(message.getJump_type()) ? HuoDongXiangQingActivity.class : DongTaiXiangQingActivity.class;
        // The message's did is sent as "id" to both the event and the dynamic screen.
        startActivity(new Intent(getActivity(), target).putExtra("id", message.getDid()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public Object getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, so every field below is set on each bind, including
            // visibility.
            View itemView = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admire_message, parent, false);
            final MessageNotifyBean message = messageList.get(position);
            ImageView avatarIv = itemView.findViewById(R.id.avar_iv);
            ImageView imageIv = itemView.findViewById(R.id.image_iv);
            TextView nickNameTv = itemView.findViewById(R.id.nickName_tv);
            LinearLayout replyLayout = itemView.findViewById(R.id.huifu_ll);
            // A new listener is set on each bind, so it captures this row's message and not one
            // from an earlier use of the recycled view.
            avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(getContext(), OtherDongTaiActivity.class)
                                .putExtra("userId", Integer.parseInt(message.getSend_user_id())));
                    } catch (NumberFormatException e) {
                        // A sender without a numeric id has no page to open.
                    }
                }
            });
            Glide.with(MessageAboutMeFragment.this).load(message.getAvatar()).into(avatarIv);
            Glide.with(MessageAboutMeFragment.this).load(message.getFirst_image()).into(imageIv);
            // A non-empty alias wins over the nickname.
            nickNameTv.setText(StringUtils.isEmpty(message.getAlias()) ? message.getNick_name() : message.getAlias());
            ((TextView) itemView.findViewById(R.id.time_tv)).setText(message.getCreate_time());
            // The follow button in the shared row layout is always hidden on this tab.
            itemView.findViewById(R.id.guanzhu).setVisibility(View.GONE);
            ((TextView) itemView.findViewById(R.id.content_tv)).setText(message.getContent());
            ((TextView) itemView.findViewById(R.id.zandongtai)).setText(message.getMessage());
            // Both branches set the visibility, so a recycled row that showed a reply does not
            // keep it for a message without one.
            if (!StringUtils.isEmpty(message.getComment())) {
                replyLayout.setVisibility(View.VISIBLE);
                ((TextView) itemView.findViewById(R.id.huifu_tv)).setText(message.getComment());
            } else {
                replyLayout.setVisibility(View.GONE);
            }
            return itemView;
        }
    }
}
