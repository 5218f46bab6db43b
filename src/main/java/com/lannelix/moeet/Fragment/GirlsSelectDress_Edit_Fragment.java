/*
 * Shows a grid of dress items for one category, given by setSelectType, and lets the user toggle
 * their selection. setDresses supplies the items and appends one empty bean as a trailing hint
 * cell. Taps on cells with a thumb flip the select flag and report through the
 * DressSelectCallback, and long presses forward onItemTap. getSelectedDresses collects the flagged
 * items and clearSelection resets them. setDresses needs the view created first, because it
 * touches emptyView and adapter.
 */
package com.lannelix.moeet.Fragment;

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

public class GirlsSelectDress_Edit_Fragment extends Fragment {
    private View rootView;
    private GridView gridView;
    private List<UserPictureBodyBean> dresses;
    private List<UserPictureBodyBean> selectedDresses;
    private DressGridAdapter adapter;
    /**
     * The click path calls this without a null check, so it must be set before any tap on a cell
     * with a thumb. The long-press path checks for null.
     */
    private GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener;
    private int selectType;//选择装扮编号
    private RelativeLayout emptyView;//空白提示
    private int clickedPosition;

    public void setOnItemClickListener(GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.select_dress_gride_fragment,container,false);
        gridView=(GridView) rootView.findViewById(R.id.select_dress_gride_fm);
        emptyView=(RelativeLayout) rootView.findViewById(R.id.kongbai_rl);
        // A single buffer reused by getSelectedDresses.
        selectedDresses=new ArrayList<>();
        adapter=new DressGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The trailing placeholder has no thumb, so taps on it are ignored.
                if (!StringUtils.isEmpty(dresses.get(position).getThumb())) {
                    clickedPosition=position;
                    if(dresses.get(position).isSelect()){
                        dresses.get(position).setSelect(false);
                    }else{
                        dresses.get(position).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                    // The last argument is true whether the item was just selected or deselected.
                    itemClickListener.onItemSelect(view,selectType,position,true);
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Exceptions here, such as an out-of-range position, are swallowed.
                try {
                    if (!StringUtils.isEmpty(dresses.get(position).getThumb())) {
                        if(itemClickListener!=null){
                            itemClickListener.onItemTap(view,selectType,position);
                        }
                    }
                }catch (Exception e){}

                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent awardEvent) {

    }

    public void setDresses(List<UserPictureBodyBean> dresses){
        // A null list shows the empty view and empties any previous list. Otherwise the caller's
        // list is kept by reference and gets an extra empty bean. For example, 3 items become 4
        // cells, and passing the same list again adds a second placeholder.
        if(dresses==null){
            emptyView.setVisibility(View.VISIBLE);
            if(this.dresses!=null){
                this.dresses.clear();
            }
        }else{
            emptyView.setVisibility(View.GONE);
            this.dresses=dresses;
            this.dresses.add(new UserPictureBodyBean());
        }
        adapter.notifyDataSetChanged();
        clearSelection();
    }
    /**
     * 设置选择装扮种类
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * 刷新adapter
     */
    public void refreshAdapter() {
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取选择的装扮
     */
    public List<UserPictureBodyBean> getSelectedDresses() {
        // Returns null before the view exists or when there are no dresses. Otherwise the same
        // buffer instance is cleared and refilled on each call, so an earlier returned list
        // changes too.
        if(selectedDresses!=null){
            selectedDresses.clear();
            if(dresses!=null&&dresses.size()>0){
                for(int i=0;i<dresses.size();i++){
                    if(dresses.get(i).isSelect()){
                        selectedDresses.add(dresses.get(i));
                    }
                }
                return selectedDresses;
            }
        }
        return null;
    }

    /**
     * 清空选择
     */
    public void clearSelection() {
        if(dresses!=null&&dresses.size()>0){
            for(int i=0;i<dresses.size();i++){
                // Cells without a thumb are skipped, which leaves the placeholder's flag alone.
                if(!StringUtils.isEmpty(dresses.get(i).getThumb())){
                    dresses.get(i).setSelect(false);
                }
            }
            refreshAdapter();
        }
    }

    class DressGridAdapter extends BaseAdapter{
        private int lastPosition=-1;
        @Override
        public int getCount() {
            if(dresses!=null){
                return dresses.size();
            }else{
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
            // A fresh holder is built on every call. On the recycled path it is replaced by the
            // one stored in the tag.
            DressGridViewHolder holder=new DressGridViewHolder();
            View view;
            if(convertView==null){
                view=View.inflate(getContext(), R.layout.select_dress_gvitem_layout,null);
                holder.dressImage=(ImageView)view.findViewById(R.id.select_dress_hrzitem);
                holder.overlayImage=(ImageView) view.findViewById(R.id.select_dress_hrzitem2);
                holder.typeIcon=(ImageView) view.findViewById(R.id.type_iv);
                holder.selectLayout=(RelativeLayout) view.findViewById(R.id.select_rl);
                // The holder is stored under the R.id.glide_tag key, and the else branch reads it
                // back with that same key.
                view.setTag(R.id.glide_tag,holder);
            }else{
                view=convertView;
                holder=(DressGridViewHolder) view.getTag(R.id.glide_tag);
            }
            if(dresses!=null&&dresses.size()>0){
                // Type "1" shows the limited label only when is_open_limit is 1, and no icon
                // otherwise. "2" and any other non-empty type get their own labels, and an empty
                // type clears the icon.
                if(!StringUtils.isEmpty(dresses.get(position).getType())){
                    if(dresses.get(position).getType().equals("1")){
                        if(dresses.get(position).getIs_open_limit()==1){
                            Glide.with(GirlsSelectDress_Edit_Fragment.this).load(R.mipmap.diysd_biaoqian_xianliang).into(holder.typeIcon);
                        }else{
                            holder.typeIcon.setImageResource(0);
                        }
                    }else if(dresses.get(position).getType().equals("2")){//同人
                        holder.typeIcon.setImageResource(R.mipmap.diysd_biaoqian_tongren);
                    }else{//其他
                        holder.typeIcon.setImageResource(R.mipmap.diysd_biaoqian_qita);
                    }
                }else{
                    holder.typeIcon.setImageResource(0);
                }
                // A positive NameToId.toId result is loaded as a local resource. Otherwise an
                // empty thumb (the placeholder) shows the hint image, and any other thumb is
                // loaded as a remote image with a grey placeholder.
                if(NameToId.toId(dresses.get(position).getThumb())>0){
                    Glide.with(GirlsSelectDress_Edit_Fragment.this).load(NameToId.toId(dresses.get(position).getThumb())).into(holder.dressImage);
                }else{
                    if(StringUtils.isEmpty(dresses.get(position).getThumb())){
                        Glide.with(GirlsSelectDress_Edit_Fragment.this).load(R.mipmap.s_guding_chakantishi).into(holder.dressImage);
                    }else{
                        Glide.with(GirlsSelectDress_Edit_Fragment.this).load(dresses.get(position).getThumb()).apply(RequestOptions.placeholderOf(R.drawable.shape_hui_bg_5)).into(holder.dressImage);
                        // Also requests the full image at 1125x1125 without a target, so Glide
                        // fetches and caches it ahead of use. The returned future is not awaited.
                        Glide.with(GirlsSelectDress_Edit_Fragment.this).load(dresses.get(position).getImage()).submit(1125,1125);
                    }
                }
                // A selected item gets the bordered background, and any other item gets colour 0,
                // which is fully transparent.
                if(dresses.get(position).isSelect()){
                    view.setBackgroundResource(R.drawable.shape_zise_bian_7);
                }else{
                    view.setBackgroundColor(0);
                }
            }
            return view;
        }
        class DressGridViewHolder{
            private ImageView overlayImage;
            private ImageView dressImage;
            private ImageView typeIcon;
            private RelativeLayout selectLayout;
        }
    }


}
