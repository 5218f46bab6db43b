package com.lannelix.moeet.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.ZPQ_pt_OtherActivity;
import com.lannelix.moeet.Bean.PhotoWallBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo-wall tab of another user's page (OtherDongTaiActivity), the fragment form of
 * ZPQ_OtherActivity. The page hands it the user's id once the user is known and asks it to reload
 * on pull-to-refresh; a tapped wall opens its pictures.
 */
public class ZPQ_OtherFragment extends BaseFragment implements MoeetContracts.LoginView {
    private GridView gridView;
    private TextView emptyTv;
    private final List<PhotoWallBean> photos = new ArrayList<>();
    private PhotoWallAdapter adapter;
    private String userId;

    @Override
    public BasePresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zpq_other, container, false);
        gridView = (GridView) rootView.findViewById(R.id.zpq_other_gridview);
        emptyTv = (TextView) rootView.findViewById(R.id.zpq_other_empty_tv);
        adapter = new PhotoWallAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getContext(), ZPQ_pt_OtherActivity.class).putExtra("data", photos.get(position)));
            }
        });
        reloadData();
        return rootView;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        reloadData();
    }

    /**
     * Loads the user's walls again; does nothing until both the view and the user id exist.
     */
    public void reloadData() {
        if (gridView == null || presenter == null || StringUtils.isEmpty(userId)) {
            return;
        }
        int targetId;
        try {
            targetId = Integer.parseInt(userId);
        } catch (NumberFormatException e) {
            return;
        }
        SPUtils info = SPUtils.getInstance("UserInfo");
        ((MoeetContracts.LoginContract) presenter).getPhotoWallsByFilter(Integer.parseInt(info.getString("loginid", "0")),
                info.getString("token"), targetId, info.getString("equipment"), info.getString("open_time"),
                info.getString("is_tourist"));
    }

    @Override
    public void setMyPhotoWalls(ArrayList walls) {
        if (gridView == null) {
            return;
        }
        photos.clear();
        if (walls != null) {
            photos.addAll(walls);
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        gridView = null;
        super.onDestroyView();
    }

    private class PhotoWallAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zpq, parent, false);
                view.findViewById(R.id.select_iv).setVisibility(View.GONE);
            }
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            PhotoWallBean wall = photos.get(position);
            if (!StringUtils.isEmpty(wall.getImage())) {
                Glide.with(ZPQ_OtherFragment.this).load(wall.getImage()).into(imageView);
            } else {
                imageView.setImageDrawable(null);
            }
            ((TextView) view.findViewById(R.id.name_tv)).setText(wall.getName());
            return view;
        }
    }
}
