/*
 * Searches posts and shows them in an embedded HDListFragment, keeping a local history of search
 * words. On start it reads the session values from the "UserInfo" preferences and requests an
 * unfiltered list, and isInitialLoad marks those results as recommendations. A search, from the
 * cancel text or a tapped history entry, clears that flag and asks searchPosts for page 1. The
 * presenter answers through setPostLists, which either fills the fragment or shows the empty
 * layout. History is a JSON string list stored under "searchlisthd", newest first, without
 * duplicates and capped at ten. It is shown when the box is empty or gets focus while empty.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.Fragment.HDListFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.PostDetailPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 回顶点搜索
 */
public class SearchHDActivity extends BaseActivity implements MoeetContracts.DesignSearchView {


    private TextView cancelView;
    private EditText searchEditText;
    private LinearLayout searchLayout;
    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView idLabelView;
    private TextView searchIdView;
    private RelativeLayout searchUserLayout;
    private ImageView backView;
    private Handler handler = new Handler();

    private String userToken;
    private String loginId;
    private String equipment;
    private String openTime;
    private String isTourist;
    private int selectedIndex = -1;

    private FrameLayout containerLayout;
    private ListView historyListView;
    /**
     * An in-memory copy of the stored history, reloaded from preferences before each use;
     * SearchHistoryAdapter is given this same list, so its delete buttons edit it directly.
     */
    private List<String> searchHistory;
    private Gson gson;

    private List<BlackManBean> blackList;
    /**
     * True while shown results come from the first unfiltered load, false once any search is sent;
     * setPostLists passes it to setRecommend.
     */
    private boolean isInitialLoad;
    private int pageNumber=1;
    private HDListFragment hdListFragment;

    /**
     * The casts of presenter to DesignCartPresenter below match the PostDetailPresenter created in
     * createPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignCartPresenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hd);
        userToken = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // If StringUtils.isEmpty rejects the login id, no views, fragment or presenter call are set
        // up, so later callbacks must not run in that state.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        initViews();
        blackList = new ArrayList<>();
        hdListFragment = new HDListFragment();
        // The fragment gets this activity's intent extras unchanged as its arguments.
        hdListFragment.setArguments(this.getIntent().getExtras());
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,hdListFragment)
                .commit();
        // commit() only schedules the transaction, so search mode is set directly on the fragment
        // object, which may not be attached yet.
        hdListFragment.setSearchMode(true);
        ((MoeetContracts.DesignCartPresenter) presenter).getPostListsByFilter(Integer.parseInt(loginId), userToken, equipment, openTime, isTourist);
        // Makes the first setPostLists call tag its items as recommendations rather than search
        // results.
        isInitialLoad=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // Created before any listener can run, because both the search click and showSearchHistory
        // need gson to read and write the stored history.
        gson = new Gson();
        searchEditText = (EditText) findViewById(R.id.et);
        cancelView = (TextView) findViewById(R.id.search_cannel);
        searchLayout = (LinearLayout) findViewById(R.id.search_ll);
        avatarView = (CircleImageView) findViewById(R.id.avatar_iv);
        searchIdView = (TextView) findViewById(R.id.search_id_tv);
        nickNameView = (TextView) findViewById(R.id.nick_name_tv);
        idLabelView = (TextView) findViewById(R.id.search_tv_id);
        searchUserLayout = (RelativeLayout) findViewById(R.id.search_user);
        backView = (ImageView) findViewById(R.id.search_fanhui_iv);
        containerLayout = (FrameLayout) findViewById(R.id.container);
        historyListView = (ListView) findViewById(R.id.lishi_lv);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //编辑栏有字时按输入内容搜索
                if (searchEditText.getText().toString().length() > 0) {
                    // The fragment learns the word before the request goes out, and isInitialLoad
                    // is cleared so these results are not marked as recommendations.
                    hdListFragment.setSearchWord(searchEditText.getText().toString());
                    isInitialLoad=false;
                    ((MoeetContracts.DesignCartPresenter) presenter).searchPosts(Integer.parseInt(loginId), userToken, searchEditText.getText().toString(), 1,equipment,openTime,isTourist);
                    //将搜索记录保存到本地
                    String searchListString = SPUtils.getInstance("UserInfo").getString("searchlisthd");
                    if (!StringUtils.isEmpty(searchListString)) {
                        searchHistory = gson.fromJson(searchListString, new TypeToken<List<String>>() {
                        }.getType());
                    }
                    if (searchHistory == null) {
                        searchHistory = new ArrayList<>();
                    }
                    //判断当前输入框里的值在历史记录里面有吗，有的话在list里清除
                    if (searchHistory.size() > 0) {
                        // The scan keeps the last match, but since every save removes duplicates
                        // first, at most one match can exist.
                        int b = -1;
                        for (int i = 0; i < searchHistory.size(); i++) {
                            if (searchHistory.get(i).equals(searchEditText.getText().toString())) {
                                b = i;
                            }
                        }
                        if (b != -1) {
                            searchHistory.remove(b);
                        }
                    }
                    //如果历史记录数量超过9个，清楚末尾的，把最新的放在开头
                    if (searchHistory.size() > 9) {
                        searchHistory.remove(9);
                    }
                    searchHistory.add(0, searchEditText.getText().toString());
                    String lishi = gson.toJson(searchHistory);
                    SPUtils.getInstance("UserInfo").put("searchlisthd", lishi);

                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result, unlike the fans search screen.
                finish();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Only the empty case is handled: typing hides nothing, and the history list stays
                // until setPostLists or the clear action hides it.
                if (content.length() == 0) {
                    //直接展示搜索历史
                    showSearchHistory();
                }
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (searchEditText.getText().toString().length() == 0) {
                        //直接展示搜索历史
                        showSearchHistory();
                    }
                }
            }
        });


        // Inflated with the ListView as parent but not attached, so the list's layout params
        // apply. The header and footer must be added before setAdapter in showSearchHistory.
        View clearView = getLayoutInflater().inflate(R.layout.list_item_lishi_clear, historyListView, false);
        View headerView = getLayoutInflater().inflate(R.layout.list_item_lishi_header, historyListView, false);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                                //清楚历史记录
                                if (searchHistory != null) {
                                    searchHistory.clear();
                                    String lishi = gson.toJson(searchHistory);
                                    SPUtils.getInstance("UserInfo").put("searchlisthd", lishi);
                                    historyListView.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        historyListView.addFooterView(clearView);
        historyListView.addHeaderView(headerView);

        // The empty-result layout is also clickable, and tapping it closes the screen.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows anything only when the stored string is non-empty and parses to at least one word;
     * otherwise the container and history visibility stay as they were.
     */
    private void showSearchHistory() {
        //展示搜索历史
        String searchListString2 = SPUtils.getInstance("UserInfo").getString("searchlisthd");
        if (!StringUtils.isEmpty(searchListString2)) {
            searchHistory = gson.fromJson(searchListString2, new TypeToken<List<String>>() {
            }.getType());
            if (searchHistory != null && searchHistory.size() > 0) {
                containerLayout.setVisibility(View.GONE);
                historyListView.setVisibility(View.VISIBLE);
                SearchHistoryAdapter adp = new SearchHistoryAdapter(context, R.layout.list_item_lishi, searchHistory);
                historyListView.setAdapter(adp);
                historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The ListView's own adapter wraps the header and footer, which have no
                        // data, so tapping them yields null, which the empty check below filters
                        // out.
                        String searchWord = (String) parent.getAdapter().getItem(position);
                        if (!StringUtils.isEmpty(searchWord)) {
                            hdListFragment.setSearchWord(searchWord);
                            isInitialLoad=false;
                            ((MoeetContracts.DesignCartPresenter) presenter).searchPosts(Integer.parseInt(loginId), userToken, searchWord, 1,equipment,openTime,isTourist);
                        }

                    }
                });

            }
        }
    }

    /**
     * A null list changes nothing. A non-null list hides the history: with no items it shows the
     * empty-result layout in place of the fragment, and otherwise it passes the items and the
     * isInitialLoad flag to the fragment.
     */
    @Override
    public void setPostLists(List list) {
        super.setPostLists(list);
        if (null != list) {
            historyListView.setVisibility(View.GONE);
            try {
                //结果为空时显示空布局，隐藏列表
                if (list.size() == 0) {
                    searchLayout.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.GONE);
                } else {
                    searchLayout.setVisibility(View.GONE);
                    containerLayout.setVisibility(View.VISIBLE);
                    hdListFragment.setItems(list);
                    hdListFragment.setRecommend(isInitialLoad);
                }
            }catch (Exception ex){

            }
        }
    }

    /**
     * Backed by searchHistory itself, so removing from that list and calling notifyDataSetChanged
     * updates the rows shown.
     */
    public class SearchHistoryAdapter extends ArrayAdapter {
        private final int itemLayoutId;

        public SearchHistoryAdapter(Context context, int itemLayoutId, List<String> data) {
            super(context, itemLayoutId, data);
            this.itemLayoutId = itemLayoutId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so no recycled row carries
            // an old listener or position.
            final String item = (String) getItem(position);
            View view = null;
            view = (View) LayoutInflater.from(getContext()).inflate(this.itemLayoutId,
                    parent, false);
            TextView titleTv = (TextView) view.findViewById(R.id.text);
            ImageView closeIv = (ImageView) view.findViewById(R.id.close_iv);
            titleTv.setText(item);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position here is the adapter's own index, which does not count the
                    // ListView header, so it matches the index in searchHistory. The shorter list
                    // is saved at once, and the list is hidden when it becomes empty.
                    searchHistory.remove(position);
                    String lishi = gson.toJson(searchHistory);
                    SPUtils.getInstance("UserInfo").put("searchlisthd", lishi);
                    //保存的历史记录为空，把历史记录隐藏
                    if (searchHistory.size() == 0) {
                        historyListView.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
}
