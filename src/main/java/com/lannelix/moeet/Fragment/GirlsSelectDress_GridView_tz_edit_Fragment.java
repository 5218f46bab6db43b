/*
 * Shows a list of DressUpBean items in a four-column grid, where each cell has a thumbnail, the
 * item's name and a background that reflects the item's select flag. The owner supplies the list,
 * a select type, a multi-select flag and a callback through setters. A tap toggles the tapped
 * item's flag, reports the tap to the callback and redraws the grid, and getSelectedDresses later
 * collects the flagged items. An overlay view is shown whenever the list is null or empty. The
 * fragment is registered with the default EventBus from onActivityCreated until onDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.event.AwardEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GirlsSelectDress_GridView_tz_edit_Fragment extends Fragment {
    /**
     * Receives each tap; while it is null, a tap neither toggles an item nor is reported.
     */
    private GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener;
    private int selectType;
    private boolean multiSelect;
    private GridView gridView;
    private DressGridAdapter adapter;
    private List<DressUpBean> dressList;
    private View gridRootView;
    private RelativeLayout emptyView;
    /**
     * Result list reused by getSelectedDresses; it is created in onCreateView, so before that the
     * getter returns null.
     */
    private List<DressUpBean> selectedDresses;
    private int selectedPosition;

    public GirlsSelectDress_GridView_tz_edit_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridRootView = inflater.inflate(R.layout.select_dress_gride_fragment, container, false);
        gridView = (GridView) gridRootView.findViewById(R.id.select_dress_gride_fm);
        emptyView = (RelativeLayout) gridRootView.findViewById(R.id.kongbai_rl);
        selectedDresses = new ArrayList<DressUpBean>();
        adapter = new DressGridAdapter();
        gridView.setNumColumns(4);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                if (itemClickListener != null) {
                    // The flag flips whatever multiSelect is, since multiSelect is only passed on
                    // to the callback; e.g. tapping position 2 while its flag is false sets it to
                    // true, and the callback receives (view, selectType, 2, multiSelect).
                    dressList.get(position).setSelect(!dressList.get(position).isSelect());
                    itemClickListener.onItemSelect(view, selectType, position, multiSelect);
                }
                adapter.setSelectedIndex(0);
                // Redraw so the toggled item's background changes.
                adapter.notifyDataSetChanged();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截底下的item点击
            }
        });
        // Sets the overlay from whatever list was given before the view existed.
        if (dressList == null || dressList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        return gridRootView;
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
        // EventBus registration needs at least one @Subscribe method in this class, which
        // onMessageEvent supplies; onDestroy undoes the registration.
        EventBus.getDefault().register(this);
    }

    public void setOnItemClickListener(GirlsSelectDress_GridView_Fragment.DressSelectCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * A null or empty argument keeps the stored reference and clears the old list's contents
     * instead, so the grid shows nothing. A non-empty argument is kept by reference, so later
     * changes the caller makes to it show on the next redraw.
     */
    public void setDressList(List<DressUpBean> dressList) {
        if (dressList == null || dressList.size() == 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (this.dressList != null && this.dressList.size() > 0) {
                this.dressList.clear();
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            this.dressList = dressList;
        }
        adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent event) {
    }

    class DressGridAdapter extends BaseAdapter {
        private int selectedIndex;
        private int lastPosition = -1;

        public void setSelectedIndex(int index) {
            selectedIndex = index;
        }

        @Override
        public int getCount() {
            // Besides counting, this hides the overlay whenever the list has items, so a list
            // filled after the view was created also removes the overlay.
            if (dressList != null) {
                if (dressList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                }

                return dressList.size();
            }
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new holder is built on every call but is replaced by the stored one when
            // convertView is recycled; the holder is kept under the keyed tag R.id.glide_tag.
            ItemHolder holder = new ItemHolder();
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item__tz_newbody2_grils, null);
                holder.thumbView = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_rl);
                holder.priceView = (TextView) convertView.findViewById(R.id.yigoumai_tv);
                convertView.setTag(R.id.glide_tag, holder);
            } else {
                holder = (ItemHolder) convertView.getTag(R.id.glide_tag);
            }
            if (dressList != null && dressList.size() > 0) {
                Glide.with(GirlsSelectDress_GridView_tz_edit_Fragment.this).load(dressList.get(position).getThumb()).into(holder.thumbView);
                holder.priceView.setText(dressList.get(position).getName());
                // The background follows the item's select flag, which onItemClick toggles.
                if (dressList.get(position).isSelect()) {
                    holder.itemLayout.setBackgroundResource(R.drawable.shape_white_bg_select);
                } else {
                    holder.itemLayout.setBackgroundResource(R.drawable.shape_white_bg_unselect);
                }
            }

            return convertView;
        }

        class ItemHolder {
            private ImageView thumbView;
            private LinearLayout itemLayout;
            private TextView priceView;
        }
    }

    /**
     * Rebuilds the shared selectedDresses list from the current flags in list order, so a result a
     * caller got earlier is overwritten. It returns null if onCreateView has not run or the list
     * is null or empty, and an empty list if items exist but none is flagged.
     */
    public List<DressUpBean> getSelectedDresses() {
        if (selectedDresses != null) {
            selectedDresses.clear();
            if (dressList != null && dressList.size() > 0) {
                List<DressUpBean> tempSelectList = dressList;
                for (int i = 0; i < tempSelectList.size(); i++) {
                    if (tempSelectList.get(i).isSelect()) {
                        selectedDresses.add(tempSelectList.get(i));
                    }
                }
                return selectedDresses;
            }
        }
        return null;
    }

}
