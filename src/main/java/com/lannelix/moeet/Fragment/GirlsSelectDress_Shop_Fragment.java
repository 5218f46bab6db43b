/*
 * Shows the purchasable dresses of one category in a grid; each tap toggles an item's isSelect
 * flag and reports its point price and diamond price to a DressClickListener. An item can be
 * chosen only when is_purchase is 0 and it is not a limited item (is_open_limit 1) with number 0.
 * Selection is kept in the DressUpBean objects of the shared list, so the host can read it with
 * getSelectedDresses, reset it with clearSelection, flip it by id with toggleSelectionById, or
 * select every buyable item and get "points/diamonds" totals from calculateTotals. Each of these
 * ends with a notifyDataSetChanged call so the grid redraws. EventBus registration runs from
 * onActivityCreated to onDestroy.
 */
package com.lannelix.moeet.Fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.event.AwardEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class GirlsSelectDress_Shop_Fragment extends Fragment {
    private GridView gridView;
    private ShopDressAdapter adapter;
    /**
     * Also receives onDetailClick from the detail icon in each cell; when it is null, taps only
     * redraw the grid.
     */
    private DressClickListener clickListener;
    private RelativeLayout emptyLayout;
    /**
     * Holds the caller's list by reference; the selection methods write isSelect straight into
     * those beans.
     */
    private List<DressUpBean> dresses;
    private int categoryId;//分类ID
    private View rootView;
    /**
     * Stored by setShopStatus.
     */
    private String shopStatus;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.select_dress_gride_fragment_other, container, false);
        gridView = rootView.findViewById(R.id.select_dress_gride_fm);
        emptyLayout = rootView.findViewById(R.id.kongbai_rl);
        adapter = new ShopDressAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null){

                    // Purchased items (is_purchase not 0) are skipped entirely, so their flag
                    // never changes through a tap.
                    if (dresses != null && dresses.get(position) != null && dresses.get(position).getIs_purchase() == 0){//未购买
                        // Blocks only the sold-out limited case: limit 1 with number 0 is ignored,
                        // while limit 0 with number 0 or limit 1 with number 3 can still be
                        // toggled.
                        if (dresses.get(position).getIs_open_limit() != 1 || dresses.get(position).getNumber() != 0){//限量且数量为0的不能购买
                            // While the callback runs, the item's flag is true in both branches:
                            // it is cleared after the deselect callback and set before the select
                            // callback. A getSelectedDresses call made inside the listener
                            // therefore still includes the tapped item.
                            if (dresses.get(position).isSelect()){
                                // Price and diamonds are strings parsed with Integer.parseInt. Empty
                                // diamonds count as 0; a non-numeric value throws NumberFormatException.
                                clickListener.onDressSelected(view,categoryId,position,false, Integer.parseInt(dresses.get(position).getPrice()), parseDiamonds(dresses.get(position).getDiamonds()));
                                dresses.get(position).setSelect(false);
                            }else {
                                dresses.get(position).setSelect(true);
                                clickListener.onDressSelected(view,categoryId,position,true, Integer.parseInt(dresses.get(position).getPrice()), parseDiamonds(dresses.get(position).getDiamonds()));
                            }
                        }
                    }

                }
                // Runs on every tap, even when nothing changed, so the selected background always
                // matches the flags.
                adapter.notifyDataSetChanged();
            }
        });

        // Handles the list already set before inflation; later updates go through setDresses,
        // which skips this while emptyLayout is null.
        if (dresses != null && dresses.size()>0){
            emptyLayout.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        return rootView;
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    public void setOnItemClickListener(DressClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * The list is stored without copying; selection state already on its beans is kept and drawn
     * as it is.
     */
    public void setDresses(List<DressUpBean> dresses) {
        this.dresses = dresses;
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }

        if (emptyLayout != null){
            if (dresses != null && dresses.size()>0){
                emptyLayout.setVisibility(View.GONE);
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setShopStatus(String status){
        this.shopStatus = status;
    }


    public void setCategoryId(int categoryId){
        this.categoryId = categoryId;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent event) {

    }


    /**
     * 获取选中的dress
     * @return
     */
    public List<DressUpBean> getSelectedDresses(){
        // Returns a new list each call that holds the same bean objects in grid order; it is empty
        // for a null or empty source.
        List<DressUpBean> selectedDresses = new ArrayList<>();
        if (dresses != null && dresses.size() > 0){
            for (int i = 0; i < dresses.size(); i++) {
                if (dresses.get(i).isSelect()){
                    selectedDresses.add(dresses.get(i));
                }
            }
        }
        return selectedDresses;
    }

    /**
     * Listeners get no onDressSelected calls here. The adapter is created in onCreateView, so a
     * non-empty list expects the view to exist already.
     */
    public void clearSelection(){
        if (dresses != null && dresses.size() > 0){
            for (int i = 0; i < dresses.size(); i++) {
                if (dresses.get(i).isSelect()){
                    dresses.get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 按id切换选中状态
     */
    public void toggleSelectionById(String dressId){
        // Compares by equals on each id and flips every match, so two beans sharing an id are both
        // toggled. The listener is not notified.
        if (dresses != null && dresses.size() > 0){
            for (int i = 0; i < dresses.size(); i++) {
                if (dresses.get(i).getId().equals(dressId)){
                    dresses.get(i).setSelect(!dresses.get(i).isSelect());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选中所有可购买的dress，并统计选中项的积分和钻石总数，格式为 积分/钻石
     * @return
     */
    public String calculateTotals(){
        // Besides summing, this marks every buyable item as selected, so the selection stays in
        // place afterwards.
        int totalMoney = 0;
        int totalDiamond = 0;
        if (dresses != null && dresses.size() > 0){
            for (int i = 0; i < dresses.size(); i++) {

                if (dresses.get(i).getIs_purchase() == 0){

                    // A limited item is selected only while number is above 0. A limited item
                    // already selected but at 0 is not cleared here and still counts below.
                    if (dresses.get(i).getIs_open_limit() == 1){//限量
                        if (dresses.get(i).getNumber() > 0){
                            dresses.get(i).setSelect(true);
                        }
                    }else {
                        dresses.get(i).setSelect(true);
                    }

                    // Each selected item adds to exactly one total: to points when its diamonds
                    // parse to 0, otherwise to diamonds.
                    if (dresses.get(i).isSelect()){
                        if (parseDiamonds(dresses.get(i).getDiamonds()) == 0){
                            totalMoney += Integer.parseInt(dresses.get(i).getPrice());
                        }else {
                            totalDiamond+= parseDiamonds(dresses.get(i).getDiamonds());
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Example: A with price "10" and empty diamonds, B with price "5" and diamonds "3", and C
        // already purchased give "10/3", since C is skipped and B's price is ignored.
        return totalMoney+ "/"+totalDiamond;
    }

    /**
     * A null or empty string counts as 0; any other text must be an integer, or parseInt throws
     * NumberFormatException.
     */
    private static int parseDiamonds(String diamonds){
        return StringUtils.isEmpty(diamonds) ? 0 : Integer.parseInt(diamonds);
    }



    class ShopDressAdapter extends BaseAdapter{
        private int selectedPosition = -1;
        @Override
        public int getCount() {
            if (dresses != null){
                return dresses.size();
            }else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return dresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is used only for newly inflated cells; recycled cells take the holder
            // stored under glide_tag.
            ShopViewHolder holder = new ShopViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.select_dress_gvitem_layout3,null);
                holder.thumbView = convertView.findViewById(R.id.select_dress_hrzitem);
                holder.detailIcon = convertView.findViewById(R.id.xiangqing_iv);
                holder.typeIcon = convertView.findViewById(R.id.type_iv);
                holder.selectLayout = convertView.findViewById(R.id.select_rl);
                holder.priceText = convertView.findViewById(R.id.yishangjia_tv);
                holder.countText = convertView.findViewById(R.id.xiazai_nb_tv);
                holder.soldText = convertView.findViewById(R.id.weishangjia_tv);
                holder.officialIcon = convertView.findViewById(R.id.guanfang_iv);
                convertView.setTag(R.id.glide_tag,holder);
            }else {
                holder = (ShopViewHolder) convertView.getTag(R.id.glide_tag);
            }

            // The count text is hidden in every cell.
            holder.countText.setVisibility(View.GONE);

            if (dresses != null && dresses.size()>0){
                // The listener is attached again on each bind so that it carries the cell's
                // current position and not the one from before recycling.
                holder.detailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null){
                            clickListener.onDetailClick(categoryId,position);
                        }
                    }
                });

                //类型标签
                if (!StringUtils.isEmpty(dresses.get(position).getType())){
                    if (dresses.get(position).getType().equals("1")){

                        if (dresses.get(position).getIs_open_limit() == 1){
                            Glide.with(GirlsSelectDress_Shop_Fragment.this).load(R.mipmap.diysd_biaoqian_xianliang).into(holder.typeIcon);
                        }else {
                            holder.typeIcon.setImageResource(0);
                        }
                    }else if (dresses.get(position).getType().equals("2")){
                        holder.typeIcon.setImageResource(R.mipmap.diysd_biaoqian_tongren);
                    }else {
                        holder.typeIcon.setImageResource(R.mipmap.diysd_biaoqian_qita);
                    }
                }


                //官方
                if (dresses.get(position).getIs_official() == 1){
                    holder.officialIcon.setVisibility(View.VISIBLE);
                }else {
                    holder.officialIcon.setVisibility(View.INVISIBLE);
                }

                String price = dresses.get(position).getPrice();
                String priceDia = dresses.get(position).getDiamonds();

                // Same rule as calculateTotals: diamonds that are empty or exactly "0" mean the
                // price is shown in points with the points icon, otherwise the diamond count is
                // shown with the diamond icon.
                if (StringUtils.isEmpty(priceDia) || dresses.get(position).getDiamonds().equals("0")){//钻石是空或者0是积分
                    holder.priceText.setText(dresses.get(position).getPrice());
                    Drawable semicircleDrawable = getResources().getDrawable(R.mipmap.diysd_czzy_jifen);
                    // setCompoundDrawables draws using the drawable's own bounds, so the icon is
                    // sized to a dp_14 square first.
                    int size = (int) getResources().getDimension(R.dimen.dp_14);
                    semicircleDrawable.setBounds(0, 0, size, size);
                    holder.priceText.setCompoundDrawables(semicircleDrawable, null, null, null);
                }else {
                    holder.priceText.setText(dresses.get(position).getDiamonds());
                    Drawable semicircleDrawable = getResources().getDrawable(R.mipmap.diysd_czzy_zuanshi);
                    int size = (int) getResources().getDimension(R.dimen.dp_14);
                    semicircleDrawable.setBounds(0, 0, size, size);
                    holder.priceText.setCompoundDrawables(semicircleDrawable, null, null, null);
                }




                Glide.with(GirlsSelectDress_Shop_Fragment.this).load(dresses.get(position).getThumb()).into(holder.thumbView);

                if (dresses.get(position).isSelect()){
                    holder.selectLayout.setBackgroundResource(R.drawable.shape_white_bg_select);
                }else {
                    holder.selectLayout.setBackgroundResource(R.drawable.shape_white_bg);
                }

                //是否已购买
                if (dresses.get(position).getIs_purchase() == 1){//已购买
                    holder.soldText.setVisibility(View.VISIBLE);
                    holder.priceText.setVisibility(View.GONE);
                    holder.soldText.setText("已购买");
                    holder.soldText.setTextColor(getResources().getColor(R.color.yigoumai));
                    holder.soldText.setBackgroundResource(R.drawable.shape_huise_bg_100);
                    holder.detailIcon.setVisibility(View.GONE);//如果已购买就不要可点了
                }else {//未购买

                    // Matches the tap rule: only a limited item with number 0 is shown as sold
                    // out, and its detail icon is hidden.
                    if (dresses.get(position).getIs_open_limit() == 1){
                        if (dresses.get(position).getNumber() == 0){//限量且数量为0，已售罄
                            holder.soldText.setVisibility(View.VISIBLE);
                            holder.priceText.setVisibility(View.GONE);
                            holder.soldText.setText("已售罄");
                            holder.soldText.setTextColor(getResources().getColor(R.color.yigoumai));
                            holder.soldText.setBackgroundResource(R.drawable.shape_huise_bg_100);
                            holder.detailIcon.setVisibility(View.GONE);//已售罄就不要可点了
                        }else {
                            holder.detailIcon.setVisibility(View.VISIBLE);
                            holder.soldText.setVisibility(View.GONE);
                            holder.priceText.setVisibility(View.VISIBLE);
                        }
                    }else {
                        holder.detailIcon.setVisibility(View.VISIBLE);
                        holder.soldText.setVisibility(View.GONE);
                        holder.priceText.setVisibility(View.VISIBLE);
                    }
                }

            }
            return convertView;
        }

        class ShopViewHolder{
            private ImageView thumbView,detailIcon,typeIcon,officialIcon;
            private RelativeLayout selectLayout;
            private TextView priceText,countText,soldText;
        }
    }

    /**
     * Implemented by the host; the item fragment uses it as well and always passes zero prices.
     */
    public interface DressClickListener{
        /**
         * price is the parsed point price and usePrice the parsed diamond price (0 when empty);
         * isCheck is the item's new selection state.
         */
        public void onDressSelected(View view, int categoryId, int position , boolean isCheck, int price, int usePrice);
        public void onDetailClick(int categoryId ,int postion);//点击进入详情
    }
}
