/*
 * Shows the signed-in user's character page and lets them edit its bubble text, open the dressing
 * and card screens, and share snapshots. onCreateView inflates the layout, binds clicks, reads
 * token and loginid from the "UserInfo" preferences and registers with EventBus; onDestroyView
 * unregisters. A loginid of "0" counts as logged out, which shows a default preset figure and
 * sends several buttons to LoginActivity instead. setUserInfo, reached as a presenter callback or
 * through HuiYuanEvent, parses the user's JSON source into a UserPictureBody and fills the
 * background, bubble text and figure. The share button renders the views to bitmaps on a worker
 * thread, saves them to the cache directory and hands their paths to Girls_share_mbActivity.
 */
package com.lannelix.moeet.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.GirlsActivity;
import com.lannelix.moeet.Activity.Girls_share_mbActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MingPianActivity;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.QiNiuDomainBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.Bean.VipInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DirCacheUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.FriendsGuideDecorLayer;
import com.lannelix.moeet.Weight.GrilsImageView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.UserPresenter;
import com.lannelix.moeet.adapter.ItemClickListener2;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.data.AndroidImageAssets2;
import com.lannelix.moeet.event.HuiYuanEvent;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrilsFragment extends BaseFragment implements View.OnClickListener, MoeetContracts.AppView, ItemClickListener2 {

    /**
     * Set to an empty bean in onCreateView; setUserInfo works on its own parameter of the same
     * name, so this field is not updated there.
     */
    private UserInfoBean userInfo;
    private ImageView backgroundIv;
    private ImageView girlsIv;
    private TextView zhuangbanTv;
    private TextView fapaopaoTv;
    private TextView fenxiangTv;
    /**
     * Parsed from the user's source JSON in setUserInfo and null until a parse succeeds, so the
     * zhuangban click does nothing before that. A failed parse leaves the previous value in place.
     */
    private UserPictureBody userPictureBody;
    private View rootView;
    /**
     * "0" is both the stored logged-out value and the default when the key is missing; onClick and
     * onCreateView compare against it, and paopao_enter parses it as an int for modifyField.
     */
    private String loginId;
    private String token;
    /**
     * Per-category lists of preset parts, indexed by category, loaded only for the logged-out
     * preview.
     */
    private List<List<UserPictureBodyBean>> allPictures;
    private ImageView youlechangIv;
    private EditText paopaoEt;
    private TextView paopaoTv;
    private ImageView editIv;
    private ImageView diyIv;
    private RelativeLayout girlsRl;
    private RelativeLayout paopaoEtRl;
    private ImageView paopaoEnter;
    private ImageView backgroundColorIv;
    private ImageView mingpianIv;
    private GrilsImageView grilsImageView;
    private int currentStep = 1;
    private Guide guideView;
    private Handler handler = new Handler();
    private int isVip;
    private String designImage;
    private ZYFishProgressView fishProgressView;
    private ImageView gifIv;
    /**
     * Text last shown in the bubble, either from the user's introduce or from a submitted edit;
     * passed to the share screen as "paopao".
     */
    private String paopaoText;

    public UserPresenter newPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public BasePresenter initPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.girls_fragment_mid, container, false);
        // Credentials are read here and read again on LoginInfoEvent, so a later login changes
        // them without recreating the view.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        // Registration here must stay paired with the unregister in onDestroyView, since EventBus
        // rejects a second register of a subscriber that is already registered.
        EventBus.getDefault().register(this);
        userInfo = new UserInfoBean();
        backgroundIv = (ImageView) rootView.findViewById(R.id.background_iv);
        girlsIv = (ImageView) rootView.findViewById(R.id.girls_iv);
        zhuangbanTv = (TextView) rootView.findViewById(R.id.zhuangban);
        fapaopaoTv = (TextView) rootView.findViewById(R.id.fapaopao);
        fenxiangTv = (TextView) rootView.findViewById(R.id.fenxiang);
        youlechangIv = (ImageView) rootView.findViewById(R.id.youlechang);
        girlsRl = (RelativeLayout) rootView.findViewById(R.id.girls_rl);
        paopaoEt = (EditText) rootView.findViewById(R.id.paopao_et);
        paopaoTv = (TextView) rootView.findViewById(R.id.paopao_tv);
        editIv = (ImageView) rootView.findViewById(R.id.edit_iv);
        diyIv = (ImageView) rootView.findViewById(R.id.diy_iv);
        paopaoEtRl = (RelativeLayout) rootView.findViewById(R.id.paopao_et_rl);
        paopaoEnter = (ImageView) rootView.findViewById(R.id.paopao_enter);
        backgroundColorIv = (ImageView) rootView.findViewById(R.id.backgroundcolor_iv);
        mingpianIv = (ImageView) rootView.findViewById(R.id.mingpian_iv);
        grilsImageView = (GrilsImageView) rootView.findViewById(R.id.grilsImage);
        gifIv = (ImageView) rootView.findViewById(R.id.gif_iv);

        zhuangbanTv.setOnClickListener(this);
        paopaoTv.setOnClickListener(this);
        editIv.setOnClickListener(this);
        fapaopaoTv.setOnClickListener(this);
        fenxiangTv.setOnClickListener(this);
        youlechangIv.setOnClickListener(this);
        diyIv.setOnClickListener(this);
        paopaoEnter.setOnClickListener(this);
        backgroundColorIv.setOnClickListener(this);
        mingpianIv.setOnClickListener(this);
        // setCompoundDrawables draws nothing unless bounds are set, so each icon is given a square
        // of dp_64 pixels on both sides.
        Float udp_64 = context.getResources().getDimension(R.dimen.dp_64);
        Drawable drawableUp = context.getResources().getDrawable(R.mipmap.xxzy_ic_zhuangban);
        drawableUp.setBounds(0, 0, udp_64.intValue(), udp_64.intValue());
        zhuangbanTv.setCompoundDrawables(null, drawableUp, null, null);


        Drawable drawableDown = context.getResources().getDrawable(R.mipmap.xxzy_ic_mpgc);
        drawableDown.setBounds(0, 0, udp_64.intValue(), udp_64.intValue());
        fapaopaoTv.setCompoundDrawables(null, drawableDown, null, null);

        Drawable drawableD = context.getResources().getDrawable(R.mipmap.xxzy_ic_fenxiang);
        drawableD.setBounds(0, 0, udp_64.intValue(), udp_64.intValue());
        fenxiangTv.setCompoundDrawables(null, drawableD, null, null);
        // Logged-out preview: takes item 1 of categories 0, 1, 2, 3, 5, 8 and 10; for example
        // allPictures.get(1).get(1) becomes the yanjing. This needs at least 11 categories with at
        // least two items each.
        if ("0".equals(loginId)) {
            allPictures = AndroidImageAssets2.getAll();
            UserPictureBody pictureBody = new UserPictureBody();
            pictureBody.setYanjing(allPictures.get(1).get(1));
            pictureBody.setZui(allPictures.get(2).get(1));
            pictureBody.setMeimao(allPictures.get(0).get(1));
            pictureBody.setToufaqian(allPictures.get(5).get(1));

            pictureBody.setKuzi(allPictures.get(10).get(1));
            pictureBody.setSaihong(allPictures.get(3).get(1));
            pictureBody.setShangyi(allPictures.get(8).get(1));

            grilsImageView.setData(pictureBody);
        }
        return rootView;
    }

    /**
     * Only refreshes credentials; the figure and background stay as they are until setUserInfo
     * runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    /**
     * Membership updates go through the same path as the presenter callback, so both refresh the
     * page in the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HuiYuanEvent event) {
        if (event != null && event.getUserInfo() != null) {
            setUserInfo(event.getUserInfo());
        }
    }

    @Override
    public void setIsLogin(boolean isLogin, int id, String msg) {

    }

    @Override
    public void setIsThirdRegiste(boolean res, int is_num, String user_tag) {

    }

    @Override
    public void setIsSendcode(boolean res) {

    }

    @Override
    public void setIsResgiter(boolean res) {

    }

    @Override
    public void setQiniuDomain(QiNiuDomainBean qiNiuDomainBean) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean imageTokenBean) {

    }

    @Override
    public void setIsChangeUserInfo(boolean res) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        // A null bean leaves every view unchanged.
        if (userInfo == null)
            return;
        String content1 = userInfo.getSource();
        isVip = userInfo.getIs_vip();
        // Parse errors are ignored, and the code after this tolerates a null userPictureBody.
        try {
            userPictureBody = new Gson().fromJson(content1, UserPictureBody.class);
        } catch (Exception e) {

        }

        designImage = userInfo.getDesign_img();
        // Chooses the background source. A name that NameToId maps to a nonzero id loads that
        // resource. Otherwise a name starting with "http" loads as a URL string, and anything else
        // loads as a Uri. With no beijingse image, b_beijingse_0024 is used.
        if (userPictureBody != null && userPictureBody.getBeijingse() != null && !StringUtils.isEmpty(userPictureBody.getBeijingse().getImage())) {
            try {
                // A result of 0 is treated as no matching resource, which sends the name down the
                // URL or Uri branch.
                if (NameToId.toId(userPictureBody.getBeijingse().getImage()) != 0) {
                    Glide.with(this).load(NameToId.toId(userPictureBody.getBeijingse().getImage())).into(backgroundIv);
                } else {
                    if (userPictureBody.getBeijingse().getImage().startsWith("http"))
                        Glide.with(this).load(userPictureBody.getBeijingse().getImage()).into(backgroundIv);
                    else
                        Glide.with(this).load(Uri.parse(userPictureBody.getBeijingse().getImage())).into(backgroundIv);
                }
            } catch (Exception e) {

            }

        } else {
            Glide.with(this).load(R.mipmap.b_beijingse_0024).into(backgroundIv);
        }

        // An empty introduce keeps the bubble's current text and paopaoText.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getIntroduce())) {
            paopaoText = userInfo.getIntroduce();
            paopaoTv.setText(userInfo.getIntroduce());
        }
        // With is_vip equal to 1, the layered GrilsImageView replaces girlsIv, which stays
        // INVISIBLE and so keeps its layout space. Any other value hides the layered view entirely
        // with GONE.
        if (userInfo.getIs_vip() == 1) {
            girlsIv.setVisibility(View.INVISIBLE);

            if (userPictureBody != null) {
                grilsImageView.setVisibility(View.VISIBLE);
                grilsImageView.setData(userPictureBody);
            }
        } else {

            grilsImageView.setVisibility(View.GONE);
            girlsIv.setVisibility(View.VISIBLE);
        }

        // The design image is loaded in both branches because the share flow captures girlsIv even
        // when it is hidden.
        Glide.with(context).load(userInfo.getDesign_img()).into(girlsIv);

    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // The guide shows while isnewuser4 is true, its default, and the flag is cleared only when
        // the guide is dismissed.
        if (SPUtils.getInstance("ISNew")
                .getBoolean("isnewuser4", true)) {

            // Waiting for a global layout makes sure zhuangbanTv has its position and size before
            // it is highlighted.
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the guide shows only once.
                    // removeOnGlobalLayoutListener exists from API 16, and older versions need the
                    // deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {

                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    showNewUserGuide();
                }
            });
        }
    }

    /**
     * Builds a highlight around zhuangbanTv with a dimmed overlay that ignores outside touches,
     * and shows it over the hosting activity.
     */
    public void showNewUserGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder
                .setTargetView(zhuangbanTv)  //设置target为我们指定的view
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setOverlayTarget(false)
                .setHighTargetPadding(10)
                .setHighTargetGraphStyle(1)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The flag is set only here, so if the app stops before the guide is dismissed,
                // the guide shows again on the next firstLoad.
                SPUtils.getInstance("ISNew").put("isnewuser4", false);
            }
        });

        builder.addComponent(new FriendsGuideDecorLayer());

        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(getActivity());
    }

    @Override
    public void setaddUserLike(boolean res, String code) {

    }

    @Override
    public void setVipInfo(VipInfoBean vipInfo) {

    }

    @Override
    public void setGuanzhu(int userLikeId, int id) {

    }

    @Override
    public void setUnGuanzhu(int id, int userLikeId) {

    }

    @Override
    public void setIsBlack(boolean res, int isblack) {

    }

    @Override
    public void setCannelPingbi() {

    }


    @Override
    public void onClick(View v) {
        // The zhuangban, fapaopao and fenxiang buttons send logged-out users to LoginActivity and
        // return. The edit buttons silently do nothing when logged out.
        switch (v.getId()) {
            case R.id.zhuangban:
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (userPictureBody != null) {
                    MobclickAgent.onEvent(context, "zhuangban");
                    Intent intent = new Intent(getContext(), GirlsActivity.class);
                    // The stored designid, default 0, is copied into the body before it travels as
                    // the "selectdata" extra, so GirlsActivity gets the current design id with the
                    // parts.
                    userPictureBody.setDesign_id(SPUtils.getInstance("UserInfo").getInt("designid", 0));
                    intent.putExtra("selectdata", userPictureBody);
                    startActivity(intent);
                }
                break;
            case R.id.edit_iv:
            // Both the pencil and the bubble open the editor. backgroundColorIv is shown at the
            // same time as a backdrop whose own click closes the editor.
            case R.id.paopao_tv:
                if (!"0".equals(loginId)) {
                    paopaoEtRl.setVisibility(View.VISIBLE);
                    backgroundColorIv.setVisibility(View.VISIBLE);
                    paopaoEt.requestFocus();
                    KeyboardUtils.showSoftInput(paopaoEt);
                }
                break;
            case R.id.fapaopao:
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                MobclickAgent.onEvent(context, "mingpian");
                Intent intent = new Intent(context, MingPianActivity.class);
                context.startActivity(intent);
                break;
            // youlechang and mingpian_iv show the same dialog with the same message.
            case R.id.youlechang:
                showMingpianDialog("\u656c\u8bf7\u671f\u5f85\uff5e ");
                break;
            case R.id.mingpian_iv:
                showMingpianDialog("\u656c\u8bf7\u671f\u5f85\uff5e ");
                break;
            case R.id.paopao_enter:
                MobclickAgent.onEvent(context, "xingxiangye_fapaopao");
                // Empty input submits nothing and only closes the editor. Non-empty input updates
                // the label and paopaoText at once, before the presenter sends modifyField.
                if (!StringUtils.isEmpty(paopaoEt.getText().toString())) {
                    paopaoTv.setText(paopaoEt.getText().toString());
                    paopaoText = paopaoEt.getText().toString();
                    ((UserPresenter) presenter).modifyField(Integer.parseInt(loginId), token, paopaoEt.getText().toString());
                }
                // Closing runs the same steps as the backdrop click and hidePaopaoInput: hide the
                // editor and backdrop, drop focus, then hide the keyboard if it is visible.
                paopaoEtRl.setVisibility(View.GONE);
                backgroundColorIv.setVisibility(View.GONE);
                paopaoEt.clearFocus();
                if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                    KeyboardUtils.hideSoftInput(paopaoEt);
                }
                break;
            // Closes without saving; whatever was typed stays in the EditText for the next
            // opening.
            case R.id.backgroundcolor_iv:
                paopaoEtRl.setVisibility(View.GONE);
                backgroundColorIv.setVisibility(View.GONE);
                paopaoEt.clearFocus();
                if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                    KeyboardUtils.hideSoftInput(paopaoEt);
                }
                break;
            case R.id.fenxiang:
                if ("0".equals(loginId)) {
                    Intent intent2 = new Intent(context, LoginActivity.class);
                    context.startActivity(intent2);
                    return;
                }
                // The progress view is shown on the UI thread before the worker starts, and the
                // worker dismisses it whatever the save results are.
                fishProgressView = ZYFishProgressView.show(getContext(), null, false, null);
                MobclickAgent.onEvent(context, "xingxiang_fenxiang");
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        List<String> select = new ArrayList<>();

                        String cachePath = DirCacheUtils.getCachePath(context);
                        // Each name calls getNowMills on its own, but the prefixes keep the names
                        // distinct even in the same millisecond. At 1000 ms the files are
                        // moeet_1000.png, moeet_a1000.png and moeet_g1000.png.
                        String path1 = "/moeet_" + TimeUtils.getNowMills() + ".png";
                        String path2 = "/moeet_a" + TimeUtils.getNowMills() + ".png";
                        String path3 = "/moeet_g" + TimeUtils.getNowMills() + ".png";
                        String fileName = cachePath + path1;
                        String fileName2 = cachePath + path2;
                        String fileName3 = cachePath + path3;
                        Bitmap girlsBitmap = GetViewBitmap.createBitmap2_h(girlsIv);
                        Bitmap viewBitmap = GetViewBitmap.getViewBitmap(girlsRl);
                        // Crops the snapshot of girlsRl to the band girlsIv covers. If girlsIv has
                        // top 120 and is 600 by 800, the crop starts at x 0 and y 120 and is 600
                        // wide and 800 high.
                        Bitmap clipBitmap = ImageUtils.clip(viewBitmap, 0, girlsIv.getTop(), girlsIv.getWidth(), girlsIv.getHeight());
                        boolean resultOne = ImageUtils.save(clipBitmap, fileName, Bitmap.CompressFormat.WEBP);
                        boolean resultTwo = ImageUtils.save(viewBitmap, fileName2, Bitmap.CompressFormat.WEBP);
                        boolean resultThree = ImageUtils.save(girlsBitmap, fileName3, Bitmap.CompressFormat.PNG);

                        if (fishProgressView != null) {
                            fishProgressView.dismiss();
                        }
                        // The share screen opens only if all three saves succeed; otherwise the
                        // user is just returned to the page.
                        if (resultOne && resultTwo && resultThree) {
                            context.startActivity(new Intent(context, Girls_share_mbActivity.class)
                                    .putExtra("imagePath", fileName)
                                    .putExtra("imagePath2", fileName2)
                                    .putExtra("imagePath3", fileName3)
                                    .putExtra("paopao", paopaoText));
                        }
                    }
                }.start();
                break;
        }
    }


    /**
     * Shows a single-button dialog that closes on back, on an outside touch or on its button. The
     * title and button text are fixed, and only the message comes from the caller.
     */
    public void showMingpianDialog(String msg) {
        // The dialog comes from getInstance and is captured as final, so the button listener
        // dismisses that same instance.
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(getContext());
        dialog.setMessageCentered(true)
                .setTitleText("\u540d\u7247\u5e7f\u573a\u6b63\u5728\u91cd\u5efa\u4e2d")
                .setMessageText(msg)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setPositiveText("\u77e5\u9053\u4e86")
                .setSingleButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemPrimary(View v, int position) {

    }

    @Override
    public void onItemSecondary(View v, int position) {

    }


    @Override
    public void setcode(String code) {

    }

    @Override
    public void setDongTaiList(List list) {

    }


    @Override
    public void setData(boolean res) {

    }

    @Override
    public void setSharedSucess(boolean res) {

    }

    @Override
    public void isCheckCode(boolean res, String codeId, String phone) {

    }

    @Override
    public void setnewVersion(boolean is, APPVersionBean version) {

    }


    /**
     * Lets the host check whether the bubble editor is open, for example before deciding how to
     * handle a back press.
     */
    public boolean isPaopaoShowing() {
        return paopaoEtRl.getVisibility() == View.VISIBLE;
    }

    public void hidePaopaoInput(boolean isKongbai) {

        // A true isKongbai leaves the editor untouched; false closes it with the same steps as the
        // backdrop click.
        if (!isKongbai) {
            paopaoEtRl.setVisibility(View.GONE);
            backgroundColorIv.setVisibility(View.GONE);
            paopaoEt.clearFocus();
            if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                KeyboardUtils.hideSoftInput(paopaoEt);
            }
        }
    }

    @Override
    public void setIsBind(boolean res, int id, String code) {
    }
}
