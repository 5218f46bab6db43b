/*
 * Builds a business-card editor whose layout depends on the "type" intent extra: "4" and "3" each
 * choose which three text fields, which default background and which background swatches are
 * shown. The CardPresenter made in createPresenter loads an upload token and the user's designs.
 * Its answers come back through the DesignCartView callbacks: designs with is_used 1 fill the
 * horizontal picker, and picking one shows its image on the card. Saving snapshots cardLayout to a
 * local image and uploads it through QiniuUploadUitls once setImageData has stored a token.
 * onResult then asks the presenter to add the card, and setaddcarddata posts a ShareEvent with the
 * local path and closes the screen. The class registers with EventBus and the soft-keyboard
 * listener and releases both in onDestroy.
 */
package com.lannelix.moeet.Activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserDesignBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.presenter.CardPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.GuanZhuEvent;
import com.lannelix.moeet.event.ShareEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreatMingPianActivity2 extends CustomTitleBarActivity implements View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.DesignCartView {

    private ImageView backgroundImage;//背景图片
    private ImageView girlsImage;//少女图片
    private RecyclerView girlsRecycler;//少女
    private RelativeLayout cardLayout;//名片布局
    private ImageView select1View, select2View, select3View, select4View, select5View;//名片背景选择
    private ImageView touchArrow;
    private EditText firstEdit, secondEdit, thirdEdit,
            fourthEdit, fifthEdit, sixthEdit;//名字，wx，签名
    private int selectedIndex = -1;
    private boolean initialized = true;
    /**
     * True while cardContent is slid down by the character layout's height; the arrow click reads
     * and flips it, so each tap reverses the previous slide.
     */
    private boolean expanded = false;
    private LinearLayout cardContent;//名片内容和按钮
    private int girlsListTop;
    private ObjectAnimator slideAnimator;//动画
    private GirlAdapter girlAdapter;
    /**
     * Shared by reference with GirlAdapter, so items added in setsetDesignlist appear after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private List<UserDesignBean> designList;
    /**
     * Read from the "UserInfo" preferences in onCreate; loginId defaults to "0" when absent and is
     * later passed to Integer.parseInt, so it has to hold digits.
     */
    private String token, loginId, equipment, openTime, touristFlag, type,
            nickname;
    private String savedImagePath;//保存图片在本地的路径
    private LinearLayout characterLayout;//名片形象布局
    /**
     * Null until setImageData receives a token; while it is null the save runnable only closes the
     * loading dialog and uploads nothing.
     */
    private String uploadToken;//七牛的图片token
    /**
     * Prefix for the remote key; the save runnable appends a generated picture name to it.
     */
    private String uploadPath;//七牛的图片保存在七牛的路径token

    @Override
    public BasePresenter initPresenter() {
        // The base class stores this as presenter; the calls below cast it back to
        // DesignReportPresenter.
        return createPresenter();
    }

    public MoeetContracts.DesignReportPresenter createPresenter() {
        return new CardPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any early return, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        // Without a "type" extra the screen stops here with no layout set and no listeners; any
        // value other than "3" or "4" continues but skips the type-specific setup.
        if (null == type) {
            return;
        }
        setContentView(R.layout.activity_creatmingpian_layout3);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        touristFlag = SPUtils.getInstance("UserInfo").getString("is_tourist");
        nickname = SPUtils.getInstance("UserInfo").getString("nickname");
        setTitleText("编辑名片");

        showLeftImage();
        setRightText("保存");

        //返回
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Because loginId falls back to "0", this only stops on a stored empty value; the title
        // bar then has no save action and the views are never looked up.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        //保存图片
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing field backgrounds, focus and cursors keeps the editing decoration out
                // of the snapshot taken below.
                firstEdit.setBackgroundResource(0);
                secondEdit.setBackgroundResource(0);
                thirdEdit.setBackgroundResource(0);
                fourthEdit.setBackgroundResource(0);
                fifthEdit.setBackgroundResource(0);
                sixthEdit.setBackgroundResource(0);

                firstEdit.clearFocus();
                secondEdit.clearFocus();
                thirdEdit.clearFocus();
                fourthEdit.clearFocus();
                fifthEdit.clearFocus();
                sixthEdit.clearFocus();

                firstEdit.setCursorVisible(false);
                secondEdit.setCursorVisible(false);
                thirdEdit.setCursorVisible(false);
                fourthEdit.setCursorVisible(false);
                fifthEdit.setCursorVisible(false);
                sixthEdit.setCursorVisible(false);
                // The snapshot runs 3000 ms later on this thread's Handler, and the dialog stays
                // up through the delay and the upload. It is closed on every branch: in the
                // runnable if saving fails or no token has arrived, otherwise in onResult.
                showLoadingDialog("");
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {
                        // The file name gets a value from TimeUtils.getNowMills() so that repeated
                        // saves write separate files.
                        savedImagePath = AppPaths.imageDir + "/moeet_" + TimeUtils.getNowMills() + ".png";
                        // Renders cardLayout to a bitmap and writes it compressed as WEBP;
                        // ImageUtils.save reports failure as false rather than throwing.
                        boolean save = ImageUtils.save(GetViewBitmap.getViewBitmap(cardLayout), savedImagePath, Bitmap.CompressFormat.WEBP);
                        if (save && null != uploadToken) {
                            String filePath = savedImagePath;
                            String imageName = MoeetHelper.getInstance().generatePostPictureName();
                            String path = uploadPath +
                                    imageName;
                            // The activity is the upload listener, so the outcome arrives in
                            // onResult.
                            QiniuUploadUitls.getInstance().uploadImage(uploadToken, filePath, path, CreatMingPianActivity2.this);
                        } else {
                            dismissLoadingDialog();
                        }
                    }
                };
                handler.postDelayed(runnable, 3000);
            }
        });
        // Created before initViews15 because the adapter keeps this exact list reference.
        designList = new ArrayList<>();

        initViews15();
        //取少女信息和用户名片设计信息
        if (null == type)
            return;
        ((MoeetContracts.DesignReportPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);
        ((MoeetContracts.DesignReportPresenter) presenter).loadSetDesignList(Integer.parseInt(loginId), token);
        // Type "4" uses the first three fields and four swatches; type "3" uses fields four to six
        // and hides swatches three and four. select5View keeps its layout state in both cases.
        if (type.equals("4")) {
            firstEdit.setVisibility(View.VISIBLE);
            secondEdit.setVisibility(View.VISIBLE);
            thirdEdit.setVisibility(View.VISIBLE);
            fourthEdit.setVisibility(View.GONE);
            fifthEdit.setVisibility(View.GONE);
            sixthEdit.setVisibility(View.GONE);

            backgroundImage.setImageResource(R.mipmap.mp_yx_shui);
            // The stored nickname is a first guess; setUserInfo overwrites it with the server's
            // nick name when that is non-empty.
            if (!StringUtils.isEmpty(nickname)) {
                firstEdit.setText(nickname);
            }
            select1View.setImageResource(R.drawable.selectcolor_mp4_item1);
            select2View.setImageResource(R.drawable.selectcolor_mp4_item2);
            select3View.setImageResource(R.drawable.selectcolor_mp4_item3);
            select4View.setImageResource(R.drawable.selectcolor_mp4_item4);
        } else if (type.equals("3")) {
            firstEdit.setVisibility(View.GONE);
            secondEdit.setVisibility(View.GONE);
            thirdEdit.setVisibility(View.GONE);
            fourthEdit.setVisibility(View.VISIBLE);
            fifthEdit.setVisibility(View.VISIBLE);
            sixthEdit.setVisibility(View.VISIBLE);

            backgroundImage.setImageResource(R.mipmap.mp_xy_white);
            if (!StringUtils.isEmpty(nickname)) {
                fourthEdit.setText(nickname);
            }
            select1View.setImageResource(R.drawable.selectcolor_mp3_item1);
            select2View.setImageResource(R.drawable.selectcolor_mp3_item2);
            select3View.setVisibility(View.GONE);
            select4View.setVisibility(View.GONE);
        }
        // Calls onSoftInputChanged with the keyboard height; this is registered only when onCreate
        // reaches its end.
        KeyboardUtils.registerSoftInputChangedListener(this, this);
    }

    //初始化布局
    private void initViews15() {
        backgroundImage = findViewById(R.id.mingpian_background_iv);
        girlsImage = findViewById(R.id.mingpian_girls_iv);
        cardLayout = findViewById(R.id.mingpian_rl);
        select1View = findViewById(R.id.select_1);
        select2View = findViewById(R.id.select_2);
        select3View = findViewById(R.id.select_3);
        select4View = findViewById(R.id.select_4);
        select5View = findViewById(R.id.select_5);
        touchArrow = findViewById(R.id.mingpian_touch_iv);
        girlsRecycler = findViewById(R.id.girls_rv);
        firstEdit = findViewById(R.id.et_1);
        secondEdit = findViewById(R.id.et_2);
        thirdEdit = findViewById(R.id.et_3);
        fourthEdit = findViewById(R.id.et_4);
        fifthEdit = findViewById(R.id.et_5);
        sixthEdit = findViewById(R.id.et_6);

        cardContent = findViewById(R.id.mingpian_ll);
        characterLayout = findViewById(R.id.xingxiang_ll);
        //创建适配器
        girlAdapter = new GirlAdapter(this, designList);
        //方向设置成横着得
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        girlsRecycler.setLayoutManager(mLayoutManager1);
        girlsRecycler.setAdapter(girlAdapter);
        select1View.setOnClickListener(this);
        select2View.setOnClickListener(this);
        select3View.setOnClickListener(this);
        select4View.setOnClickListener(this);
        select5View.setOnClickListener(this);

        touchArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    // Collapsing slides back from the character layout's height to 0.
                    // getMeasuredHeight is 0 before the first layout pass, and then the slide
                    // moves nothing.
                    slideAnimator = ObjectAnimator.ofFloat(cardContent, "translationY", characterLayout.getMeasuredHeight(), 0).setDuration(300);
                    slideAnimator.start();
                    expanded = false;
                    touchArrow.setImageResource(R.mipmap.bianjiqi_jiantou_shouqi);
                } else {
                    slideAnimator = ObjectAnimator.ofFloat(cardContent, "translationY", 0, characterLayout.getMeasuredHeight()).setDuration(300);
                    slideAnimator.start();
                    expanded = true;
                    touchArrow.setImageResource(R.mipmap.bianjiqi_jiantou_zhangkai);
                }
            }
        });
    }

    @Override
    public void setsetDesignlist(List list) {
        if (null != list && list.size() > 0) {
            Gson gson = new Gson();
            for (UserDesignBean userDesignBean : (List<UserDesignBean>) list) {
                if (userDesignBean.getIs_used() == 1) {
                    designList.add(userDesignBean);
                }
            }
            girlAdapter.notifyDataSetChanged();
        }

        girlsListTop = thirdEdit.getTop();
    }

    @Override
    public void setcardDesignlist(List list) {

    }

    @Override
    public void setmaincarddata(boolean data) {

    }

    @Override
    public void setdelcarddata(boolean data) {

    }

    @Override
    public void setaddcarddata(boolean data) {
        // Only a true result finishes the screen; false leaves the editor open with no message,
        // since onResult has already closed the loading dialog.
        if (data) {
            EventBus.getDefault().post(new ShareEvent(savedImagePath));
            ToastUtils.showShort("保存成功");
            finish();
        }
    }

    @Override
    public void setImageData(ImageTokenBean data) {
        // A null answer keeps any token already stored.
        if (null != data) {
            uploadToken = data.getToken();
            uploadPath = data.getPath();
        }
    }

    @Override
    public void setUserInfo(UserInfoBean data) {
        // When type is neither "4" nor "3", the received data is ignored.
        if (type.equals("4")) {
            if (null != data && !StringUtils.isEmpty(data.getNick_name())) {
                firstEdit.setText(data.getNick_name());
            }
        } else if (type.equals("3")) {
            if (null != data && !StringUtils.isEmpty(data.getNick_name())) {
                fourthEdit.setText(data.getNick_name());
            }
        }
    }

    @Override
    public void onClick(View v) {
        select1View.setBackgroundResource(0);
        select2View.setBackgroundResource(0);
        select3View.setBackgroundResource(0);
        select4View.setBackgroundResource(0);
        select5View.setBackgroundResource(0);
        switch (v.getId()) {
            case R.id.select_1:
                select1View.setBackgroundResource(R.drawable.selectcolor_bg_1);
                if (type.equals("4")) {
                    backgroundImage.setImageResource(R.mipmap.mp_yx_huo);
                } else if (type.equals("3")) {
                    backgroundImage.setImageResource(R.mipmap.mp_xy_black);
                }
                break;
            case R.id.select_2:
                select2View.setBackgroundResource(R.drawable.selectcolor_bg_1);
                if (type.equals("4")) {
                    backgroundImage.setImageResource(R.mipmap.mp_yx_shui);
                } else if (type.equals("3")) {
                    backgroundImage.setImageResource(R.mipmap.mp_xy_white);
                }
                break;
            case R.id.select_3:
                select3View.setBackgroundResource(R.drawable.selectcolor_bg_1);
                if (type.equals("4")) {
                    backgroundImage.setImageResource(R.mipmap.mp_yx_xx);
                } else if (type.equals("3")) {
                    backgroundImage.setImageResource(R.mipmap.mp_xy_white);
                }
                break;
            case R.id.select_4:
                select4View.setBackgroundResource(R.drawable.selectcolor_bg_1);
                if (type.equals("4")) {
                    backgroundImage.setImageResource(R.mipmap.mp_yx_yueliang);
                } else if (type.equals("3")) {
                    backgroundImage.setImageResource(R.mipmap.mp_xy_white);
                }
                break;
            case R.id.select_5:
                select5View.setBackgroundResource(R.drawable.selectcolor_bg_1);
                break;
        }
    }

    @Override
    public void onResult(boolean result, String ration) {
        // ration is the value passed back by the upload helper and goes to addCard unchanged,
        // together with the numeric type, so "4" becomes 4. The dialog closes as soon as the
        // request is issued, before setaddcarddata answers.
        if (result) {
            ((MoeetContracts.DesignReportPresenter) presenter).addCard(Integer.parseInt(loginId), token, ration, Integer.parseInt(type));
            dismissLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onSoftInputChanged(int height) {
        // Hides the card controls while the keyboard is up (height above 0) so they do not cover
        // the fields, and shows them again when it closes.
        if (height > 0) {
            cardContent.setVisibility(View.GONE);
        } else {
            cardContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single-choice picker over the activity's design list; the selected flag lives on each
     * UserDesignBean, so the selection survives rebinding.
     */
    private class GirlAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<UserDesignBean> designs;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindGirlViewHolder((GirlViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createGirlViewHolder(parent, viewType);
        }

        public GirlAdapter(CreatMingPianActivity2 context, List<UserDesignBean> designs) {
            this.context = context;
            this.designs = designs;
        }

        //生成holder
        public GirlViewHolder createGirlViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.select_girls_hrzitem_layout, parent, false);
            GirlViewHolder viewHolder = new GirlViewHolder(view);
            return viewHolder;
        }

        //绑定holder
        public void bindGirlViewHolder(GirlViewHolder viewHolder, final int position) {
            Glide.with(context).load(designs.get(position).getImage()).into(viewHolder.image);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!designs.get(position).isSelected()) {

                        for (UserDesignBean designBean : designs) {
                            designBean.setSelected(false);
                        }
                        designs.get(position).setSelected(true);
                        notifyDataSetChanged();
                        Glide.with(context).load(designs.get(position).getImage()).into(girlsImage);
                    }
                }
            });
            // Both branches set a background because holders are recycled and would otherwise keep
            // a previous row's state.
            if (designs.get(position).isSelected()) {
                viewHolder.image.setBackgroundResource(R.drawable.shape_grils_huise_bg_select);
            } else {
                viewHolder.image.setBackgroundResource(R.drawable.shape_grils_huise_bg);
            }

        }
        @Override
        public int getItemCount() {
            return designs.size();
        }

        class GirlViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;

            public GirlViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.select_dress_hrzitem);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {

    }
}
