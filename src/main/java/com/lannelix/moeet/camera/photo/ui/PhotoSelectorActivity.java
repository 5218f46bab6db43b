/*
 * Lets the user pick photos, up to a cap, from recent photos or any album, then hands the picks to
 * a screen chosen by a string key from the launching intent. onCreate reads the extras, wires the
 * grid and the album list, and asks PhotoLoader for recent photos and albums. The loader's
 * callbacks then fill the two adapters. Taps on grid cells come back through the PhotoItem
 * listener methods, which keep selectedPhotos and the count label in step. Submit, the back button
 * and the system back key each end the screen, going either to the camera screen or to the screen
 * picked by cacheKey.
 */
package com.lannelix.moeet.camera.photo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.ChatActivity;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Activity.FaFanKuiActivity;
import com.lannelix.moeet.Activity.GroupDetailsActivity;
import com.lannelix.moeet.Activity.MyWallet_ZJ_Activity;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.StatusBarHelper;
import com.lannelix.moeet.camera.CameraActivity;
import com.lannelix.moeet.camera.photo.loader.PhotoLoader;
import com.lannelix.moeet.camera.photo.util.PhotoDisplayOptions;
import com.lannelix.moeet.camera.photo.util.ViewAnimator;
import com.lannelix.moeet.camera.photo.model.Album;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectorActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, PhotoItem.PhotoItemListener {
    /**
     * Label of the recent-photos entry, read from resources in onCreate. onItemClick compares
     * album names against it.
     */
    public static String recentPhotosTitle;
    private GridView photoGrid;
    private TextView albumNameText;
    private RelativeLayout albumLayout;
    private PhotoGridAdapter photoAdapter;
    private AlbumListAdapter albumAdapter;
    private TextView countText;
    private PhotoLoader photoLoader;
    /**
     * Photos checked so far, in tap order. Taps add a photo only if it is not already present. The
     * grid callback, the counter and every exit path read this list.
     */
    private ArrayList<com.lannelix.moeet.camera.photo.model.PhotoItem> selectedPhotos;
    /**
     * The selection passed in by the caller. When releaseCatchBack is set, the back button hands
     * this list back, so taps made here are dropped.
     */
    private ArrayList<com.lannelix.moeet.camera.photo.model.PhotoItem> initialPhotos;
    /**
     * Cap that blocks further new picks. It is 9 unless the MAX extra or a report key sets it.
     */
    private int maxCount = 9;
    /**
     * When true, leaving goes back to the caller's screen instead of the camera screen.
     */
    private boolean releaseCatchBack = false;
    private String cacheKey;             //release_picture || release_FKpicture || release_picture_group || release_picture_chat || release_picture_chat1 || release_picture_chat2 || release_picture_chat3
    private String reportKey;               //举报发布动态
    private String shopReportKey;           //举报商品动态
    private String callbackId;

    /**
     * Starts the picker with the default cap of 9, since no MAX extra is put.
     */
    public static void start(Context context, List<com.lannelix.moeet.camera.photo.model.PhotoItem> initialPhotos, boolean releaseCatchBack, String cacheKey) {
        Intent starter = new Intent(context, PhotoSelectorActivity.class);
        // The cast fails unless the list object is Serializable, and readIntentExtras reads it
        // back as an ArrayList.
        starter.putExtra("selectPhotoData", (Serializable) initialPhotos);
        starter.putExtra("isReleaseCatchBack", releaseCatchBack);
        starter.putExtra("catche_and_equipment_key", cacheKey);  //缓存key
        context.startActivity(starter);
    }

    public static void startWithMax(Context context, List<com.lannelix.moeet.camera.photo.model.PhotoItem> initialPhotos, boolean releaseCatchBack, String cacheKey, int MAX) {
        Intent starter = new Intent(context, PhotoSelectorActivity.class);
        starter.putExtra("selectPhotoData", (Serializable) initialPhotos);
        starter.putExtra("MAX", MAX);
        starter.putExtra("isReleaseCatchBack", releaseCatchBack);
        starter.putExtra("catche_and_equipment_key", cacheKey);  //缓存key
        context.startActivity(starter);
    }


    /**
     * Fills the album list once PhotoLoader has gathered the albums.
     */
    private AlbumsCallback albumsCallback = new AlbumsCallback() {
        @Override
        public void onAlbumsLoaded(List<Album> albums) {
            albumAdapter.replaceItems(albums);
        }
    };

    private PhotosCallback emptyPhotosCallback = new PhotosCallback() {
        @Override
        public void onPhotosLoaded(List<com.lannelix.moeet.camera.photo.model.PhotoItem> photos) {
            //do nothing
        }
    };

    /**
     * Serves both the recent photos and single-album loads. It marks photos already in
     * selectedPhotos as checked, then shows the new list from the top.
     */
    private RecentPhotosCallback recentPhotosCallback = new RecentPhotosCallback() {
        @Override
        public void onRecentPhotosLoaded(List<com.lannelix.moeet.camera.photo.model.PhotoItem> photos) {
            for (com.lannelix.moeet.camera.photo.model.PhotoItem pi : photos) {
                // contains uses the photo model's equals, so a reloaded photo counts as picked
                // only when equals matches it to an earlier pick.
                if (selectedPhotos.contains(pi)) {
                    pi.setChecked(true);
                    pi.setIsEnabled(true);
                } else {
                    // Unpicked photos are disabled only while the selection holds more than
                    // maxCount, for example 10 picks with a cap of 9. At exactly the cap,
                    // onItemClickIntercept is what stops new picks.
                    if (selectedPhotos.size() > maxCount) {
                        pi.setIsEnabled(false);
                    }
                }
            }
            photoAdapter.replaceItems(photos);
            photoGrid.smoothScrollToPosition(0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because cacheKey and maxCount are needed by the button label and
        // by the loader callbacks.
        readIntentExtras();
        recentPhotosTitle = getResources().getString(R.string.recent_photos);
        setContentView(R.layout.activity_photoselector);
        StatusBarHelper.setStatusBarColor2(this, getResources().getColor(R.color.black));
        View nextButtonLayout = findViewById(R.id.next_button_layout);
        Button NextBtn = (Button) findViewById(R.id.btn_right_lh);
        // The emptiness check keeps a missing key away from equals. Only the plain chat key
        // relabels the next button as a send button.
        if (!StringUtils.isEmpty(cacheKey) && cacheKey.equals("release_picture_chat")) {
            NextBtn.setText("发送");
        }
        nextButtonLayout.setOnClickListener(this);
        LinearLayout albumButton = findViewById(R.id.tv_album_layout);
        albumButton.setOnClickListener(this);
        findViewById(R.id.bv_back_lh).setOnClickListener(this);
        photoGrid = (GridView) findViewById(R.id.gv_photos_ar);
        albumNameText = (TextView) findViewById(R.id.tv_album_ar);
        albumLayout = (RelativeLayout) findViewById(R.id.layout_album_ar);
        countText = (TextView) findViewById(R.id.tv_number);
        // Cell size comes from the display width given by PhotoDisplayOptions, and taps report
        // back to this activity.
        photoAdapter = new PhotoGridAdapter(getApplicationContext(), new ArrayList<com.lannelix.moeet.camera.photo.model.PhotoItem>(), PhotoDisplayOptions.getWidth(this), this);
        photoGrid.setAdapter(photoAdapter);
        albumAdapter = new AlbumListAdapter(getApplicationContext(), new ArrayList<Album>());
        ListView ablumList = (ListView) findViewById(R.id.lv_ablum_ar);
        ablumList.setAdapter(albumAdapter);
        ablumList.setOnItemClickListener(this);
        // Built before the loader is called, because the photo callback reads it.
        selectedPhotos = new ArrayList<com.lannelix.moeet.camera.photo.model.PhotoItem>();
        if (initialPhotos != null && initialPhotos.size() > 0) {
            selectedPhotos.addAll(initialPhotos);
            countText.setText("(" + selectedPhotos.size() + ")");
        }
        photoLoader = new PhotoLoader(getApplicationContext());
        // The grid starts on recent photos, while the album list fills in separately.
        photoLoader.getReccent(recentPhotosCallback);
        photoLoader.updateAlbum(albumsCallback);
    }

    @SuppressWarnings("unchecked")
    private void readIntentExtras() {
        initialPhotos = (ArrayList<com.lannelix.moeet.camera.photo.model.PhotoItem>) getIntent().getSerializableExtra("selectPhotoData");
        releaseCatchBack = getIntent().getBooleanExtra("isReleaseCatchBack", false);
        // Without a MAX extra the default is 9.
        maxCount = getIntent().getIntExtra("MAX", 9);
        cacheKey = getIntent().getStringExtra("catche_and_equipment_key");
        reportKey = getIntent().getStringExtra("report_key");
        shopReportKey = getIntent().getStringExtra("shop_report_key");
        callbackId = getIntent().getStringExtra("callbackid_key");

        // A report key caps the pick at 3, replaces cacheKey and makes exits return to the caller.
        if (!TextUtils.isEmpty(reportKey)) {
            maxCount = 3;
            cacheKey = reportKey;
            releaseCatchBack = true;
        }

        // Checked after the report key, so when both keys are set the shop key wins as cacheKey
        // and the cap of 3 stays.
        if (!android.text.TextUtils.isEmpty(shopReportKey)) {
            cacheKey =shopReportKey;
            releaseCatchBack = true;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_button_layout) {
            submitSelection();
        } else if (v.getId() == R.id.tv_album_layout) {
            toggleAlbumList();
        } else if (v.getId() == R.id.bv_back_lh) {
            // Without releaseCatchBack, back returns to the camera with the current picks. With
            // it, the caller gets initialPhotos.
            if (!releaseCatchBack) {
                CameraActivity.start(this, selectedPhotos,cacheKey,callbackId);
                finish();
            } else {
                // A key that matches none of these branches starts nothing, and finish still
                // closes the screen.
                if (!TextUtils.isEmpty(cacheKey) && cacheKey.equalsIgnoreCase("release_picture")) {
                    FaDongTaiActivity.start2(PhotoSelectorActivity.this ,initialPhotos, "photoPickerActionDone", "release_picture", null);
                } else if (!TextUtils.isEmpty(cacheKey) && cacheKey.equalsIgnoreCase("release_FKpicture")) {
                    FaFanKuiActivity.start3(PhotoSelectorActivity.this ,initialPhotos, "photoPickerActionDone", "release_FKpicture", null);
                } else if (!TextUtils.isEmpty(cacheKey) && cacheKey.equalsIgnoreCase("release_picture_group")) {
                    GroupDetailsActivity.start(PhotoSelectorActivity.this, initialPhotos, "photoPickerActionDone", "release_picture_group", null);
                } else if (!TextUtils.isEmpty(cacheKey) && cacheKey.equalsIgnoreCase("release_picture_chat")) {
                    ChatActivity.start(PhotoSelectorActivity.this, initialPhotos, "photoPickerActionDone", "release_picture_chat", null);
                } else if (!TextUtils.isEmpty(cacheKey) && cacheKey.equalsIgnoreCase("release_picture_chat1")) {
                    MyWallet_ZJ_Activity.start(PhotoSelectorActivity.this, initialPhotos, "photoPickerActionDone", "release_picture_chat1", null);
                } else if (!TextUtils.isEmpty(cacheKey) && cacheKey.equalsIgnoreCase("release_picture_chat2")) {
                    MyWallet_ZJ_Activity.start(PhotoSelectorActivity.this, initialPhotos, "photoPickerActionDone", "release_picture_chat2", null);
                } else if (!TextUtils.isEmpty(cacheKey) && cacheKey.equalsIgnoreCase("release_picture_chat3")) {
                    MyWallet_ZJ_Activity.start(PhotoSelectorActivity.this, initialPhotos, "photoPickerActionDone", "release_picture_chat3", null);
                }
                finish();
            }

        }
    }

    private void submitSelection() {
        // An empty selection shows a toast and keeps the screen open. Otherwise the picks go to
        // the screen whose key matches cacheKey, ignoring case, and the picker closes even when no
        // key matches.
        if (!selectedPhotos.isEmpty()) {
            if (!TextUtils.isEmpty(cacheKey)&&cacheKey.equalsIgnoreCase("release_picture")) {
                FaDongTaiActivity.start2(PhotoSelectorActivity.this ,selectedPhotos, "photoPickerActionDone", "release_picture", null);
            } else if (!TextUtils.isEmpty(cacheKey)&&cacheKey.equalsIgnoreCase("release_FKpicture")) {
                FaFanKuiActivity.start3(PhotoSelectorActivity.this ,selectedPhotos, "photoPickerActionDone", "release_FKpicture", null);
            } else if (!TextUtils.isEmpty(cacheKey)&&cacheKey.equalsIgnoreCase("release_picture_group")) {
                GroupDetailsActivity.start(PhotoSelectorActivity.this, selectedPhotos, "photoPickerActionDone", "release_picture_group", null);
            } else if (!TextUtils.isEmpty(cacheKey)&&cacheKey.equalsIgnoreCase("release_picture_chat")) {
                ChatActivity.start(PhotoSelectorActivity.this, selectedPhotos, "photoPickerActionDone", "release_picture_chat", null);
            }else if (!TextUtils.isEmpty(cacheKey)&&cacheKey.equalsIgnoreCase("release_picture_chat1")) {
                MyWallet_ZJ_Activity.start(PhotoSelectorActivity.this, selectedPhotos, "photoPickerActionDone", "release_picture_chat1", null);
            }else if (!TextUtils.isEmpty(cacheKey)&&cacheKey.equalsIgnoreCase("release_picture_chat2")) {
                MyWallet_ZJ_Activity.start(PhotoSelectorActivity.this, selectedPhotos, "photoPickerActionDone", "release_picture_chat2", null);
            }else if (!TextUtils.isEmpty(cacheKey)&&cacheKey.equalsIgnoreCase("release_picture_chat3")) {
                MyWallet_ZJ_Activity.start(PhotoSelectorActivity.this, selectedPhotos, "photoPickerActionDone", "release_picture_chat3", null);
            }
            finish();
        } else {
            Toast.makeText(this, "请选择照片", Toast.LENGTH_SHORT).show();
        }
    }

    private void toggleAlbumList() {
        // The album panel counts as hidden only when GONE, so any other visibility state hides it.
        if (albumLayout.getVisibility() == View.GONE) {
            showAlbumList();
        } else {
            hideAlbumList();
        }
    }

    private void showAlbumList() {
        albumLayout.setVisibility(View.VISIBLE);
        new ViewAnimator(getApplicationContext(), R.anim.translate_up_current).prepare().animate(albumLayout);
    }

    private void hideAlbumList() {
        new ViewAnimator(getApplicationContext(), R.anim.translate_down).prepare().animate(albumLayout);
        albumLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemChecked(PhotoItem item) {
        // The cell's current checked flag decides the change: add the photo if it is checked and
        // absent, remove it otherwise.
        com.lannelix.moeet.camera.photo.model.PhotoItem pi = item.getPhoto();
        if (pi != null) {
            if (item.getPhoto().isChecked()) {
                if (!selectedPhotos.contains(pi)) {
                    selectedPhotos.add(pi);
                }
            } else {
                selectedPhotos.remove(pi);
            }
            countText.setText("(" + selectedPhotos.size() + ")");
        }
    }

    @Override
    public boolean onItemClickIntercept(PhotoItem item) {
        // Returning false blocks the tap. For example, with a cap of 9 and 9 photos picked,
        // tapping an unchecked photo shows a toast, while tapping a checked one is allowed so it
        // can be unchecked.
        if (!item.getPhoto().isChecked() && selectedPhotos.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // System back first closes an open album panel. Otherwise, without releaseCatchBack it
        // goes to the camera with the picks, and with it the screen simply closes.
        if (albumLayout.getVisibility() == View.VISIBLE) {
            hideAlbumList();
        } else {
            if (!releaseCatchBack) {
                CameraActivity.start(this, selectedPhotos,cacheKey,callbackId);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks only the tapped album as selected, refreshes the list, closes the panel and shows
        // the album's name.
        Album selectedAlbum = (Album) parent.getItemAtPosition(position);
        for (int a = 0; a < parent.getCount(); a++) {
            Album album = (Album) parent.getItemAtPosition(a);
            if (a == position) {
                album.setSelected(true);
            } else {
                album.setSelected(false);
            }
        }

        albumAdapter.notifyDataSetChanged();
        hideAlbumList();
        albumNameText.setText(selectedAlbum.getName());
        //加载相册信息
        if (selectedAlbum.getName().equals(recentPhotosTitle)) {
            photoLoader.getReccent(recentPhotosCallback);
        } else {
            photoLoader.loadAlbum(selectedAlbum.getName(), recentPhotosCallback);
        }


    }

    @Override
    public void onItemEditClick(PhotoItem item) {
        // Only the take-photo cell acts here: it opens the camera with the current picks and
        // closes the picker.
        if (item.isTakePhoto()) {// 跳转到相机界面
            CameraActivity.start(this, selectedPhotos,cacheKey,callbackId);
            finish();
        }

    }

    /**
     * Receives the album list from PhotoLoader.
     */
    public interface AlbumsCallback {
        public void onAlbumsLoaded(List<Album> albums);
    }

    /**
     * Receives photos for the grid, from either a recent-photos load or a single-album load.
     */
    public interface RecentPhotosCallback {
        public void onRecentPhotosLoaded(List<com.lannelix.moeet.camera.photo.model.PhotoItem> photos);
    }

    public interface PhotosCallback {
        public void onPhotosLoaded(List<com.lannelix.moeet.camera.photo.model.PhotoItem> photos);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the Umeng analytics session in step with this screen's pause and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
