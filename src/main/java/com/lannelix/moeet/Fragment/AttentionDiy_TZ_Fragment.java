/*
 * Shows a two- or three-column grid of dress-up suits for one list type, loads it page by page
 * through the shop presenter, and opens a suit's purchase flow when an item is tapped. setType
 * must be called before the view is created, because onCreateView and loadData both branch on it.
 * Login values are read from the "UserInfo" preferences at view creation and again on every
 * LoginInfoEvent. Presenter callbacks append pages to dressList, which the adapter also holds.
 * Purchase results flip flags in that list and ask the parent fragment or host activity to reload.
 */
package com.lannelix.moeet.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Activity.DiyChildShopActivity;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.adapter.DiyGridviewAdapter;
import com.lannelix.moeet.adapter.Diy_TZ_GridviewAdapter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only some presenter callbacks do work here: list pages, the upload token, suit detail, purchase,
 * collection and upload results; the other ShopView callbacks are empty.
 */
public class AttentionDiy_TZ_Fragment extends BaseFragment implements QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.ShopView,
        DiyGridviewAdapter.OnItemClickListener, Diy_TZ_GridviewAdapter.OnItemClickListener {
    private View rootView;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private RefreshLayout refreshLayout;
    private Diy_TZ_GridviewAdapter adapter;
    private String type;
    private RelativeLayout loadingLayout;
    /**
     * Page numbers are 1-based; load-more increments this before requesting, and an empty page
     * rolls it back.
     */
    private int page = 1;
    private String token;
    private String loginId;
    private List<DressUpBean> dressList;
    private Handler handler = new Handler();
    /**
     * Sort mode sent with getDressList; setSortType replaces it, and loadData may rewrite 6 or 5
     * in place.
     */
    private int mode = 2;
    private String equipment;
    private String openTime;
    private String isTourist;
    private String imagePath;
    private String uploadToken;
    private Uri imageUri;
    private ZYFishProgressView progressView;
    private ReportDialog uploadDialog;
    private String uploadKey;
    private int position;
    private String dressId;
    /**
     * Holds the last non-null upload token from setData; it stays null until that callback arrives
     * and is handed to the purchase builder in setTzDetailData.
     */
    private ImageTokenBean imageTokenBean;


    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void showLoadingDialog(String loading) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the secure-window flag so this screen can be captured.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // "Shoucang" uses a separate layout and a 3-column grid; every other type uses the default
        // layout and 2 columns.
        if (!StringUtils.isEmpty(type) && type.equals("Shoucang")) {
            rootView = inflater.inflate(R.layout.diy_dress_fragment_shoucang, container, false);
        } else {
            rootView = inflater.inflate(R.layout.diy_dress_fragment, container, false);
        }


        // Registration here is matched by unregister in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0" so the Integer.parseInt calls below still get a number when no login id
        // is stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        recyclerView = rootView.findViewById(R.id.platform_recommend_listview);
        if (!StringUtils.isEmpty(type) && type.equals("Shoucang")) {
            layoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 2);
        }
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.platform_attention_loading_view_layout);
        dressList = new ArrayList<>();
        // The adapter shares dressList by reference, so callbacks only mutate the list and then
        // call notifyDataSetChanged.
        adapter = new Diy_TZ_GridviewAdapter(dressList, getContext(), loginId, this, type);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each cell gets 21 px on the left and 26 px below; see SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(21));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so the refresh listener below only runs if refresh is enabled
        // elsewhere; paging goes through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances first so loadData requests the next page; setDressListData or
                // setShopTzCollections step back if it comes back empty.
                page++;
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts from page 1 with an empty list and re-enables load-more, which
                // an earlier empty page may have switched off.
                page = 1;
                dressList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });

        // The presenter is bound to this view before the first page request and the upload-token
        // request below, which both use it.
        presenter = new ShopPresenterImpl(this);
        loadData();

        ((MoeetContracts.ShopPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);
        return rootView;
    }

    /**
     * Re-reads the stored credentials when login info changes, so later requests use the new token
     * and id; the list itself is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }


    private void loadData() {
        // With no type set, nothing is requested. The remapped mode is stored back, so later pages
        // keep using 3 or 4 until setSortType runs again.
        if (!StringUtils.isEmpty(type)) {
            // modes 6 and 5 are requested as 3 and 4
            if (mode == 6) {
                mode = 3;
            } else if (mode == 5) {
                mode = 4;
            }
            // "Guanzhu" and the default branch call getDressList with the same arguments except
            // the fifth one, 1 versus 0; "Shoucang" uses the collection endpoint, which takes only
            // id, token and page.
            if (type.equals("Guanzhu")) {
                ((MoeetContracts.ShopPresenter) presenter).getDressList(Integer.parseInt(loginId), token, mode, page, 1,equipment,openTime,isTourist);
            } else if (type.equals("Hot")) {//热门
            } else if (type.equals("Shoucang")) {//收藏
                ((MoeetContracts.ShopPresenter) presenter).getShopTzCollections(Integer.parseInt(loginId), token, page);
            } else {
                ((MoeetContracts.ShopPresenter) presenter).getDressList(Integer.parseInt(loginId), token, mode, page, 0,equipment,openTime,isTourist);
            }
        }
    }

    @Override
    public void setData(ImageTokenBean tokenBean) {//获取七牛token的回调
        // A null bean leaves the previous path and token in place.
        if (tokenBean != null) {
            imageTokenBean=tokenBean;
            imagePath = tokenBean.getPath();
            uploadToken = tokenBean.getToken();
        }
    }

    @Override
    public void setIsPurSucess(boolean bool, String msg, int min, String fail) {
        // min is the list index of the bought suit; marking it purchased lets the adapter redraw
        // that cell.
        if (bool) {//购买成功
            dressList.get(min).setIs_purchase(1);
            adapter.notifyDataSetChanged();
            // The cast fails unless the parent is a DiyFragment and the host is a
            // DiyChildShopActivity; each reload is tried separately and its exception ignored, so
            // either host can be refreshed alone.
            try {
                ((DiyFragment) getParentFragment()).refreshData();
            } catch (Exception e) {
            }
            try {
                ((DiyChildShopActivity) getActivity()).loadShopData();
            } catch (Exception e) {
            }
        }
        // The result dialog is shown on both success and failure, with the message and failure
        // text from the presenter.
        onShowDialog2(bool, msg, fail);
    }

    /**
     * Opens the purchase builder for the suit at index min, passing the stored upload token, which
     * may still be null.
     */
    @Override
    public void setTzDetailData(TZDetails data, int min) {
        DiyPurBuilderUtils.Show(equipment,openTime,isTourist,loginId, token, (ShopPresenterImpl) presenter, getActivity(), min,
                null, imageTokenBean,data);
    }

    @Override
    public void setGuanzhu(int userId,int postion) {
    }

    @Override
    public void setUnGuanzhu(int userId,int postion) {
    }

    @Override
    public void setShopUser(List list) {
    }

    @Override
    public void setShopData(ShopDataBean data) {
    }

    @Override
    public void setMyShopData(MyShopDataBean data) {
    }

    @Override
    public void setOtherShopData(OtherShopDataBean data) {
    }

    @Override
    public void setIsLowerSucess(boolean bool) {
    }

    @Override
    public void setIsdeleGoods(boolean bool, int min) {
    }

    @Override
    public void setIsChangBakSucess(boolean bool) {
    }

    @Override
    public void setIsPublishSucess(boolean bool) {
    }

    @Override
    public void setIsUpperSucess(boolean bool) {
    }

    @Override
    public void setRankData(List list) {
    }

    /**
     * Collection pages are appended one element at a time through a raw List cast, since the
     * callback list is untyped.
     */
    @Override
    public void setShopTzCollections(List list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ((List) dressList).add(list.get(i));
            }
        } else {
            // An empty page after the first undoes the page++ from load-more and disables
            // load-more; for example, an empty page 3 leaves page at 2, and only a refresh or
            // setSortType re-enables loading.
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Finishing is posted to the handler, so both refresh and load-more indicators stop after
        // this callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        if (dressList.size() == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Same paging rules as setShopTzCollections, but the page is added with addAll.
     */
    @Override
    public void setDressListData(List list) {
        if (list != null && list.size() > 0) {
            dressList.addAll(list);
        } else {
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // The loading/empty view stays visible while the list is empty, including after an empty
        // first page.
        if (dressList.size() == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDressLishiData(List list) {

    }

    /**
     * Only the flag in the list changes; there is no notify call, so the cell shows it on its next
     * bind.
     */
    @Override
    public void setCollection(boolean bool, int min) {
        if (bool) {
            dressList.get(min).setIs_collection(1);
        }
    }

    @Override
    public void setDelCollection(boolean bool, int min) {
        if (bool) {
            dressList.get(min).setIs_collection(0);
        }
    }
    /**
     * Must run before onCreateView; changing it afterwards does not switch layout or grid span.
     */
    public void setType(String type) {
        this.type = type;
    }

    //购买装扮
    @Override
    public void onItemClick(int posion) {
        // Collection entries are looked up by suit id, others by their own id; the position is
        // passed on so setTzDetailData gets it back as min.
        if (dressList.size() > 0) {
            if (!StringUtils.isEmpty(type) && type.equals("Shoucang")) {
                ((MoeetContracts.ShopPresenter) presenter).loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(dressList.get(posion).getSuit_id()), posion,equipment,openTime,isTourist);
            } else {
                ((MoeetContracts.ShopPresenter) presenter).loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(dressList.get(posion).getId()), posion,equipment,openTime,isTourist);
            }
        }
    }

    /**
     * DiyPurBuilderUtils is shown with this fragment's activity, so it is dismissed before the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A result for request code 80 with data is passed to DiyPurBuilderUtils; cancelled results
     * and other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 80) {
            if (data != null) {
                DiyPurBuilderUtils.setUriData(data);
            }
        }
    }


    /**
     * Needs the view to exist, since it touches dressList, the adapter and refreshLayout; it
     * reloads from page 1 with load-more enabled.
     */
    public void setSortType(int type) {
        mode = type;
        page = 1;
        dressList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
        loadData();
    }

    /**
     * Upload callback: the progress view is closed whether or not the upload worked.
     */
    @Override
    public void onResult(boolean bool, String msg) {
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        // On success the uploaded key and message are sent as a report for dressId at position;
        // any exception from parsing or dismissing is ignored. A failure only shows the short
        // "image upload failed" toast.
        if (bool) {
            try {
                ((MoeetContracts.ShopPresenter) presenter).report(Integer.parseInt(loginId), token, Integer.parseInt(dressId), uploadKey, position, msg);
                imageUri = null;
                uploadDialog.dismiss();
            } catch (Exception e) {

            }

        } else {
            ToastUtils.showShort("图片上传失败");
        }
    }

    /**
     * Applies a fixed left gap and a bottom gap 5 px larger to every item, with no special case
     * for edge columns or rows.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space + 5;
        }
    }

}
