/*
 * Builds a category bar with stacked grid fragments for picking dress items, and switches which
 * grid is shown when a bar entry is tapped. initView fills the bar with a suit entry followed by
 * one entry per category name. One of the setFragmentManager variants must then run to add the
 * matching fragments to one of the two content containers. onChildClick leaves only the tapped
 * entry selected, reports its index to the HrzItemClickListener, and shows the fragments mapped to
 * that index while hiding the rest. The remaining setters push new data into fragments picked by
 * index.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.DressUpRedPointBean;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_Fragment;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_tz_Fragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Utils.TzListUtils;
import com.lannelix.moeet.data.AndroidImageAssets2;

import java.util.ArrayList;
import java.util.List;

public class SelectDress extends LinearLayout implements SelectDress_hrz_item.ChildClickListener {

    private HorizontalScrollView horizontalScroll;
    private FragmentManager fragmentManager;//管理fragment
    private LinearLayout contentLayout;
    private LinearLayout contentLayout2;
    private ImageView selectImage;
    private ImageView shopDressImage,shopDressDiyImage;
    private ImageView dividerImage;
    /**
     * fragments fills select_dress_content_ll and fragments2 fills select_dress_content_ll2. In
     * the layouts that include a suit fragment, it sits at index 0 and the categories follow, so
     * index k+1 holds category k.
     */
    private List<Fragment> fragments,fragments2;
    private Context context;
    /**
     * Handed to fragments only when they are created, so it must be set before the
     * setFragmentManager call that builds them. Changing it later does not reach fragments that
     * already exist.
     */
    private GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener;
    /**
     * Used only by the suit grid built in setFragmentManager2; the category grids there take
     * itemClickListener.
     */
    private GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener2;
    private LinearLayout hrzLayout;
    /**
     * Bar entries in display order: index 0 is the suit entry and index k+1 is category k from
     * getFenlei.
     */
    private ArrayList<SelectDress_hrz_item> hrzItems;
    private HrzItemClickListener hozClickListener;

    public SelectDress(Context context) {
        super(context);
        initView(context);
    }

    public SelectDress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectDress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.select_dress_layout, this, true);
        horizontalScroll = view.findViewById(R.id.select_dress_hzs);
        selectImage = view.findViewById(R.id.select_dress_iv);
        dividerImage = view.findViewById(R.id.fengexian);//分割线
        shopDressImage = view.findViewById(R.id.girls_shopDress_iv);
        shopDressDiyImage = view.findViewById(R.id.girls_shopDress_diy_iv);
        contentLayout = view.findViewById(R.id.select_dress_content_ll);
        contentLayout2 = view.findViewById(R.id.select_dress_content_ll2);

        hrzLayout = view.findViewById(R.id.select_dress_hrz_ll);
        hrzItems = new ArrayList<>();
        List<String> fenlei = AndroidImageAssets2.getFenlei();
        // Each entry is built with this view as its listener, so a tap on any entry arrives in
        // onChildClick.
        SelectDress_hrz_item sd_hir_item = new SelectDress_hrz_item(context);
        sd_hir_item.setImages(R.drawable.selectdress_tz);
        sd_hir_item.setListener(SelectDress.this);
        hrzItems.add(sd_hir_item);
        hrzLayout.addView(sd_hir_item);
        for (int i = 0; i < fenlei.size(); i++) {
            SelectDress_hrz_item selectDress_hrz_item = new SelectDress_hrz_item(context);
            selectDress_hrz_item.setImages(NameToId.toDrawableId(fenlei.get(i)));
            selectDress_hrz_item.setListener(SelectDress.this);
            // The first category, at bar index 1, starts selected rather than the suit entry, so
            // getHrzItem returns 1 before any tap.
            if (i == 0) {
                selectDress_hrz_item.setSelect(true);
            }
            hrzItems.add(selectDress_hrz_item);
            hrzLayout.addView(selectDress_hrz_item);
        }


    }


    public ImageView getiv() {
        return shopDressImage;
    }

    public ImageView getiv2() {
        return shopDressDiyImage;
    }

    //动态生成fragment
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // The suit grid goes at index 0, then one grid per list in getAll, so fragments.size() is
        // all.size() + 1. itemClickListener is read here and must already be set.
        List<List<UserPictureBodyBean>> all = AndroidImageAssets2.getAll();
        fragments = new ArrayList<>();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //添加套装Fragment
        List<DressUpBean> tzList = TzListUtils.getTzDressUpList();
        GirlsSelectDress_GridView_tz_Fragment girlsSelectDress_gridView_fragment = new GirlsSelectDress_GridView_tz_Fragment();
        girlsSelectDress_gridView_fragment.setCategory(-1);
        girlsSelectDress_gridView_fragment.setDresses(tzList);
        girlsSelectDress_gridView_fragment.setEditMode(false);
        girlsSelectDress_gridView_fragment.setOnItemClickListener(itemClickListener);
        ft.add(R.id.select_dress_content_ll, girlsSelectDress_gridView_fragment);
        // The suit grid starts hidden. The category grids added below stay visible in the same
        // container until a bar tap hides them.
        ft.hide(girlsSelectDress_gridView_fragment);
        ft.commitAllowingStateLoss();
        fragments.add(girlsSelectDress_gridView_fragment);

        for (int i = 0; i < all.size(); i++) {
            FragmentTransaction ft2 = fragmentManager.beginTransaction();
            GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment2 = new GirlsSelectDress_GridView_Fragment();
            girlsSelectDress_gridView_fragment2.setItems(all.get(i));
            // AppPaths.categoryNames is indexed by category, so it needs at least all.size()
            // entries.
            girlsSelectDress_gridView_fragment2.setSelectedName(AppPaths.categoryNames[i]);
            girlsSelectDress_gridView_fragment2.setCategory(i);
            girlsSelectDress_gridView_fragment2.setOnItemClickListener(itemClickListener);
            girlsSelectDress_gridView_fragment2.setEditMode(false);
            ft2.add(R.id.select_dress_content_ll, girlsSelectDress_gridView_fragment2);
            ft2.commitAllowingStateLoss();
            fragments.add(girlsSelectDress_gridView_fragment2);
        }

    }

    //不含套装的fragment
    public void setFragmentManager3(FragmentManager fragmentManager) {
        // Builds the layout without a suit fragment: fragments[k] is category k. These grids get
        // no items here, only edit mode.
        this.fragmentManager = fragmentManager;
        List<List<UserPictureBodyBean>> all = AndroidImageAssets2.getAll();
        fragments = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            FragmentTransaction ft2 = fragmentManager.beginTransaction();
            GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment2 = new GirlsSelectDress_GridView_Fragment();
            girlsSelectDress_gridView_fragment2.setSelectedName(AppPaths.categoryNames[i]);
            girlsSelectDress_gridView_fragment2.setCategory(i);
            girlsSelectDress_gridView_fragment2.setOnItemClickListener(itemClickListener);
            girlsSelectDress_gridView_fragment2.setEditMode(true);
            ft2.add(R.id.select_dress_content_ll, girlsSelectDress_gridView_fragment2);
            ft2.commitAllowingStateLoss();
            fragments.add(girlsSelectDress_gridView_fragment2);
        }
        // The suit bar entry is hidden because this layout has no suit grid. While fragments2 is
        // not built, bar entry k+1 still maps to fragments[k] through the i - 1 branch of
        // onChildClick.
        hrzLayout.getChildAt(0).setVisibility(GONE);
    }

    /**
     * Fills the second container. The suit grid gets itemClickListener2 and the category grids get
     * itemClickListener. No items or names are set here, so data arrives later through
     * setFragment2Bodies, setFragmentTzData and setgiftList.
     */
    public void setFragmentManager2(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        List<List<UserPictureBodyBean>> all = AndroidImageAssets2.getAll();
        fragments2 = new ArrayList<>();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //添加套装Fragment
        GirlsSelectDress_GridView_tz_Fragment girlsSelectDress_gridView_fragment3 = new GirlsSelectDress_GridView_tz_Fragment();
        girlsSelectDress_gridView_fragment3.setCategory(-1);
        girlsSelectDress_gridView_fragment3.setEditMode(false);
        girlsSelectDress_gridView_fragment3.setOnItemClickListener(itemClickListener2);
        ft.add(R.id.select_dress_content_ll2, girlsSelectDress_gridView_fragment3);
        ft.hide(girlsSelectDress_gridView_fragment3);
        ft.commitAllowingStateLoss();
        fragments2.add(girlsSelectDress_gridView_fragment3);

        for (int i = 0; i < all.size(); i++) {
            FragmentTransaction ft2 = fragmentManager.beginTransaction();
            GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment2 = new GirlsSelectDress_GridView_Fragment();
            girlsSelectDress_gridView_fragment2.setCategory(i);
            girlsSelectDress_gridView_fragment2.setOnItemClickListener(itemClickListener);
            girlsSelectDress_gridView_fragment2.setEditMode(true);
            ft2.add(R.id.select_dress_content_ll2, girlsSelectDress_gridView_fragment2);
            ft2.commitAllowingStateLoss();
            fragments2.add(girlsSelectDress_gridView_fragment2);
        }

    }

    public void setOnItemClickListener(GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemClickListener2(GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener2) {
        this.itemClickListener2 = itemClickListener2;
    }

    //分类栏的点击事件
    public void setOnHozClickListener(HrzItemClickListener hozClickListener) {
        this.hozClickListener = hozClickListener;
    }

    public interface HrzItemClickListener {
        void onItemSelected(View view, int position);
    }

    /**
     * Returns the first bar index whose icon is selected, or -1 when none is; the suit entry
     * counts as index 0.
     */
    public int getHrzItem() {
        for (int i = 0; i < hrzItems.size(); i++) {
            if (hrzItems.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when contentLayout is hidden or gone, which is the state setShopDressVisibel(true)
     * leaves it in.
     */
    public boolean getShopDressVisible() {
        return contentLayout.getVisibility() != VISIBLE;
    }

    /**
     * true makes the first content container GONE and false makes it VISIBLE; the second container
     * is not touched.
     */
    public void setShopDressVisibel(boolean isBeiJing) {
        if (isBeiJing) {
            contentLayout.setVisibility(GONE);
        } else {
            contentLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Walks every bar entry, selecting the tapped one and clearing the rest, then switches grids
     * for the tapped index i in one transaction. The HrzItemClickListener is called without a null
     * check, so setOnHozClickListener must be called before the first tap.
     */
    @Override
    public void onChildClick(View v) {
        for (int i = 0; i < hrzItems.size(); i++) {
            if (hrzItems.get(i) == v) {
                hrzItems.get(i).setSelect(true);
                hozClickListener.onItemSelected(v, i);
                if (fragments != null && fragments.size() > 0) {
                    //对该fragment进行显示隐藏
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    for (int j = 0; j < fragments.size(); j++) {
                        // With fragments2 built, bar index i shows fragments[i] and fragments2[i]
                        // and hides every other pair. fragments2 therefore needs at least as many
                        // entries as fragments, or get(j) throws.
                        if (fragments2 != null && fragments2.size() > 0) {
                            if (i == j) {
                                ft.show(fragments.get(j));
                                if (fragments2 != null && fragments2.size() > 0)
                                    ft.show(fragments2.get(j));
                            } else {
                                ft.hide(fragments.get(j));
                                if (fragments2 != null && fragments2.size() > 0)
                                    ft.hide(fragments2.get(j));
                            }
                        } else {
                            // Without fragments2, bar index i shows fragments[i - 1]. For example,
                            // a tap on bar entry 3 shows fragments[2], and a tap on entry 0 shows
                            // none.
                            if (i - 1 == j) {
                                ft.show(fragments.get(j));
                            } else {
                                ft.hide(fragments.get(j));
                            }
                        }
                    }
                    // Unlike the commitAllowingStateLoss calls used when building, commit throws
                    // if the host has already saved its state.
                    ft.commit();
                }
            } else {
                hrzItems.get(i).setSelect(false);
            }
        }
    }

    /**
     * position indexes fragments2 directly, counting the suit grid at 0; setFragment2Bodies adds
     * one instead.
     */
    public void resetFragmentAt(int position) {
        GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment = (GirlsSelectDress_GridView_Fragment) fragments2.get(position);
        girlsSelectDress_gridView_fragment.refresh();
    }

    /**
     * position is a raw index into fragments, so when a suit grid sits at 0, category k is
     * position k + 1.
     */
    public void setFragmentBodies(int position, List<UserPictureBodyBean> bodies) {
        GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment = (GirlsSelectDress_GridView_Fragment) fragments.get(position);
        girlsSelectDress_gridView_fragment.refreshList(bodies);
    }

    /**
     * Takes a category index and shifts it by one: category 2 lands on fragments2[3]. The
     * unshifted position is still passed on to showItems.
     */
    public void setFragment2Bodies(int position, List<UserPictureBodyBean> bodies) {
        //fragments2第0个是套装，故位置+1
        GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment = (GirlsSelectDress_GridView_Fragment) fragments2.get(position + 1);
        girlsSelectDress_gridView_fragment.showItems(bodies, position);
    }

    /**
     * Uses the same raw fragments index as setFragmentBodies, but the list goes to setItemsLocked
     * instead of refreshList.
     */
    public void setFragmentGoods(int position, List<UserPictureBodyBean> bodies) {
        GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment = (GirlsSelectDress_GridView_Fragment) fragments.get(position);
        girlsSelectDress_gridView_fragment.setItemsLocked(bodies);
    }

    //设置背景需要的fragment
    public void setFragmentData_beijing(List<UserPictureBodyBean> bodies) {
        // Targets the last grid in fragments, which is the last category list from getAll.
        GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment = (GirlsSelectDress_GridView_Fragment) fragments.get(fragments.size() - 1);
        girlsSelectDress_gridView_fragment.setItemsLocked(bodies);
    }

    //套装不需要位置数据
    public void setFragmentTzData(List<DressUpBean> tzList) {
        // Targets fragments2[0], the suit grid built by setFragmentManager2, so that method must
        // have run first.
        GirlsSelectDress_GridView_tz_Fragment girlsSelectDress_gridView_fragment_tz = (GirlsSelectDress_GridView_tz_Fragment) fragments2.get(0);
        girlsSelectDress_gridView_fragment_tz.updateDresses(tzList);
    }

    /**
     * isNew[i] drives bar entry i, suit entry included, so the list must not be longer than
     * hrzItems.
     */
    public void setRedPoint(List<DressUpRedPointBean> isNew) {
        for (int i = 0; i < isNew.size(); i++) {
            // An is_show of "0" hides the entry. Any other value, null included, calls
            // setVisible(true), which in SelectDress_hrz_item leaves visibility unchanged, so an
            // entry hidden earlier stays GONE.
            if (isNew.get(i).getIs_show() != null && isNew.get(i).getIs_show().equals("0")) {
                hrzItems.get(i).setVisible(false);
            } else {
                hrzItems.get(i).setVisible(true);
            }
            if (isNew.get(i).getIs_new() == 1) {
                // Red dots appear only when the list covers every bar entry. A shorter list still
                // updates visibility but never shows a dot.
                if (isNew.size()==hrzItems.size()){
                    hrzItems.get(i).showRedPoint();
                }
            }
        }
    }

    /**
     * Sends the list to the last grid of fragments2, the same grid that clearGifts refreshes.
     */
    public void setgiftList(List<UserPictureBodyBean> list) {
        int size = fragments2.size();
        GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment = (GirlsSelectDress_GridView_Fragment) fragments2.get(size - 1);
        girlsSelectDress_gridView_fragment.updateItems(list);
    }

    public void clearGifts() {
        int size = fragments2.size();
        GirlsSelectDress_GridView_Fragment girlsSelectDress_gridView_fragment = (GirlsSelectDress_GridView_Fragment) fragments2.get(size - 1);
        girlsSelectDress_gridView_fragment.refresh();
    }

    /**
     * Hides the two shop buttons and their divider; nothing in this class shows them again.
     */
    public void hideShopViews(){
        shopDressImage.setVisibility(GONE);
        shopDressDiyImage.setVisibility(GONE);
        dividerImage.setVisibility(GONE);
    }
}
