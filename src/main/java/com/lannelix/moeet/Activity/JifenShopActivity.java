/*
 * Runs a points shop screen: it pages a grid of goods from the shop presenter, shows the user's
 * points and VIP status from a login presenter, and drives three purchase paths chosen by each
 * good's type. Type 1 buys with points through a quantity dialog. Type 2 first sends the user to
 * an address screen and resumes in onActivityResult. Any other type opens a points-plus-money
 * dialog that picks WeChat, Alipay or QQ. buyGood copies the good's id, type, position, price and
 * points cost into fields, because onActivityResult and onPayResultCallback read those fields
 * instead of arguments. Server replies come back through the view callbacks, which lower the
 * points label locally, start the chosen payment client, or open an address dialog for type 2
 * goods.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Bean.ALBean;
import com.lannelix.moeet.Bean.AdressBean;
import com.lannelix.moeet.Bean.JifenGoodBean;
import com.lannelix.moeet.Bean.JifenZFBean;
import com.lannelix.moeet.Bean.QQgoodBean;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.WXBuyBean;
import com.lannelix.moeet.Bean.purgoodBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.PayResultCallback;
import com.lannelix.moeet.Utils.PayUtils;
import com.lannelix.moeet.Weight.PaymentPointsDialog;
import com.lannelix.moeet.Weight.PointsPurchaseDialog;
import com.lannelix.moeet.Weight.AddressDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class JifenShopActivity extends CustomTitleBarActivity implements View.OnClickListener, PayResultCallback, MoeetContracts.LoginView, MoeetContracts.DesignReportView {


    private TextView jifenTv, jifenListTv;
    private TextView chargeTv;
    private GridView gridView;
    private JifenGoodAdapter adapter;
    /**
     * Shared with the adapter by reference, so the grid changes by clearing or appending here and
     * then calling notifyDataSetChanged.
     */
    private ArrayList<JifenGoodBean> goodsList;
    /**
     * Created with the activity, so it posts to the looper of the thread that built it;
     * setJIfenData uses it to end the refresh and load-more animations after the adapter update.
     */
    private Handler handler = new Handler();
    private SmartRefreshLayout refreshLayout;
    /**
     * Current page of the goods list, starting at 1; load-more raises it before requesting, and
     * setJIfenData lowers it again when that page comes back empty.
     */
    private int page = 1;
    /**
     * Read once from the UserInfo preferences in onCreate; loginId defaults to "0", which every
     * login check in this class treats as not logged in, and price holds the money part of the
     * good last passed to buyGood.
     */
    private String loginId, token, equipment, openTime, isTourist, price;
    /**
     * Kept as a string, set from user info and lowered locally after purchases; it must hold an
     * integer for the Integer.parseInt calls that compare it.
     */
    private String integral;//剩余积分;
    /**
     * Last address from loadAddress; a null reply leaves the previous one in place.
     */
    private AdressBean address;
    /**
     * Kept so setChangeAdress can dismiss the dialog once the server has saved the address.
     */
    private AddressDialog addressDialog;

    /**
     * Order reply from the last successful setpurIsSucess, reused by onPayResultCallback to open
     * the address dialog after a WeChat payment.
     */
    private purgoodBean purchaseGood;
    /**
     * Request code for AdressActivity; onActivityResult continues the type 2 purchase only for
     * this code.
     */
    private static int ADDRESS_REQUEST_CODE = 111;
    /**
     * goodsId, goodsKind, exchangeType and integralCost are filled in buyGood so that
     * onActivityResult and onPayResultCallback can finish a purchase after another screen or a
     * payment app returns.
     */
    private String goodsId;
    private int exchangeType, goodsKind;
    private String integralCost;
    /**
     * Set from user info; it picks the VIP points price on item clicks and gates good id "4".
     */
    private boolean isVip;
    /**
     * Second presenter, used only for getUserInfo, whose result arrives in setUserInfo.
     */
    private LoginPresenter mePresenter;

    /**
     * The casts of presenter to DesignOrderPresenter throughout this class match the type that
     * createPresenter declares.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_shop);
        showTitleBar();
        setTitleText("道具商店");
        setRightText("我的道具");
        // The credentials are read before any request because every presenter call below passes
        // them; loginId goes through Integer.parseInt, so it must be numeric, and the "0" default
        // still sends the first goods and remind requests.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        setTitleBarBackgroundColor(getResources().getColor(R.color.activity_background));
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the props screen clears the new-item dot that setIsNew may have shown.
                setTipVisible(false);
                startActivity(new Intent(JifenShopActivity.this, MyDaojuActivity.class));
            }
        });
        refreshLayout = findViewById(R.id.platform_recommend_refreshlayout);
        // Pull-to-refresh is switched off, so paging is driven by load-more; the refresh listener
        // stays registered, but the pull gesture does not reach it.
        refreshLayout.setEnableRefresh(false);
        gridView = findViewById(R.id.grid_view);
        jifenTv = findViewById(R.id.jifen_tv);
        chargeTv = findViewById(R.id.chongzhi_tv);
        jifenListTv = findViewById(R.id.jifen_list_tv);
        goodsList = new ArrayList<>();
        adapter = new JifenGoodAdapter(JifenShopActivity.this, goodsList);
        gridView.setAdapter(adapter);
        jifenListTv.setOnClickListener(this);
        chargeTv.setOnClickListener(this);
        // Built in onCreate so that the getUserInfo call in onResume already has a presenter.
        mePresenter = new LoginPresenter(this);
        ((MoeetContracts.DesignOrderPresenter) presenter).getGoodsList(Integer.parseInt(loginId), token, page, equipment, openTime, isTourist);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Going back to page 1 also re-enables load-more, which setJIfenData turns off
                // after an empty page.
                page = 1;
                // 刷新数据
                refreshLayout.setEnableLoadMore(true);
                ((MoeetContracts.DesignOrderPresenter) presenter).getGoodsList(Integer.parseInt(loginId), token, page, equipment, openTime, isTourist);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Raises page before the request; if that page is empty, setJIfenData steps it
                // back, so an empty page 4 returns page to 3 and stops further load-more.
                page = page + 1;
                // 请求下一页的数据
                ((MoeetContracts.DesignOrderPresenter) presenter).getGoodsList(Integer.parseInt(loginId), token, page, equipment, openTime, isTourist);
            }
        });
        ((MoeetContracts.DesignOrderPresenter) presenter).loadRemind(Integer.parseInt(loginId), token, "new_props", equipment, openTime, isTourist);

    }

    @Override
    public void setIsNew(RemindBean remindBean, String info) {
        // The title dot shows only when the "new_props" remind reply has is_new equal to 1; a null
        // reply or any other value hides it.
        if (remindBean != null) {
            if (remindBean.getIs_new() == 1) {
                setTipVisible(true);
            } else {
                setTipVisible(false);
            }
        } else {
            setTipVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the address and points balance refresh after the
        // screens this activity opens; it is skipped while loginId is "0".
        if (!"0".equals(loginId)) {
            ((MoeetContracts.DesignOrderPresenter) presenter).loadAddress(Integer.parseInt(loginId), token);
            mePresenter.getUserInfo(Integer.parseInt(loginId), token);
        }
    }

    @Override
    public void setJifenList(List list) {

    }

    /**
     * Page 1 replaces the list, so a refresh that resets the page to 1 starts again from fresh
     * items; later pages are appended.
     */
    @Override
    public void setJIfenData(List list) {
        if (page == 1) {
            goodsList.clear();
        }
        if (list != null && list.size() > 0) {
            goodsList.addAll(list);
        } else {
            // An empty reply past the first page is undone: an empty page 3 puts page back to 2
            // and turns load-more off, while an empty first page just leaves the list cleared.
            if (page > 1) {
                page = page - 1;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Both finish calls run whichever gesture started the request, so neither
                // animation is left spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void setpurIsSucess(boolean isSucess, int payType, String price, int exchangeType, purgoodBean bean, JifenZFBean jifenZFBean, String aliAndOther) {
        if (isSucess) {
            purchaseGood = bean;
            if (!StringUtils.isEmpty(integral)) {
                if (Integer.parseInt(integral) > Integer.parseInt(price)) {
                    integral = Integer.parseInt(integral) - Integer.parseInt(price) + "";
                    jifenTv.setText(integral);
                }
            }

            // Types other than 1 involve money or delivery. A "wechat" channel starts WeChat Pay
            // with this activity as callback, so onPayResultCallback continues the flow. A null
            // channel means nothing to pay, and a type 2 good goes straight to the address dialog.
            // Any other non-null channel does nothing here.
            if (exchangeType != 1) {
                PayUtils payUtils = null;
                if (!StringUtils.isEmpty(aliAndOther) && aliAndOther.equals("wechat")) {
                    WXBuyBean wxBuyBean = new WXBuyBean();
                    payUtils = new PayUtils();
                    wxBuyBean.setAppid(bean.getAppid());
                    wxBuyBean.setNoncestr(bean.getNoncestr());
                    wxBuyBean.setPackageX(bean.getPackageX());
                    wxBuyBean.setPartnerid(bean.getPartnerid());
                    wxBuyBean.setPrepayid(bean.getPrepayid());
                    wxBuyBean.setSign(bean.getSign());
                    wxBuyBean.setTimestamp(bean.getTimestamp());
                    payUtils.payWxClient(this, wxBuyBean, this);
                } else {
                    if (aliAndOther == null) {
                        if (exchangeType == 2) {
                            showAddressDialog(bean);
                        } else {
                            ToastUtils.showShort("成功");
                        }
                    }
                }
            } else {
                // Type 1 is a pure points exchange; the item goes to the props list, so the title
                // dot is turned on to point there.
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                setTipVisible(true);
                ToastUtils.showShort("兑换成功,请到我的道具中查看");
            }

        }

    }

    private void showAddressDialog(purgoodBean bean) {
        // A null order bean shows nothing; otherwise the dialog is pre-filled from the cached
        // address once one has loaded.
        if (bean == null)
            return;

        addressDialog = new AddressDialog(this, R.style.AppDiaologTheme);
        if (address != null) {
            addressDialog.setAddress(address.getAddress());
            addressDialog.setBody(address.getName());
            addressDialog.setPhone(address.getMobile());
        }
        addressDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm requires every field filled and a phone that passes
                // RegexUtils.isMobileSimple before saveAddress sends it with the order number; the
                // reply comes back in setChangeAdress.
                if (addressDialog.isFilled()) {
                    if (RegexUtils.isMobileSimple(addressDialog.getPhone())) {
                        ((MoeetContracts.DesignOrderPresenter) presenter).saveAddress(Integer.parseInt(loginId), token, bean.getOrder_noX(), addressDialog.getBody(), addressDialog.getPhone(), addressDialog.getAddress());
                    } else {
                        ToastUtils.showShort("电话号码格式错误");
                    }
                } else {
                    ToastUtils.showShort("请填写完整信息");
                }
            }
        });
        addressDialog.show();
    }


    @Override
    public void setMyProps(List list) {

    }

    @Override
    public void setAdress(AdressBean adressBean) {
        if (adressBean != null) {
            address = adressBean;
        }
    }

    @Override
    public void setSingInList(List list) {

    }

    @Override
    public void setChangeAdress(boolean isSucess, String deliver_body, String deliver_phone,
                                String deliver_address, String order_no) {
        // Only a successful save shows the toast and closes the address dialog; after a failure
        // the dialog stays open for another try.
        if (isSucess) {
            ToastUtils.showShort("兑换成功");
            if (addressDialog != null) {
                addressDialog.dismiss();
            }
        }
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // A null bean leaves the previous balance and VIP flag as they were; an empty balance
        // shows "0" on screen, but integral itself stays empty, which skips the local deductions.
        if (bean != null) {
            integral = bean.getIntegral();
            if (bean.getIs_vip() == 1) {
                isVip = true;
            } else {
                isVip = false;
            }
            if (!StringUtils.isEmpty(integral)) {
                jifenTv.setText(integral);
            } else {
                jifenTv.setText("0");
            }
        }

    }

    @Override
    public void setpurIsSucessAl(ALBean bean, String integral) {
        // Same strictly-greater deduction as setpurIsSucess, here against the integral argument,
        // followed by handing bean.getData() to the Alipay client with this activity as callback.
        if (!StringUtils.isEmpty(this.integral)) {
            if (Integer.parseInt(this.integral) > Integer.parseInt(integral)) {
                this.integral = Integer.parseInt(this.integral) - Integer.parseInt(integral) + "";
                jifenTv.setText(this.integral);
            }
        }
        PayUtils payUtils = new PayUtils();
        payUtils.payAlipayClient(this, bean.getData(), this);

    }

    @Override
    public void setpurIsSucessQQ(QQgoodBean bean, String integral) {
        // QQ counterpart of setpurIsSucessAl: the same local deduction, then payQQClient with this
        // activity as callback.
        if (!StringUtils.isEmpty(this.integral)) {
            if (Integer.parseInt(this.integral) > Integer.parseInt(integral)) {
                this.integral = Integer.parseInt(this.integral) - Integer.parseInt(integral) + "";
                jifenTv.setText(this.integral);
            }
        }
        PayUtils payUtils = new PayUtils();
        payUtils.payQQClient(this, bean, this);
    }

    @Override
    public void setUsePropSucess(boolean isSucess, int jindu) {

    }

    @Override
    public void setpurMBIsSucess(purgoodBean bean) {
        PayUtils payUtils = new PayUtils();
        WXBuyBean wxBuyBean = new WXBuyBean();
        wxBuyBean.setAppid(bean.getAppid());
        wxBuyBean.setNoncestr(bean.getNoncestr());
        wxBuyBean.setPackageX(bean.getPackageX());
        wxBuyBean.setPartnerid(bean.getPartnerid());
        wxBuyBean.setPrepayid(bean.getPrepayid());
        wxBuyBean.setSign(bean.getSign());
        wxBuyBean.setTimestamp(bean.getTimestamp());
        payUtils.payWxClient(this, wxBuyBean, new PayResultCallback() {
            @Override
            public void onPayResultCallback(String code, int codeInt) {
                showPayResult(codeInt);
            }
        });
    }

    @Override
    public void setpurMBIsSucessAl(ALBean bean) {
        PayUtils payUtils = new PayUtils();
        payUtils.payAlipayClient(this, bean.getData(), new PayResultCallback() {
            @Override
            public void onPayResultCallback(String code, int codeInt) {
                showPayResult(codeInt);
            }
        });
    }

    private void showPayResult(int codeInt) {
        // Only result code 0 is reported; any other code stays silent.
        if (codeInt == 0) {
            ToastUtils.showShort("支付成功");
        }
    }

    @Override
    public void setpurMBIsSucessQQ(QQgoodBean bean) {
        PayUtils payUtils = new PayUtils();
        payUtils.payQQClient(this, bean, new PayResultCallback() {
            @Override
            public void onPayResultCallback(String code, int codeInt) {
                showPayResult(codeInt);
            }
        });
    }

    public MoeetContracts.DesignOrderPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Both header links open separate screens; onResume refreshes the balance when the user
        // comes back.
        switch (view.getId()) {
            case R.id.jifen_list_tv:
                startActivity(new Intent(this, JifenListActivity.class));
                break;
            case R.id.chongzhi_tv:
                startActivity(new Intent(this, JifenChongZhiActivity.class));
                break;
        }
    }


    /**
     * Binds each JifenGoodBean to a grid cell and sends cell taps to buyGood; it reads the
     * activity's goodsList directly, so changes appear after notifyDataSetChanged.
     */
    public class JifenGoodAdapter extends BaseAdapter implements View.OnClickListener {
        private final Context context;
        private final ArrayList<JifenGoodBean> goods;

        public JifenGoodAdapter(Context context, ArrayList<JifenGoodBean> goods) {
            this.context = context;
            this.goods = goods;
        }

        @Override
        public int getCount() {
            if (goods != null) {
                return goods.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the bean; code that needs the good must
            // index goods.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled views reuse the holder stored in their tag, so a view state set for one row
            // carries over to the next unless that row sets it again.
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_jifen_good, parent, false);
                viewHolder.itemView = convertView;
                viewHolder.titleTv = convertView.findViewById(R.id.text);
                viewHolder.descTv = convertView.findViewById(R.id.text_info);
                viewHolder.payIv = convertView.findViewById(R.id.pay_iv);
                viewHolder.payTv = convertView.findViewById(R.id.pay_tv);
                viewHolder.vipPayTv = convertView.findViewById(R.id.pay_tv22);
                viewHolder.payTv2 = convertView.findViewById(R.id.pay_tv2);
                viewHolder.vipPayLayout = convertView.findViewById(R.id.vippay_layout);

                viewHolder.stockTv = convertView.findViewById(R.id.kucun_tv);
                viewHolder.imageIv = convertView.findViewById(R.id.image_iv);

                viewHolder.infoIv = convertView.findViewById(R.id.image_shuoming_iv);
                viewHolder.timeTv = convertView.findViewById(R.id.time_tv);
                viewHolder.timeLayout = convertView.findViewById(R.id.time_ll);
                viewHolder.vipIv = convertView.findViewById(R.id.image_vip_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A null entry returns the cell exactly as it was last bound.
            if (goods.get(position) == null) {
                return convertView;
            }


            Glide.with(context).load(goods.get(position).getThumb()).into(viewHolder.imageIv);
            viewHolder.titleTv.setText(goods.get(position).getTitle());
            viewHolder.descTv.setText(goods.get(position).getDescription());
            // The label is the points price, with the money part appended when amount is set and
            // not "0": integral "200" with amount "6" shows "200+6元".
            viewHolder.payTv.setText(goods.get(position).getIntegral());

            if (goods.get(position).getAmount() != null && !goods.get(position).getAmount().equals("0")) {
                //jiafen
                viewHolder.payTv.setText(goods.get(position).getIntegral() + "+" + goods.get(position).getAmount() + "元");
            }

            // The VIP row appears only for a VIP price that is non-null and not "0", and it uses
            // the same money suffix.
            if (goods.get(position).getVip_integral() != null && !goods.get(position).getVip_integral().equals("0")) {
                viewHolder.vipPayLayout.setVisibility(View.VISIBLE);
                viewHolder.vipPayTv.setText(goods.get(position).getVip_integral());
                if (goods.get(position).getAmount() != null && !goods.get(position).getAmount().equals("0")) {
                    //jiafen
                    viewHolder.vipPayTv.setText(goods.get(position).getVip_integral() + "+" + goods.get(position).getAmount() + "元");
                }
            } else {
                viewHolder.vipPayLayout.setVisibility(View.GONE);
            }


            // Both type branches hide the time row and switch between the stock text with the
            // price and the alternate pay label; only type 1 also hides the pay icon when stock is
            // "0" or null. A number of "5" shows "库存5件".
            if (goods.get(position).getType() == 1) {
                viewHolder.timeLayout.setVisibility(View.GONE);
                //库存
                if (goods.get(position).getNumber() != null && !goods.get(position).getNumber().equals("0")) {
                    viewHolder.stockTv.setText("库存" + goods.get(position).getNumber() + "件");
                    viewHolder.payTv.setVisibility(View.VISIBLE);
                    viewHolder.payTv2.setVisibility(View.GONE);
                } else {
                    viewHolder.stockTv.setText("");
                    viewHolder.payIv.setVisibility(View.GONE);
                    viewHolder.payTv.setVisibility(View.GONE);
                    viewHolder.payTv2.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.timeLayout.setVisibility(View.GONE);
                //库存
                if (goods.get(position).getNumber() != null && !goods.get(position).getNumber().equals("0")) {
                    viewHolder.stockTv.setText("库存" + goods.get(position).getNumber() + "件");
                    viewHolder.payTv.setVisibility(View.VISIBLE);
                    viewHolder.payTv2.setVisibility(View.GONE);
                } else {
                    viewHolder.stockTv.setText("");
                    viewHolder.payTv.setVisibility(View.GONE);
                    viewHolder.payTv2.setVisibility(View.VISIBLE);
                }

            }


            // Good id "4" gets the info and VIP badges; buyGood gates the same id for non-VIP
            // points purchases.
            if (goods.get(position).getId().equals("4")) {
                viewHolder.infoIv.setVisibility(View.VISIBLE);
                viewHolder.vipIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.infoIv.setVisibility(View.GONE);
                viewHolder.vipIv.setVisibility(View.GONE);
            }


            // A fresh listener is attached on each bind so that it captures this row's position.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VIP users are charged the VIP price when one is set. The position is passed
                    // as type, and a null stock or amount counts as zero.
                    String integral = goods.get(position).getIntegral();
                    String vipIntegral = goods.get(position).getVip_integral();
                    if (isVip && vipIntegral != null) {
                        integral = vipIntegral;
                    }
                    // A null amount becomes "0", so the zero check in buyGood treats the purchase
                    // as points-only; a null stock becomes a limit of 0.
                    String amount = goods.get(position).getAmount() == null ? "0" : goods.get(position).getAmount();
                    String number = goods.get(position).getNumber();
                    buyGood(goods.get(position).getId(), integral, position,
                            goods.get(position).getType(), amount, number == null ? 0 : Integer.parseInt(number));
                }
            });
            // Shows the fixed usage rules through onShowSaveDialog.
            viewHolder.infoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowSaveDialog("装扮推荐卡使用说明", "1.只能推荐原创作品,且每件装扮每天只能推荐一次;\n" +
                            "2.装扮详情页-点击\"推荐\"使用;\n" +
                            "3.被推荐的装扮次日会在 商店页面-今日推荐 进行展示;\n" +
                            "4.每人每天最多推荐5件装扮;\n" +
                            "5.VIP会员专属道具;");
                }
            });
            return convertView;
        }

        @Override
        public void onClick(View v) {
        }


        /**
         * Holds a cell's child views so recycled cells skip findViewById.
         */
        class ViewHolder {
            private View itemView;
            private TextView titleTv;
            private TextView descTv;
            private ImageView payIv;
            private TextView payTv;
            private TextView vipPayTv;
            private TextView payTv2;
            private TextView timeTv;
            private TextView stockTv;
            private ImageView imageIv;
            private ImageView infoIv;//image_shuoming_iv
            private ImageView vipIv;
            private LinearLayout vipPayLayout;
            private LinearLayout timeLayout;
        }
    }

    /**
     * Arguments arrive from the item click as id, points price, grid position as type, good type
     * as exchangeType, amount and stock. All of them are saved to fields first, because the type 2
     * path finishes in onActivityResult from those fields alone.
     */
    public void buyGood(String goodID, String integral, int type, int exchangeType, String coupon, int number) {
        price = coupon;
        goodsId = goodID;
        goodsKind = type;
        this.exchangeType = exchangeType;
        integralCost = integral;

        // Type 1 is a points-only quantity dialog, capped at the stock and priced per unit from
        // integral.
        if (exchangeType == 1) {
            if (goodID.equals("4") && !isVip) {
                showVipDialog("装扮推荐卡为moeet会员\n专属道具");
                return;
            }

            PointsPurchaseDialog dialog = new PointsPurchaseDialog(this, R.style.AppDiaologTheme);
            dialog.setLimit(number)
                    .setUnitPrice(Integer.parseInt(integral))
                    .setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A user who is not logged in is sent to LoginActivity and the dialog
                            // stays open; otherwise the chosen quantity goes to purchase.
                            if ("0".equals(loginId)) {
                                //未登录
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                dialog.dismiss();
                                ((MoeetContracts.DesignOrderPresenter) presenter).purchase(Integer.parseInt(loginId), token, Integer.parseInt(goodID), type, integral, exchangeType, dialog.getNumber());
                            }
                        }
                    })
                    .show();
        } else if (exchangeType == 2) {
            // Type 2 needs an address first, and payment continues in onActivityResult once
            // AdressActivity returns RESULT_OK.
            Intent intent = new Intent(this, AdressActivity.class);
            startActivityForResult(intent, ADDRESS_REQUEST_CODE);
        } else {
            //币种
            PaymentPointsDialog paymentDialog = new PaymentPointsDialog(this, R.style.AppDiaologTheme);
            // Other types pay points plus money; coupon must parse as a float, such as "6.50".
            paymentDialog.setPriceInfo(Integer.parseInt(integral), Float.parseFloat(coupon))
                    .setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                //未登录
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                paymentDialog.dismiss();
                                // WeChat is the default channel, and Alipay or QQ replace it
                                // according to the dialog's selection.
                                String payInfo = "wechat";
                                if (paymentDialog.isWechatSelected()) {
                                    payInfo = "wechat";
                                } else if (paymentDialog.isAlipaySelected()) {
                                    payInfo = "zhifubao";
                                } else {
                                    payInfo = "qq";
                                }
                                // An amount of "0" or "0.00" clears the channel, which tells
                                // setpurIsSucess there is nothing to pay, so it shows its success
                                // toast; other spellings such as "0.0" keep the channel.
                                if (coupon.equals("0") || coupon.equals("0.00")) {
                                    payInfo = null;
                                }
                                ((MoeetContracts.DesignOrderPresenter) presenter).purchase(Integer.parseInt(loginId), token, Integer.parseInt(goodID), type, integralCost, exchangeType, payInfo);

                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues a type 2 purchase only when AdressActivity returned RESULT_OK for request 111;
        // a cancel ends the flow with nothing sent.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADDRESS_REQUEST_CODE) {

                //币种
                PaymentPointsDialog paymentDialog = new PaymentPointsDialog(this, R.style.AppDiaologTheme);
                paymentDialog.setPriceInfo(Integer.parseInt(integralCost), Float.parseFloat(price))
                        .setConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("0".equals(loginId)) {
                                    //未登录
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    // Without a cached address that has a mobile number, the tap
                                    // does nothing and the dialog stays open; onResume reloads the
                                    // address when this screen returns, which is why the check
                                    // happens at tap time.
                                    if (address != null && !StringUtils.isEmpty(address.getMobile())) {
                                        paymentDialog.dismiss();
                                        String payInfo = "wechat";
                                        if (paymentDialog.isWechatSelected()) {
                                            payInfo = "wechat";
                                        } else if (paymentDialog.isAlipaySelected()) {
                                            payInfo = "zhifubao";
                                        } else {
                                            payInfo = "qq";
                                        }
                                        // Same zero rule as buyGood; with payInfo null,
                                        // setpurIsSucess opens the address dialog straight away
                                        // for this type 2 good, while a WeChat payment reaches it
                                        // through onPayResultCallback.
                                        if (price.equals("0") || price.equals("0.00")) {
                                            payInfo = null;
                                        }
                                        ((MoeetContracts.DesignOrderPresenter) presenter).purchase(Integer.parseInt(loginId), token, Integer.parseInt(goodsId), goodsKind, integralCost, exchangeType, payInfo);
                                    }

                                }
                            }
                        })
                        .show();

            }
        }
    }

    /**
     * Offers a cancel button and one that opens HuiYuanActivity; both dismiss the dialog.
     */
    public void showVipDialog(String content) {
        MultiButtonDialog dialog = MultiButtonDialog.getInstance((Context) this);
        dialog.setMessageCentered(true).hideTitle()
                .setMessageText(content)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("开通会员")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JifenShopActivity.this, HuiYuanActivity.class);
                        JifenShopActivity.this.startActivity(intent);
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


    @Override
    public void onPayResultCallback(String code, int codeInt) {
        if (codeInt == 0) {
            if (exchangeType == 2) {
                showAddressDialog(purchaseGood);
            } else {
                ToastUtils.showShort("成功");
            }
        }
    }

    @Override
    public void onShowSaveDialog(String title, String content) {
        MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(false)
                .setTitleText(title)
                .setMessageText(content)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setPositiveText("了解")
                .setSingleButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
