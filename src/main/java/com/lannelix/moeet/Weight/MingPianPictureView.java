/*
 * A view that inflates a layout containing one ImageView into itself and shows a caller-supplied
 * bitmap in it.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannelix.moeet.R;

public class MingPianPictureView extends LinearLayout  {

	private Context context;
	private ImageView backgroundImage;

	public MingPianPictureView(Context context) {
		super(context);
		init(context);
	}

	public MingPianPictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MingPianPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}	

	private void init(Context context) {
		this.context = context;
		// The layout is attached to this view, so the image view becomes its child and is looked
		// up once here.
		View itemView = LayoutInflater.from(context).inflate(R.layout.mingpian_picture,this,true);
		backgroundImage = itemView.findViewById(R.id.mingpian_background_iv);
	}
	public void setgirlsPicture(Bitmap bitmap)
	{
		// The bitmap is displayed as passed, with no scaling or copying done here.
		backgroundImage.setImageBitmap(bitmap);
	}
}
