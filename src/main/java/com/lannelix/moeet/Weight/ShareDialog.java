/*
 * Shows a full-screen share sheet that previews either a profile card holding a loaded image or a
 * ready-made bitmap, and sends that picture to local storage, WeChat, Moments, QZone, Weibo or the
 * in-app posting screen. The constructor builds every view, so setImageUrl, setBitmap or
 * setBitmapDelayed may be called before show. Each target handler uses cachedBitmap when setBitmap
 * has supplied one, and otherwise renders a layout into a bitmap. It then writes the picture as a
 * uniquely named PNG under AppPaths.imageDir and passes the file path on. setBitmap switches the
 * preview to girlsLl, and the other two setters switch it back to shareLl.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.NewShiMingRenzhengActivity;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.ShareUtils;
import com.lannelix.moeet.camera.photo.model.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class ShareDialog extends Dialog implements DialogInterface {

    private View rootView;
    private ImageView shareImage;
    private ImageView girlsImage;
    private TextView cancelTv;
    private LinearLayout wechatLl;
    private LinearLayout momentsLl;
    private LinearLayout qqLl;
    private LinearLayout weiboLl;
    private LinearLayout dynamicLl;
    private LinearLayout saveLocalLl;
    private LinearLayout shareLl;
    private LinearLayout girlsLl;
    private String imageUrl;
    /**
     * Set only by setBitmap; while it is non-null every handler shares it directly instead of
     * capturing a view, and nothing in this class clears it.
     */
    private Bitmap cachedBitmap;
    private int shareMode = -1 ;
    //头像
    private ImageView avatarIv ;
    //昵称
    private TextView nickTv ;
    //ID
    private TextView idTv ;
    //邀请码
    private TextView inviteCodeTv ;

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to the full screen in both directions once the base dialog is
        // created; the content was already set in the constructor through initView.
        WindowManager.LayoutParams lpw = this.getWindow().getAttributes();
        lpw.height = WindowManager.LayoutParams.MATCH_PARENT;
        lpw.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lpw);
    }

    private void initView(final Context context) {
        rootView = View.inflate(context, R.layout.app_dialog_share_layout, null);
        avatarIv = (ImageView) rootView.findViewById(R.id.avatar_iv) ;
        shareImage = (ImageView) rootView.findViewById(R.id.share_image);
        girlsImage = (ImageView) rootView.findViewById(R.id.grils_image);
        nickTv = (TextView) rootView.findViewById(R.id.nick_name_tv) ;
        idTv = (TextView) rootView.findViewById(R.id.id_tv) ;
        inviteCodeTv = (TextView) rootView.findViewById(R.id.yaoqingma_tv) ;
        shareLl = (LinearLayout) rootView.findViewById(R.id.share_ll);
        girlsLl = (LinearLayout) rootView.findViewById(R.id.girls_ll);
        saveLocalLl = (LinearLayout) rootView.findViewById(R.id.baocunbendi_ll);
        dynamicLl = (LinearLayout) rootView.findViewById(R.id.dongtai_ll);
        wechatLl = (LinearLayout) rootView.findViewById(R.id.weixin_ll);
        momentsLl = (LinearLayout) rootView.findViewById(R.id.pengyouquan_ll);
        qqLl = (LinearLayout) rootView.findViewById(R.id.qq_ll);
        weiboLl = (LinearLayout) rootView.findViewById(R.id.weibo_ll);
        cancelTv = (TextView) rootView.findViewById(R.id.cancel);
        // Profile fields come from the "UserInfo" preferences store; a missing key yields SPUtils'
        // empty-string default, so the card shows blank text instead of failing.
        inviteCodeTv.setText(SPUtils.getInstance("UserInfo").getString("yaoqingma"));
        nickTv.setText(SPUtils.getInstance("UserInfo").getString("nickname"));
        idTv.setText(SPUtils.getInstance("UserInfo").getString("unique_id"));
        Glide.with(context).load(SPUtils.getInstance("UserInfo").getString("avatar")).into(avatarIv);
        setContentView(rootView);

        saveLocalLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "fenxiang_bendi");
                // 再把view转换成bitmap
                Bitmap bitmap = cachedBitmap !=null ? cachedBitmap : GetViewBitmap.createBitmap2_h(shareLl);
                if (bitmap != null) {
                    String imageDir = AppPaths.imageDir;
                    // A random UUID name gives each tap its own file, so repeated saves do not
                    // overwrite one another.
                    File file = new File(imageDir, UUID.randomUUID().toString() + ".png");
                    if (ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                        // The scan broadcast asks the media store to index the new file so it
                        // shows up in the gallery.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                        ToastUtils.showShort( "保存成功");
                        // The sheet closes only after a successful write; if capture or saving
                        // fails it stays open with no message.
                        dismiss();
                    }
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wechatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "fenxiang_weixin");
                // Same capture-and-save steps as the local save, but here the sheet is dismissed
                // whether or not the file was written, and a failed save just skips the share
                // call.
                Bitmap bitmap = cachedBitmap !=null ? cachedBitmap : GetViewBitmap.createBitmap2_h(shareLl);
                if (bitmap != null) {
                    String imageDir = AppPaths.imageDir;
                    File file = new File(imageDir, UUID.randomUUID().toString() + ".png");
                    if (ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                        ShareUtils.shareWechat(2, "", "", "", file.getAbsolutePath(), null);
                    }
                }
                dismiss();
            }
        });
        momentsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "fenxiang_pengyouquan");
                Bitmap bitmap = cachedBitmap !=null ? cachedBitmap : GetViewBitmap.createBitmap2_h(shareLl);
                if (bitmap != null) {
                    String imageDir = AppPaths.imageDir;
                    File file = new File(imageDir, UUID.randomUUID().toString() + ".png");
                    if (ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                        ShareUtils.shareWechatMoment(2, "", "", "", file.getAbsolutePath(), null);
                    }
                }
                dismiss();
            }
        });
        qqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "fenxiang_qq");
                Bitmap bitmap = cachedBitmap !=null ? cachedBitmap : GetViewBitmap.createBitmap2_h(shareLl);
                if (bitmap != null) {
                    String imageDir = AppPaths.imageDir;
                    File file = new File(imageDir, UUID.randomUUID().toString() + ".png");
                    if (ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                        ShareUtils.shareQZone("", "", "", file.getAbsolutePath(), null);
                    }
                }
                dismiss();
            }
        });
        weiboLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "fenxiang_weibo");
                Bitmap bitmap = cachedBitmap !=null ? cachedBitmap : GetViewBitmap.createBitmap2_h(shareLl);
                if (bitmap != null) {
                    String imageDir = AppPaths.imageDir;
                    File file = new File(imageDir, UUID.randomUUID().toString() + ".png");
                    if (ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                        ShareUtils.shareSinaWB("", "", "", file.getAbsolutePath(), null);
                    }
                }
                dismiss();
            }
        });
        dynamicLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到 动态页面去进行分享的操作
                if ("0".equals(SPUtils.getInstance("UserInfo").getString("loginid", "0"))) {
                    // A missing loginid defaults to "0", so a user who never logged in is sent to
                    // the login screen; the sheet stays open and nothing is captured.
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // getInt without a default returns -1 for a missing key, so only a stored 0 routes
                // to the real-name verification screen.
                int is_bindPhone = SPUtils.getInstance("UserInfo").getInt("is_bindPhone");
                if (is_bindPhone == 0) {
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // The posting screen is started with a one-item photo list plus the
                // photoPickerActionDone and release_picture extras.
                ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
                PhotoItem item = new PhotoItem();
                // Unlike the other targets, the fallback captures only shareImage, so the post
                // carries the picture without the surrounding profile card.
                Bitmap bitmap = cachedBitmap !=null ? cachedBitmap : GetViewBitmap.createBitmap2_h(shareImage);
                if (bitmap != null) {
                    String imageDir = AppPaths.imageDir;
                    File file = new File(imageDir, UUID.randomUUID().toString() + ".png");
                    if (ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                        item.setOriginalPath(file.getAbsolutePath());
                        items.add(item);
                        FaDongTaiActivity.start2(context, items, "photoPickerActionDone", "release_picture", null);
                        // Dismissal happens only after the posting screen has been started with a
                        // saved file.
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        // Any exception from the base show is caught and discarded, so show() returns normally
        // even when the dialog could not be displayed.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public void setImageUrl(String imageUrl) {
        // Switches to the profile-card preview and, for a non-empty URL, loads it as a bitmap
        // asynchronously; a null or empty URL leaves the previous image in place, and cachedBitmap
        // is left untouched.
        this.imageUrl = imageUrl;
        shareLl.setVisibility(View.VISIBLE);
        girlsLl.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(imageUrl))
            Glide.with(getContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // Keeps the aspect ratio at the view's measured width: a 1080-pixel-wide view
                    // and a 540x960 bitmap give 1080 / 540 x 960 = 1920; an unmeasured view (width
                    // 0) gives height 0.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1 , (int) (shareImage.getMeasuredWidth() / ((double)bitmap.getWidth())*bitmap.getHeight()));
                    shareImage.setLayoutParams(lp);
                    shareImage.setImageBitmap(bitmap);
                }
            });
    }

    public void setBitmap(Bitmap bitmap) {
        // Requires a non-null bitmap, since its width and height are read below; it is shown at
        // its own pixel size and becomes the image every handler shares.
        cachedBitmap = bitmap;
        shareLl.setVisibility(View.GONE);
        girlsLl.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bitmap.getWidth() , bitmap.getHeight());
        girlsImage.setLayoutParams(lp);
        girlsImage.setImageBitmap(bitmap);
    }

    public void setBitmapDelayed(final Bitmap bitmap){
        // Does not set cachedBitmap, so shares still capture the shareLl card; the bitmap is
        // applied 200 ms later, giving layout a chance to measure shareImage before its width
        // feeds the same height formula as setImageUrl.
        shareLl.setVisibility(View.VISIBLE);
        girlsLl.setVisibility(View.GONE);
        shareImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1 , (int) (shareImage.getMeasuredWidth() / ((double)bitmap.getWidth())*bitmap.getHeight()));
                shareImage.setLayoutParams(lp);
                shareImage.setImageBitmap(bitmap);
            }
        } , 200);
    }
}
