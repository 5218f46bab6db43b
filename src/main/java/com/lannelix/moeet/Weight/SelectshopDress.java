/*
 * Builds a tabbed dress picker: a row of icon tabs in a horizontal strip above one shared content
 * area. Tab 0 is a fixed tz tab, and each following tab is one category from
 * AndroidImageAssets2.getFenlei(). setFragmentManager fills the content area with a stack of grid
 * fragments, and a tab click selects that tab and shows only the fragment at the same index.
 * Callers push data in through setBodyData and setFragmentTzData and read the combined selections
 * back through getSelect and getTzSelect.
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
import android.widget.LinearLayout;

import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.Fragment.GirlsSelectDress_Edit_Fragment;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_Fragment;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_tz_edit_Fragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.data.AndroidImageAssets2;

import java.util.ArrayList;
import java.util.List;

public class SelectshopDress extends LinearLayout implements SelectDress_hrz_item.ChildClickListener {


    private Context context;
    private LinearLayout contentLayout;
    private HorizontalScrollView horizontalScroll;
    private LinearLayout hrzContainer;
    /**
     * Tab views in display order; a tab's index here is also the index of the fragment it shows.
     */
    private ArrayList<SelectDress_hrz_item> hrzItems;
    /**
     * Content fragments: index 0 is the tz grid and index k+1 is the category grid for allData
     * entry k. This stays null until setFragmentManager runs.
     */
    private List<Fragment> fragments;

    private List<UserPictureBodyBean> selectedBodies;
    private List<DressUpBean> selectedTz;
    private FragmentManager fragmentManager;

    /**
     * Handed to every fragment when it is created, so it must be set through
     * setOnItemClickListener before setFragmentManager is called. Setting it later does not reach
     * fragments already built.
     */
    private GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener;

    public SelectshopDress(Context context) {
        super(context);
        initView(context);
    }

    public SelectshopDress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public SelectshopDress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.select_shop_dress_layout, this, true);
        horizontalScroll = (HorizontalScrollView) v.findViewById(R.id.select_dress_hzs);

        contentLayout = (LinearLayout) v.findViewById(R.id.select_dress_content_ll2);
        hrzContainer = (LinearLayout) v.findViewById(R.id.select_dress_hrz_ll);

        selectedBodies = new ArrayList<>();
        selectedTz = new ArrayList<>();
        hrzItems = new ArrayList<>();

        List<String> fenleis = AndroidImageAssets2.getFenlei();
        //设置基本titlehrz
        SelectDress_hrz_item hrzItem = new SelectDress_hrz_item(this.context);
        hrzItem.setImages(R.drawable.selectdress_tz);

        // The tz tab starts selected, which matches setFragmentManager leaving only the tz
        // fragment visible.
        hrzItem.setSelect(true);
        hrzItem.setListener(this);
        hrzItems.add(hrzItem);
        hrzContainer.addView(hrzItem);
        // One tab per category name, with the name turned into a drawable id; these tabs start
        // unselected.
        for (int i = 0; i < fenleis.size(); i++) {
            SelectDress_hrz_item  newhrzItem = new SelectDress_hrz_item(this.context);
            newhrzItem.setImages(NameToId.toDrawableId(fenleis.get(i)));
            newhrzItem.setListener(this);
            hrzItems.add(newhrzItem);
            hrzContainer.addView(newhrzItem);
        }
    }

    /**
     * 设置GridFragment：第一个为tz，其后每个分类一个
     *
     * @param fragmentManager
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

        // The number of category fragments follows getAll(), not getFenlei(), so tab k lines up
        // with fragment k only while both lists have the same length.
        List<List<UserPictureBodyBean>> allData = AndroidImageAssets2.getAll();
        fragments = new ArrayList<>();


        // The tz fragment is added in its own transaction and left visible.
        // commitAllowingStateLoss lets the commit go through even after the host's state has been
        // saved.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        GirlsSelectDress_GridView_tz_edit_Fragment fragmentTz = new GirlsSelectDress_GridView_tz_edit_Fragment();
        fragmentTz.setSelectType(-1);
        fragmentTz.setMultiSelect(false);
        fragmentTz.setOnItemClickListener(itemClickListener);
        fragmentTransaction.add(R.id.select_dress_content_ll2, fragmentTz);
        fragmentTransaction.commitAllowingStateLoss();
        fragments.add(fragmentTz);


        // Every category fragment is added to the same container and hidden here, so only the tz
        // grid shows until the first tab click.
        for (int i = 0; i < allData.size(); i++) {
            FragmentTransaction fragmentTransactioni = fragmentManager.beginTransaction();

            GirlsSelectDress_Edit_Fragment fragmenti = new GirlsSelectDress_Edit_Fragment();
            fragmenti.setSelectType(i);
            fragmenti.setOnItemClickListener(itemClickListener);
            fragmentTransactioni.add(R.id.select_dress_content_ll2, fragmenti);
            fragmentTransactioni.hide(fragmenti);

            fragmentTransactioni.commitAllowingStateLoss();
            fragments.add(fragmenti);
        }
    }

    public void setOnItemClickListener(GirlsSelectDress_GridView_Fragment.DressSelectCallback listener) {
        this.itemClickListener = listener;
    }


    private OnHozClickListener hozClickListener;

    public void setOnHozClickListener(OnHozClickListener listener) {
        this.hozClickListener = listener;
    }

    /**
     * Returns the index of the first tab whose isSelected() is true, or -1 if none; 0 means the tz
     * tab.
     */
    public int getHrzItem() {
        for (int i = 0; i < hrzItems.size(); i++) {
            if (hrzItems.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onChildClick(View view) {
        // Walks every tab so the clicked one is selected and all others are deselected in one
        // pass. For example, clicking the third tab selects index 2, reports 2 to the
        // OnHozClickListener and shows fragment 2, the category grid for allData index 1.
        for (int i = 0; i < hrzItems.size(); i++) {
            if (hrzItems.get(i) == view) {
                hrzItems.get(i).setSelect(true);
                hozClickListener.onHozClick(view, i);

                // Fragments exist only after setFragmentManager; before that, a click only changes
                // which tab is selected. Each fragment gets its own show or hide transaction,
                // committed one by one.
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
                hrzItems.get(i).setSelect(false);
            }
        }
    }

    //设置第i个分类fragment的数据
    public void setBodyData(int i, List<UserPictureBodyBean> data) {
        // Offset by one because fragment 0 is the tz grid, so category 0 lives at fragments index
        // 1. The cast requires that slot to hold a GirlsSelectDress_Edit_Fragment.
        GirlsSelectDress_Edit_Fragment f = (GirlsSelectDress_Edit_Fragment) fragments.get(i + 1);
        f.setDresses(data);
    }

    public void setFragmentTzData(List<DressUpBean> data) {
        GirlsSelectDress_GridView_tz_edit_Fragment f = (GirlsSelectDress_GridView_tz_edit_Fragment) fragments.get(0);
        f.setDressList(data);
    }

    public List<UserPictureBodyBean> getSelect() {
        if (selectedBodies != null) {
            selectedBodies.clear();
            // Starts at 1 to skip the tz fragment. The same list instance is cleared and refilled
            // on each call, so a list returned earlier changes with later calls.
            for (int i = 1; i < fragments.size(); i++) {
                if (((GirlsSelectDress_Edit_Fragment) fragments.get(i)).getSelectedDresses() != null) {
                    selectedBodies.addAll(((GirlsSelectDress_Edit_Fragment) fragments.get(i)).getSelectedDresses());
                }
            }
            return selectedBodies;
        }
        return null;
    }

    public List<DressUpBean> getTzSelect() {
        if (selectedTz != null) {
            selectedTz.clear();
            try {
                // If reading the tz selection throws, for example on a null selection, the cleared
                // list is returned empty.
                selectedTz.addAll(((GirlsSelectDress_GridView_tz_edit_Fragment) fragments.get(0)).getSelectedDresses());
            } catch (Exception e) {
            }

            return selectedTz;
        }
        return null;
    }



    /**
     * Reports a tab click with the clicked tab view and its index in the tab row.
     */
    public interface OnHozClickListener {
        void onHozClick(View childView, int index);
    }
}
