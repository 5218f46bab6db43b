/*
 * Lets the user pick up to three topics from three sources: a hot-topic list loaded through
 * DynamicPresenter, a locally stored history, and keyword search results, where a keyword with no
 * exact match can be created as a new topic. Every source shares selectedTopics as the one record
 * of choice, and each tap updates both that list and the HTBean select flag. The refresh methods
 * then rebuild the chips in each WrapLayout by comparing ids against selectedTopics. The presenter
 * callbacks setHTData, setSearchHtData and setCreatHtData feed data back in later. Tapping the
 * right title text returns the selection with RESULT_OK and writes a merged history of at most ten
 * topics as JSON.
 */
package com.lannelix.moeet.Activity;

import am.widget.wraplayout.WrapLayout;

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
import com.lannelix.moeet.presenter.DynamicPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectHTActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, MoeetContracts.DynamicView {

    private LinearLayout contentLayout;
    private WrapLayout oldWrap;
    private WrapLayout betterWrap;
    private WrapLayout newWrap;
    private WrapLayout selectedWrap;
    private ImageView deleteIcon;
    private TextView newTv;
    private TextView selectTv;
    private EditText searchEdit;
    /**
     * Hot topics from setHTData; refreshTopicList rewrites their select flags from selectedTopics.
     */
    private List<HTBean> topicList;
    /**
     * Chosen topics, capped at three by selectTopic and the create paths; it starts as whatever
     * the caller passed under "huatis".
     */
    private ArrayList<HTBean> selectedTopics;
    /**
     * Read from JSON in the "HT" store, so these beans are separate objects from the other lists
     * and are matched by id.
     */
    private List<HTBean> historyTopics;
    private List<HTBean> searchResults;
    /**
     * True while the search box is non-empty; setSearchHtData uses it to drop responses that
     * arrive after the box was cleared.
     */
    private boolean searching;
    private Gson gson;
    /**
     * Whether the new-topic chip is pressed; taps toggle between requesting creation and undoing
     * it.
     */
    private boolean creating;
    private RelativeLayout historyLayout;
    /**
     * Last bean accepted by setCreatHtData, removed from the selection when the new-topic chip is
     * tapped again.
     */
    private HTBean createdTopic;
    /**
     * keyword holds the keyword of the last search response and is used both for the exact-name
     * check and as the name of a created topic.
     */
    private String token, loginId, equipment, keyword, openTime, isTourist;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Presenter whose results come back through the MoeetContracts.DynamicView methods overridden
     * below.
     */
    public DynamicPresenter createPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ht);
        // These session values are passed to every presenter request; loginid defaults to "0" so
        // Integer.parseInt gets a number when no user is stored.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        showLeftImage();
        setTitleText("添加话题");
        setRightText("添加");
        gson = new Gson();
        // The right text starts grey and turns zise in refreshSelected once any topic is chosen.
        setRightTextColor(getResources().getColor(R.color.textgreyctcolor));


        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection does nothing here, so the grey 添加 acts as disabled.
                if (selectedTopics.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("huatis", selectedTopics);
                    // -1 is Activity.RESULT_OK; the caller reads the list back under "huatis".
                    setResult(-1, new Intent().putExtras(bundle));
                    // history keeps the current selection first, then older entries, at most 10
                    List<HTBean> list = new ArrayList<>();
                    list.addAll(selectedTopics);
                    if (historyTopics != null && historyTopics.size() > 0) {
                        // History entries whose id is already selected are skipped, so each topic
                        // appears once. For example, selection [A, B] and history [B, C, D] give
                        // [A, B, C, D].
                        for (int i = 0; i < historyTopics.size(); i++) {
                            boolean has = false;
                            for (int j = 0; j < selectedTopics.size(); j++) {
                                if (historyTopics.get(i).getId().equals(selectedTopics.get(j).getId())) {
                                    has = true;
                                }
                            }
                            if (!has) {
                                list.add(historyTopics.get(i));
                            }
                        }
                    }
                    if (list.size() > 10) {
                        // Removes entries from the end down to index 10, keeping the first ten.
                        for (int i = list.size() - 1; i > 9; i--) {
                            list.remove(i);
                        }
                    }
                    String data = gson.toJson(list);
                    SPUtils.getInstance("HT").put("huatis", data);
                    finish();
                }
            }
        });
        selectedTopics = new ArrayList<HTBean>();
        // The caller's earlier selection replaces the empty list, so its topics show as selected
        // in every section.
        selectedTopics = (ArrayList<HTBean>) getIntent().getSerializableExtra("huatis");
        String ts = SPUtils.getInstance("HT").getString("huatis");
        if (!StringUtils.isEmpty(ts)) {
            historyTopics = gson.fromJson(ts, new TypeToken<List<HTBean>>() {
            }.getType());
        }
        // initView must run before the presenter request and showHistory, because both touch the
        // views it looks up.
        initView();
        ((DynamicPresenter) presenter).loadHtData(Integer.parseInt(loginId), token, equipment, openTime, isTourist);
        showHistory();
    }

    /**
     * Rebuilds the history chips after resetting each history bean's select flag from id matches
     * in selectedTopics. Hides the history header and chips when there is no history.
     */
    private void showHistory() {
        if (historyTopics != null && historyTopics.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            oldWrap.removeAllViews();
            oldWrap.setVisibility(View.VISIBLE);
            for (int i = 0; i < historyTopics.size(); i++) {
                boolean old = false;
                if (selectedTopics != null && selectedTopics.size() > 0) {
                    for (int j = 0; j < selectedTopics.size(); j++) {
                        if (selectedTopics.get(j).getId().equals(historyTopics.get(i).getId())) {
                            old = true;
                        }
                    }
                    if (old) {
                        historyTopics.get(i).setSelect(true);
                    } else {
                        historyTopics.get(i).setSelect(false);
                    }
                } else {
                    historyTopics.get(i).setSelect(false);
                }
                HTBean topic = historyTopics.get(i);
                HuatiTextView oldTv = new HuatiTextView(this);
                oldTv.setStyle(4);
                oldTv.setContent(topic.getName());
                oldTv.setSelect(topic.isSelect());
                oldTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a selected topic drops every selected entry with its id; tapping
                        // an unselected one goes through selectTopic, which may refuse at three.
                        if (topic.isSelect()) {
                            for (int i = 0; i < selectedTopics.size(); i++) {
                                if (topic.getId().equals(selectedTopics.get(i).getId())) {
                                    selectedTopics.remove(i);
                                }
                            }
                            topic.setSelect(false);
                        } else {
                            selectTopic(topic);
                        }
                        // The other sections are rebuilt so a topic shows the same state wherever
                        // it appears.
                        refreshSelected();
                        refreshTopicList();
                        refreshSearchResults();
                        // The chip state is read back from the bean, so a tap refused by the
                        // three-topic limit leaves the chip unselected.
                        oldTv.setSelect(topic.isSelect());
                    }
                });
                oldWrap.addView(oldTv);
            }
        } else {
            historyLayout.setVisibility(View.GONE);
            oldWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the three-topic limit for existing topics: over it, a toast is shown and the bean's
     * flag stays false.
     */
    private void selectTopic(HTBean topic) {
        if (selectedTopics.size() < 3) {
            selectedTopics.add(topic);
            topic.setSelect(true);
        } else {
            ToastUtils.showShort("最多可选择3个话题");
        }
    }

    @Override
    public void setHTData(List hts) {
        super.setHTData(hts);
        topicList = hts;
        refreshTopicList();

    }

    /**
     * Appends one hot-topic chip. Unlike history and search chips, its tap refreshes only the
     * selected section, which in turn redraws history.
     */
    private void addBetterTopic(HTBean topic) {
        HuatiTextView betterTv = new HuatiTextView(this);
        betterTv.setStyle(4);
        betterTv.setContent(topic.getName());
        betterTv.setSelect(topic.isSelect());
        betterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topic.isSelect()) {
                    for (int i = 0; i < selectedTopics.size(); i++) {
                        if (topic.getId().equals(selectedTopics.get(i).getId())) {
                            selectedTopics.remove(i);
                        }
                    }
                    topic.setSelect(false);
                } else {
                    selectTopic(topic);
                }
                refreshSelected();
                betterTv.setSelect(topic.isSelect());
            }
        });
        betterWrap.addView(betterTv);
    }

    /**
     * Redraws the selected topics as style-3 chips whose delete callback removes the topic and
     * refreshes the hot list. Also switches the header and right-title colour between empty and
     * non-empty looks, then ends with showHistory so history flags follow the selection.
     */
    private void refreshSelected() {
        if (selectedTopics != null && selectedTopics.size() > 0) {
            selectedWrap.setVisibility(View.VISIBLE);
            selectedWrap.removeAllViews();
            for (int i = 0; i < selectedTopics.size(); i++) {
                HuatiTextView chosenTv = new HuatiTextView(SelectHTActivity.this);
                chosenTv.setStyle(3);
                chosenTv.setContent(selectedTopics.get(i).getName());
                chosenTv.setData(selectedTopics.get(i));
                chosenTv.setDelListener(new HuatiTextView.OnDelListener() {
                    @Override
                    public void onDelete(HTBean topic) {
                        selectedTopics.remove(topic);
                        selectedWrap.removeView(chosenTv);
                        refreshTopicList();
                    }
                });
                selectedWrap.addView(chosenTv);
            }
            selectTv.setVisibility(View.VISIBLE);
            setRightTextColor(getResources().getColor(R.color.zise));
        } else {
            selectTv.setVisibility(View.GONE);
            selectedWrap.removeAllViews();
            selectedWrap.setVisibility(View.GONE);
            setRightTextColor(getResources().getColor(R.color.textgreyctcolor));

        }
        showHistory();
    }

    /**
     * Sets each hot topic's select flag from id matches in selectedTopics and re-adds its chip.
     * The selected, history and search sections are redrawn inside the loop, and also when the hot
     * list is empty, so calling this after any change brings every section in line.
     */
    private void refreshTopicList() {
        if (topicList != null && topicList.size() > 0) {
            betterWrap.removeAllViews();
            for (int i = 0; i < topicList.size(); i++) {
                boolean has = false;
                if (selectedTopics != null && selectedTopics.size() > 0) {
                    for (int j = 0; j < selectedTopics.size(); j++) {
                        if (selectedTopics.get(j).getId().equals(topicList.get(i).getId())) {
                            has = true;
                        }
                    }
                    if (has) {
                        topicList.get(i).setSelect(true);
                    } else {
                        topicList.get(i).setSelect(false);
                    }
                } else {
                    topicList.get(i).setSelect(false);
                }
                addBetterTopic(topicList.get(i));
                refreshSelected();
                showHistory();
                refreshSearchResults();
            }
        } else {
            refreshSelected();
            showHistory();
            refreshSearchResults();
        }
    }

    private void initView() {
        contentLayout = (LinearLayout) findViewById(R.id.content_ll);
        selectTv = (TextView) findViewById(R.id.select_tv);
        selectedWrap = (WrapLayout) findViewById(R.id.wly_lyt_warp);
        newTv = (TextView) findViewById(R.id.new_tv);
        newWrap = (WrapLayout) findViewById(R.id.wly_lyt_warp_new);
        deleteIcon = (ImageView) findViewById(R.id.delete_iv);
        // The listener reads oldWrap and historyLayout only when tapped, after initView has
        // assigned them below.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears history on screen, in memory and in the "HT" store; the icon sits in the
                // history header, which is hidden when nothing was stored.
                oldWrap.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                historyTopics.clear();
                SPUtils.getInstance("HT").clear();
            }
        });
        oldWrap = (WrapLayout) findViewById(R.id.wly_lyt_warp_old);
        betterWrap = (WrapLayout) findViewById(R.id.wly_lyt_warp_better);
        historyLayout = (RelativeLayout) findViewById(R.id.lishi_rl);
        searchEdit = (EditText) findViewById(R.id.search_et);
        // Each edit is handled in afterTextChanged.
        searchEdit.addTextChangedListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each non-empty edit sends a new search request. Clearing the box resets search state and
        // hides the results section at once.
        if (editable != null && editable.toString().length() > 0) {
            searching = true;
            ((DynamicPresenter) presenter).searchHtData(Integer.parseInt(loginId), token, editable.toString(), equipment, openTime, isTourist);
        } else {
            searching = false;
            searchResults = null;
            newTv.setVisibility(View.GONE);
            newWrap.setVisibility(View.GONE);
            newWrap.removeAllViews();
        }
    }

    @Override
    public void setSearchHtData(List results, String kw) {
        super.setSearchHtData(results, kw);
        keyword = kw;
        if (!searching) return;
        newTv.setVisibility(View.VISIBLE);
        newWrap.setVisibility(View.VISIBLE);
        newWrap.removeAllViews();
        searchResults = results;
        if (searchResults != null && searchResults.size() > 0) {
            refreshSearchResults();
        } else {
            // The chip below is built unpressed, so the create toggle is reset to match it.
            creating = false;
            final HuatiTextView newTextView = new HuatiTextView(this);
            newTextView.setStyle(4);
            newTextView.setContent(kw);
            newTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first tap asks the presenter to create the topic unless three are
                    // already chosen. A second tap undoes it and removes the created bean from the
                    // selection if the create callback has already stored it.
                    if (!creating) {
                        if (selectedTopics.size() < 3) {
                            creating = true;
                            newTextView.setSelect(true);
                            ((DynamicPresenter) presenter).createHtData(Integer.parseInt(loginId), token, kw);
                        } else {
                            ToastUtils.showShort("最多可选择3个话题");
                        }
                    } else {
                        creating = false;
                        newTextView.setSelect(false);
                        if (createdTopic != null) {
                            selectedTopics.remove(createdTopic);
                            refreshSelected();
                        }
                    }
                }
            });
            newWrap.addView(newTextView);
        }

    }

    @Override
    public void setCreatHtData(HTBean creatHTBean, String content) {
        if (creatHTBean != null) {
            if (selectedTopics.size() < 3) {
                creatHTBean.setName(content);
                selectedTopics.add(creatHTBean);
                creatHTBean.setSelect(true);
                createdTopic = creatHTBean;
                // Sets the View selected state on the first chip of the search section.
                newWrap.getChildAt(0).setSelected(true);
                refreshSelected();
            } else {
                ToastUtils.showShort("最多可选择3个话题");
            }
        }
    }

    /**
     * Rebuilds the search chips from searchResults, with select flags from id matches in
     * selectedTopics. While searching with no results it returns at once, keeping the new-topic
     * chip that setSearchHtData built. When not searching, it hides the section.
     */
    private void refreshSearchResults() {
        final List<HTBean> searchs = searchResults;
        if (searching && (searchs == null || searchs.size() == 0)) return;
        newWrap.removeAllViews();
        if (searchs != null && searchs.size() > 0) {
            boolean has = false;
            for (int i = 0; i < searchs.size(); i++) {
                // has records whether any result name equals the keyword exactly. For example,
                // keyword "cat" with results "cats" and "cat" gives true, so no new-topic chip is
                // added.
                if (keyword.equals(searchs.get(i).getName())) {
                    has = true;
                }
                boolean choosed = false;
                if (selectedTopics.size() > 0) {
                    for (int j = 0; j < selectedTopics.size(); j++) {
                        if (selectedTopics.get(j).getId().equals(searchs.get(i).getId())) {
                            choosed = true;
                        }
                    }
                }
                searchs.get(i).setSelect(choosed);
                HTBean topic = searchs.get(i);
                HuatiTextView searchTv = new HuatiTextView(this);
                searchTv.setStyle(4);
                searchTv.setContent(searchs.get(i).getName());
                searchTv.setSelect(choosed);
                searchTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (topic.isSelect()) {
                            for (int i = 0; i < selectedTopics.size(); i++) {
                                if (topic.getId().equals(selectedTopics.get(i).getId())) {
                                    selectedTopics.remove(i);
                                }
                            }
                            topic.setSelect(false);
                        } else {
                            selectTopic(topic);
                        }
                        refreshSelected();
                        // Redrawing the hot list also redraws history and this search section.
                        refreshTopicList();
                        searchTv.setSelect(topic.isSelect());
                    }
                });
                newWrap.addView(searchTv);
            }
            // no result matches the keyword exactly, so offer it as a new topic
            if (!has) {
                final HuatiTextView newTextView = new HuatiTextView(this);
                newTextView.setStyle(4);
                newTextView.setContent(keyword);
                newTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!creating) {
                            if (selectedTopics.size() < 3) {
                                creating = true;
                                newTextView.setSelect(true);
                                ((DynamicPresenter) presenter).createHtData(Integer.parseInt(loginId), token, keyword);
                            } else {
                                ToastUtils.showShort("最多可选择3个话题");
                            }
                        } else {
                            creating = false;
                            newTextView.setSelect(false);
                            if (createdTopic != null) {
                                selectedTopics.remove(createdTopic);
                                refreshSelected();
                            }
                        }
                    }
                });
                newWrap.addView(newTextView);
            }
        } else {
            newTv.setVisibility(View.GONE);
            newWrap.setVisibility(View.GONE);
            newWrap.removeAllViews();
        }
    }
}
