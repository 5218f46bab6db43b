/*
 * Shows a three-by-three grid of dress items and the user's integral and diamond balances, all
 * loaded through the shop presenter. Credentials read from the "UserInfo" preferences in onCreate
 * are passed to every presenter call. The presenter answers through the ShopView callbacks:
 * setBoutiqueList fills the grid, a tapped cell requests detail that setDetailData hands to
 * DiyPurBuilderUtils.Show, and setShopData writes the balances. Balances are reloaded in onResume
 * and after setIsPurSucess reports success. onActivityResult forwards returned data to
 * DiyPurBuilderUtils, and onDestroy dismisses it.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.List;

public class DiyTopShopActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.ShopView {

    private ImageView okImage;
    private RelativeLayout backLayout;
    private ImageView girlImage;
    private ImageView plantImage;
    private LinearLayout dressAllLayout;
    private TextView integralText,diamondsText;
    private LinearLayout integralLayout,diamondsLayout;

    /**
     * Read once in onCreate and passed unchanged to every presenter call; loginId falls back to
     * "0" when the preference is absent, so Integer.parseInt still receives a number in that case.
     */
    private String token, loginId,equipment,openTime,isTourist;


    @Override
    public BasePresenter initPresenter() {
        // Supplies the presenter through createPresenter; every later call casts the inherited
        // presenter field to MoeetContracts.ShopPresenter, which ShopPresenterImpl implements.
        return createPresenter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_top_shop);

        plantImage = (ImageView) findViewById(R.id.zhiwu);
        okImage = (ImageView) findViewById(R.id.ok_iv);
        backLayout = (RelativeLayout) findViewById(R.id.fanhui);
        girlImage = (ImageView) findViewById(R.id.girl_iv);
        dressAllLayout = (LinearLayout) findViewById(R.id.dress_all_ll);
        integralText = (TextView) findViewById(R.id.jifen_tv);
        integralLayout = (LinearLayout) findViewById(R.id.jifen_ll);
        diamondsLayout = findViewById(R.id.zuanshi_ll);
        diamondsText = findViewById(R.id.zuanshi_tv);
        // The boutique request at the end of this block needs all five values, so they are read
        // before it; the grid itself is drawn later, when the presenter calls setBoutiqueList.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime=SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist=SPUtils.getInstance("UserInfo").getString("is_tourist");

        // Bundled images are set before the first boutique request, so they appear regardless of
        // the network result.
        Glide.with(DiyTopShopActivity.this)
                .load(R.mipmap.moeetgirls)
                .into(girlImage);
        Glide.with(DiyTopShopActivity.this)
                .load(R.mipmap.moeet_zhiwu)
                .into(plantImage);
        ((MoeetContracts.ShopPresenter) presenter).loadBoutique(Integer.parseInt(loginId), token,equipment,openTime,isTourist);

        // Logs an analytics event, then requests a new boutique list; the answer redraws all nine
        // cells and replaces their click listeners.
        okImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(DiyTopShopActivity.this, "jingxuan_huanyixia");
                ((MoeetContracts.ShopPresenter) presenter).loadBoutique(Integer.parseInt(loginId), token,equipment,openTime,isTourist);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The balance views open other activities; the balances refresh on return because onResume
        // reloads shop data.
        integralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, JifenChongZhiActivity.class));
            }
        });
        diamondsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ZuanShiChongZhiActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        // Runs after onCreate and on every return to this screen, so balances changed elsewhere
        // are shown again.
        super.onResume();
        ((MoeetContracts.ShopPresenter) presenter).loadShopData(Integer.parseInt(loginId), token,equipment,openTime,isTourist);

    }

    /**
     * Lays the flat list over three rows of three cells in row-major order: cell (i, j) shows item
     * i*3+j, so row 1, column 2 shows item 5. A null or empty list leaves the grid as it was.
     */
    @Override
    public void setBoutiqueList(List data) {
        if (data != null && data.size() > 0){
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    // Expects dressAllLayout to hold at least three LinearLayout rows, each with
                    // at least three ImageView children; the casts fail otherwise.
                    LinearLayout linearLayout = (LinearLayout) dressAllLayout.getChildAt(i);
                    ImageView imageView = (ImageView) linearLayout.getChildAt(j);
                    // With fewer than nine items, get throws for the missing indexes and the catch
                    // shows the placeholder; for example, seven items leave cells 7 and 8 on the
                    // placeholder.
                    try {
                        Glide.with(DiyTopShopActivity.this)
                                .load(((DressUpBean)data.get(i * 3 + j)).getThumb())
                                .into(imageView);
                    } catch (Exception e) {
                        Glide.with(DiyTopShopActivity.this)
                                .load(R.mipmap.shangdianweijiazai_moren)
                                .into(imageView);
                    }
                    // The loop indexes are copied into finals so the listener can recompute the
                    // same item index when tapped.
                    final int finalI = i;
                    final int finalJ = j;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the list given to this call at tap time; a missing item or a
                            // non-numeric id lands in the catch, which shows a short toast instead
                            // of requesting detail.
                            try {
                                ((MoeetContracts.ShopPresenter) presenter).loadDressDetail(Integer.parseInt(loginId),
                                        token,
                                        Integer.parseInt(((DressUpBean)data.get(finalI * 3 + finalJ)).getId()), 0,equipment,openTime,isTourist);
                            } catch (Exception e) {
                                ToastUtils.showShort("该位置暂无装扮");
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Base handling runs first; on a true result the balances are reloaded, since they may have
     * changed.
     */
    @Override
    public void setIsPurSucess(boolean result, String msg, int resultid, String keys) {
        super.setIsPurSucess(result, msg, resultid, keys);
        if (result) {
            ((MoeetContracts.ShopPresenter) presenter).loadShopData(Integer.parseInt(loginId), token,equipment,openTime,isTourist);
        }
    }

    /**
     * Detail arrives after a cell tap; it is passed to DiyPurBuilderUtils.Show with the
     * credentials, this presenter, the version as given and the token bean kept by setData.
     */
    @Override
    public void setDetailData(DressDetailBean detailData, int version) {
        if(detailData!=null){
            DiyPurBuilderUtils.Show(equipment,openTime,isTourist,loginId,token,(ShopPresenterImpl)presenter,this,version,detailData,qiniuTokenBean,null);
        }
    }

    @Override
    public void setShopData(ShopDataBean data) {
        super.setShopData(data);
        if(data!=null){
            // Concatenating with an empty string makes setText receive text whatever type the
            // getters return, rather than a number that setText could read as a resource id.
            integralText.setText(""+data.getIntegral());
            diamondsText.setText(""+data.getDiamonds());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 80 that carries a non-null Intent reaches
        // DiyPurBuilderUtils.setUriData; every other result is ignored here.
        if(resultCode==RESULT_OK && requestCode==80){
            if(data!=null){
                DiyPurBuilderUtils.setUriData(data);
            }
        }
    }

    /**
     * 获取到token
     */
    @Override
    public void setData(ImageTokenBean data) {
        // A null bean is ignored; otherwise it is kept for setDetailData, and its path and token
        // are copied into the inherited fields.
        if(data!=null){
            qiniuTokenBean=data;
            this.path=data.getPath();
            this.qiniuToken=data.getToken();
        }
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses whatever DiyPurBuilderUtils.Show opened before the base class tears the
        // activity down.
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
    }
}
