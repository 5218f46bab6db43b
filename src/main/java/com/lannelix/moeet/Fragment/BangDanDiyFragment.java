/*
 * Shows a ranked list of goods in a RecyclerView. Each row lets the user open a good's detail,
 * open the seller's shop, or expand up to three extra goods listed under it. On view creation the
 * fragment caches the user's credentials from the "UserInfo" preferences and asks the
 * ShopPresenter for the ranking and for an image token. The presenter answers through the ShopView
 * callbacks; setRankData fills the shared rankList that the inner RankAdapter renders. Tapping a
 * good calls onGoodClick, whose detail response opens the DiyPurBuilderUtils flow, and a
 * successful purchase reloads the ranking.
 */
package com.lannelix.moeet.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.GoodRankBean;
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
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜fragment
 */
public class BangDanDiyFragment extends BaseFragment implements QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.ShopView {

    private View rootView;
    private RecyclerView recyclerView;
    private RankAdapter rankAdapter;
    /**
     * RankAdapter holds this same list instance, and setRankData changes it in place. If the field
     * were reassigned after onCreateView, the adapter would keep rendering the old list.
     */
    private List<GoodRankBean> rankList;

    private int page = 1;
    private String token;
    /**
     * Stored as a string but passed through Integer.parseInt on every presenter call, so the saved
     * value must be a decimal integer. When the key is absent it defaults to "0".
     */
    private String loginId;
    /**
     * These three values are passed unchanged into loadRank, loadDressDetail and
     * DiyPurBuilderUtils.Show. Like the token, they are reread whenever a LoginInfoEvent arrives.
     */
    private String equipment;
    private String openTime;
    private String isTourist;

    private Handler handler = new Handler();
    private ReportDialog uploadDialog;
    /**
     * Null until setData receives a non-null token bean. setDetailData passes it to
     * DiyPurBuilderUtils.Show whether or not it has arrived yet.
     */
    private ImageTokenBean imageToken;
    private String imagePath;
    private String uploadToken, imageKey;
    private Uri imageUri;
    /**
     * Set by onGoodClick to the id of the most recently tapped good and read again in onResult.
     * Any report therefore targets the last good tapped, not the row that started the upload.
     */
    private String dressId;
    private int imageIndex;

    private ZYFishProgressView progressView;
    /**
     * Sort mode sent with every loadRank call. It starts at 1 and changes only through
     * setSortType.
     */
    private int sortType = 1;

    /**
     * The presenter casts to MoeetContracts.ShopPresenter and ShopPresenterImpl used throughout
     * this class hold because this returns the ShopPresenterImpl built in createPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.diy_bangdan_fragment, container, false);
        // Registration is paired with the unregister in onDestroyView. EventBus throws if an
        // already-registered subscriber registers again, so the two calls must stay balanced
        // across view recreation.
        EventBus.getDefault().register(this);
        // Credentials are read once here, before any presenter call below uses them.
        token = SPUtils.getInstance("UserInfo").getString("token");
        // With no stored login id, "0" is used; parseInt turns it into user id 0 for the requests
        // that follow.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        recyclerView = rootView.findViewById(R.id.recyclerview);
        rankList = new ArrayList<>();
        // The adapter receives the empty rankList by reference and shows rows only after
        // setRankData fills it.
        rankAdapter = new RankAdapter(getContext(), rankList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(rankAdapter);
        // Both requests go out on each view creation. Their answers arrive asynchronously through
        // setRankData and setData, in whatever order the presenter delivers them.
        requestRankData();
        ((MoeetContracts.ShopPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);
        return rootView;
    }

    /**
     * Delivered on the main thread. It only refreshes the cached credential fields and does not
     * reload the ranking, so the new values are first used on the next presenter call, such as a
     * tap or a purchase refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    /**
     * Sends the cached credentials and the current sortType. The result comes back through
     * setRankData.
     */
    private void requestRankData() {
        ((MoeetContracts.ShopPresenter) presenter).loadRank(Integer.parseInt(loginId), token, sortType,equipment,openTime,isTourist);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in the view teardown rather than in onDestroy, which balances the register
        // call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns ShopPresenterImpl, which both the interface casts and the concrete cast in
     * setDetailData depend on.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    /**
     * Only the rank, image token, detail and purchase callbacks have bodies in this fragment. This
     * one and the other empty ShopView callbacks ignore what the presenter sends.
     */
    @Override
    public void setShopData(ShopDataBean shopDataBean) {

    }

    @Override
    public void setIsLowerSucess(boolean isSuccess) {

    }

    @Override
    public void setIsUpperSucess(boolean isSuccess) {

    }


    @Override
    public void setDressListData(List dressList) {

    }

    @Override
    public void setMyShopData(MyShopDataBean myShopBean) {

    }

    @Override
    public void setIsdeleGoods(boolean isSucess, int dressType) {

    }

    @Override
    public void showLoadingDialog(String message) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean otherShopData) {

    }

    @Override
    public void setCollection(boolean isSuccess, int id) {

    }

    @Override
    public void setDelCollection(boolean isSuccess, int id) {

    }

    @Override
    public void setUnGuanzhu(int isSuccess, int type) {

    }

    @Override
    public void setGuanzhu(int isSuccess, int type) {

    }

    @Override
    public void setDressLishiData(List dressList) {

    }

    @Override
    public void setIsChangBakSucess(boolean isSuccess) {

    }

    /**
     * On success the ranking is reloaded with the current sortType, so purchase counts and
     * purchased markers refresh. In both cases the message and thumb go to onShowDialog2.
     */
    @Override
    public void setIsPurSucess(boolean isSuccess, String message, int id, String thumb) {
        //购买成功后刷新排行榜
        if (isSuccess) {
            ((MoeetContracts.ShopPresenter) presenter).loadRank(Integer.parseInt(loginId), token, sortType,equipment,openTime,isTourist);
        }
        onShowDialog2(isSuccess, message, thumb);
    }

    @Override
    public void setIsPublishSucess(boolean isSuccess) {

    }

    @Override
    public void setShopUser(List dressList) {

    }

    /**
     * The list is replaced only when the response is non-null and non-empty. For example, a
     * response of 0 items leaves the previous rows on screen, while 5 items clear the old list,
     * copy the 5 in, and redraw every row.
     */
    @Override
    public void setRankData(List list) {
        if (list != null && list.size() > 0) {
            rankList.clear();
            rankList.addAll(list);
            rankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setShopCollections(List list) {

    }

    /**
     * A null bean leaves any token already held untouched. Otherwise the whole bean plus its path
     * and token strings are cached for later uploads and for setDetailData.
     */
    @Override
    public void setData(ImageTokenBean imageTokenBean) {
        if (imageTokenBean != null) {
            imageToken = imageTokenBean;
            imagePath = imageTokenBean.getPath();
            uploadToken = imageTokenBean.getToken();
        }
    }

    /**
     * Opens the DiyPurBuilderUtils flow only for a non-null detail. It forwards the type received
     * here, the cached credentials and imageToken. The concrete ShopPresenterImpl cast matches
     * what createPresenter returns.
     */
    @Override
    public void setDetailData(DressDetailBean detail, int type) {
        if (detail != null) {
            DiyPurBuilderUtils.Show(equipment,openTime,isTourist,loginId, token, (ShopPresenterImpl) presenter, getActivity(), type, detail, imageToken, null);
        }
    }

    /**
     * Pairs with the DiyPurBuilderUtils.Show call in setDetailData, which was given this
     * fragment's activity. Its dimiss runs before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
    }

    /**
     * Changes only the stored mode and triggers no request. It takes effect on the next loadRank,
     * which happens in onCreateView or after a successful purchase.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Only an OK result for request code 80 that carries a non-null Intent is forwarded to
     * DiyPurBuilderUtils. Every other result stops at the superclass.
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
     * Index i selects which good in row pos was tapped. A value of -1 means the row's main good; 0
     * to 2 index into that row's other list. For example, pos 4 and i 1 fetch the detail of
     * rankList.get(4).getOther().get(1). The id must parse as an integer, and pos is also passed
     * on to loadDressDetail.
     */
    public void onGoodClick(int pos, int i) {
        if (rankList.size() > 0) {
            dressId = "";
            String dressPrice = "";
            if (i != -1) {
                dressId = rankList.get(pos).getOther().get(i).getId();
                dressPrice = rankList.get(pos).getPrice();
            } else {
                dressId = rankList.get(pos).getId();
                dressPrice = rankList.get(pos).getPrice();
            }
            ((MoeetContracts.ShopPresenter) presenter).loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(dressId), pos, equipment,openTime,isTourist);
        }
    }

    /*
     * 跳转他人店铺
     * */
    public void openOtherShop(int pos) {
        // The non-empty check guards only the empty list; pos must still be a valid index. The
        // row's user id is passed to OtherShopActivity under the "UserId" extra.
        if (rankList.size() > 0) {
            String userId = rankList.get(pos).getUser_id();
            Intent intent = new Intent(context, OtherShopActivity.class);
            intent.putExtra("UserId", userId);
            context.startActivity(intent);
        }
    }

    /**
     * Upload completion callback. Any progress dialog still showing is dismissed first, whether or
     * not the upload succeeded.
     */
    @Override
    public void onResult(boolean b, String asString) {
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        if (b) {
            // On success the report call uses the cached loginId, token and dressId with the
            // upload key, index and returned string, then the stored image and the upload dialog
            // are cleared. Any exception from parsing or dismissing is caught, so the callback
            // never throws.
            try {
                ((MoeetContracts.ShopPresenter) presenter).report(Integer.parseInt(loginId), token, Integer.parseInt(dressId), imageKey, imageIndex, asString);
                imageUri = null;
                uploadDialog.dismiss();
            } catch (Exception e) {

            }
        } else {
            // A failed upload only shows a short toast; the dialog and stored image are left as
            // they were.
            ToastUtils.showShort("图片上传失败");
        }
    }

    /**
     * Binds each GoodRankBean to one row. A row has a main good, a rank badge, and up to three
     * extra goods from getOther() in a collapsible section. Every click is routed back to the
     * fragment's onGoodClick or openOtherShop, keyed by the row's adapter position.
     */
    private class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;
        private final List<GoodRankBean> goodsList;

        public RankAdapter(Context context, List<GoodRankBean> goodsList) {
            this.context = context;
            this.goodsList = goodsList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row inflates the same layout regardless of the view type returned by
            // getItemViewType.
            View item = LayoutInflater.from(context).inflate(R.layout.item_bangdan2, parent, false);
            return new BangDanDiyFragment.RankAdapter.RankViewHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A value of 1 marks the good as already bought: the button shows the bought label in
            // grey and is disabled. Any other value enables it as a view button. Both branches set
            // every property, so a reused holder never keeps stale styling.
            if (goodsList.get(position).getIs_purchase() == 1) {
                ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText.setText("已购买");
                ((RankViewHolder) holder).payText.setTextColor(getResources().getColor(R.color.yigoumai));
                ((RankViewHolder) holder).payText.setBackgroundResource(R.drawable.shape_huise_bg_100);
                ((RankViewHolder) holder).payText.setEnabled(false);
            } else {
                ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText.setEnabled(true);
                ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText.setText("查看");
                ((RankViewHolder) holder).payText.setTextColor(getResources().getColor(R.color.white));
                ((RankViewHolder) holder).payText.setBackgroundResource(R.drawable.shape_zise_bg_100);
            }
            ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).nameText.setText(goodsList.get(position).getNick_name());
            ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).numberText.setText("销量:" + goodsList.get(position).getPurchase());
            // The first three positions show a medal image instead of a number; every later row
            // shows its 1-based number. For example, position 3 shows "4" in serialText, set
            // further below.
            if (position == 0) {
                ((RankViewHolder) holder).serialText.setVisibility(View.GONE);
                ((RankViewHolder) holder).serialIcon.setVisibility(View.VISIBLE);
                ((RankViewHolder) holder).serialIcon.setImageResource(R.mipmap.paihangbang_ic_bang1);
            } else if (position == 1) {
                ((RankViewHolder) holder).serialText.setVisibility(View.GONE);
                ((RankViewHolder) holder).serialIcon.setVisibility(View.VISIBLE);
                ((RankViewHolder) holder).serialIcon.setImageResource(R.mipmap.paihangbang_ic_bang2);
            } else if (position == 2) {
                ((RankViewHolder) holder).serialText.setVisibility(View.GONE);
                ((RankViewHolder) holder).serialIcon.setVisibility(View.VISIBLE);
                ((RankViewHolder) holder).serialIcon.setImageResource(R.mipmap.paihangbang_ic_bang3);
            } else {
                ((RankViewHolder) holder).serialText.setVisibility(View.VISIBLE);
                ((RankViewHolder) holder).serialIcon.setVisibility(View.GONE);
            }

            // A null other list counts as zero extra goods.
            int otherCount = goodsList.get(position).getOther() == null ? 0 : goodsList.get(position).getOther().size();
            // If this holder's extra section is currently expanded, its visibility is recomputed
            // for the new data. With 2 extra goods, layouts 2 and 3 stay visible and 4 is hidden.
            // With 0 or more than 3, all three collapse.
            if (((RankViewHolder) holder).goodsLayout2.getVisibility() == View.VISIBLE) {
                boolean keepOpen = otherCount >= 1 && otherCount <= 3;
                ((RankViewHolder) holder).goodsLayout2.setVisibility(keepOpen ? View.VISIBLE : View.GONE);
                ((RankViewHolder) holder).goodsLayout3.setVisibility(keepOpen && otherCount >= 2 ? View.VISIBLE : View.GONE);
                ((RankViewHolder) holder).goodsLayout4.setVisibility(keepOpen && otherCount >= 3 ? View.VISIBLE : View.GONE);
                // When the section collapses here, the arrow is reset to its closed image to match
                // the click handler's collapsed state.
                if (!keepOpen) {
                    ((RankViewHolder) holder).moreIcon.setImageResource(R.mipmap.paihangbang_ic_jiantou_n);
                }
            }
            // Sub-row layout 2 shows other item 0, layout 3 shows item 1, and layout 4 shows item
            // 2. The size checks below bind exactly as many sub-rows as there are items. A list
            // longer than three matches no branch, so no sub-row is rebound.
            if (goodsList.get(position).getOther() != null && goodsList.get(position).getOther().size() > 0) {
                ((RankViewHolder) holder).moreLayout.setVisibility(View.VISIBLE);
                // A single extra good fills only sub-row 2; sub-rows 3 and 4 keep whatever they
                // showed before and stay hidden by the visibility logic.
                if (goodsList.get(position).getOther().size() == 1) {
                    if (goodsList.get(position).getOther().get(0).getIs_purchase() == 1) {
                        ((RankViewHolder) holder).payText2.setText("已购买");
                        ((RankViewHolder) holder).payText2.setTextColor(getResources().getColor(R.color.yigoumai));
                        ((RankViewHolder) holder).payText2.setBackgroundResource(R.drawable.shape_huise_bg_100);
                        ((RankViewHolder) holder).payText2.setEnabled(false);
                    } else {
                        ((RankViewHolder) holder).payText2.setEnabled(true);
                        ((RankViewHolder) holder).payText2.setText("查看");
                        ((RankViewHolder) holder).payText2.setTextColor(getResources().getColor(R.color.white));
                        ((RankViewHolder) holder).payText2.setBackgroundResource(R.drawable.shape_zise_bg_100);
                    }
                    // Shows the extra good's thumbnail and its sales count, taken from getNumber
                    // rather than getPurchase as in the main row.
                    Glide.with(context).load(goodsList.get(position).getOther().get(0).getThumb()).into(((RankViewHolder) holder).goodsImage2);
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).numberText2.setText("销量:" + goodsList.get(position).getOther().get(0).getNumber());
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Index 0 tells onGoodClick to open other item 0 of this row.
                            onGoodClick(position, 0);
                        }
                    });
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).goodsImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 0);
                        }
                    });
                } else if (goodsList.get(position).getOther().size() == 2) {
                    // For two extra goods, sub-rows 2 and 3 are bound with the same styling rules
                    // as the main button.
                    if (goodsList.get(position).getOther().get(0).getIs_purchase() == 1) {
                        ((RankViewHolder) holder).payText2.setText("已购买");
                        ((RankViewHolder) holder).payText2.setTextColor(getResources().getColor(R.color.yigoumai));
                        ((RankViewHolder) holder).payText2.setBackgroundResource(R.drawable.shape_huise_bg_100);
                        ((RankViewHolder) holder).payText2.setEnabled(false);
                    } else {
                        ((RankViewHolder) holder).payText2.setEnabled(true);
                        ((RankViewHolder) holder).payText2.setText("查看");
                        ((RankViewHolder) holder).payText2.setTextColor(getResources().getColor(R.color.white));
                        ((RankViewHolder) holder).payText2.setBackgroundResource(R.drawable.shape_zise_bg_100);
                    }
                    Glide.with(context).load(goodsList.get(position).getOther().get(0).getThumb()).into(((RankViewHolder) holder).goodsImage2);
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).numberText2.setText("销量:" + goodsList.get(position).getOther().get(0).getNumber());
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 0);
                        }
                    });
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).goodsImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 0);
                        }
                    });

                    // The second extra good gets the same bought or view styling on its own
                    // button.
                    if (goodsList.get(position).getOther().get(1).getIs_purchase() == 1) {
                        ((RankViewHolder) holder).payText3.setText("已购买");
                        ((RankViewHolder) holder).payText3.setTextColor(getResources().getColor(R.color.yigoumai));
                        ((RankViewHolder) holder).payText3.setBackgroundResource(R.drawable.shape_huise_bg_100);
                        ((RankViewHolder) holder).payText3.setEnabled(false);
                    } else {
                        ((RankViewHolder) holder).payText3.setEnabled(true);
                        ((RankViewHolder) holder).payText3.setText("查看");
                        ((RankViewHolder) holder).payText3.setTextColor(getResources().getColor(R.color.white));
                        ((RankViewHolder) holder).payText3.setBackgroundResource(R.drawable.shape_zise_bg_100);
                    }
                    Glide.with(context).load(goodsList.get(position).getOther().get(1).getThumb()).into(((RankViewHolder) holder).goodsImage3);
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).numberText3.setText("销量:" + goodsList.get(position).getOther().get(1).getNumber());
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Index 1 selects other item 1, the good shown in sub-row 3.
                            onGoodClick(position, 1);
                        }
                    });

                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).goodsImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 1);
                        }
                    });
                } else if (goodsList.get(position).getOther().size() == 3) {
                    if (goodsList.get(position).getOther().get(0).getIs_purchase() == 1) {
                        ((RankViewHolder) holder).payText2.setText("已购买");
                        ((RankViewHolder) holder).payText2.setTextColor(getResources().getColor(R.color.yigoumai));
                        ((RankViewHolder) holder).payText2.setBackgroundResource(R.drawable.shape_huise_bg_100);
                        ((RankViewHolder) holder).payText2.setEnabled(false);
                    } else {
                        ((RankViewHolder) holder).payText2.setEnabled(true);
                        ((RankViewHolder) holder).payText2.setText("查看");
                        ((RankViewHolder) holder).payText2.setTextColor(getResources().getColor(R.color.white));
                        ((RankViewHolder) holder).payText2.setBackgroundResource(R.drawable.shape_zise_bg_100);
                    }
                    Glide.with(context).load(goodsList.get(position).getOther().get(0).getThumb()).into(((RankViewHolder) holder).goodsImage2);
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).numberText2.setText("销量:" + goodsList.get(position).getOther().get(0).getNumber());
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 0);
                        }
                    });
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).goodsImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 0);
                        }
                    });

                    if (goodsList.get(position).getOther().get(1).getIs_purchase() == 1) {
                        ((RankViewHolder) holder).payText3.setText("已购买");
                        ((RankViewHolder) holder).payText3.setTextColor(getResources().getColor(R.color.yigoumai));
                        ((RankViewHolder) holder).payText3.setBackgroundResource(R.drawable.shape_huise_bg_100);
                        ((RankViewHolder) holder).payText3.setEnabled(false);
                    } else {
                        ((RankViewHolder) holder).payText3.setEnabled(true);
                        ((RankViewHolder) holder).payText3.setText("查看");
                        ((RankViewHolder) holder).payText3.setTextColor(getResources().getColor(R.color.white));
                        ((RankViewHolder) holder).payText3.setBackgroundResource(R.drawable.shape_zise_bg_100);
                    }
                    Glide.with(context).load(goodsList.get(position).getOther().get(1).getThumb()).into(((RankViewHolder) holder).goodsImage3);
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).numberText3.setText("销量:" + goodsList.get(position).getOther().get(1).getNumber());
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 1);
                        }
                    });

                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).goodsImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 1);
                        }
                    });

                    // The third extra good fills sub-row 4 with the same rules. Clicks on it pass
                    // index 2.
                    if (goodsList.get(position).getOther().get(2).getIs_purchase() == 1) {
                        ((RankViewHolder) holder).payText4.setText("已购买");
                        ((RankViewHolder) holder).payText4.setTextColor(getResources().getColor(R.color.yigoumai));
                        ((RankViewHolder) holder).payText4.setBackgroundResource(R.drawable.shape_huise_bg_100);
                        ((RankViewHolder) holder).payText4.setEnabled(false);
                    } else {
                        ((RankViewHolder) holder).payText4.setEnabled(true);
                        ((RankViewHolder) holder).payText4.setText("查看");
                        ((RankViewHolder) holder).payText4.setTextColor(getResources().getColor(R.color.white));
                        ((RankViewHolder) holder).payText4.setBackgroundResource(R.drawable.shape_zise_bg_100);
                    }
                    Glide.with(context).load(goodsList.get(position).getOther().get(2).getThumb()).into(((RankViewHolder) holder).goodsImage4);
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).numberText4.setText("销量:" + goodsList.get(position).getOther().get(2).getNumber());
                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 2);
                        }
                    });

                    ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).goodsImage4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoodClick(position, 2);
                        }
                    });
                }


            } else {
                ((RankViewHolder) holder).moreLayout.setVisibility(View.GONE);
            }

            ((RankViewHolder) holder).serialText.setText(position + 1 + "");
            // The main good's thumbnail. Both it and the main button open the row's own good.
            Glide.with(context).load(goodsList.get(position).getThumb()).into(((RankViewHolder) holder).goodsImage);
            ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).payText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 makes onGoodClick use the row's own id instead of an entry from the other
                    // list.
                    onGoodClick(position, -1);
                }
            });

            ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).goodsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGoodClick(position, -1);
                }
            });

            ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the seller name opens that seller's shop through openOtherShop.
                    openOtherShop(position);
                }
            });

            ((BangDanDiyFragment.RankAdapter.RankViewHolder) holder).moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visibility of sub-row 2 serves as the expanded flag. If it is visible,
                    // all sub-rows collapse and the arrow shows its closed image; otherwise the
                    // section expands.
                    if (((RankViewHolder) holder).goodsLayout2.getVisibility() == View.VISIBLE) {
                        ((RankViewHolder) holder).moreIcon.setImageResource(R.mipmap.paihangbang_ic_jiantou_n);
                        ((RankViewHolder) holder).goodsLayout2.setVisibility(View.GONE);
                        ((RankViewHolder) holder).goodsLayout3.setVisibility(View.GONE);
                        ((RankViewHolder) holder).goodsLayout4.setVisibility(View.GONE);
                    } else {
                        ((RankViewHolder) holder).moreIcon.setImageResource(R.mipmap.paihangbang_ic_jiantou_h);
                        // Expanding reveals as many sub-rows as the current other list has
                        // entries, for example 3 entries show layouts 2, 3 and 4. getOther() is
                        // not null here because moreLayout is only visible when the list is
                        // non-empty.
                        if (goodsList.get(position).getOther().size() == 1) {
                            ((RankViewHolder) holder).goodsLayout2.setVisibility(View.VISIBLE);
                            ((RankViewHolder) holder).goodsLayout3.setVisibility(View.GONE);
                            ((RankViewHolder) holder).goodsLayout4.setVisibility(View.GONE);
                        } else if (goodsList.get(position).getOther().size() == 2) {
                            ((RankViewHolder) holder).goodsLayout2.setVisibility(View.VISIBLE);
                            ((RankViewHolder) holder).goodsLayout3.setVisibility(View.VISIBLE);
                            ((RankViewHolder) holder).goodsLayout4.setVisibility(View.GONE);
                        } else if (goodsList.get(position).getOther().size() == 3) {
                            ((RankViewHolder) holder).goodsLayout2.setVisibility(View.VISIBLE);
                            ((RankViewHolder) holder).goodsLayout3.setVisibility(View.VISIBLE);
                            ((RankViewHolder) holder).goodsLayout4.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return goodsList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type. A holder is then rebound
            // only to the position it was created for, so a row's expanded state stays with that
            // row instead of moving to another one.
            return position;
        }

        class RankViewHolder extends RecyclerView.ViewHolder {
            private ImageView goodsImage, goodsImage2, goodsImage3, goodsImage4;
            private TextView nameText, moreText;
            private TextView numberText, numberText2, numberText3, numberText4;
            private TextView payText, payText2, payText3, payText4;
            private TextView serialText;
            private RelativeLayout goodsLayout2, goodsLayout3, goodsLayout4;
            private LinearLayout moreLayout;
            private ImageView moreIcon, serialIcon;

            /**
             * Looks up the main row views, the three extra-good groups numbered 2 to 4, the expand
             * control and the rank badge image once per holder. onBindViewHolder then only updates
             * their contents.
             */
            public RankViewHolder(View itemView) {
                super(itemView);
                goodsImage = itemView.findViewById(R.id.select_dress_hrzitem);
                nameText = itemView.findViewById(R.id.name_tv);
                numberText = itemView.findViewById(R.id.nm_tv);
                payText = itemView.findViewById(R.id.pay_tv);
                serialText = itemView.findViewById(R.id.serial_tv);
                moreText = itemView.findViewById(R.id.more_tv);

                goodsLayout2 = itemView.findViewById(R.id.goods_rl_2);
                goodsImage2 = itemView.findViewById(R.id.select_dress_hrzitem2);
                numberText2 = itemView.findViewById(R.id.nm_tv2);
                payText2 = itemView.findViewById(R.id.pay_tv2);

                goodsLayout3 = itemView.findViewById(R.id.goods_rl_3);
                goodsImage3 = itemView.findViewById(R.id.select_dress_hrzitem3);
                numberText3 = itemView.findViewById(R.id.nm_tv3);
                payText3 = itemView.findViewById(R.id.pay_tv3);

                goodsLayout4 = itemView.findViewById(R.id.goods_rl_4);
                goodsImage4 = itemView.findViewById(R.id.select_dress_hrzitem4);
                numberText4 = itemView.findViewById(R.id.nm_tv4);
                payText4 = itemView.findViewById(R.id.pay_tv4);

                moreLayout = itemView.findViewById(R.id.more_ll);
                moreIcon = itemView.findViewById(R.id.more_iv);
                serialIcon = itemView.findViewById(R.id.serial_iv);
            }
        }
    }
}
