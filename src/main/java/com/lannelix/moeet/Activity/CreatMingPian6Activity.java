/*
 * Lets the user build a two-person card: choose a background colour, pick a design image that is
 * cut into a body picture and an avatar, pick a partner from a contacts screen, and fill in text
 * fields. The presenter loads the designs and an upload token in onCreate, and its callbacks fill
 * designList, uploadToken and uploadPath. Saving strips the field decorations, waits, renders
 * cardLayout to a file at savePath and uploads it. onResult then asks the presenter to add the
 * card, and setaddcarddata posts savePath in a ShareEvent and closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserDesignBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Weight.GirlPictureView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.CardPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.UserPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.GuanZhuEvent;
import com.lannelix.moeet.event.ShareEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter results arrive through the setXxx methods of the implemented views, upload results
 * through onResult, and keyboard height changes through onSoftInputChanged.
 */
public class CreatMingPian6Activity extends CustomTitleBarActivity implements View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.AppView, MoeetContracts.DesignCartView {
    private RelativeLayout cardLayout;
    private RecyclerView girlsRecyclerView;
    /**
     * Holds only designs whose is_used is 1. The adapter gets this same list instance, so
     * appending to it and calling notifyDataSetChanged updates the strip.
     */
    private List<UserDesignBean> designList;
    private DesignAdapter designAdapter;
    private ImageView girlImageView, avatarImageView;
    private ImageView selectView1, selectView2, selectView3, selectView4, selectView5;
    private ImageView backgroundImageView, otherSelectImageView;
    private TextView nameTextView;
    private LinearLayout characterLayout;
    /**
     * Read from the launching intent's "type" extra and parsed as an int only when the card is
     * added in onResult.
     */
    private String type;
    private String token, loginId, equipment, openTime, isTourist, nickname;
    /**
     * uploadToken and uploadPath are filled by setImageData. savePath is set anew on each save and
     * later sent in the ShareEvent.
     */
    private String uploadToken, uploadPath, savePath;
    /**
     * A second presenter, used only to load the partner's info after a contact is chosen.
     */
    private UserPresenter memberManager;
    /**
     * Id of the partner now shown. It is passed to the contacts screen and replaced by each
     * setUserInfo.
     */
    private String userId;
    private LinearLayout cardInfoLayout;
    private ImageView touchImageView;
    private EditText nickNameEditText, ageEditText, birthdayEditText, heightEditText, weightEditText, ethnicityEditText, identityEditText, personalityEditText, remarkEditText, preferenceEditText;
    private ImageView maleImageView, femaleImageView, locationImageView, badgeImageView;
    private int selectedIndex = -1;
    private boolean initialized = true;
    private ObjectAnimator animator;
    /**
     * Slide state of cardInfoLayout. false means it sits at translationY 0.
     */
    private boolean isExpanded = false;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignReportPresenter createPresenter() {
        return new CardPresenter(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes first and is undone in onDestroy, so onMessageEvent must
        // stay declared with @Subscribe.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_mingpian6_layout);
        // All session values come from the "UserInfo" preferences. loginId falls back to "0" when
        // the key is absent, and it is later parsed with Integer.parseInt.
        token = SPUtils.getInstance("UserInfo").getString("token");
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
            public void onClick(View v) {
                finish();
            }
        });
        // When loginId is empty, setup stops here: no save handler, no view binding, no loads and
        // no keyboard listener.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }

        // The save handler makes the editable card look like a finished card, then captures it as
        // an image.
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing backgrounds, focus and cursors keeps edit decorations out of the
                // captured bitmap.
                nickNameEditText.setBackgroundResource(0);
                ageEditText.setBackgroundResource(0);
                birthdayEditText.setBackgroundResource(0);
                heightEditText.setBackgroundResource(0);
                weightEditText.setBackgroundResource(0);
                ethnicityEditText.setBackgroundResource(0);
                identityEditText.setBackgroundResource(0);
                personalityEditText.setBackgroundResource(0);
                remarkEditText.setBackgroundResource(0);
                preferenceEditText.setBackgroundResource(0);
                nickNameEditText.clearFocus();
                ageEditText.clearFocus();
                birthdayEditText.clearFocus();
                heightEditText.clearFocus();
                weightEditText.clearFocus();
                ethnicityEditText.clearFocus();
                identityEditText.clearFocus();
                personalityEditText.clearFocus();
                remarkEditText.clearFocus();
                preferenceEditText.clearFocus();
                nickNameEditText.setCursorVisible(false);
                ageEditText.setCursorVisible(false);
                birthdayEditText.setCursorVisible(false);
                heightEditText.setCursorVisible(false);
                weightEditText.setCursorVisible(false);
                ethnicityEditText.setCursorVisible(false);
                identityEditText.setCursorVisible(false);
                personalityEditText.setCursorVisible(false);
                remarkEditText.setCursorVisible(false);
                preferenceEditText.setCursorVisible(false);
                showLoadingDialog("");
                // The capture runs 3000 ms later on this thread's Handler, after the cleared
                // fields have been redrawn. The loading dialog covers the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each save gets a fresh file under AppPaths.imageDir, named from the
                        // current time in milliseconds.
                        savePath = AppPaths.imageDir + "/moeet_" + TimeUtils.getNowMills() + ".png";
                        // Upload happens only if the bitmap was written, with WEBP compression,
                        // and the token from setImageData has arrived. Otherwise the dialog is
                        // dismissed and nothing is sent.
                        if (ImageUtils.save(GetViewBitmap.getViewBitmap(cardLayout), savePath, Bitmap.CompressFormat.WEBP) && uploadToken != null) {
                            String pic = MoeetHelper.getInstance().generatePostPictureName();
                            // The storage key is the server-supplied path prefix followed by a
                            // generated picture name.
                            String uploadPictureKey = uploadPath + pic;
                            // The outcome comes back through onResult with this key.
                            QiniuUploadUitls.getInstance().uploadImage(uploadToken, savePath, uploadPictureKey, CreatMingPian6Activity.this);
                        } else {
                            dismissLoadingDialog();
                        }
                    }
                }, 3000);
            }
        });
        // Created before bindViews so the adapter is handed this exact list.
        designList = new ArrayList<UserDesignBean>();
        bindViews();
        ((MoeetContracts.DesignReportPresenter) presenter).loadSetDesignList(Integer.parseInt(loginId), token);
        ((MoeetContracts.DesignReportPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);
        memberManager = new UserPresenter(this);
        // This call is paired with KeyboardUtils.unregisterSoftInputChangedListener(this) in
        // onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(this, this);

    }

    /**
     * Looks up every view, wires the design strip, the colour swatches, the gender and position
     * toggles, the badge dialog and the panel toggle, then marks swatch 1 as chosen.
     */
    private void bindViews() {
        backgroundImageView = (ImageView) findViewById(R.id.mingpian_background_iv);
        cardLayout = (RelativeLayout) findViewById(R.id.mingpian_rl);
        selectView1 = (ImageView) findViewById(R.id.select_1);
        selectView2 = (ImageView) findViewById(R.id.select_2);
        selectView3 = (ImageView) findViewById(R.id.select_3);
        selectView4 = (ImageView) findViewById(R.id.select_4);
        selectView5 = (ImageView) findViewById(R.id.select_5);
        girlImageView = (ImageView) findViewById(R.id.girl_iv);
        avatarImageView = (ImageView) findViewById(R.id.avatar_iv);
        otherSelectImageView = (ImageView) findViewById(R.id.other_select_iv);
        touchImageView = (ImageView) findViewById(R.id.mingpian_touch_iv);
        girlsRecyclerView = (RecyclerView) findViewById(R.id.girls_rv);
        nameTextView = (TextView) findViewById(R.id.tv_1);
        cardInfoLayout = (LinearLayout) findViewById(R.id.mingpian_ll);
        characterLayout = (LinearLayout) findViewById(R.id.xingxiang_ll);

        nickNameEditText = (EditText) findViewById(R.id.nick_name_et);
        ageEditText = (EditText) findViewById(R.id.nianling_et);
        birthdayEditText = (EditText) findViewById(R.id.shengri_et);
        heightEditText = (EditText) findViewById(R.id.shengao_et);
        weightEditText = (EditText) findViewById(R.id.tizhong_et);
        ethnicityEditText = (EditText) findViewById(R.id.zhongzu_et);
        identityEditText = (EditText) findViewById(R.id.shenfen_et);
        personalityEditText = (EditText) findViewById(R.id.xingge_et);
        remarkEditText = (EditText) findViewById(R.id.beizhu_et);
        preferenceEditText = (EditText) findViewById(R.id.xihao_et);
        maleImageView = (ImageView) findViewById(R.id.nan_iv);
        femaleImageView = (ImageView) findViewById(R.id.nv_iv);
        locationImageView = (ImageView) findViewById(R.id.weizhi_iv);
        badgeImageView = (ImageView) findViewById(R.id.huizhang_iv);
        // The name field starts with the stored nickname.
        nickNameEditText.setText(nickname);

        designAdapter = new DesignAdapter(this, designList);
        // The design strip scrolls horizontally.
        LinearLayoutManager gl = new LinearLayoutManager(this);
        gl.setOrientation(LinearLayoutManager.HORIZONTAL);
        girlsRecyclerView.setLayoutManager(gl);
        girlsRecyclerView.setAdapter(designAdapter);

        selectView1.setOnClickListener(this);
        selectView2.setOnClickListener(this);
        selectView3.setOnClickListener(this);
        selectView4.setOnClickListener(this);
        selectView5.setOnClickListener(this);
        otherSelectImageView.setOnClickListener(this);

        // Keeps the remark field to at most four lines.
        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When a change pushes past four lines, one character is removed. With a caret
                // inside the text, it is the character before the caret: for "abcd" with the caret
                // at 2, former "a" plus later "cd" gives "acd".
                if (remarkEditText.getLineCount() > 4) {
                    String newStr = s.toString();
                    String str = "";
                    int selectEndIndex = remarkEditText.getSelectionStart();
                    if (selectEndIndex == remarkEditText.getSelectionEnd()) {//没有选择文字
                        if (selectEndIndex < newStr.length() && selectEndIndex >= 1) {//有后一个字符
                            String former = newStr.substring(0, selectEndIndex - 1);
                            String later = newStr.substring(selectEndIndex);
                            str = former + later;
                        } else {//选择最后一个字符
                            str = newStr.substring(0, s.length() - 1);
                        }
                    } else {
                        str = newStr.substring(0, s.length() - 1);
                    }

                    // setText calls this watcher again, so removal repeats one character at a time
                    // until the text fits in four lines. The caret then moves to the end.
                    remarkEditText.setText(str);
                    remarkEditText.setSelection(remarkEditText.getText().length());
                }
            }
        });
        // The three icons act as one radio group: the tapped one shows the selected icon and the
        // other two the unselected one. The choice is kept only in the images.
        maleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleImageView.setImageResource(R.mipmap.mp_danganmoban_ic_yixuan);
                femaleImageView.setImageResource(R.mipmap.mp_danganmoban_ic_weixuan);
                locationImageView.setImageResource(R.mipmap.mp_danganmoban_ic_weixuan);
            }
        });
        femaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleImageView.setImageResource(R.mipmap.mp_danganmoban_ic_weixuan);
                femaleImageView.setImageResource(R.mipmap.mp_danganmoban_ic_yixuan);
                locationImageView.setImageResource(R.mipmap.mp_danganmoban_ic_weixuan);
            }
        });
        locationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleImageView.setImageResource(R.mipmap.mp_danganmoban_ic_weixuan);
                femaleImageView.setImageResource(R.mipmap.mp_danganmoban_ic_weixuan);
                locationImageView.setImageResource(R.mipmap.mp_danganmoban_ic_yixuan);
            }
        });
        // The badge button only opens an informational dialog whose single button closes it.
        badgeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiButtonDialog dialog = MultiButtonDialog.getInstance(CreatMingPian6Activity.this);
                dialog.setMessageCentered(true)
                        .hideTitle()
                        .setMessageText("更换徽章功能暂未开启\n敬请期待～")
                        .setAnimDuration(700)
                        .setBackKeyCancelable(true)
                        .setTouchOutsideCancelable(true)
                        .setPositiveText("知道了")
                        .setSingleButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // Toggles the info panel. Expanding slides cardInfoLayout down by characterLayout's
        // measured height, read at tap time, and collapsing slides it back to 0. The arrow icon is
        // swapped to match.
        touchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    animator = ObjectAnimator.ofFloat(cardInfoLayout, "translationY", characterLayout.getMeasuredHeight(), 0);
                    animator.setDuration(300).start();
                    isExpanded = false;
                    touchImageView.setImageResource(R.mipmap.bianjiqi_jiantou_shouqi);
                } else {
                    animator = ObjectAnimator.ofFloat(cardInfoLayout, "translationY", 0, characterLayout.getMeasuredHeight());
                    animator.setDuration(300).start();
                    isExpanded = true;
                    touchImageView.setImageResource(R.mipmap.bianjiqi_jiantou_zhangkai);
                }
            }
        });
        // Only the highlight of swatch 1 is set here. The background image stays as the layout
        // provides it until a swatch is tapped.
        selectView1.setBackgroundResource(R.drawable.selectcolor_bg_1);

    }


    @Override
    public void setsetDesignlist(List list) {
        if (list != null) {
            if (list.size() > 0) {
                Gson gson = new Gson();
                List<UserDesignBean> dlist = list;
                for (UserDesignBean bean : dlist) {
                    if (bean.getIs_used() == 1) {
                        designList.add(bean);
                    }
                }
                designAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setmaincarddata(boolean isSetUp) {

    }

    @Override
    public void setaddcarddata(boolean isSetUp) {
        if (isSetUp) {
            EventBus.getDefault().post(new ShareEvent(savePath));
            ToastUtils.showShort("保存成功");
            finish();
        }
    }

    @Override
    public void setdelcarddata(boolean isSetUp) {

    }

    @Override
    public void setcardDesignlist(List card_list) {

    }

    @Override
    public void setImageData(ImageTokenBean bean) {
        if (bean != null) {
            uploadToken = bean.getToken();
            uploadPath = bean.getPath();
        }
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        if (bean != null) {
            Glide.with(this).load(bean.getDesign_img()).into(otherSelectImageView);
            // Only the user's own nickname is shortened, and only when the names total more than
            // 12 characters and it is longer than 6. Nicknames of 8 and 6 characters give the
            // first 6 + "...&" + partner. Nicknames of 5 and 9 give the full pair.
            if (nickname.length() + bean.getNick_name().length() > 12) {
                if (nickname.length() > 6) {
                    nameTextView.setText(nickname.substring(0, 6) + "...&" + bean.getNick_name());
                } else {
                    nameTextView.setText(nickname + "&" + bean.getNick_name());
                }
            } else {
                nameTextView.setText(nickname + "&" + bean.getNick_name());
            }
            // Stored so the next contacts screen receives the current partner's id.
            userId = bean.getId();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.other_select_iv) {
            // 20611 is the request code that onActivityResult matches.
            startActivityForResult(new Intent(CreatMingPian6Activity.this, HaoyouContactsActivity.class).putExtra("userId", userId), 20611);
            return;
        }
        selectView1.setBackgroundResource(0);
        selectView2.setBackgroundResource(0);
        selectView3.setBackgroundResource(0);
        selectView4.setBackgroundResource(0);
        selectView5.setBackgroundResource(0);
        switch (v.getId()) {
            case R.id.select_1:
                selectView1.setBackgroundResource(R.drawable.selectcolor_bg_1);
                backgroundImageView.setImageResource(R.mipmap.mp_dananmoban_purple);
                break;
            case R.id.select_2:
                selectView2.setBackgroundResource(R.drawable.selectcolor_bg_1);
                backgroundImageView.setImageResource(R.mipmap.mp_dananmoban_green);
                break;
            case R.id.select_3:
                selectView3.setBackgroundResource(R.drawable.selectcolor_bg_1);
                backgroundImageView.setImageResource(R.mipmap.mp_dananmoban_pink);
                break;
            case R.id.select_4:
                selectView4.setBackgroundResource(R.drawable.selectcolor_bg_1);
                backgroundImageView.setImageResource(R.mipmap.mp_dananmoban_blue);
                break;
            case R.id.select_5:
                selectView5.setBackgroundResource(R.drawable.selectcolor_bg_1);
                backgroundImageView.setImageResource(R.mipmap.mp_dananmoban_gray);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 20611) {
                Bundle bundle = data.getExtras();
                String nums = bundle.getString("newmembers");
                if (memberManager != null) {
                    memberManager.loadUserInfo(Integer.parseInt(loginId), token, Integer.parseInt(nums));
                }
            }
        }
    }

    @Override
    public void onResult(boolean result, String key) {
        if (result) {
            ((MoeetContracts.DesignReportPresenter) presenter).addCard(Integer.parseInt(loginId), token, key, Integer.parseInt(type));
            dismissLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    // Hides the card info panel while the soft keyboard is shown
    @Override
    public void onSoftInputChanged(int number) {
        if (number > 0) {
            cardInfoLayout.setVisibility(View.GONE);
        } else {
            cardInfoLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Single-choice design strip. Selection lives in each bean's selected flag, so it survives
     * rebinding.
     */
    private class DesignAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<UserDesignBean> designs;

        /**
         * Keeps a reference to the activity's designList, so the caller's changes show after
         * notifyDataSetChanged.
         */
        public DesignAdapter(CreatMingPian6Activity context, List<UserDesignBean> design) {
            this.context = context;
            this.designs = design;
        }

        @Override
        public DesignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((DesignViewHolder) holder, position);
        }

        public DesignViewHolder createItem(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.select_girls_circle_hrzitem_layout, parent, false);
            return new DesignViewHolder(view);
        }

        /**
         * Loads the thumbnail and sets a click handler for the bound position. The background at
         * the end reflects the bean's selected flag.
         */
        public void bindItem(final DesignViewHolder holder, final int position) {
            Glide.with(context).load(designs.get(position).getImage()).into(holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the item that is already selected does nothing. Otherwise all flags
                    // are cleared, this one is set, and the strip is rebound.
                    if (!designs.get(position).isSelected()) {
                        for (UserDesignBean bean : designs) {
                            bean.setSelected(false);
                        }
                        designs.get(position).setSelected(true);
                        notifyDataSetChanged();
                        // The full design is drawn into an offscreen GirlPictureView, which is
                        // then turned into a bitmap.
                        final GirlPictureView pictureView = new GirlPictureView(context);
                        Glide.with(DesignAdapter.this.context).load(designs.get(position).getImage()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                pictureView.getGirls_Picture_iv().setImageDrawable(drawable);
                                CreatMingPian6Activity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The snapshot is a square twice girlImageView's width w.
                                        // Two regions are cut from it: w 300 gives 600x600, a body
                                        // crop at (150,100) sized 300x450, and an avatar crop at
                                        // (214,100) sized 176x176.
                                        Bitmap bitmap = GetViewBitmap.createBitmap3(pictureView, girlImageView.getWidth() * 2, girlImageView.getWidth() * 2);
                                        Bitmap bitmap1 = ImageUtils.clip(bitmap, girlImageView.getWidth() / 2, girlImageView.getWidth() / 3, girlImageView.getWidth(), girlImageView.getWidth() * 2 - girlImageView.getWidth() / 2);
                                        Bitmap bitmap2 = ImageUtils.clip(bitmap, (int) (girlImageView.getWidth() / 1.4), girlImageView.getWidth() / 3, (int) (girlImageView.getWidth() / 1.7), (int) (girlImageView.getWidth() / 1.7));
                                        girlImageView.setImageBitmap(bitmap1);
                                        avatarImageView.setImageBitmap(bitmap2);
                                        // The full snapshot is recycled once both crops have been
                                        // set on their views.
                                        if (!bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
            // Applied on every bind, since recycled holders can carry another item's background.
            if (designs.get(position).isSelected()) {
                holder.imageView.setBackgroundResource(R.drawable.shape_grils_huise_bg_select_100);
            } else {
                holder.imageView.setBackgroundResource(R.drawable.shape_grils_huise_bg_100);
            }
        }

        @Override
        public int getItemCount() {
            return designs.size();
        }

        class DesignViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            public DesignViewHolder(View itemView) {
                super(itemView);
                // Each item holds one image view.
                imageView = (ImageView) itemView.findViewById(R.id.select_dress_hrzitem);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate.
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {
    }
}
