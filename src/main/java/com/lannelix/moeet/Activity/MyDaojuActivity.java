/*
 * Shows the logged-in user's owned props in a grid and lets them use one. onCreate reads the token
 * and login id from the "UserInfo" preferences and asks the presenter for the props; the presenter
 * answers through setMyProps, which refills the list that GoodsAdapter shares. Tapping a cell
 * routes on props_id to a rename dialog, a quantity dialog or a help dialog, and their confirm
 * buttons call back into the presenter. A successful use reloads the list and posts an
 * UpdateDesignEvent. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannelix.moeet.Bean.AdressBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.propsBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.NameInputDialog;
import com.lannelix.moeet.Weight.UseItemDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.UpdateDesignEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDaojuActivity extends CustomTitleBarActivity implements MoeetContracts.DesignReportView {

    private SmartRefreshLayout refreshLayout;
    private GridView gridView;
    /**
     * The same list object is handed to GoodsAdapter in onCreate, so setMyProps must change it in
     * place rather than replace it, or the grid would keep showing the old list.
     */
    private ArrayList<propsBean> props;
    private GoodsAdapter adapter;
    private String loginId;
    private String token;

    private int selectedIndex = -1;
    //分页
    private int page = 1;
    /**
     * Built during construction on the main thread, so runnables posted to it run on the UI thread
     * after the current callback returns.
     */
    private Handler handler = new Handler();
    private ImageView emptyImage;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Later calls cast the inherited presenter field to DesignOrderPresenter, which holds while
     * that field is the ShopPresenter made here.
     */
    public MoeetContracts.DesignOrderPresenter createPresenter() {

        return new ShopPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_mydaoju);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // A missing key yields "0", which passes the emptiness check below and parses to user id
        // 0.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        // Registration happens before the early return, so the unregister in onDestroy always has
        // a matching register.
        EventBus.getDefault().register(this);
        setTitleText("我的道具");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stops before any view or adapter is set up when StringUtils.isEmpty treats the login id
        // as blank; setMyProps and the dialogs then find null fields, so nothing that reaches them
        // may run on that path.
        if(StringUtils.isEmpty(loginId)){return;}
        // Must run before the adapter is attached; gridView and refreshLayout stay null until
        // these lookups.
        initViews31();
        props = new ArrayList<>();
        adapter = new GoodsAdapter(this, props);
        gridView.setAdapter(adapter);
        // Both gestures are off, so the list reloads only here in onCreate and after a successful
        // use in setUsePropSucess.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        ((MoeetContracts.DesignOrderPresenter) presenter).getMyProps(Integer.parseInt(loginId),token,page);
    }

    /**
     * 初始化视图
     */
    private void initViews31() {
        gridView = (GridView) findViewById(R.id.grid_view);
        emptyImage = (ImageView) findViewById(R.id.kongkong);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.platform_recommend_refreshlayout);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-null result replaces the whole list rather than appending to it. A null result keeps
     * the old items; if page was above 1 it steps back one, for example from 2 to 1, and load-more
     * is switched off. The finish calls are posted so they run after this callback, and the empty
     * image is shown only when no props remain.
     */
    @Override
    public void setMyProps(List list) {
        if (list != null){
            props.clear();
            props.addAll(list);
        }else{
            if (page>1){
                page = page-1;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        handler.post(new Runnable() {

            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        if (props != null && props.size() >0 ){
            emptyImage.setVisibility(View.GONE);
        }else{
            emptyImage.setVisibility(View.VISIBLE);
        }




    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDesignEvent event) {

    }

    @Override
    public void setAdress(AdressBean adressListBean) {

    }

    @Override
    public void setChangeAdress(boolean state, String password, String gold, String dingdan, String
            loginid) {

    }

    @Override
    public void setJifenList(List list) {

    }

    @Override
    public void setSingInList(List list) {

    }

    @Override
    public void setUserInfo(UserInfoBean myRemindsBean) {

    }

    /**
     * On failure nothing is shown. On success the current page is fetched again, so the counts
     * come from the server and are not adjusted locally.
     */
    @Override
    public void setUsePropSucess(boolean state, int id) {
        if (state){
            ((MoeetContracts.DesignOrderPresenter) presenter).getMyProps(Integer.parseInt(loginId),token,page);
            ToastUtils.showShort("成功");
            EventBus.getDefault().post(new UpdateDesignEvent(""));
        }

    }
    /**
     * Here id is a position in props, not a prop id. Entries whose getId is "5" or "6" get a
     * single-use dialog. The maximum count is parsed from the stored number, outside the try
     * below. On confirm, the parsed prop id, the position and the chosen count go to the
     * presenter, and any exception is swallowed without a message.
     */
    public void showUseDialog(String name,int id) {
        final UseItemDialog dialog = new UseItemDialog(this, R.style.AppDiaologTheme);
        if(props.get(id).getId().equals("5")||props.get(id).getId().equals("6")){
            dialog.setSingleUse();
        }
        dialog.setUseText(name).setMaxCount(Integer.parseInt(props.get(id).getNumber())).setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    ((MoeetContracts.DesignOrderPresenter) presenter).usePropItem(Integer.parseInt(loginId), token,Integer.parseInt(props.get(id).getId()),id,dialog.getCount());
                }catch (Exception e){
                }
            }
        }).show();

    }

    /**
     * Builds a one-button dialog from the inherited context that closes on its button, on back, or
     * on a touch outside.
     */
    @Override
    public void onShowSaveDialog(String name, String content) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        // The second setMessageCentered call wins, so the content is not centered.
        dialog.setMessageCentered(true).setMessageCentered(false).setTitleText(name).setMessageText(content).setAnimDuration(700).setBackKeyCancelable(true).setTouchOutsideCancelable(true).setPositiveText("了解").setSingleButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 重命名
     */
    public void showRenameDialog(int id) {

        final NameInputDialog dialog = new NameInputDialog(this, R.style.AppDiaologTheme);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String str = dialog.getName();
                if (!TextUtils.isEmpty(str)) {
                    try {
                        ((MoeetContracts.DesignOrderPresenter) presenter).usePropSafely(Integer.parseInt(loginId), token,str,id);
                    }catch (Exception e){
                    }
                }
            }
        }).setTitleText("修改昵称").setNameHint("请填写1-12位字符");
        dialog.show();

    }

    /**
     * Reads the activity's props list by reference and never copies it, so notifyDataSetChanged
     * alone refreshes the grid.
     */
    public class GoodsAdapter extends BaseAdapter implements View.OnClickListener {

        private final ArrayList<propsBean> props;
        private final Context context;

        public GoodsAdapter(Context context, ArrayList<propsBean> props) {
            this.context = context;
            this.props = props;

        }

        @Override
        public int getCount() {
            return props.size();
        }

        /**
         * Returns the boxed position, not the propsBean; callers must index props themselves.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A fresh ViewHolder is built on every call but is discarded when a recycled view brings
         * its own tagged holder. Each bind resets visibility, text, background and enabled state,
         * because a recycled cell may still carry another item's settings.
         */
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_jifen_good, viewGroup, false);

                holder.itemView = convertView;
                holder.nameText = (TextView) convertView.findViewById(R.id.text);
                holder.descText = (TextView) convertView.findViewById(R.id.text_info);
                holder.payIcon = (View) convertView.findViewById(R.id.pay_iv);
                holder.vipPayLayout = (View) convertView.findViewById(R.id.vippay_layout);
                holder.payLayout = (LinearLayout) convertView
                        .findViewById(R.id.ll_pay);
                holder.payText = (TextView) convertView.findViewById(R.id.pay_tv);
                holder.payText2 = (TextView) convertView.findViewById(R.id.pay_tv2);
                holder.stockText = (TextView) convertView.findViewById(R.id.kucun_tv);
                holder.countText = (TextView) convertView.findViewById(R.id.num_tv);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Glide.with(context).load(props.get(i).getImage()).into(holder.imageView);

            holder.payText.setVisibility(View.GONE);
            holder.stockText.setVisibility(View.GONE);
            holder.payIcon.setVisibility(View.GONE);
            holder.vipPayLayout.setVisibility(View.GONE);
            holder.payLayout.setGravity(Gravity.CENTER);
            holder.payText2.setVisibility(View.VISIBLE);
            holder.payText2.setText("使用");
            holder.payText2.setBackgroundResource(R.drawable.shape_zise_bg_100);
            holder.payText2.setEnabled(true);

            // The count badge is hidden when the number is null or "0"; otherwise the raw string
            // is shown.
            if(props.get(i).getNumber()==null||props.get(i).getNumber().equals("0")){
                holder.countText.setVisibility(View.GONE);
            }else{
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(props.get(i).getNumber());
            }

            // Type "4" only opens a help dialog and never uses an item. The else branch sets a
            // click listener on the whole cell; each branch clears the other's listener so a
            // recycled view does not keep the old one.
            if(props.get(i).getProps_id().equals("4")){
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
                holder.stockText.setVisibility(View.VISIBLE);
                holder.payText2.setText("查看详情");
                holder.payText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShowSaveDialog("装扮推荐卡使用说明","1.只能推荐原创作品,且每件装扮每天只能推荐一次;\n" +
                                "2.装扮详情页-点击\"推荐\"使用;\n" +
                                "3.被推荐的装扮次日会在\"萌遇小镇\"推荐位展示;\n" +
                                "4.每人每天最多推荐5件装扮;\n" +
                                "5.VIP会员专属道具;");
                    }
                });

            }else{
                holder.payText2.setOnClickListener(null);
                holder.payText2.setClickable(false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stock is checked again when the cell is tapped, reading whatever now
                        // sits at position i.
                        if(props.get(i).getNumber()==null||props.get(i).getNumber().equals("0")){
                            ToastUtils.showShort("数量不足");
                        }else{
                            // props_id "3" opens the rename dialog. "1" and "2" get fixed titles,
                            // and any other id gets "使用" plus the item name.
                            if(props.get(i).getProps_id().equals("3")){
                                showRenameDialog(i);
                            }else{
                                String title ="使用"+props.get(i).getName();
                                if(props.get(i).getProps_id().equals("1")){
                                    title = "使用形象库位置卡";
                                }else if(props.get(i).getProps_id().equals("2")){
                                    title = "使用装扮栏位置卡";
                                }
                                showUseDialog(title,i);
                            }

                        }
                    }
                });
            }
            holder.nameText.setText(props.get(i).getName());
            holder.descText.setText(props.get(i).getDescription());
            return convertView;
        }

        @Override
        public void onClick(View v) {

        }

        class ViewHolder {
            private View itemView;
            private TextView nameText;
            private TextView descText;
            private TextView payText;
            private TextView payText2;
            private TextView stockText;
            private TextView countText;
            private ImageView imageView;
            private View payIcon;
            private View vipPayLayout;
            private LinearLayout payLayout;
        }
    }
}
