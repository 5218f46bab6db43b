/*
 * Shows a paged three-column grid of dress items for one list type, which is set before the view
 * is built. Session values come from the "UserInfo" preferences, and the shop presenter is asked
 * for one page at a time. Results come back through the view callbacks, which append to a list
 * shared with the adapter. Load-more moves to the next page, and an empty page beyond the first
 * rolls the page back and disables load-more. Filter and sort setters reset to page 1. Tapping an
 * item opens the purchase flow through DiyPurBuilderUtils, using the image token fetched at
 * startup.
 */
package com.lannelix.moeet.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Activity.DiyChildShopActivity;
import com.lannelix.moeet.Bean.CollectinoShopListBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.adapter.DiyGridviewAdapter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttentionDiyFragment extends BaseFragment  implements QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.ShopView,DiyGridviewAdapter.OnItemClickListener {
    /**
     * One-based page number. It is incremented before a load-more request and decremented again
     * when a later page comes back empty.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View rootView;
    private DiyGridviewAdapter adapter;
    private Handler handler = new Handler();
    /**
     * The same list instance is handed to the adapter, so every change to it is followed by
     * notifyDataSetChanged to keep the grid in step.
     */
    private List<DressUpBean> dressList;
    /**
     * category, priceRange and sortMode stay 0 until a filter update sets them. priceRange is sent
     * as text, so 3 becomes "3".
     */
    private int category;
    private int priceRange;
    private int sortMode;
    private String loginId;
    private String token;
    private RelativeLayout loadingLayout;
    /**
     * Chooses both the layout in onCreateView and the request in loadData. When it is null or
     * empty, loadData sends no request at all.
     */
    private String listType;
    private String equipment;
    private String openTime;
    private String filterKeyA;
    private String filterKeyB;
    private String isTourist;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup container, @android.support.annotation.Nullable android.os.Bundle savedInstanceState) {
        // Only "Shoucang" gets its own layout. Both layouts must contain the three view ids looked
        // up below.
        if(!StringUtils.isEmpty(listType)){
            if (listType.equals("Shoucang")){
                rootView = inflater.inflate(R.layout.diy_dress_fragment_shoucang, container, false);
            }else {
                rootView = inflater.inflate(R.layout.diy_dress_fragment, container, false);
            }

        }else {
            rootView = inflater.inflate(R.layout.diy_dress_fragment, container, false);
        }
        // Paired with the unregister call in onDestroyView, so both belong to the view's
        // lifetime.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid defaults to "0" because every request runs it through Integer.parseInt, which
        // throws on a missing or non-numeric value.
        loginId =SPUtils.getInstance("UserInfo").getString("loginid","0");
        equipment =SPUtils.getInstance("UserInfo").getString("equipment");
        openTime =SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist =SPUtils.getInstance("UserInfo").getString("is_tourist");
        recyclerView =rootView.findViewById(R.id.platform_recommend_listview);
        refreshLayout =rootView.findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout =rootView.findViewById(R.id.platform_attention_loading_view_layout);
        dressList =new ArrayList<>();
        adapter =new DiyGridviewAdapter(dressList, getContext(),loginId,this);
        // Three columns. The 21 passed to SpaceItemDecoration below is a pixel offset.
        GridLayoutManager manager =new GridLayoutManager(getContext(),3);

        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //item间隔
        recyclerView.addItemDecoration(new SpaceItemDecoration(21));
        recyclerView.setAdapter(adapter);
        // The pull-down gesture is turned off. The refresh listener still resets to page 1 if a
        // refresh is started some other way.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request. If the reply is empty, the data callbacks
                // step it back.
                page++;
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {
                page = 1;
                dressList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });

        // The presenter is assigned before the first loadData, so the casts in loadData see a
        // presenter bound to this view.
        presenter = new ShopPresenterImpl(this);

        loadData();
        ((MoeetContracts.ShopPresenter) presenter).loadImageToken(Integer.parseInt(loginId),token);
        return rootView;
    }

    /**
     * Delivered on the main thread. It only refreshes the cached session values; the list already
     * shown is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent loginInfoEvent) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId =SPUtils.getInstance("UserInfo").getString("loginid","0");
        equipment =SPUtils.getInstance("UserInfo").getString("equipment");
        openTime =SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist =SPUtils.getInstance("UserInfo").getString("is_tourist");
    }
    /**
     * Maps listType to a request. "Guanzhu" and "XLGuanzhu" ask for "follower", "Hot" asks for
     * "hot", and "XianLiang" and any other value ask for "newest". "XianLiang" and "XLGuanzhu"
     * pass "1" where the others pass null. "Shoucang" asks for collections by page only, and
     * "hot_week" uses loadDressListAlt with no filters.
     */
    private void loadData() {
        if(!StringUtils.isEmpty(listType)){
            if(listType.equals("Guanzhu")){
                ((MoeetContracts.ShopPresenter) presenter).loadDressList(Integer.parseInt(loginId), token,"follower", page,category, priceRange+"", sortMode,order,filterKeyA,filterKeyB,null,equipment,openTime,isTourist);
            }else if (listType.equals("Hot")){
                ((MoeetContracts.ShopPresenter) presenter).loadDressList(Integer.parseInt(loginId), token,"hot", page,category, priceRange+"", sortMode,order,filterKeyA,filterKeyB,null,equipment,openTime,isTourist);
            }else if (listType.equals("Shoucang")){
                ((MoeetContracts.ShopPresenter) presenter).loadShopCollections(Integer.parseInt(loginId), token,page);
            }else if (listType.equals("XianLiang")){
                ((MoeetContracts.ShopPresenter) presenter).loadDressList(Integer.parseInt(loginId), token,"newest", page,category, priceRange+"", sortMode,order,filterKeyA,filterKeyB,"1",equipment,openTime,isTourist);
            }else if (listType.equals("XLGuanzhu")){
                ((MoeetContracts.ShopPresenter) presenter).loadDressList(Integer.parseInt(loginId), token,"follower", page,category, priceRange+"", sortMode,order,filterKeyA,filterKeyB,"1",equipment,openTime,isTourist);
            }else if (listType.equals("hot_week")){
                ((MoeetContracts.ShopPresenter) presenter).loadDressListAlt(Integer.parseInt(loginId), token, page,equipment,openTime,isTourist);
            }else {
                ((MoeetContracts.ShopPresenter) presenter).loadDressList(Integer.parseInt(loginId), token,"newest", page,category, priceRange+"", sortMode,order,filterKeyA,filterKeyB,null,equipment,openTime,isTourist);
            }

        }
    }


    /**
     * Waits 500 ms, then restarts from page 1 and ends the load-more animation on the layout
     * passed in. The field refreshLayout is the one that gets load-more re-enabled.
     */
    public void refreshDelayed(final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                dressList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                loadData();
                refreshlayout.finishLoadMore();
            }
        }, 500);
    }

    /**
     * Does the same reset as refreshDelayed, but at once and with no animation to finish.
     */
    public void resetAndRefresh(final RefreshLayout refreshlayout) {
        page = 1;
        dressList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
        loadData();
    }



    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }
    @Override
    public void setData(ImageTokenBean imageTokenData) {
        if(imageTokenData!=null){
            imageTokenBean =imageTokenData;
            imagePath =imageTokenData.getPath();
            imageToken =imageTokenData.getToken();
        }
    }
    @Override
    public void setIsPurSucess(boolean isSucess,String title,int position,String message) {
        if (isSucess){
            // position indexes dressList. If the list was cleared between the request and this
            // reply, get throws.
            dressList.get(position).setIs_purchase(1);
            adapter.notifyDataSetChanged();
            //更新父fragment
            try{
                // The cast fails when the parent is not a DiyFragment, and the catch below then
                // skips the refresh without any notice.
                DiyFragment fragment= (DiyFragment) getParentFragment();
                fragment.refreshData();
            }catch (Exception e){

            }

            //更新主界面
            try{
                DiyChildShopActivity activity= (DiyChildShopActivity) getActivity();
                activity.loadShopData();
            }catch (Exception e){

            }
        }
        onShowDialog2(isSucess, title, message);
    }

    @Override
    public void setIsChangBakSucess(boolean isSucess) {

    }

    @Override
    public void setIsUpperSucess(boolean isSucess) {

    }

    @Override
    public void setIsLowerSucess(boolean isSucess) {

    }

    @Override
    public void setIsPublishSucess(boolean isSucess) {

    }

    @Override
    public void setShopCollections(List list) {
        // Converts each collection entry into a DressUpBean. is_collection is forced to 1 because
        // every entry comes from the collection list.
        if (list!=null&&list.size()>0){
            for (int i = 0; i <list.size() ; i++) {
                DressUpBean dressUpBean =new DressUpBean();
                dressUpBean.setId(((CollectinoShopListBean) list.get(i)).getDress_up_id());
                dressUpBean.setImage(((CollectinoShopListBean) list.get(i)).getImage());
                dressUpBean.setPrice(((CollectinoShopListBean) list.get(i)).getPrice());
                dressUpBean.setThumb(((CollectinoShopListBean) list.get(i)).getThumb());
                dressUpBean.setUser_id(((CollectinoShopListBean) list.get(i)).getUser_id());
                dressUpBean.setNick_name(((CollectinoShopListBean) list.get(i)).getNick_name());
                dressUpBean.setAvatar(((CollectinoShopListBean) list.get(i)).getAvatar());
                dressUpBean.setIs_collection(1);
                dressUpBean.setCategory_id(((CollectinoShopListBean) list.get(i)).getCategory_id());
                dressUpBean.setIs_purchase(((CollectinoShopListBean) list.get(i)).getIs_purchase());
                dressUpBean.setIs_open_limit(((CollectinoShopListBean) list.get(i)).getIs_open_limit());
                dressUpBean.setNumber(((CollectinoShopListBean) list.get(i)).getNumber());
                dressUpBean.setDiamonds(((CollectinoShopListBean) list.get(i)).getDiamonds());

                dressList.add(dressUpBean);
            }
        }else {
            // Example: if page 3 comes back empty, page returns to 2 and load-more is disabled. If
            // page 1 comes back empty, page stays 1 and load-more stays enabled.
            if(page>1){
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }


        // Posted to the main-thread handler so the refresh and load-more indicators stop after
        // this callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // loadingLayout acts as the empty-state view. It is visible only while the list holds
        // nothing.
        if (dressList.size()==0){
            loadingLayout.setVisibility(android.view.View.VISIBLE);
        }else {
            loadingLayout.setVisibility(android.view.View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setOtherShopData(OtherShopDataBean otherShopData) {

    }

    @Override
    public void setMyShopData(MyShopDataBean shopData) {

    }

    @Override
    public void setShopData(ShopDataBean shopData) {

    }

    @Override
    public void setIsdeleGoods(boolean isSucess,int position) {

    }

    //收藏操作
    @Override
    public void setCollection(boolean isSucess,int positon) {
        // Only the local flag changes and the grid is not notified, so the item shows the new
        // state the next time it is bound.
        if(isSucess){
            dressList.get(positon).setIs_collection(1);
        }
    }

    @Override
    public void setDelCollection(boolean isSucess,int positon) {
        if(isSucess){
            dressList.get(positon).setIs_collection(0);
        }
    }

    @Override
    public void setDetailData(DressDetailBean detailData,int position) {

    }

    @Override
    public void setDressListData(List list) {
        if (list!=null&&list.size()>0){
            // The raw list is appended as is, and its elements are taken to be DressUpBean. A
            // different element type only fails later, when the adapter or onItemClick reads it.
            dressList.addAll(list);
        }else {
            // Follows the same rollback rule as setShopCollections: an empty later page undoes the
            // page increment and stops further load-more.
            if(page>1){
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

        if (dressList.size()==0){
            loadingLayout.setVisibility(android.view.View.VISIBLE);
        }else {
            loadingLayout.setVisibility(android.view.View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void setDressLishiData(List list) {

    }

    @Override
    public void setGuanzhu(int code,int position) {

    }

    @Override
    public void setUnGuanzhu(int code,int position) {

    }

    @Override
    public void setRankData(List list) {

    }

    @Override
    public void setShopUser(List list) {

    }

    /**
     * Gives every item a left offset equal to spacing and a bottom offset of spacing + 5. With 21
     * that is 21 px left and 26 px bottom, with no top or right offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        private int spacing;
        public  SpaceItemDecoration(int spaceDp){
            this.spacing= spaceDp;
        }
        @Override
        public void getItemOffsets(Rect outRect, android.view.View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.bottom= spacing+5;

        }
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Must be called before onCreateView for the layout choice to apply. Calling it later changes
     * only which request loadData sends.
     */
    public void setListType(String listType) {
        this.listType = listType;
    }
    @Override
    public void onItemClick(int position) {
        // Skips clicks while the list is empty. Otherwise position must be a valid index.
        if(dressList.size()>0){
            String dress_up_id =dressList.get(position).getId();
            String   price =dressList.get(position).getPrice();
            String avatar =dressList.get(position).getAvatar();
            String category_id =dressList.get(position).getCategory_id();
            String image =dressList.get(position).getImage();
            String   nick_name =dressList.get(position).getNick_name();
            String   purchase =dressList.get(position).getPurchase();
            String   thumb =dressList.get(position).getThumb();
            String   type =dressList.get(position).getType();
            String user_id =dressList.get(position).getUser_id();
            String   diamonds =dressList.get(position).getDiamonds();
            int   is_collection =dressList.get(position).getIs_collection();
            int   is_purchase=dressList.get(position).getIs_purchase();
            int   is_open_limit=dressList.get(position).getIs_open_limit();
            int   number=dressList.get(position).getNumber();
            // Copies the item's fields into a detail bean. The purchase flow reports back through
            // setIsPurSucess with the same position.
            DressDetailBean detailBean =new DressDetailBean();
            detailBean.setAvatar(avatar);
            detailBean.setId(dress_up_id);
            detailBean.setPrice(price);
            detailBean.setCategory_id(category_id);
            detailBean.setImage(image);
            detailBean.setNick_name(nick_name);
            detailBean.setPurchase(purchase);
            detailBean.setThumb(thumb);
            detailBean.setType(type);
            detailBean.setUser_id(user_id);
            detailBean.setIs_collection(is_collection);
            detailBean.setIs_purchase(is_purchase);
            detailBean.setIs_open_limit(is_open_limit);
            detailBean.setDiamonds(diamonds);
            detailBean.setNumber(number);
            detailBean.setUser_id(dressList.get(position).getUser_id());
            // imageTokenBean is still null if the token reply has not arrived yet.
            DiyPurBuilderUtils.Show(equipment,openTime,isTourist, loginId, token, (ShopPresenterImpl) presenter, getActivity(),position, detailBean, imageTokenBean,null);

        }


    }

    private String dressUpId;
    private ReportDialog uploadDialog;
    //上传图片
    private ZYFishProgressView progressView;
    private String uploadKey;
    private int uploadIndex;
    private Uri imageUri;
    private String imagePath;
    private String imageToken;
    private ImageTokenBean imageTokenBean;
    @Override
    public void onDestroy() {
        // Closes the dialog held by DiyPurBuilderUtils so it does not outlive the fragment.
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView. Both sit inside the view's lifetime.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 80 with RESULT_OK and non-null data is forwarded to
        // DiyPurBuilderUtils. Every other result is ignored.
        if (resultCode == Activity.RESULT_OK &&requestCode==80&&data!=null) {
            DiyPurBuilderUtils.setUriData(data);
        }
    }

    @Override
    public void onResult(boolean isSucess, String fileName) {
        // The progress view is dismissed on both success and failure.
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        if (isSucess){
           // Any exception from parsing the ids, the report call or the dismiss is caught and
           // ignored. When that happens, imageUri stays set and the dialog stays open.
           try{
               ((MoeetContracts.ShopPresenter) presenter).report(Integer.parseInt(loginId), token, Integer.parseInt(dressUpId),uploadKey,uploadIndex,fileName);
               imageUri =null;
               uploadDialog.dismiss();
           }catch (Exception e){

           }

        }else {
            ToastUtils.showShort("图片上传失败");

        }

    }


    /**
     * Resets page and list but sends no request; the caller must start the load. The null checks
     * let it run before the view exists.
     */
    public void updateFilter(int category,int priceRange,int sortIndex,String filterKeyA,String filterKeyB) {
        this.category = category;
        this.page = 1;
        this.priceRange = priceRange;
        this.filterKeyB = filterKeyB;

        this.sortMode = sortIndex;
        this.filterKeyA = filterKeyA;

        // 清空列表，但不立即加载数据
        if (dressList != null) {
            dressList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
    }
    /**
     * Same reset as updateFilter, followed by an immediate page-1 load. name becomes filterKeyA
     * and tag becomes filterKeyB.
     */
    public void updateFilterAndLoad(int categoryIndex,int priceIndex,int sort,String name,String tag) {
        this.category = categoryIndex;
        this.page = 1;
        this.priceRange = priceIndex;
        this.filterKeyB = tag;
        this.sortMode = sort;
        this.filterKeyA = name;

        // 清空列表
        if (dressList != null) {
            dressList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        // 立即加载数据
        loadData();
    }

    /**
     * Sent with every loadDressList request alongside sortMode, and stays 2 until setSortOrder
     * changes it.
     */
    private int order = 2;

    /**
     * Unlike updateFilter, it has no null checks, so the view must already be created.
     */
    public void setSortOrder(int order) {
        this.order = order;
        this.page = 1;
        dressList.clear();
        adapter.notifyDataSetChanged();
        this.refreshLayout.setEnableLoadMore(true);
        // 立即加载数据
        this.loadData();
    }

    /**
     * Sets the key only. It does not reset the page or reload, so the new key takes effect on the
     * next request.
     */
    public void setFilterKeyA(String key) {
        this.filterKeyA = key;
    }
}
