/*
 * Shows one DIY shop listing screen. onCreate reads the session values stored under the "UserInfo"
 * preferences and the type, id and name extras. It then picks and configures a list fragment for
 * the container and shows or hides the header controls for that type. Header taps then drive that
 * fragment in place: the follow toggle swaps its list type, the download header and the price
 * dialog set a numeric sortMode and pass it on, and the filter dialog reloads it by category.
 * sortMode is shared state, so a follow toggle reapplies whichever sort was last chosen. On every
 * resume the presenter reloads the account data, and setShopData shows the integral and diamond
 * balances.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Fragment.AttentionDiyFragment;
import com.lannelix.moeet.Fragment.AttentionDiy_TZ_Fragment;
import com.lannelix.moeet.Fragment.DiyHSFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Weight.FourTypePopupDialog;
import com.lannelix.moeet.Weight.FourTypeRelativePopupDialog;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * DIY商店
 */

public class DiyChildShopActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.ShopView {

    /**
     * Session values read once in onCreate from the "UserInfo" preferences and passed unchanged to
     * the presenter by loadShopData.
     */
    private String token;
    private String loginId; // 用户ID
    private String equipment;
    private String openTime;
    private String isTourist;
    /**
     * Page type from the "type" intent extra, 0 when absent. It selects the fragment in onCreate
     * and the branch taken by the follow and download handlers.
     */
    private int type; // 页面类型
    private String shopName; // 商店名字
    /**
     * From the "id" extra, 0 when absent. Only type 8 and the filter dialog pass it to the
     * fragment.
     */
    private int shopId; // 商店ID
    /**
     * Current sort code sent to the fragment. The download header sets 5 or 6, and the price
     * dialog sets 3, 4, 7 or 8. It stays 0 until one of them is tapped, so a follow toggle made
     * before any sort passes 0.
     */
    private int sortMode; //排序模式
    private boolean attended; // 是否关注

    private RelativeLayout downloadLayout; // 下载量
    private RelativeLayout priceLayout; // 价格

    private ImageView downloadArrowIv; // 下载量的上下箭头
    private ImageView downloadArrowIv2; // 下载量的上下箭头
    private ImageView priceArrowIv; // 价格的上下箭头
    private ImageView attentionIcon; // 关注图标
    private ImageView backIcon; // 退回上一页
    private ImageView coverImage;
    private ImageView priceImage; // 切换价格图标

    private TextView titleText1; // 标题
    private TextView titleText2; // 标题
    private TextView integralText; // 积分
    private TextView diamondText; // 钻石
    private TextView downloadText; // 下载量
    private TextView priceText; // 价格
    private TextView dressTypeText; // 弹出筛选类型的文字显示

    private LinearLayout selectLayout;
    private LinearLayout monthLayout;
    private LinearLayout sortLayout; // 排序
    private LinearLayout attentionLayout;  // 关注
    private LinearLayout integralLayout;  // 积分
    private LinearLayout diamondLayout;  // 钻石

    /**
     * Only the fragment that matches the page type is created and the others stay null, which is
     * why the dialog handlers check attentionFragment before using it.
     */
    private AttentionDiyFragment attentionFragment;
    private DiyHSFragment hsFragment;
    private AttentionDiy_TZ_Fragment tzFragment;



    @Override
    public BasePresenter initPresenter() {
        // loadShopData casts the presenter to MoeetContracts.ShopPresenter, so it expects the
        // presenter built by createPresenter.
        return createPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_diy_child);
        QMUIStatusBarHelper.translucent(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The "0" default gives loadShopData's Integer.parseInt a number when no login id has been
        // stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // Missing extras give type 0, id 0 and a null name, and a null name shows as empty text in
        // both titles.
        type = getIntent().getIntExtra("type", 0);
        shopId = getIntent().getIntExtra("id", 0);
        shopName = getIntent().getStringExtra("name");

        attentionLayout = findViewById(R.id.guanzhu_ll);
        sortLayout = findViewById(R.id.paixu_ll);
        downloadLayout = findViewById(R.id.xiazai_rl);
        priceLayout = findViewById(R.id.jiage_rl);
        attentionIcon = findViewById(R.id.guanzhu_iv);
        backIcon = findViewById(R.id.fanhui_iv);
        titleText1 = findViewById(R.id.name_1);
        titleText2 = findViewById(R.id.name_2);
        monthLayout = findViewById(R.id.yue_ll);
        coverImage = findViewById(R.id.image);
        integralText = findViewById(R.id.jifen_tv);
        dressTypeText = findViewById(R.id.dress_type_tv);
        integralLayout = findViewById(R.id.jifen_ll);
        diamondLayout = findViewById(R.id.zuanshi_ll);
        priceImage = findViewById(R.id.jiage_image);
        diamondText = findViewById(R.id.zuanshi_tv);
        downloadText = findViewById(R.id.xiazai_tv);
        priceText = findViewById(R.id.jiage_tv);
        priceArrowIv = findViewById(R.id.jiage_iv2);
        downloadArrowIv = findViewById(R.id.xiazai_iv);
        downloadArrowIv2 = findViewById(R.id.xiazai_iv2);
        selectLayout = findViewById(R.id.select_ll);

        backIcon.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        titleText1.setText(shopName);
        titleText2.setText(shopName);

        // The "type" extra decides which fragment fills the container and which header controls
        // stay visible; a value outside 1 to 8 adds no fragment, and the click handlers further
        // down then have no list to work on. Replacing drops a fragment restored after a
        // configuration change, which lacks the list settings made here.
        switch (type) {
            case 1:
                tzFragment = new AttentionDiy_TZ_Fragment();
                // Type 1 uses the TZ fragment, which has its own setType and setSortType calls, so
                // the follow and download handlers branch on type 1 to reach it. The price row is
                // hidden because the price dialog only drives attentionFragment.
                tzFragment.setType("New");
                getSupportFragmentManager().beginTransaction().replace(R.id.container, tzFragment).commit();
                priceLayout.setVisibility(View.GONE);
                break;
            case 2:
                attentionFragment = new AttentionDiyFragment();
                attentionFragment.setListType("New");
                // Types 2, 3 and 4 differ only in the second updateFilter argument (1, 2, 3).
                // These are the same codes the filter dialog sends for its second, third and
                // fourth options, with shop id 0 here.
                attentionFragment.updateFilter(0, 1, 0, null, null);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, attentionFragment).commit();
                break;
            case 3:
                attentionFragment = new AttentionDiyFragment();
                attentionFragment.setListType("New");
                attentionFragment.updateFilter(0, 2, 0, null, null);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, attentionFragment).commit();
                priceLayout.setVisibility(View.GONE);
                break;
            case 4:
                attentionFragment = new AttentionDiyFragment();
                attentionFragment.setListType("New");
                attentionFragment.updateFilter(0, 3, 0, null, null);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, attentionFragment).commit();
                priceLayout.setVisibility(View.GONE);
                break;
            case 5:
                attentionFragment = new AttentionDiyFragment();
                attentionFragment.setListType("XianLiang");
                getSupportFragmentManager().beginTransaction().replace(R.id.container, attentionFragment).commit();
                break;
            case 6:
                attentionFragment = new AttentionDiyFragment();
                attentionFragment.setListType("hot_week");
                getSupportFragmentManager().beginTransaction().replace(R.id.container, attentionFragment).commit();
                sortLayout.setVisibility(View.GONE);
                break;
            case 7:
                hsFragment = new DiyHSFragment();
                // Type 7 uses DiyHSFragment and restyles the header: the follow, sort and month
                // rows are hidden, the second title replaces the first, and fixed back and cover
                // images are set. attentionFragment stays null for this type.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, hsFragment).commit();
                sortLayout.setVisibility(View.GONE);
                attentionLayout.setVisibility(View.GONE);
                backIcon.setImageResource(R.mipmap.yaoqing_ic_fanhui);
                titleText1.setVisibility(View.GONE);
                monthLayout.setVisibility(View.GONE);
                titleText2.setVisibility(View.VISIBLE);
                sortLayout.setVisibility(View.GONE);
                coverImage.setImageResource(R.mipmap.remenhuashi_bj);
                break;
            case 8:
                attentionFragment = new AttentionDiyFragment();
                attentionFragment.setListType("New");
                // Type 8 lists a single shop. The shop id is the first filter argument, and the
                // category row is shown so showFilterDialog can narrow the same shop's list.
                attentionFragment.updateFilter(shopId, 0, 0, null, null);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, attentionFragment).commit();
                selectLayout.setVisibility(View.VISIBLE);
                break;
        }

        attentionLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        diamondLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
    }

    /**
     * Integer.parseInt throws NumberFormatException if the stored login id is not a decimal
     * integer. The "0" default in onCreate only covers a missing key.
     */
    public void loadShopData() {
        ((MoeetContracts.ShopPresenter) presenter).loadShopData(Integer.parseInt(loginId), token, equipment, openTime, isTourist);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balances after returning from the recharge
        // screens that the integral and diamond rows open.
        loadShopData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 80 that carries data is handed to
        // DiyPurBuilderUtils. Any other result gets only the base handling.
        if (resultCode == RESULT_OK && requestCode == 80) {
            if (data != null) {
                DiyPurBuilderUtils.setUriData(data);
            }
        }
    }

    @Override
    public void setShopData(ShopDataBean bean) {
        // A null bean leaves the previous balances on screen. Concatenating with "" passes a
        // String, so a numeric value is shown as text rather than taken as a resource id by the
        // int setText overload.
        if (bean != null) {
            integralText.setText(bean.getIntegral() + "");
            diamondText.setText(bean.getDiamonds() + "");
        }
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui_iv: // 退回上一页
                finish();
                break;
            case R.id.guanzhu_ll: // 关注
                MobclickAgent.onEvent(DiyChildShopActivity.this, "danpin_guanzhu");
                // Each page type keeps its own pair of list types, "New"/"Guanzhu" for type 1 and
                // the default branch (type 6 unfollows back to "hot_week") and "XianLiang"/"XLGuanzhu" for type 5, and the icon's
                // selected flag decides which of the pair is applied next, so the attended field
                // is written but the toggle itself reads only the view state.
                if (type == 1) {
                    if (attentionIcon.isSelected()) {
                        tzFragment.setType("New");
                        attended = false;
                        attentionIcon.setSelected(false);
                        attentionIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    } else {
                        tzFragment.setType("Guanzhu");
                        attended = true;
                        attentionIcon.setSelected(true);
                        attentionIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    }
                    // sortMode is reapplied after the list type changes so the new list keeps the
                    // last chosen sort. Before any sort tap this passes 0.
                    tzFragment.setSortType(sortMode);
                } else if (type == 5) {
                    if (attentionIcon.isSelected()) {
                        attentionFragment.setListType("XianLiang");
                        attended = false;
                        attentionIcon.setSelected(false);
                        attentionIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    } else {
                        attentionFragment.setListType("XLGuanzhu");
                        attended = true;
                        attentionIcon.setSelected(true);
                        attentionIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    }
                    // Same reapplication for the "XianLiang" pair, going through
                    // attentionFragment's setSortOrder rather than the TZ fragment's setSortType.
                    attentionFragment.setSortOrder(sortMode);
                } else {
                    if (attentionIcon.isSelected()) {
                        attentionFragment.setListType(type == 6 ? "hot_week" : "New");
                        attended = false;
                        attentionIcon.setSelected(false);
                        attentionIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    } else {
                        attentionFragment.setListType("Guanzhu");
                        attended = true;
                        attentionIcon.setSelected(true);
                        attentionIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    }
                    attentionFragment.setSortOrder(sortMode);
                }
                break;
            case R.id.jifen_ll: // 积分充值
                startActivity(new Intent(DiyChildShopActivity.this, JifenChongZhiActivity.class));
                break;
            case R.id.zuanshi_ll: // 钻石充值
                startActivity(new Intent(DiyChildShopActivity.this, ZuanShiChongZhiActivity.class));
                break;
            case R.id.jiage_rl: // 价格排序
                showPriceDialog(priceLayout);
                break;
            case R.id.xiazai_rl: // 下载量排序
                MobclickAgent.onEvent(DiyChildShopActivity.this, "danpin_xiazailiang");

                // Clears the key that a price option sets ("0" or "1"), so a key left by an
                // earlier price sort does not carry into the download sort.
                if (attentionFragment != null) {
                    attentionFragment.setFilterKeyA((String) null);
                }
                // The download row's selected flag is the toggle. The first tap gives 5 and
                // updateSortUi puts the fen_shang image on the first arrow. The next tap gives 6
                // with the fen_xia image on the second arrow, and the taps keep alternating.
                if (downloadLayout.isSelected()) {
                    sortMode = 6;
                    downloadLayout.setSelected(false);
                } else {
                    sortMode = 5;
                    downloadLayout.setSelected(true);
                }
                updateSortUi(sortMode);
                // Type 1 sorts through the TZ fragment, and every other type goes to
                // attentionFragment.
                if (type == 1) {
                    tzFragment.setSortType(sortMode);
                } else {
                    attentionFragment.setSortOrder(sortMode);
                }

                // 切换字体状态
                priceText.setText("价格");
                priceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // The bold download label and normal price label mark download as the active sort.
                // The price icon is then cleared with resource id 0, removing the integral or
                // diamond icon a price option had set.
                downloadText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // 切换价格图标
                priceImage.setImageResource(0);
                // 切换价格的上下箭头标志
                priceArrowIv.setImageResource(R.mipmap.diysd_quanbu_jiantou_xia);
                break;
            case R.id.select_ll:
                showFilterDialog(selectLayout);
                break;
        }
    }

    /**
     * 弹出筛选类型选择项
     */
    private void showFilterDialog(View targetView) {
        // Each option sends its category code (0 to 3) as updateFilterAndLoad's second argument
        // together with the shop id, and relabels the filter text. Without attentionFragment,
        // which types 1 and 7 lack, an option only dismisses the dialog.
        final FourTypeRelativePopupDialog dialog = new FourTypeRelativePopupDialog(context, R.style.AppDiaologTheme);
        //设置全部样式点击事件
        dialog.setType1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (attentionFragment != null) {
                    dressTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Code 0 matches the filter that onCreate sets for type 8, so this option
                    // returns the list to its starting state.
                    attentionFragment.updateFilterAndLoad(shopId, 0, 0, null, null);
                    dressTypeText.setText("查看全部");
                }

                dialog.dismiss();
            }
        });
        //设置原创样式点击事件
        dialog.setType2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionFragment != null) {
                    dressTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    attentionFragment.updateFilterAndLoad(shopId, 1, 0, null, null);
                    dressTypeText.setText("只看原创");
                }

                dialog.dismiss();
            }
        });
        //设置同人样式点击事件
        dialog.setType3Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionFragment != null) {
                    dressTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    attentionFragment.updateFilterAndLoad(shopId, 2, 0, null, null);
                    dressTypeText.setText("只看同人");
                }

                dialog.dismiss();
            }
        });
        //设置其他样式点击事件
        dialog.setType4Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionFragment != null) {
                    dressTypeText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    attentionFragment.updateFilterAndLoad(shopId, 3, 0, null, null);
                    dressTypeText.setText("只看其他");
                }


                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void showPriceDialog(View targetView) {

        // Each option sets the filter key ("0" for the integral options, "1" for the diamond
        // options) and a sort code: integral high 3, integral low 4, diamond high 7, diamond low
        // 8. The price arrow image is set after updateSortUi because that call resets the price
        // arrow to the down image.
        final FourTypePopupDialog dialog = new FourTypePopupDialog(context, R.style.AppDiaologTheme);
        //设置积分高价点击事件
        dialog.setType1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionFragment != null) {
                    attentionFragment.setFilterKeyA("0");
                    sortMode = 3;
                    updateSortUi(sortMode);
                    attentionFragment.setSortOrder(sortMode);

                    // 切换字体状态
                    priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    downloadText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // 切换价格图标
                    priceImage.setImageResource(R.mipmap.diysd_remen_jifen);
                    // 切换价格的上下箭头标志
                    priceArrowIv.setImageResource(R.mipmap.diysd_quanbu_jiantou_h);
                }
                dialog.dismiss();
            }
        });
        //设置积分低价点击事件
        dialog.setType2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionFragment != null) {
                    attentionFragment.setFilterKeyA("0");
                    sortMode = 4;
                    updateSortUi(sortMode);
                    attentionFragment.setSortOrder(sortMode);

                    // 切换字体状态
                    priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    downloadText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // 切换价格图标
                    priceImage.setImageResource(R.mipmap.diysd_remen_jifen);
                    // 切换价格的上下箭头标志
                    priceArrowIv.setImageResource(R.mipmap.diysd_quanbu_jiantou_xia);
                }

                dialog.dismiss();
            }
        });
        //设置钻石高价点击事件
        dialog.setType3Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionFragment != null) {
                    attentionFragment.setFilterKeyA("1");
                    // updateSortUi has no case for 7 or 8, so for the diamond sorts it only resets
                    // the arrows and label colors and leaves the price row's selected flag as it
                    // was.
                    sortMode = 7;
                    updateSortUi(sortMode);
                    attentionFragment.setSortOrder(sortMode);

                    // 切换字体状态
                    priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    downloadText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // 切换价格图标
                    priceImage.setImageResource(R.mipmap.diysd_remen_zuanshi);
                    // 切换价格的上下箭头标志
                    priceArrowIv.setImageResource(R.mipmap.diysd_quanbu_jiantou_h);
                }

                dialog.dismiss();
            }
        });

        //设置钻石低价样式点击事件
        dialog.setType4Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attentionFragment != null) {
                    attentionFragment.setFilterKeyA("1");
                    sortMode = 8;
                    updateSortUi(sortMode);
                    attentionFragment.setSortOrder(sortMode);

                    // 切换字体状态
                    priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    downloadText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    // 切换价格图标
                    priceImage.setImageResource(R.mipmap.diysd_remen_zuanshi);
                    // 切换价格的上下箭头标志
                    priceArrowIv.setImageResource(R.mipmap.diysd_quanbu_jiantou_xia);
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Resets every sort arrow to its idle image and both labels to black before marking the chosen
     * mode, so nothing from the previous mode remains. Modes 5 and 6 set the download row's
     * selected flag to match the download tap, 3 and 4 set the price row's flag, and any other
     * mode only gets the reset.
     */
    public void updateSortUi(int mode) {

        priceArrowIv.setImageResource(R.mipmap.diysd_quanbu_jiantou_xia);
        downloadArrowIv.setImageResource(R.mipmap.diysd_quanbu_jiantou_h);
        downloadArrowIv2.setImageResource(R.mipmap.diysd_quanbu_jiantou_xia);

        downloadText.setTextColor(getResources().getColor(R.color.black));
        priceText.setTextColor(getResources().getColor(R.color.black));

        switch (mode) {
            case 5:
                downloadLayout.setSelected(true);
                downloadArrowIv.setImageResource(R.mipmap.diysd_quanbu_jiantou_fen_shang);
                break;
            case 6:
                downloadLayout.setSelected(false);
                downloadArrowIv2.setImageResource(R.mipmap.diysd_quanbu_jiantou_fen_xia);
                break;
            case 3:
                priceLayout.setSelected(true);
                break;
            case 4:
                priceLayout.setSelected(false);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
