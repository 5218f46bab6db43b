/*
 * Shows the signed-in user's photo walls in a grid, with a fixed "new photo wall" tile in the
 * first cell ahead of the walls. The token and login ID come from the "UserInfo" preferences. Each
 * onResume asks the LoginPresenter for the walls, and setMyPhotoWalls then rebuilds the list
 * shared with PhotoWallAdapter. Tapping the first cell opens the creation screen and tapping a
 * wall opens its detail screen; in select mode, taps toggle walls into selectedPhotos and update
 * the delete count. Both the click handler and the adapter read selectMode, so the delete bar and
 * the cell marks follow the same flag.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.PhotoWallBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙
 */

public class ZPQActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.LoginView {
    private GridView gridView;
    private LinearLayout deleteLayout, emptyLayout;
    private TextView emptyTv, deleteTv;
    private String token, loginId;
    /**
     * photos holds a blank PhotoWallBean at index 0 for the create tile, followed by the loaded
     * walls, and the adapter holds this same list. selectedPhotos is rebuilt from index 1 onward
     * on each tap in select mode.
     */
    private ArrayList<PhotoWallBean> photos,selectedPhotos;
    private PhotoWallAdapter photoAdapter;
    /**
     * Also read by PhotoWallAdapter.getView to choose which mark each wall shows.
     */
    private boolean selectMode; // 是否是删除模式

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zpq);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Must be numeric, because onResume parses it with Integer.parseInt; it is "0" when
        // nothing is stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        bindViews();
        setTitleText("我的照片墙");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 刷新删除
     */
    private void refreshSelectMode() {
        // Entering select mode resets the label to 0, clears selectedPhotos and clears every
        // bean's select flag, so no selection carries over from an earlier list. Leaving it only
        // hides the delete bar.
        if (selectMode) {
            deleteLayout.setVisibility(View.VISIBLE);
            deleteTv.setText("删除 (0)");
            if (selectedPhotos != null) {
                selectedPhotos.clear();
            }
            if (photos!=null&&photos.size()>0) {
                for (int i = 0; i < photos.size(); i++) {
                    photos.get(i).setSelect(false);
                }
            }
        } else {
            deleteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Fetches on every resume, so the list is reloaded each time the user comes back, for
        // example from the creation screen.
        super.onResume();
        ((MoeetContracts.LoginContract) presenter).getMyPhotoWalls(Integer.parseInt(loginId), token);
    }

    @Override
    public void setMyPhotoWalls(ArrayList photosAll) {
        // A null or empty result hides the grid and shows the empty layout but leaves photos
        // unchanged.
        if (photosAll!=null&&photosAll.size()>0) {
            gridView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (photos != null) {
                photos.clear();
                // The blank bean goes in first so the create tile stays at position 0; with three
                // walls returned, photos holds four entries.
                photos.add(new PhotoWallBean());
                photos.addAll(photosAll);
                photoAdapter.notifyDataSetChanged();
            }
            // Called after the rebuild so the new beans' select flags, selectedPhotos and the
            // delete label agree.
            refreshSelectMode();

        }else {
            gridView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }
    }

    private void bindViews() {
        photos = new ArrayList<>();
        emptyLayout = (LinearLayout) findViewById(R.id.kongbai_ll);
        emptyTv = (TextView) findViewById(R.id.kongbai_tv);
        gridView = (GridView) findViewById(R.id.gridview);
        deleteLayout = (LinearLayout) findViewById(R.id.shanchu_ll);
        deleteTv = (TextView) findViewById(R.id.shanchu_tv);
        emptyTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        // The adapter keeps a reference to this same list, so clearing and refilling photos and
        // then calling notifyDataSetChanged is enough to refresh the grid.
        photoAdapter = new PhotoWallAdapter(photos, this);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the create tile: outside select mode it opens ZPQ_creatActivity,
                // and in select mode it is ignored.
                if (position > 0) {
                    if (selectMode) {
                        // Toggles the tapped wall, then rebuilds selectedPhotos by scanning from
                        // index 1 so the blank bean is never counted. With walls at positions 1
                        // and 3 ticked, the label reads 删除 (2).
                        photos.get(position).setSelect(!photos.get(position).isSelect());
                        photoAdapter.notifyDataSetChanged();
                        selectedPhotos = new ArrayList<>();
                        for (int j = 1; j < photos.size(); j++) {
                            if (photos.get(j).isSelect()) {
                                selectedPhotos.add(photos.get(j));
                            }
                        }
                        deleteTv.setText("删除 (" + selectedPhotos.size() + ")");

                    } else {
                        startActivity(new Intent(ZPQActivity.this,ZPQ_ptActivity.class)
                        .putExtra("data",photos.get(position)));
                    }
                }else {
                    if (!selectMode){
                        startActivity(new Intent(ZPQActivity.this,ZPQ_creatActivity.class));
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kongbai_tv:
                // Only a stored 0 diverts to NewShiMingRenzhengActivity, and it returns without
                // opening the creation screen; any other stored value falls through to it.
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) { // 1：绑定过手机号   0：未绑定手机号
                    Intent intent=new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }

                startActivity(new Intent(ZPQActivity.this,ZPQ_creatActivity.class));

                break;
            case R.id.shanchu_tv:
                if (selectedPhotos!=null){
                    if (selectedPhotos.size()>0){

                    }
                }
                break;
        }
    }

    @Override
    public void setIsDeleteSucess(boolean isdelete) {
        // A failed delete leaves the grid as it is; a successful one re-runs onResume to fetch the
        // walls again.
        if (isdelete){
            onResume();

        }

    }

    /**
     * Adapter over the activity's photos list. As an inner class, it reads the activity's
     * selectMode when drawing each cell.
     */
    public class PhotoWallAdapter extends BaseAdapter {
        private final List<PhotoWallBean> photos;
        private final Context context;

        public PhotoWallAdapter(List<PhotoWallBean> list, Context context) {
            this.photos = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int i) {
            return photos.get(i);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }
        class ViewHolder {
            private ImageView imageView,selectView;
            private TextView nameView;

        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A recycled view already carries its ViewHolder as a tag, which replaces the one made
            // here. Only a new view is inflated and has its children looked up.
            ViewHolder holder = new ViewHolder();
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_zpq, viewGroup, false);
                holder.imageView = (ImageView) view.findViewById(R.id.image);
                holder.selectView = (ImageView) view.findViewById(R.id.select_iv);
                holder.nameView = (TextView) view.findViewById(R.id.name_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Cell 0 always draws the create icon and label with the mark hidden, whatever bean
            // sits there.
            if (i == 0) {
                Glide.with(context).load(R.mipmap.zhaopianqiang_ic_xinjian).into(holder.imageView);
                holder.selectView.setVisibility(View.INVISIBLE);
                holder.nameView.setText("新建照片墙");
            } else {

                if (!StringUtils.isEmpty(photos.get(i).getImage())) {
                    Glide.with(context).load(photos.get(i).getImage()).into(holder.imageView);
                }
                // In select mode every wall shows a checked or unchecked mark from its select
                // flag. Otherwise the mark appears only for walls whose visibility is 1, and
                // INVISIBLE keeps its space in the layout.
                if (selectMode) {
                    holder.selectView.setVisibility(View.VISIBLE);
                    if (photos.get(i).isSelect()) {
                        holder.selectView.setImageResource(R.mipmap.sdsm_ic_selected);
                    } else {
                        holder.selectView.setImageResource(R.drawable.select_picture_n);
                    }
                } else {
                    if (photos.get(i).getVisibility()==1){
                        holder.selectView.setVisibility(View.VISIBLE);
                        holder.selectView.setImageResource(R.mipmap.zhaopianqiang_ic_jinzijikejian);
                    }else {
                        holder.selectView.setVisibility(View.INVISIBLE);
                    }
                }
                holder.nameView.setText(photos.get(i).getName());
            }
            return view;
        }


    }
}
