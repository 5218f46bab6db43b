/*
 * A list row view that inflates layout_album into itself and shows one album's cover image, name,
 * photo count and a selection marker. bind takes an Album and passes its cover path, name, count
 * and selected flag to the individual setters, so a caller can rebind a reused row with a single
 * call.
 */
package com.lannelix.moeet.camera.photo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.camera.photo.model.Album;

/**
 *描述：相册项
 */

public class AlbumItem extends LinearLayout {
    private ImageView albumImage;
    private ImageView indexImage;
    private TextView nameView;
    private TextView countView;

    public AlbumItem(Context context) {
        this(context,null);
    }
    public AlbumItem(Context context, AttributeSet attrs){
        super(context, attrs);

        // attachToRoot is true, so the layout's children become children of this LinearLayout, and
        // the findViewById lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_album, this, true);
        albumImage = (ImageView) findViewById(R.id.iv_album_la);
        indexImage = (ImageView) findViewById(R.id.iv_index_la);
        nameView = (TextView) findViewById(R.id.tv_name_la);
        countView = (TextView) findViewById(R.id.tv_count_la);
    }

    public AlbumItem(Context context, AttributeSet attrs, int defStyleAttr){
        this(context, attrs);
    }

    public void setAlbumImage(String albumPath){
        String str1 = "file:///"+albumPath;
        MoeetHelper.getInstance().getDefaultGlideBigPictureOptionsBuilder(getContext(),str1,albumImage);
    }

    public void bind(Album album){
        setAlbumImage(album.getCoverPath());
        setName(album.getName());
        setCount(album.getCount());
        setIndexVisible(album.isSelected());
    }

    /**
     * 设置相册名称
     * @param name
     */
    public void setName(CharSequence name){
        nameView.setText(name);
    }

    /**
     * 设置相册图片数量
     * @param count
     */
    public void setCount(int count){
        // The count goes in as a hint, not as text, so it shows only while the view's text is
        // empty.
        countView.setHint(count + "");
    }

    /**
     * 设置当前相册是否选中
     */
    public void setIndexVisible(boolean isVisibale){
        // GONE rather than INVISIBLE, so an unselected row keeps no space for the marker.
        if (isVisibale){
            indexImage.setVisibility(VISIBLE);
        }else{
            indexImage.setVisibility(GONE);
        }
    }
}
