/*
 * Screen that shows a just-taken photo from a file path and lets the user either hand it on or go
 * back to the camera. start packs the path, layout heights, the previously selected photos, a
 * source key and a callback id into the Intent. onCreate and initViews read those values back into
 * fields. Confirming calls returnPhoto, which picks the destination screen from the source key.
 * Both back buttons restart CameraActivity with the same photos, key and callback id, so that
 * state survives the round trip. Analytics pause and resume calls bracket the screen's visible
 * time.
 */
package com.lannelix.moeet.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.ChatActivity;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.FaFanKuiActivity;
import com.lannelix.moeet.Activity.GroupDetailsActivity;
import com.lannelix.moeet.Activity.MyWallet_ZJ_Activity;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.StatusBarHelper;
import com.lannelix.moeet.camera.photo.model.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditSavePhotoActivity extends FragmentActivity {

    /**
     * Earlier selections, not touched here, only carried back to CameraActivity on cancel or
     * revoke.
     */
    private List<PhotoItem> photos;
    /**
     * Chooses the destination in returnPhoto; compared case-insensitively.
     */
    private String sourceKey;//归属key
    /**
     * Only forwarded to CameraActivity; returnPhoto passes null instead.
     */
    private String callbackId;
    /**
     * Set in initViews and read by the save button, so it must be assigned before any click.
     */
    private String photoPath;//照片路径

    /**
     * The extra keys here must match the ones read in onCreate and initViews. The list is cast to
     * Serializable, so the runtime List implementation must be serializable or the cast throws.
     */
    public static void start(Context context, String filepath, int rotation, int coverHeight, int imageHeight, List<PhotoItem> selectedPhotos, String fromKey, String callbackID) {
        Intent intent = new Intent(context, EditSavePhotoActivity.class);
        intent.putExtra("selectedPhotos", (Serializable) selectedPhotos);
        intent.putExtra("bitmap_imagepath", filepath);
        intent.putExtra("rotation", rotation);
        intent.putExtra("cover_height", coverHeight);
        intent.putExtra("image_height", imageHeight);
        intent.putExtra("catche_and_equipment_key", fromKey);
        intent.putExtra("callbackid_key", callbackID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are filled before initViews because the click listeners created there read them.
        photos = (List<PhotoItem>) getIntent().getSerializableExtra("selectedPhotos");
        sourceKey = getIntent().getStringExtra("catche_and_equipment_key");
        callbackId = getIntent().getStringExtra("callbackid_key");


        setContentView(R.layout.fragment_edit_save_photo);
        int color=getResources().getColor(R.color.black);
        StatusBarHelper.setStatusBarColor2(this,color);
        this.initViews();
    }


    private void initViews() {
        // Defaults to 0 when the extra is absent, which would give the image view zero height.
        int image_height = getIntent().getIntExtra("image_height", 0);
        photoPath = getIntent().getStringExtra("bitmap_imagepath");


        ImageView imageView = (ImageView) findViewById(R.id.photo);
        imageView.getLayoutParams().height = image_height;

        if (!TextUtils.isEmpty(photoPath)) {
            // decodeFile loads the file at full size without sampling; if the file cannot be
            // decoded it returns null and the view shows nothing.
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
            imageView.setImageBitmap(bitmap);
        } else {
            Toast.makeText(this, "图片获取失败,请重新拍照", Toast.LENGTH_SHORT).show();
        }


        findViewById(R.id.save_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(photoPath)) {
                    returnPhoto(photoPath);
                } else {
                    Toast.makeText(EditSavePhotoActivity.this, "图片获取失败,请重新拍照", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Cancel and revoke do the same thing: reopen the camera with the carried state and close
        // this screen.
        findViewById(R.id.cancle_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraActivity.start(EditSavePhotoActivity.this, photos, sourceKey, callbackId);
                finish();
            }
        });

        findViewById(R.id.revoke_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraActivity.start(EditSavePhotoActivity.this, photos, sourceKey, callbackId);
                finish();
            }
        });
    }

    /**
     * 将照片交给来源页面
     */
    public void returnPhoto(String photopath) {
        // The path is wrapped as a single-item list because every destination's start method takes
        // a list of PhotoItem.
        List<PhotoItem> list = new ArrayList<>();
        PhotoItem photoItem = new PhotoItem();
        photoItem.setOriginalPath(photopath);
        list.add(photoItem);
        // The isEmpty check guards against a null key before equalsIgnoreCase. The three
        // chat1–chat3 keys all open the same wallet screen but pass their own key through.
        // Camera-sourced posts use the "FromCamera" action while chat and wallet use "Done".
        if (!TextUtils.isEmpty(sourceKey) && sourceKey.equalsIgnoreCase("release_picture")) {//发布动态

            FaDongTaiActivity.start2(this, list, "photoPickerActionFromCamera", "release_picture", null);
        } else if (!TextUtils.isEmpty(sourceKey) && sourceKey.equalsIgnoreCase("release_FKpicture")) {//发布反馈

            FaFanKuiActivity.start3(this, list, "photoPickerActionFromCamera", "release_FKpicture", null);
        } else if (!TextUtils.isEmpty(sourceKey) && sourceKey.equalsIgnoreCase("release_picture_group")) {

            GroupDetailsActivity.start(this, list, "photoPickerActionFromCamera", "release_picture_group", null);
        } else if (!TextUtils.isEmpty(sourceKey) && sourceKey.equalsIgnoreCase("release_picture_chat")) {//发送聊天图片

            ChatActivity.start(this, list, "photoPickerActionDone", "release_picture_chat", null);
        } else if (!TextUtils.isEmpty(sourceKey) && sourceKey.equalsIgnoreCase("release_picture_chat1")) {

            MyWallet_ZJ_Activity.start(this, list, "photoPickerActionDone", "release_picture_chat1", null);
        } else if (!TextUtils.isEmpty(sourceKey) && sourceKey.equalsIgnoreCase("release_picture_chat2")) {

            MyWallet_ZJ_Activity.start(this, list, "photoPickerActionDone", "release_picture_chat2", null);
        } else if (!TextUtils.isEmpty(sourceKey) && sourceKey.equalsIgnoreCase("release_picture_chat3")) {

            MyWallet_ZJ_Activity.start(this, list, "photoPickerActionDone", "release_picture_chat3", null);
        }
        // Runs even when no key matched, so an empty or unknown key just closes the screen without
        // delivering the photo.
        finish();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Pairs with onResume so the analytics library can measure how long this screen stays in
        // the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);
    }
}
