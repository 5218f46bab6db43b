/*
 * Builds a share card from the user's stored profile and up to three image paths passed in the
 * intent, showing it in five alternative layouts of which one is visible at a time. onCreate reads
 * the profile from the "UserInfo" preferences, fills every layout, and wires a row of thumbnails
 * that switches the visible layout and records its index in selectedStyle. The title bar's right
 * button later renders the layout for that index into a bitmap and hands it to ShareDialog, and
 * closing the dialog closes the activity. If the first or second image path is empty, or the first
 * image cannot be decoded, the layouts keep only their bubble text and the thumbnails get no click
 * handlers.
 */
package com.lannelix.moeet.Activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Weight.ShareDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class Girls_share_mbActivity extends CustomTitleBarActivity implements View.OnClickListener ,MoeetContracts.ShopView{

    private String token,loginId;
    private String inviteCode,uniqueId,nickname;
    private ImageView bgImage1,avatarImage1,avatarView1,avatarView2,avatarView3,avatarView4,avatarView5;
    private TextView nickNameView1,nickNameView2,nickNameView3,nickNameView4,nickNameView5;
    private TextView idView1,idView2,idView3,idView4,idView5;
    private ImageView bgImage2,bgImage3,bgImage4,bgImage5;
    private String imagePath,imagePath2,imagePath3;
    private Bitmap previewBitmap;
    private String avatarUrl;

    private TextView inviteCodeView1,inviteCodeView2,inviteCodeView3,inviteCodeView4,inviteCodeView5;
    private LinearLayout selectLayout;
    /**
     * Index of the chosen layout, 0 to 4, where index n maps to styleLayout n+1; it starts at 4,
     * so without any thumbnail tap the fifth layout is the one shared.
     */
    private int selectedStyle = 4;
    private RelativeLayout styleLayout1,styleLayout2,styleLayout3,styleLayout4,styleLayout5;
    private String bubbleExtra;
    private TextView bubbleText1,bubbleText2,bubbleText3,bubbleText4,bubbleText5;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girls_share_info);
        setTitleText("编辑分享模版");

        // Profile values come from the "UserInfo" preferences; only loginid is read with an
        // explicit fallback ("0"), and the others use SPUtils' own default for a missing key.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString( "loginid", "0");
        avatarUrl = SPUtils.getInstance("UserInfo").getString( "avatar");
        inviteCode = SPUtils.getInstance("UserInfo").getString("yaoqingma");
        uniqueId = SPUtils.getInstance("UserInfo").getString("unique_id");
        nickname = SPUtils.getInstance("UserInfo").getString("nickname");
        imagePath = getIntent().getStringExtra("imagePath");
        imagePath2 = getIntent().getStringExtra("imagePath2");
        imagePath3 = getIntent().getStringExtra("imagePath3");
        bubbleExtra = getIntent().getStringExtra("paopao");

        styleLayout5 = (RelativeLayout) findViewById(R.id.rl5);
        styleLayout4 = (RelativeLayout) findViewById(R.id.rl4);
        styleLayout3 = (RelativeLayout) findViewById(R.id.rl3);
        styleLayout2 = (RelativeLayout) findViewById(R.id.rl2);
        styleLayout1 = (RelativeLayout) findViewById(R.id.rl1);
        bgImage1 = (ImageView) findViewById(R.id.iamge1);
        avatarImage1 = (ImageView) findViewById(R.id.iamge1_avatar);
        avatarView1 = (ImageView) findViewById(R.id.avatar_iv);
        nickNameView1 = (TextView) findViewById(R.id.nick_name_tv);
        idView1 = (TextView) findViewById(R.id.id_tv);
        inviteCodeView1 = (TextView) findViewById(R.id.yaoqingma_tv);

        bgImage2 = (ImageView) findViewById(R.id.iamge2);
        avatarView2 = (ImageView) findViewById(R.id.avatar_iv2);
        nickNameView2 = (TextView) findViewById(R.id.nick_name_tv2);
        idView2 = (TextView) findViewById(R.id.id_tv2);
        inviteCodeView2 = (TextView) findViewById(R.id.yaoqingma_tv2);

        bgImage3 = (ImageView) findViewById(R.id.iamge3);
        avatarView3 = (ImageView) findViewById(R.id.avatar_iv3);
        nickNameView3 = (TextView) findViewById(R.id.nick_name_tv3);
        idView3 = (TextView) findViewById(R.id.id_tv3);
        inviteCodeView3 = (TextView) findViewById(R.id.yaoqingma_tv3);

        bgImage4 = (ImageView) findViewById(R.id.iamge4);
        avatarView4 = (ImageView) findViewById(R.id.avatar_iv4);
        nickNameView4 = (TextView) findViewById(R.id.nick_name_tv4);
        idView4 = (TextView) findViewById(R.id.id_tv4);
        inviteCodeView4 = (TextView) findViewById(R.id.yaoqingma_tv4);

        bgImage5 = (ImageView) findViewById(R.id.iamge5);
        avatarView5 = (ImageView) findViewById(R.id.avatar_iv5);
        nickNameView5 = (TextView) findViewById(R.id.nick_name_tv5);
        idView5 = (TextView) findViewById(R.id.id_tv5);
        inviteCodeView5 = (TextView) findViewById(R.id.yaoqingma_tv5);
        selectLayout = (LinearLayout) findViewById(R.id.select_ll);
        bubbleText1 = (TextView) findViewById(R.id.paopao_tv1);
        bubbleText2 = (TextView) findViewById(R.id.paopao_tv2);
        bubbleText3 = (TextView) findViewById(R.id.paopao_tv3);
        bubbleText4 = (TextView) findViewById(R.id.paopao_tv4);
        bubbleText5 = (TextView) findViewById(R.id.paopao_tv5);
        // The same "paopao" bubble text goes into all five layouts before any early return below,
        // so it is shown even when the images are missing.
        for (TextView bubble : new TextView[]{bubbleText1, bubbleText2, bubbleText3, bubbleText4, bubbleText5}) {
            bubble.setText(bubbleExtra);
        }

        showLeftImage();

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        setRightText("完成");
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders whichever layout selectedStyle points to; an index outside 0 to 4 leaves
                // bitmap null, and then no dialog appears and the activity stays open.
                Bitmap bitmap =null;
                if (selectedStyle ==4){
                    bitmap =GetViewBitmap.createBitmap2_h(styleLayout5);
                }else if (selectedStyle ==3){
                    bitmap =GetViewBitmap.createBitmap2_h(styleLayout4);
                }else if (selectedStyle ==2){
                    bitmap =GetViewBitmap.createBitmap2_h(styleLayout3);
                }else if (selectedStyle ==1){
                    bitmap = GetViewBitmap.createBitmap2_h(styleLayout2);
                }else if (selectedStyle ==0){
                    bitmap = GetViewBitmap.createBitmap2_h(styleLayout1);
                }
               if (bitmap !=null){
                   // The analytics event carries the style index as a string, for example "4" for
                   // the default layout.
                   MobclickAgent.onEvent(context,"xingxiangye_fenxiang_moban",selectedStyle +"");
                   ShareDialog shareDialog = new ShareDialog(context, R.style.AppDiaologTheme);
                   shareDialog.setBitmap(bitmap);
                   shareDialog.show();
                   // The listener is attached after show(), and any dismissal of the dialog
                   // finishes this activity.
                   shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                       @Override
                       public void onDismiss(DialogInterface dialog) {

                              finish();
                       }
                   });
               }
            }
        });

        // Both the first and second paths are required; returning here skips the image loading and
        // also the thumbnail listeners at the end, so the default layout can still be shared but
        // not changed.
        if (StringUtils.isEmpty(imagePath) ||StringUtils.isEmpty(imagePath2)){
            return;
        }

        Bitmap bitmap = ImageUtils.getBitmap(imagePath);

        previewBitmap = ImageUtils.getBitmap(imagePath2);

        ImageUtils.getBitmap(imagePath3);
        // Only a failed decode of the first image stops setup here; previewBitmap is not checked.
        if (bitmap==null)return;
        // Crop box for the first layout's inset image, using integer division before multiplying:
        // for a 1080x1920 image, x = 1080/24*7 = 315, y = 1920/7 = 274, width = 1080/12*5 = 450
        // and height = 1920/3 = 640, so the box ends at (765, 914), inside the image.
        int w =bitmap.getWidth()/24*7;
        int h =bitmap.getHeight()/7;
        int w2 =bitmap.getWidth()/12*5;
        int h2 =bitmap.getHeight()/ 3;
        // ImageUtils.clip takes the source, then x, y, width and height in that order.
        Bitmap circleBitmap = ImageUtils.clip(bitmap, w,h, w2, h2);

        // Full-height strip for the first layout's background: for a width of 1080 it starts at x
        // = 108 and is 1080/6*5 = 900 wide, ending at 1008; bg_h is passed as the crop width, not
        // a height.
        int bg_w =bitmap.getWidth()/10;
        int bg_h =bitmap.getWidth()/6*5;
        Bitmap circleBitmap2 = ImageUtils.clip(bitmap, bg_w, 0, bg_h, bitmap.getHeight());//图片背景尺寸
        //第一版
        Glide.with(context).load(circleBitmap2).into(bgImage1);
        // Only the first layout shows the cropped inset; the avatar views in all five load the
        // stored avatar URL.
        Glide.with(context).load(circleBitmap).into(avatarImage1);
        Glide.with(context).load(avatarUrl).into(avatarView1);
        nickNameView1.setText(nickname);
        // Only the first layout prefixes the ID with "ID:"; the other four show the bare unique
        // id.
        idView1.setText("ID:"+uniqueId);
        inviteCodeView1.setText(inviteCode);
        //第二版
        Glide.with(context).load(bitmap).into(bgImage2);
        Glide.with(context).load(avatarUrl).into(avatarView2);
        nickNameView2.setText(nickname);
        idView2.setText(uniqueId);
        inviteCodeView2.setText(inviteCode);

        //第三版
        Glide.with(context).load(bitmap).into(bgImage3);
        Glide.with(context).load(avatarUrl).into(avatarView3);
        nickNameView3.setText(nickname);
        idView3.setText(uniqueId);
        inviteCodeView3.setText(inviteCode);

        //第四版
        Glide.with(context).load(bitmap).into(bgImage4);
        Glide.with(context).load(avatarUrl).into(avatarView4);
        nickNameView4.setText(nickname);
        idView4.setText(uniqueId);
        inviteCodeView4.setText(inviteCode);

        //第五版
        Glide.with(context).load(bitmap).into(bgImage5);
        Glide.with(context).load(avatarUrl).into(avatarView5);
        nickNameView5.setText(nickname);
        idView5.setText(uniqueId);
        inviteCodeView5.setText(inviteCode);

        // Each child of selectLayout is a thumbnail whose child index becomes the style index;
        // every child must be an ImageView because it is cast when highlights are set.
        for (int i=0;i<selectLayout.getChildCount();i++){
            final int position = i;
            selectLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedStyle = position;
                    // All highlights are cleared and all five layouts hidden first, so for
                    // positions 0 to 4 exactly one layout is visible and one thumbnail highlighted
                    // after each tap.
                    for (int j=0;j<selectLayout.getChildCount();j++){
                        ((ImageView)selectLayout.getChildAt(j)).setBackgroundResource(0);
                    }
                    styleLayout1.setVisibility(View.INVISIBLE);
                    styleLayout2.setVisibility(View.INVISIBLE);
                    styleLayout3.setVisibility(View.INVISIBLE);
                    styleLayout4.setVisibility(View.INVISIBLE);
                    styleLayout5.setVisibility(View.INVISIBLE);
                    if (position ==0){
                        styleLayout1.setVisibility(View.VISIBLE);
                    }else   if (position ==1){
                        styleLayout2.setVisibility(View.VISIBLE);
                    }else   if (position ==2){
                        styleLayout3.setVisibility(View.VISIBLE);
                    }else   if (position ==3){
                        styleLayout4.setVisibility(View.VISIBLE);
                    }
                    else   if (position ==4){
                        styleLayout5.setVisibility(View.VISIBLE);
                    }

                    ((ImageView)selectLayout.getChildAt(position)).setBackgroundResource(R.mipmap.fenxiang_yangshi_xuanzhong);
                }
            });

        }

    }

    /**
     * Supplies the presenter returned by initPresenter, with this activity passed in as the
     * ShopView.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
