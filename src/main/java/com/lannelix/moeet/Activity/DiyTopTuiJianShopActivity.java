/*
 * Shows a two-by-two grid of dress items returned for the presenter's loadTuiJianList, along with
 * the user's integral and diamond balances. Credentials read from the "UserInfo" preferences in
 * onCreate go into every presenter call. The presenter calls back into the ShopView methods:
 * setTuiJianList draws the grid, a tapped cell requests detail that setDetailData passes to
 * DiyPurBuilderUtils.Show, and setShopData writes the balances. Balances reload on every resume
 * and after a successful setIsPurSucess; onActivityResult and onDestroy pass returned data to
 * DiyPurBuilderUtils and dismiss it.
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

public class DiyTopTuiJianShopActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.ShopView {

    private ImageView okImage;
    private RelativeLayout backLayout;
    private LinearLayout dressAllLayout;
    private TextView integralText,diamondsText;
    private LinearLayout integralLayout,diamondsLayout;
    /**
     * Loaded once in onCreate; loginId defaults to "0", so the Integer.parseInt calls get a number
     * when the preference is missing.
     */
    private String token, loginId,equipment,openTime,isTourist;


    @Override
    public BasePresenter initPresenter() {
        // The returned ShopPresenterImpl is what the casts to MoeetContracts.ShopPresenter
        // throughout this class depend on.
        return createPresenter();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_tuijian_shop);
        okImage = (ImageView) findViewById(R.id.ok_iv);
        backLayout = (RelativeLayout) findViewById(R.id.fanhui);
        dressAllLayout = (LinearLayout) findViewById(R.id.dress_all_ll);
        integralText = (TextView) findViewById(R.id.jifen_tv);
        integralLayout = (LinearLayout) findViewById(R.id.jifen_ll);
        diamondsLayout = findViewById(R.id.zuanshi_ll);
        diamondsText = findViewById(R.id.zuanshi_tv);
        // All five values must be read before the list request below, which uses them; the grid is
        // filled only when setTuiJianList is called back.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime=SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist=SPUtils.getInstance("UserInfo").getString("is_tourist");
        ((MoeetContracts.ShopPresenter) presenter).loadTuiJianList(Integer.parseInt(loginId), token,equipment,openTime,isTourist);

        // Logs an analytics event, then asks for a new list; the reply redraws all four cells and
        // rebinds their listeners.
        okImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(DiyTopTuiJianShopActivity.this, "jinrituijian_huanyixia");
                ((MoeetContracts.ShopPresenter) presenter).loadTuiJianList(Integer.parseInt(loginId), token,equipment,openTime,isTourist);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the activity for each balance; returning here triggers onResume, which reloads the
        // numbers.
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
        // Covers both first display and every return from another screen, so balance changes made
        // elsewhere appear here.
        super.onResume();
        ((MoeetContracts.ShopPresenter) presenter).loadShopData(Integer.parseInt(loginId), token,equipment,openTime,isTourist);
    }


    @Override
    public void setTuiJianList(List data) {
        // Base handling runs before the grid is redrawn.
        super.setTuiJianList(data);
        if(data!=null && data.size()>0){
            // Maps the flat list onto two rows of two cells in row-major order: cell (i, j) shows
            // item i*2+j, so row 1, column 0 shows item 2. A null or empty list keeps the current
            // images.
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 2; j++) {
                    // Requires dressAllLayout to have two LinearLayout rows, each holding at least
                    // two ImageView cells, or the casts fail.
                    LinearLayout linearLayout = (LinearLayout) dressAllLayout.getChildAt(i);
                    final ImageView imageView = (ImageView) linearLayout.getChildAt(j);
                    // If the list has fewer than four items, get throws for the missing positions
                    // and the placeholder is shown; three items leave only cell 3 on the
                    // placeholder.
                    try{
                        Glide.with(DiyTopTuiJianShopActivity.this)
                                .load(((DressUpBean)data.get(i * 2 + j)).getThumb())
                                .into(imageView);
                    } catch (Exception e){
                        Glide.with(DiyTopTuiJianShopActivity.this)
                                .load(R.mipmap.shangdianweijiazai_moren)
                                .into(imageView);
                    }
                    // Final copies let the listener rebuild the item index for its own cell.
                    final int finalI = i;
                    final int finalJ = j;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Looks up the item at tap time in the list from this call; a missing
                            // item or an id that is not numeric is caught and a short toast is
                            // shown in place of a detail request.
                            try{
                                ((MoeetContracts.ShopPresenter) presenter).loadDressDetail(Integer.parseInt(loginId),
                                        token,
                                        Integer.parseInt(((DressUpBean)data.get(finalI * 2+ finalJ)).getId()), 0,equipment,openTime,isTourist);
                            } catch (Exception e){
                                ToastUtils.showShort("该位置暂无装扮");
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * After the base handling, a true result reloads the balances, which may have changed.
     */
    @Override
    public void setIsPurSucess(boolean result, String msg, int resultid, String keys) {
        super.setIsPurSucess(result, msg, resultid, keys);
        if (result) {
            ((MoeetContracts.ShopPresenter) presenter).loadShopData(Integer.parseInt(loginId), token,equipment,openTime,isTourist);
        }
    }

    /**
     * Detail for a tapped cell is opened through DiyPurBuilderUtils.Show, together with the
     * credentials, this presenter, the given version and the token bean saved in setData.
     */
    @Override
    public void setDetailData(DressDetailBean detailData, int version) {
        if(detailData!=null){
            DiyPurBuilderUtils.Show(equipment,openTime,isTourist,loginId,token,(ShopPresenterImpl) presenter,this,version,detailData,qiniuTokenBean,null);
        }
    }

    @Override
    public void setShopData(ShopDataBean data) {
        super.setShopData(data);
        if(data!=null){
            // The empty-string prefix turns the values into text, so setText shows them as they
            // are and does not treat a number as a resource id.
            integralText.setText(""+data.getIntegral());
            diamondsText.setText(""+data.getDiamonds());
        }
    }

    /**
     * 获取到token
     */
    @Override
    public void setData(ImageTokenBean data) {
        // Null is skipped; otherwise the bean is kept for setDetailData, and its path and token
        // are stored in the inherited fields.
        if(data!=null){
            qiniuTokenBean=data;
            this.path=data.getPath();
            this.qiniuToken=data.getToken();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the returned Intent to DiyPurBuilderUtils.setUriData only for request code 80 with
        // RESULT_OK and non-null data.
        if(resultCode==RESULT_OK && requestCode==80){
            if(data!=null){
                DiyPurBuilderUtils.setUriData(data);
            }
        }
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Whatever DiyPurBuilderUtils.Show opened is dismissed before the base teardown runs.
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
    }

    /**
     * This screen fills its grid only from setTuiJianList, so the boutique callback changes
     * nothing here.
     */
    @Override
    public void setBoutiqueList(List list) {
    }
}
