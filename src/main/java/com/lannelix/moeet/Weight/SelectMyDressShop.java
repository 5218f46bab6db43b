/*
 * Pairs a horizontal strip of SelectDress_hrz_item2 tabs with a FrameLayout of
 * GirlsSelectDress_MyShop_Item_Fragment pages, so that tab i always shows page i. On its first
 * call, setData builds both lists: a suits page, an all-items page, then one page for each
 * category whose is_show is "1". Later calls only push fresh lists into the pages that already
 * exist. The host must call setFragmentManager, settype and setOnItemClickListener before the
 * first setData, because the manager is used at once and the type and item callback are copied
 * into each page when it is created. Tab taps go through onChildClick, which restyles the tabs and
 * shows or hides the pages.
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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lannelix.moeet.Bean.MyShopPublishListBean;
import com.lannelix.moeet.Fragment.GirlsSelectDress_MyShop_Item_Fragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.data.AndroidImageAssets2;

import java.util.ArrayList;
import java.util.List;

public class SelectMyDressShop extends LinearLayout implements SelectDress_hrz_item2.OnChildClickListener {
    private HorizontalScrollView scrollView;
    private FrameLayout contentLayout;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private LinearLayout hrzLayout;
    private ArrayList<SelectDress_hrz_item2> hrzItems;
    private Context context;
    /**
     * Handed to every page when setData creates it; setting it after the first setData does not
     * reach those pages.
     */
    private GirlsSelectDress_MyShop_Item_Fragment.OnItemClickCallback itemClickListener;
    private MyShopPublishListBean publishListBean;
    /**
     * For each category page, in page order from page 2, the index in the bean's category list
     * that the page was built from. It is needed because hidden categories are skipped. Example:
     * is_show values "1", "0", "1" give pages 2 and 3 and categoryIndexes [0, 2].
     */
    private List<Integer> categoryIndexes;

    public SelectMyDressShop(Context context) {
        super(context);
        init(context);
    }

    public SelectMyDressShop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectMyDressShop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns the live list, which is null until the first setData.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    private void init(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.select_dress_layout2, this, true);
        scrollView = inflate.findViewById(R.id.select_dress_hzs);
        contentLayout = inflate.findViewById(R.id.select_dress_content_ll);
        hrzLayout = inflate.findViewById(R.id.select_dress_hrz_ll);
        hrzItems = new ArrayList<>();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(GirlsSelectDress_MyShop_Item_Fragment.OnItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnHozItemClickListener {
        void onHozItemClick(View view, int position);
    }

    private OnHozItemClickListener hozClickListener;

    public void setOnHozClickListener(OnHozItemClickListener listener) {
        hozClickListener = listener;
    }

    /**
     * Index of the first selected tab, or -1 if none is selected. After the first setData this is
     * 1, the all tab, until the user taps another tab.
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
     * Tabs are matched by identity, so only cells made by setData respond. The tapped tab is
     * selected and every other tab deselected in the same pass, and the host callback receives the
     * tab index.
     */
    @Override
    public void onChildClick(View view) {
        for (int i = 0; i < hrzItems.size(); i++) {
            if (hrzItems.get(i) == view) {
                hrzItems.get(i).setSelect(true);
                if (hozClickListener != null) {
                    hozClickListener.onHozItemClick(view, i);
                }
                if (fragments != null && fragments.size() > 0) {
                    // Each page gets its own transaction, committed with commit, which throws if
                    // the host has already saved its state. Page j is shown when j equals the
                    // tapped index and hidden otherwise; for example, tapping tab 3 shows page 3
                    // and hides pages 0, 1, 2 and any after 3. The first branch gives the same
                    // result as the second for tab 0.
                    for (int j = 0; j < fragments.size(); j++) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        if (i == 0 && j == 0) {
                            fragmentTransaction.show(fragments.get(0));
                        } else if (i == j) {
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

    /**
     * Collects getSelectedDresses from every page except page 0, the suits page, so selections on
     * the suit list are left out. The result is empty before the first setData.
     */
    public List getAllBody() {
        List list = new ArrayList<>();
        if (fragments != null && fragments.size() > 0) {
            for (int i = 1; i < fragments.size(); i++) {
                GirlsSelectDress_MyShop_Item_Fragment girlsSelectDress_MyShop_Item_Fragment = (GirlsSelectDress_MyShop_Item_Fragment) fragments.get(i);
                list.addAll(girlsSelectDress_MyShop_Item_Fragment.getSelectedDresses());
            }
        }
        return list;
    }

    /**
     * Requires setFragmentManager first, because a transaction is begun even when the pages
     * already exist. On the refresh path that transaction carries nothing and is not committed;
     * each page just receives its new list.
     */
    public void setData(MyShopPublishListBean publishListBean) {
        this.publishListBean = publishListBean;
        List<String> list = AndroidImageAssets2.getFenlei();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragments != null && fragments.size() > 0) {
            // Fragment 0 holds the suits, 1 holds everything, the rest follow the categories
            for (int i = 0; i < fragments.size(); i++) {
                if (i == 0) {
                    ((GirlsSelectDress_MyShop_Item_Fragment) fragments.get(i)).setDressList2(publishListBean.getSuit_list());
                } else if (i == 1) {
                    ((GirlsSelectDress_MyShop_Item_Fragment) fragments.get(i)).setDressList2(publishListBean.getDress_up_all());
                } else {
                    ((GirlsSelectDress_MyShop_Item_Fragment) fragments.get(i)).setDressList2(publishListBean.getDress_up_category().get(categoryIndexes.get(i - 2)).getDress_up());
                }
            }
        } else {
            // First build: clears any old tabs, then creates the suits and all tabs with their
            // pages. The suits page is added hidden and the all page shown, to match the all tab
            // starting out selected.
            hrzLayout.removeAllViews();
            hrzItems.clear();
            fragments = new ArrayList<>();
            categoryIndexes = new ArrayList<>();
            SelectDress_hrz_item2 selectDress_hrz_item2 = new SelectDress_hrz_item2(context);
            selectDress_hrz_item2.setImages(R.drawable.selectdress_tz);
            selectDress_hrz_item2.setListener(this);
            selectDress_hrz_item2.setSelect(false);
            selectDress_hrz_item2.setname("套装");
            hrzItems.add(selectDress_hrz_item2);
            hrzLayout.addView(selectDress_hrz_item2);
            GirlsSelectDress_MyShop_Item_Fragment girlsSelectDress_MyShop_Item_Fragment = new GirlsSelectDress_MyShop_Item_Fragment();
            // Each page gets the owner type and a shop mode: -2 for suits, -1 for all, and the
            // category index for category pages.
            girlsSelectDress_MyShop_Item_Fragment.setOwnerFlag(type);
            girlsSelectDress_MyShop_Item_Fragment.setShopMode(-2);
            girlsSelectDress_MyShop_Item_Fragment.setDressList2(publishListBean.getSuit_list());
            girlsSelectDress_MyShop_Item_Fragment.setOnItemClickListener(itemClickListener);
            fragmentTransaction.add(R.id.select_dress_content_ll, girlsSelectDress_MyShop_Item_Fragment);
            fragmentTransaction.hide(girlsSelectDress_MyShop_Item_Fragment);
            fragments.add(girlsSelectDress_MyShop_Item_Fragment);
            SelectDress_hrz_item2 selectDress_hrz_item22 = new SelectDress_hrz_item2(context);
            selectDress_hrz_item22.setImages(0);
            selectDress_hrz_item22.setListener(this);
            selectDress_hrz_item22.setname("全部");
            selectDress_hrz_item22.setSelect(true);
            hrzItems.add(selectDress_hrz_item22);
            hrzLayout.addView(selectDress_hrz_item22);
            GirlsSelectDress_MyShop_Item_Fragment girlsSelectDress_MyShop_Item_Fragment2 = new GirlsSelectDress_MyShop_Item_Fragment();
            girlsSelectDress_MyShop_Item_Fragment2.setOwnerFlag(type);
            girlsSelectDress_MyShop_Item_Fragment2.setShopMode(-1);
            girlsSelectDress_MyShop_Item_Fragment2.setDressList2(publishListBean.getDress_up_all());
            girlsSelectDress_MyShop_Item_Fragment2.setOnItemClickListener(itemClickListener);
            fragmentTransaction.add(R.id.select_dress_content_ll, girlsSelectDress_MyShop_Item_Fragment2);
            fragmentTransaction.show(girlsSelectDress_MyShop_Item_Fragment2);
            fragments.add(girlsSelectDress_MyShop_Item_Fragment2);
            // Walks the getFenlei names and uses the same index into the bean's category list, so
            // that list must be at least as long and every is_show must be non-null. The getFenlei
            // name picks the icon, while the label comes from the bean.
            for (int i = 0; i < list.size(); i++) {
                if(publishListBean.getDress_up_category().get(i).getIs_show().equals("1")) {
                    SelectDress_hrz_item2 selectDress_hrz_item23 = new SelectDress_hrz_item2(context);
                    selectDress_hrz_item23.setImages(NameToId.toDrawableId(list.get(i)));
                    selectDress_hrz_item23.setListener(this);
                    selectDress_hrz_item23.setname(publishListBean.getDress_up_category().get(i).getName());
                    hrzItems.add(selectDress_hrz_item23);
                    hrzLayout.addView(selectDress_hrz_item23);
                    GirlsSelectDress_MyShop_Item_Fragment girlsSelectDress_MyShop_Item_Fragment3 = new GirlsSelectDress_MyShop_Item_Fragment();
                    girlsSelectDress_MyShop_Item_Fragment3.setOwnerFlag(type);
                    girlsSelectDress_MyShop_Item_Fragment3.setShopMode(i);
                    // A category with a null list still gets its tab and page; the page just gets
                    // no setDressList2 call.
                    if (publishListBean.getDress_up_category().get(i) != null && publishListBean.getDress_up_category().get(i).getDress_up() != null) {
                        girlsSelectDress_MyShop_Item_Fragment3.setDressList2(publishListBean.getDress_up_category().get(i).getDress_up());
                    }
                    girlsSelectDress_MyShop_Item_Fragment3.setOnItemClickListener(itemClickListener);
                    fragmentTransaction.add(R.id.select_dress_content_ll, girlsSelectDress_MyShop_Item_Fragment3);
                    fragmentTransaction.hide(girlsSelectDress_MyShop_Item_Fragment3);
                    fragments.add(girlsSelectDress_MyShop_Item_Fragment3);
                    // Records the source index so that refresh calls can find this page's category
                    // again.
                    categoryIndexes.add(i);
                }
            }
            // All the adds, shows and hides go out in one commit that tolerates a host state that
            // has already been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Passes the manage flag to every page; does nothing before the first setData.
     */
    public void setCanDele(boolean mode) {
        List<Fragment> fragments = this.fragments;
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                ((GirlsSelectDress_MyShop_Item_Fragment) fragments.get(i)).setManageMode(mode);
            }
        }
    }
    /**
     * Read only while setData creates pages, so it must be set before the first setData.
     */
    private String type;
    public void settype(String type){
        this.type = type;
    }
}
