/*
 * Builds a business card from one of two layouts, selected by the "type" intent extra, then saves
 * it as an image and submits it. onCreate reads the stored user fields and asks the presenter for
 * an upload token and a design list; the answers come back through setImageData and
 * setsetDesignlist. The colour swatches change the background, and the horizontal design strip
 * changes the figure shown on the card. On save, the card view is drawn to a file after a delay
 * and uploaded through QiniuUploadUitls. onResult then calls addCard, and setaddcarddata posts a
 * ShareEvent and closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserDesignBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.presenter.CardPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.GuanZhuEvent;
import com.lannelix.moeet.event.ShareEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class CreatMingPianActivity extends CustomTitleBarActivity
	implements View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, QiniuUploadUitls.QiniuUploadUitlsListener,
	MoeetContracts.DesignCartView {
	private RelativeLayout cardRoot;
	private DesignAdapter designAdapter;
	private List<UserDesignBean> designList;
	private LinearLayout cardLayout;
	private ImageView backgroundIv;
	private ImageView girlsIv;
	private ImageView selectIv1;
	private ImageView selectIv2;
	private ImageView selectIv3;
	private ImageView selectIv4;
	private ImageView selectIv5;
	private ImageView ivSlot1;
	private ImageView ivSlot2;
	private ImageView ivSlot3;
	private ImageView ivSlot4;
	private ImageView ivSlot5;
	private ImageView ivSlot6;
	private EditText etSlot1;
	private EditText etSlot2;
	private EditText etSlot3;
	private EditText etSlot4;
	private EditText etSlot5;
	private EditText etSlot6;
	private RecyclerView girlsRecycler;
	/**
	 * Holds "1" or "2". It picks the layout, the background variant and which text slots show, and
	 * is parsed to an int for addCard.
	 */
	private String type;
	private boolean initialFlag = true;
	private String equipment;
	private String openTime;
	private String isTourist;
	private String nickname;
	private String loginId;
	private String token;
	/**
	 * Set again on every save and later posted in the ShareEvent, so it always names the most
	 * recent snapshot file.
	 */
	private String savedPicPath;
	/**
	 * Stays null until setImageData receives a token; while it is null, a save writes the local
	 * file but uploads nothing.
	 */
	private String uploadToken;
	private String uploadPath;
	private int listTop;

	@Override
	public BasePresenter initPresenter() {
		return createPresenter();
	}


	public MoeetContracts.DesignReportPresenter createPresenter() {
		return new CardPresenter(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens before any early return, so onDestroy's unregister always has a
		// matching register.
		EventBus.getDefault().register(this);
		type = getIntent().getStringExtra("type");
		// A missing extra returns before a layout or the title bar is set up.
		if (type == null) {
			return;
		}
		if (type.equals("1")) {
			setContentView(R.layout.activity_creatmingpian_layout);
			getWindow().setSoftInputMode(19);
		} else if (type.equals("2")) {
			setContentView(R.layout.activity_creatmingpian_layout2);
			getWindow().setSoftInputMode(19);
		}
		// All values come from the "UserInfo" preferences. loginId falls back to "0" and is later
		// parsed with Integer.parseInt, so it must be numeric.
		token = SPUtils.getInstance("UserInfo").getString("token");
		loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
		equipment = SPUtils.getInstance("UserInfo").getString("equipment");
		openTime = SPUtils.getInstance("UserInfo").getString("open_time");
		isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
		nickname = SPUtils.getInstance("UserInfo").getString("nickname");
		setTitleText("编辑名片");
		showLeftImage();
		setRightText("保存");
		setLeftTitleBarOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// An empty loginId stops setup here: there is no save handler, no view binding and no
		// presenter requests, and only the back button works.
		if (StringUtils.isEmpty(loginId)) {
			return;
		}
		setRightTitleBarOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Clears the backgrounds of slots 1, 2, 5 and 6, plus focus and cursors on all
				// six, so the captured bitmap has no editing marks; slots 3 and 4 keep their
				// backgrounds.
				etSlot1.setBackgroundResource(0);
				etSlot2.setBackgroundResource(0);
				etSlot5.setBackgroundResource(0);
				etSlot6.setBackgroundResource(0);
				etSlot1.clearFocus();
				etSlot2.clearFocus();
				etSlot3.clearFocus();
				etSlot4.clearFocus();
				etSlot5.clearFocus();
				etSlot6.clearFocus();
				etSlot1.setCursorVisible(false);
				etSlot2.setCursorVisible(false);
				etSlot3.setCursorVisible(false);
				etSlot4.setCursorVisible(false);
				etSlot5.setCursorVisible(false);
				etSlot6.setCursorVisible(false);
				showLoadingDialog("");
				// The capture runs 3000 ms after the tap on the main thread, with the loading
				// dialog shown the whole time.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// File name carries a value from TimeUtils.getNowMills() so each save writes a new file in
						// AppPaths.imageDir.
						savedPicPath = AppPaths.imageDir + "/moeet_" + TimeUtils
							.getNowMills() + ".png";
						// Draws cardRoot to a bitmap and saves it with WEBP compression, even
						// though the file name ends in ".png". If the save fails, the dialog
						// closes and nothing is submitted.
						if (ImageUtils.save(
							GetViewBitmap.getViewBitmap(cardRoot),
							savedPicPath, Bitmap.CompressFormat.WEBP)) {
							if (uploadToken != null) {
								QiniuUploadUitls qiniuUpload = QiniuUploadUitls.getInstance();
								String savePictureName = MoeetHelper.getInstance().generatePostPictureName();

								// The remote key is the server-given path prefix plus a generated
								// name. The upload result arrives in onResult.
								String saveiconPath = uploadPath + savePictureName;
								qiniuUpload.uploadImage(uploadToken, savedPicPath, saveiconPath,
									CreatMingPianActivity.this);
							} else {
								dismissLoadingDialog();
							}
						} else {
							dismissLoadingDialog();
						}
					}
				}, 3000);
			}
		});
		// Created before bindViews because the adapter keeps this same list object, and
		// setsetDesignlist later fills it in place.
		designList = new ArrayList<>();
		bindViews();
		if (type == null) {
			return;
		}
		// Type "1" hides slots 5 and 6; type "2" hides slots 1 to 4. The nickname goes into the
		// first visible slot: slot 1 or slot 5.
		if (type.equals("1")) {
			backgroundIv.setImageResource(R.mipmap.mp_mhs_purple);
			etSlot5.setVisibility(View.GONE);
			etSlot6.setVisibility(View.GONE);
		} else if (type.equals("2")) {
			backgroundIv.setImageResource(R.mipmap.mp_zss_purple);
			etSlot1.setVisibility(View.GONE);
			etSlot2.setVisibility(View.GONE);
			etSlot3.setVisibility(View.GONE);
			etSlot4.setVisibility(View.GONE);
		}
		((MoeetContracts.DesignReportPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);
		((MoeetContracts.DesignReportPresenter) presenter).loadSetDesignList(Integer.parseInt(loginId), token);
		// Prefills the stored nickname; setUserInfo may overwrite it with the server's value.
		if (type.equals("1")) {
			if (!StringUtils.isEmpty(nickname)) {
				etSlot1.setText(nickname);
			}
		} else if (type.equals("2")) {
			if (!StringUtils.isEmpty(nickname)) {
				etSlot5.setText(nickname);
			}
		}
		// From here on, keyboard show/hide events reach onSoftInputChanged.
		KeyboardUtils.registerSoftInputChangedListener(this, this);
	}


	private void bindViews() {
		backgroundIv = (ImageView) findViewById(R.id.mingpian_background_iv);
		girlsIv = (ImageView) findViewById(R.id.mingpian_girls_iv);
		cardRoot = (RelativeLayout) findViewById(R.id.mingpian_rl);
		selectIv1 = (ImageView) findViewById(R.id.select_1);
		selectIv2 = (ImageView) findViewById(R.id.select_2);
		selectIv3 = (ImageView) findViewById(R.id.select_3);
		selectIv4 = (ImageView) findViewById(R.id.select_4);
		selectIv5 = (ImageView) findViewById(R.id.select_5);
		ivSlot1 = (ImageView) findViewById(R.id.iv_1);
		ivSlot2 = (ImageView) findViewById(R.id.iv_2);
		ivSlot3 = (ImageView) findViewById(R.id.iv_3);
		ivSlot4 = (ImageView) findViewById(R.id.iv_4);
		ivSlot5 = (ImageView) findViewById(R.id.iv_5);
		ivSlot6 = (ImageView) findViewById(R.id.iv_6);
		girlsRecycler = (RecyclerView) findViewById(R.id.girls_rv);
		etSlot1 = (EditText) findViewById(R.id.et_1);
		etSlot2 = (EditText) findViewById(R.id.et_2);
		etSlot3 = (EditText) findViewById(R.id.et_3);
		etSlot4 = (EditText) findViewById(R.id.et_4);
		etSlot5 = (EditText) findViewById(R.id.et_5);
		etSlot6 = (EditText) findViewById(R.id.et_6);
		cardLayout = (LinearLayout) findViewById(R.id.mingpian_ll);
		designAdapter = new DesignAdapter(this, designList);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(0);
		girlsRecycler.setLayoutManager(linearLayoutManager);
		girlsRecycler.setAdapter(designAdapter);
		// All five swatches share this activity's onClick, which tells them apart by view id.
		selectIv1.setOnClickListener(this);
		selectIv2.setOnClickListener(this);
		selectIv3.setOnClickListener(this);
		selectIv4.setOnClickListener(this);
		selectIv5.setOnClickListener(this);
	}

	@Override
	public void setsetDesignlist(List userDesignBeanList) {
		if (userDesignBeanList != null && userDesignBeanList.size() > 0) {
			new Gson();
			for (UserDesignBean userDesignBean : (List<UserDesignBean>) userDesignBeanList) {
				if (userDesignBean.getIs_used() == 1) {
					designList.add(userDesignBean);
				}
			}
			designAdapter.notifyDataSetChanged();
		}
		listTop = etSlot3.getTop();
	}

	@Override
	public void setcardDesignlist(List cardDesignList) {

	}

	@Override
	public void setmaincarddata(boolean maincard) {

	}

	@Override
	public void setdelcarddata(boolean cartdeldata) {

	}

	/**
	 * Final step of a save. On true, it shares the local file path, shows a toast and closes; on
	 * false, nothing happens and the user can save again, since onResult already closed the
	 * dialog.
	 */
	@Override
	public void setaddcarddata(boolean cartdata) {
		if (cartdata) {
			EventBus.getDefault().post(new ShareEvent(savedPicPath));
			ToastUtils.showShort("保存成功");
			finish();
		}

	}

	@Override
	public void setImageData(ImageTokenBean imageTokenBean) {
		if (imageTokenBean != null) {
			uploadToken = imageTokenBean.getToken();
			uploadPath = imageTokenBean.getPath();
		}
	}

	@Override
	public void setUserInfo(UserInfoBean userInfoBean) {
		if (type.equals("1")) {
			if (userInfoBean != null) {
				if (!StringUtils.isEmpty(userInfoBean.getNick_name())) {
					etSlot1.setText(userInfoBean.getNick_name());
				}
			}
		} else if (type.equals("2")) {
			if (userInfoBean != null) {
				if (!StringUtils.isEmpty(userInfoBean.getNick_name())) {
					etSlot5.setText(userInfoBean.getNick_name());
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		// Clears every swatch highlight first, so only the tapped one ends up marked.
		selectIv1.setBackgroundResource(0);
		selectIv2.setBackgroundResource(0);
		selectIv3.setBackgroundResource(0);
		selectIv4.setBackgroundResource(0);
		selectIv5.setBackgroundResource(0);
		switch (v.getId()) {
			// Each swatch maps to one colour, in both the type "1" and type "2" background sets:
			// select_1 purple, select_2 green, select_3 pink, select_4 blue, select_5 gray.
			case R.id.select_1:
				selectIv1.setBackgroundResource(R.drawable.selectcolor_bg_1);
				if (type.equals("1")) {
					backgroundIv.setImageResource(R.mipmap.mp_mhs_purple);
				} else if (type.equals("2")) {
					backgroundIv.setImageResource(R.mipmap.mp_zss_purple);
				}
				break;
			case R.id.select_2:
				selectIv2.setBackgroundResource(R.drawable.selectcolor_bg_1);
				if (type.equals("1")) {
					backgroundIv.setImageResource(R.mipmap.mp_mhs_green);
				} else if (type.equals("2")) {
					backgroundIv.setImageResource(R.mipmap.mp_zss_green);
				}
				break;
			case R.id.select_3:
				selectIv3.setBackgroundResource(R.drawable.selectcolor_bg_1);
				if (type.equals("1")) {
					backgroundIv.setImageResource(R.mipmap.mp_mhs_pink);
				} else if (type.equals("2")) {
					backgroundIv.setImageResource(R.mipmap.mp_zss_pink);
				}
				break;
			case R.id.select_4:
				selectIv4.setBackgroundResource(R.drawable.selectcolor_bg_1);
				if (type.equals("1")) {
					backgroundIv.setImageResource(R.mipmap.mp_mhs_blue);
				} else if (type.equals("2")) {
					backgroundIv.setImageResource(R.mipmap.mp_zss_blue);
				}
				break;
			case R.id.select_5:
				selectIv5.setBackgroundResource(R.drawable.selectcolor_bg_1);
				if (type.equals("1")) {
					backgroundIv.setImageResource(R.mipmap.mp_mhs_gray);
				} else if (type.equals("2")) {
					backgroundIv.setImageResource(R.mipmap.mp_zss_gray);
				}
				break;
			default:
				break;
		}
	}

	private int selectedIndex = -1;

	@Override
	public void onResult(boolean isSuccess, String key) {
		if (isSuccess) {
			((MoeetContracts.DesignReportPresenter) presenter).addCard(Integer.parseInt(loginId), token, key,
				Integer.parseInt(type));
			dismissLoadingDialog();
		} else {
			dismissLoadingDialog();
		}
	}

	// Hides the card panel while the soft keyboard is shown.
	@Override
	public void onSoftInputChanged(int listHeight) {
		if (listHeight > 0) {
			cardLayout.setVisibility(View.GONE);
		} else {
			cardLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the listener registration done by KeyboardUtils.registerSoftInputChangedListener(this,
		// this) in onCreate.
		KeyboardUtils.unregisterSoftInputChangedListener(this);
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Works on the activity's designList object itself, so the list and notifyDataSetChanged stay
	 * in step. Selection is stored in each UserDesignBean's selected flag, not in the adapter.
	 */
	private class DesignAdapter extends RecyclerView.Adapter {
		private Context context;
		private List<UserDesignBean> designs;

		public DesignAdapter(CreatMingPianActivity cardStyleActivity, List<UserDesignBean> designs2) {
			context = cardStyleActivity;
			designs = designs2;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			bindItem((DesignViewHolder) holder, position);
		}

		@Override
		public int getItemCount() {
			return designs.size();
		}

		public DesignViewHolder createItemHolder(ViewGroup parent, int viewType) {
			View mView = LayoutInflater.from(context)
				.inflate(R.layout.select_girls_hrzitem_layout, parent, false);
			DesignViewHolder holder = new DesignViewHolder(mView);
			return holder;
		}

		/**
		 * Loads the item's image as a thumbnail. Tapping an unselected item clears every flag,
		 * selects this one, redraws the strip and loads the same image into girlsIv on the card.
		 * Tapping the selected item does nothing.
		 */
		public void bindItem(DesignViewHolder holder, final int position) {
			Glide.with(context).load(designs.get(position).getImage())
				.into(holder.itemImage);
			holder.itemImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!designs.get(position).isSelected()) {
						for (UserDesignBean userDesignBean : designs) {
							userDesignBean.setSelected(false);
						}
						designs.get(position).setSelected(true);
						notifyDataSetChanged();
						Glide.with(context)
							.load(designs.get(position).getImage())
							.into(girlsIv);
					}
				}
			});
			// The highlighted background follows the flag, so after notifyDataSetChanged exactly
			// one item, the tapped one, shows as selected.
			if (designs.get(position).isSelected()) {
				holder.itemImage
					.setBackgroundResource(R.drawable.shape_grils_huise_bg_select);
			} else {
				holder.itemImage
					.setBackgroundResource(R.drawable.shape_grils_huise_bg);
			}
		}

		class DesignViewHolder extends RecyclerView.ViewHolder {
			private ImageView itemImage;

			public DesignViewHolder(View itemView) {
				super(itemView);
				itemImage = (ImageView) itemView.findViewById(R.id.select_dress_hrzitem);
			}
		}
	}

	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(GuanZhuEvent event) {

	}


}
