/*
 * Shows a start screen whose next button pulses until it is tapped, then opens GirlsActivity and
 * closes itself. The activity is also the login and favorites view for a LoginPresenter that
 * initPresenter creates. Nearly all of those view callbacks are empty; only setnewVersion acts. It
 * compares the server's version code with the installed one and either offers an update dialog or
 * shows a toast. The dialog's update button reads downloadUrl, which setnewVersion stores before
 * it opens the dialog.
 */
package com.lannelix.moeet.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

public class MainActivity extends BaseActivity implements 
MoeetContracts.LoginView,MoeetContracts.DesignFavoriteView{
    /**
     * Download link from the latest successful version check, read later by the update dialog's
     * neutral button.
     */
    private String downloadUrl;
    private ImageView backgroundView;
    private ImageView nextView;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private AnimatorSet animatorSet;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        backgroundView = (ImageView) findViewById(R.id.background_iv);
        nextView = (ImageView) findViewById(R.id.next_iv);
        Glide.with(this).load(R.drawable.kaishiye_bj).into(backgroundView);
        Glide.with(this).load(R.drawable.kaishiye_button).into(nextView);
        animatorSet = new AnimatorSet();
        // A duration set on the AnimatorSet applies to both child animators, so each grow pass and
        // each shrink pass of the button lasts 1000 ms.
        animatorSet.setDuration(1000);
        scaleXAnimator = ObjectAnimator.ofFloat(nextView, "scaleX", 1f, 1.2f);
        scaleYAnimator = ObjectAnimator.ofFloat(nextView, "scaleY", 1f, 1.2f);
        // INFINITE with REVERSE makes the scale go from 1 to 1.2 and back again without end, 1000
        // ms up and 1000 ms down, until it is ended.
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        scaleXAnimator.setInterpolator(new AccelerateInterpolator());
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        scaleYAnimator.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.start();
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the endless pulse before leaving, since an infinite animator would
                // otherwise keep running on the button.
                animatorSet.end();
                animatorSet.cancel();
                Intent intent = new Intent( MainActivity.this,GirlsActivity.class);
                // Tells GirlsActivity it was opened from this start screen, using the value
                // "Game".
                intent.putExtra("fromType","Game");
                startActivity(intent);
                // Finishing removes the start screen from the back stack, so Back from the next
                // screen does not return here.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends and cancels each child animator and then the set, so no repeating animator keeps
        // running against the destroyed views.
        scaleXAnimator.end();
        scaleYAnimator.end();
        scaleXAnimator.cancel();
        scaleYAnimator.cancel();
        animatorSet.end();
        animatorSet.cancel();
    }




    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setcode(String data) {

    }

    @Override
    public void isCheckCode(boolean isSuccess, String smscode, String phone) {

    }

    @Override
    public void setIsSendcode(boolean isSuccess) {

    }

    @Override
    public void setIsResgiter(boolean isSuccess) {

    }

    @Override
    public void setIsLogin(boolean isSuccess, int code, String loginId) {

    }

    @Override
    public void setIsThirdRegiste(boolean isSuccess, int loginId, String AutoToken) {

    }

    @Override
    public void setUserInfo(UserInfoBean userBean) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean qiNiuTokenBean) {

    }

    @Override
    public void setIsChangeUserInfo(boolean isSuccess) {

    }

    @Override
    public void setData(boolean isSuccess) {

    }

    @Override
    public void setIsBind(boolean isSuccess, int is_first_login, String AutoToken) {

    }


    @Override
    public void setnewVersion(boolean isSuccess, APPVersionBean bean) {

        // A failed check and an up-to-date version both end in the same toast saying the version
        // is already the latest.
        if (isSuccess){
            downloadUrl=bean.getDownload_url();
            // getCode must be a decimal integer string for Integer.parseInt. For example, code
            // "12" against installed version 11 opens the dialog, while "11" shows the toast.
            if (Integer.parseInt(bean.getCode())>AppUtils.getAppVersionCode()){
                showUpdateDialog("检测到新版本");
            }else {

                ToastUtils.showShort("当前版本已经是最新版本!");

            }

        }else {
            ToastUtils.showShort("当前版本已经是最新版本!");

        }

    }


    /**
     * Builds a dialog with no title and centered text, which Back or a touch outside can cancel.
     * The negative button only dismisses it; the neutral button opens downloadUrl.
     */
    public void showUpdateDialog(String msg) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(MainActivity.this);
        dialog.hideTitle()
                .setMessageCentered(true)
                .setMessageText(msg)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("忽略")
                .setNeutralText("立即更新")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // downloadUrl is parsed into a Uri and passed to ACTION_VIEW, so whichever
                        // app handles that link carries out the download.
                        Uri uri = Uri.parse(downloadUrl);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
