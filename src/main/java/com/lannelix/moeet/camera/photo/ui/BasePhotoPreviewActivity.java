/*
 * A full-screen pager activity that shows a list of photo models, one page each, and can save the
 * page on screen to the device. Subclasses fill photos, position and showSave, then call
 * updateView and showPhotos. The adapter builds a PhotoPreview for each page, and page changes
 * update position, the "n/total" counter and originalPath. The save button runs savePhoto on a new
 * thread, which downloads the image through Glide, names it .gif or .png from its decoded MIME
 * type, copies it into AppPaths.imageDir, asks the media scanner to index it and posts a toast
 * back on the UI thread. Tapping a page or the back button finishes the activity.
 */
package com.lannelix.moeet.camera.photo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.StatusBarHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 *描述：照片预览界面基类
 */

public class BasePhotoPreviewActivity extends Activity implements ViewPager.OnPageChangeListener,View.OnClickListener {
    //状态栏
    private RelativeLayout topLayout;
    private ImageView backButton;
    private TextView percentText;
    //ViewPager
    private ViewPager pager;
    /**
     * Filled by subclasses. getCount treats null as zero pages, but updateView reads its size and
     * its current entry, so it must be set before updateView runs.
     */
    protected List<com.lannelix.moeet.camera.photo.model.PhotoItem> photos;
    //显示保存按钮
    protected boolean showSave;
    protected TextView saveButton;
    protected String userNick;
    /**
     * Index of the page on screen. Subclasses set it before showPhotos, and onPageSelected sets it
     * after that.
     */
    protected int position;
    /**
     * Path or URL of the photo on the current page, copied in updateView. While it is empty, the
     * save button does nothing.
     */
    private String originalPath;
    //保存图片的文件名格式
    private final static String FORMT_CHAT_GIF = "/moet_%s.gif";
    private final static String FORMT_CHAT_Png = "/moet_%s.png";
    //页面适配器
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container,position);
        }
        @Override
        public int getCount() {
            // A null list gives zero pages, so the adapter can be attached before any data
            // arrives.
            return photos == null?0:photos.size();
        }
        // Each page gets a new PhotoPreview. It is added to the container here, starts its own
        // load and closes the activity when tapped. The view itself is returned as the page key,
        // which isViewFromObject compares by identity.
        public View createPage(ViewGroup container, int index){
            PhotoPreview preview = new PhotoPreview(getApplicationContext(),pager);
            //把预览界面添加到ViewPager
            ((ViewPager) container).addView(preview);
            //加载照片
            preview.loadPhoto(photos.get(index));
            //设置监听器
            preview.setOnClickListener(closeListener);

            return preview;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Because the view is its own key, removing the key object removes the page.
            container.removeView((View) object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    };
    //关闭预览界面监听器
    private View.OnClickListener closeListener = new View.OnClickListener() {
        // Finishes with the same fade and slide-to-top animation that PhotoPreviewActivity uses
        // for back.
        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(R.anim.fade_in,R.anim.out_from_top);
        }
    };
    public BasePhotoPreviewActivity(){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photopreview);
        StatusBarHelper.setStatusBarColor2(this, getResources().getColor(R.color.black));
        topLayout = (RelativeLayout) findViewById(R.id.layout_top_app);
        backButton = (ImageView) findViewById(R.id.btn_back_app);
        percentText = (TextView) findViewById(R.id.tv_percent_app);
        pager = (ViewPager) findViewById(R.id.vp_base_app);
        saveButton = (TextView) findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);
        //添加监听器
        backButton.setOnClickListener(this);
        pager.setOnPageChangeListener(this);
        // Only one neighbour page on each side is kept alive, so at most three PhotoPreview pages,
        // each with its own Glide load, exist at once.
        pager.setOffscreenPageLimit(1);
    }

    /**
     * 显示所有照片
     */
    protected void showPhotos() {
        // The adapter must be attached before setCurrentItem, or there are no pages to move to.
        // When position is 0 the pager is already there and onPageSelected may not run, which is
        // why callers run updateView themselves first.
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back_app){
            finish();
        } else if (v.getId() == R.id.save_btn){
            // With no path (updateView has not run, or the photo has no original path) there is
            // nothing to save.
            if (TextUtils.isEmpty(originalPath)) {
                return;
            }
            // savePhoto blocks on a Glide future, so it runs off the main thread; its toasts go
            // back through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    savePhoto();
                }
            }).start();
        }
    }


    /**
     * Fetches the current image as a file and reads its MIME type from the header. It then writes
     * it under AppPaths.imageDir with a .gif or .png name. The boolean result of FileUtils.copyFile
     * picks the success or failure toast.
     */
    private void savePhoto() {

        // submit(1080,1920).get() blocks until Glide has the source file. Only interruption and
        // load failure are caught, and they are just printed, with no toast shown.
        try {
            File file = Glide.with(this)
                    .downloadOnly()
                    .load(originalPath)
                    .submit(1080,1920).get();
            String path = file.getPath();
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A bounds-only decode reads the header and fills outMimeType without allocating
            // pixels. A file that cannot be decoded leaves it null and takes the png branch.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            String outMimeType = o.outMimeType;
            LogUtils.dTag("outMimeType", "图片类型1：" + outMimeType);
            String fileName;
            boolean b;
            File mPhotoFile;

            if (outMimeType != null && outMimeType.equals("image/gif")) {
                String format = FORMT_CHAT_GIF;
                fileName = String.format(format, TimeUtils.getNowMills());
                //存储路径
                String directory = AppPaths.imageDir;
                mPhotoFile = new File(directory,fileName);
                // The downloaded bytes are copied unchanged, so a saved GIF keeps its frames. The
                // boolean result picks the toast below.
                b = FileUtils.copyFile(file,mPhotoFile);
                if (b){
                    // The scan broadcast lets gallery apps list the new file without waiting for a
                    // full media scan.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(mPhotoFile));
                    BasePhotoPreviewActivity.this.sendBroadcast(scanIntent);

                    BasePhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BasePhotoPreviewActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    BasePhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BasePhotoPreviewActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            else {
                // Every type other than "image/gif" comes here, including a null MIME type.
                String format = FORMT_CHAT_Png;

                fileName = String.format(format, TimeUtils.getNowMills());
                //存储路径
                String directory = AppPaths.imageDir;
                mPhotoFile = new File(directory,fileName);
                b = FileUtils.copyFile(file,mPhotoFile);
                ImageUtils.getBitmap(R.mipmap.erweima);
                if (b){
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(mPhotoFile));
                    BasePhotoPreviewActivity.this.sendBroadcast(scanIntent);
                    BasePhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BasePhotoPreviewActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    BasePhotoPreviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BasePhotoPreviewActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }

        } catch (InterruptedException e1) {
            e1.printStackTrace();
        } catch (ExecutionException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before updateView, which reads it for the counter and the path.
        this.position = position;
        updateView();
    }

    /**
     * 更新视图
     */
    protected void updateView(){
        // INVISIBLE rather than GONE, so the top bar's layout does not shift when saving is off.
        if (showSave){
            saveButton.setVisibility(View.VISIBLE);
        }else{
            saveButton.setVisibility(View.INVISIBLE);
        }
        // The counter is one-based: index 2 of 5 photos shows "3/5".
        percentText.setText(position + 1 + "/" + photos.size());
        // The path follows the page, so the save button always acts on the photo on screen.
        originalPath = photos.get(position).getOriginalPath();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired across the lifecycle so that screen time
        // is counted.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
