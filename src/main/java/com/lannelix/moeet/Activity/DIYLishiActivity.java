/*
 * Shows the user's history of submitted works and lets them withdraw an entry that is under
 * review. After onCreate puts activity_diylishi into the frame, initView asks the shop presenter
 * for the list using the stored login id and token. The presenter returns the rows through
 * setDressLishiData, which appends them to the list the adapter shares. A withdrawal goes through
 * cancelGoods and comes back in setIsCancle, which marks that row as withdrawn. The bottom
 * controls add an agreement toggle, a button that moves on to the publishing screen, and two links
 * that open in a browser.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.DressLishiBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The base class is used as a raw type, so the presenter field has to be cast to ShopPresenter at
 * each call.
 */
public class DIYLishiActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {
    // 下拉刷新
    private SmartRefreshLayout refreshLayout;
    private List<DressLishiBean> dataList;
    // 列表
    private RecyclerView recyclerView;
    // 加载
    private RelativeLayout loadingLayout;
    //适配器
    private DressLishiAdapter adapter;
    private int pageSize = 2;
    // 是否正在加载数据中
    private boolean loading = false;
    private int offset = 0;
    private String token;
    private String loginId;
    private ImageView infoImageView;
    /**
     * Starts as true, so the submit button works until the user clicks the agreement icon to clear
     * it.
     */
    private boolean agreed = true;
    private String type;
    /**
     * Reset to 1 on refresh and increased on load-more.
     */
    private int page = 1;
    private String psdUrl;
    private String pngUrl;

    /**
     * Returns a new ShopPresenterImpl that is bound to this activity as its view.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only after super.onCreate, because the override inflates into the content area
        // that initViews found.
        setContentView(R.layout.activity_diylishi);
        type = getIntent().getStringExtra("type");
        setTitleText("作品提交历史");
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0". Every request parses this with Integer.parseInt, so a stored value that
        // is not a number throws NumberFormatException.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        // Replaces the base class's default back handler with one that always closes the screen.
        setLeftTitleBarOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This overload takes no arguments; the lookups inside it pass an id, so they reach the
        // framework's findViewById and not this method. It must run before initView, which uses
        // refreshLayout and recyclerView.
        findViewById();
        initView();
    }

    private void initView() {
        // Shows the back arrow and hides the weather block on the left of the bar.
        setLeftImage(R.mipmap.diysd_czzy_fanhui);
        // The adapter keeps this same list object, so clear and addAll here change what it shows
        // once notifyDataSetChanged is called.
        dataList = new ArrayList<>();
        adapter = new DressLishiAdapter(this, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // 刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the rows and notifies the adapter before the request, so old rows
                // disappear at once and the reply fills an empty list.
                page = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                // Turns load-more back on in case it was switched off.
                refreshLayout.setEnableLoadMore(true);
                ((MoeetContracts.ShopPresenter) presenter).getDressLishi(Integer.parseInt(loginId), token);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The request carries no page, so load-more reloads the list into an empty list
                // instead of appending the same rows again.
                page++;
                dataList.clear();
                adapter.notifyDataSetChanged();
                ((MoeetContracts.ShopPresenter) presenter).getDressLishi(Integer.parseInt(loginId), token);
            }
        });
        ((MoeetContracts.ShopPresenter) presenter).getDressLishi(Integer.parseInt(loginId), token);
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    private void findViewById() {
        // Part of the zero-argument overload; it uses the framework lookup with an id.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        // 列表
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        // 加载
        loadingLayout = (RelativeLayout) findViewById(R.id.platform_attention_loading_view_layout);
        infoImageView = (ImageView) findViewById(R.id.info_iv);
        infoImageView.setOnClickListener(this);
        findViewById(R.id.info_tv).setOnClickListener(this);
        findViewById(R.id.png_iv).setOnClickListener(this);
        findViewById(R.id.psd_iv).setOnClickListener(this);
        findViewById(R.id.shure_tv).setOnClickListener(this);
        findViewById(R.id.finish_tv).setOnClickListener(this);
        // Both links are copied once, when the screen is set up, from static fields of
        // WFApplication.
        psdUrl = WFApplication.channelName;
        pngUrl = WFApplication.channelCode;
    }

    // 设置数据
    @Override
    public void setDressLishiData(List list) {

        // A null or empty reply leaves the list as it is. Example: 3 rows after a clear make
        // dataList.size() 3 and hide loadingLayout; an empty reply after a clear leaves 0 rows and
        // shows it.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
        }
        // loadingLayout is the empty-state view: it is visible only while the shared list has no
        // rows.
        if (dataList.size() == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shure_tv:
                // When the agreement is on, the publishing screen opens and this screen closes;
                // otherwise only the toast appears.
                if (agreed) {
                    Intent intent = new Intent(this, FaBuZuoPinActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort("请同意上传需知");
                }
                break;
            case R.id.finish_tv:
                finish();
                break;
            case R.id.info_tv:
                Intent infoIntent = new Intent(this,DIYinfoTextActivity.class);
                startActivity(infoIntent);
                break;
            case R.id.info_iv:
                // Flips the agreement: while it is on, a click shows the default icon and turns it
                // off; the next click shows the selected icon and turns it on.
                if (agreed) {
                    infoImageView.setImageResource(R.mipmap.sdsm_ic_default);
                    agreed = false;
                } else {
                    infoImageView.setImageResource(R.mipmap.sdsm_ic_selected);
                    agreed = true;
                }
                break;
            case R.id.png_iv:
                // StringUtils.isEmpty is true for both null and "", so neither starts a browser
                // intent.
                if (!StringUtils.isEmpty(pngUrl)){
                    Uri uri = Uri.parse(pngUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent); //启动浏览器
                }
                break;
            case R.id.psd_iv:
                if (!StringUtils.isEmpty(psdUrl)){
                    Uri uri = Uri.parse(psdUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent); //启动浏览器
                }
                break;
        }
    }

    @Override
    public void setIsCancle(boolean isCancal, int index) {
        // The base handling runs first. The row update below happens only when the withdrawal
        // succeeded.
        super.setIsCancle(isCancal, index);
        if (isCancal) {
            if (dataList != null && dataList.size() > 0){
                // index is the adapter position that was passed to cancelGoods. Status "3" makes
                // the row show as withdrawn with its cancel button hidden. The check covers only
                // an empty list, so index must still be in range.
                dataList.get(index).setStatus("3");
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A raw adapter, so onBindViewHolder casts each holder to DressLishiViewHolder.
     */
    private class DressLishiAdapter extends RecyclerView.Adapter {

        private final Context context;
        private final List<DressLishiBean> dataList;

        public DressLishiAdapter(Context context, List<DressLishiBean> dataList){
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((DressLishiViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public DressLishiViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_dress_lishi, parent, false);
            DressLishiViewHolder holder = new DressLishiViewHolder(view);
            return holder;
        }

        public void bindItem(DressLishiViewHolder holder, final int position) {

            Glide.with(context).load(dataList.get(position).getThumb()).into(holder.thumbImage);
            try {
                // The category id is parsed, mapped to an index and looked up in categoryNames.
                // Any exception, such as a bad number or an index out of range, is caught, and the
                // recycled view keeps the text it had before.
                holder.categoryText.setText(AppPaths.categoryNames[CatgraryUtils.getIndex(Integer.parseInt(dataList.get(position).getCategory_id()))]);
            }catch (Exception e){}
            // Status codes: "0" shows the rejection reason, "1" shows the cancel button, "2" shows
            // approval and "3" shows withdrawal. Any other value changes nothing, so a recycled
            // view keeps its previous state.
            if (dataList.get(position).getStatus().equals("0")) {
                holder.statusText.setText("审核未通过");
                if (!StringUtils.isEmpty(dataList.get(position).getReason())){
                    holder.reasonText.setText(""+dataList.get(position).getReason());
                }else {
                    holder.reasonText.setText("");
                }
                holder.statusText.setTextColor(getResources().getColor(R.color.huangse));
                holder.cancelButton.setVisibility(View.GONE);
                holder.reasonText.setVisibility(View.VISIBLE);
            } else if (dataList.get(position).getStatus().equals("1")) {
                holder.statusText.setText("正在审核中");
                holder.statusText.setTextColor(getResources().getColor(R.color.qianzise));
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.reasonText.setVisibility(View.GONE);
            } else if (dataList.get(position).getStatus().equals("2")) {
                holder.statusText.setText("审核通过");
                holder.statusText.setTextColor(getResources().getColor(R.color.lvse));
                holder.cancelButton.setVisibility(View.GONE);
                holder.reasonText.setVisibility(View.GONE);
            } else if (dataList.get(position).getStatus().equals("3")){
                holder.statusText.setText("已撤销");
                holder.statusText.setTextColor(getResources().getColor(R.color.textgreyctcolor));
                holder.cancelButton.setVisibility(View.GONE);
                holder.reasonText.setVisibility(View.GONE);
            }
            // Captures the position at bind time and sends the row id with that position, so
            // setIsCancle can update the same row.
            holder.cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MoeetContracts.ShopPresenter) presenter).cancelGoods(Integer.parseInt(loginId),token,Integer.parseInt(dataList.get(position).getId()),position);

                }
            });
            // The format puts three spaces between the date and the time. Locale.CHINA affects
            // only the format symbols; the device's default time zone is used.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss", Locale.CHINA);
            // create_time is in seconds and is multiplied by 1000L to give milliseconds. For
            // example, "60" becomes 60000 ms, one minute after the epoch.
            String times = formatter.format(new Date(Long.parseLong(dataList.get(position).getCreate_time())*1000L));
            holder.timeText.setText(times);
        }

        @Override
        public int getItemCount() {
            // Counts the list it shares with the activity, so it changes whenever the activity
            // clears or appends rows.
            return dataList.size();
        }



        class DressLishiViewHolder extends RecyclerView.ViewHolder {
            private ImageView thumbImage;
            private TextView categoryText;
            private TextView statusText;
            private TextView timeText;
            private TextView cancelButton;
            private TextView reasonText;

            /**
             * Looks up the row's views once, so binding does not search the view tree each time.
             */
            public DressLishiViewHolder(View itemView) {
                super(itemView);
                thumbImage = (ImageView) itemView.findViewById(R.id.select_dress_hrzitem);
                categoryText = (TextView) itemView.findViewById(R.id.dresstype_tv);
                statusText = (TextView) itemView.findViewById(R.id.zhuangtai_tv);
                timeText = (TextView) itemView.findViewById(R.id.time_tv);
                cancelButton = (TextView) itemView.findViewById(R.id.chexiao_tv);
                reasonText = (TextView) itemView.findViewById(R.id.yuanyin_tv);
            }
        }
    }
}
