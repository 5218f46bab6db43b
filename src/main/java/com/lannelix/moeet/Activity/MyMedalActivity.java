/*
 * Lets the user browse their medals and avatar frames in two tabs, preview and equip the items
 * they own, or clear what they currently wear. onCreate builds two MyMedalListFragment pages (type
 * 1 for medals, type 2 for frames), wires them to the pager and tabs, and requests medal data.
 * setMedalData refills the two item lists and the header images. A tap in either list comes back
 * through onMedalSelected, which works out whether the item is already worn and then opens either
 * an equip dialog or a description dialog. Confirming an equip calls useItem or useOrnament, and
 * each success callback fetches the medal data again.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lannelix.moeet.Bean.MedalBean;
import com.lannelix.moeet.Fragment.MyMedalListFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MedalDialog;
import com.lannelix.moeet.Weight.WearMedalDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.MoeetContracts.DesignRatingView;
import com.lannelix.moeet.presenter.MoeetContracts.DesignStatusPresenter;
import com.lannelix.moeet.presenter.IntegralPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

public class MyMedalActivity extends BaseActivity implements View.OnClickListener, MyMedalListFragment.OnMedalSelectListener, DesignRatingView {
    private String token;
    /**
     * Parsed with Integer.parseInt for every presenter call; the "0" default covers a missing key.
     */
    private String loginId;
    private ImageView medalImage, headTagImage, headOrnamentImage;
    /**
     * Refilled by setMedalData and indexed by position in onMedalSelected, so a position reported
     * by a fragment must be valid for the matching list.
     */
    private ArrayList<MedalBean.HeadTagListBean> headTagList, headOrnamentList;
    private String avatar;
    private TextView clearButton;
    /**
     * The last medal response, or null before the first one arrives; onMedalSelected compares
     * against its worn head tag and ornament.
     */
    private MedalBean medalBean;
    /**
     * Whether the tapped item is the one currently worn; it is worked out again on every
     * selection.
     */
    private boolean hasEquipped = false;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private MyMedalListFragment medalFragment, ornamentFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MedalPagerAdapter pagerAdapter;
    /**
     * Titles in the same order as the fragments list, so tab 0 is medals and tab 1 is avatar
     * frames.
     */
    private String[] tabTitles = {"勋章", "头像框"};

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymedal);
        QMUIStatusBarHelper.translucent(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        avatar = SPUtils.getInstance("UserInfo").getString("avatar");
        ImageView backImage = (ImageView) findViewById(R.id.fanhui_iv);
        medalImage = (ImageView) findViewById(R.id.xunzhang_iv);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        medalFragment = new MyMedalListFragment();
        ornamentFragment = new MyMedalListFragment();
        // Each fragment gets its type here, and onMedalSelected treats type 1 as the medal list
        // and any other type as the frame list.
        medalFragment.setType(1);
        ornamentFragment.setType(2);
        fragments.add(medalFragment);
        fragments.add(ornamentFragment);
        medalFragment.setListener(this);
        ornamentFragment.setListener(this);
        pagerAdapter = new MedalPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);
        // Selecting a tab moves both the tab strip and the pager to it; reselecting a tab does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        headTagImage = (ImageView) findViewById(R.id.logo_iv);
        headOrnamentImage = (ImageView) findViewById(R.id.xiangkuang_iv);
        clearButton = (TextView) findViewById(R.id.clear_tv);
        backImage.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        headTagList = new ArrayList<>();
        headOrnamentList = new ArrayList<>();
        ((DesignStatusPresenter) presenter).getMedalData(Integer.parseInt(loginId), token);

    }

    /**
     * Any exception from switching pages is swallowed, which leaves the current page in place.
     */
    private void selectTab(int position) {
        try {
            tabLayout.setCurrentTab(position);
            viewPager.setCurrentItem(position);
        } catch (Exception ex) {
        }
    }

    public DesignStatusPresenter createPresenter() {
        return new IntegralPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;
            case R.id.clear_tv:
                // The "清空" button closes the dialog and asks the presenter to clear the worn
                // items, and the result arrives in setClearSucess. Cancel only closes the dialog.
                final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                dialog.hideTitle();
                dialog.setMessageCentered(true)
                        .setMessageText("确定清空当前装饰吗?")
                        .setAnimDuration(700)
                        .setBackKeyCancelable(true)
                        .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                        .setTouchOutsideCancelable(true)
                        .setNegativeText("取消")
                        .setNeutralText("清空")
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ((DesignStatusPresenter) presenter).clearRecords(Integer.parseInt(loginId), token);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * The lists are cleared and refilled instead of being replaced, so the references given to the
     * fragments stay the same ones that onMedalSelected indexes. Empty avatar, tag or frame URLs
     * skip loading and leave the current image in place.
     */
    @Override
    public void setMedalData(MedalBean bean) {
        if (bean != null) {
            medalBean = bean;
            headTagList.clear();
            headOrnamentList.clear();
            headTagList.addAll(bean.getHead_tag_list());
            headOrnamentList.addAll(bean.getHead_ornament_list());
            medalFragment.setMedals(headTagList);
            ornamentFragment.setMedals(headOrnamentList);
            pagerAdapter.notifyDataSetChanged();
            if (!StringUtils.isEmpty(bean.getAvatar())) {
                Glide.with(this).load(bean.getAvatar()).into(medalImage);
            }
            if (!StringUtils.isEmpty(bean.getHead_tag())) {
                Glide.with(this).load(bean.getHead_tag()).into(headTagImage);
            }
            if (!StringUtils.isEmpty(bean.getHead_ornament())) {
                Glide.with(this).load(bean.getHead_ornament()).into(headOrnamentImage);
            }
        }
    }

    /**
     * After a successful equip, the data is fetched again so the worn medal and the equipped
     * checks match the server, and then a success dialog is shown.
     */
    @Override
    public void setUsedSucess(boolean isSucess) {
        if (isSucess) {
            ((DesignStatusPresenter) presenter).getMedalData(Integer.parseInt(loginId), token);
            showSetSuccessDialog("快去炫一下你的新勋章吧");
        }

    }

    /**
     * Same as setUsedSucess, but for avatar frames; it also runs the base implementation first.
     */
    @Override
    public void setUsedOranmentSucess(boolean isSucess) {
        super.setUsedOranmentSucess(isSucess);
        if (isSucess) {
            ((DesignStatusPresenter) presenter).getMedalData(Integer.parseInt(loginId), token);
            showSetSuccessDialog("快去炫一下你的新头像框吧");
        }
    }

    /**
     * Clears both header images and nulls the worn values in the cached bean. This way the next
     * selection no longer counts an item as worn, without having to fetch again.
     */
    @Override
    public void setClearSucess(boolean isSucess) {
        if (isSucess) {
            hasEquipped = false;
            headTagImage.setImageResource(0);
            headOrnamentImage.setImageResource(0);
            if (medalBean != null) {
                medalBean.setHead_tag(null);
                medalBean.setHead_ornament(null);
            }

        }
    }

    /**
     * Used for items the user does not own, showing the item's name and introduction.
     */
    public void showMedalDialog(String title, String message) {
        final MedalDialog dialog = new MedalDialog(this, R.style.AppDiaologTheme);
        dialog.setMessage(message)
                .setTitle(title)
                .setStyle(700)
                .setButtonText("知道了")
                .setButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void showSetSuccessDialog(String message) {
        final MedalDialog dialog = new MedalDialog(this, R.style.AppDiaologTheme);
        dialog.setMessage(message)
                .setTitle("设置成功")
                .setStyle(700)
                .setButtonText("好的")
                .setButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The OK button always closes the dialog, but it only sends an equip request when the item is
     * not already worn. Type 1 calls useItem and every other type calls useOrnament, each with the
     * item's numeric id.
     */
    public void showEquipDialog(boolean hasPutOn, int imageId, int type) {
        final WearMedalDialog dialog = new WearMedalDialog(this, R.style.AppDiaologTheme);
        dialog.setStyle(700)
                .setWorn(hasPutOn)
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (!hasPutOn) {
                            if(type==1){
                                ((DesignStatusPresenter) presenter).useItem(Integer.parseInt(loginId), token, imageId);
                            }else{
                                ((DesignStatusPresenter) presenter).useOrnament(Integer.parseInt(loginId), token, imageId);
                            }

                        }
                    }
                }).show();
    }

    /**
     * Decides what a tap does. First hasEquipped is reset, then it is set to true only if the
     * cached worn URL equals the tapped item's image. For example, a worn head tag "a.png" and a
     * tapped image "a.png" give true, so OK just closes the dialog. An owned item (is_have 1)
     * opens the equip dialog and is previewed in the header right away, before the user confirms.
     * An item the user does not own only shows its description.
     */
    @Override
    public void onMedalSelected(int type, int position) {
        hasEquipped = false;
        if (medalBean != null) {
            if(type==1){
                if (!StringUtils.isEmpty(medalBean.getHead_tag())) {
                    // hasEquipped is updated only when an item of that kind is currently worn.
                    // Otherwise it keeps the false value set at the start of this selection.
                    if (medalBean.getHead_tag().equals(headTagList.get(position).getImage())) {
                        hasEquipped = true;
                    } else {
                        hasEquipped = false;
                    }
                }
            }else{
                if (!StringUtils.isEmpty(medalBean.getHead_ornament())) {
                    if (medalBean.getHead_ornament().equals(headOrnamentList.get(position).getImage())) {
                        hasEquipped = true;
                    } else {
                        hasEquipped = false;
                    }
                }
            }

        }
        if(type==1){
            if (headTagList != null && headTagList.size() > 0) {
                if (headTagList.get(position).getIs_have() == 1) {
                    // The item id comes as text and is parsed into the int the equip request
                    // needs.
                    showEquipDialog(hasEquipped, Integer.parseInt(headTagList.get(position).getId()), type);
                    if (!StringUtils.isEmpty(headTagList.get(position).getImage())) {
                        Glide.with(context).load(headTagList.get(position).getImage()).into(headTagImage);
                    }
                } else {
                    showMedalDialog(headTagList.get(position).getName(), headTagList.get(position).getIntroduce());
                }
            }
        }else{
            if (headOrnamentList != null && headOrnamentList.size() > 0) {
                if (headOrnamentList.get(position).getIs_have() == 1) {
                    showEquipDialog(hasEquipped, Integer.parseInt(headOrnamentList.get(position).getId()), type);
                    if (!StringUtils.isEmpty(headOrnamentList.get(position).getImage())) {
                        Glide.with(context).load(headOrnamentList.get(position).getImage()).into(headOrnamentImage);
                    }
                } else {
                    showMedalDialog(headOrnamentList.get(position).getName(), headOrnamentList.get(position).getIntroduce());
                }
            }
        }


    }

    /**
     * Serves the two fragments from the shared list; the count and titles come from fragments and
     * tabTitles, which are kept in the same order.
     */
    class MedalPagerAdapter extends FragmentPagerAdapter {

        public MedalPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition_diy", "positio" + position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
