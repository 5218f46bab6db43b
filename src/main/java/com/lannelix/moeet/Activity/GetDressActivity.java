/*
 * Shows the gifts other users have sent to the logged-in user, as suits and as dress items grouped
 * by category, and lets the user accept or reject each gift. Startup reads the session values,
 * asks for a remind flag, and that callback (setIsNew) then requests the gift list, which
 * setDressGiftList spreads over the tabbed view. Tapping an item stores its group and position in
 * shared fields and loads its details. Suits then open the DiyPurBuilderUtils panel and dress
 * items open showDressDetail. Accept and reject answers come back through setIsgetDress and
 * setIsdelDress, which reload the list and post a DeletDressEvent.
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
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.GiftAllBean;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_Fragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Weight.GiftDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.PurchaseSuccessDialog2;
import com.lannelix.moeet.Weight.SelectTzshopDress;
import com.lannelix.moeet.Weight.SelectshopDress;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.DressPresenter;
import com.lannelix.moeet.presenter.ShopPresenter;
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

/**
 * Screen listing gifted suits and dress items; the user can accept or reject each one. Network
 * results come back through the MoeetContracts view callbacks.
 */
public class GetDressActivity extends BaseActivity implements GirlsSelectDress_GridView_Fragment.DressSelectCallback, SelectshopDress.OnHozClickListener, MoeetContracts.ShopView, MoeetContracts.DesignPreviewView, MoeetContracts.DesignReportView {
    /**
     * Session values read once in onCreate from the "UserInfo" preferences and sent with every
     * presenter request; loginId is parsed with Integer.parseInt on each call.
     */
    private String token;
    private String loginId;
    private SelectTzshopDress dressView;
    private TextView selectNumTv;
    /**
     * Holds one empty list per category name; filled in onCreate and not read again in this class.
     */
    private ArrayList<List<UserPictureBodyBean>> dressLists;
    private ImageView selectAllIv;
    private TextView deleteTv;
    private TextView moveTv;
    /**
     * Last gift list received; the id lookups in the accept and reject handlers index into it with
     * groupPosition and selectedPosition.
     */
    private GiftAllBean giftAllBean;
    /**
     * Item index from the last onItemSelect. The suit callbacks and the dress dialog both read it,
     * so it must be set before either one is used.
     */
    private int selectedPosition = -1;
    private int mode = 1;
    private Handler handler = new Handler();
    /**
     * Presenter for the detail requests (loadTzDetail, loadDressDetail), kept separate from the
     * base presenter that createPresenter supplies.
     */
    private ShopPresenterImpl giftPresenter;
    /**
     * Group from the last onItemSelect: -2 for suits, -1 for loose dress items, otherwise an index
     * into category_list.
     */
    private int groupPosition = -1;
    private String equipment;
    private String openTime;
    private String isTourist;
    /**
     * Last suit details, marked with setIsGetTz(true) so the suit panel treats them as a received
     * gift.
     */
    private TZDetails tzDetails;

    @Override
    public BasePresenter initPresenter() {
        // The base class stores this as presenter, which the handlers below cast back to
        // DesignDownloadPresenter.
        return createPresenter();
    }

    public MoeetContracts.DesignDownloadPresenter createPresenter() {
        return new DressPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_getdress_layout);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // Registration happens before the early return, so onDestroy's unregister always has a
        // matching register.
        EventBus.getDefault().register(this);
        // With no login id nothing else is set up; no views are wired and no request is sent.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        dressLists = new ArrayList<>();
        // One empty list per entry in AppPaths.categoryNames, so the list has the same size as
        // that array.
        for (int i = 0; i < AppPaths.categoryNames.length; i++) {
            ArrayList<UserPictureBodyBean> diyBean = new ArrayList<>();
            dressLists.add(diyBean);
        }
        dressView = findViewById(R.id.girls_selectDress);
        selectAllIv = (ImageView) findViewById(R.id.select_all_iv);
        deleteTv = findViewById(R.id.shanchu_tv);
        selectNumTv = findViewById(R.id.select_num_tv);
        moveTv = findViewById(R.id.yidong_tv);
        ImageView close_iv = findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GetDressLishiActivity.class);
                startActivity(intent);
            }
        });
        dressView.setOnItemClickListener(this);
        dressView.setOnHozClickListener(this);
        dressView.setFragmentManager(getSupportFragmentManager());
        giftPresenter = new ShopPresenterImpl(this);
        ShopPresenter shopPresenter = new ShopPresenter(this);
        // Reject action for the selected suit, triggered from the DiyPurBuilderUtils panel. It
        // first asks for confirmation, and only the neutral button calls deleteDressItem. Its
        // answer arrives in setIsdelDress.
        DiyPurBuilderUtils.setZengSong(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                dialog.setMessageCentered(true).hideTitle()
                        .setMessageText("礼物拒绝后将直接消失\n确定拒绝吗?").setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                        .setAnimDuration(700).setBackKeyCancelable(true)
                        .setTouchOutsideCancelable(true).setNegativeText("再想想").setNeutralText("狠心拒绝")
                        .setNeutralListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Any exception from parsing or from the index lookups is caught,
                                // so the dialog is still dismissed.
                                try {
                                    ((MoeetContracts.DesignDownloadPresenter) presenter).deleteDressItem(Integer.parseInt(loginId), token, Integer.parseInt(giftAllBean.getSuit_list().get(selectedPosition).getId()), selectedPosition);
                                } catch (Exception e) {
                                }
                                dialog.dismiss();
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
        });
        // Accept action for the selected suit. It calls fetchDress with the suit entry's id at
        // selectedPosition, and its answer arrives in setIsgetDress.
        DiyPurBuilderUtils.setShangJia(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((MoeetContracts.DesignDownloadPresenter) presenter).fetchDress(Integer.parseInt(loginId), token, Integer.parseInt(giftAllBean.getSuit_list().get(selectedPosition).getId()), selectedPosition);
                } catch (Exception e) {
                }
            }
        });
        // Starts the load chain: the remind answer arrives in setIsNew, which then requests the
        // gift list.
        shopPresenter.loadRemind(Integer.parseInt(loginId), token, "give_suit", equipment, openTime, isTourist);
    }

    @Override
    public void setDressGiftList(GiftAllBean giftAllBean) {
        if (giftAllBean != null) {
            this.giftAllBean = giftAllBean;
            dressView.setFragmentTzData(giftAllBean.getSuit_list());
            dressView.setGridData(0, giftAllBean.getDress_up_list());
            for (int i = 0; i < giftAllBean.getCategory_list().size(); i++) {
                dressView.setGridData(i + 1, giftAllBean.getCategory_list().get(i).getDress_up());
            }
        }
    }

    @Override
    public void setIsNew(RemindBean remindBean, String equip) {
        if (remindBean.getIs_new() == 1) {
            dressView.setRedPoint(true);
        } else {
            dressView.setRedPoint(false);
        }
        ((MoeetContracts.DesignDownloadPresenter) presenter).loadGiftList(Integer.parseInt(loginId), token);
    }

    @Override
    public void onItemTap(View view, int group_position, int pos) {
    }

    @Override
    public void onItemSelect(View view, int group_position, int pos, boolean b) {
        groupPosition = group_position;
        selectedPosition = pos;
        // -2: suit list, -1: loose dress list, otherwise a category index
        if (group_position == -2) {
            // suit_id here selects the suit for the detail request, while the accept and reject
            // calls use the entry's getId() instead.
            giftPresenter.loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt( giftAllBean.getSuit_list().get(pos).getSuit_id()), pos, equipment, openTime, isTourist);
        } else if (group_position == -1) {
            giftPresenter.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(giftAllBean.getDress_up_list().get(pos).getDress_up_id()), pos, equipment, openTime, isTourist);
        } else {
            // group_position indexes category_list directly, so category 0 here is the data placed
            // in grid 1 by setDressGiftList.
            giftPresenter.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(giftAllBean.getCategory_list().get(group_position).getDress_up().get(pos).getDress_up_id()), pos, equipment, openTime, isTourist);
        }
    }

    @Override
    public void onItemLongPress(View view, int group_position, int pos, boolean b) {

    }

    @Override
    public void setDetailData(DressDetailBean dressDetailBean, int position) {
        if (dressDetailBean != null) {
            try {
                showDressDetail(dressDetailBean);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setTzDetailData(TZDetails tzDetails, int position) {
        // The base class handles the result first; a non-null result is then flagged as a received
        // suit and passed with the stored session values to the suit panel.
        super.setTzDetailData(tzDetails, position);
        if (tzDetails != null) {
            this.tzDetails = tzDetails;
            this.tzDetails.setIsGetTz(true);
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, giftPresenter, this, position, null, qiniuTokenBean, tzDetails);
        }
    }

    @Override
    public void onHozClick(View view, final int pos) {
        // Tab 0 holds the red point set in setIsNew, so opening it clears the point.
        if (pos == 0) {
            dressView.setRedPoint(false);
        }
    }

    @Override
    public void setIsgetDress(boolean b, int position, int topId, String givefrom) {
        super.setIsgetDress(b, position, topId, givefrom);
        if (b) {
            ((MoeetContracts.DesignDownloadPresenter) presenter).loadGiftList(Integer.parseInt(loginId), token);
            EventBus.getDefault().post(new DeletDressEvent());
        } else {
            final PurchaseSuccessDialog2 dialog = new PurchaseSuccessDialog2(context, R.style.AppDiaologTheme);
            dialog.setLogClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, JifenShopActivity.class);
                    startActivity(intent);
                }
            }).show();
        }
    }

    @Override
    public void setIsdelDress(boolean b, int position) {
        super.setIsdelDress(b, position);
        ((MoeetContracts.DesignDownloadPresenter) presenter).loadGiftList(Integer.parseInt(loginId), token);
        EventBus.getDefault().post(new DeletDressEvent());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(AwardEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closes any open suit panel so it does not outlive this activity.
        DiyPurBuilderUtils.dimiss();
    }


    /**
     * Builds the detail dialog for a dress item. Confirm accepts it, Recommend asks before
     * rejecting it, and Avatar opens the giver's shop. Each branch reads groupPosition to choose
     * between the loose dress list (-1) and a category's list.
     */
    public void showDressDetail(final DressDetailBean wearaDetail) {
        final GiftDialog dialog = new GiftDialog(context, R.style.AppDiaologTheme);
        dialog.setPriority(700).setBackCancelable(true).setOutsideCancelable(true).setGift(wearaDetail).setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (groupPosition == -1) {
                        ((MoeetContracts.DesignDownloadPresenter) presenter).acceptDress(Integer.parseInt(loginId), token, Integer.parseInt(giftAllBean.getDress_up_list().get(selectedPosition).getId()), selectedPosition);
                    } else {
                        ((MoeetContracts.DesignDownloadPresenter) presenter).acceptDress(Integer.parseInt(loginId), token, Integer.parseInt(giftAllBean.getCategory_list().get(groupPosition).getDress_up().get(selectedPosition).getId()), selectedPosition);
                    }
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        }).setRecommendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation is shown and the detail dialog is then dismissed right away, so
                // only the confirmation stays on screen.
                final MultiButtonDialog dialog1 = MultiButtonDialog.getInstance(context);
                dialog1.setMessageCentered(true).hideTitle()
                        .setMessageText("礼物拒绝后将直接消失\n确定拒绝吗?").setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                        .setAnimDuration(700).setBackKeyCancelable(true)
                        .setTouchOutsideCancelable(true).setNegativeText("再想想").setNeutralText("狠心拒绝")
                        .setNeutralListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (groupPosition == -1) {
                                        ((MoeetContracts.DesignDownloadPresenter) presenter).rejectDress(Integer.parseInt(loginId), token, Integer.parseInt(giftAllBean.getDress_up_list().get(selectedPosition).getId()), selectedPosition);
                                    } else {
                                        ((MoeetContracts.DesignDownloadPresenter) presenter).rejectDress(Integer.parseInt(loginId), token, Integer.parseInt(giftAllBean.getCategory_list().get(groupPosition).getDress_up().get(selectedPosition).getId()), selectedPosition);
                                    }
                                } catch (Exception e) {
                                }
                                dialog1.dismiss();
                            }
                        })
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        })
                        .show();
                dialog.dismiss();
            }
        }).setAvatarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the item's user_id matches the login id, the user's own shop opens. Otherwise
                // another user's shop opens with the id in the "UserId" extra, but only when the
                // id is non-empty. The dialog closes in every case.
                if (loginId.equals(wearaDetail.getUser_id())) {
                    Intent intent = new Intent(context, MyShopActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is set because the start goes through context, not
                    // through the activity's own startActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (!StringUtils.isEmpty(wearaDetail.getUser_id())) {
                    Intent intent = new Intent(context, OtherShopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("UserId", wearaDetail.getUser_id());
                    context.startActivity(intent);
                }
                dialog.dismiss();
            }
        }).show();
    }
}
