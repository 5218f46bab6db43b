/*
 * Shows a grid of cards from the plaza feed. Tapping a card opens its owner's profile page, and a
 * "change batch" button fetches a new set. A PlazaPresenter loads the data on create and when that
 * button is pressed, and passes it to setPlazaData, which refills the list the grid adapter reads.
 * Each cell loads its image with a cross-fade and plays a one-second flip animation whenever it is
 * drawn.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lannelix.moeet.Bean.PlazaBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.AnimUtil;
import com.lannelix.moeet.presenter.PlazaPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MingPianGCActivity extends BaseActivity implements View.OnClickListener ,
        MoeetContracts.DesignCollectionView {
    private LinearLayout backLayout;
    private LinearLayout changeLayout;
    private GridView gridView;
    private PlazaGridAdapter adapter;
    private ArrayList<PlazaBean> plazaList;
    private String token;
    private String loginId;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }


    public MoeetContracts.DesignPreviewPresenter createPresenter() {
        return new PlazaPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpgc);
         token=SPUtils.getInstance("UserInfo").getString("token");
         // The login id defaults to "0" and is parsed to an int for each plaza request.
         loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");
        backLayout= (LinearLayout) findViewById(R.id.fanhui_ll);
        changeLayout= (LinearLayout) findViewById(R.id.huanyipi_ll);
        gridView= (GridView) findViewById(R.id.grid_view_id);
        plazaList=new ArrayList<>();
        adapter=new PlazaGridAdapter(plazaList,this);
        gridView.setAdapter(adapter);
        backLayout.setOnClickListener(this);
        changeLayout.setOnClickListener(this);
        requestPlazaData();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The owner id must be non-empty and numeric, and it is passed as an int extra
                // named "userId". Cards without an id do nothing when tapped.
                if (plazaList!=null&&plazaList.size()>0){
                    if (!StringUtils.isEmpty(plazaList.get(position).getUser_id())){
                        Intent intent=new Intent(MingPianGCActivity.this,OtherDongTaiActivity.class);
                        intent.putExtra("userId",Integer.parseInt(plazaList.get(position).getUser_id()));
                        startActivity(intent);
                    }
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * One listener serves both buttons and tells them apart by view id: back closes the screen and
     * the other button reloads the plaza.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fanhui_ll:
                finish();
                break;
            case R.id.huanyipi_ll:
                requestPlazaData();
                break;
        }
    }

    @Override
    public void setPlazaData(List list) {
        // A null result keeps the cards already shown. Otherwise the list is replaced in place,
        // since the adapter holds the same list object.
        if (list!=null){
            plazaList.clear();
            plazaList.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    private void requestPlazaData(){
        ((MoeetContracts.DesignPreviewPresenter) presenter).loadPlaza(Integer.parseInt(loginId),token);

    }



    /**
     * Reads plazaList by reference, so getCount and getView reflect whatever setPlazaData stored
     * last.
     */
    private class PlazaGridAdapter extends BaseAdapter {
        private List<PlazaBean> items;
        private final Context context;

        public PlazaGridAdapter(final List<PlazaBean> items, final Context context) {
            this.items = items;
            this.context = context;

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // A new view is inflated on every call and convertView is not reused, so each scroll
            // or refresh creates new cells.
            View view = View.inflate(context, R.layout.item_mpgc, null);
            ImageView iv = (ImageView) view.findViewById(R.id.card_background_iv);
            Glide.with(context).load(items.get(position).getImage())
                    .transition(DrawableTransitionOptions.withCrossFade()).into(iv);

            // Because the flip runs inside getView, it replays each time a cell is bound, for
            // example after every refresh. The same image view is passed as both arguments.
            AnimUtil.FlipAnimatorYViewShow(iv, iv, 1000);

            return view;
        }
    }

}
