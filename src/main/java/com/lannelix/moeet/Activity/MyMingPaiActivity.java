/*
 * Shows a grid of MyMingPaiListBean items for either the logged-in user or another user chosen by
 * the "userId" intent extra. onCreate reads session values from the "UserInfo" preferences, ties
 * the grid to one shared list and asks presenters for data. The callbacks setMyMingPaiData,
 * setUserInfo and setUserHomeData then fill that list and the header views. The share button
 * builds an offscreen AllPictureView3 from the owned items and the cached user info, waits three
 * seconds, renders it to a bitmap and shows it in a ShareDialog. onDestroy clears the pending
 * render.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.MyMingPaiListBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.UsesrHomeBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Weight.AllPictureView3;
import com.lannelix.moeet.Weight.ShareDialog;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.MoeetContracts.ShopPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.UserPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class MyMingPaiActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.LoginView, MoeetContracts.AppView, MoeetContracts.ShopView {
    /**
     * Target user from the intent; 0 (the default when the extra is absent) and the login id both
     * select the own-user path in onCreate.
     */
    private int userId;
    private ImageView backView;
    private ImageView avatarView;
    private TextView mingPaiNumView;
    private TextView titleView;
    private GridView gridView;
    private LinearLayout shareLayout;
    /**
     * The adapter holds this same instance, so it must be changed in place (clear/addAll) rather
     * than reassigned, or the grid would keep showing the old list.
     */
    private List<MyMingPaiListBean> mingPaiList;
    private LoginPresenter userHomePresenter;
    /**
     * Set only by setUserInfo, which only the own-user path requests; it is null until that
     * callback arrives and is passed to the share picture as it stands.
     */
    private UserInfoBean userInfo;
    private MingPaiAdapter adapter;
    private String token;
    private String loginId;
    private String equipment;
    private String openTime;
    private String isTourist;
    private UserPresenter mingPaiPresenter;
    /**
     * Created with the activity on the main thread, so the delayed share runnable runs on the UI
     * thread; onDestroy removes whatever is still queued.
     */
    private final Handler shareHandler = new Handler();

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The casts of presenter to ShopPresenter in onCreate assume it is the ShopPresenterImpl built
     * here.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymingpai);
        QMUIStatusBarHelper.translucent(this);
        // loginid falls back to "0" when absent, so the Integer.parseInt calls below get a number
        // in that case.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // 0 when the caller passed no "userId" extra.
        userId = getIntent().getIntExtra("userId", 0);
        backView = (ImageView) findViewById(R.id.fanhui_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        mingPaiNumView = (TextView) findViewById(R.id.mingpai_num);
        shareLayout = (LinearLayout) findViewById(R.id.share_ll);
        avatarView = (ImageView) findViewById(R.id.avatar_iv);
        gridView = (GridView) findViewById(R.id.gridview);

        // The list must exist before the adapter is built, because the adapter keeps this
        // reference for its whole life.
        mingPaiList = new ArrayList<>();
        adapter = new MingPaiAdapter(mingPaiList, this);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped item's name and desc to the inherited onShowSaveDialog.
                onShowSaveDialog(mingPaiList.get(position).getName(),mingPaiList.get(position).getDesc());
            }
        });

        backView.setOnClickListener(this);
        // With login id "57", userId 0 or 57 takes this branch (own list plus getUserInfo,
        // answered through setUserInfo). userId 12 takes the else branch (that user's list plus
        // loadUserHome, answered through setUserHomeData, which also sets the title).
        if (userId == 0 || userId == Integer.parseInt(loginId)) {
                ((ShopPresenter) presenter).loadMyMingPai(Integer.parseInt(loginId), token);
            // A separate presenter with this activity as its view; it only fetches the header user
            // info.
            userHomePresenter = new LoginPresenter(this);
            userHomePresenter.getUserInfo(Integer.parseInt(loginId), token);

        } else {
            // 查看他人铭牌时隐藏分享入口
            shareLayout.setVisibility(View.INVISIBLE);
            ((ShopPresenter) presenter).loadMyMingPaiByType(Integer.parseInt(loginId), token,userId);
            // Fetches the other user's home data, passing the device and session values read from
            // preferences.
            mingPaiPresenter = new UserPresenter(this);
            mingPaiPresenter.loadUserHome(Integer.parseInt(loginId), token,userId,equipment,openTime,isTourist);
        }
        // The listener is attached on both branches, though the share layout is invisible on the
        // other-user branch.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mingPaiList!=null) {
                    // Only items whose getIs_have() is 1 go into the shared picture; an empty
                    // source list gives an empty picture list.
                    List<MyMingPaiListBean> list = new ArrayList<>();
                    if (mingPaiList.size()!=0){
                        for (int i = 0;i<mingPaiList.size();i++){
                            if (mingPaiList.get(i).getIs_have()==1){
                                list.add(mingPaiList.get(i));
                            }
                        }

                    }
                    // The picture view is never attached to a window, so it is measured and laid
                    // out by hand before rendering.
                    final AllPictureView3 picture = new AllPictureView3(MyMingPaiActivity.this);
                    picture.setData(list);
                    picture.setUserData(userInfo);
                    showLoadingDialog("");
                    // Base picture size is 301 × 450 dp, converted to pixels for the current
                    // screen density.
                    int width = SizeUtils.dp2px(301f);
                    int height =  SizeUtils.dp2px(450f);
                    int heght2 = SizeUtils.dp2px(90f);
                    // 超过8个铭牌时，按每行4个增加高度
                    if (list.size()>8){
                        // Integer division: 9 to 11 items add (1/4+1)=1 row of 90 dp, and 12 items
                        // add ((12-8)/4+1)=2 rows, giving 450+180=630 dp.
                        height = (int) (height+((list.size()-8)/4+1)* heght2);
                    }
                    // Copies are needed because the anonymous Runnable can only capture final
                    // locals, and height is reassigned above.
                    final int finalHeight = height;
                    final int finalWidth = width;
                    // EXACTLY specs force the computed pixel size, whatever the view's own layout
                    // params say.
                    picture.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                    picture.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                    // The render happens 3000 ms after the click, and the loading dialog shown
                    // above stays up for that whole time.
                    shareHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap size uses the final width and height, so it matches the
                            // measured size including any added rows.
                            Bitmap bimap =  GetViewBitmap.createBitmap3(picture.getImage(), finalWidth, finalHeight);
                            ShareDialog dialog = new ShareDialog(context, R.style.AppDiaologTheme);
                            dialog.setBitmapDelayed(bimap);
                            dialog.show();
                            // This runnable already runs on the main thread, so runOnUiThread
                            // executes the dismiss immediately.
                            MyMingPaiActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                }
                            });

                        }
                    }, 3000);

                }
            }
        });
    }



    /**
     * Callback for the other-user branch; it fills avatar, count text and the title from the home
     * data, but does not set userInfo.
     */
    @Override
    public void setUserHomeData(UsesrHomeBean data) {
        if (data!=null){
            Glide.with(this).load(data.getAvatar()).into(avatarView);
            mingPaiNumView.setText("已获得 "+data.getNameplate()+" 枚铭牌");
            titleView.setText(data.getNick_name()+"的铭牌");
        }

    }

    /**
     * Callback for the own-user branch; it caches the bean for the share picture and updates
     * avatar and count, but leaves the title unchanged.
     */
    @Override
    public void setUserInfo(UserInfoBean data) {
        if (data!=null){
            userInfo = data;
            Glide.with(this).load(data.getAvatar()).into(avatarView);
            mingPaiNumView.setText("已获得 "+data.getNameplate()+" 枚铭牌");
        }
    }

    /**
     * A null result is ignored and keeps the current grid; an empty list clears it. The raw List
     * is added unchecked, so its elements must be MyMingPaiListBean.
     */
    @Override
    public void setMyMingPaiData(List data) {
        if(data!=null){
            mingPaiList.clear();
            mingPaiList.addAll(data);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Adapter over the activity's shared list; it reads items directly, so changes show only after
     * notifyDataSetChanged.
     */
    public class MingPaiAdapter extends BaseAdapter{
        private final List<MyMingPaiListBean> items;
        private final Context context;

        public MingPaiAdapter(List<MyMingPaiListBean> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is built on every call, but for a recycled view it is replaced by the
            // one stored in the view's tag.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mingpai, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                holder.descView = (TextView) convertView.findViewById(R.id.desc_tv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // An empty image URL skips the load, leaving the ImageView with whatever a recycled
            // cell showed before.
            if (!StringUtils.isEmpty(items.get(position).getImage())) {
                Glide.with(context).load(items.get(position).getImage()).into(holder.imageView);
            }
            holder.nameView.setText(items.get(position).getName());

            return convertView;
        }

        class ViewHolder {
            private ImageView imageView;
            private TextView nameView;
            private TextView descView;

        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending share render so it does not create a dialog after the activity is
        // destroyed.
        shareHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }
    /**
     * Only the back arrow is routed here; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fanhui_iv :
                finish();
                break;
        }
    }
}
