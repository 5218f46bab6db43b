/*
 * A shop dress picker that pairs a horizontal strip of SelectDress_hrz_item2 tabs, built once in
 * the constructor, with grid fragments created in setFragmentManager. Tab 0 is suits, tab 1 is
 * all, and the rest follow AndroidImageAssets2.getFenlei, with labels from AppPaths.categoryNames.
 * Fragment 0 is the suits grid, fragment 1 the all grid, and then there is one fragment for each
 * entry of AndroidImageAssets2.getAll; tab i shows fragment i. The host must call
 * setOnItemClickListener before setFragmentManager, because the callback is copied into each
 * fragment when it is created, and must call setOnHozClickListener before any tap. Data arrives
 * later through setFragmentTzData and setGridData.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_Fragment;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_tz_Fragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.data.AndroidImageAssets2;

import java.util.ArrayList;
import java.util.List;

public class SelectTzshopDress extends LinearLayout implements SelectDress_hrz_item.ChildClickListener, SelectDress_hrz_item2.OnChildClickListener {
    private HorizontalScrollView scrollView;
    private LinearLayout contentLayout;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private LinearLayout hrzLayout;
    private ArrayList<SelectDress_hrz_item2> items;
    private Context context;
    private GirlsSelectDress_GridView_Fragment.DressSelectCallback itemListener;
    private SelectshopDress.OnHozClickListener hozListener;
    private List<DressUpBean> dressUps;
    private List<UserPictureBodyBean> bodies;

    public SelectTzshopDress(Context context) {
        super(context);
        init(context);
    }

    public SelectTzshopDress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectTzshopDress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.select_shop_dress_layout, this, true);
        scrollView = inflate.findViewById(R.id.select_dress_hzs);
        contentLayout = inflate.findViewById(R.id.select_dress_content_ll2);
        hrzLayout = inflate.findViewById(R.id.select_dress_hrz_ll);
        bodies = new ArrayList<>();
        dressUps = new ArrayList<>();
        items = new ArrayList<>();
        // Tabs are made in the same order as the fragments added later: suits, all, then
        // categories. The all tab starts out selected.
        List<String> fenlei = AndroidImageAssets2.getFenlei();
        SelectDress_hrz_item2 dress_hrz_item2 = new SelectDress_hrz_item2(this.context);
        dress_hrz_item2.setImages(R.drawable.selectdress_tz);
        dress_hrz_item2.setListener(this);
        dress_hrz_item2.setSelect(false);
        dress_hrz_item2.setname("套装");
        items.add(dress_hrz_item2);
        hrzLayout.addView(dress_hrz_item2);
        SelectDress_hrz_item2 dress_hrz_item22 = new SelectDress_hrz_item2(this.context);
        dress_hrz_item22.setImages(0);
        dress_hrz_item22.setListener(this);
        dress_hrz_item22.setSelect(true);
        dress_hrz_item22.setname("全部");
        items.add(dress_hrz_item22);
        hrzLayout.addView(dress_hrz_item22);
        // Label i is read from AppPaths.categoryNames at the same index as getFenlei entry i, so
        // that array needs at least as many entries as the list.
        for (int i = 0; i < fenlei.size(); i++) {
            SelectDress_hrz_item2 dress_hrz_item23 = new SelectDress_hrz_item2(this.context);
            dress_hrz_item23.setImages(NameToId.toDrawableId(fenlei.get(i)));
            dress_hrz_item23.setListener(this);
            dress_hrz_item23.setname(AppPaths.categoryNames[i]);
            items.add(dress_hrz_item23);
            hrzLayout.addView(dress_hrz_item23);
        }
    }

    /**
     * Builds every fragment and adds it under select_dress_content_ll2, one transaction each, each
     * committed allowing state loss; only the all grid is left visible. Calling this again adds
     * another full set and replaces the fragments list.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        List<List<UserPictureBodyBean>> all = AndroidImageAssets2.getAll();
        fragments = new ArrayList<>();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        GirlsSelectDress_GridView_tz_Fragment loadFragment = new GirlsSelectDress_GridView_tz_Fragment();
        loadFragment.setCategory(-2);
        loadFragment.setEditMode(false);
        loadFragment.setOnItemClickListener(itemListener);
        fragmentTransaction.add(R.id.select_dress_content_ll2, loadFragment);
        // The hide is recorded before commit, so the suits fragment starts hidden.
        fragmentTransaction.hide(loadFragment);
        fragmentTransaction.commitAllowingStateLoss();
        fragments.add(loadFragment);
        FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
        GirlsSelectDress_GridView_Fragment loadFragment2 = new GirlsSelectDress_GridView_Fragment();
        loadFragment2.setCategory(-1);
        loadFragment2.setOnItemClickListener(itemListener);
        fragmentTransaction2.add(R.id.select_dress_content_ll2, loadFragment2);
        fragmentTransaction2.commitAllowingStateLoss();
        fragments.add(loadFragment2);
        // One grid for each category list from getAll, each told its category index i and added
        // hidden.
        for (int i = 0; i < all.size(); i++) {
            FragmentTransaction fragmentTransaction3 = fragmentManager.beginTransaction();
            GirlsSelectDress_GridView_Fragment loadFragment3 = new GirlsSelectDress_GridView_Fragment();
            loadFragment3.setCategory(i);
            loadFragment3.setOnItemClickListener(itemListener);
            fragmentTransaction3.add(R.id.select_dress_content_ll2, loadFragment3);
            fragmentTransaction3.hide(loadFragment3);
            fragmentTransaction3.commitAllowingStateLoss();
            fragments.add(loadFragment3);
        }

    }


    public void setOnItemClickListener(GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener) {
        itemListener = itemClickListener;
    }


    public void setOnHozClickListener(SelectshopDress.OnHozClickListener listener) {
        hozListener = listener;
    }

    /**
     * Index of the first selected tab, or -1; it starts at 1 because of the constructor.
     */
    public int getHrzItem() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Toggles the badge on the suits tab; any exception from the call is swallowed.
     */
    public void setRedPoint(boolean show) {
        try {
            items.get(0).setRedpoint_gift(show);
        }catch (Exception e){

        }
    }

    /**
     * Selects the tapped tab and deselects the rest, then calls hozListener without a null check,
     * so the listener must be set first. Each fragment gets its own committed transaction: the one
     * at the tapped index is shown and the rest are hidden. Example: tapping tab 1 shows the all
     * grid and hides the suits grid and every category grid.
     */
    @Override
    public void onChildClick(View view) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == view) {
                items.get(i).setSelect(true);
                hozListener.onHozClick(view, i);
                if (fragments != null && fragments.size() > 0) {
                    for (int j = 0; j < fragments.size(); j++) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        if (i == j) {
                            fragmentTransaction.show(fragments.get(j));
                        } else {
                            fragmentTransaction.hide(fragments.get(j));
                        }
                        fragmentTransaction.commit();
                    }
                }
            } else {
                items.get(i).setSelect(false);
            }
        }
    }



    /**
     * The index is offset by one: i = 0 updates fragment 1, the all grid, and i = 1 updates
     * fragment 2, the first category grid. The cast means i must not be -1, since that would reach
     * the suits grid.
     */
    public void setGridData(int i, List<UserPictureBodyBean> bodies) {
        ((GirlsSelectDress_GridView_Fragment)fragments.get(i+1)).updateItems(bodies);
    }

    /**
     * Sends the suits list to fragment 0, so it only works after setFragmentManager has run.
     */
    public void setFragmentTzData(List<DressUpBean> dressUps) {
        ((GirlsSelectDress_GridView_tz_Fragment)fragments.get(0)).updateDresses(dressUps);
    }
}
