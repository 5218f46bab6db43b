/*
 * Shows one category of dress items in a grid where tapping an item makes it the only selected
 * one, and picks an empty-state panel when there are no items. The host calls
 * setOnItemClickListener, setCategoryId and then setDresses; setDresses may run before the view is
 * inflated, so the last hasShop value is kept in emptyVisible and reapplied in onCreateView.
 * Selection lives in the isSelect flag of each DressUpBean in the shared list, and the inner
 * adapter reads that same list. The fragment registers with EventBus in onActivityCreated and
 * unregisters in onDestroy; its AwardEvent handler has an empty body.
 */
package com.lannelix.moeet.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.FaBuZuoPinActivity;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.event.AwardEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class GirlsSelectDress_OtherShop_Item_Fragment extends Fragment {
    private GridView gridView;
    private OtherShopDressAdapter adapter;
    /**
     * Listener type is declared on GirlsSelectDress_Shop_Fragment; while it is null, taps change
     * nothing.
     */
    private GirlsSelectDress_Shop_Fragment.DressClickListener itemClickListener;
    private RelativeLayout emptyLayout;
    private LinearLayout listedEmptyLayout, unlistedEmptyLayout;
    /**
     * Same list object the caller passed to setDresses, not a copy, so the placeholder inserted
     * there also shows up in the caller's list.
     */
    private List<DressUpBean> dresses;
    private int categoryId;//分类ID
    private View rootView;
    /**
     * Only the exact value "N" is checked, both for the placeholder in setDresses and for the
     * unlisted empty panel.
     */
    private String shopStatus; // N 未上架过商店


    /**
     * Starts true, so a view built before any setDresses call with no shop status shows the listed
     * empty panel.
     */
    private boolean emptyVisible = true; //为true时显示已上架的空白页
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.select_dress_gride_fragment2, container, false);
        gridView = rootView.findViewById(R.id.select_dress_gride_fm);
        listedEmptyLayout = rootView.findViewById(R.id.kongbai_yishangjia);
        unlistedEmptyLayout = rootView.findViewById(R.id.kongbai_weishangjia);
        emptyLayout = rootView.findViewById(R.id.kongbai_rl);
        adapter = new OtherShopDressAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection flags are rewritten only when a listener is attached, so selection
                // and callback always happen together.
                if (itemClickListener != null){
                    //单选
                    for (int i = 0; i < dresses.size(); i++) {
                        if (i == position){
                            dresses.get(i).setSelect(true);
                        }else {
                            dresses.get(i).setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Always reports isCheck true with 0 for both price and usePrice, because this
                    // grid carries no purchase cost.
                    itemClickListener.onDressSelected(view,categoryId,position,true,0,0);
                }
            }
        });


        // setDresses may have returned early from updateEmptyView before the layouts existed, so
        // the stored flag is applied again here.
        updateEmptyView(emptyVisible);
        return rootView;
    }

    /**
     * 列表为空时根据商店状态显示对应的空白页
     * @param hasShop
     */
    private void updateEmptyView(boolean hasShop){
        // Before onCreateView the layouts are null and nothing is shown; the state is applied
        // later from emptyVisible.
        if (unlistedEmptyLayout == null || listedEmptyLayout == null){
            return;
        }
        // A non-empty list hides all three panels. For an empty or null list the order of checks
        // is: shop status "N", then hasShop, then the generic panel.
        if (dresses != null && dresses.size()>0){
            unlistedEmptyLayout.setVisibility(View.GONE);
            listedEmptyLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }else {
            //判断商店状态
            if (!StringUtils.isEmpty(shopStatus) && shopStatus.equals("N")){
                unlistedEmptyLayout.setVisibility(View.VISIBLE);
                unlistedEmptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转到发布页面
                        Intent intent = new Intent(getContext(), FaBuZuoPinActivity.class);
                        startActivity(intent);
                    }
                });
            }else if(hasShop){
                listedEmptyLayout.setVisibility(View.VISIBLE);
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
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
        // Pairs with the register call in onActivityCreated, so the fragment stays subscribed for
        // the whole time between those two callbacks.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    public void setOnItemClickListener(GirlsSelectDress_Shop_Fragment.DressClickListener clickListener){
        this.itemClickListener = clickListener;
    }

    /**
     * Call setCategoryId first, because the placeholder check reads categoryId. Example: status
     * "N" and category -2 turn the list [A, B] into [placeholder, A, B].
     */
    public void setDresses(List<DressUpBean> dresses , boolean hasShop) {
        this.dresses = dresses;
        //是否显示新增按钮
        if (!StringUtils.isEmpty(shopStatus) && shopStatus.equals("N") && categoryId == -2){
            DressUpBean dressUpBean = new DressUpBean();
            dressUpBean.setName("添加");
            // The placeholder has only a name set and sits at index 0, so every real item's
            // position, including those sent to the listener, shifts up by one.
            this.dresses.add(0,dressUpBean);
            //添加按钮的位置为0
        }

        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        // Stored so that onCreateView can show the same panel if the view is created after this
        // call.
        emptyVisible = hasShop;
        updateEmptyView(hasShop);
    }



    public void setCategoryId(int categoryId){
        this.categoryId = categoryId;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent event) {

    }


    /**
     * Reads the fragment's dresses field directly, so it always reflects the latest list passed to
     * setDresses.
     */
    class OtherShopDressAdapter extends BaseAdapter{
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
            // The position doubles as the id because the beans are addressed only by index here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OtherShopViewHolder holder = new OtherShopViewHolder();
            if (convertView == null) {
                convertView = View.inflate(getContext(),R.layout.select_dress_gvitem_layout2,null);
                holder.thumbView = convertView.findViewById(R.id.select_dress_hrzitem);
                holder.typeIcon = convertView.findViewById(R.id.type_iv);
                holder.categoryIcon = convertView.findViewById(R.id.category_iv);
                holder.deleteIcon = convertView.findViewById(R.id.shanchu_iv);
                holder.editIcon = convertView.findViewById(R.id.xiugai_iv);
                holder.selectLayout = convertView.findViewById(R.id.select_rl);
                holder.manageLayout = convertView.findViewById(R.id.guanli_rl);
                holder.listedText = convertView.findViewById(R.id.yishangjia_tv);
                holder.unlistedText = convertView.findViewById(R.id.weishangjia_tv);
                holder.downloadText = convertView.findViewById(R.id.xiazai_nb_tv);
                holder.dressLayout = convertView.findViewById(R.id.dress_rl);
                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.thumbTzView = convertView.findViewById(R.id.select_dress_hrzitem_tz);
                holder.nameText = convertView.findViewById(R.id.name_tv);
                holder.numText = convertView.findViewById(R.id.num_tv);
                holder.createLayout = convertView.findViewById(R.id.dress_rl_creat);
                convertView.setTag(R.id.glide_tag,holder);
            }else {
                // The holder was stored under the glide_tag key when the cell was first inflated,
                // so a recycled cell gets its views back without calling findViewById again.
                holder = (OtherShopViewHolder) convertView.getTag(R.id.glide_tag);
            }
            // Only the item panel is shown, with the create and dress panels hidden, and only the
            // thumbnail and name are filled in.
            if (dresses != null && dresses.size() > 0){
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.createLayout.setVisibility(View.GONE);
                holder.dressLayout.setVisibility(View.GONE);
                Glide.with(GirlsSelectDress_OtherShop_Item_Fragment.this).load(dresses.get(position).getThumb()).into(holder.thumbTzView);
                holder.nameText.setText(dresses.get(position).getName());
            }
            return convertView;
        }

        class OtherShopViewHolder{
            private ImageView thumbView,typeIcon,deleteIcon,editIcon,categoryIcon,thumbTzView;
            private RelativeLayout selectLayout,manageLayout,dressLayout,createLayout;
            private LinearLayout itemLayout;
            private TextView listedText,unlistedText,downloadText,nameText,numText;
        }
    }
}
