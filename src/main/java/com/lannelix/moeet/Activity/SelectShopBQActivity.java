/*
 * Lets the user pick up to three tags from three sources and returns them to the caller. The
 * sources are earlier choices stored as JSON under "huatis" in the "BQ" preferences, suggestions
 * the presenter delivers through setHTData, and search results delivered through setSearchHtData,
 * plus a chip that creates a tag from the typed keyword. The shared state is selectedTags:
 * history, suggestion and search chips are rebuilt by comparing each bean's id with it.
 * refreshSelected, refreshHistory, refreshSuggestions and refreshSearchResults call one another,
 * so one click repaints every section. Tapping the right title-bar text returns the selection,
 * merges it into the stored history (kept to ten entries), sends up to three ids through shopTag,
 * then finishes.
 */
package com.lannelix.moeet.Activity;

import am.widget.wraplayout.WrapLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.HuatiTextView;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextWatcher so edits in the search box end in afterTextChanged; the ShopView
 * callbacks setHTData, setSearchHtData and setCreatHtData are where the presenter's replies
 * arrive.
 */
public class SelectShopBQActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, MoeetContracts.ShopView {

    private ImageView deleteImage;
    private WrapLayout oldWrap;
    private TextView selectedTitle;
    private WrapLayout selectedWrap;

    @Override
    public BasePresenter initPresenter() {
        // Binds a ShopPresenterImpl to this view, which is why the inherited presenter field can
        // be cast to MoeetContracts.ShopPresenter elsewhere in this class.
        return createPresenter();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    /**
     * Tags confirmed on earlier visits, parsed in onCreate; stays null when nothing is stored, and
     * refreshHistory then hides the history section.
     */
    private List<HTBean> history;
    private WrapLayout betterWrap;
    private Gson gson;
    private RelativeLayout historyLayout;
    private String token, loginId;
    private LinearLayout contentLayout4;
    private WrapLayout newWrap;
    private TextView newTagTitle;
    private EditText searchEdit;
    private String openTime;
    private String isTourist;

    @Override
    public void onClick(View v) {
        v.getId();

    }

    private String equipment;
    private List<HTBean> suggestions;
    /**
     * Cleared when the box is emptied, so that a search reply arriving afterwards is ignored by
     * setSearchHtData.
     */
    private boolean searching;// 是否正在搜索
    /**
     * Latest search reply; null while the box is empty, which makes refreshSearchResults hide the
     * new-tag area.
     */
    private List<HTBean> searchResults;
    /**
     * Keyword echoed back with the search reply; used as the text of the create chip and to test
     * whether a result already carries exactly that name.
     */
    private String keyword;
    /**
     * True while a keyword chip is toggled on; the chip's next tap undoes the creation by removing
     * creatingBean from selectedTags.
     */
    private boolean creatingTag;
    /**
     * Bean returned through setCreatHtData for the last created tag, kept so that toggling the
     * keyword chip off can remove it again.
     */
    private HTBean creatingBean;
    /**
     * Keyword chip that started the pending creation, marked selected again when the created bean
     * comes back.
     */
    private HuatiTextView creatingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bq);

        // Session values read here are passed to every presenter call; loginId defaults to "0" so
        // Integer.parseInt gets a number when no id is stored.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");

        showLeftImage();
        setTitleText("添加标签");
        setRightText("添加");
        gson = new Gson();
//添加标签颜色
        setRightTextColor(getResources().getColor(R.color.textgreyctcolor));
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selected tag the tap does nothing and the screen stays open.
                if (selectedTags.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("huatis", selectedTags);
                    setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                    // New history is the current selection first, then older entries whose id is
                    // not selected, so reused tags move to the front without duplicates; history
                    // [A,B,C] with selection [B,D] gives [B,D,A,C].
                    List<HTBean> his = new ArrayList<>();
                    his.addAll(selectedTags);
                    if (history != null && history.size() > 0) {
                        for (int k = 0; k < history.size(); k++) {
                            boolean isContains = false;
                            for (int m = 0; m < selectedTags.size(); m++) {
                                if (history.get(k).getId().equals(selectedTags.get(m).getId())) {
                                    isContains = true;
                                }
                            }
                            if (!isContains) {
                                his.add(history.get(k));
                            }
                        }
                    }

                    // Removing from the end drops the oldest entries: with 12 entries indexes 11
                    // and 10 go, leaving 0 to 9.
                    if (his.size() > 10) {
                        //只保留十条
                        for (int m = his.size() - 1; m > 9; m--) {
                            his.remove(m);
                        }
                    }

                    // Stored as JSON so onCreate can read it back with a TypeToken for
                    // List<HTBean>.
                    String j = gson.toJson(his);
                    SPUtils.getInstance("BQ").put("huatis", j);

                    // Ids are joined with commas from at most the first three tags; one tag gives
                    // "id1", two give "id1,id2", anything larger joins only indexes 0 to 2.
                    if (selectedTags != null && selectedTags.size() > 0) {
                        String ids = "";
                        if (selectedTags.size() == 1) {
                            ids = selectedTags.get(0).getId();
                        } else if (selectedTags.size() == 2) {
                            ids = selectedTags.get(0).getId() + "," + selectedTags.get(1).getId();
                        } else {
                            ids = selectedTags.get(0).getId() + "," + selectedTags.get(1).getId() + "," + selectedTags.get(2).getId();
                        }
                        ((MoeetContracts.ShopPresenter) presenter).shopTag(Integer.parseInt(loginId), token, ids);
                    }
                    // finish runs right after shopTag is issued, without waiting for its reply.
                    finish();
                }
            }
        });

        selectedTags = new ArrayList<>();
        // The caller's current tags arrive in the "huatis" extra and replace the list created on
        // the line above.
        selectedTags = (ArrayList<HTBean>) getIntent().getSerializableExtra("huatis");
        String historyStr = SPUtils.getInstance("BQ").getString("huatis");
        if (!StringUtils.isEmpty(historyStr)) {
            Type type = new TypeToken<List<HTBean>>() {
            }.getType();
            history = gson.fromJson(historyStr, type);
        }
        // Views must be bound before refreshHistory and any presenter reply touch them.
        bindViews();
        ((MoeetContracts.ShopPresenter) presenter).loadHtData(Integer.parseInt(loginId), token, equipment, openTime, isTourist);

        refreshHistory();
    }

    /**
     * 历史记录
     */
    private void refreshHistory() {
        // Each history entry's select flag is recomputed by id against selectedTags, so a tag
        // picked from suggestions or search also shows selected here.
        if (history != null && history.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            oldWrap.removeAllViews();
            oldWrap.setVisibility(View.VISIBLE);
            for (int i = 0; i < history.size(); i++) {
                if (selectedTags != null && selectedTags.size() > 0) {
                    boolean isSelect = false;
                    for (int j = 0; j < selectedTags.size(); j++) {
                        if (selectedTags.get(j).getId().equals(history.get(i).getId())) {
                            isSelect = true;
                        }
                    }
                    if (isSelect) {
                        history.get(i).setSelect(true);
                    } else {
                        history.get(i).setSelect(false);
                    }
                } else {
                    history.get(i).setSelect(false);
                }

                HTBean ht = history.get(i);
                HuatiTextView htbq = new HuatiTextView(SelectShopBQActivity.this);
                htbq.setStyle(4);
                htbq.setContent(ht.getName());
                htbq.setSelect(ht.isSelect());
                htbq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselecting matches by id rather than by object, so the entry is found
                        // even when the selected bean is a different instance from the history
                        // bean.
                        if (ht.isSelect()) {
                            for (int k = 0; k < selectedTags.size(); k++) {
                                if (ht.getId().equals(selectedTags.get(k).getId())) {
                                    selectedTags.remove(k);
                                }
                            }
                            ht.setSelect(false);
                        } else {
                            addSelected(ht);
                        }
                        // Repaints every section so the same tag's chips in suggestions and search
                        // results follow this change.
                        refreshSelected();
                        refreshSuggestions();
                        refreshSearchResults();
                        htbq.setSelect(ht.isSelect());

                    }
                });
                oldWrap.addView(htbq);
            }
        } else {
            historyLayout.setVisibility(View.GONE);
            oldWrap.setVisibility(View.GONE);
        }
    }

    /**
     * 点击后被选中
     *
     * @param ht
     */
    private void addSelected(HTBean ht) {
        // Caps the selection at three; a fourth pick leaves the bean unselected and only shows a
        // toast, which is why callers read isSelect() afterwards to set the chip's state.
        if (selectedTags.size() < 3) {
            selectedTags.add(ht);
            ht.setSelect(true);
        } else {
            ToastUtils.showShort("最多可选择3个标签");
        }
    }

    @Override
    public void setHTData(List datas) {
        super.setHTData(datas);
        // Kept so refreshSuggestions can recompute the select flags after every later change to
        // the selection.
        suggestions = datas;
        refreshSuggestions();
    }

    /**
     * Adds one suggestion chip for a bean whose select flag refreshSuggestions has already set;
     * the toggle works like the history chip's.
     */
    private void addBetterTag(HTBean ht) {
        HuatiTextView htbq = new HuatiTextView(SelectShopBQActivity.this);
        htbq.setStyle(4);
        htbq.setContent(ht.getName());
        htbq.setSelect(ht.isSelect());
        htbq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ht.isSelect()) {
                    for (int k = 0; k < selectedTags.size(); k++) {
                        if (ht.getId().equals(selectedTags.get(k).getId())) {
                            selectedTags.remove(k);
                        }
                    }
                    ht.setSelect(false);
                } else {
                    addSelected(ht);
                }
                // Only refreshSelected runs here, and it rebuilds history too; the suggestion chip
                // itself is updated directly on the next line.
                refreshSelected();
                htbq.setSelect(ht.isSelect());
            }
        });
        betterWrap.addView(htbq);
    }

    /**
     * 选择的标签
     */
    private void refreshSelected() {
        // Selected chips use style 3 with a delete listener instead of the click toggle used by
        // the other sections.
        if (selectedTags != null && selectedTags.size() > 0) {
            selectedWrap.setVisibility(View.VISIBLE);
            selectedWrap.removeAllViews();

            List<HTBean> huatis = selectedTags;
            for (int i = 0; i < huatis.size(); i++) {
                final HuatiTextView htbq = new HuatiTextView(SelectShopBQActivity.this);
                htbq.setStyle(3);
                htbq.setContent(huatis.get(i).getName());
                htbq.setData(selectedTags.get(i));
                htbq.setDelListener(new HuatiTextView.OnDelListener() {
                    @Override
                    public void onDelete(HTBean ht) {
                        // Removal here is by object, then refreshSuggestions runs, which itself
                        // calls refreshSelected, refreshHistory and refreshSearchResults.
                        selectedTags.remove(ht);
                        selectedWrap.removeView(htbq);
                        refreshSuggestions();
                    }
                });
                selectedWrap.addView(htbq);
            }
            selectedTitle.setVisibility(View.VISIBLE);
            // The zise color signals that confirming will act, matching the size check in the
            // right title-bar listener.
            setRightTextColor(getResources().getColor(R.color.zise));
        } else {
            selectedTitle.setVisibility(View.GONE);
            selectedWrap.removeAllViews();
            selectedWrap.setVisibility(View.GONE);
            setRightTextColor(getResources().getColor(R.color.textgreyctcolor));

        }
        // Ending with refreshHistory means every change to the selection also repaints the history
        // chips.
        refreshHistory();
    }

    /**
     * 选择推荐标签
     */
    private void refreshSuggestions() {
        // Each suggestion's select flag is recomputed by id against selectedTags before its chip
        // is added.
        if (suggestions != null && suggestions.size() > 0) {
            betterWrap.removeAllViews();
            for (int i = 0; i < suggestions.size(); i++) {
                if (selectedTags != null && selectedTags.size() > 0) {
                    boolean isSelect = false;
                    for (int j = 0; j < selectedTags.size(); j++) {
                        if (selectedTags.get(j).getId().equals(suggestions.get(i).getId())) {
                            isSelect = true;
                        }
                    }
                    if (isSelect) {
                        suggestions.get(i).setSelect(true);
                    } else {
                        suggestions.get(i).setSelect(false);
                    }
                } else {
                    suggestions.get(i).setSelect(false);
                }

                addBetterTag(suggestions.get(i));
                // These three refreshes run once per suggestion inside the loop, each rebuilding
                // its whole section; the else branch runs them once when there are no suggestions.
                refreshSelected();
                refreshHistory();
                refreshSearchResults();
            }
        } else {
            refreshSelected();
            refreshHistory();
            refreshSearchResults();
        }
    }

    private void bindViews() {
        contentLayout4 = (LinearLayout) findViewById(R.id.content_ll);

        selectedTitle = (TextView) findViewById(R.id.select_tv);
        selectedWrap = (WrapLayout) findViewById(R.id.wly_lyt_warp);

        newTagTitle = (TextView) findViewById(R.id.new_tv);
        newWrap = (WrapLayout) findViewById(R.id.wly_lyt_warp_new);

        deleteImage = (ImageView) findViewById(R.id.delete_iv);
        // Wipes the whole "BQ" preferences file and the in-memory history and hides the section;
        // refreshHistory keeps it hidden while history is empty.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空历史搜索
                oldWrap.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                SPUtils.getInstance("BQ").clear();
                history.clear();
            }
        });
        oldWrap = (WrapLayout) findViewById(R.id.wly_lyt_warp_old);
        betterWrap = (WrapLayout) findViewById(R.id.wly_lyt_warp_better);
        historyLayout = (RelativeLayout) findViewById(R.id.lishi_rl);

        searchEdit = (EditText) findViewById(R.id.search_et);
        // The activity is the watcher, so each edit reaches afterTextChanged.
        searchEdit.addTextChangedListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tags currently chosen, read by every section and returned to the caller on confirm;
     * addSelected and setCreatHtData refuse additions once it holds three.
     */
    private ArrayList<HTBean> selectedTags;



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each non-empty edit sends a new search; replies come back through setSearchHtData.
        if (s != null && s.toString().length() > 0) {
            // 搜索
            searching = true;
            ((MoeetContracts.ShopPresenter) presenter).searchHt(Integer.parseInt(loginId), token, s.toString(), equipment, openTime, isTourist);
        } else {

            // 清空搜索结果
            searching = false;
            // Nulling the results makes later refreshSearchResults calls hide the area instead of
            // redrawing old results.
            searchResults = null;
            newTagTitle.setVisibility(View.GONE);
            newWrap.setVisibility(View.GONE);
            newWrap.removeAllViews();
        }
    }

    @Override
    public void setSearchHtData(List datas, String keyword) {
        super.setSearchHtData(datas, keyword);
        // The keyword is stored even when the reply is then ignored.
        this.keyword = keyword;
        // A reply arriving after the box was emptied is dropped, so stale results do not reappear.
        if (!searching) {
            return;
        }
        newTagTitle.setVisibility(View.VISIBLE);

        newWrap.setVisibility(View.VISIBLE);
        newWrap.removeAllViews();
        searchResults = datas;
        // A new result set forgets any pending creation from the previous keyword.
        creatingTag = false;
        creatingBean = null;
        // With results, refreshSearchResults draws them plus an optional keyword chip; with none,
        // a single keyword chip is offered for creating a new tag.
        if (searchResults != null && searchResults.size() > 0) {
            refreshSearchResults();
        } else {
            creatingTag = false;

            HuatiTextView newTag = new HuatiTextView(SelectShopBQActivity.this);
            newTag.setStyle(4);
            newTag.setContent(keyword);
            newTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap undoes the creation, dropping the created bean from the
                    // selection if the reply has already arrived.
                    if (creatingTag) {
                        creatingTag = false;
                        newTag.setSelect(false);
                        if (creatingBean != null) {
                            selectedTags.remove(creatingBean);
                            refreshSelected();
                        }
                    } else {
                        // Creation starts only when a slot is free; the bean joins the selection
                        // later, in setCreatHtData.
                        if (selectedTags.size() < 3) {
                            creatingTag = true;
                            newTag.setSelect(true);
                            creatingView = newTag;
                            ((MoeetContracts.ShopPresenter) presenter).creatHt(Integer.parseInt(loginId), token, keyword);
                        } else {
                            ToastUtils.showShort("最多可选择3个标签");
                        }
                    }
                }
            });
            newWrap.addView(newTag);
        }
    }

    @Override
    public void setCreatHtData(HTBean bean, String name) {
        if (bean != null) {
            // The three-tag limit is checked again because the selection may have grown while the
            // request was pending.
            if (selectedTags.size() < 3) {
                // The bean is named from the reply's name argument before it joins the selection.
                bean.setName(name);
                selectedTags.add(bean);
                bean.setSelect(true);
                creatingBean = bean;// 保存正在创建的标签
                // Marks the keyword chip that started this creation.
                if (creatingView != null) {
                    creatingView.setSelect(true);
                }
                refreshSelected();
            } else {
                ToastUtils.showShort("最多可选择3个标签");
            }
        }
    }

    /**
     * Redraws the search area from searchResults, marking each result selected by id, and appends
     * a create chip when no result's name equals the keyword exactly.
     */
    private void refreshSearchResults() {
        List<HTBean> newSearchHTs = this.searchResults;
        newWrap.removeAllViews();
        if (newSearchHTs != null && newSearchHTs.size() > 0) {

            boolean conatinsKeyword = false;// 是否包含关键字
            for (int i = 0; i < newSearchHTs.size(); i++) {
                // Exact, case-sensitive match: keyword "cat" with results "Cat" and "cats" still
                // gets the create chip.
                if (keyword.equals(newSearchHTs.get(i).getName())) {
                    conatinsKeyword = true;
                }

                boolean isSelect = false;
                if (selectedTags.size() > 0) {
                    for (int j = 0; j < selectedTags.size(); j++) {
                        if (selectedTags.get(j).getId().equals(newSearchHTs.get(i).getId())) {
                            isSelect = true;
                        }
                    }
                }

                // The flag is stored on the bean so the click listener reads the state at tap
                // time.
                newSearchHTs.get(i).setSelect(isSelect);
                final HTBean result = newSearchHTs.get(i);
                final HuatiTextView resultText = new HuatiTextView(SelectShopBQActivity.this);
                resultText.setStyle(4);
                resultText.setContent(newSearchHTs.get(i).getName());
                resultText.setSelect(isSelect);
                resultText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (result.isSelect()) {

                            for (int k = 0; k < selectedTags.size(); k++) {
                                if (result.getId().equals(selectedTags.get(k).getId())) {
                                    selectedTags.remove(k);
                                }
                            }
                            result.setSelect(false);

                        } else {
                            addSelected(result);
                        }
                        refreshSelected();
                        // refreshSuggestions also redraws the selected, history and search
                        // sections.
                        refreshSuggestions();
                        resultText.setSelect(result.isSelect());
                    }
                });
                newWrap.addView(resultText);
            }

            if (!conatinsKeyword) {// 如果不包含关键字  手动添加
                final HuatiTextView keywordText = new HuatiTextView(SelectShopBQActivity.this);
                keywordText.setStyle(4);
                keywordText.setContent(keyword);
                keywordText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as the chip built in setSearchHtData; both share creatingTag
                        // and creatingBean.
                        if (creatingTag) {
                            creatingTag = false;
                            keywordText.setSelect(false);
                            if (creatingBean != null) {
                                selectedTags.remove(creatingBean);
                                refreshSelected();
                            }
                        } else {
                            if (selectedTags.size() < 3) {
                                creatingTag = true;
                                keywordText.setSelect(true);
                                creatingView = keywordText;
                                ((MoeetContracts.ShopPresenter) presenter).creatHt(Integer.parseInt(loginId), token, keyword);
                            } else {
                                ToastUtils.showShort("最多可选择3个标签");
                            }
                        }
                    }
                });
                newWrap.addView(keywordText);
            }
        } else {
            // Empty or missing results hide the new-tag title and area.
            newTagTitle.setVisibility(View.GONE);
            newWrap.setVisibility(View.GONE);
            newWrap.removeAllViews();
        }
    }
}
