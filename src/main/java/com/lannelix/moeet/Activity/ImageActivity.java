/*
 * Shows the signed-in user's saved designs in a grid and lets them pick one, open it, reset it, or
 * clear the whole library. The list is reloaded through the presenter on every resume, and the
 * result arrives in setsetDesignlist. That method rebuilds the designs list and always ends it
 * with an empty placeholder item that opens the shop. A tap on the grid toggles a single selection
 * and records its index in selectedPosition. The adapter's picture and unlock callbacks, and the
 * clear-all dialog, all act on that index, and delete results come back through setIsDeleted.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.UserDesignBean;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.adapter.UserDesignAdapter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.DesignListPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends CustomTitleBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
        , MoeetContracts.DesignListView, UserDesignAdapter.DesignActionListener {

    private GridView gridView;
    private UserDesignAdapter adapter;
    /**
     * Passed to UserDesignAdapter. Every change here is followed by notifyDataSetChanged or
     * refreshItemById so the grid matches. It stays null when loginId is empty.
     */
    private List<UserDesignBean> designs;
    /**
     * -1 means nothing has been tapped yet. onPictureClick and onUnlockClick do nothing while it
     * is -1.
     */
    private int selectedPosition = -1;
    private String token;
    private String loginId;


    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignListPresenter createPresenter(){
        return new DesignListPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // A missing loginid yields "0", so this empty check in onCreate and onResume only triggers
        // if an empty string was stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("形象库");
        showLeftImage();
        setRightText("一键清空");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When StringUtils.isEmpty reports loginId as empty, the clear-all listener and the grid
        // are never set up, and designs stays null.
        if(StringUtils.isEmpty(loginId)){
            return;
        }
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once setsetDesignlist has run, the list holds at least the placeholder. After
                // that point this check no longer returns early.
                if(designs==null || designs.size()<=0){
                    return;
                }
                final MultiButtonDialog dialog=MultiButtonDialog.getInstance(context);
                dialog.hideTitle();
                dialog.setMessageCentered(true)
                        .setMessageText("是否清空形象库?")
                        .setAnimDuration(700)
                        .setBackKeyCancelable(true)
                        .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                        .setTouchOutsideCancelable(true)
                        .setNegativeText("取消")
                        .setNeutralText("确定")
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // type 1 clears the whole library
                                ((MoeetContracts.DesignListPresenter)presenter).deleteDesign(Integer.parseInt(loginId),token,
                                        selectedPosition
                                        , 1);
                            }
                        })
                        .show();
            }
        });
        // Created only after the loginId check, so the grid and adapter exist only for a non-empty
        // id.
        designs = new ArrayList<UserDesignBean>();
        initGridView();
    }

    private void initGridView(){
        gridView = (GridView) findViewById(R.id.girlsimage_gv);
        gridView.setOnItemLongClickListener(this);
        gridView.setOnItemClickListener(this);
        adapter = new UserDesignAdapter(designs,this,this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(StringUtils.isEmpty(loginId)){
            return;
        }
        ((MoeetContracts.DesignListPresenter)presenter).loadDesigns(Integer.parseInt(loginId),token);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (designs == null || designs.size() < 1)
            return;
        // the last item is the placeholder that opens the shop
        if(i==designs.size()-1){
            startActivity(new Intent(ImageActivity.this,JifenShopActivity.class));
        }else{
            // Toggles the tapped item and clears any other selected item, redrawing only the cells
            // that changed, so at most one design is selected. Example: item 0 selected, tap item
            // 2 gives item 0 cleared, item 2 selected, and selectedPosition 2.
            for (int j = 0; j < designs.size(); j++) {
                if (j == i) {
                    if(designs.get(i).isSelected()){
                        designs.get(i).setSelected(false);
                    }else{
                        designs.get(i).setSelected(true);
                    }
                    adapter.refreshItemById(gridView,designs.get(j).getId());
                }else if(designs.get(j).isSelected()){
                    designs.get(j).setSelected(false);
                    adapter.refreshItemById(gridView,designs.get(j).getId());
                }
            }
            // Records the tapped index whether the tap selected or deselected the item.
            selectedPosition = i;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning false reports the long press as not handled.
        return false;
    }

    @Override
    public void onPictureClick() {
        if(selectedPosition > -1){
            Intent intent = new Intent(ImageActivity.this,GirlsActivity.class);
            UserPictureBody body = null;
            try {
                // The design's source string is parsed as JSON into UserPictureBody. Any parse
                // failure leaves body null, and GirlsActivity still opens, just without the
                // "selectdata" extra.
                body = new Gson().fromJson(designs.get(selectedPosition).getSource(),UserPictureBody.class);
            } catch (Exception e) {

            }
            if(body!=null){
                // The design's string id is parsed to an int and attached before the body is
                // passed on. A non-numeric id throws here, outside the try.
                body.setDesign_id(Integer.parseInt(designs.get(selectedPosition).getId()));
                intent.putExtra("selectdata", body);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }



    @Override
    public void onUnlockClick() {
        if(selectedPosition > -1){
            // Type 0 targets the one design whose parsed id is passed. A failed parse or bad index
            // is swallowed and no request is sent.
            try {
                ((MoeetContracts.DesignListPresenter)presenter).deleteDesign(Integer.parseInt(loginId),token,
                        Integer.parseInt(designs.get(selectedPosition).getId())
                        , 0);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setDeleterr(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void setIsDeleted(boolean isDeleted, int id, int type) {
        // Nothing changes on failure. Type 0 marks the selected design as unused and deselects it.
        // Any other type empties the list down to the placeholder.
        if(isDeleted){
            if(type==0){
                designs.get(selectedPosition).setIs_used(0);
                designs.get(selectedPosition).setSelected(false);
                adapter.notifyDataSetChanged();
            }else{
                designs.clear();
                // keep the trailing placeholder item for the shop entry
                designs.add(new UserDesignBean());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setsetDesignlist(List shopBeans) {
        // An empty or null result keeps the current list on screen rather than clearing it, and
        // only adds the placeholder when the list has nothing in it.
        if(shopBeans!=null&&shopBeans.size()>0){
            designs.clear();
            for (UserDesignBean bean:(List<UserDesignBean>) shopBeans){
                designs.add(bean);
            }
            // trailing placeholder item for the shop entry
            designs.add(new UserDesignBean());
            adapter.notifyDataSetChanged();
        }else if(designs.isEmpty()){
            designs.add(new UserDesignBean());
            adapter.notifyDataSetChanged();
        }
    }
}
