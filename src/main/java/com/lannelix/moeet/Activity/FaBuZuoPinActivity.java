/*
 * Collects a work to publish: two pictures, a body-part category and one of three work types,
 * which it hands on to FaBuZuoPinNextActivity. onCreate reads the stored login values, asks the
 * ShopPresenter for an upload token and builds one selectable part item per category; setData
 * later stores the token and upload path that come back. The first picture comes straight from the
 * gallery under a size limit. The second goes through FlipImageActivity, which also returns a
 * background index. The Done button runs publishWork, and a ShangChuanEvent on the EventBus closes
 * the screen.
 */
package com.lannelix.moeet.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Weight.SelectDress_hrz_item2;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.data.AndroidImageAssets2;
import com.lannelix.moeet.event.ShangChuanEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布作品页面
 */
public class FaBuZuoPinActivity extends CustomTitleBarActivity implements View.OnClickListener,
        QiniuUploadUitls.QiniuUploadUitlsListener, SelectDress_hrz_item2.OnChildClickListener,MoeetContracts.ShopView{
    private ImageView picture1View;

    private ImageView picture2View;
    /**
     * Work type sent as the "type" extra: 1 for yuanchuang, 2 for tongren, 3 for qita. It is
     * assigned only in publishWork.
     */
    private int selectedType;
    //动态添加服饰的容器
    private LinearLayout dressListLayout;

    //部位选择项
    private ArrayList<SelectDress_hrz_item2>  dressItems;
    private int pictureCount = 2;
    private boolean  isUploading =  false;
    //第一张图片
    private Uri  firstImageUri;
    //第二张图片
    private Uri  secondImageUri;
    //选中的部位
    private int  selectedPartIndex =  -1;
    //上传的路径
    private String uploadPath;
    //七牛token
    private String  qiniuToken;
    /**
     * Login values read from the "UserInfo" preferences in onCreate. loginid defaults to "0" and
     * is parsed to an int for the token request, so a non-numeric stored value makes that parse
     * throw.
     */
    private String tttokenn,loginid,equipment,open_time,is_tourist;
    //第二张图片的背景序号
    private int  selectedIndex;
    /**
     * Read again on every first-picture pick, so the size limit follows the value stored at that
     * moment.
     */
    private int isVip;

    /**
     * Tapping either link opens its URL with ACTION_VIEW. The URLs are copied from
     * WFApplication.channelCode and channelName when the screen is created.
     */
    private TextView psdLink,pngLink;
    private String pngUrl,psdUrl;
    //原创
    private ImageView yuanchuangIcon;
    //同人
    private ImageView tongrenIcon;
    //其他
    private ImageView qitaIcon;


    //同人说明
    private ImageView tongrenHelpIcon;

    //原创说明
    private ImageView yuanchuangHelpIcon;

    //其他说明
    private ImageView qitaHelpIcon;
    /**
     * Tapping this copies a fixed share link to the clipboard.
     */
    private LinearLayout linkLayout;

    /**
     * Returns the ShopPresenterImpl from createPresenter to the base activity.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered at creation so a ShangChuanEvent can close this screen; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_fazuopin);
        setTitleText("上传作品");
        setLeftText("   取消");
        setRightText("完成");
        showRightTextWithColor(getResources().getColor(R.color.grey));
        // These values must be loaded before the token request below, which uses loginid and
        // tttokenn.
        tttokenn  = SPUtils.getInstance("UserInfo").getString("token");
        loginid  = SPUtils.getInstance("UserInfo").getString("loginid","0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        open_time = SPUtils.getInstance("UserInfo").getString("open_time");
        is_tourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        pngUrl = WFApplication.channelCode;
        psdUrl = WFApplication.channelName;
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaBuZuoPinActivity.this.finish();
            }
        });
        // publishWork runs inside a catch-all, so any exception thrown while checking the form or
        // building the intent is dropped and the tap leaves the screen as it was.
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    publishWork();
                } catch (Exception e) {

                }
            }
        });

        ((MoeetContracts.ShopPresenter)presenter).loadImageToken(Integer.parseInt(loginid),tttokenn);
        dressListLayout = (LinearLayout) findViewById(R.id.select_dress_hrz_ll);
        picture1View  =(ImageView) findViewById(R.id.iv_1);
        picture2View  =(ImageView) findViewById(R.id.iv_2);
        psdLink = (TextView)findViewById(R.id.psd_tv);
        tongrenIcon =(ImageView) findViewById(R.id.tongren_iv);
        tongrenHelpIcon =(ImageView) findViewById(R.id.tongrensm_iv);
        pngLink = (TextView)findViewById(R.id.png_tv);
        yuanchuangIcon =(ImageView) findViewById(R.id.yuanchuang_iv);
        qitaIcon  = (ImageView)findViewById(R.id.qita_iv);
        yuanchuangHelpIcon = (ImageView)findViewById(R.id.yuanchuangsm_iv);
        qitaHelpIcon = (ImageView)findViewById(R.id.qitasm_iv);
        linkLayout = (LinearLayout) findViewById(R.id.lianjie_iv);
        linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the share link on the clipboard as plain text and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", "https://pan.baidu.com/s/EXAMPLE_SHARE_ID");
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("复制成功");
            }
        });
        dressItems = new ArrayList<>();
        // Category names are turned into drawable ids through NameToId; the same loop index picks
        // the label from AppPaths.categoryNames.
        List<String> mDrawables = AndroidImageAssets2.getFenlei();
        // One part item is built per category. Position i is also the part index sent as
        // "selectType", so AppPaths.categoryNames needs at least as many entries as the category
        // list.
        for (int i = 0; i < mDrawables.size(); i++) {
            SelectDress_hrz_item2  item =  new SelectDress_hrz_item2(this);
            item.setImages(NameToId.toDrawableId(mDrawables.get(i)));
            item.setListener(this);
            item.setname(AppPaths.categoryNames[i]);
            // Items 21 and 23 are still built and added, so every later position keeps matching
            // its part index, but they are hidden and cannot be tapped.
            if(i==23||i==21){
                item.setVisibility(View.GONE);
            }
            dressItems.add(item);
            dressListLayout.addView(item);
        }
        picture1View.setOnClickListener(this);
        picture2View.setOnClickListener(this);
        psdLink.setOnClickListener(this);
        pngLink.setOnClickListener(this);
        tongrenIcon.setOnClickListener(this);
        tongrenHelpIcon.setOnClickListener(this);
        yuanchuangIcon.setOnClickListener(this);
        yuanchuangHelpIcon.setOnClickListener(this);
        qitaIcon.setOnClickListener(this);
        qitaHelpIcon.setOnClickListener(this);
        // Yuanchuang starts selected, so a type is preset. The "1"/"0" tags on the three type
        // icons hold the choice that publishWork reads.
        yuanchuangIcon.setTag("1");
        yuanchuangIcon.setImageResource(R.mipmap.sdsm_ic_selected);
    }

    /**
     * 完成创建作品，进入下一步
     */
    private void publishWork() {
       // Checks run in order: token and part, then the first picture, then the second, then the
       // type. A missing part gives "请选择部位". Otherwise a missing token or picture gives "请提交作品",
       // so tapping Done before setData has delivered a token shows the same message as having no
       // picture.
       if(StringUtils.isEmpty(qiniuToken)|| selectedPartIndex == -1){
            if(selectedPartIndex==-1){
                ToastUtils.showShort("请选择部位");
            }else {
                ToastUtils.showShort("请提交作品");
            }
        } else if(firstImageUri==null|| StringUtils.isEmpty(firstImageUri.getPath())){
            if(selectedPartIndex==-1){
                ToastUtils.showShort("请选择部位");
            }else {
                ToastUtils.showShort("请提交作品");
            }
        }else if(secondImageUri == null || StringUtils.isEmpty(secondImageUri.getPath())){
            if(selectedPartIndex==-1){
                ToastUtils.showShort("请选择部位");
            }else {
                ToastUtils.showShort("请提交作品");
            }
        } else if((tongrenIcon.getTag()!=null&&tongrenIcon.getTag().equals("1"))||
                (yuanchuangIcon.getTag()!=null&&yuanchuangIcon.getTag().equals("1"))||
                (qitaIcon.getTag()!=null&&qitaIcon.getTag().equals("1"))){
            // The extras carry the upload path and token from setData, the file paths of both
            // pictures, the type, the part index and the background index.
            Intent  intent  = new Intent(this,FaBuZuoPinNextActivity.class);
            intent.putExtra("path",uploadPath);
            intent.putExtra("bigPath1",UriUtils.uri2File(firstImageUri).getPath());
            intent.putExtra("bigPath2",UriUtils.uri2File(secondImageUri).getPath());
            intent.putExtra("qiniuToken",qiniuToken);
            // The tag checks follow the same order as the condition above. The toggles in onClick
            // keep at most one tag at "1", so only one branch matches.
            if(tongrenIcon.getTag()!=null&&tongrenIcon.getTag().equals("1")){
                selectedType = 2;
            }else if(yuanchuangIcon.getTag()!=null&&yuanchuangIcon.getTag().equals("1")){
                selectedType = 1;
            }else if(qitaIcon.getTag()!=null&&qitaIcon.getTag().equals("1")){
                selectedType = 3;
            }
            intent.putExtra("type",selectedType);
            intent.putExtra("selectType",selectedPartIndex);
            intent.putExtra("index",selectedIndex);
            startActivity(intent);
        } else {
            ToastUtils.showShort("请选择作品类型");
        }
    }
    /**
     * A ShangChuanEvent posted on the default bus closes this form, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShangChuanEvent user) {
   finish();
    }
    /**
     * 创建presenter
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    /**
     * Result of loadImageToken. A null result leaves qiniuToken empty, so publishWork keeps
     * refusing with the submit prompt.
     */
    @Override
    public void setData(ImageTokenBean data) {
        if(data!=null){
            uploadPath  = data.getPath();
            qiniuToken =  data.getToken();
        }
    }

    /**
     * Shows a success toast and closes, whatever isSucess holds.
     */
    @Override
    public void setIsPublishSucess(boolean isSucess) {
ToastUtils.showShort("上传成功");
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_1:
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picker is launched only when some activity can handle ACTION_PICK on the
                // external image store; otherwise the tap does nothing. Request code 50 marks the
                // first picture.
                if (getPackageManager().queryIntentActivities(pickIntent, PackageManager.MATCH_DEFAULT_ONLY).size() != 0) {
                    startActivityForResult(pickIntent, 50);
                }
                break;
            case R.id.iv_2:
                Intent pickIntent2 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (getPackageManager().queryIntentActivities(pickIntent2, PackageManager.MATCH_DEFAULT_ONLY).size() != 0) {
                    // Request code 30 marks the second picture, which is then passed on to
                    // FlipImageActivity.
                    startActivityForResult(pickIntent2, 30);
                }
                break;
            case R.id.png_tv:
                // An empty URL leaves the tap without effect.
                if(!StringUtils.isEmpty(pngUrl)) {
                    Uri uri = Uri.parse(pngUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.psd_tv:
                if(!StringUtils.isEmpty(psdUrl)) {
                    Uri uri = Uri.parse(psdUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.tongren_iv:
                // The type icons act as radio buttons that can also be cleared. Tapping the
                // selected icon sets it back to "0"; tapping another icon selects it and resets
                // the other two, so at most one tag is "1".
                if(tongrenIcon.getTag()!=null&&tongrenIcon.getTag().equals("1")){
                    tongrenIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    tongrenIcon.setTag("0");
                }else {
                    tongrenIcon.setTag("1");
                    tongrenIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    yuanchuangIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    qitaIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    yuanchuangIcon.setTag("0");
                    qitaIcon.setTag("0");
                }
                break;
            case R.id.tongrensm_iv:
                // Opens DIYtypeShuomingActivity with a "type" string that names which explanation
                // to show; the other two help icons do the same with their own names.
                Intent  intent_tr =  new Intent(this,DIYtypeShuomingActivity.class);
                intent_tr.putExtra("type","tongren");
                startActivity(intent_tr);
                break;
            case R.id.yuanchuang_iv:
                if(yuanchuangIcon.getTag()!=null&&yuanchuangIcon.getTag().equals("1")){
                    yuanchuangIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    yuanchuangIcon.setTag("0");
                }else {
                    yuanchuangIcon.setTag("1");
                    yuanchuangIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    tongrenIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    qitaIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    tongrenIcon.setTag("0");
                    qitaIcon.setTag("0");
                }

                break;
            case R.id.yuanchuangsm_iv:
                Intent  intent_yc =  new Intent(this,DIYtypeShuomingActivity.class);
                intent_yc.putExtra("type","yuanchuang");
                startActivity(intent_yc);
                break;
            case R.id.qita_iv:
                if(qitaIcon.getTag()!=null&&qitaIcon.getTag().equals("1")){
                    qitaIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    qitaIcon.setTag("0");
                }else {
                    qitaIcon.setTag("1");
                    qitaIcon.setImageResource(R.mipmap.sdsm_ic_selected);
                    yuanchuangIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    tongrenIcon.setImageResource(R.mipmap.sdsm_ic_default);
                    yuanchuangIcon.setTag("0");
                    tongrenIcon.setTag("0");
                }

                break;
            case R.id.qitasm_iv:
                Intent  intent_qt=  new Intent(this,DIYtypeShuomingActivity.class);
                intent_qt.putExtra("type","qita");
                startActivity(intent_qt);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are chained. 50 is the first gallery pick. 30 is the second gallery
        // pick, which is forwarded to FlipImageActivity as request 40, and 40 returns the edited
        // second picture. A result that is not RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 30) {
                if(data!=null){
                    Uri  uri  = data.getData();
                    if(uri!=null){
                        // The picked Uri travels as a string together with type "ZuoPin", and the
                        // answer comes back under request 40.
                        Intent  intent = new Intent(this,FlipImageActivity.class);
                        intent.putExtra("uri",uri.toString());
                        intent.putExtra("type","ZuoPin");
                        startActivityForResult(intent,40);
                    }
                }
            }else if(requestCode ==  40){
                if(data!=null){
                    Bundle bunde = data.getExtras();
                    // Expects a Parcelable Uri under "result" and an int under "index"; a missing
                    // index reads as 0.
                    Uri  resultUri   =  (Uri) bunde.getParcelable("result");
                    selectedIndex   = data.getExtras().getInt("index");
                    if(resultUri!=null) {
                        secondImageUri  =resultUri;
                        Glide.with(this).load(resultUri).into(picture2View);
                        // Index values 1 to 4 pick the matching background shape behind the second
                        // picture. Any other value keeps the current background, although
                        // selectedIndex still records it.
                        if(selectedIndex==1){
                            picture2View.setBackgroundResource(R.drawable.shape_hui_bg_5);
                        }else if(selectedIndex==2){
                            picture2View.setBackgroundResource(R.drawable.shape_select_bg2_5);
                        }else if(selectedIndex==3){
                            picture2View.setBackgroundResource(R.drawable.shape_select_bg3_5);
                        }else if(selectedIndex==4){
                            picture2View.setBackgroundResource(R.drawable.shape_select_bg4_5);
                        }
                    }
                }
            }else if(requestCode == 50){
                if(data!=null) {
                    Uri uri = data.getData();
                    if(uri!=null){
                        // A pick that UriUtils cannot map to a file is ignored without a message.
                        if (UriUtils.uri2File(uri)!=null) {
                            // The size cap depends on the stored isvip flag: 1048576 bytes (1 MiB)
                            // unless isvip is 1, and 3145728 bytes (3 MiB) if it is. The
                            // comparison is strictly greater, so a file of exactly 1048576 bytes
                            // passes. For example, a 2,000,000-byte image is refused for a non-VIP
                            // user and accepted for a VIP user.
                            isVip = SPUtils.getInstance("UserInfo").getInt("isvip",0);
                            if(isVip != 1){
                                if (FileUtils.getFileLength(UriUtils.uri2File(uri).getPath())>1048576L){
                                    ToastUtils.showShort("图片大小要小于1M");
                                } else {
                                    firstImageUri = uri;
                                    Glide.with(this).load(uri).into(picture1View);
                                }
                            }else{
                                if (FileUtils.getFileLength(UriUtils.uri2File(uri).getPath())>3145728L){
                                    ToastUtils.showShort("图片大小要小于3M");
                                } else {
                                    firstImageUri = uri;
                                    Glide.with(this).load(uri).into(picture1View);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onChildClick(View view) {
        // Compares every part item by reference with the tapped view, selecting the match and
        // clearing the rest; the match's position becomes selectedPartIndex. A view that is not in
        // the list clears all highlights but leaves the index unchanged.
        for(int i  =  0;i<dressItems.size();i++){
            if(dressItems.get(i)==view){
                dressItems.get(i).setSelect(true);
                selectedPartIndex  =  i;
            }else{
                dressItems.get(i).setSelect(false);
            }
        }
    }

    /**
     * This screen acts only on the token and publish callbacks above. This one and the view
     * callbacks below have empty bodies.
     */
    @Override
    public void onResult(boolean z, String url) {

    }

    @Override
    public void setDressListData(List list) {

    }

    @Override
    public void setDetailData(DressDetailBean data, int type) {

    }

    @Override
    public void setDressLishiData(List list) {

    }

    @Override
    public void setIsPurSucess(boolean isSucess,String toast,int grave,String tybe){

    }

    @Override
    public void setIsUpperSucess(boolean isSucess) {

    }

    @Override
    public void setIsLowerSucess(boolean isSucess) {

    }

    @Override
    public void setIsChangBakSucess(boolean isSucess) {

    }

    @Override
    public void setIsdeleGoods(boolean isSucess, int index) {

    }

    @Override
    public void setShopData(ShopDataBean data) {

    }

    @Override
    public void setRankData(List datas) {

    }

    @Override
    public void setMyShopData(MyShopDataBean data) {

    }

    @Override
    public void setCollection(boolean isSucess,int type) {

    }

    @Override
    public void setDelCollection(boolean isSucess, int delIndex) {

    }

    @Override
    public void setGuanzhu(int userid, int index) {

    }
    @Override
    public void setUnGuanzhu(int userid, int index) {

    }

    @Override
    public void setShopCollections(List datas) {

    }

    @Override
    public void setShopUser(List users) {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean myShopDataBean) {

    }
}
