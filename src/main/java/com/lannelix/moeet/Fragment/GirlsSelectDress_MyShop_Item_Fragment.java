/*
 * Shows a grid of dress-up items in one of two layouts: a card layout, or a compact layout when
 * shopMode is -2. ownerFlag "N" and manageMode further change what each cell shows. The host
 * should call setOwnerFlag and setShopMode before setDressList2, because setDressList2 reads both
 * to decide whether to insert a "添加" placeholder at index 0. The adapter reads the shared fields
 * dressList, shopMode, ownerFlag and manageMode on each redraw, and taps go to the
 * OnItemClickCallback. On first load a one-time guide can highlight the first grid cell.
 */
package com.lannelix.moeet.Fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.FaBuZuoPinActivity;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.Weight.GuideShopThemeHint;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.data.AndroidImageAssets2;
import com.lannelix.moeet.event.AwardEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GirlsSelectDress_MyShop_Item_Fragment extends BaseFragment {

    private GridView gridView;
    private DressAdapter dressAdapter;
    /**
     * The list passed to setDressList2, not a copy. The adapter, the click handler,
     * updateEmptyView and getSelectedDresses all read it, and setDressList2 may insert a
     * placeholder into it.
     */
    private List<DressUpBean> dressList;
    private OnItemClickCallback itemClickCallback;
    /**
     * Compared only against -2, which switches the adapter to the compact cell layout and,
     * together with ownerFlag "N", enables the placeholder and the guide.
     */
    private int shopMode;
    /**
     * When true, cells show action labels such as "删除", "置顶" or "取消置顶" in place of preview or
     * price text.
     */
    private boolean manageMode;
    private LinearLayout shopEmptyLayout;
    private LinearLayout publishEmptyLayout;
    /**
     * Only the value "N" is tested. Null or empty takes the same branch as any other value.
     */
    private String ownerFlag;
    private View rootView;


    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setDressList2 may run before this point. It then only stores the list, because the
        // adapter and empty layouts are still null, so updateEmptyView is called again at the end
        // of this method to catch up.
        rootView = inflater.inflate(R.layout.select_dress_gride_myshop_fragment, container, false);
        gridView = (GridView) rootView.findViewById(R.id.select_dress_gride_fm);
        shopEmptyLayout = (LinearLayout) rootView.findViewById(R.id.kongbai_yishangjia);
        publishEmptyLayout = (LinearLayout) rootView.findViewById(R.id.kongbai_weishangjia);
        dressAdapter = new DressAdapter();
        gridView.setAdapter(dressAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickCallback != null) {
                    // With ownerFlag "N" a tap is a single selection. For example, tapping
                    // position 2 of 4 leaves only index 2 with isSelect true, and
                    // notifyDataSetChanged redraws the highlighted backgrounds.
                    if (!StringUtils.isEmpty(ownerFlag) && ownerFlag.equals("N")) {
                        for (int i = 0; i < dressList.size(); i++) {
                            if (i == position)
                                dressList.get(i).setSelect(true);
                            else
                                dressList.get(i).setSelect(false);
                        }
                        dressAdapter.notifyDataSetChanged();
                        // The second argument receives shopMode. The fourth and fifth arguments
                        // are always true and 0 here, and only the last one differs between the
                        // two branches.
                        itemClickCallback.onItemClick(view, shopMode, position, true, 0, false);
                    } else {
                        itemClickCallback.onItemClick(view, shopMode, position, true, 0, true);
                    }
                }
            }
        });
        updateEmptyView();
        return rootView;
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // The guide preference defaults to true, so a user with no stored value sees it. Only the
        // guide's onDismiss writes false.
        if (SPUtils.getInstance("ISNew").getBoolean("isnewuser10", true)) {
            // The guide needs a laid-out first grid cell to target, so it waits for the next
            // global layout of the window instead of running at once.
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 当布局完成后会回调这个方法，这个方法可能会多次执行，所以我们要移除监听
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The callback can fire on every layout pass, so it unregisters itself
                        // before showing the guide, which keeps it to one guide per firstLoad.
                        // Below API 16 only the older method name removeGlobalOnLayoutListener
                        // exists.
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    showGuide();
                }
            });
        }
    }


    public void showGuide() {
        if (StringUtils.isEmpty(ownerFlag)) {
            return;
        }
        // Only the ownerFlag "N" and shopMode -2 case qualifies. That is also the case in which
        // setDressList2 put the "添加" placeholder at position 0, so child 0 is the create tile.
        if (!(ownerFlag.equals("N") && shopMode == -2)) {
            return;
        }
        // getChildAt returns the first visible child, which is position 0 only while the grid has
        // not been scrolled.
        View target = gridView.getChildAt(0);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target).setAlpha(150).setHighTargetCorner(50).setOverlayTarget(false).setHighTargetPadding(5).setHighTargetGraphStyle(0).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {
                        // Because the flag is written only on dismiss, a guide that is never
                        // dismissed is offered again on the next firstLoad.
                        SPUtils.getInstance("ISNew").put("isnewuser10", false);
                    }
                });
        builder.addComponent(new GuideShopThemeHint());
        Guide guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(getActivity());
    }

    /**
     * The null checks cover calls made before onCreateView has found the layouts. In the "N" plus
     * -2 case the placeholder keeps the list at one item or more, so neither empty layout appears
     * there.
     */
    private void updateEmptyView() {
        if (publishEmptyLayout == null || shopEmptyLayout == null)
            return;
        if (dressList != null && dressList.size() > 0) {
            publishEmptyLayout.setVisibility(View.GONE);
            shopEmptyLayout.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(ownerFlag) && ownerFlag.equals("N")) {
                // The owner's empty view opens FaBuZuoPinActivity when tapped. Other owners get
                // the plain shop empty view.
                publishEmptyLayout.setVisibility(View.VISIBLE);
                publishEmptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), FaBuZuoPinActivity.class);
                        startActivity(intent);
                    }
                });
            } else
                shopEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated, so each registration is undone when
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus.register throws when the class has no @Subscribe method, so onMessageEvent
        // below is what lets this call succeed.
        EventBus.getDefault().register(this);

    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return null;
    }


    /**
     * Callers receive shopMode as selectFlag. isShowManageTip is false when ownerFlag is "N" and
     * true otherwise.
     */
    public interface OnItemClickCallback {
        void onItemClick(View view, int selectFlag, int position, boolean isShowDejavu, int options, boolean isShowManageTip);
    }

    public void setOnItemClickListener(OnItemClickCallback callback) {
        this.itemClickCallback = callback;

    }

    /**
     * Each call with ownerFlag "N" and shopMode -2 inserts a fresh placeholder at index 0 of the
     * caller's own list. The placeholder has only its name set, and later positions shift by one.
     */
    public void setDressList2(List<DressUpBean> list) {
        dressList = list;
        if (!StringUtils.isEmpty(ownerFlag) && ownerFlag.equals("N") && shopMode == -2) {
            DressUpBean dressUpBean = new DressUpBean();
            dressUpBean.setName("添加");
            dressList.add(0, dressUpBean);
        }
        if (dressAdapter != null)
            dressAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public void setOwnerFlag(String ownerFlag) {
        this.ownerFlag = ownerFlag;
    }

    public void setShopMode(int mode) {
        this.shopMode = mode;
    }

    /**
     * Returns a new list with the items whose isSelect is true, or an empty list when nothing is
     * loaded. Under ownerFlag "N" taps keep this to one item, and it is the placeholder if
     * position 0 was tapped.
     */
    public List<DressUpBean> getSelectedDresses() {
        List<DressUpBean> list = new ArrayList<>();
        if (dressList != null && dressList.size() > 0) {
            for (int i = 0; i < dressList.size(); i++) {
                if (dressList.get(i).isSelect())
                    list.add(dressList.get(i));
            }
        }
        return list;
    }

    /**
     * Only the flag changes, and the redraw makes every visible cell switch its labels.
     */
    public void setManageMode(boolean b) {
        this.manageMode = b;
        if (dressAdapter != null)
            dressAdapter.notifyDataSetChanged();
    }

    class DressAdapter extends BaseAdapter {

        private int selectedPosition = -1;

        @Override
        public int getCount() {
            if (dressList != null)
                return dressList.size();
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            return dressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created on every call but replaced by the cached one when a view is
            // recycled. The holder is kept under the R.id.glide_tag key and read back from the
            // same key.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.select_dress_gvitem_layout2, null);
                holder.dressImage = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem);
                holder.typeTag = (ImageView) convertView.findViewById(R.id.type_iv);
                holder.categoryIcon = (ImageView) convertView.findViewById(R.id.category_iv);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.shanchu_iv);
                holder.editIcon = (ImageView) convertView.findViewById(R.id.xiugai_iv);
                holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.select_rl);
                holder.manageLayout = (RelativeLayout) convertView.findViewById(R.id.guanli_rl);
                holder.ownedPriceText = (TextView) convertView.findViewById(R.id.yishangjia_tv);
                holder.unownedPriceText = (TextView) convertView.findViewById(R.id.weishangjia_tv);
                holder.downloadText = (TextView) convertView.findViewById(R.id.xiazai_nb_tv);
                holder.dressLayout = (RelativeLayout) convertView.findViewById(R.id.dress_rl);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_ll);
                holder.thumbImage = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem_tz);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                holder.countText = (TextView) convertView.findViewById(R.id.num_tv);
                holder.createLayout = (RelativeLayout) convertView.findViewById(R.id.dress_rl_creat);
                convertView.setTag(R.id.glide_tag, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.glide_tag);
            }
            if (dressList != null && dressList.size() > 0) {
                // Card layout used for every shopMode except -2. The compact item layout and the
                // create tile are hidden.
                if (shopMode != -2) {
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.createLayout.setVisibility(View.GONE);
                    holder.dressLayout.setVisibility(View.VISIBLE);
                    Glide.with(GirlsSelectDress_MyShop_Item_Fragment.this).load(dressList.get(position).getThumb()).into(holder.dressImage);
                    // The selection background is set in both branches, because a recycled cell
                    // may still carry the previous item's highlight.
                    if (dressList.get(position).isSelect())
                        holder.selectLayout.setBackgroundResource(R.drawable.shape_white_bg_select);
                    else
                        holder.selectLayout.setBackgroundResource(R.drawable.shape_white_bg);
                    if (!StringUtils.isEmpty(dressList.get(position).getCategory_id())) {
                        // category_id must be numeric text or parseInt throws. Only positive ids
                        // get an icon: the id goes through CatgraryUtils.getIndex to an entry of
                        // AndroidImageAssets2.getFenlei(), then NameToId turns that entry into a
                        // drawable id.
                        int id = Integer.parseInt(dressList.get(position).getCategory_id());
                        if (id > 0)
                            Glide.with(GirlsSelectDress_MyShop_Item_Fragment.this).load(NameToId.toDrawableId(AndroidImageAssets2.getFenlei().get(CatgraryUtils.getIndex(id)))).into(holder.categoryIcon);
                    }
                    if (!StringUtils.isEmpty(dressList.get(position).getType())) {
                        // Type "2" gets one tag image. Type "1" gets a tag only when is_open_limit
                        // is 1 and is cleared otherwise. Any other non-empty type gets the third
                        // tag.
                        if (dressList.get(position).getType().equals("2"))
                            holder.typeTag.setImageResource(R.mipmap.diysd_biaoqian_tongren);
                        else if (dressList.get(position).getType().equals("1")) {
                            if (dressList.get(position).getIs_open_limit() == 1) {
                                Glide.with(GirlsSelectDress_MyShop_Item_Fragment.this).load(R.mipmap.diysd_biaoqian_xianliang).into(holder.typeTag);
                            } else {
                                holder.typeTag.setImageResource(0);
                            }
                        } else
                            holder.typeTag.setImageResource(R.mipmap.diysd_biaoqian_qita);
                    }
                    // Under ownerFlag "N" only one label is shown in this layout, reading "删除" in
                    // manage mode and "预览" otherwise. Price and download count are hidden.
                    if (!StringUtils.isEmpty(ownerFlag) && ownerFlag.equals("N")) {
                        holder.ownedPriceText.setVisibility(View.GONE);
                        holder.downloadText.setVisibility(View.GONE);
                        holder.manageLayout.setVisibility(View.GONE);
                        holder.unownedPriceText.setVisibility(View.VISIBLE);
                        if (manageMode) {
                            holder.unownedPriceText.setText("删除");
                            holder.unownedPriceText.setBackgroundResource(R.drawable.shape_zise_bg_100);
                        } else {
                            holder.unownedPriceText.setText("预览");
                            holder.unownedPriceText.setBackgroundResource(R.drawable.shape_fenhongse_bg_100);
                        }
                    } else {
                        holder.unownedPriceText.setVisibility(View.GONE);
                        holder.manageLayout.setVisibility(View.GONE);
                        holder.ownedPriceText.setVisibility(View.VISIBLE);
                        holder.downloadText.setVisibility(View.VISIBLE);
                        // Diamonds take priority when present and not "0". For example, diamonds
                        // "0" and price "30" show "30" with the jifen icon, while diamonds "5"
                        // shows "5" with the diamond icon.
                        if (!StringUtils.isEmpty(dressList.get(position).getDiamonds()) && !dressList.get(position).getDiamonds().equals("0")) {
                            holder.ownedPriceText.setText(dressList.get(position).getDiamonds());
                            Drawable drawable = getResources().getDrawable(R.mipmap.diysd_czzy_zuanshi);
                            int size = (int) getResources().getDimension(R.dimen.dp_14);
                            // setCompoundDrawables draws with the drawable's own bounds, so they
                            // are set to 14dp square first. Without this the icon would not be
                            // sized.
                            drawable.setBounds(0, 0, size, size);
                            holder.ownedPriceText.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            holder.ownedPriceText.setText(dressList.get(position).getPrice());
                            Drawable drawable = getResources().getDrawable(R.mipmap.diysd_czzy_jifen);
                            int size = (int) getResources().getDimension(R.dimen.dp_14);
                            drawable.setBounds(0, 0, size, size);
                            holder.ownedPriceText.setCompoundDrawables(drawable, null, null, null);
                        }
                        holder.downloadText.setText("下载: " + dressList.get(position).getPurchase());
                        // In manage mode the price is swapped for a pin label: is_top 1 shows
                        // "取消置顶", and any other value shows "置顶".
                        if (manageMode) {
                            holder.unownedPriceText.setVisibility(View.VISIBLE);
                            holder.ownedPriceText.setVisibility(View.GONE);
                            if (dressList.get(position).getIs_top() == 1) {
                                holder.unownedPriceText.setText("取消置顶");
                                holder.unownedPriceText.setBackgroundResource(R.drawable.shape_fenhongse_bg_100);
                            } else {
                                holder.unownedPriceText.setText("置顶");
                                holder.unownedPriceText.setBackgroundResource(R.drawable.shape_zise_bg_100);
                            }
                        } else {
                            holder.ownedPriceText.setVisibility(View.VISIBLE);
                            holder.unownedPriceText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Compact layout for shopMode -2. With ownerFlag "N", position 0 is the create
                    // tile for the inserted placeholder, and every later position shows a
                    // thumbnail and name.
                    if (!StringUtils.isEmpty(ownerFlag) && ownerFlag.equals("N")) {
                        holder.dressLayout.setVisibility(View.GONE);
                        holder.itemLayout.setVisibility(View.GONE);
                        holder.createLayout.setVisibility(View.GONE);
                        if (dressList.get(position).isSelect())
                            holder.selectLayout.setBackgroundResource(R.drawable.shape_white_bg_select);
                        else
                            holder.selectLayout.setBackgroundResource(R.drawable.shape_white_bg);
                        holder.ownedPriceText.setVisibility(View.GONE);
                        holder.downloadText.setVisibility(View.GONE);
                        holder.manageLayout.setVisibility(View.GONE);
                        holder.unownedPriceText.setVisibility(View.VISIBLE);
                        if (position == 0) {
                            holder.createLayout.setVisibility(View.VISIBLE);
                            holder.itemLayout.setVisibility(View.GONE);
                        } else {
                            holder.createLayout.setVisibility(View.GONE);
                            holder.itemLayout.setVisibility(View.VISIBLE);
                            Glide.with(GirlsSelectDress_MyShop_Item_Fragment.this).load(dressList.get(position).getThumb()).into(holder.thumbImage);
                            if (manageMode) {
                                // In manage mode the name slot shows "删除" in pink instead of the
                                // item name, and the name returns in black when manage mode ends.
                                holder.nameText.setText("删除");
                                holder.nameText.setTextColor(getResources().getColor(R.color.pink));
                            } else {
                                holder.nameText.setText(dressList.get(position).getName());
                                holder.nameText.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                    } else {
                        // For any other ownerFlag the compact layout has no placeholder, so every
                        // position, including 0, shows thumbnail, name and download count.
                        holder.dressLayout.setVisibility(View.GONE);
                        holder.createLayout.setVisibility(View.GONE);
                        holder.itemLayout.setVisibility(View.VISIBLE);
                        Glide.with(GirlsSelectDress_MyShop_Item_Fragment.this).load(dressList.get(position).getThumb()).into(holder.thumbImage);
                        holder.nameText.setText(dressList.get(position).getName());
                        holder.countText.setText("下载:" + dressList.get(position).getPurchase());
                        holder.countText.setVisibility(View.VISIBLE);
                    }
                }
            }

            return convertView;
        }

        class ViewHolder {
            private ImageView dressImage;
            private ImageView typeTag;
            private ImageView categoryIcon;
            private ImageView deleteIcon;
            private ImageView editIcon;
            private TextView ownedPriceText;
            private TextView unownedPriceText;
            private TextView downloadText;
            private ImageView thumbImage;
            private TextView nameText;
            private TextView countText;
            private RelativeLayout selectLayout;
            private RelativeLayout manageLayout;
            private RelativeLayout dressLayout;
            private LinearLayout itemLayout;
            private RelativeLayout createLayout;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent event) {

    }
}
