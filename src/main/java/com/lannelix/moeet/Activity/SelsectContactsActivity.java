/*
 * Shows the signed-in user's contacts as a searchable, multi-select list and returns the chosen
 * usernames to the caller. onCreate reads the token and login id from the "UserInfo" preferences
 * and builds the list from the app's contact map, leaving out placeholder entries and blocked
 * names. If the first contact is not yet marked as added, it asks the API for profiles of all
 * contacts, and setblackInfo caches them and rebuilds the list. ContactAdapter keeps the shown
 * list and a full copy, contactsCopy, so selections survive search filtering. The confirm button
 * reads the selections from that copy and finishes with RESULT_OK.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.EMLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.api.ApiManager;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseBean;
import com.lannelix.moeet.baselib.retroft.ExceptionHelper;
import com.lannelix.moeet.cache.UserCacheManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelsectContactsActivity extends CustomTitleBarActivity implements MoeetContracts.DesignPriceView {
    private ListView listView;
    /**
     * The same list object the adapter displays. Filtering and setblackInfo clear and refill it in
     * place rather than replacing it, so the adapter keeps seeing the changes.
     */
    private List<EaseUser> contacts;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout loadingLayout;
    private EditText searchEditText;
    private TextView headerTextView;
    private Handler handler;
    /**
     * Page number passed to loadFollows. It starts at 1, load-more increments it, and
     * setGuanZhudata steps it back when a later page comes back empty.
     */
    private int page = 1;
    /**
     * Reused to build the request for getMultipleUsers; its toString form, e.g. "[a, b]", is sent
     * as the usernames parameter.
     */
    private ArrayList<String> selectedUsernames;
    /**
     * Cleared on refresh and checked for size in setGuanZhudata to decide whether the loading view
     * shows.
     */
    private List<BlackManBean> blackList;
    private int selectedIndex = -1;
    private ContactAdapter adapter;
    private String loginId;
    private String token;

    public SelsectContactsActivity() {
        handler = new Handler();
    }

    /**
     * The presenter built here is cast to DesignSharePresenter for loadFollows, so createPresenter
     * must keep returning that type.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignSharePresenter createPresenter() {
        return new FollowPresenterImpl(this);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_hy_fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Login id defaults to "0" when the key is absent; an empty stored value makes setup stop
        // once the title bar is configured.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("选择赠送好友");
        setRightText("确定");
        setRightTextColor(getResources().getColor(R.color.textgreyctcolor));
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Collects usernames from the adapter's full copy rather than the possibly filtered
        // visible list, so contacts hidden by a search still count. Nothing happens when no
        // contact is selected. The usernames are put under the "nickname" key of the result
        // bundle.
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList contectNameList = new ArrayList();
                // Falls back to the activity's list when the adapter was never built, as after the
                // early return on an empty login id; that list is then null too, so nothing is
                // collected.
                List<EaseUser> all = adapter != null ? adapter.contactsCopy : contacts;
                if (all != null && all.size() > 0) {
                    for (int i = 0; i < all.size(); i++) {
                        if (all.get(i).isSelect()) {
                            contectNameList.add(all.get(i).getUsername());
                        }
                    }
                }
                if (contectNameList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("nickname", contectNameList);
                    setResult(RESULT_OK, new Intent().putExtras(bundle));
                    finish();
                }
            }
        });

        // Without a login id, no views are bound and no list is built; only the title bar buttons
        // are set up.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        findViews();
        selectedUsernames = new ArrayList<String>();
        blackList = new ArrayList<BlackManBean>();
        contacts = loadContacts();
        adapter = new ContactAdapter(this, 0, contacts);
        listView.setAdapter(adapter);
        // Recounts selections over the activity's list and sets the confirm label to "(n/50)" in
        // the accent color, or back to the plain grey label when n is zero.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList contectNameList = new ArrayList();
                if (contacts != null && contacts.size() > 0) {
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i).isSelect()) {
                            contectNameList.add(
                                    EaseUserUtils.getUserInfo(contacts.get(i).getNickname()).getNickname());
                        }
                    }
                }
                if (contectNameList.size() > 0) {
                    setRightText("(" + contectNameList.size() + "/50)确定");
                    setRightTextColor(getResources().getColor(R.color.zise));
                } else {
                    setRightText("确定");
                    setRightTextColor(getResources().getColor(R.color.textgreyctcolor));
                }
            }
        });
        if (contacts != null && contacts.size() > 0) {
            // The first sorted contact is the only one checked; if it is not marked as added,
            // profiles for every contact are requested.
            if (!EaseUserUtils.getIsAdded(contacts.get(0).getUsername())) {
                selectedUsernames.clear();
                for (int i = 0; i < contacts.size(); i++) {
                    final String s = contacts.get(i).getUsername();
                    selectedUsernames.add(s);
                }
                // loginId is parsed with Integer.parseInt, so a non-numeric stored value throws
                // here.
                ApiManager.getService().getMultipleUsers(Integer.parseInt(loginId), token, selectedUsernames.toString())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable bean) throws Exception {

                            }
                        })
                        .map(new Function<BaseBean, Object>() {
                            // A "200" code yields the response data, and any other code yields the
                            // message string. The subscriber relies on this, treating a List as
                            // profiles and anything else as no data.
                            @Override
                            public Object apply(BaseBean wxInfo) throws Exception {
                                Log.d("TAG",String.valueOf(wxInfo.getMessage()));
                                if (wxInfo.getCode().equals("200")) {
                                    return wxInfo.getData();
                                } else if (wxInfo.getCode().equals("401")) {
                                }
                                return wxInfo.getMessage();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object data) throws Exception {
                                if (data instanceof List) {
                                    // Every returned profile is given type 1 before caching.
                                    for (int i = 0; i < ((List<BlackManBean>) data).size(); i++) {
                                        ((List<BlackManBean>) data).get(i).setType(1);
                                    }
                                    setblackInfo((List<BlackManBean>) data);
                                } else {
                                    setblackInfo(null);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a failed request the list stays as it is, because
                                // setblackInfo returns at once for null.
                                setblackInfo(null);
                                ExceptionHelper.handleException(throwable);
                            }
                        });
            }
        }

        // Refresh resets to page 1, clears blackList and re-enables load-more before requesting
        // the first page; the results arrive in setGuanZhudata.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                blackList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                ((MoeetContracts.DesignSharePresenter) presenter).loadFollows(Integer.parseInt(loginId), token, page);
            }
        });
        // Both refresh and load-more start disabled here, so these listeners run only after
        // something enables them.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                page++;
                ((MoeetContracts.DesignSharePresenter) presenter).loadFollows(Integer.parseInt(loginId), token, page);
            }
        });
        refreshLayout.setEnableRefresh(false);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change runs the adapter filter and switches the header between the
                // search label and the all-contacts label, depending on whether any text is
                // present.
                adapter.getFilter().filter(s);
                if (s.length() > 0) {
                    headerTextView.setText("搜索萌友");
                } else {
                    headerTextView.setText("全部萌友");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void setblackInfo(List data) {
        if (data == null) {
            return;
        }
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                UserCacheManager.save(((BlackManBean) data.get(i)).getUser_id(), ((BlackManBean) data.get(i)).getNick_name(), ((BlackManBean) data.get(i)).getAvatar(), ((BlackManBean) data.get(i)).getUnique_id(), ((BlackManBean) data.get(i)).getAlias());
            }
        }
        if (contacts != null) {
            contacts.clear();
            contacts.addAll(loadContacts());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取好友list
     */
    private List<EaseUser> loadContacts() {
        // Keeps every contact except the four placeholder usernames and anything on the chat SDK's
        // block list, and resets each kept user's selection flag before sorting.
        List<EaseUser> users = new ArrayList<EaseUser>();
        List<String> blackNameList = EMClient.getInstance().contactManager().getBlackListUsernames();
        for (EaseUser user : AppManager.getInstance().getContactList().values()) {
            if (!user.getUsername().equals("item_new_friends") & !user.getUsername().equals("item_groups")
                    & !user.getUsername().equals("item_chatroom") & !user.getUsername().equals("item_robots")
                    && !blackNameList.contains(user.getUsername())) {
                users.add(user);
                user.setSelect(false);
            }
        }
        // Orders by initial letter, with "#" after every other initial, and by nickname within the
        // same initial. For example, initials "B", "#", "A" sort to A, B, #.
        Collections.sort(users, new Comparator<EaseUser>() {
            @Override
            public int compare(final EaseUser lhs, final EaseUser rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNickname().compareTo(rhs.getNickname());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }
            }
        });
        return users;
    }

    private void findViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.platform_attention_loading_view_layout);
        listView = (ListView) findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        searchEditText = (EditText) findViewById(R.id.et);
        headerTextView = (TextView) findViewById(R.id.mengyou_tv);
    }

    @Override
    public void setGuanZhudata(List data) {

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
            }
        } else {
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        if (blackList.size() > 0) {
            loadingLayout.setVisibility(View.INVISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFansdata(List data) {

    }

    @Override
    public void setGuanzhu(int guanzhuid, int code) {
    }

    @Override
    public void setUnGuanzhu(int guanzhuid, int code) {
    }

    /**
     * Holds one row's views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView aliasView;
        private TextView idView;
        CheckBox checkBox;
        private LinearLayout layout;
    }

    /**
     * 联系人listadapter
     */
    public class ContactAdapter extends ArrayAdapter {
        private int resourceId;
        private ContactFilter filter;
        /**
         * Rebuilt from contactsCopy on every row click; its size drives the confirm label and the
         * 50-selection cap.
         */
        private ArrayList<String> selectedNames = new ArrayList<>();
        List<EaseUser> contacts;
        List<EaseUser> contactsCopy;
        private LayoutInflater inflater;
        private final Context context;
        /**
         * Set around the notify in publishResults so notifyDataSetChanged does not overwrite
         * contactsCopy with the filtered subset.
         */
        private boolean filtering;

        public EaseUser getUser(int position) {
            return (EaseUser) super.getItem(position);
        }

        public ContactAdapter(Context context, int resource, List<EaseUser> objects) {
            super(context, resource, objects);
            this.context = context;
            resourceId = resource;
            contacts = objects;
            contactsCopy = new ArrayList<>();
            // The copy is taken at construction, so when the filter clears contacts there is still
            // a full set to restore from.
            contactsCopy.addAll(objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public Object getItem(int position) {
            return getUser(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                // A resource id of 0 selects the built-in row layout, inflated against the parent
                // for its layout params; any other id is inflated without a parent.
                if (0 == resourceId) {
                    view = inflater.inflate(R.layout.item_at_guanzhu, parent, false);
                } else {
                    view = inflater.inflate(resourceId, null);
                }
                holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.aliasView = (TextView) view.findViewById(R.id.name2);
                holder.idView = (TextView) view.findViewById(R.id.id);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                holder.layout = (LinearLayout) view.findViewById(R.id.ll);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            final EaseUser user = getUser(position);
            if (user == null) {
                Log.d("ContactAdapter","" + position);
            }
            holder.idView.setVisibility(View.VISIBLE);
            String username = user.getUsername();
            // When the cached profile has a non-empty alias, the alias becomes the main name and
            // the nickname is shown in parentheses. Otherwise the alias view is blanked, which
            // also clears stale text on recycled rows.
            if (EaseUserUtils.getUserInfo(username) != null && EaseUserUtils.getUserInfo(username).getAlias() != null && EaseUserUtils.getUserInfo(username).getAlias().length() > 0) {
                holder.aliasView.setText("(" + EaseUserUtils.getUserInfo(username).getNickname() + ")");
                holder.nameView.setText(EaseUserUtils.getUserInfo(username).getAlias());
            } else {
                holder.aliasView.setText("");
                EaseUserUtils.setUserNick(username, holder.nameView);
            }
            EaseUserUtils.setUserAvatar(getContext(), username, holder.avatarView);
            EaseUserUtils.setUserUNCID(username, holder.idView);

            // The checkbox look is drawn from the user's isSelect flag through background
            // drawables, so it matches the model after a row is recycled.
            if (user.isSelect()) {
                holder.checkBox.setBackgroundResource(R.drawable.sdsm_ic_selected);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.sdsm_ic_default);
            }
            final ViewHolder finalHolder = holder;
            // Toggles the flag on the EaseUser object itself; contacts and contactsCopy hold the
            // same objects, so the selection shows in both lists.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With 50 or more already selected (size above 49), a click can only deselect.
                    // For example, at 50 a click on a selected row clears it down to 49, while a
                    // click on an unselected row leaves it off.
                    if (selectedNames.size() > 49) {
                        user.setSelect(false);
                        finalHolder.checkBox.setBackgroundResource(R.drawable.sdsm_ic_default);
                    } else {
                        if (user.isSelect()) {
                            user.setSelect(false);
                            finalHolder.checkBox.setBackgroundResource(R.drawable.sdsm_ic_default);
                        } else {
                            user.setSelect(true);
                            finalHolder.checkBox.setBackgroundResource(R.drawable.sdsm_ic_selected);
                        }
                    }
                    // The count is recomputed across contactsCopy, so rows hidden by a search
                    // still count, and it drives the "(n/50)" label and its color.
                    selectedNames.clear();
                    for (int i = 0; i < contactsCopy.size(); i++) {
                        if (contactsCopy.get(i).isSelect()) {
                            selectedNames.add(
                                    EaseUserUtils.getUserInfo(contactsCopy.get(i).getNickname()).getNickname());
                        }
                    }
                    if (selectedNames.size() > 0) {
                        setRightText("(" + selectedNames.size() + "/50)确定");
                        setRightTextColor(getResources().getColor(R.color.zise));
                    } else {
                        setRightText("确定");
                        setRightTextColor(getResources().getColor(R.color.textgreyctcolor));
                    }
                }
            });
            return view;
        }

        @Override
        public Filter getFilter() {
            // The filter is created once and keeps a reference to the shared contacts list.
            if (filter == null) {
                filter = new ContactFilter(contacts);
            }
            return filter;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Outside filtering, each notify copies the shown list into contactsCopy, so the full
            // copy follows reloads from setblackInfo.
            if (!filtering) {
                contactsCopy.clear();
                contactsCopy.addAll(contacts);
            }
        }

        protected class ContactFilter extends Filter {
            List<EaseUser> contacts = null;

            public ContactFilter(List<EaseUser> contacts) {
                this.contacts = contacts;
            }

            @Override
            protected synchronized FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                if (contacts == null) {
                    contacts = new ArrayList<EaseUser>();
                }
                EMLog.d("ContactAdapter", "contacts original size: " + contacts.size());
                EMLog.d("ContactAdapter", "contacts copy size: " + contactsCopy.size());

                if (prefix == null || prefix.length() == 0) {
                    results.values = contactsCopy;
                    results.count = contactsCopy.size();
                } else {
                    // For example, after a search leaves 3 of 20 contacts shown, the next query
                    // scans the 20 copied contacts instead of the 3.
                    if (contactsCopy.size() > contacts.size()) {
                        contacts = contactsCopy;
                    }
                    String prefixString = prefix.toString();
                    int count = contacts.size();
                    ArrayList<EaseUser> newValues = new ArrayList<EaseUser>();

                    for (int i = 0; i < count; i++) {
                        EaseUser contact = contacts.get(i);
                        String username = contact.getUsername();
                        String nickname = EaseUserUtils.getUserInfo(username).getNickname();
                        String alias = EaseUserUtils.getUserInfo(username).getAlias();
                        // Matches a substring of the cached nickname first and then of the alias,
                        // case-sensitively through String.contains.
                        if (nickname.contains(prefixString)) {
                            newValues.add(contact);
                        } else if (alias != null && alias.contains(prefixString)) {
                            newValues.add(contact);
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }
                EMLog.d("ContactAdapter", "contacts filter results size: " + results.count);
                return results;
            }

            @Override
            protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
                ContactAdapter.this.contacts.clear();
                ContactAdapter.this.contacts.addAll((List<EaseUser>) results.values);
                EMLog.d("ContactAdapter", "publish contacts filter results size: " + results.count);
                if (results.count > 0) {
                    filtering = true;
                    ContactAdapter.this.notifyDataSetChanged();
                    filtering = false;
                } else {
                    ContactAdapter.this.notifyDataSetInvalidated();
                }
            }
        }

    }

}
