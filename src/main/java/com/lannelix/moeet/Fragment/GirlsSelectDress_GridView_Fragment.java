/*
 * Shows a grid of dress-up picture entries for one category and reports taps through a
 * DressSelectCallback, while the inner adapter tracks one selected cell (drawn with a border) and
 * one highlighted cell (drawn with a check icon). Callers load data through showItems,
 * setItemsLocked or updateItems. Each of these replaces or clears the shared items list and then
 * redraws, and showItems and setItemsLocked also insert extra entries of their own. The click and
 * long-press handlers read editMode, set by setEditMode, and customMode, set by setItemsLocked, to
 * decide which callback fires and which cell is marked. The adapter is created in onCreateView, so
 * the data methods other than refresh need the view to exist first. The fragment is registered
 * with EventBus from onActivityCreated until onDestroy.
 */
package com.lannelix.moeet.Fragment;

import android.graphics.Color;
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

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.event.AwardEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>装扮选择的gridview fragment</b>
 * <p>传递参数：{@link #category 需要装扮的分类}，{@link #selectedName 选中样式的名称}
 * <p>传递参数：{@link #items 需要渲染的数据}
 * <P>实现的回调：{@link #itemClickListener}
 */
public class GirlsSelectDress_GridView_Fragment extends Fragment {

    //需要装扮的分类
    private int category;
    /**
     * The list that the adapter and both tap handlers index by position. After showItems with
     * data, index 0 is an inserted head entry and the last index is an inserted tail entry.
     */
    private List<UserPictureBodyBean> items;

    /**
     * When null, taps still reset the highlight and redraw, but they never move the selection,
     * because setSelectedPosition is only called next to a callback.
     */
    private DressSelectCallback itemClickListener;
    private DressAdapter adapter;
    private String selectedName;
    private GridView gridView;
    private RelativeLayout emptyView;
    /**
     * Written on every tap and otherwise only stored.
     */
    private  int selectedPosition;
    /**
     * Enables long-press highlighting. It also stops the last cell from getting a selection
     * border.
     */
    private boolean editMode;
    /**
     * Set to true only by setItemsLocked with non-null data. Nothing in this class sets it back to
     * false, so the fragment then keeps ignoring long presses.
     */
    private boolean customMode;
    private View rootView;
    private int pictureType;

    public GirlsSelectDress_GridView_Fragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.select_dress_gride_fragment, container, false);
        gridView = (GridView) rootView.findViewById(R.id.select_dress_gride_fm);
        emptyView = (RelativeLayout)rootView.findViewById(R.id.kongbai_rl);
        // A new adapter is created on each view creation. Calls to showItems, setItemsLocked or
        // updateItems before this point would hit a null adapter.
        adapter = new DressAdapter();
        gridView.setAdapter(adapter);
        // In edit mode outside custom mode, a long press on a middle cell highlights it and
        // reports onItemTap. A long press on the head or last cell only clears the highlight
        // value.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if(customMode){
                    //定制模式下不响应长按
                }else{
                    if(editMode){
                        // Example: with 5 items, positions 0 and 4 are excluded, so only positions
                        // 1 to 3 can be highlighted.
                        if(position == items.size()-1||position==0){
                            adapter.setHighlight(0);
                        }else{
                            adapter.setHighlight(position);
                            adapter.notifyDataSetChanged();
                            if(itemClickListener!=null) itemClickListener.onItemTap(view,category,position);
                        }
                    }else{
                        //当前模式下 无法进行长按操作
                    }
                }

                // Returning true consumes the long press, so no click event follows it.
                return true;
            }
        });
        // A tap on the cell that is already highlighted reports onItemLongPress. Any other tap
        // reports onItemSelect and moves the selection border. Every tap then clears the highlight
        // and redraws.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                // The position>0 test keeps the head cell out, because a highlight of 0 means that
                // nothing is highlighted. Example: a long press on 2 sets highlight 2, a tap on 2
                // then calls onItemLongPress(view, category, 2, editMode), and a tap on 3 calls
                // onItemSelect.
                if(position>0&&position == adapter.getHighlight()){
                    if(itemClickListener!=null) itemClickListener.onItemLongPress(view,category,position,editMode);
                }else {
                    if(editMode){
                        if(itemClickListener!=null){
                            if(customMode){
                                itemClickListener.onItemSelect(view,category,position,editMode);
                                adapter.setSelectedPosition(position);
                            }else{
                                if(position!=items.size()-1){
                                    itemClickListener.onItemSelect(view,category,position,editMode);
                                    adapter.setSelectedPosition(position);
                                }else{
                                    itemClickListener.onItemSelect(view,category,position,editMode);
                                    adapter.setSelectedPosition(position);
                                }
                            }


                        }
                    }else{
                        if(itemClickListener!=null){
                            itemClickListener.onItemSelect(view,category,position,editMode);
                            adapter.setSelectedPosition(position);
                        }
                    }
                }
                // Clearing the highlight here means a long-press mark lasts only until the next
                // tap.
                adapter.setHighlight(0);
                adapter.notifyDataSetChanged();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽穿透
            }
        });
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
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent messageEvent) {

    }
    public void setOnItemClickListener(DressSelectCallback callback){
        itemClickListener = callback;
    }
    /**
     * Stores the reference as given, without the head or tail entries that showItems adds, and
     * does not redraw.
     */
    public void setItems(List<UserPictureBodyBean> items){
        this.items = items;
    }

    public void refreshList(List<UserPictureBodyBean> dd){
        // Redraws from the current items. It does not read the list passed in.
        adapter.notifyDataSetChanged();
    }

    /***
     * @param dd 需要显示的数据
     */
    public void showItems(List<UserPictureBodyBean> dd, int type) {
        if (dd == null) {
            // With null and type 23, the list holds only the head and custom entries, and the
            // empty view's visibility is left unchanged.
            if(type==23){
                items = new ArrayList<>();
                UserPictureBodyBean headBean = new UserPictureBodyBean();
                headBean.setThumb("s_chexiao");
                UserPictureBodyBean customBean = new UserPictureBodyBean();
                customBean.setImage("zhuangbanye_ic_zidingyi");
                customBean.setThumb("zhuangbanye_ic_zidingyi");
                items.add(0, headBean);
                items.add(customBean);
            }else{
                // A null list with any other type shows the empty view and clears the current list
                // in place. Because items may be a list the caller passed in earlier, that
                // caller's list is emptied too.
                emptyView.setVisibility(View.VISIBLE);
                if (items != null && items.size() > 0) {
                    items.clear();
                }
            }
        } else {
            emptyView.setVisibility(View.GONE);
            // items now points at the caller's list, so the entries inserted below change that
            // list. Passing the same list again inserts them a second time.
            items = dd;

            UserPictureBodyBean headBean = new UserPictureBodyBean();
            headBean.setThumb("s_chexiao");
            UserPictureBodyBean tailBean = new UserPictureBodyBean();
            tailBean.setThumb("s_guding_chakantishi");
            // Example: 3 beans with type 23 become 6 entries (head, custom, the 3 beans, tail).
            // With any other type they become 5 entries, and the real beans sit at 1 to 3.
            items.add(0, headBean);
            if(type==23){
                UserPictureBodyBean customBean = new UserPictureBodyBean();
                customBean.setImage("zhuangbanye_ic_zidingyi");
                customBean.setThumb("zhuangbanye_ic_zidingyi");
                items.add( 1,customBean);
            }
            items.add( tailBean);

        }
        adapter.notifyDataSetChanged();
    }

    /***
     * 有数据时切换到定制模式
     */
    public void setItemsLocked(List<UserPictureBodyBean> dd){
        // The locked variant inserts only the head entry, with no tail. Because it sets
        // customMode, the last real bean can still get a selection border, and long presses are
        // ignored.
        if(dd==null){
            //没有数据时显示中央提醒
            emptyView.setVisibility(View.VISIBLE);
            if (items != null && items.size() > 0) {
                items.clear();
            }
        }else{
            //有数据时展示
            emptyView.setVisibility(View.GONE);
            items = dd;
            UserPictureBodyBean headBean = new UserPictureBodyBean();
            headBean.setThumb("s_chexiao");
            items.add(0, headBean);
            customMode = true;
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Uses the list as given, with no inserted entries. An empty list is treated the same as null
     * and shows the empty view.
     */
    public void updateItems(List<UserPictureBodyBean> dd){
        if(dd==null||dd.size()==0){
            //清空当前数据
            emptyView.setVisibility(View.VISIBLE);
            if (items != null && items.size() > 0) {
                items.clear();
            }
        }else{
            emptyView.setVisibility(View.GONE);
            items = dd;
        }
        adapter.notifyDataSetChanged();
    }

    public void setCategory(int type){
        category = type;

    }
    public void setEditMode(boolean editMode){
        this.editMode = editMode;
    }
    /**
     * May be called before onCreateView; it then does nothing.
     */
    public void refresh(){
        if(adapter!=null)
        adapter.notifyDataSetChanged();
    }
    public void setSelectedName(String name){
        selectedName = name;
    }

    /**
     * In every method, id is an index into items that counts the inserted head, custom and tail
     * entries, and PanelMode carries editMode at the time of the tap.
     */
    public interface DressSelectCallback {
        void onItemSelect(View view, int category, int id, boolean PanelMode);
        /***
         * 长按回调（定制模式下没有该回调）
         * @param view 被点击的对象
         * @param category 类别
         * @param id items的下标
         */
        void onItemTap(View view, int category, int id);
        /**
         * Called on a plain tap of the cell that a long press highlighted before, not on the long
         * press itself.
         */
        void onItemLongPress(View view, int category, int id, boolean PanelMode);
    }

    /**
     * Renders the fragment's items list directly. selected is the bordered cell, where -1 means
     * none, and highlight is the cell with the check icon, where 0 means none.
     */
    class DressAdapter extends BaseAdapter {
        private int highlight;

        public void setSelectedPosition(int position){
            selected = position;
        }

        private int selected=-1;


        @Override
        public int getCount() {
            // Besides counting, this hides the empty view whenever items is non-empty, so the
            // empty view's visibility also changes whenever the grid asks for its count.
            if (items != null) {
                if (items.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                }

                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is built on every call, but for a reused view it is replaced by the one
            // stored under the keyed tag.
            DressAdapter.ViewHolder holder = new DressAdapter.ViewHolder();
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.select_dress_gvitem_layout, null);
                holder.thumb = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem2);
                holder.tagIcon = (ImageView) convertView.findViewById(R.id.type_iv);
                holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.select_rl);
                convertView.setTag(R.id.glide_tag, holder);
            } else {
                holder = (DressAdapter.ViewHolder) convertView.getTag(R.id.glide_tag);
            }
            // Type handling: an empty type (as tested by StringUtils.isEmpty) shows no tag. Type
            // "1" shows a tag only when is_open_limit is 1. Type "2" has its own icon, and every
            // other type shows the fallback icon.
            if (items != null && items.size() > 0) {
                if (StringUtils.isEmpty(items.get(position).getType())) {
                    holder.tagIcon.setImageResource(0);
                } else {
                    if (items.get(position).getType().equals("1")) {
                        if(items.get(position).getIs_open_limit()==1){
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(R.mipmap.diysd_biaoqian_xianliang).into(holder.tagIcon);
                        }else{
                            holder.tagIcon.setImageResource(0);
                        }
                    } else {
                        if (items.get(position).getType().equals("2")) {
                            holder.tagIcon.setImageResource(R.mipmap.diysd_biaoqian_tongren);
                        } else {
                            holder.tagIcon.setImageResource(R.mipmap.diysd_biaoqian_qita);
                        }
                    }
                }


                // A positive result from NameToId.toId is loaded as a resource id. Any other thumb
                // value is passed to Glide as a load source, with a grey placeholder shown
                // meanwhile.
                if (NameToId.toId(items.get(position).getThumb()) > 0) {
                    Glide.with(GirlsSelectDress_GridView_Fragment.this).load(NameToId.toId(items.get(position).getThumb())).into(holder.thumb);

                } else {
                    Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getThumb()).apply(RequestOptions.placeholderOf(R.drawable.shape_hui_bg_5)).into(holder.thumb);
                    // submit(1125, 1125) starts loading the full image at that size without
                    // putting it in any view, so it only warms Glide's cache.
                    Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getImage()).submit(1125, 1125);
                    if (items.get(position).getColour() != null) {
                        // The colour variants are preloaded only when getA() is non-empty. B to L
                        // are then submitted without their own checks.
                        if (!StringUtils.isEmpty(items.get(position).getColour().getA())) {
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getA()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getB()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getC()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getD()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getE()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getF()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getG()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getH()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getI()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getJ()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getK()).submit(1125, 1125);
                            Glide.with(GirlsSelectDress_GridView_Fragment.this).load(items.get(position).getColour().getL()).submit(1125, 1125);
                        }
                    }
                }

                // Border rules: the head cell is never bordered. In custom mode every other
                // selected cell is. Otherwise, in edit mode the last cell is not. Example: with 5
                // items in edit mode, selecting 4 shows no border and selecting 2 does.
                if(selected==position){//当前选中
                    if(customMode){
                        if(selected==0){
                            //不显示选中边框
                            convertView.setBackgroundColor(Color.TRANSPARENT);
                        }else{
                            //其他情况都显示
                            convertView.setBackgroundResource(R.drawable.shape_zise_bian_7);
                        }
                    }else{
                        if(selected==0){
                            //不显示选中边框
                            convertView.setBackgroundColor(Color.TRANSPARENT);
                        }else{
                            if(editMode){
                                if(selected==items.size()-1){
                                    //不显示选中边框
                                    convertView.setBackgroundColor(Color.TRANSPARENT);
                                }else{
                                    //其他情况都显示
                                    convertView.setBackgroundResource(R.drawable.shape_zise_bian_7);
                                }
                            }else{
                                //其他情况都显示
                                convertView.setBackgroundResource(R.drawable.shape_zise_bian_7);
                            }

                        }
                    }

                }else{
                    // Unselected cells are reset every time because a recycled view keeps the
                    // background it had before.
                    convertView.setBackgroundColor(Color.TRANSPARENT);
                }
                //高亮项显示标记图标
                if (highlight == position &&highlight>0) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }
            }
            return convertView;
        }


        /**
         * Only stores the value. Callers must call notifyDataSetChanged to show the change.
         */
        public void setHighlight(int position) {
            highlight = position;

        }

        public int getHighlight() {
            return highlight;
        }

        class ViewHolder {
            private ImageView thumb;
            private ImageView checkIcon;
            private RelativeLayout selectLayout;
            private ImageView tagIcon;
        }
    }
}
