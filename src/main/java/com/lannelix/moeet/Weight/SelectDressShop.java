/*
 * Builds the shop version of the dress picker. Its first setShopData call creates a bar entry and
 * a fragment for the suit list, the full dress list and each shown goods category. Later calls
 * push new lists into the existing fragments. Bar entries and fragments are created in the same
 * order, so a bar index is also a fragment index. applyDressFilter mirrors selections between the
 * all-dresses tab and the category tabs, and getAllBody and getCountText read the result from the
 * all-dresses tab. setFragmentManager and setOnItemClickListener must be called before the first
 * setShopData.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Fragment.GirlsSelectDress_OtherShop_Item_Fragment;
import com.lannelix.moeet.Fragment.GirlsSelectDress_Shop_Fragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.data.AndroidImageAssets2;

import java.util.ArrayList;
import java.util.List;

public class SelectDressShop extends LinearLayout implements SelectDress_hrz_item2.OnChildClickListener {

    private HorizontalScrollView horizontalScroll;
    private FragmentManager fragmentManager;//管理fragment
    private List<Fragment> fragments;
    private Context context;
    private GirlsSelectDress_Shop_Fragment.DressClickListener itemClickListener;
    private FrameLayout contentFrame;
    private LinearLayout hrzLayout;
    private ArrayList<SelectDress_hrz_item2> hrzItems;
    private HrzItemClickListener hozClickListener;

    private List<OtherShopDataBean.GoodsBean> goodsList;
    private List<DressUpBean> dressList;
    private List<DressUpBean> tzDressList;
    /**
     * Maps fragment index j >= 2 to its goodsList index, because categories whose is_show is not
     * "1" get no tab. With four categories and goodsList[1] hidden, it holds [0, 2, 3], so
     * fragments[3] shows goodsList[2].
     */
    private List<Integer> goodsIndexes = new ArrayList<>();

    public SelectDressShop(Context context) {
        super(context);
        initView(context);
    }

    public SelectDressShop(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectDressShop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Unlike SelectDress, the bar starts empty and is filled by the first setShopData call.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.select_dress_layout2, this, true);

        horizontalScroll = view.findViewById(R.id.select_dress_hzs);
        contentFrame = view.findViewById(R.id.select_dress_content_ll);

        hrzLayout = view.findViewById(R.id.select_dress_hrz_ll);
        hrzItems = new ArrayList<>();

    }

    /**
     * Only stores the manager. setShopData begins its transaction with it, so this must be called
     * first.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(GirlsSelectDress_Shop_Fragment.DressClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //分类栏的点击事件
    public void setOnHozClickListener(HrzItemClickListener hozClickListener) {
        this.hozClickListener = hozClickListener;
    }

    public interface HrzItemClickListener {
        void onItemSelected(View view, int position);
    }

    /**
     * Returns the first selected bar index, or -1. Because bar indexes match fragment indexes,
     * index 1 is the all-dresses tab.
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
     * Leaves only the tapped entry selected, shows fragments[i] for bar index i and hides every
     * other fragment, each in its own committed transaction. Any exception while switching is
     * caught and dropped, so the selection still changes even if a fragment cannot be shown.
     */
    @Override
    public void onChildClick(View v) {
        for (int i = 0; i < hrzItems.size(); i++) {
            if (hrzItems.get(i) == v) {
                hrzItems.get(i).setSelect(true);
                if (hozClickListener != null)
                    hozClickListener.onItemSelected(v, i);
                try {
                    if (fragments != null && fragments.size() > 0) {
                        for (int j = 0; j < fragments.size(); j++) {
                            //对该fragment进行显示隐藏
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            if (i == 0 && j == 0) {
                                ft.show(fragments.get(0));
                            } else {
                                if (i == j) {
                                    ft.show(fragments.get(j));
                                } else
                                    ft.hide(fragments.get(j));
                            }
                            ft.commit();
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                hrzItems.get(i).setSelect(false);
            }
        }
    }

    /*
     * 获取全部选中的dress
     * */
    public List getAllBody() {
        // Reads only the all-dresses tab at index 1; applyDressFilter keeps it in step with picks
        // made in the category tabs.
        List allBody = new ArrayList();

        if (fragments != null && fragments.size() > 0)
            allBody.addAll(((GirlsSelectDress_Shop_Fragment) fragments.get(1)).getSelectedDresses());
        return allBody;
    }

    /*
     * 计算选中的dress数量
     * */
    public String getCountText() {
        // The loop starts at 1, but only j == 1 adds to the totals, so the result is the
        // all-dresses tab's calculateTotals text, which must have the form "selected/total". For
        // "3/10" it returns "3/10"; with no fragments it returns "0/0".
        int selectCount = 0;
        int allCount = 0;
        int select = 0;
        int all = 0;
        String count;
        if (fragments != null && fragments.size() > 0) {
            for (int j = 1; j < fragments.size(); j++) {
                //第二个界面开始计算
                count = ((GirlsSelectDress_Shop_Fragment) fragments.get(j)).calculateTotals();
                if (j == 1) {
                    select = Integer.parseInt(count.split("/")[0]);
                    all = Integer.parseInt(count.split("/")[1]);
                    selectCount += select;
                    allCount += all;
                }
            }
        }
        return selectCount + "/" + allCount;
    }

    /**
     * The first call, or any call while fragments is empty, rebuilds the bar and all fragments.
     * Later calls only hand the new lists to the existing fragments and keep the tab set made on
     * the first call.
     */
    public void setShopData(List<OtherShopDataBean.GoodsBean> goodsList, List<DressUpBean> dressList, List<DressUpBean> tzDressList) {
        this.goodsList = goodsList;
        this.dressList = dressList;
        this.tzDressList = tzDressList;
        List<String> fenlei = AndroidImageAssets2.getFenlei();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // On update, fragment 0 gets the suit list, fragment 1 gets the full list, and fragment j
        // >= 2 gets the goods list at goodsIndexes[j - 2] as recorded on the first build.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                //更新数据
                if (i == 0) {
                    ((GirlsSelectDress_OtherShop_Item_Fragment) fragments.get(i)).setDresses(tzDressList, false);
                } else if (i == 1) {
                    ((GirlsSelectDress_Shop_Fragment) fragments.get(i)).setDresses(dressList);
                } else
                    ((GirlsSelectDress_Shop_Fragment) fragments.get(i)).setDresses(goodsList.get(goodsIndexes.get(i - 2)).getDress_up());
            }
        } else {
            // Clearing the bar, the index map and the fragment list first keeps bar positions,
            // fragment positions and goodsIndexes aligned.
            hrzLayout.removeAllViews();
            hrzItems.clear();
            goodsIndexes.clear();
            this.fragments = new ArrayList<>();
            //添加套装
            SelectDress_hrz_item2 sd_hir_item2 = new SelectDress_hrz_item2(context);
            sd_hir_item2.setImages(R.drawable.selectdress_tz);
            sd_hir_item2.setListener(SelectDressShop.this);
            sd_hir_item2.setSelect(false);
            sd_hir_item2.setname("套装");
            hrzItems.add(sd_hir_item2);
            hrzLayout.addView(sd_hir_item2);
            //添加fragment
            GirlsSelectDress_OtherShop_Item_Fragment girlsSelectDress_gridView_fragment3 = new GirlsSelectDress_OtherShop_Item_Fragment();
            // Category id -2 marks the suit grid; applyDressFilter ignores taps reported from it.
            girlsSelectDress_gridView_fragment3.setCategoryId(-2);//套装
            girlsSelectDress_gridView_fragment3.setDresses(tzDressList, false);
            girlsSelectDress_gridView_fragment3.setOnItemClickListener(itemClickListener);
            ft.add(R.id.select_dress_content_ll, girlsSelectDress_gridView_fragment3);
            ft.hide(girlsSelectDress_gridView_fragment3);
            fragments.add(girlsSelectDress_gridView_fragment3);

            //全部
            SelectDress_hrz_item2 sd_hir_item21 = new SelectDress_hrz_item2(context);
            sd_hir_item21.setImages(0);
            sd_hir_item21.setListener(SelectDressShop.this);
            // The all-dresses tab starts selected and is the only fragment shown after the build.
            sd_hir_item21.setSelect(true);
            sd_hir_item21.setname("全部");
            hrzItems.add(sd_hir_item21);
            hrzLayout.addView(sd_hir_item21);
            GirlsSelectDress_Shop_Fragment girlsSelectDress_gridView_fragment4 = new GirlsSelectDress_Shop_Fragment();
            girlsSelectDress_gridView_fragment4.setDresses(dressList);
            girlsSelectDress_gridView_fragment4.setCategoryId(-1);
            girlsSelectDress_gridView_fragment4.setOnItemClickListener(itemClickListener);
            ft.add(R.id.select_dress_content_ll, girlsSelectDress_gridView_fragment4);
            ft.show(girlsSelectDress_gridView_fragment4);
            fragments.add(girlsSelectDress_gridView_fragment4);

            // goodsList is read at each fenlei index, so it needs at least fenlei.size() entries
            // in the same order. The category id passed on is that index i, not the fragment
            // position.
            for (int i = 0; i < fenlei.size(); i++) {
                if (!goodsList.get(i).getIs_show().equals("1")) continue;
                //添加按钮
                SelectDress_hrz_item2 sd_hir_item2_1 = new SelectDress_hrz_item2(context);
                sd_hir_item2_1.setImages(NameToId.toDrawableId(fenlei.get(i)));
                sd_hir_item2_1.setListener(SelectDressShop.this);
                sd_hir_item2_1.setname(goodsList.get(i).getName());
                hrzItems.add(sd_hir_item2_1);
                hrzLayout.addView(sd_hir_item2_1);
                //添加fragment
                GirlsSelectDress_Shop_Fragment girlsSelectDress_gridView_fragment2 = new GirlsSelectDress_Shop_Fragment();
                girlsSelectDress_gridView_fragment2.setDresses(goodsList.get(i).getDress_up());
                girlsSelectDress_gridView_fragment2.setShopStatus(AppPaths.categoryNames[i]);
                girlsSelectDress_gridView_fragment2.setCategoryId(i);
                girlsSelectDress_gridView_fragment2.setOnItemClickListener(itemClickListener);
                ft.add(R.id.select_dress_content_ll, girlsSelectDress_gridView_fragment2);
                ft.hide(girlsSelectDress_gridView_fragment2);
                fragments.add(girlsSelectDress_gridView_fragment2);
                goodsIndexes.add(i);
            }
            // All the adds and hides go out in the single transaction committed here.
            ft.commitAllowingStateLoss();
        }

    }

    /*
    * 刷新装备列表里，全部选中的item
    * */
    public void refreshFragments() {
        // Clears the selection in every tab except the suit grid at index 0.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 1; i < fragments.size(); i++) {
                ((GirlsSelectDress_Shop_Fragment) fragments.get(i)).clearSelection();
            }
        }
    }

    /**
     * frg_id is the category id of the grid that reported the tap: -1 for all-dresses, -2 for
     * suits, otherwise a goodsList index. A tap in all-dresses toggles that dress id in each
     * category tab from index 2 on. A tap in a category toggles it in all-dresses. Suit taps
     * change nothing.
     */
    public void applyDressFilter(int frg_id, int item_pos) {
        if (frg_id == -1) {
            if (fragments != null && fragments.size() > 0) {
                String body_id = dressList.get(item_pos).getId();
                for (int i = 2; i < fragments.size(); i++) {
                    ((GirlsSelectDress_Shop_Fragment) fragments.get(i)).toggleSelectionById(body_id);
                }
            }
            return;
        }
        if (frg_id == -2) {
            return;
        }
        // frg_id is used as a goodsList index, not a fragment position, so it stays correct when
        // hidden categories are skipped.
        OtherShopDataBean.GoodsBean goodsBean = goodsList.get(frg_id);
        String body_id = ((DressUpBean) goodsBean.getDress_up().get(item_pos)).getId();
        ((GirlsSelectDress_Shop_Fragment) fragments.get(1)).toggleSelectionById(body_id);
    }
}
