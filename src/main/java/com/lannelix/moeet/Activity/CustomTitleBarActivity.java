/*
 * Wraps each subclass screen in a shared frame that holds a title header bar above a content area,
 * and gives subclasses helpers that set up the bar's left, right, title and tip parts. onCreate
 * fixes the order: it colours the status bar, builds the frame in initViews, shows the bar, then
 * calls the initData hook. Because setContentView is overridden to add the inflated layout into
 * the frame's content area, a subclass may call it only after super.onCreate has run initViews.
 * The leftBackEnabled flag is shared between the default back-click handler and the helpers that
 * show the left image.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.StatusBarHelper;
import com.lannelix.moeet.Weight.TitleHeaderBar;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

public abstract class CustomTitleBarActivity<P extends BasePresenter> extends BaseActivity<P> {

	protected TitleHeaderBar titleHeaderBar;
	protected LinearLayout contentLayout;
	protected View backgroundView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initViews, so the status bar colour is set before any view exists.
		StatusBarHelper.setStatusBarColor2(this, getResources().getColor(R.color.statu_bar_blue_dark));
		initViews();
		showTitleBar();
		initData();
	}
	
	protected TitleHeaderBar createTitleHeaderBar() {
		return (TitleHeaderBar) findViewById(R.id.cube_mints_content_frame_title_header);
	}

	protected LinearLayout createContentLayout() {
		return (LinearLayout) findViewById(R.id.cube_mints_content_frame_content);
	}
	
	protected View createBackgroundView() {
		return findViewById(R.id.backgroundcolor_view);
	}
	
	protected void initViews() {
		// Calls the parent's setContentView directly because the override below adds views into
		// contentLayout, which is still null at this point.
		super.setContentView(getLayoutId());
		titleHeaderBar = createTitleHeaderBar();
		contentLayout = createContentLayout();
		backgroundView = createBackgroundView();
		// isLeftBackEnabled is read only once, here; changing the flag later does not hide or show
		// the left container.
		if (isLeftBackEnabled()) {
			titleHeaderBar.setLeftOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The default handler closes the screen only if the left image is visible and
					// leftBackEnabled is still true when the click happens.
					if(titleHeaderBar.getLeftImageView().getVisibility() == View.VISIBLE){
						if (leftBackEnabled) {
							finish();
						}
					}
				}
			});
		} else {
			// INVISIBLE rather than GONE, so the left slot keeps its width and the title stays
			// where it was.
			titleHeaderBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * Starts as true before onCreate runs; showLeftImage and setReturnOnClickListerner set it back
	 * to true.
	 */
	protected boolean leftBackEnabled = true;

	protected boolean isLeftBackEnabled(){
		return leftBackEnabled;
	};

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null root drops the layout's own root parameters, so the next line
		// gives the view LinearLayout params that fill the content area.
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Each call appends another child, so two calls stack two layouts one under the other.
		contentLayout.addView(view);
	}

	public void setTitleText(String titleText){
		titleHeaderBar.setTitle(titleText);
		// Setting a title always hides the centre time view, so the two are never shown together.
		titleHeaderBar.getCenterTitleBarTime().setVisibility(View.GONE);
	}

	protected void showLeftImage(){
		titleHeaderBar.getLeftImageView().setVisibility(View.VISIBLE);
		leftBackEnabled = true;
	}

	protected void setReturnOnClickListerner(OnClickListener clickListener){
		titleHeaderBar.getLeftImageView().setOnClickListener(clickListener);
		leftBackEnabled = true;
	}

	protected void setLeftExitIvOnClickListener(OnClickListener clickListener){
		titleHeaderBar.getmLeftExitIvTextView().setOnClickListener(clickListener);
	}

	protected void setLeftImage(int resid){
		titleHeaderBar.getLeftImageView().setVisibility(View.VISIBLE);
		// Showing a left image hides the weather block that shares that side of the bar.
		titleHeaderBar.getWeatherLayout().setVisibility(View.GONE);
		titleHeaderBar.getLeftImageView().setImageResource(resid);
	}
	public void setRightImage(int resid){
		// The right side shows either an image or text: this hides the text, and setRightText
		// hides the image.
		titleHeaderBar.getRightImageView().setVisibility(View.VISIBLE);
		titleHeaderBar.getRightImageView().setImageResource(resid);
		titleHeaderBar.getRightTextView().setVisibility(View.GONE);
	}
	public void setTipVisible(boolean tip)
	{
		if(tip)
		{
			titleHeaderBar.getTipImageView().setVisibility(View.VISIBLE);
		}
		else
		{
			titleHeaderBar.getTipImageView().setVisibility(View.GONE);
		}
	}
	protected void setLeftText(String text){
		titleHeaderBar.getLeftTextView().setVisibility(View.VISIBLE);
		// Concatenating with an empty string turns a null argument into the text "null" instead of
		// throwing.
		titleHeaderBar.getLeftTextView().setText(""+text);
	}

	protected void setRightText(String text){
		titleHeaderBar.getRightImageView().setVisibility(View.GONE);
		titleHeaderBar.getRightTextView().setVisibility(View.VISIBLE);
		titleHeaderBar.getRightTextView().setText(""+text);
	}

	protected void setRightTextColor(int resid){
		// TextView.setTextColor(int) takes a packed colour value, so callers pass a resolved
		// colour, not a resource id.
		titleHeaderBar.getRightTextView().setTextColor(resid);
	}

	protected void showTitleBar(){
		titleHeaderBar.setVisibility(View.VISIBLE);
	}

	protected void showRightTextWithColor(int resId)
	{
		titleHeaderBar.getRightImageView().setVisibility(View.GONE);
		titleHeaderBar.getRightTextView().setVisibility(View.VISIBLE);
		titleHeaderBar.getRightTextView().setTextColor(resId);
	}
	protected void setLeftWeatherTitleBarClickListener(OnClickListener onClickListener){
		titleHeaderBar.getWeatherLayout().setOnClickListener(onClickListener);
	}
	protected void setLeftTitleBarOnClickListener(OnClickListener onClickListener){
		titleHeaderBar.setLeftOnClickListener(onClickListener);
	}
	protected void setLeftImageOnClickListener(OnClickListener onClickListener){
		titleHeaderBar.getLeftImageView().setOnClickListener(onClickListener);
	}
	public void setRightTitleBarOnClickListener(OnClickListener onClickListener){
		titleHeaderBar.setRightOnClickListener(onClickListener);
	}
	public void setRightToLeftTitleBarOnClickListener(OnClickListener onClickListener){
		titleHeaderBar.getRightToLeftImageView().setOnClickListener(onClickListener);
	}

	protected void setTitleBarBackgroundColor(int resId){
		// View.setBackgroundColor also takes a colour value, not a resource id.
		titleHeaderBar.setBackgroundColor(resId);
	}
	/**
	 * Subclasses that override this must still supply the title header, content and background ids
	 * that the create methods look up.
	 */
	protected int getLayoutId() {
		return R.layout.base_content_frame_with_title_header;
	}
	
	/**
	 * Empty hook that runs last in onCreate, after the views exist and the title bar is shown.
	 */
	protected void initData() {
		
	}
}
