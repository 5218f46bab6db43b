/*
 * Shop search screen. On creation it reads the session values from the UserInfo preferences, puts
 * a SearchShopAllFragment in the container, and wires up the search box, the history list and the
 * category tiles. Pressing the keyboard's search key or the button beside the box sends the term
 * to SearchAllPresenter through searchAllByTag. It also saves the term to a JSON history under
 * searchshoplist, newest first and capped at ten entries. The presenter answers through
 * setSearchAll, which shows either the empty-result panel or the fragment with the results, and
 * through setMan for a user lookup.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.Bean.SearchAllBean;
import com.lannelix.moeet.Bean.SearchEMBean;
import com.lannelix.moeet.Bean.SearchUserBean;
import com.lannelix.moeet.Fragment.SearchShopAllFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Weight.CircleImageView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.SearchAllPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店搜索 界面
 */
public class SearchShopActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.DesignOrderView {

    private EditText searchEdit;
    private CircleImageView avatarView;
    private TextView tvNickName;
    private TextView tvSearchId;
    private ImageView ivBack;
    private SearchShopAllFragment shopAllFragment;
    private TextView tvCancel;

    /**
     * Session values are read once in onCreate and passed unchanged to every searchAllByTag call.
     * loginId is parsed with Integer.parseInt at each call, so it must hold digits.
     */
    private String token;
    private String loginId;
    /**
     * flContainer holds the results fragment and lvHistory the stored terms; loadSearchHistory and
     * setSearchAll switch which of the two is visible.
     */
    private FrameLayout flContainer;
    private LinearLayout llSearchEmpty;
    private ListView lvHistory;
    private LinearLayout selectLayout;
    /**
     * Recent search terms with the newest at index 0. The field is replaced by a freshly parsed
     * list whenever a search is saved or the history is loaded. The same list backs the
     * SearchHistoryAdapter built from it, so removing from it changes the rows after
     * notifyDataSetChanged.
     */
    private List<String> searchHistory;
    private Gson gson;
    private RelativeLayout rlEyebrows;
    private RelativeLayout rlEyes;
    private RelativeLayout rlMouth;
    private RelativeLayout rlBlush;
    private RelativeLayout rlTop;
    private RelativeLayout rlSkirt;
    private RelativeLayout rlPants;
    private RelativeLayout rlCoat;
    private RelativeLayout rlSocks;
    private RelativeLayout rlShoes;
    private RelativeLayout rlEarrings;
    private RelativeLayout rlBag;
    private RelativeLayout rlHairFront;
    private RelativeLayout rlHairBack;
    private RelativeLayout rlFace;
    private RelativeLayout rlEyeglassesDecor;
    private RelativeLayout rlHairDecor;
    private RelativeLayout rlEyeMakeup;
    private RelativeLayout rlBackDecor;
    private ScrollView scrollSelect;
    private RelativeLayout rlMakeup;
    private RelativeLayout rlBracelet;
    private RelativeLayout rlAccessory;
    /**
     * Category code of the last tapped tile. The switch in onClick sets it, and the code is sent
     * both to analytics and to DiyChildShopActivity.
     */
    private int selectedCategoryId;
    private TextView tvOther;
    private TextView tvNoResult;
    private List<BlackManBean> blackList;
    private RelativeLayout layoutUser;
    private String equipment;
    private String openTime;
    private String isTourist;

    private int pendingIndex = -1;
    private TextView tvSearchIdHint;
    private int pageIndex = 1;
    private Handler handler = new Handler();
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignCollectionPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        // All five values come from the UserInfo preference file. Only loginid has a fallback, so
        // an absent key yields "0" rather than an empty string.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // If the stored login id is an empty string, this returns before any view, listener or
        // fragment is set up, and the layout does nothing. An absent key does not stop here,
        // because of the "0" default.
        if (StringUtils.isEmpty(loginId)) return;
        initViews();
        blackList = new ArrayList<>();
        shopAllFragment = new SearchShopAllFragment();
        // The fragment gets the same extras this activity was started with. It is placed in
        // R.id.container, the view that flContainer later shows or hides.
        shopAllFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, shopAllFragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 80 that carries data is handed to
        // DiyPurBuilderUtils; every other result is left to the superclass.
        if (resultCode == RESULT_OK && requestCode == 80 && data != null) {
            DiyPurBuilderUtils.setUriData(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        gson = new Gson();
        searchEdit = findViewById(R.id.et);
        // tvCancel is the button that submits the search typed in searchEdit.
        tvCancel = findViewById(R.id.search_cannel);
        llSearchEmpty = findViewById(R.id.search_ll);
        avatarView = findViewById(R.id.avatar_iv);
        tvSearchIdHint = findViewById(R.id.search_id_tv);
        tvNickName = findViewById(R.id.nick_name_tv);
        tvSearchId = findViewById(R.id.search_tv_id);
        tvOther = findViewById(R.id.other_tv);
        layoutUser = findViewById(R.id.search_user);
        ivBack = findViewById(R.id.search_fanhui_iv);
        flContainer = findViewById(R.id.container);
        lvHistory = findViewById(R.id.lishi_lv);
        selectLayout = findViewById(R.id.select_ll);
        scrollSelect = findViewById(R.id.select_scroll);
        tvNoResult = findViewById(R.id.search_ll_no_tv);
        rlEyebrows = findViewById(R.id.meimao);
        rlEyes = findViewById(R.id.yanjing);
        rlMouth = findViewById(R.id.zuiba);
        rlBlush = findViewById(R.id.saihong);
        rlTop = findViewById(R.id.shangyi);
        rlSkirt = findViewById(R.id.qunzi);
        rlPants = findViewById(R.id.kuzi);
        rlCoat = findViewById(R.id.waitao);
        rlSocks = findViewById(R.id.wazi);
        rlShoes = findViewById(R.id.xie);
        rlEarrings = findViewById(R.id.erhuan);
        rlBag = findViewById(R.id.bao);
        rlHairFront = findViewById(R.id.toufaqian);
        rlHairBack = findViewById(R.id.toufahou);
        rlFace = findViewById(R.id.touface);
        rlEyeglassesDecor = findViewById(R.id.jingbuzhuangshi);
        rlHairDecor = findViewById(R.id.toubuzhuangshi);
        rlEyeMakeup = findViewById(R.id.yanjingzhuangshi);
        rlBackDecor = findViewById(R.id.beibuzhuangshi);
        rlMakeup = findViewById(R.id.zhuangrong);
        rlBracelet = findViewById(R.id.shouchi);
        rlAccessory = findViewById(R.id.zishi);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input does nothing. Otherwise the presenter is asked for page 1, with the
                // typed text passed both as the tag and as the keyword.
                if (searchEdit.getText().toString().length() > 0) {
                    // 执行搜索逻辑
                    ((MoeetContracts.DesignCollectionPresenter) presenter).searchAllByTag(Integer.parseInt(loginId), token, searchEdit.getText().toString(), 1, searchEdit.getText().toString(),equipment,openTime,isTourist);
                    // 保存到本地
                    String his = SPUtils.getInstance("UserInfo").getString("searchshoplist");
                    // The stored list is reloaded before editing, so deletions made through the
                    // row close buttons are kept. If nothing is stored, the list already in memory
                    // is used, or a new empty one.
                    if (!StringUtils.isEmpty(his)) {
                        searchHistory = gson.fromJson(his, new TypeToken<List<String>>() {
                        }.getType());
                    }
                    if (searchHistory == null) {
                        searchHistory = new ArrayList<>();
                    }

                    // 检查是否已存在该记录
                    if (searchHistory.size() > 0) {
                        // Finds the last position that equals the term and removes it, so a
                        // repeated search moves the term to the front instead of adding a copy.
                        // Only one matching entry is removed per search.
                        int index = -1;
                        for (int i = 0; i < searchHistory.size(); i++) {
                            if (searchHistory.get(i).equals(searchEdit.getText().toString())) {
                                index = i;
                            }
                        }
                        if (index != -1) {
                            searchHistory.remove(index);
                        }
                    }

                    // 保存到本地
                    if (searchHistory.size() > 9) {
                        searchHistory.remove(9);
                    }
                    // Inserting at index 0 keeps the list newest first. The whole list is then
                    // written back as JSON, overwriting the previous value.
                    searchHistory.add(0, searchEdit.getText().toString());
                    String json = gson.toJson(searchHistory);
                    SPUtils.getInstance("UserInfo").put("searchshoplist", json);

                    // Clearing the box fires afterTextChanged with empty text. That calls
                    // loadSearchHistory, which shows the history over the container until
                    // setSearchAll hides it again.
                    searchEdit.setText("");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the child shop list in mode 7 with a fixed title, whatever is typed in the
                // box.
                Intent intent = new Intent(SearchShopActivity.this, DiyChildShopActivity.class);
                intent.putExtra("name", "热门画师");
                intent.putExtra("type", 7);
                SearchShopActivity.this.startActivity(intent);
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
                // Whenever the box becomes empty, either from the user deleting text or from
                // setText after a search, the stored history is shown again.
                if (s.toString().length() == 0) {
                    loadSearchHistory();
                }
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus with an empty box also shows the history. Gaining focus while text
                // is present leaves the current view alone.
                if (hasFocus) {
                    if (searchEdit.getText().toString().length() == 0) {
                        loadSearchHistory();
                    }
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 收起软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the focused view's window token, even when the
                    // box turns out to be empty.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // Same steps as the button handler above: search page 1, move the term to the
                    // front of the stored history, keep at most ten entries, then clear the box.
                    if (searchEdit.getText().toString().length() > 0) {
                        // 执行搜索逻辑
                        ((MoeetContracts.DesignCollectionPresenter) presenter).searchAllByTag(Integer.parseInt(loginId), token, searchEdit.getText().toString(), 1, searchEdit.getText().toString(),equipment,openTime,isTourist);
                        // 保存到本地
                        String his = SPUtils.getInstance("UserInfo").getString("searchshoplist");
                        if (!StringUtils.isEmpty(his)) {
                            searchHistory = gson.fromJson(his, new TypeToken<List<String>>() {
                            }.getType());
                        }
                        if (searchHistory == null) {
                            searchHistory = new ArrayList<>();
                        }

                        // 检查是否已存在该记录
                        if (searchHistory.size() > 0) {
                            int index = -1;
                            for (int i = 0; i < searchHistory.size(); i++) {
                                if (searchHistory.get(i).equals(searchEdit.getText().toString())) {
                                    index = i;
                                }
                            }
                            if (index != -1) {
                                searchHistory.remove(index);
                            }
                        }

                        // 保存到本地
                        if (searchHistory.size() > 9) {
                            searchHistory.remove(9);
                        }
                        searchHistory.add(0, searchEdit.getText().toString());
                        String json = gson.toJson(searchHistory);
                        SPUtils.getInstance("UserInfo").put("searchshoplist", json);

                        searchEdit.setText("");
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // 尾部清空按钮
        View footerView = getLayoutInflater()
                .inflate(R.layout.list_item_lishi_clear, lvHistory, false);
        // Header and footer rows are inflated once here. Because ListView then wraps the adapter,
        // positions in the item click listener count the header as position 0.
        View headerView = getLayoutInflater()
                .inflate(R.layout.list_item_lishi_header, lvHistory, false);

        // Tapping the footer opens a confirmation dialog. Only the neutral button clears the
        // history; the negative button, back key or an outside touch just close it.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MultiButtonDialog dialog = MultiButtonDialog.
                        getInstance(context);
                dialog.hideTitle();
                dialog.setMessageCentered(true).setMessageText("确定清空搜索历史吗?")
                        .setAnimDuration(700).setBackKeyCancelable(true)
                        .setTouchOutsideCancelable(true)
                        .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                        .setTouchOutsideCancelable(true)
                        .setNegativeText("取消").setNeutralText("确定")
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empties the shared list, stores it as an empty JSON array and hides the
                        // list. If no history was loaded in this session, nothing is written and
                        // the stored list stays.
                        if (searchHistory != null) {
                            searchHistory.clear();
                            String json = gson.toJson(searchHistory);
                            SPUtils.getInstance("UserInfo").put("searchshoplist", json);
                            lvHistory.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        // Header and footer are attached before loadSearchHistory ever sets an adapter; some
        // platform versions require that order for addHeaderView.
        lvHistory.addFooterView(footerView);
        lvHistory.addHeaderView(headerView);
        // Every category tile is routed to this activity's onClick, which maps the tile to a
        // category code.
        rlEyebrows.setOnClickListener(this);
        rlEyes.setOnClickListener(this);
        rlMouth.setOnClickListener(this);
        rlBlush.setOnClickListener(this);
        rlTop.setOnClickListener(this);
        rlSkirt.setOnClickListener(this);
        rlPants.setOnClickListener(this);
        rlCoat.setOnClickListener(this);
        rlSocks.setOnClickListener(this);
        rlShoes.setOnClickListener(this);
        rlEarrings.setOnClickListener(this);
        rlBag.setOnClickListener(this);
        rlHairFront.setOnClickListener(this);
        rlHairBack.setOnClickListener(this);
        rlFace.setOnClickListener(this);
        rlEyeglassesDecor.setOnClickListener(this);
        rlMakeup.setOnClickListener(this);
        rlBracelet.setOnClickListener(this);
        rlAccessory.setOnClickListener(this);
        rlHairDecor.setOnClickListener(this);
        rlEyeMakeup.setOnClickListener(this);
        rlBackDecor.setOnClickListener(this);
    }

    /**
     * Shows the history and hides the results container only when the stored JSON parses to a
     * non-empty list. If nothing is stored or the list is empty, visibility stays as it was.
     */
    private void loadSearchHistory() {
        String his = SPUtils.getInstance("UserInfo").getString("searchshoplist");
        if (!StringUtils.isEmpty(his)) {
            searchHistory = gson.fromJson(his, new TypeToken<List<String>>() {
            }.getType());
            if (searchHistory != null && searchHistory.size() > 0) {
                flContainer.setVisibility(View.GONE);
                lvHistory.setVisibility(View.VISIBLE);
                // A new adapter is built on each call, wrapping the list just parsed.
                SearchHistoryAdapter adapter = new SearchHistoryAdapter(context, R.layout.list_item_lishi, searchHistory);
                lvHistory.setAdapter(adapter);
                lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the item through the parent's adapter, so the header and footer
                        // rows resolve to null items and the empty check skips them. A history tap
                        // searches page 1 directly; it neither reorders the history nor fills the
                        // box.
                        String select = (String) parent.getAdapter().getItem(position);
                        if (!StringUtils.isEmpty(select)) {
                            ((MoeetContracts.DesignCollectionPresenter) presenter).searchAllByTag(Integer.parseInt(loginId), token, select, 1, select,equipment,openTime,isTourist);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setSearchAll(SearchAllBean bean, String searchKeyWord) {
        super.setSearchAll(bean, searchKeyWord);
        // A null bean changes nothing. For any non-null response, empty or not, the history list
        // and the category tiles are hidden.
        if (bean != null) {
            lvHistory.setVisibility(View.GONE);
            // 标签
            scrollSelect.setVisibility(View.GONE);
            // Any exception thrown while checking the bean or inside showSearchResult is
            // swallowed. Visibility changes that already ran stay in place.
            try {
                // The response counts as empty only when all six collections are null or have no
                // items. A single element in any one of them sends the whole bean to the fragment.
                if ((bean.getTopic() == null || bean.getTopic().size() == 0) &&
                        (bean.getUsers() == null || bean.getUsers().size() == 0) &&
                        (bean.getList() == null || bean.getList().size() == 0) &&
                        (bean.getUser_star() == null || bean.getUser_star().size() == 0) &&
                        (bean.getTopic_list() == null || bean.getTopic_list().size() == 0) &&
                        (bean.getShop_tag() == null || bean.getShop_tag().size() == 0)) {
                    // With an empty response and a null keyword, the empty panel and the container
                    // keep their previous visibility. Otherwise the panel shows the text set last.
                    if (searchKeyWord != null) {
                        // 显示空提示页面
                        llSearchEmpty.setVisibility(View.VISIBLE);
                        flContainer.setVisibility(View.GONE);
                        tvNoResult.setText("未搜索到\"" + searchKeyWord + "\"相关的人或店铺");
                        tvNoResult.setText("未找到该用户的装扮");
                    }
                } else {
                    llSearchEmpty.setVisibility(View.GONE);
                    flContainer.setVisibility(View.VISIBLE);

                    shopAllFragment.showSearchResult(bean, searchKeyWord);
                }
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void setManEM(SearchEMBean searchEMBean) {

    }

    @Override
    public void setMan(SearchUserBean userBean, String searchId) {
        // A non-null bean fills the user row with the nickname, the searched id and the avatar
        // loaded by Glide.
        if (userBean != null) {
            layoutUser.setVisibility(View.VISIBLE);
            llSearchEmpty.setVisibility(View.GONE);
            tvNickName.setText(userBean.getNick_name());
            tvSearchId.setText("ID: " + searchId);
            Glide.with(SearchShopActivity.this).load(userBean.getAvatar()).into(avatarView);
            layoutUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty stored login id the tap does nothing. Otherwise it opens that
                    // user's page, with the bean's id string parsed to an int.
                    if (StringUtils.isEmpty(loginId)) {
                    } else {
                        Intent intent = new Intent(SearchShopActivity.this, OtherDongTaiActivity.class);
                        intent.putExtra("userId", Integer.parseInt(userBean.getId()));
                        SearchShopActivity.this.startActivity(intent);

                    }

                }
            });
        } else {
            // A null bean means no user was found for searchId. The row is hidden, the empty panel
            // shows the id in quotes, and a short toast appears.
            layoutUser.setVisibility(View.GONE);
            // 显示空提示页面
            llSearchEmpty.setVisibility(View.VISIBLE);
            tvSearchIdHint.setText("“" + searchId + "”");
            ToastUtils.showShort("查找失败,请检查ID号码!");
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each of the 22 tiles registered in initViews to a fixed category code. Every
        // registered tile has a case, so selectedCategoryId is set before it is used below; for
        // example, the tile with id beibuzhuangshi gives 21.
        switch (v.getId()) {
            case R.id.meimao:
                // 眉毛
                selectedCategoryId = 1;
                break;
            case R.id.yanjing:
                // 眼睛
                selectedCategoryId = 2;
                break;
            case R.id.zuiba:
                // 嘴巴
                selectedCategoryId = 3;
                break;
            case R.id.saihong:
                // 腮红
                selectedCategoryId = 4;
                break;
            case R.id.toufaqian:
                // 头发前
                selectedCategoryId = 5;
                break;
            case R.id.toufahou:
                // 头发后
                selectedCategoryId = 6;
                break;
            case R.id.touface:
                selectedCategoryId = 7;
                break;
            case R.id.shangyi:
                // 上衣
                selectedCategoryId = 8;
                break;
            case R.id.qunzi:
                // 裙子
                selectedCategoryId = 9;
                break;
            case R.id.kuzi:
                // 裤子
                selectedCategoryId = 10;
                break;
            case R.id.waitao:
                // 外套
                selectedCategoryId = 11;
                break;
            case R.id.zishi:
                // 姿势
                selectedCategoryId = 12;
                break;
            case R.id.wazi:
                // 袜子
                selectedCategoryId = 13;
                break;
            case R.id.xie:
                // 鞋
                selectedCategoryId = 14;
                break;
            case R.id.jingbuzhuangshi:
                // 颈部装饰
                selectedCategoryId = 15;
                break;
            case R.id.erhuan:
                // 耳环
                selectedCategoryId = 16;
                break;
            case R.id.bao:
                // 包
                selectedCategoryId = 17;
                break;
            case R.id.toubuzhuangshi:
                // 头部装饰
                selectedCategoryId = 18;
                break;
            case R.id.yanjingzhuangshi:
                // 眼镜装饰
                selectedCategoryId = 19;
                break;
            case R.id.beibuzhuangshi:
                // 背部装饰
                selectedCategoryId = 21;
                break;
            case R.id.zhuangrong:
                // 妆容
                selectedCategoryId = 23;
                break;
            case R.id.shouchi:
                // 手持
                selectedCategoryId = 24;
                break;
        }
        // Reports the chosen code to Umeng analytics as a string, for example "21".
        MobclickAgent.onEvent(context, "search_cartaryid", selectedCategoryId + "");
        // Each tile must be a RelativeLayout whose first child is the TextView holding its label.
        // That label becomes the title of the opened screen.
        RelativeLayout layout = (RelativeLayout) v;
        TextView t = (TextView) layout.getChildAt(0);
        // Opens the child shop list in mode 8, filtered by the chosen category code.
        Intent intent = new Intent(SearchShopActivity.this, DiyChildShopActivity.class);
        intent.putExtra("type", 8);
        intent.putExtra("name", t.getText().toString());
        intent.putExtra("id", selectedCategoryId);
        startActivity(intent);
    }

    /**
     * Row adapter for the history list. Each row shows one term and a close icon that deletes that
     * term both from searchHistory and from storage.
     */
    public class SearchHistoryAdapter extends ArrayAdapter {

        private final int layoutId;

        public SearchHistoryAdapter(Context _context, int textViewResourceId, List<String> objects) {
            super(_context, textViewResourceId, objects);
            // The row layout is kept so getView can inflate it. The same resource is also passed
            // to ArrayAdapter.
            layoutId = textViewResourceId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String item = (String) getItem(position);
            // Inflates a new row on every call and ignores convertView.
            View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false); //实例化一个对象
            TextView textView = (TextView) view.findViewById(R.id.text);
            ImageView close = (ImageView) view.findViewById(R.id.close_iv);//获取该布局内的关闭按钮

            textView.setText(item);//为文本视图设置文本内容
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the adapter's own index, without the ListView header. It matches
                    // the index in searchHistory, the parsed list this adapter was built on. The
                    // history list is hidden once it becomes empty.
                    searchHistory.remove(position);
                    String json = gson.toJson(searchHistory);
                    SPUtils.getInstance("UserInfo").put("searchshoplist", json);
                    if (searchHistory.size() == 0) {
                        lvHistory.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                }
            });
            return view; // 返回布局
        }
    }

}
