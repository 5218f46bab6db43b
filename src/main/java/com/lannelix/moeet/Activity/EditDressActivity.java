/*
 * Lets the user delete or reorder the dress items they own, in a tabbed picker (selectShopDress).
 * Tab 0 lists sets (DressUpBean), loaded at start by getShopTz and delivered to setShopTz. Each
 * later tab lists one category's items (UserPictureBodyBean), fetched on first visit into
 * dressUpLists by getShopDress and setShopDress. The delete and move buttons read the picker's
 * current selection, join the ids and send them through the DressPresenter; delete asks for
 * confirmation first. On success, setIsdeleAllDress or setIsSortAllDress posts a DeletDressEvent,
 * resets the counter and reloads the active tab, while tapping a category item loads its detail
 * through a separate ShopPresenterImpl.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ShopDressBean;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_Fragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.SelectshopDress;
import com.lannelix.moeet.presenter.DressPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.AwardEvent;
import com.lannelix.moeet.event.DeletDressEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditDressActivity extends BaseActivity implements GirlsSelectDress_GridView_Fragment.DressSelectCallback, SelectshopDress.OnHozClickListener, MoeetContracts.ShopView, MoeetContracts.DesignPreviewView {
    private String token;
    private String loginId;
    private SelectshopDress selectShopDress;
    private ImageView selectAllIv;
    private TextView deleteTv, moveTv;
    /**
     * One cached item list per category; an empty list means the category has not been loaded, or
     * was cleared after a delete or move, and that is what onHozClick checks before requesting it.
     */
    private ArrayList<List<UserPictureBodyBean>> dressUpLists;
    private int pendingIndex = -1;
    private int pageIndex = 1;
    private Handler handler = new Handler();
    /**
     * Second presenter, separate from the base presenter; here it serves item detail loading in
     * onItemTap and is handed to DiyPurBuilderUtils.Show.
     */
    private ShopPresenterImpl diyPresenter;
    /**
     * Read once in onCreate from the UserInfo preferences and passed unchanged to loadDressDetail
     * and DiyPurBuilderUtils.Show.
     */
    private String equipment, openTime, isTourist;
    /**
     * -1 while the sets tab (horizontal position 0) is active, otherwise the category index into
     * dressUpLists; it decides whether delete, move and the counter act on sets or on category
     * items.
     */
    private int selectedGroup = -1;
    private TextView selectNumTv;
    private List<DressUpBean> shopTzList;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Returns a DressPresenter typed as DesignDownloadPresenter, the interface every cast of
     * presenter in this class uses.
     */
    public MoeetContracts.DesignDownloadPresenter createPresenter() {
        return new DressPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_editdress_layout);
        // Session values all come from the UserInfo preferences file; loginid defaults to "0" when
        // absent, so the isEmpty check below only stops an explicitly stored empty value.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        qiniuToken = SPUtils.getInstance("UserInfo").getString("imageToken");
        path = SPUtils.getInstance("UserInfo").getString("imagePath");
        // Bundles the stored image path and token so that setDetailData can pass them to
        // DiyPurBuilderUtils.Show as one object.
        qiniuTokenBean = new ImageTokenBean();
        qiniuTokenBean.setPath(path);
        qiniuTokenBean.setToken(qiniuToken);
        // Registration happens before the early return below, so the unregister in onDestroy is
        // always matched.
        EventBus.getDefault().register(this);
        diyPresenter = new ShopPresenterImpl(this);
        // With an empty loginId no views, listeners or lists are set up and nothing is requested.
        if (StringUtils.isEmpty(loginId)) return;
        dressUpLists = new ArrayList<>();
        // One empty list per entry in AppPaths.categoryNames, so a tab's group index can be used
        // directly with dressUpLists.get(group) in setShopDress, onItemTap and onHozClick.
        for (int i = 0; i < AppPaths.categoryNames.length; i++) {
            ArrayList<UserPictureBodyBean> dressUpBean = new ArrayList<>();
            dressUpLists.add(dressUpBean);
        }
        selectShopDress = (SelectshopDress) findViewById(R.id.girls_selectDress);
        selectAllIv = findViewById(R.id.select_all_iv);
        deleteTv = findViewById(R.id.shanchu_tv);
        selectNumTv = findViewById(R.id.select_num_tv);
        moveTv = findViewById(R.id.yidong_tv);

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The selection that counts depends on the active tab: on the sets tab only set ids go to
        // the confirm dialog (clearAllDress), and on a category tab only purchase ids do
        // (deleteAllDress); a selection made only on the other tab still ends in the "please
        // select" toast.
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<UserPictureBodyBean> dressUpBean = getSelectedDresses();
                final List<DressUpBean> tzBeans = getSelectedTz();
                if (dressUpBean.size() > 0 || tzBeans.size() > 0) {
                    if (selectedGroup == -1) {
                        if (tzBeans.size() > 0) {
                            // Ids are joined with List.toString, e.g. ids 5 and 9 give "[5, 9]",
                            // which showDeleteConfirm trims to "5, 9" before sending.
                            final List<String> dressUpIds = new ArrayList<>();
                            for (int i = 0; i < tzBeans.size(); i++) {
                                dressUpIds.add(tzBeans.get(i).getId());
                            }
                            showDeleteConfirm("删除后需重新购买，确定删除此商品？", dressUpIds.toString(), false);
                        } else {
                            ToastUtils.showShort("请选择要删除的装扮");
                        }
                    } else {
                        if (dressUpBean.size() > 0) {
                            final List<String> ids = new ArrayList<>();
                            for (int i = 0; i < dressUpBean.size(); i++) {
                                ids.add(dressUpBean.get(i).getPurchase_id());
                            }
                            showDeleteConfirm("删除后需重新购买，确定删除此商品？", ids.toString(), true);
                        } else {
                            ToastUtils.showShort("请选择要删除的装扮");
                        }
                    }
                } else {
                    ToastUtils.showShort("请选择要删除的装扮");
                }
            }
        });
        // Uses the same tab split as delete but with no confirm dialog: selected sets go to
        // sortAllDress and selected category items to sortAllDressItems.
        moveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<UserPictureBodyBean> dressUpBean = getSelectedDresses();
                final List<DressUpBean> tzBeans = getSelectedTz();
                if (dressUpBean.size() > 0 || tzBeans.size() > 0) {
                    if (selectedGroup == -1) {
                        if (tzBeans.size() > 0) {
                            final List<String> dressUpIds = new ArrayList<>();
                            for (int i = 0; i < tzBeans.size(); i++) {
                                dressUpIds.add(tzBeans.get(i).getId());
                            }
                            // substring(1, length - 1) strips the brackets from toString, so
                            // purchase ids 3 and 7 are sent as "3, 7"; any exception here, such as
                            // a loginId that is not a number, is caught and the request is not
                            // made.
                            try {
                                ((MoeetContracts.DesignDownloadPresenter) presenter).sortAllDress(Integer.parseInt(loginId), token, dressUpIds.toString().substring(1, dressUpIds.toString().length() - 1));
                            } catch (Exception e) {
                            }
                        } else {
                            ToastUtils.showShort("请选择装扮");
                        }
                    } else {
                        if (dressUpBean.size() > 0) {
                            final List<String> purchaseIds = new ArrayList<>();
                            for (int i = 0; i < dressUpBean.size(); i++) {
                                purchaseIds.add(dressUpBean.get(i).getPurchase_id());
                            }
                            try {
                                ((MoeetContracts.DesignDownloadPresenter) presenter).sortAllDressItems(Integer.parseInt(loginId), token, purchaseIds.toString().substring(1, purchaseIds.toString().length() - 1));
                            } catch (Exception e) {
                            }
                        } else {
                            ToastUtils.showShort("请选择装扮");
                        }
                    }
                } else {
                    ToastUtils.showShort("请选择装扮");
                }

            }
        });
        // The picker gets its listeners and fragment manager before the first request, getShopTz,
        // whose reply fills the sets tab; category lists wait until their tab is clicked.
        selectShopDress.setOnItemClickListener(this);
        selectShopDress.setOnHozClickListener(this);
        selectShopDress.setFragmentManager(getSupportFragmentManager());
        ((MoeetContracts.DesignDownloadPresenter) presenter).getShopTz(Integer.parseInt(loginId), token);
    }

    /**
     * Shows the selection count for the active tab only, e.g. "(3)" for three selected sets while
     * selectedGroup is -1.
     */
    private void updateCountText() {
        if (selectedGroup == -1) {
            List<DressUpBean> tzBeans = getSelectedTz();
            selectNumTv.setText("(" + tzBeans.size() + ")");
        } else {
            List<UserPictureBodyBean> dressUpBean = getSelectedDresses();
            selectNumTv.setText("(" + dressUpBean.size() + ")");
        }
    }

    /**
     * Stores the presenter's list as is and hands it to the picker's sets tab.
     */
    @Override
    public void setShopTz(List dressUpBean) {
        shopTzList = dressUpBean;
        selectShopDress.setFragmentTzData(dressUpBean);
    }

    /**
     * Replaces the cached list for the group instead of appending, so a reload after a delete or
     * move does not duplicate items; a null or empty reply leaves the cache as it was and passes
     * null to the picker.
     */
    @Override
    public void setShopDress(int group, ShopDressBean dressUpBean) {
        if (dressUpBean != null && dressUpBean.getDress_up() != null && dressUpBean.getDress_up().size() > 0) {
            dressUpLists.get(group).clear();
            dressUpLists.get(group).addAll(dressUpBean.getDress_up());
            selectShopDress.setBodyData(group, dressUpLists.get(group));
        } else {
            selectShopDress.setBodyData(group, null);
        }
    }

    /**
     * ids is a List.toString() result such as "[1, 2]"; the brackets are cut off when the request
     * is sent. isPurchase picks deleteAllDress (purchase ids) over clearAllDress.
     */
    public void showDeleteConfirm(String title, final String ids, final boolean isPurchase) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        // The confirm (neutral) button dismisses the dialog and then sends the request; cancel,
        // the back key and an outside touch only close it.
        dialog.hideTitle()
                .setMessageCentered(true)
                .setMessageText(title)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            // The substring relies on the bracketed toString form, e.g. "[12]"
                            // becomes "12"; an exception from parsing or the call is caught and
                            // nothing further happens.
                            if (isPurchase) {
                                ((MoeetContracts.DesignDownloadPresenter) presenter).deleteAllDress(Integer.parseInt(loginId), token, ids.substring(1, ids.length() - 1));
                            } else {
                                ((MoeetContracts.DesignDownloadPresenter) presenter).clearAllDress(Integer.parseInt(loginId), token, ids.substring(1, ids.length() - 1));
                            }
                        } catch (Exception e) {
                        }


                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Only refreshes the counter; the selection itself is kept by the picker and read back through
     * getSelectedDresses and getSelectedTz.
     */
    @Override
    public void onItemSelect(View child, int group, int position, boolean isSelected) {
        updateCountText();
    }

    @Override
    public void onItemLongPress(View child, int group, int position, boolean isSelected) {

    }

    /**
     * Looks the tapped item up in the cached category list, so group and position must match what
     * setShopDress stored; the dressup id and loginId are parsed as ints and the position is
     * passed along with the request.
     */
    @Override
    public void onItemTap(View child, int group, int position) {
        final String dressupId = dressUpLists.get(group).get(position).getDressup_id();
        diyPresenter.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(dressupId), position, equipment, openTime, isTourist);
    }

    /**
     * A null detail is ignored; otherwise DiyPurBuilderUtils.Show gets the session values,
     * diyPresenter, this activity, the position, the detail and qiniuTokenBean.
     */
    @Override
    public void setDetailData(DressDetailBean dressDetailBean, int position) {
        if (dressDetailBean != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, diyPresenter, this, position, dressDetailBean, qiniuTokenBean, null);
        }
    }

    /**
     * Only request code 80 with returned data is forwarded to DiyPurBuilderUtils.setUriData; other
     * results only reach the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 80 && data != null) {
            DiyPurBuilderUtils.setUriData(data);
        }
    }

    /**
     * Tab 0 is the sets tab (selectedGroup -1) and tab n maps to category n - 1, e.g. tab 3 gives
     * selectedGroup 2; a category is requested only while its cached list is empty, so returning
     * to a loaded tab uses the cache.
     */
    @Override
    public void onHozClick(View view, int position) {
        if (position == 0) {
            selectedGroup = -1;
        } else {
            selectedGroup = position - 1;
            if (dressUpLists.get(selectedGroup).size() == 0)
                ((MoeetContracts.DesignDownloadPresenter) presenter).getShopDress(Integer.parseInt(loginId), token, selectedGroup);
        }
        updateCountText();
    }

    /**
     * Returns the picker's selected category items, or null while selectShopDress has not been
     * found, as after the early return in onCreate.
     */
    public List<UserPictureBodyBean> getSelectedDresses() {
        if (selectShopDress != null) {
            return selectShopDress.getSelect();
        }
        return null;
    }

    /**
     * Returns the picker's selected sets, with the same null case as getSelectedDresses.
     */
    public List<DressUpBean> getSelectedTz() {
        if (selectShopDress != null) {
            return selectShopDress.getTzSelect();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On success, posts DeletDressEvent for other subscribers, zeroes the counter and reloads only
     * the active tab: the sets list, or on a category tab every cached list is cleared and only
     * the selected one is fetched again, so the other tabs reload on their next click; on failure
     * nothing happens.
     */
    @Override
    public void setIsdeleAllDress(boolean isTrue) {
        if (isTrue) {
            EventBus.getDefault().post(new DeletDressEvent());
            ToastUtils.showShort("成功");
            selectNumTv.setText("(0)");
            if (selectedGroup == -1) {
                ((MoeetContracts.DesignDownloadPresenter) presenter).getShopTz(Integer.parseInt(loginId), token);
            } else {
                if (dressUpLists != null && dressUpLists.size() > 0) {
                    for (int i = 0; i < dressUpLists.size(); i++) {
                        dressUpLists.get(i).clear();
                        if (i == selectedGroup) ((MoeetContracts.DesignDownloadPresenter) presenter).getShopDress(Integer.parseInt(loginId), token, i);
                    }
                }
            }

        }


    }

    /**
     * Runs the base handling first, then refreshes exactly as setIsdeleAllDress does, including
     * posting DeletDressEvent.
     */
    @Override
    public void setIsSortAllDress(boolean isTrue) {
        super.setIsSortAllDress(isTrue);
        if (isTrue) {
            EventBus.getDefault().post(new DeletDressEvent());
            ToastUtils.showShort("成功");
            selectNumTv.setText("(0)");
            if (selectedGroup == -1) {
                ((MoeetContracts.DesignDownloadPresenter) presenter).getShopTz(Integer.parseInt(loginId), token);
            } else {
                if (dressUpLists != null && dressUpLists.size() > 0) {
                    for (int i = 0; i < dressUpLists.size(); i++) {
                        dressUpLists.get(i).clear();
                        if (i == selectedGroup) ((MoeetContracts.DesignDownloadPresenter) presenter).getShopDress(Integer.parseInt(loginId), token, i);
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(AwardEvent dialogListEvent) {
    }

}
