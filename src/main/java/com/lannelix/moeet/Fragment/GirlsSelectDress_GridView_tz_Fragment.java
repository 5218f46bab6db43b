/*
 * Shows a four-column grid of DressUpBean entries, each with a thumbnail and a name, and reports
 * each tap through the DressSelectCallback type of the other grid fragment. Data arrives through
 * setDresses or updateDresses and is shown as given, with no inserted entries. A tap calls
 * onItemSelect and moves a white "selected" background to that cell. There is no long-press
 * handling, and EventBus registration follows the same onActivityCreated to onDestroy span as the
 * other fragment.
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
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.event.AwardEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>装扮选择的gridview fragment</b>
 * <p>传递参数：{@link #category 需要装扮的分类}
 * <p>传递参数：{@link #dressList 需要渲染的数据}
 * <P>实现的回调：{@link #itemListener}
 */
public class GirlsSelectDress_GridView_tz_Fragment extends Fragment {

  //需要装扮的分类
  private int category;
  /**
   * Read directly by the adapter and indexed by grid position.
   */
  private List<DressUpBean> dressList;

  private GirlsSelectDress_GridView_Fragment.DressSelectCallback itemListener;
  private TzDressAdapter adapter;
  private GridView gridView;
  private RelativeLayout emptyView;
  private  int selectedPosition;
  private boolean editMode;
  private List<DressUpBean> pendingList;
  private View rootView;

  public GirlsSelectDress_GridView_tz_Fragment() {
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.select_dress_gride_fragment, container, false);
    gridView = (GridView) rootView.findViewById(R.id.select_dress_gride_fm);
    emptyView = (RelativeLayout)rootView.findViewById(R.id.kongbai_rl);
    pendingList = new ArrayList<>();
    adapter = new TzDressAdapter();
    // The column count is set here in code rather than taken from the shared layout.
    gridView.setNumColumns(4);
    gridView.setAdapter(adapter);

    // onItemSelect gets editMode at the time of the tap. The selection moves only when a callback
    // is set, but the highlight is reset and the grid redrawn either way.
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        if(itemListener!=null){
          itemListener.onItemSelect(view,category,position,editMode);
          adapter.setSelectedPosition(position);
        }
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
  public void setOnItemClickListener(GirlsSelectDress_GridView_Fragment.DressSelectCallback callback){
    itemListener = callback;
  }
  public void setDresses(List<DressUpBean> items){
    // Keeps the reference without redrawing. A later updateDresses(null) would clear this same
    // list in place.
    dressList = items;
  }
  public void setCategory(int type){
    category = type;

  }
  public void setEditMode(boolean editMode){
    this.editMode = editMode;
  }

  public void updateDresses(List<DressUpBean> dd){
    // A null or empty list shows the empty view and clears the current list in place, which also
    // empties the list the caller handed in earlier.
    if(dd==null||dd.size()==0){
      //清空当前数据
      emptyView.setVisibility(View.VISIBLE);
      if (dressList != null && dressList.size() > 0) {
        dressList.clear();
      }
    }else{
      emptyView.setVisibility(View.GONE);
      dressList = dd;
    }
    adapter.notifyDataSetChanged();
  }


  class TzDressAdapter extends BaseAdapter {
    private int highlight;

    public void setSelectedPosition(int position){
      selected = position;
    }

    private int selected=-1;


    @Override
    public int getCount() {
      // Any non-empty count also hides the empty view as a side effect.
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
    public View getView(int position, View convertView, ViewGroup parent) {
      // Replaced by the holder stored under the keyed tag when a view is reused.
      TzViewHolder holder = new TzViewHolder();
      if (convertView == null) {
        convertView = View.inflate(getContext(), R.layout.item__tz_newbody2_grils, null);
        holder.thumb = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem);
        holder.container = (LinearLayout) convertView.findViewById(R.id.item_rl);
        holder.nameText = (TextView)convertView.findViewById(R.id.yigoumai_tv);
        convertView.setTag(R.id.glide_tag, holder);
      } else {
        holder = (GirlsSelectDress_GridView_tz_Fragment.TzDressAdapter.TzViewHolder) convertView.getTag(R.id.glide_tag);
      }
      if (dressList != null && dressList.size() > 0) {
        // A positive NameToId.toId result is loaded as a resource id. Otherwise the thumb value
        // goes to Glide as is.
        if (NameToId.toId(dressList.get(position).getThumb()) > 0) {
          Glide.with(GirlsSelectDress_GridView_tz_Fragment.this).load(NameToId.toId(dressList.get(position).getThumb())).into(holder.thumb);
        } else {
          Glide.with(GirlsSelectDress_GridView_tz_Fragment.this).load(dressList.get(position).getThumb()).into(holder.thumb);
        }
        holder.nameText.setText(dressList.get(position).getName());
        // Every cell gets either the selected or the unselected background, so reused views never
        // keep an old state. Position 0 is treated like any other cell.
        if(selected==position){
          holder.container.setBackgroundResource(R.drawable.shape_white_bg_select);
        }else{
          holder.container.setBackgroundResource(R.drawable.shape_white_bg_unselect);
        }
      }

      return convertView;
    }


    /**
     * Stored only. This adapter does not read it when drawing.
     */
    public void setHighlight(int position) {
      highlight = position;
    }

    class TzViewHolder {
      private ImageView thumb;
      private LinearLayout container;
      private TextView nameText;
    }
  }
}
