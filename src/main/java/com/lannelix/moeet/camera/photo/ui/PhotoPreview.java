/*
 * One pager page that loads a photo model's image by path and shows it in one of its image views.
 * loadPhoto picks the route. Local files and http(s) URLs are first downloaded by Glide to find
 * out whether the data is a GIF; GIFs then go to gifView through loadGif, and other images go as
 * bitmaps into zoomView through loadBitmap. Any other non-empty path goes straight to loadFile.
 * Each route hides the progress bar when it finishes, and the bitmap routes show a placeholder in
 * contentView on failure. Taps on contentView are passed to the listener given through
 * setOnClickListener, which the preview activity uses to close itself.
 */
package com.lannelix.moeet.camera.photo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ImageIsGifUtils;
import com.lannelix.moeet.Weight.ximageview.XImageView;
import com.lannelix.moeet.camera.photo.polites.GestureImageView;

import java.io.File;

/**
 *描述：照片预览界面
 */

public class PhotoPreview extends LinearLayout implements View.OnClickListener {
    //进度条
    private ProgressBar loadingBar;
    //图像
    private GestureImageView contentView;
    private ImageView gifView;
    private XImageView zoomView;

    /**
     * Holds the outer listener. setOnClickListener is overridden to store it here, and taps reach
     * it only through contentView.
     */
    private View.OnClickListener clickListener;
    public PhotoPreview(Context context, ViewPager pager) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_photopreview, this, true);
        loadingBar = (ProgressBar)findViewById(R.id.pb_loading_vpp);
        contentView = (GestureImageView)findViewById(R.id.iv_content_vpp);
        gifView = (ImageView)findViewById(R.id.iv_content_iv);
        zoomView = (XImageView)findViewById(R.id.xImageView);
        //保证能点击
        contentView.setOnClickListener(this);
        //设置图片的绘制模式
        contentView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    public PhotoPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context);
    }

    public PhotoPreview(Context context, AttributeSet attrs) {
        this(context);
    }

    /**
     * Builds an empty layout: only the ViewPager constructor inflates view_photopreview and looks
     * up the child views.
     */
    public PhotoPreview(Context context) {
        super(context);
    }
    /**
     * 显示图片
     * @param photo
     */
    public void loadPhoto(com.lannelix.moeet.camera.photo.model.PhotoItem photo){

        // A one-element array, so the anonymous Glide target can replace the path with a
        // size-suffixed URL; captured locals must be effectively final.
        final String[] paths = {photo.getOriginalPath()};
        final int width = photo.getWidth();
        final int height = photo.getHegith();
        final boolean isFile = FileUtils.isFile(paths[0]);

        // A null or empty path starts no load.
        if (TextUtils.isEmpty(paths[0])){
            return;
        }
        if (isFile || paths[0].startsWith("http://") || paths[0].startsWith("https://")){  //文件或网络地址
            // downloadOnly yields the cached File, so its header can be checked for GIF before a
            // decoder is chosen.
            Glide.with(getContext())
                    .downloadOnly()
                    .load(paths[0])
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide deliver the file to the SimpleTarget
                            // below.
                            return false;
                        }
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Shows the failure placeholder and stops the spinner.
                            contentView.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_loadfailed));
                            loadingBar.setVisibility(GONE);
                            return false;
                        }
                    })
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource,Transition<? super File> transition) {
                            //gif图片
                            if (ImageIsGifUtils.isGifFile(resource)){
                                gifView.setVisibility(VISIBLE);
                                // The GIF is loaded again from the original path, not from the
                                // downloaded File.
                                loadGif(paths[0]);
                            } else {   //普通图片
                                gifView.setVisibility(GONE);
                                // Non-GIF network images with a known size and no "?watermark" get a size
                                // suffix. For width 300 and height 400 it is
                                // "?imageView2/1/w/300/h/400".
                                if (!isFile && width > 0 && height > 0 && !paths[0].contains("?watermark")){
                                    paths[0] = paths[0] + "?imageView2/1/w/" + width + "/h/" +height;
                                }
                                // A second request by path. For a suffixed URL this fetches a
                                // different resource from the one just downloaded.
                                loadBitmap(paths[0]);
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(paths[0])){
            // The earlier return already rules out empty paths, so every path that is neither an
            // existing file nor http(s) ends here and is opened as a File.
            loadFile(paths[0]);
        }
    }

    /**
     * 加载真实图片
     */
    private void loadBitmap(String path){
        // Uses preload with no view target, so the bitmap reaches zoomView only through
        // handleBitmapReady in the listener.
        Glide.with(getContext())
                .asBitmap()
                .load(path)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object
                            model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        return handleBitmapReady(resource,model,target,dataSource,isFirstResource);
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        contentView.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_loadfailed));
                        loadingBar.setVisibility(GONE);
                        return false;
                    }
                    /**
                     * 返回的是否处理好的图片
                     */
                    public boolean handleBitmapReady(final Bitmap bitmap, Object model,
                                                             Target<Bitmap> target,
                                                             DataSource dataSource,
                                                             boolean isFirstResource){
                        zoomView.showImage(bitmap,true);
                        zoomView.setActionListener(new XImageView.OnImageActionListener() {
                            @Override
                            public boolean onSingleTapped(XImageView view, MotionEvent e) {
                                return false;
                            }

                            @Override
                            public void onDoubleTapped(XImageView view, MotionEvent e, boolean zoomIn) {

                            }

                            @Override
                            public void onSetImageFinished(XImageView view, boolean success, Rect rect) {
                                /**
                                 * 判读这个图片是否是长图 ，如果是移动到上部
                                 */
                                if (((float) bitmap.getHeight() / bitmap.getWidth()) > 1.5){
                                    zoomView.scrollImage(0,0,true,100);
                                }
                            }

                            @Override
                            public void onLongPressed(XImageView view, MotionEvent e) {

                            }
                        });
                        // The spinner is hidden only after zoomView has the bitmap and its
                        // listener.
                        loadingBar.setVisibility(GONE);
                        //表示资源已经设置无需target中的方法更新设置
                        return true;
                    }
                }).preload(1080,1920);   //如果原图长宽超过大约这个尺寸，会被进行压缩，或者说是我们指定压缩尺寸
    }
    /**
     * 加载Gif图片
     * @param path
     */
    private void loadGif(String path){
        // Loads into gifView, so Glide sets and plays the drawable itself; the listener only hides
        // the spinner.
        Glide.with(getContext())
                .load(path)
                //监听请求过程
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                       return handleDrawableReady(resource,model,target,dataSource,isFirstResource);

                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hides only the spinner; unlike the bitmap routes, no placeholder is set.
                        loadingBar.setVisibility(GONE);
                        return false;
                    }
                    public boolean handleDrawableReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource){
                        loadingBar.setVisibility(GONE);
                        // Returning false lets Glide put the drawable into gifView; returning true
                        // would leave gifView empty.
                        return false;
                    }
                })
                .into(gifView);
    }

    /**
     * 加载当前路径下的图片
     * @param path
     */
    private void loadFile(String path){
        // The same flow as loadBitmap, but it opens the path as a File and hands the bitmap to
        // zoomView.setImage.
        Glide.with(getContext())
                .asBitmap()
                .load(new File(path))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                       return handleBitmapReady(resource,model,target,dataSource,isFirstResource);
                    }
                    @Override
                    public boolean onLoadFailed(GlideException e, Object
                            model, Target<Bitmap> target, boolean isFirstResource) {
                        contentView.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_loadfailed));
                        loadingBar.setVisibility(GONE);
                        return true;  //true代表不会回调Target中的方法更新资源
                    }

                    public boolean handleBitmapReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource){
                        zoomView.setImage(bitmap);
                        zoomView.setActionListener(new XImageView.OnImageActionListener() {
                            @Override
                            public boolean onSingleTapped(XImageView view, MotionEvent e) {
                                return false;
                            }

                            @Override
                            public void onDoubleTapped(XImageView view, MotionEvent e, boolean zoomIn) {

                            }

                            @Override
                            public void onSetImageFinished(XImageView view, boolean success, Rect rect) {
                                // Same long-image test as in loadBitmap: height over width above
                                // 1.5, computed in float.
                                if (((float) bitmap.getHeight() / bitmap.getWidth()) > 1.5){
                                    zoomView.scrollImage(0,0,true,100);
                                }
                            }

                            @Override
                            public void onLongPressed(XImageView view, MotionEvent e) {

                            }
                        });
                        loadingBar.setVisibility(GONE);
                        // The preload request has no view, so returning true just marks the result
                        // as handled here.
                        return true;
                    }
                })
                //控制图像大小尺寸
                .preload(1080,1920);
    }

    /**
     * 点击图片时，就是关闭的时候
     * @param listener
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Stores the listener instead of registering it, so taps on the rest of the page do not
        // close the preview.
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only contentView has this view as its click listener. The stored listener receives
        // contentView as the clicked view.
        if (v.getId() == R.id.iv_content_vpp){
            if (clickListener != null){
                clickListener.onClick(contentView);
            }
        }
    }
}
