/*
 * A preview screen that fills the base activity's photo list from intent extras. A serialized
 * "photos" list with a start "position" is shown at once. An "album" name instead starts a
 * PhotoLoader load, using the recent-photos query when the name equals the selector's recent
 * title. This activity is passed as the callback for both loads, and onRecentPhotosLoaded shows
 * the results.
 */
package com.lannelix.moeet.camera.photo.ui;

import android.os.Bundle;

import com.lannelix.moeet.R;
import com.lannelix.moeet.camera.photo.loader.PhotoLoader;
import com.lannelix.moeet.camera.photo.util.StringUtils;

import java.util.List;

public class PhotoPreviewActivity extends BasePhotoPreviewActivity implements PhotoSelectorActivity.RecentPhotosCallback{
    private PhotoLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadArguments, which may start a load with it.
        loader = new PhotoLoader(getApplicationContext());
        loadArguments(getIntent().getExtras());
    }

    /**
     *加载参数
     */
    protected void loadArguments(Bundle args){
        // Without extras nothing is shown and the pager stays empty.
        if (null == args) {
            return;
        }
        if (args.containsKey("isShowSave")){
            showSave = args.getBoolean("isShowSave");
        }
        if (args.containsKey("userNick")){
            userNick = args.getString("userNick");
        }
        if (args.containsKey("photos")){
            photos = (List<com.lannelix.moeet.camera.photo.model.PhotoItem>) args.getSerializable("photos");
            position = args.getInt("position", 0);
            // updateView runs before showPhotos, so the counter and save path are set for the
            // start page even when onPageSelected does not fire.
            updateView();
            showPhotos();
        } else if (args.containsKey("album")){
            String album = args.getString("album");
            // With no default given, a missing "position" reads as 0.
            position = args.getInt("position");
            // The emptiness check guards equals against a null album name.
            if (!StringUtils.isEmpty(album) && album.equals(PhotoSelectorActivity.recentPhotosTitle)){
                //加载最近照片
                loader.getReccent(this);
            } else {
                loader.loadAlbum(album, this);
            }
        }
    }

    @Override
    public void onRecentPhotosLoaded(List<com.lannelix.moeet.camera.photo.model.PhotoItem> photos) {
        // Replaces the list but keeps the position read from the extras.
        this.photos = photos;
        updateView();
        showPhotos();
    }
    //点击关闭
    @Override
    public void onBackPressed(){
        // Uses the same closing animation as a tap on a page.
        finish();
        overridePendingTransition(R.anim.fade_in,R.anim.out_from_top);
    }
}
