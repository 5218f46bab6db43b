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

import com.blankj.utilcode.util.d;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d.a.f;
import com.bumptech.glide.d.a.h;
import com.bumptech.glide.load.b.p;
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

    private View.OnClickListener clickListener;
    /**
     * The pager argument is not kept.
     */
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
        // The one-argument constructor skips inflation, so every child view stays null and
        // loadPhoto must not be called on such an instance.
        this(context);
    }

    public PhotoPreview(Context context, AttributeSet attrs) {
        this(context);
    }

    public PhotoPreview(Context context) {
        super(context);
    }
    /**
     * 显示图片
     * @param photo
     */
    public void loadPhoto(com.lannelix.moeet.camera.photo.model.PhotoItem photo){

        // A one-element array lets the callback below rewrite the path while the variable stays
        // final.
        final String[] paths = {photo.getOriginalPath()};
        final int width = photo.getWidth();
        final int height = photo.getHegith();
        final boolean isFile = d.b(paths[0]);

        if (TextUtils.isEmpty(paths[0])){
            return;
        }
        // Local files and http(s) URLs are first fetched as a File so the content can be checked
        // for GIF. Any other non-empty path goes straight to loadFile.
        if (isFile || paths[0].startsWith("http://") || paths[0].startsWith("https://")){  //文件或网络地址
            c_2.b(getContext())
                    .i()
                    .a(paths[0])
                    .a(new com.bumptech.glide.d.f<File>() {
                        @Override
                        public boolean onResourceReady(File resource, Object model, h<File> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                            return false;
                        }
                        @Override
                        public boolean onLoadFailed(p e, Object model, h<File> target, boolean isFirstResource) {
                            contentView.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_loadfailed));
                            loadingBar.setVisibility(GONE);
                            return false;
                        }
                    })
                    .a(new f<File>() {
                        @Override
                        public void a(File resource,com.bumptech.glide.d.b.d<? super File> transition) {
                            //gif图片
                            if (ImageIsGifUtils.isGifFile(resource)){
                                gifView.setVisibility(VISIBLE);
                                loadGif(paths[0]);
                            } else {   //普通图片
                                gifView.setVisibility(GONE);
                                // Non-GIF network images with a known size and no "?watermark" get a size
                                // suffix. For width 300 and height 400 it is
                                // "?imageView2/1/w/300/h/400".
                                if (!isFile && width > 0 && height > 0 && !paths[0].contains("?watermark")){
                                    paths[0] = paths[0] + "?imageView2/1/w/" + width + "/h/" +height;
                                }
                                loadBitmap(paths[0]);
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(paths[0])){
            loadFile(paths[0]);
        }
    }

    /**
     * 加载真实图片
     */
    private void loadBitmap(String path){
        c_2.b(getContext())
                .f()
                .a(path)
                .a(new com.bumptech.glide.d.f<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object
                            model, h<Bitmap> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {

                        // Returning true keeps Glide from handing the bitmap to a target, so the
                        // image appears only through zoomView.
                        return handleBitmapReady(resource,model,target,dataSource,isFirstResource);
                    }
                    @Override
                    public boolean onLoadFailed(p e, Object model,
                                                h<Bitmap> target, boolean isFirstResource) {
                        contentView.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_loadfailed));
                        loadingBar.setVisibility(GONE);
                        // Returning false lets Glide go on with its normal failure handling after
                        // the fallback drawable is set.
                        return false;
                    }
                    /**
                     * 返回的是否处理好的图片
                     */
                    public boolean handleBitmapReady(final Bitmap bitmap, Object model,
                                                             h<Bitmap> target,
                                                             com.bumptech.glide.load.a_2 dataSource,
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
                        loadingBar.setVisibility(GONE);
                        //表示资源已经设置无需target中的方法更新设置
                        return true;
                    }
                }).a(1080,1920);   //如果原图长宽超过大约这个尺寸，会被进行压缩，或者说是我们指定压缩尺寸
    }
    /**
     * 加载Gif图片
     * @param path
     */
    private void loadGif(String path){
        // GIFs go straight into gifView. The listener returns false in both cases, so Glide still
        // sets the drawable or failure on gifView and the listener only hides the loading bar.
        c_2.b(getContext())
                .a(path)
                //监听请求过程
                .a(new com.bumptech.glide.d.f<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, h<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                       return handleDrawableReady(resource,model,target,dataSource,isFirstResource);

                    }
                    @Override
                    public boolean onLoadFailed(p e, Object model, h<Drawable> target, boolean isFirstResource) {
                        loadingBar.setVisibility(GONE);
                        return false;
                    }
                    public boolean handleDrawableReady(Drawable drawable, Object model, h<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource){
                        loadingBar.setVisibility(GONE);
                        return false;
                    }
                })
                .a(gifView);
    }

    /**
     * 加载当前路径下的图片
     * @param path
     */
    private void loadFile(String path){
        c_2.b(getContext())
                .f()
                .a(new File(path))
                .a(new com.bumptech.glide.d.f<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, h<Bitmap> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                       return handleBitmapReady(resource,model,target,dataSource,isFirstResource);
                    }
                    @Override
                    public boolean onLoadFailed(p e, Object
                            model, h<Bitmap> target, boolean isFirstResource) {
                        // Unlike loadBitmap, failure here returns true, so no target handler runs
                        // after the fallback drawable is set.
                        contentView.setImageDrawable(getResources().getDrawable(R.drawable.ic_picture_loadfailed));
                        loadingBar.setVisibility(GONE);
                        return true;  //true代表不会回调Target中的方法更新资源
                    }

                    public boolean handleBitmapReady(final Bitmap bitmap, Object model, h<Bitmap> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource){
                        // Local files use setImage, while network images in loadBitmap use
                        // showImage(bitmap, true).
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
                                if (((float) bitmap.getHeight() / bitmap.getWidth()) > 1.5){
                                    zoomView.scrollImage(0,0,true,100);
                                }
                            }

                            @Override
                            public void onLongPressed(XImageView view, MotionEvent e) {

                            }
                        });
                        loadingBar.setVisibility(GONE);
                        return true;
                    }
                })
                //控制图像大小尺寸
                .a(1080,1920);
    }

    /**
     * 点击图片时，就是关闭的时候
     * @param listener
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is stored rather than registered on this layout, so it is reached only by
        // taps on contentView.
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_content_vpp){
            if (clickListener != null){
                // The listener receives contentView, not this preview.
                clickListener.onClick(contentView);
            }
        }
    }
}
