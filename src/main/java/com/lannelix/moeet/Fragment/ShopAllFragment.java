/*
 * Builds the shop hub screen: a looping ViewPager of shop pages, a row of tab icons, four
 * recommended-dress thumbnails, and a one-time chain of guide overlays for new users. onCreateView
 * reads session values from the "UserInfo" preferences and asks the presenter for an image token,
 * visibleToUser asks for the recommended list, and a page click in the adapter asks for shop data.
 * The presenter answers through the ShopView callbacks; setShopData then picks the review dialog,
 * the info screen or the user's shop. guideStep is shared by the guide overlays and the page
 * listener, and decides which hint appears when a page is selected. EventBus is registered when
 * the view is created and unregistered when it is destroyed.
 */
package com.lannelix.moeet.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.DIYinfoActivity;
import com.lannelix.moeet.Activity.DiyTopShopActivity;
import com.lannelix.moeet.Activity.MyShopActivity;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Weight.GuideBoutiqueHint;
import com.lannelix.moeet.Weight.GuideNavBarHint;
import com.lannelix.moeet.Weight.ShopReviewDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.adapter.MyPagerAdapter;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.ShangChuanEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ShopView the presenter reports to, and as the one click listener for every tab icon
 * and dress thumbnail; onClick tells them apart by view id.
 */
public class ShopAllFragment extends BaseFragment implements View.OnClickListener,MoeetContracts.ShopView {

    private ImageView mengbiShopIv, diyShopIv, huodongIv, wodeShopIv, paihangIv, niudanIv, jingxuanIv;
    private ImageView dressItem1Iv, dressItem2Iv, dressItem3Iv, dressItem4Iv, guideIv;
    private ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;

    private LinearLayout allLayout;
    private View rootView;
    private String token;
    private String loginId;
    private String equipment;
    private String openTime;
    private String isTourist;
    private String imageToken;
    private String imagePath;
    /**
     * Progress through the new-user guide: 1 while the first overlays show, then 2, 4, 5 and 6 as
     * each page hint is passed, and 0 once it is finished; onPageSelected shows a hint only when
     * this matches the page.
     */
    private int guideStep;
    private int integralLevel;
    /**
     * Latest recommended dresses from the presenter; onClick reads ids from it by slot, so it must
     * match what the thumbnails show.
     */
    private List<DressUpBean> tuiJianList;
    private ShopDataBean shopData;
    /**
     * Kept so setDetailData can hand the image token and path to the purchase builder.
     */
    private ImageTokenBean imageTokenBean;
    /**
     * Holds whichever highlight guide was built last; each show method replaces it.
     */
    private Guide guideView;

    @Override
    public BasePresenter initPresenter() {
        // BaseFragment stores the returned value in presenter, which every call below casts to
        // MoeetContracts.ShopPresenter.
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must pair with the unregister in onDestroyView: registering the same subscriber twice
        // makes EventBus throw, and a new view is inflated every time the view is recreated.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.shop_all_fragment, container, false);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0", so the isEmpty check below only fails if an empty string was stored;
        // the value must be a decimal integer, because every presenter call parses it with
        // Integer.parseInt.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");

        mengbiShopIv = (ImageView) rootView.findViewById(R.id.mengbi_shop_iv);
        diyShopIv = (ImageView) rootView.findViewById(R.id.diy_shop_iv);
        huodongIv = (ImageView) rootView.findViewById(R.id.huodong_iv);
        wodeShopIv = (ImageView) rootView.findViewById(R.id.wode_shop_iv);
        paihangIv = (ImageView) rootView.findViewById(R.id.paihang_iv);
        niudanIv = (ImageView) rootView.findViewById(R.id.niudan_iv);
        dressItem1Iv = (ImageView) rootView.findViewById(R.id.select_dress_hrzitem1);
        dressItem2Iv = (ImageView) rootView.findViewById(R.id.select_dress_hrzitem2);
        dressItem3Iv = (ImageView) rootView.findViewById(R.id.select_dress_hrzitem3);
        dressItem4Iv = (ImageView) rootView.findViewById(R.id.select_dress_hrzitem4);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        allLayout = ((LinearLayout) rootView.findViewById(R.id.all_ll));
        jingxuanIv = ((ImageView) rootView.findViewById(R.id.jingxuan_iv));
        guideIv = ((ImageView) rootView.findViewById(R.id.yindaoye_iv));
        dressItem1Iv.setOnClickListener(this);
        dressItem2Iv.setOnClickListener(this);
        dressItem3Iv.setOnClickListener(this);
        dressItem4Iv.setOnClickListener(this);
        mengbiShopIv.setOnClickListener(this);
        diyShopIv.setOnClickListener(this);
        huodongIv.setOnClickListener(this);
        wodeShopIv.setOnClickListener(this);
        paihangIv.setOnClickListener(this);
        jingxuanIv.setOnClickListener(this);
        niudanIv.setOnClickListener(this);

        // The image token is fetched once per view; setData saves it to preferences when it
        // arrives.
        if (!StringUtils.isEmpty(loginId))
            ((MoeetContracts.ShopPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);

        // Eight titles give eight pages: pages 1 to 6 are the real ones, page 0 repeats the last
        // real page and page 7 repeats the first, so swiping past either end lands on a copy that
        // onPageScrollStateChanged then swaps for the real page.
        List<String> titleList = new ArrayList<>();
        titleList.add("第5个View");
        for (int i = 0; i < 6; i++) {
            titleList.add("第" + i + "个View");
        }
        titleList.add("第0个View");
        pagerAdapter = new MyPagerAdapter(context, titleList);
        viewPager.setAdapter(pagerAdapter);
        // Starts on page 1, the first real page, so there is already a copy page to its left.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Written by onPageSelected and read by onPageScrollStateChanged once the scroll
            // settles.
            int currentPage;

            @Override
            public void onPageScrolled(int i, float v, int i2) {


            }

            @Override
            public void onPageSelected(int i) {
                // Every icon is reset to its normal image first, so only the selected page's icon
                // stays highlighted; copy pages 7 and 0 highlight the same icons as their real
                // pages 1 and 6.
                currentPage = i;
                mengbiShopIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_daojushangdian_n);
                diyShopIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_diyshangdian_n);
                huodongIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_huodongguangchang_n);
                wodeShopIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_wodeshangdian_n);
                paihangIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_paihangbang_n);
                niudanIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_niudanji_n);

                if (currentPage == 1 || currentPage == 7) {
                    diyShopIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_diyshangdian_h);
                } else if (currentPage == 2) {
                    huodongIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_huodongguangchang_h);
                    // The hint shows only when the guide chain has reached this page; its click
                    // moves guideStep on and jumps to that page, which re-enters this method and
                    // shows the next hint.
                    if (guideStep == 2) {
                        guideIv.setVisibility(View.VISIBLE);
                        guideIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideStep = 4;
                                guideIv.setVisibility(View.GONE);
                                viewPager.setCurrentItem(guideStep);
                            }
                        });
                        Glide.with(context).load(Integer.valueOf(R.mipmap.xinshouyindao_huodongguangchang)).into(guideIv);
                    }
                } else if (currentPage == 3) {
                    niudanIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_niudanji_h);
                    if (guideStep == 3) {
                        guideIv.setVisibility(View.VISIBLE);
                        guideIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideStep = 4;
                                guideIv.setVisibility(View.GONE);
                                viewPager.setCurrentItem(guideStep);
                            }
                        });
                        Glide.with(context).load(Integer.valueOf(R.mipmap.xinshouyindao_huodongguangchang)).into(guideIv);
                    }
                } else if (currentPage == 4) {
                    paihangIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_paihangbang_h);
                    if (guideStep == 4) {
                        Glide.with(context).load(Integer.valueOf(R.mipmap.xinshouyindao_paihangbang)).into(guideIv);
                        guideIv.setVisibility(View.VISIBLE);
                        // This click does not hide guideIv, because page 5 shows its own hint on
                        // the same view right away.
                        guideIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideStep = 5;
                                viewPager.setCurrentItem(guideStep);

                            }
                        });
                    }
                } else if (currentPage == 5) {
                    mengbiShopIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_daojushangdian_h);
                    if (guideStep == 5) {
                        guideIv.setVisibility(View.VISIBLE);
                        guideIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideStep = 6;
                                guideIv.setVisibility(View.GONE);
                                viewPager.setCurrentItem(guideStep);
                            }
                        });
                        Glide.with(context).load(Integer.valueOf(R.mipmap.xinshouyindao_daojushangdian)).into(guideIv);
                    }
                } else if (currentPage == 6 || currentPage == 0) {
                    wodeShopIv.setImageResource(R.mipmap.mengyuxiaozhen_tb_wodeshangdian_h);
                    if (guideStep == 6) {
                        Glide.with(context).load(Integer.valueOf(R.mipmap.xinshouyindao_wodeshangdian)).into(guideIv);
                        guideIv.setVisibility(View.VISIBLE);
                        // Last step: guideStep becomes 0, so no branch shows a hint again and the
                        // chain ends.
                        guideIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideStep = 0;
                                guideIv.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                switch (i) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 当前为空闲状态
                        if (currentPage == 0) {
                            viewPager.setCurrentItem(titleList.size() - 2, false);
                        } else if (currentPage == titleList.size() - 1) {
                            viewPager.setCurrentItem(1, false);
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // 当前为拖拽状态
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // 当前为自动滚动状态
                        break;
                }
            }

        });
        // Any page click asks for shop data; setShopData then decides where the user goes.
        pagerAdapter.setMyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MoeetContracts.ShopPresenter) presenter).loadShopData(Integer.parseInt(loginId), token, equipment, openTime, isTourist);
            }
        });
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        // Re-reads the session after a login event so later requests use the new values; the image
        // token is not fetched again here.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShangChuanEvent event) {
    }

    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        ((MoeetContracts.ShopPresenter) presenter).loadTuiJianList(Integer.parseInt(loginId), token, equipment, openTime, isTourist);
    }

    @Override
    public void setTuiJianList(List resultList) {
        super.setTuiJianList(resultList);
        tuiJianList = resultList;
        if (tuiJianList != null && tuiJianList.size() > 0) {
            // Fills the slots in order; with fewer than four items, get throws at the first
            // missing index and the catch ends the loop, so with two items slots 1 and 2 show and
            // slots 3 and 4 keep whatever visibility they had before.
            try {
                Glide.with(context).load(tuiJianList.get(0).getThumb()).into(dressItem1Iv);
                dressItem1Iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(tuiJianList.get(1).getThumb()).into(dressItem2Iv);
                dressItem2Iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(tuiJianList.get(2).getThumb()).into(dressItem3Iv);
                dressItem3Iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(tuiJianList.get(3).getThumb()).into(dressItem4Iv);
                dressItem4Iv.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            dressItem1Iv.setVisibility(View.GONE);
            dressItem2Iv.setVisibility(View.GONE);
            dressItem3Iv.setVisibility(View.GONE);
            dressItem4Iv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // The flag defaults to true, so the guide runs until showDiyGuide stores false.
        boolean isNew = SPUtils.getInstance("ISNew").getBoolean("isnewuser5", true);
        if (isNew) {
            // Waits for the first layout pass, since the guide needs the target view's position on
            // screen; the listener removes itself so the guide starts only once.
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists from API 16; older versions only have
                    // the deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= 16) {
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    guideStep = 1;
                    showJingxuanGuide();
                }
            });
        }
    }

    public void showDiyGuide() {
        // The flag is cleared when this third overlay appears, not when the whole chain ends, so
        // leaving the screen partway still stops the guide from running again.
        SPUtils.getInstance("ISNew").put("isnewuser5", false);
        Glide.with(context).load(Integer.valueOf(R.mipmap.xinshouyindao_diyshangdian)).into(guideIv);
        guideIv.setVisibility(View.VISIBLE);
        guideIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 2 sends the pager to page 2, where onPageSelected continues the chain.
                guideStep = 2;
                guideIv.setVisibility(View.GONE);
                viewPager.setCurrentItem(guideStep);
            }
        });
    }

    public void showJingxuanGuide() {
        // First overlay: dims the screen at alpha 150 and highlights jingxuanIv with 20 px padding
        // and rounded corners; taps outside do not close it.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(jingxuanIv)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setOverlayTarget(false)
                .setHighTargetPadding(20)
                .setHighTargetGraphStyle(1)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Dismissing this overlay opens the next one, so the three overlays always appear
                // in order.
                showAllGuide();
            }
        });
        builder.addComponent(new GuideBoutiqueHint());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(getActivity());
    }

    public void showAllGuide() {
        GuideBuilder builder = new GuideBuilder();
        // Second overlay: highlights the whole tab row (allLayout) with 1 px padding and a
        // different highlight style.
        builder.setTargetView(allLayout)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setOverlayTarget(false)
                .setHighTargetPadding(1)
                .setHighTargetGraphStyle(0)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showDiyGuide();
            }
        });
        builder.addComponent(new GuideNavBarHint());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(getActivity());
    }

    @Override
    public void setData(ImageTokenBean data) {
        // A null result leaves the earlier token and path unchanged.
        if (data != null) {
            imageTokenBean = data;
            imagePath = data.getPath();
            imageToken = data.getToken();
            // Saved to preferences so other screens can read the image token and path without
            // asking the presenter again.
            SPUtils.getInstance("UserInfo").put("imageToken", imageToken);
            SPUtils.getInstance("UserInfo").put("imagePath", imagePath);
        }
    }

    @Override
    public void setShopData(ShopDataBean data) {
        if (data != null) {
            shopData = data;
            // The adapter gets the open or closed flag before it is notified, so the pages redraw
            // to match it.
            if (pagerAdapter != null) {
                if (data.getIs_shop() == 1) {
                    pagerAdapter.setShopOpened(true);
                } else {
                    pagerAdapter.setShopOpened(false);
                }
                pagerAdapter.notifyDataSetChanged();
            }
            // is_shop 0 means no shop yet: status 1 shows the dialog in its reviewing state,
            // status 2 shows it with the rejection reason, and any other status opens the info
            // screen with the user's level.
            if (shopData.getIs_shop() == 0) {
                // 没有开通店铺，审核过，审核中，三种状态
                if (shopData.getStatus() == 1) {
                    showShopReview(true, "", data.getAudit_id());
                } else if (shopData.getStatus() == 2) {
                    showShopReview(false, shopData.getReason(), data.getAudit_id());
                } else {
                    Intent intent = new Intent(getContext(), DIYinfoActivity.class);
                    intent.putExtra("level", data.getUser_level());
                    startActivity(intent);
                }
            } else {
                // An existing shop opens only if is_black is not 1; when it is 1, a toast is shown
                // instead.
                if (shopData.getIs_black() == 1) {
                    ToastUtils.showShort("您的商店因违反Moeet相关规定已被封禁");
                } else {
                    startActivity(new Intent(getContext(), MyShopActivity.class));
                }
            }
            // Copies the two download entries into static WFApplication fields, so other screens
            // read them from there.
            if (shopData.getFile_download() != null) {
                WFApplication.channelCode = shopData.getFile_download().getPng();
                WFApplication.channelName = shopData.getFile_download().getPsd();
            }
        }
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
        // Tab icons go to their real pages (1 to 6); onPageSelected then updates the highlight,
        // and also shows a guide hint if one is due.
        switch (view.getId()) {
            case R.id.diy_shop_iv:
                viewPager.setCurrentItem(1);
                break;
            case R.id.wode_shop_iv:
                viewPager.setCurrentItem(6);
                break;
            case R.id.mengbi_shop_iv:
                viewPager.setCurrentItem(5);
                break;
            case R.id.paihang_iv:
                viewPager.setCurrentItem(4);
                break;
            case R.id.niudan_iv:
                viewPager.setCurrentItem(3);
                break;
            case R.id.huodong_iv:
                viewPager.setCurrentItem(2);
                break;
            case R.id.select_dress_hrzitem1:
                // Each slot checks that the list is long enough for its index and passes that
                // index as position; setDetailData gets it back and hands it to the purchase
                // builder.
                if (tuiJianList != null && tuiJianList.size() > 0) {
                    ((MoeetContracts.ShopPresenter) presenter).loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(tuiJianList.get(0).getId()),
                            0, equipment, openTime, isTourist);
                }
                break;
            case R.id.select_dress_hrzitem2:
                if (tuiJianList != null && tuiJianList.size() > 1) {
                    ((MoeetContracts.ShopPresenter) presenter).loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(tuiJianList.get(1).getId()),
                            1, equipment, openTime, isTourist);
                }
                break;
            case R.id.select_dress_hrzitem3:
                if (tuiJianList != null && tuiJianList.size() > 2) {
                    ((MoeetContracts.ShopPresenter) presenter).loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(tuiJianList.get(2).getId()),
                            2, equipment, openTime, isTourist);
                }
                break;
            case R.id.select_dress_hrzitem4:
                if (tuiJianList != null && tuiJianList.size() > 3) {
                    ((MoeetContracts.ShopPresenter) presenter).loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(tuiJianList.get(3).getId()),
                            3, equipment, openTime, isTourist);
                }
                break;
            case R.id.jingxuan_iv:
                // Logs the "jingpinshangdian" analytics event before opening the top-shop screen.
                MobclickAgent.onEvent(context, "jingpinshangdian");
                Intent intent = new Intent(getContext(), DiyTopShopActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setDetailData(DressDetailBean data, int position) {
        if (data != null) {
            // Hands the detail, the stored image token and this presenter to the purchase builder;
            // a null detail shows nothing.
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, (ShopPresenterImpl) presenter, getActivity(), position, data, imageTokenBean, null);
        }
    }

    @Override
    public void setIsPurSucess(boolean isSucess, String s, int position, String orderId) {
        // Shows the result dialog with the message and order id; position is not used here.
        onShowDialog2(isSucess, s, orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 80 and a non-null Intent is passed on to the
        // purchase builder; anything else is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 80:
                    if (data != null) {
                        DiyPurBuilderUtils.setUriData(data);
                    }
                    break;
            }
        }
    }

    @Override
    public void setUserInfo(UserInfoBean data) {
        if (data == null) {
            return;
        }
        if (data != null) {
            // The level is read only when the integral_level object is present; otherwise the
            // previous integralLevel stays.
            if(data.getIntegral_level() != null){
                integralLevel = data.getIntegral_level().getLevel();
            }
            // Updates the adapter's shop flag the same way setShopData does, so a profile refresh
            // also redraws the pages.
            if (pagerAdapter != null) {
                if (data.getIs_shop() == 1) {
                    pagerAdapter.setShopOpened(true);
                } else {
                    pagerAdapter.setShopOpened(false);
                }
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Closes any open purchase builder UI before the view goes away, then stops receiving
        // events.
        DiyPurBuilderUtils.dimiss();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void showShopReview(boolean isReviewing, String failReason, String audit_id) {
        // Priority 700, and both back and outside taps close the dialog; failReason is an empty
        // string while the shop is under review.
        final ShopReviewDialog dialog = ShopReviewDialog.getInstance(getContext());
        dialog.setPriority(700).
                setBackCancelable(true)
                .setOutsideCancelable(true)
                .setReason(failReason)
                .setReviewing(isReviewing)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry opens the info screen without the level extra that setShopData
                        // adds.
                        Intent intent = new Intent(getContext(), DIYinfoActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MoeetContracts.ShopPresenter) presenter).cancelGoods(Integer.parseInt(loginId), token, Integer.parseInt(audit_id), 0);
                        dialog.dismiss();
                    }
                }).show();
    }

}
