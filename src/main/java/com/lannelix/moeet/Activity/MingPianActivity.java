/*
 * Lists the user's business cards in a horizontal strip; each card can be made the main card,
 * shared as an image or deleted. A CardPresenter does the network calls: onResume and each
 * successful delete reload the list, which setcardDesignlist copies into the mingPianList the
 * adapter reads. Sharing renders a card into a MingPianPictureView, saves it in the cache
 * directory and passes it to MoeetHelper. A ShareEvent from EventBus starts the same path, so the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MingPianListBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DirCacheUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Weight.MingPianPictureView;
import com.lannelix.moeet.presenter.CardPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.event.ShareEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MingPianActivity extends CustomTitleBarActivity
implements MoeetContracts.DesignCartView{
/**
 * The activity owns this list and shares it by reference with the adapter, so it is changed in
 * place and followed by notifyDataSetChanged rather than replaced.
 */
private List<MingPianListBean> mingPianList;
private RecyclerView recyclerView;
private MingPianAdapter adapter;
private int selectedIndex = -1;
private String token;
private String loginId;
private RelativeLayout loadingView;
@Override
public BasePresenter initPresenter() {
        return createPresenter();
        }

public MoeetContracts.DesignReportPresenter createPresenter() {
        return new CardPresenter(this);
        }

@Override
public void setcardDesignlist(List list) {
        // Clearing first means a null or empty result leaves an empty list. Zero cards makes the
        // loading view VISIBLE, while three cards hide it.
        mingPianList.clear();
        if (list!=null&&list.size()>0){
        for (MingPianListBean bean:(List<MingPianListBean>) list){
        mingPianList.add(bean);
        }

        }
        adapter.notifyDataSetChanged();
        if (mingPianList.size()>0){
        loadingView.setVisibility(View.INVISIBLE);
        }else {
        loadingView.setVisibility(View.VISIBLE);
        }
        }

@Override
public void setsetDesignlist(List list) {

        }

@Override
public void setImageData(ImageTokenBean imageTokenBean) {

        }

@Override
public void setUserInfo(UserInfoBean UserInfoBean) {

        }

@Override
public void setdelcarddata(boolean isSuccess) {
        // Only a successful delete triggers a fresh card list; a failure leaves the list as it
        // was.
        if (isSuccess){
        ((MoeetContracts.DesignReportPresenter) presenter).getCardList(Integer.parseInt(loginId), token);
        }
        }

@Override
public void setaddcarddata(boolean isSuccess) {

        }

@Override
public void setmaincarddata(boolean isSuccess) {

        }

/**
 * This runs on the main thread, but the bitmap work below goes to a new thread so decoding and
 * saving stay off the UI thread.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onMessageEvent(final ShareEvent event) {

            // event.message is used as the path of an image file, and an empty message is ignored.
            if (!StringUtils.isEmpty(event.message)) {
                new Thread() {
                    public void run() {
                        super.run();
                        ArrayList<PhotoItem> shareimagelist = new ArrayList<>();
                        String url = DirCacheUtils.getCachePath(context);
                        // The file name carries the current milliseconds, so each share writes a
                        // new file in the cache directory.
                        String url2 = "/moeet_" + TimeUtils.getNowMills() + ".png";
                        String imageUrl = url + url2;

                        Bitmap bitmap=ImageUtils.getBitmap(event.message);

                        MingPianPictureView slsv = new MingPianPictureView(MingPianActivity.this);
                        slsv.setgirlsPicture(bitmap);
                        // The composed view is rendered at the source bitmap's own width and
                        // height and saved in WEBP format to imageUrl.
                        Bitmap bm3 = GetViewBitmap.createBitmap3(slsv,bitmap.getWidth(),bitmap.getHeight());
                        boolean isSuccess3 = ImageUtils.save(bm3, imageUrl, Bitmap.CompressFormat.WEBP);

                        // Sharing happens only if the save succeeded. The share receives the
                        // composed file as its image and the original path as its single photo
                        // item.
                        if (isSuccess3==true) {
                            PhotoItem item = new PhotoItem();
                            item.setOriginalPath(event.message);
                            shareimagelist.add(item);
                            MoeetHelper.getInstance().initShareSdkPlatFrom(MingPianActivity.this.context, "萌遇Moeet", "", imageUrl, true, shareimagelist);
                        }
                    }
                }.start();


            }

    }

@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_mingpian_layout);
        // The token and login id come from the "UserInfo" preferences. The id defaults to "0" and
        // is parsed with Integer.parseInt for every presenter call.
        token=SPUtils.getInstance("UserInfo").getString("token");
        loginId=SPUtils.getInstance("UserInfo").getString("loginid","0");

        setTitleText("名片");
        showLeftImage();
        setRightText("创建名片");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        MingPianActivity.this.finish();
        }
        });




       // An empty stored id returns here, so the create-card listener, the list and the adapter
       // below are never set up.
       if (StringUtils.isEmpty(loginId)){
        return;
        }else {
        setRightTitleBarOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        Intent intent=new Intent(MingPianActivity.this,SelectMBActivity.class);
        startActivity(intent);
        }
        });

        }



        mingPianList = new ArrayList<>();
        initViews30();



        }

/**
 * The card list is requested on every resume, so coming back from another screen reloads the
 * cards.
 */
@Override
public void onResume() {
    ((MoeetContracts.DesignReportPresenter) presenter).getCardList(Integer.parseInt(loginId), token);

    super.onResume();
}

/**
 * This must run after mingPianList is created, because the adapter holds that same list. The
 * horizontal LinearLayoutManager lays the cards out side by side.
 */
private void initViews30() {
        recyclerView = (RecyclerView) findViewById(R.id.mingpian_rv);
        loadingView = (RelativeLayout) findViewById(R.id.platform_attention_loading_view_layout);

        adapter = new MingPianAdapter(this,mingPianList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        loadingView.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
            Intent intent=new Intent(MingPianActivity.this,SelectMBActivity.class);
            startActivity(intent);
        }
        });

        }

        @Override
protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        }

/**
 * Binds each MingPianListBean to an item_card view. Its click handlers call the activity's
 * presenter with the card id parsed from getId.
 */
private class MingPianAdapter extends RecyclerView.Adapter {
        private List<MingPianListBean> items;
        private Context context;

        public  MingPianAdapter(MingPianActivity view, List<MingPianListBean> list) {
        context = view;
        this.items = list;
        }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
        }

public MingPianAdapter.MingPianViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        return new MingPianAdapter.MingPianViewHolder(v);
        }

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((MingPianViewHolder) holder, position);
        }

public void bindViewHolder(final MingPianViewHolder holder, final int position) {
        // is_master "1" marks the main card, which gets a corner sign and a selected "in use"
        // button. null or any other value clears the sign by setting resource 0.
        if (items.get(position).getIs_master()!=null&&items.get(position).getIs_master().equals("1")){
        holder.masterIcon.setImageResource(R.mipmap.mp_zhumingpian_sign);
        holder.makeButton.setText("使用中");
        holder.makeButton.setSelected(true);

        }else {
        holder.makeButton.setText("设为主名片");
        holder.makeButton.setSelected(false);
        holder.masterIcon.setImageResource(0);
        }



        Glide.with(context).load(items.get(position).getImage()).into(holder.cardImage);
        holder.makeButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {


        // Only a card whose flag is exactly "0" can be promoted; null and "1" do nothing. After
        // the setMainCard request, the local flags are rewritten at once so that only this card is
        // "1", without waiting for setmaincarddata.
        if (items.get(position).getIs_master()==null){

        }else if (items.get(position).getIs_master().equals("0")){
            ((MoeetContracts.DesignReportPresenter) presenter).setMainCard(Integer.parseInt(loginId), token,
                    Integer.parseInt(items.get(position).getId()));
            // Resetting every bean before setting this one keeps a single main card in the list.
            // For example, with cards A(1) and B(0), tapping B leaves A(0) and B(1).
            for (MingPianListBean bean:items){
                bean.setIs_master("0");
            }
            items.get(position).setIs_master("1");
            MingPianAdapter.this.notifyDataSetChanged();
    }

        }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        // The loading dialog covers the background thread below and is dismissed once both files
        // have been written.
        showLoadingDialog("");
        new Thread(){
public void run() {
        super.run();
        ArrayList<PhotoItem> shareimagelist = new ArrayList<>();
        String url = DirCacheUtils.getCachePath(context);
        String url2 = "/moeet_" + TimeUtils.getNowMills() + ".png";
        String imageUrl = url + url2;

        MingPianPictureView slsv = new MingPianPictureView(MingPianActivity.this);
        // Captures what the card image currently shows and puts it in the picture view, which is
        // then rendered at cardImage's width and height.
        slsv.setgirlsPicture(GetViewBitmap.getViewBitmap(holder.cardImage));
        // A second file holds the plain card capture, and its name uses a new millisecond reading.
        String imageUrl2 = DirCacheUtils.getCachePath(context) + "/moeet_" + TimeUtils.getNowMills() + ".png";
        Bitmap bm3 = GetViewBitmap.createBitmap3(slsv,holder.cardImage.getWidth(),holder.cardImage.getHeight());
        boolean isSuccess3 = ImageUtils.save(bm3, imageUrl, Bitmap.CompressFormat.WEBP);

        Bitmap bm2 = GetViewBitmap.getViewBitmap(holder.cardImage);
        boolean isSuccess2 = ImageUtils.save(bm2, imageUrl2, Bitmap.CompressFormat.WEBP);

        dismissLoadingDialog();

        // Both saves must succeed. The composed image goes to the share call, and the plain
        // capture becomes its photo item.
        if (isSuccess3==true&&isSuccess2==true) {
        PhotoItem item = new PhotoItem();
        item.setOriginalPath(imageUrl2);
        shareimagelist.add(item);
        MoeetHelper.getInstance().initShareSdkPlatFrom(context, "萌遇Moeet", "", imageUrl, true, shareimagelist);
        }


        }
}.start();



        }
        });
        // Deleting only sends the request; the list is refreshed when setdelcarddata reports
        // success.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        ((MoeetContracts.DesignReportPresenter) presenter).deleteCard(Integer.parseInt(loginId), token,
                Integer.parseInt(items.get(position).getId()));

        }
        });
        }


@Override
public int getItemCount() {
        return items.size();
        }
class MingPianViewHolder extends RecyclerView.ViewHolder {
    private ImageView masterIcon;
    private ImageView cardImage;
    private TextView shareButton;
    private TextView makeButton;
    private ImageView deleteButton;
    public MingPianViewHolder(View v) {
        super(v);
        masterIcon= (ImageView) v.findViewById(R.id.jiaobiao);
        cardImage = (ImageView) v.findViewById(R.id.card_background_iv);
        shareButton= (TextView) v.findViewById(R.id.share_tv);
        makeButton= (TextView) v.findViewById(R.id.make_tv);
        deleteButton= (ImageView) v.findViewById(R.id.shanchu);

    }
}
}
}
