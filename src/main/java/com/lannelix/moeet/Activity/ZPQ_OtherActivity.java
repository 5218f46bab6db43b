/*
 * Shows another user's photo walls, chosen by the "userid" extra, reusing the own-wall grid layout
 * in read-only form: there is no create tile and no select mode, and the empty-state text is
 * hidden. It sends the signed-in user's token and login ID to getPhotoWallsByFilter once from
 * onCreate, along with the equipment, open time and tourist values from the "UserInfo"
 * preferences. setMyPhotoWalls fills the list shared with OtherPhotoWallAdapter, and tapping a
 * cell opens ZPQ_pt_OtherActivity for that wall.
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

public class ZPQ_OtherActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.LoginView {
    private GridView gridView;
    private LinearLayout deleteLayout, emptyLayout;
    private TextView emptyTv, deleteTv;
    private String token, loginId;
    private ArrayList<PhotoWallBean> photos;
    private OtherPhotoWallAdapter photoAdapter;
    /**
     * The user whose walls are shown; 0 when the intent has no "userid" extra.
     */
    private int userId;
    /**
     * Read from the "UserInfo" preferences and passed unchanged to getPhotoWallsByFilter.
     */
    private String equipment,openTime,isTourist;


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
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        userId = getIntent().getIntExtra("userid",0);
        bindViews();
        setTitleText("照片墙");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((MoeetContracts.LoginContract) presenter).getPhotoWallsByFilter(Integer.parseInt(loginId), token, userId, equipment, openTime, isTourist);

    }

    @Override
    public void setMyPhotoWalls(ArrayList photosAll) {
        // No placeholder is added, so grid positions map straight onto the loaded walls. A null or
        // empty result shows the empty layout and keeps the previous list.
        if (photosAll!=null&&photosAll.size()>0) {
            gridView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (photos != null) {
                photos.clear();
                photos.addAll(photosAll);
                photoAdapter.notifyDataSetChanged();
            }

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
        // The shared layout's empty-state text is hidden and gets no click handler, so no create
        // action appears on another user's walls.
        emptyTv.setVisibility(View.INVISIBLE);
        deleteTv.setOnClickListener(this);
        photoAdapter = new OtherPhotoWallAdapter(photos, this);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every position is a real wall, so the tapped bean goes straight into the
                    // "data" extra.
                    startActivity(new Intent(ZPQ_OtherActivity.this,ZPQ_pt_OtherActivity.class)
                            .putExtra("data",photos.get(position)));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kongbai_tv:


                break;
            case R.id.shanchu_tv:
                break;
        }
    }

    /**
     * Holds the activity's photos list itself, so notifyDataSetChanged after a refill redraws the
     * grid.
     */
    public class OtherPhotoWallAdapter extends BaseAdapter {
        private final List<PhotoWallBean> photos;
        private final Context context;

        public OtherPhotoWallAdapter(List<PhotoWallBean> list, Context context) {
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
        class OtherViewHolder {
            private ImageView imageView;
            private TextView nameView;

        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Only the image and name views are looked up; the layout's select mark is left as
            // inflated.
            OtherViewHolder holder = new OtherViewHolder();
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_zpq, viewGroup, false);
                holder.imageView = (ImageView) view.findViewById(R.id.image);
                holder.nameView = (TextView) view.findViewById(R.id.name_tv);
                view.setTag(holder);
            } else {
                holder = (OtherViewHolder) view.getTag();
            }
            // The image is loaded only when StringUtils.isEmpty rejects the value. When it is
            // skipped, a recycled row keeps showing its previous image.
            if (!StringUtils.isEmpty(photos.get(i).getImage())) {
                Glide.with(context).load(photos.get(i).getImage()).into(holder.imageView);
            }
            holder.nameView.setText(photos.get(i).getName());
            return view;

        }
    }
}
