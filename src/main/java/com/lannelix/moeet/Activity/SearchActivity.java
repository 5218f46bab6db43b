/*
 * Runs a search screen: typed queries go to the presenter, and its callbacks switch the screen
 * between a result fragment, a single-user card, an empty-result layout and a history list.
 * Credentials are read from the "UserInfo" preferences in onCreate and read again on each
 * LoginInfoEvent, so each search call sends the newest values. Each submitted query is also saved,
 * newest first, to a JSON string list under "searchlist" in the same preferences. The history list
 * reads that list back whenever the edit box gains focus while empty or is cleared. onCreate calls
 * initViews before the fragment is added and the first searchAll request is sent, because the
 * result callbacks use those views.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.Bean.SearchAllBean;
import com.lannelix.moeet.Bean.SearchEMBean;
import com.lannelix.moeet.Bean.SearchUserBean;
import com.lannelix.moeet.Fragment.SearchAllFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Weight.CircleImageView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.SearchAllPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view: setSearchAll, setMan and setManEM are the callbacks through
 * which results arrive.
 */
public class SearchActivity extends BaseActivity implements MoeetContracts.DesignOrderView {
    private EditText searchEdit;
    private String token;
    private String loginId;
    private TextView cancelView;
    private LinearLayout searchLayout;
    private Gson gson;
    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView idTextView;
    private RelativeLayout userLayout;
    private int selectedIndex = -1;
    /**
     * Holds the list last decoded from "searchlist". Each submitted search and each
     * showSearchHistory call replaces it, and the history adapter removes entries from it
     * directly.
     */
    private List<String> searchHistory;
    private ListView historyList;
    private ImageView backButton;
    /**
     * Created in onCreate and added to the container; setSearchAll hands it every result that has
     * at least one non-empty list.
     */
    private SearchAllFragment searchAllFragment;
    private FrameLayout container;
    private String isTourist;
    private String openTime;
    /**
     * 黑名单
     */
    private List<BlackManBean> blackList;
    private String equipment;
    /**
     * id
     */
    private TextView searchIdView;
    private int pageNumber = 1;
    private Handler handler = new Handler();

    @Override
    public BasePresenter initPresenter() {
        // Returns the SearchAllPresenter from createPresenter; the search calls below cast
        // presenter to DesignCollectionPresenter, the type createPresenter declares.
        return createPresenter();
    }

    public MoeetContracts.DesignCollectionPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Registration comes before the early return below, so the unregister in onDestroy has a
        // matching registration on every path through onCreate.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo")
                .getString("token");
        // Falls back to "0" when no id is stored; every request later turns this value into an int
        // with Integer.parseInt.
        loginId = SPUtils.getInstance("UserInfo")
                .getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo")
                .getString("equipment");
        openTime = SPUtils.getInstance("UserInfo")
                .getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo")
                .getString("is_tourist");
        // With an empty login id the layout is shown, but no listeners are set, no fragment is
        // added and no request is sent.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        initViews();

        blackList = new ArrayList<>();

        // The fragment receives this activity's intent extras as its arguments, and the searchAll
        // request that follows the commit asks for the initial results shown through setSearchAll.
        searchAllFragment = new SearchAllFragment();
        // 传递参数给Frament
        searchAllFragment.setArguments(this.getIntent().getExtras());
        //把fragment添加到Activity中
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, searchAllFragment)
                .commit();

        ((MoeetContracts.DesignCollectionPresenter) presenter).searchAll(Integer.parseInt(loginId), token, equipment, openTime, isTourist);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Refreshes the cached credentials after a login change so that later search calls from
        // the listeners use the new token and id.
        token = SPUtils.getInstance("UserInfo")
                .getString("token");
        loginId = SPUtils.getInstance("UserInfo")
                .getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo")
                .getString("equipment");
        openTime = SPUtils.getInstance("UserInfo")
                .getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo")
                .getString("is_tourist");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 80 and non-null data is handed to
        // DiyPurBuilderUtils; every other result is ignored here.
        if(resultCode==RESULT_OK){
            if (requestCode == 80) {
                if (data != null) {
                    DiyPurBuilderUtils.setUriData(data);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * init
     */
    private void initViews() {
        // One Gson instance serves all encoding and decoding of the history list in this activity
        // and in the adapter.
        gson = new Gson();
        searchEdit = (EditText) findViewById(R.id.et);
        cancelView = (TextView) findViewById(R.id.search_cannel);
        searchLayout = (LinearLayout) findViewById(R.id.search_ll);
        avatarView = (CircleImageView) findViewById(R.id.avatar_iv);
        searchIdView = (TextView) findViewById(R.id.search_id_tv);
        nickNameView = (TextView) findViewById(R.id.nick_name_tv);
        idTextView = (TextView) findViewById(R.id.search_tv_id);

        userLayout = (RelativeLayout) findViewById(R.id.search_user);

        backButton = (ImageView) findViewById(R.id.search_fanhui_iv);

        container = (FrameLayout) findViewById(R.id.container);
        historyList = (ListView) findViewById(R.id.lishi_lv);
        /**
         * set search  listener
         */
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text-button tap runs the same flow as the keyboard search action: it sends
                // the query as page 1, then records the query at the top of the saved history. An
                // empty box does nothing.
                if (searchEdit.getText().toString().length() > 0) {
                    ((MoeetContracts.DesignCollectionPresenter) presenter).search(Integer.parseInt(loginId),
                            token, searchEdit.getText().toString(),
                            1,
                            searchEdit.getText()
                                    .toString(),
                            equipment,
                            openTime,
                            isTourist);
                    // Reloads the saved list before editing it, so entries removed elsewhere are
                    // not written back; if nothing is stored or decoding gives null, it starts
                    // from an empty list.
                    String string = SPUtils.getInstance("UserInfo")
                            .getString("searchlist");
                    if (!StringUtils.isEmpty(string)) {
                        searchHistory = gson.fromJson(string,
                                new TypeToken<List<String>>() {
                                }.getType());
                    }
                    if (searchHistory == null) {
                        searchHistory = new ArrayList<>();
                    }
                    // The loop keeps the last index that equals the query, and only that one entry
                    // is removed. Example: ["a","b","c"] searching "b" sets findpoi to 1 and
                    // leaves ["a","c"].
                    int findpoi = -1;
                    if (searchHistory.size() > 0) {
                        for (int i = 0; i < searchHistory.size(); i++) {
                            if (searchHistory.get(i)
                                    .equals(searchEdit.getText()
                                            .toString())) {
                                findpoi = i;
                            }
                        }
                        if (findpoi != -1) {
                            searchHistory.remove(findpoi);
                        }
                    }
                    // Keeps the list at ten entries at most. Example: ten entries and a new query
                    // gives size 10 > 9, so index 9 is dropped and the insert at 0 brings it back
                    // to 10. A repeated query was already removed above, leaving 9, so nothing is
                    // dropped.
                    if (searchHistory.size() > 9) {
                        searchHistory.remove(9);
                    }
                    searchHistory.add(0,
                            searchEdit.getText()
                                    .toString());

                    String searchResult = gson.toJson(searchHistory);
                    SPUtils.getInstance("UserInfo")
                            .put("searchlist", searchResult);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * editText 监听
         */
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. The keyboard is hidden first, then
                // the query is sent and recorded exactly as in the text-button listener.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘
                    if (searchEdit.getText()
                            .toString()
                            .length() > 0) {
                        ((MoeetContracts.DesignCollectionPresenter) presenter).search(Integer.parseInt(loginId),
                                token, searchEdit.getText()
                                        .toString(),
                                1,
                                searchEdit.getText()
                                        .toString(),
                                equipment,
                                openTime,
                                isTourist);
                        String string = SPUtils.getInstance("UserInfo")
                                .getString("searchlist");
                        if (!StringUtils.isEmpty(string)) {
                            searchHistory = gson.fromJson(string,
                                    new TypeToken<List<String>>() {
                                    }.getType());
                        }
                        if (searchHistory == null) {
                            searchHistory = new ArrayList<>();
                        }
                        int findpoi = -1;
                        if (searchHistory.size() > 0) {
                            for (int i = 0; i < searchHistory.size(); i++) {
                                if (searchHistory.get(i)
                                        .equals(searchEdit.getText()
                                                .toString())) {
                                    findpoi = i;
                                }
                            }
                            if (findpoi != -1) {
                                searchHistory.remove(findpoi);
                            }
                        }
                        if (searchHistory.size() > 9) {
                            searchHistory.remove(9);
                        }
                        searchHistory.add(0,
                                searchEdit.getText()
                                        .toString());

                        String searchResult = gson.toJson(searchHistory);
                        SPUtils.getInstance("UserInfo")
                                .put("searchlist", searchResult);

                    }
                    // Returning true consumes the search action; any other action returns false so
                    // the widget's default handling still runs.
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, for example after deleting the last character, brings back the
                // history list in place of the results.
                if (s.toString()
                        .length() == 0) {
                    showSearchHistory();
                }
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows history only while the box is empty; with text in it the
                // current results stay visible.
                if (hasFocus && searchEdit.getText()
                        .toString()
                        .length() == 0) {
                    showSearchHistory();
                }
            }
        });
        //全部清除
        View viewFoot = getLayoutInflater().inflate(R.layout.list_item_lishi_clear,
                historyList, false);
        //列表头
        View headView = getLayoutInflater().inflate(R.layout.list_item_lishi_header,
                historyList, false);
        // The footer row opens a confirm dialog; only the neutral button clears the history, and
        // both buttons dismiss it.
        viewFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                dialog.hideTitle();
                dialog.setMessageCentered(true)
                        .setMessageText("确定清空搜索历史吗?")
                        .setAnimDuration(700)
                        .setBackKeyCancelable(true)
                        .setTouchOutsideCancelable(true)
                        .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                        .setTouchOutsideCancelable(true)
                        .setNegativeText("取消")
                        .setNeutralText("确定")
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saves the emptied list as "[]". showSearchHistory later decodes
                                // that to an empty list, fails its size check and shows nothing.
                                if (searchHistory != null) {
                                    searchHistory.clear();
                                    String searchResult = gson.toJson(searchHistory);
                                    SPUtils.getInstance("UserInfo")
                                            .put("searchlist", searchResult);
                                    historyList.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });
        // Header and footer are attached here, before showSearchHistory first sets an adapter, so
        // they appear around the rows.
        historyList.addFooterView(viewFoot);
        historyList.addHeaderView(headView);

    }

    /**
     * 展示搜索历史
     */
    private void showSearchHistory() {
        // Builds the list only when the stored string decodes to at least one entry. In that case
        // it hides the result container, shows the list and binds a new adapter over
        // searchHistory.
        String string = SPUtils.getInstance("UserInfo")
                .getString("searchlist");
        if (!StringUtils.isEmpty(string)) {
            searchHistory = gson.fromJson(string,
                    new TypeToken<List<String>>() {
                    }.getType());
            if (searchHistory != null) {
                if (searchHistory.size() > 0) {
                    container.setVisibility(View.GONE);
                    historyList.setVisibility(View.VISIBLE);
                    SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(context,
                            R.layout.list_item_lishi,
                            searchHistory);
                    historyList.setAdapter(searchHistoryAdapter);
                    historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The parent's adapter wraps the header and footer, so position counts
                            // them. Those rows return no string, and the empty check skips them.
                            String string = (String) parent.getAdapter()
                                    .getItem(position);
                            if (!StringUtils.isEmpty(string)) {
                                ((MoeetContracts.DesignCollectionPresenter) presenter).search(Integer.parseInt(loginId),
                                        token, string,
                                        1,
                                        string,
                                        equipment,
                                        openTime,
                                        isTourist);
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * 显示搜索列表
     */
    @Override
    public void setSearchAll(SearchAllBean search, String command) {
        super.setSearchAll(search, command);
        // Any non-null result hides the history list. The six lists below then decide between the
        // result fragment and the empty-result layout.
        if (search != null) {
            historyList.setVisibility(View.GONE);
            try {
                // Results go to the fragment if any one of topic, users, list, user_star,
                // topic_list or shop_tag is non-null and non-empty.
                if ((search.getTopic() != null && search.getTopic()
                        .size() != 0) || (search.getUsers() != null && search.getUsers()
                        .size() != 0) || (search.getList() != null && search.getList()
                        .size() != 0) || (search.getUser_star() != null && search.getUser_star()
                        .size() != 0) || (search.getTopic_list() != null && search.getTopic_list()
                        .size() != 0) || (search.getShop_tag() != null && search.getShop_tag()
                        .size() != 0)) {
                    searchLayout.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    searchAllFragment.showSearchResult(search, command);
                } else {
                    // With every list empty, the empty-result layout is shown only when a command
                    // came with the result; with a null command the visibility is left unchanged.
                    if (command != null) {
                        searchLayout.setVisibility(View.VISIBLE);
                        container.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * 展示id搜索
     */
    @Override
    public void setMan(final SearchUserBean manBean, final String searchId) {
        // A non-null bean shows the user card with name, id and avatar, and hides the empty
        // layout. A null bean does the opposite and shows a toast.
        if (manBean != null) {
            userLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            nickNameView.setText(manBean.getNick_name());
            idTextView.setText("ID: " + searchId);
            Glide.with(SearchActivity.this)
                    .load(manBean.getAvatar())
                    .into(avatarView);
            userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(loginId)) {
                        Intent intent = new Intent(SearchActivity.this, OtherDongTaiActivity.class);
                        // The user id arrives as a string and is parsed to int for the "userId"
                        // extra that OtherDongTaiActivity receives.
                        intent.putExtra("userId", Integer.parseInt(manBean.getId()));
                        startActivity(intent);
                    }

                }
            });
        } else {
            userLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            // Shows the searched id inside quotes on the empty layout so the user sees which id
            // returned nothing.
            searchIdView.setText("“" + searchId + "”");
            ToastUtils.showShort("查找失败,请检查ID号码!");
        }
    }


    @Override
    public void setManEM(SearchEMBean SearchEMBean) {

    }

    /**
     * search history adapter
     */
    public class SearchHistoryAdapter extends ArrayAdapter {
        /**
         * The row layout id is kept so getView can inflate the same layout that was given to the
         * ArrayAdapter constructor.
         */
        private final int layoutResId;

        public SearchHistoryAdapter(Context context, int layoutResId, List<String> datas) {
            super(context, layoutResId, datas);
            this.layoutResId = layoutResId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            String s = (String) getItem(position);
            convertView = LayoutInflater.from(getContext())
                    .inflate(layoutResId, parent, false);
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            ImageView closeView = (ImageView) convertView.findViewById(R.id.close_iv);
            textView.setText(s);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position here counts only the data rows, so it matches the index in
                    // searchHistory. The shortened list is saved, and the list is hidden once its
                    // last entry is gone.
                    searchHistory.remove(position);
                    String searchResult = gson.toJson(searchHistory);
                    SPUtils.getInstance("UserInfo")
                            .put("searchlist", searchResult);
                    if (searchHistory.size() == 0) {
                        historyList.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }


}
