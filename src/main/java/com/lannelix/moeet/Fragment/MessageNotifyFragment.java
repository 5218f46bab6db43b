/*
 * Shows the signed-in user's system notifications as a paged, pull-to-refresh list. Refresh and
 * load-more gestures call the presenter with the stored user id, token and a 1-based page number.
 * The presenter answers through setSysMessageNotifyData, which appends the page to the shared
 * messages list, ends the gestures and rolls the page back when a later page comes back empty.
 * Tapping a row opens a detail screen chosen by its jump type, and a long press asks for
 * confirmation before deleting the notification on the server and from the list. Login events
 * re-read the token and id so later requests use the current account.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.ADinfoActivity;
import com.lannelix.moeet.Activity.DongTaiXiangQingActivity;
import com.lannelix.moeet.Bean.MessageReadBean;
import com.lannelix.moeet.Bean.SystemMessageBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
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

public class MessageNotifyFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MoeetContracts.DesignCategoryView {

    private View loadingLayout;
    private RelativeLayout noDataLayout;
    private ListView listView;
    /**
     * Backing list that NotifyAdapter reads directly; pages are appended in arrival order and a
     * refresh clears it.
     */
    private List<SystemMessageBean> messages;
    private int messageCount;
    private NotifyAdapter adapter;
    private String token;
    private String loginId;

    private SmartRefreshLayout refreshLayout;
    /**
     * Created with the fragment, so posted runnables run on the looper of the thread that
     * constructed it.
     */
    private Handler handler = new Handler();
    /**
     * Page of the most recent load request, starting at 1; load-more raises it before asking, and
     * setSysMessageNotifyData lowers it again when that page is empty.
     */
    private int page = 1;
    /**
     * Kept in a field so the button listeners built in showDeleteDialog can dismiss the same
     * dialog they belong to.
     */
    private MultiButtonDialog dialog;
    @Override
    public BasePresenter initPresenter() {
        // Returns a MessagePresenter; the DesignSearchPresenter casts on the inherited presenter
        // elsewhere in this class rely on it being the object made here.
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Matched by the unregister in onDestroyView; EventBus throws if an already registered
        // subscriber registers again, so each created view needs exactly that pairing.
        EventBus.getDefault().register(this);
        View mainView = inflater.inflate(R.layout.message_admire_me_fragment, null);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The id falls back to "0" when none is stored; every request parses it with
        // Integer.parseInt, so the stored value must be a decimal integer string.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        listView = mainView.findViewById(R.id.admire_listview);
        refreshLayout = mainView.findViewById(R.id.platform_recommend_refreshlayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        messages = new ArrayList<>();
        messageCount = messages.size();
        adapter = new NotifyAdapter();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restart from the first page and empty the list before requesting, so the answer
                // replaces the old rows instead of following them; load-more is re-enabled because
                // an earlier empty page may have switched it off.
                page = 1;
                messages.clear();
                adapter.notifyDataSetChanged();
                refreshlayout.setEnableLoadMore(true);
                ((MoeetContracts.DesignSearchPresenter) presenter).loadSysMessageNotifyList(Integer.parseInt(loginId), token, page);
                // Also broadcasts a MessageReadEvent carrying an empty string to other subscribers
                // each time the list is refreshed.
                EventBus.getDefault().post(new MessageReadEvent(""));
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; if the server returns nothing for it,
                // setSysMessageNotifyData undoes the increment.
                page += 1;
                ((MoeetContracts.DesignSearchPresenter) presenter).loadSysMessageNotifyList(Integer.parseInt(loginId), token, page);
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        loadingLayout = mainView.findViewById(R.id.message_admire_me_fragment_loading_layout);
        noDataLayout = mainView.findViewById(R.id.message_admire_me_fragment_no_data);
        return mainView;
    }

    /**
     * The first load asks for page 1 directly, which matches the initial value of page, then
     * defers to the base class.
     */
    @Override
    protected void firstLoad() {

        ((MoeetContracts.DesignSearchPresenter) presenter).loadSysMessageNotifyList(Integer.parseInt(loginId), token, 1);
        super.firstLoad();
    }

    /**
     * Adapter over the fragment's messages list; getItem supplies no object and item ids are
     * simply the positions.
     */
    class NotifyAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView, so text left
            // unset below shows the layout's default rather than another row's content.
            View view = View.inflate(getContext(), R.layout.item_notify_message, null);

            TextView contentView = view.findViewById(R.id.content);
            TextView timeView = view.findViewById(R.id.time_tv);
            RelativeLayout moreLayout = view.findViewById(R.id.more_rl);

            // Jump type "0" marks a notification with no target, so its more indicator is hidden;
            // getJump_type must not return null here or in onItemClick.
            if (messages.get(position).getJump_type().equals("0")){
                moreLayout.setVisibility(View.GONE);
            } else {
                moreLayout.setVisibility(View.VISIBLE);
            }
            timeView.setText(messages.get(position).getCreate_time());
            if (!StringUtils.isEmpty(messages.get(position).getContent())){
                contentView.setText(messages.get(position).getContent());
            }

            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread after a login change and re-reads the stored token and id, so the
     * next request uses the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent message) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    /**
     * Starts an analytics page session named AdmireFragment; onPause ends the same name, so the
     * two strings must keep matching.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AdmireFragment");
    }

    public MoeetContracts.DesignSearchPresenter createPresenter() {
        return new MessagePresenter(this);
    }

    /**
     * Receives one page from the presenter; every element is cast to SystemMessageBean, so the
     * list must hold only that type.
     */
    @Override
    public void setSysMessageNotifyData(List systemMessageBeans) {
        if (systemMessageBeans != null && systemMessageBeans.size() > 0) {
            for (int i = 0; i < systemMessageBeans.size(); i++) {
                messages.add((SystemMessageBean) systemMessageBeans.get(i));
            }
            messageCount = messages.size();
        } else {
            // An empty page after the first means the end was passed: for example, page 3
            // returning nothing sets page back to 2 and disables load-more until the next refresh
            // turns it on. An empty first page leaves page at 1 and only shows the empty view.
            if (page > 1) {
                page -= 1;
                refreshLayout.setEnableLoadMore(false);
            }
        }

        adapter.notifyDataSetChanged();

        // Both finish calls are made whichever gesture started the load, and they are posted so
        // they run after this callback has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

        // The empty view follows the whole list, not the latest page, so it appears only when
        // nothing at all is loaded.
        if (messages.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Private message lists and read-status results are not shown on this screen, so these view
     * callbacks do nothing.
     */
    @Override
    public void setPrivateMessagelist(List messages) {

    }

    @Override
    public void setMessageReaddata(MessageReadBean messageReadBean) {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdmireFragment");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only jump types "1" and "2" lead anywhere: "1" opens ADinfoActivity with the message
        // image, and "2" opens DongTaiXiangQingActivity with the jump id. Any other value does
        // nothing on tap.
        if (!messages.get(position).getJump_type().equals("0")){
            if (messages.get(position).getJump_type().equals("1")){
                Intent intent = new Intent(getActivity(), ADinfoActivity.class);
                intent.putExtra("image", messages.get(position).getImage());
                startActivity(intent);
            } else if (messages.get(position).getJump_type().equals("2")){
                Intent intent = new Intent(getActivity(), DongTaiXiangQingActivity.class);
                intent.putExtra("id", messages.get(position).getJump_id());
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (messages.get(position) != null) {
            showDeleteDialog("是否删除该通知?", getContext(), position);
        }
        // Returning true consumes the long press, so the list does not also deliver an item click
        // for it.
        return true;
    }

    /**
     * This fragment shows no loading dialog; both dialog callbacks are left empty.
     */
    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Builds and shows a confirmation dialog for deleting the row at position; the position is
     * captured when the dialog opens.
     */
    public void showDeleteDialog(String content, Context context, int position) {
        dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(true)
                .hideTitle()
                .setMessageText(content)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定").setNeutralListener(new View.OnClickListener() {
            // Confirming sends the message id to updateMessageStatus, parsed with Integer.parseInt
            // so getId must be a decimal integer string. It then removes the row at once, without
            // waiting for the server's reply.
            @Override
            public void onClick(View v) {
                ((MoeetContracts.DesignSearchPresenter)presenter).updateMessageStatus(Integer.parseInt(loginId), token, Integer.parseInt(messages.get(position).getId()));
                messages.remove(position);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

}
