/*
 * Lets the user pick one or more friends from the chat SDK contact list to @-mention. onCreate
 * builds the list with getContacts and shows it through ContactAdapter. If the first contact
 * reports no added profile, it fetches profiles for all contacts in one request. setblackInfo
 * caches those profiles in UserCacheManager and rebuilds the list in place. Typing in the search
 * box filters the adapter, and the right title button returns the selected contacts' nicknames to
 * the caller. Refresh and load-more handlers page through follows via FollowPresenterImpl, but
 * both gestures are switched off right after the handlers are set.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.FollowPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.adapter.ContactAdapter;
import com.lannelix.moeet.api.ApiManager;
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

public class AtHYPickContactsActivity extends CustomTitleBarActivity implements MoeetContracts.DesignPriceView{
    private String token,loginId;
    private ListView contactListView;
    private ContactAdapter contactAdapter;
    /**
     * setblackInfo refills this same list instance rather than replacing it, so the object handed
     * to the adapter stays the one being shown.
     */
    private List<EaseUser> contacts;
    /**
     * This field is separate from the local blackList in getContacts. It is only cleared on
     * refresh, and setGuanZhudata uses its size to show or hide loadingLayout.
     */
    private List<BlackManBean> blackList;
    private RelativeLayout loadingLayout;
    private TextView friendCountTextView;
    private int selectedIndex = -1;
    /**
     * Page number for loadFollows. It starts at 1, rises on load-more and is rolled back when a
     * page comes back empty.
     */
    private int pageNum = 1;
    private Handler handler = new Handler();
    private SmartRefreshLayout refreshLayout;
    private ArrayList<String> usernames;
    private EditText searchEditText;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    public MoeetContracts.DesignSharePresenter createPresenter() {
        return new FollowPresenterImpl(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_hy_fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        setTitleText("@萌友");
        showLeftImage();
        setRightText("确定");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects each selected contact's nickname as resolved through EaseUserUtils, in
                // the list's sorted order.
                ArrayList<String> nickName = new ArrayList<String>();
                if(contacts!=null&&contacts.size()>0){
                    for(int i=0;i<contacts.size();i++){
                        if(contacts.get(i).isSelect()){
                            nickName.add(EaseUserUtils.getUserInfo(contacts.get(i).getNickname()).getNickname());
                        }
                    }
                }
                // With nothing selected the screen stays open and no result is set.
                if(nickName.size()>0){
                    Bundle bundle = new Bundle();
                    // The ArrayList is stored as a Serializable under "nickname", and the caller
                    // reads it from the result Intent's extras.
                    bundle.putSerializable("nickname", nickName);
                    setResult(RESULT_OK,new Intent().putExtras(bundle));
                    finish();
                }
            }
        });

        // Returning here skips binding the views, loading the list, the search box and the refresh
        // setup.
        if(StringUtils.isEmpty(loginId)){
            return;
        }
        initViews4();
        usernames=new ArrayList<>();

        blackList = new ArrayList<>();
        //获取好友列表
        contacts = getContacts();
        contactAdapter = new ContactAdapter(this,0, contacts);
        contactListView.setAdapter(contactAdapter);
        if(contacts!=null&&contacts.size()>0){
            // Only the first contact is checked. If its profile is already added, the whole list
            // is assumed cached and no request is made.
            if(!EaseUserUtils.getIsAdded(contacts.get(0).getUsername())){
                usernames.clear();
                for(int i=0;i<contacts.size();i++){
                    String s = contacts.get(i).getUsername();
                    usernames.add(s);
                }
                // The user names go out as ArrayList.toString, so ["a","b"] is sent as "[a, b]".
                ApiManager.getService().getMultipleUsers(Integer.parseInt(loginId),token,usernames.toString())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>(){
                            @Override
                            public void accept(Disposable subscription) throws Exception {
                            }
                        })
                        .map(new Function<BaseBean, Object>() {
                            @Override
                            public Object apply(BaseBean baseBean) throws Exception {
                                Log.d("TAG",String.valueOf(baseBean.getMessage()));
                                if (baseBean.getCode().equals("200")) {
                                    return baseBean.getData();
                                }
                                baseBean.getCode().equals("401");
                                return baseBean.getMessage();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if(o instanceof List){
                                    // Each returned entry is marked with type 1 before it is
                                    // cached.
                                    for(int i=0;i<((List<BlackManBean>)o).size();i++){
                                        ((List<BlackManBean>)o).get(i).setType(1);
                                    }
                                    setblackInfo((List<BlackManBean>)o);
                                }else {
                                    setblackInfo(null);
                                }
                            }
                        },new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // setblackInfo(null) returns at once, so an error leaves the list
                                // as it is before the exception is handled.
                                setblackInfo(null);
                                ExceptionHelper.handleException(throwable);
                            }
                        });
            }
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                        // A refresh starts again from page 1 and turns load-more back on.
                        pageNum = 1;
                        blackList.clear();
                        contactAdapter.notifyDataSetChanged();
                        refreshLayout.setEnableLoadMore(true);
                        ((MoeetContracts.DesignSharePresenter)presenter).loadFollows(Integer.parseInt(loginId),token,pageNum);
            }
        });
        // Refresh and load-more are both disabled, so the listeners above only run if something
        // enables them again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                        pageNum++;
                        ((MoeetContracts.DesignSharePresenter)presenter).loadFollows(Integer.parseInt(loginId),token,pageNum);
            }
        });
        refreshLayout.setEnableRefresh(false);
        //设置搜索监听
        searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering is done by the adapter. The label switches to the search text when
                // there is a query and back to the all-friends text when it is empty.
                contactAdapter.getFilter().filter(charSequence);
                if (charSequence.length() > 0) {
                    friendCountTextView.setText("搜索萌友");
                } else {
                    friendCountTextView.setText("全部萌友");
                }
            }
            public void afterTextChanged(Editable editable) { }
        });

    }
    @Override
    public void setFansdata(List list) {

    }

    @Override
    public void setGuanzhu(int p, int p1) {

    }

    @Override
    public void setUnGuanzhu(int p, int p1) {

    }

    /**
     * Caches each returned profile by user id with its nickname, avatar, unique id and alias, then
     * rebuilds the contacts from scratch. A null list returns before anything changes.
     */
    @Override
    public void setblackInfo(List list) {
        if(list==null)
        {
            return;
        }
        if(list.size()>0){
            for(int i=0;i<list.size();i++){
                UserCacheManager.save(((BlackManBean)list.get(i)).getUser_id(), ((BlackManBean)list.get(i)).getNick_name(), ((BlackManBean)list.get(i)).getAvatar(), ((BlackManBean)list.get(i)).getUnique_id(), ((BlackManBean)list.get(i)).getAlias());
            }
        }
        if(contacts!=null){
            contacts.clear();
            // getContacts clears every contact's selection flag, so this rebuild drops any
            // selections made so far.
            contacts.addAll(getContacts());
        }
        if(contactAdapter!=null){
            contactAdapter.notifyDataSetChanged();
        }

    }
    /**
     * Starts from the values of AppManager's contact map, drops the four placeholder entries and
     * any user on the SDK blacklist, resets each kept user's selection and sorts the result.
     */
    private List<EaseUser> getContacts() {
        List<EaseUser> contactList = new ArrayList<>();
        List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
        for (EaseUser user : AppManager.getInstance().getContactList().values()){
            // 排除特殊条目和黑名单用户
            if (!user.getUsername().equals("item_new_friends")
                    & !user.getUsername().equals("item_groups")
                    & !user.getUsername().equals("item_chatroom")
                    & !user.getUsername().equals("item_robots")){
                if (!blackList.contains(user.getUsername())){
                    contactList.add(user);
                    user.setSelect(false);
                }
            }
        }
        // 排序
        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                if(lhs.getInitialLetter().equals(rhs.getInitialLetter())){
                    return lhs.getNickname().compareTo(rhs.getNickname());
                }else{
                    if("#".equals(lhs.getInitialLetter())){
                        return 1;
                    }else if("#".equals(rhs.getInitialLetter())){
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }
            }
        });
        return contactList;
    }
    private void initViews4() {
        loadingLayout = (RelativeLayout)findViewById(R.id.platform_attention_loading_view_layout);
        contactListView = (ListView) findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.platform_recommend_refreshlayout);
        searchEditText = (EditText) findViewById(R.id.et);
        friendCountTextView = (TextView) findViewById(R.id.mengyou_tv);
    }

    /**
     * A non-empty page changes no state here. An empty or null page after the first rolls pageNum
     * back and disables load-more, so an empty page 3 leaves pageNum at 2.
     */
    @Override
    public void setGuanZhudata(List list) {

        if((list!=null)&&(list.size()>0)){
            for(int i=0;i<list.size();i++){
            }
        }else {
            if(pageNum>1){
                pageNum--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        contactAdapter.notifyDataSetChanged();
        // Posted to the main-thread handler so the refresh and load-more indicators finish after
        // this callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // loadingLayout stays visible while blackList is empty.
        if(blackList.size()>0){
            loadingLayout.setVisibility(View.INVISIBLE);
        }else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

}
