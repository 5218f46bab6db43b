/*
 * A grid cell view that shows one photo model as a thumbnail with a check mark, or as a camera
 * tile when the model is a take-photo entry. bind attaches the model and sets the image, the tile
 * mode and the checked look. Clicks on the thumbnail or the check mark first ask the listener
 * whether to go on, then either report an edit click (camera tile) or toggle the model's checked
 * flag. Toggling greys the thumbnail and tells the listener.
 */
package com.lannelix.moeet.camera.photo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelix.moeet.R;
import com.lannelix.moeet.MoeetHelper;

public class PhotoItem extends LinearLayout implements View.OnClickListener{
    //是否为拍照项
    private boolean takePhoto = false;
    //照片
    private com.lannelix.moeet.camera.photo.model.PhotoItem photo;

    public com.lannelix.moeet.camera.photo.model.PhotoItem getPhoto() {
        return photo;
    }

    public void setPhoto(com.lannelix.moeet.camera.photo.model.PhotoItem photo) {
        this.photo = photo;
    }

    public boolean isTakePhoto() {
        return takePhoto;
    }
    private ImageView thumbnail;
    private ImageView checkBox;
    private PhotoItemListener listener;

    /**
     * onItemClickIntercept returns true to let a click proceed and false to drop it. onItemChecked
     * is called after the model's checked flag has already changed.
     */
    public interface  PhotoItemListener{
        boolean onItemClickIntercept(PhotoItem item);
        void onItemEditClick(PhotoItem item);
        void onItemChecked(PhotoItem item);
    }
    /**
     * Only used by the public constructor, which also inflates the layout and stores the listener.
     */
    private PhotoItem(Context context){
        super(context);
    }
    /**
     * 照片项，包括一个照片选择按钮checkBox和一个缩略图thumbnail
     */
    public PhotoItem(Context context, PhotoItemListener listener){
        this(context);
        LayoutInflater.from(context).inflate(R.layout.layout_photoitem, this, true);
        this.listener = listener;

        thumbnail = (ImageView) findViewById(R.id.photoImageView);
        thumbnail.setOnClickListener(this);
        checkBox = (ImageView) findViewById(R.id.photo_check_imageView);
        //监听checkBox的click事件
        checkBox.setOnClickListener(this);
    }

    /**
     * 设置照片是否选中
     * @param isChecked
     */
    private void setChecked(boolean isChecked){
        // The model is updated before the listener is told, so onItemChecked sees the new state.
        photo.setChecked(isChecked);
        if (listener != null){
            listener.onItemChecked(this);
        }
        if (isChecked){
            //缓存图片
            cacheThumbnail();
            //调用setColorFilter(int color,PorterDuff.Mode mode) 增加灰度效果
            thumbnail.setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
        }else{
            //设置没有颜色过滤器
            thumbnail.clearColorFilter();
        }
        // The icon follows the model's flag, which equals isChecked as set above.
        if (photo.isChecked()){
            checkBox.setImageResource(R.drawable.select_picture_c);
        }else{
            checkBox.setImageResource(R.drawable.select_picture_n);
        }
    }

    /**
     * 通过Glide加载图片
     */
    private void setImageDrawable(com.lannelix.moeet.camera.photo.model.PhotoItem photo){

        // Camera tiles and photos without a path are skipped and keep their current drawable.
        if (!TextUtils.isEmpty(photo.getOriginalPath()) && !photo.isTakePhoto()){
            MoeetHelper.getInstance().getDefaultGlideHarverstPictureOptionsBuilderDisallowHardwareConfig(getContext(),"file:///"+ photo.getOriginalPath(),this.thumbnail);
        }

    }

    /**
     * 启用ImageView的绘图缓存
     */
    private void cacheThumbnail(){
        // Builds a drawing cache of the thumbnail whenever it is shown as checked.
        thumbnail.setDrawingCacheEnabled(true);
        thumbnail.buildDrawingCache();
    }
    /**
     * 设置照片项是否为拍照项
     * @param isTakePhoto
     */
    private void setIsTakePhoto(boolean isTakePhoto){
        // A camera tile hides the check box and shows the camera icon. The stored flag makes
        // onClick send thumbnail taps to onItemEditClick instead of toggling.
        if (isTakePhoto){
            checkBox.setVisibility(GONE);
            thumbnail.setImageResource(R.drawable.take_photo_icon);
        }else{
            checkBox.setVisibility(VISIBLE);
        }
        this.takePhoto = isTakePhoto;
    }


    @Override
    public void onClick(View v) {
        // With no listener, every click goes ahead.
        boolean isIntercept = true;
        if (listener != null){
            isIntercept = listener.onItemClickIntercept(this);
        }
        if (isIntercept){
            // On a normal photo, a thumbnail tap toggles the same way a tap on the check mark
            // does.
            if (v.getId() == R.id.photoImageView){
                if (takePhoto){
                    if (listener != null){
                        listener.onItemEditClick(this);
                    }
                } else {
                    setChecked(!photo.isChecked());
                }
            } else if (v.getId() == R.id.photo_check_imageView){
                setChecked(!photo.isChecked());
            }
        }

    }

    /**
     * 绑定照片项和模式
     * @param photo
     * @param mode
     */
    public void bind(com.lannelix.moeet.camera.photo.model.PhotoItem photo,int mode){
        this.photo = photo;
        // Mode 0 skips loading the thumbnail image; any other value loads it.
        if (mode != 0){
            setImageDrawable(photo);
        }
        // Set after the image step, so a camera tile shows the camera icon and hides its check
        // box.
        setIsTakePhoto(photo.isTakePhoto());
        // The checked look is applied directly instead of through setChecked, so rebinding never
        // calls onItemChecked or changes the model.
        if (photo.isChecked()){
            checkBox.setImageResource(R.drawable.select_picture_c);
            cacheThumbnail();
            thumbnail.setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
        }else{
            checkBox.setImageResource(R.drawable.select_picture_n);
            thumbnail.clearColorFilter();
        }

    }
}
