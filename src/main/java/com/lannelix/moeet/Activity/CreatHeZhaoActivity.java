/*
 * Builds a two-person card image that is uploaded and saved to the user's account. The user picks
 * a background swatch, adds a character from a horizontal list of designs, and chooses a friend
 * from a contacts screen; the friend's design and a combined name label are then placed on the
 * card. onCreate starts two presenter requests: the upload token comes back through setImageData
 * and the design list through setsetDesignlist. Tapping save waits 3 seconds, renders cardRoot to
 * a file and uploads it. onResult then calls addCard, and setaddcarddata posts a ShareEvent and
 * closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lannelix.moeet.Weight.DragView;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.GuanZhuEvent;
import com.lannelix.moeet.event.ShareEvent;
import com.lannelix.moeet.presenter.CardPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for both presenters, as the upload callback target and as the click and
 * soft-keyboard listener, so every async result in this file arrives through one of these
 * interface methods.
 */
public class CreatHeZhaoActivity  extends CustomTitleBarActivity implements View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, QiniuUploadUitls.QiniuUploadUitlsListener,MoeetContracts.AppView,MoeetContracts.DesignCartView {


    private FrameLayout canvasLayout;
    private LinearLayout characterLayout;
    private ImageView backgroundImage;
    private ImageView touchToggleImage;
    private RecyclerView girlsRecycler;
    private ImageView select1Image;
    private ImageView select2Image;
    private ImageView select3Image;
    private ImageView select4Image;
    private ImageView select5Image;
    private ImageView select6Image;
    private ImageView otherSelectImage;
    /**
     * Draggable character chosen from the design list. Each pick removes the previous one first,
     * so at most one such view sits on the canvas.
     */
    private DragView selectedDragView; //拖动
    private int selectedIndex = -1;
    private ObjectAnimator slideAnimator;
    private boolean visible = true;
    /**
     * True while cardContainer is shifted down by the height of characterLayout; it decides which
     * direction the next toggle tap animates.
     */
    private boolean panelOpen = false;
    /**
     * Used only to load the chosen friend's profile after the contacts screen returns; the answer
     * arrives in setUserInfo.
     */
    private UserPresenter memberInviteManager;
    private LinearLayout cardContainer;

    /**
     * The same list instance is handed to GirlsAdapter, so setsetDesignlist can append to it and
     * just notify the adapter.
     */
    private List<UserDesignBean> designList;

    /**
     * Session values read from the "UserInfo" preferences in onCreate and sent with every
     * presenter request.
     */
    private String token;
    private String loginId;
    private String equipment;
    private String openTime;
    private String isTourist;

    /**
     * Intent extra: the value "5" enables background image swaps in onClick, and it is parsed as
     * an int and sent with addCard.
     */
    private String type;

    private GirlsAdapter girlsAdapter;

    /**
     * The friend's design on the canvas, replaced each time a friend is picked.
     */
    private DragView dragView;


    private String nickname;

    /**
     * Token and key prefix for the image upload, filled by setImageData; saving aborts while
     * uploadToken is still null.
     */
    private String uploadToken;
    private String uploadPath;

    /**
     * Id of the currently shown friend, passed to the contacts screen so it knows the current
     * choice.
     */
    private String selectedUserId;

    private RelativeLayout cardRoot;
    private TextView nameText;
    /**
     * File the card was last rendered to; its path is posted in the ShareEvent after the server
     * accepts the card.
     */
    private String savedImagePath;

    /**
     * Supplies a CardPresenter bound to this activity; the calls below cast presenter to
     * DesignReportPresenter, which is the type createPresenter returns.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignReportPresenter createPresenter() {
        return new CardPresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Read before the layout is set, because onClick and onResult both depend on it.
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_creathezhao_layout);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid defaults to "0", so the emptiness check below only stops when the stored value
        // is itself empty.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        nickname = SPUtils.getInstance("UserInfo").getString("nickname");
        setTitleText("编辑名片");
        showLeftImage();
        setRightText("保存");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // With no login id the screen shows only the title bar: no save handler, no view setup, no
        // network requests and no keyboard listener.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }

        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading dialog at once, then captures the card 3000 ms later, so the
                // render happens only after that delay.
                showLoadingDialog("");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Names the file by the current milliseconds, giving paths like imageDir +
                        // "/moeet_<millis>.png", so each save writes a new file.
                        savedImagePath = AppPaths.imageDir
                                + "/moeet_" + TimeUtils.getNowMills() + ".png";
                        boolean flag = ImageUtils.save(GetViewBitmap.getViewBitmap(cardRoot),
                                savedImagePath, Bitmap.CompressFormat.WEBP);
                        // If writing the bitmap failed or the upload token has not arrived yet,
                        // the dialog is closed and nothing is uploaded.
                        if (!flag || uploadToken == null) {
                            dismissLoadingDialog();
                            return;
                        }
                        String userid = MoeetHelper.getInstance().generatePostPictureName();
                        // The upload key is the server-given path prefix followed by a generated
                        // picture name.
                        String key = uploadPath + userid;
                        // The upload result comes back to this activity in onResult.
                        QiniuUploadUitls.getInstance().uploadImage(uploadToken,
                                savedImagePath, key, CreatHeZhaoActivity.this);
                    }
                }, 3000);

            }
        });


        // Must exist before initView, because the adapter keeps this same reference.
        designList = new ArrayList<UserDesignBean>();
        // Both requests need the ids parsed as ints; their answers arrive in setImageData and
        // setsetDesignlist.
        initView();
        ((MoeetContracts.DesignReportPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);
        ((MoeetContracts.DesignReportPresenter) presenter).loadSetDesignList(Integer.parseInt(loginId),token);

        memberInviteManager = new UserPresenter(this);

        // Registered here and unregistered in onDestroy; changes are handled in
        // onSoftInputChanged.
        KeyboardUtils.registerSoftInputChangedListener(this, this);


    }

    /**
     * Binds the views, sets up the horizontal design list, routes all seven swatch and friend
     * images to onClick, and wires the panel toggle.
     */
    private void initView() {


        backgroundImage = (ImageView) findViewById(R.id.mingpian_background_iv);
        cardRoot = (RelativeLayout) findViewById(R.id.mingpian_rl);
        select1Image = (ImageView) findViewById(R.id.select_1);
        select2Image = (ImageView) findViewById(R.id.select_2);
        select3Image = (ImageView) findViewById(R.id.select_3);
        select4Image = (ImageView) findViewById(R.id.select_4);
        select5Image = (ImageView) findViewById(R.id.select_5);
        select6Image = (ImageView) findViewById(R.id.select_6);
        otherSelectImage = (ImageView) findViewById(R.id.other_select_iv);
        touchToggleImage = (ImageView) findViewById(R.id.mingpian_touch_iv);
        girlsRecycler = (RecyclerView) findViewById(R.id.girls_rv);
        nameText = (TextView) findViewById(R.id.tv_1);
        cardContainer = (LinearLayout) findViewById(R.id.mingpian_ll);
        characterLayout = (LinearLayout) findViewById(R.id.xingxiang_ll);
        canvasLayout = (FrameLayout) findViewById(R.id.frameLayout);
        girlsAdapter = new GirlsAdapter(this, designList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        girlsRecycler.setLayoutManager(linearLayoutManager);

        girlsRecycler.setAdapter(girlsAdapter);


        select1Image.setOnClickListener(this);
        select2Image.setOnClickListener(this);
        select3Image.setOnClickListener(this);
        select4Image.setOnClickListener(this);
        select5Image.setOnClickListener(this);
        select6Image.setOnClickListener(this);
        otherSelectImage.setOnClickListener(this);


        // slides the card panel by the height of the character panel and back
        touchToggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Height is measured at tap time: with a 400 px characterLayout, opening slides
                // cardContainer from 0 to 400 px down, and closing slides it from 400 back to 0.
                if (panelOpen) {
                    slideAnimator = ObjectAnimator.ofFloat(cardContainer, "translationY",
                            characterLayout.getMeasuredHeight(), 0f).setDuration(300);
                    slideAnimator.start();
                    panelOpen = false;
                    touchToggleImage.setImageResource(R.mipmap.bianjiqi_jiantou_shouqi);
                } else {
                    slideAnimator = ObjectAnimator.ofFloat(cardContainer, "translationY",
                            0f, characterLayout.getMeasuredHeight()).setDuration(300);
                    slideAnimator.start();
                    panelOpen = true;
                    touchToggleImage.setImageResource(R.mipmap.bianjiqi_jiantou_zhangkai);
                }
            }
        });

        // Marks the first swatch as the default choice without changing the background image.
        select1Image.setBackgroundResource(R.drawable.selectcolor_bg_1);

    }


    /**
     * Shows designList as tappable thumbnails; the selected state lives in each bean's selected
     * flag, not in the adapter.
     */
    private class GirlsAdapter extends RecyclerView.Adapter {

        private Context context;

        private java.util.List<UserDesignBean> items;

        public GirlsAdapter(CreatHeZhaoActivity activity, List<UserDesignBean> designList) {
            this.context = activity;
            this.items = designList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((DesignViewHolder) holder, position);
        }

        public DesignViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new DesignViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.select_girls_circle_hrzitem_layout, parent, false));
        }

        public void bindItemView(DesignViewHolder holder, final int position) {
            Glide.with(context).load(items.get(position).getImage()).into(holder.itemImage);
            // The listener captures the position at bind time and reads the item from the shared
            // list when tapped.
            holder.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an unselected item clears every flag, marks this one and refreshes
                    // the whole list so the highlight backgrounds update, then places its image on
                    // the canvas.
                    if (!items.get(position).isSelected()) {
                        for (UserDesignBean userDesignBean : items) {
                            userDesignBean.setSelected(false);
                        }
                        items.get(position).setSelected(true);
                        notifyDataSetChanged();
                        if (selectedDragView == null) {
                            selectedDragView = new DragView(context);

                            Glide.with(context).load(items.get(position).getImage()).into(selectedDragView);
                            // The view is a square of canvas width / 1.5, e.g. 1080 px gives 720 ×
                            // 720, offset 100 px from the canvas's top-left.
                            double width = canvasLayout.getWidth() / 1.5;
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    (int) width, (int) (canvasLayout.getWidth() / 1.5));
                            layoutParams.setMargins(100, 100, 0, 0);
                            selectedDragView.setLayoutParams(layoutParams);

                            canvasLayout.addView(selectedDragView);
                        } else {
                            // Removes the old character first so only one stays on the canvas.
                            canvasLayout.removeView(selectedDragView);
                            selectedDragView = new DragView(context);

                            Glide.with(context).load(items.get(position).getImage()).into(selectedDragView);
                            double width = canvasLayout.getWidth() / 1.5;
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    (int) width, (int) (canvasLayout.getWidth() / 1.5));
                            layoutParams.setMargins(100, 100, 0, 0);
                            selectedDragView.setLayoutParams(layoutParams);
                            canvasLayout.addView(selectedDragView);
                        }
                    } else {
                        // Tapping the already selected item also rebuilds the view, discarding the
                        // old one and wherever it had been dragged.
                        canvasLayout.removeView(selectedDragView);
                        selectedDragView = new DragView(context);

                        Glide.with(context).load(items.get(position).getImage()).into(selectedDragView);
                        double width = canvasLayout.getWidth() / 1.5;
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                (int) width, (int) (canvasLayout.getWidth() / 1.5));
                        layoutParams.setMargins(100, 100, 0, 0);
                        selectedDragView.setLayoutParams(layoutParams);
                        canvasLayout.addView(selectedDragView);
                    }
                }
            });


            // The background is set on every bind so recycled holders don't keep another item's
            // highlight.
            if (items.get(position).isSelected()) {
                holder.itemImage.setBackgroundResource(R.drawable.shape_grils_huise_bg_select_100);
            } else {
                holder.itemImage.setBackgroundResource(R.drawable.shape_grils_huise_bg_100);
            }


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class DesignViewHolder extends RecyclerView.ViewHolder {

            private ImageView itemImage;//头像

            public DesignViewHolder(View view) {
                super(view);
                itemImage = (ImageView) view.findViewById(R.id.select_dress_hrzitem);
            }
        }
    }

    /**
     * Ignores null or empty results and appends only beans whose is_used equals 1. Earlier entries
     * are not cleared, so each call adds to the list.
     */
    @Override
    public void setsetDesignlist(List designList) {
        if (designList != null) {
            if (designList.size() > 0) {
                Gson gson = new Gson();

                for (UserDesignBean bean :
                        (List<UserDesignBean>) designList) {
                    if (bean.getIs_used() == 1) {
                        this.designList.add(bean);
                    }

                }

                girlsAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * These card callbacks from the contract have no use on this screen.
     */
    @Override
    public void setcardDesignlist(List cardlist) {

    }

    /**
     * Called after addCard; only a true result shares the saved file path, shows a toast and
     * closes the screen. The loading dialog was already dismissed in onResult.
     */
    @Override
    public void setaddcarddata(boolean data) {
        //保存成功
        if (data) {
            EventBus.getDefault().post(new ShareEvent(savedImagePath));
            ToastUtils.showShort("保存成功");
            finish();
        }


    }

    @Override
    public void setdelcarddata(boolean data) {

    }

    @Override
    public void setmaincarddata(boolean data) {

    }

    /**
     * Until this runs with a non-null bean, the save handler stops before uploading.
     */
    @Override
    public void setImageData(ImageTokenBean imageTokenBean) {
        if (imageTokenBean != null) {
            uploadToken = imageTokenBean.getToken();
            uploadPath = imageTokenBean.getPath();
        }
    }

    /**
     * Receives the friend loaded after the contacts screen returns, then updates the friend
     * thumbnail, the name label, selectedUserId and the friend's canvas view.
     */
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            Glide.with(this).load(userInfoBean.getDesign_img()).into(otherSelectImage);
            // Only the user's own nickname is ever cut. With "ABCDEFGH" (8) and a friend "XYZAB"
            // (5), the total of 13 exceeds 12 and 8 exceeds 6, giving "ABCDEF...&XYZAB". With
            // "ABC" and a 10-character friend name, the friend name is shown whole.
            if ((nickname.length() + userInfoBean.getNick_name().length()) > 12) {
                if (nickname.length() > 6) {
                    nameText.setText(nickname.substring(0, 6) + "...&" +
                            userInfoBean.getNick_name());
                } else {
                    nameText.setText(nickname + "&" +
                            userInfoBean.getNick_name());
                }

            } else {
                nameText.setText(nickname + "&" + userInfoBean.getNick_name());
            }


            selectedUserId = userInfoBean.getId();


            // The first friend view sits 100 px in from the corner, and later replacements sit 200
            // px in.
            if (dragView == null) {
                dragView = new DragView(context);
                Glide.with(context).load(userInfoBean.getDesign_img()).into(dragView);
                double width = canvasLayout.getWidth() / 1.5;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        (int) width, (int) (canvasLayout.getWidth() / 1.5));
                layoutParams.setMargins(100, 100, 0, 0);
                dragView.setLayoutParams(layoutParams);
                canvasLayout.addView(dragView);
            } else {
                canvasLayout.removeView(dragView);

                dragView = new DragView(context);
                Glide.with(context).load(userInfoBean.getDesign_img()).into(dragView);
                double width = canvasLayout.getWidth() / 1.5;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        (int) width, (int) (canvasLayout.getWidth() / 1.5));
                layoutParams.setMargins(200, 200, 0, 0);
                dragView.setLayoutParams(layoutParams);
                canvasLayout.addView(dragView);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Opens the contacts screen with request code 20611; the choice returns in
        // onActivityResult.
        if (v.getId() == R.id.other_select_iv) {
            startActivityForResult(new Intent(this, HaoyouContactsActivity.class)
                    .putExtra("userId", selectedUserId), 20611);
        } else {
            // Clears all six highlights before marking the tapped swatch, so exactly one stays
            // highlighted.
            select1Image.setBackgroundResource(0);
            select2Image.setBackgroundResource(0);
            select3Image.setBackgroundResource(0);
            select4Image.setBackgroundResource(0);
            select5Image.setBackgroundResource(0);
            select6Image.setBackgroundResource(0);
            switch (v.getId()) {
                case R.id.select_1:
                    select1Image.setBackgroundResource(R.drawable.selectcolor_bg_1);
                    // The background image changes only when type is "5"; for other types only the
                    // highlight moves.
                    if (type.equals("5")) {
                        backgroundImage.setImageResource(R.mipmap.mp_hepai_lantian);
                    }
                    break;
                case R.id.select_2:
                    select2Image.setBackgroundResource(R.drawable.selectcolor_bg_1);
                    if (type.equals("5")) {
                        backgroundImage.setImageResource(R.mipmap.mp_hepai_tingyuan);
                    }
                    break;
                case R.id.select_3:
                    select3Image.setBackgroundResource(R.drawable.selectcolor_bg_1);
                    if (type.equals("5")) {
                        backgroundImage.setImageResource(R.mipmap.mp_hepai_yejing);
                    }
                    break;
                case R.id.select_4:
                    select4Image.setBackgroundResource(R.drawable.selectcolor_bg_1);
                    if (type.equals("5")) {
                        backgroundImage.setImageResource(R.mipmap.mp_hepai_yellow);
                    }
                    break;
                case R.id.select_5:
                    select5Image.setBackgroundResource(R.drawable.selectcolor_bg_1);
                    if (type.equals("5")) {
                        backgroundImage.setImageResource(R.mipmap.mp_hepai_green);
                    }
                    break;
                case R.id.select_6:
                    select6Image.setBackgroundResource(R.drawable.selectcolor_bg_1);
                    if (type.equals("5")) {
                        backgroundImage.setImageResource(R.mipmap.mp_hepai_pink);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only RESULT_OK for request 20611, reading the friend id from the "newmembers"
        // extra; both ids must parse as ints.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 20611) {
                    String firendId = data.getExtras().getString("newmembers");
                    if (memberInviteManager != null && loginId != null && firendId != null) {
                        memberInviteManager.loadUserInfo(Integer.parseInt(loginId), token, Integer.parseInt(firendId));
                    }
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResult(boolean isSuccess, String url) {
        // Sends the uploaded url to addCard, with type as an int. The dialog is closed as soon as
        // the request is issued, not when its answer arrives in setaddcarddata.
        if (isSuccess) {
            ((MoeetContracts.DesignReportPresenter) presenter).addCard(Integer.parseInt(loginId),
                    token, url, Integer.parseInt(type));
            dismissLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {


        // Undoes both registrations made in onCreate.
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {
    }

    @Override
    public void onSoftInputChanged(int code) {
        // A positive keyboard height hides cardContainer while the keyboard is shown; zero shows
        // it again.
        if (code > 0) {
            cardContainer.setVisibility(View.GONE);
        } else {
            cardContainer.setVisibility(View.VISIBLE);
        }

    }
}
