/*
 * Draws a dressed-up figure as a stack of ImageViews inflated from one layout, filling each outfit
 * layer with either a bundled resource or a remote image loaded through Glide. setData takes a
 * saved outfit: it sets or clears every layer, picks the body image through setSuTi, and rebuilds
 * the free-placed decoration views inside the FrameLayout. The two setData2 overloads apply a list
 * of dress-up items by category id and touch only the layers those items name. Every layer image
 * goes through loadImage. setSuTi reads and updates the shared suTiLevel and cu fields. Every
 * constructor runs initViews before any of this can be called, and the hosting Context must be an
 * Activity.
 */
package com.lannelix.moeet.Weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;

import java.util.ArrayList;
import java.util.List;

/**
 * 装扮视图
 */
public class GrilsImageView2 extends LinearLayout
{
    /**
     * Hidden whenever a makeup layer is applied by setData or either setData2, and given its
     * picture by setData or setSuTi rather than by loadImage.
     */
    private ImageView bodyTypeView;         // 体型
    private ImageView backHairView;        // 头发部分
    private ImageView frontHairView;       // 头发部分
    private ImageView otherHairView;       // 头发部分
    private ImageView eyebrowView;         // 眉毛部分
    private ImageView eyesView;            // 眼睛部分
    private ImageView eyeFrameView;        // 眼镜部分
    private ImageView blushView;           // 腮红
    private ImageView mouthView;           // 嘴
    private ImageView handbagView;         // 手持
    private ImageView bagView;             // 包包
    private ImageView accessoryView;       // 首饰
    private ImageView glassesDecorView;   // 镜片装饰
    private ImageView headDecorView;      // 头部装饰
    private ImageView backDecorView;      // 背部装饰
    private ImageView socksView;           // 袜子
    private ImageView shoesView;           // 鞋子
    private ImageView pantsView;           // 裤子
    private ImageView skirtView;           // 裙子
    private ImageView topView;             // 上衣
    private ImageView coatView;            // 外套
    private ImageView earringView;         // 耳环
    private ImageView upgradeIconView;     // 升级入口
    private ImageView makeupView;           //妆容

    /**
     * Holds the last value passed to setSuTi other than 12 or 13, starting at 0; calls with 12 or
     * 13 read it to redraw that level in the other variant.
     */
    private int suTiLevel;         //当前体位数值

    /**
     * Set by setData from the outfit and switched by setSuTi on 12 or 13; chooses between the
     * plain image and the _xi image for each body level.
     */
    private boolean cu;            //体位是否粗

    /**
     * Receives the decoration views added by createDecorView, and setData empties it of them on
     * each call.
     */
    private FrameLayout container;
    /**
     * Holds exactly the views this class added to container, so setData can remove those and leave
     * the layout's own children in place.
     */
    private ArrayList<CustomImageView> decorViews;  //小装饰视图的集合

    /**
     * Counts calls to setData. A remote decoration is only added if no newer call has started.
     */
    private int decorGeneration;

    /**
     * Taken by casting the constructor's Context, so any Context that is not an Activity throws
     * ClassCastException; used for Glide requests, runOnUiThread and creating decoration views.
     */
    private Activity activity;

    /**
     * Each constructor hands its arguments to LinearLayout and then builds the children through
     * initViews, so every field below is set before any public method can run.
     */
    public GrilsImageView2(Context context) {
        super(context);
        initViews(context);
    }

    public GrilsImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GrilsImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context)
    {
        activity = (Activity) context;
        // With attachToRoot true, inflate adds the layout's children to this view and returns this
        // view itself, so each lookup below searches the newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.grils_image_layout, this, true);
        backHairView = view.findViewById(R.id.toufa_hou);
        backDecorView = view.findViewById(R.id.beibuzhuangshi);
        bodyTypeView = view.findViewById(R.id.sutixiaoren);
        eyesView = view.findViewById(R.id.yanjing);
        mouthView = view.findViewById(R.id.zui);
        upgradeIconView = view.findViewById(R.id.shengjirukou_iv);
        blushView = view.findViewById(R.id.saihong);
        frontHairView = view.findViewById(R.id.toufa_qian);
        eyebrowView = view.findViewById(R.id.meimao);
        otherHairView = view.findViewById(R.id.toufa_qitaweizhi);
        socksView = view.findViewById(R.id.wazi);
        shoesView = view.findViewById(R.id.xiezi);
        pantsView = view.findViewById(R.id.kuzi);
        skirtView = view.findViewById(R.id.qunzi);
        topView = view.findViewById(R.id.shangyi);
        glassesDecorView = view.findViewById(R.id.jingbuzhuangshi);
        coatView = view.findViewById(R.id.waitao);
        bagView = view.findViewById(R.id.bao);
        eyeFrameView = view.findViewById(R.id.yanjingkuang);
        earringView = view.findViewById(R.id.erhuan);
        headDecorView = view.findViewById(R.id.toubuzhuangshi);
        makeupView = view.findViewById(R.id.zhuangrong);
        handbagView = view.findViewById(R.id.shouchi);
        accessoryView = view.findViewById(R.id.zishi);
        container = view.findViewById(R.id.girls_fl);

        // Starts empty; only createDecorView adds to it and only setData clears it.
        decorViews = new ArrayList<>();
    }

    /**
     * Fills every layer from one saved outfit. Each part that is null has its view cleared through
     * loadImage, so a previous outfit does not show through. The argument itself must
     * not be null.
     */
    public void setData(UserPictureBody userPictureBody)
    {
        //头发
        if(userPictureBody.getToufahou() != null){
            // Each part follows one pattern: a present part passes its image string to loadImage,
            // and an absent part passes null. Each call touches only its own view, so the order of
            // these blocks does not change the result.
            loadImage(backHairView, userPictureBody.getToufahou().getImage());
        }else{
            loadImage(backHairView, null);
        }

        // A present makeup part hides the body image and an absent one shows it again, so after
        // setData the body and the makeup are never visible together.
        if(userPictureBody.getZhuangrong() != null){
            loadImage(makeupView, userPictureBody.getZhuangrong().getImage());
            bodyTypeView.setVisibility(GONE);
        }else{
            loadImage(makeupView, null);
            bodyTypeView.setVisibility(VISIBLE);
        }

        if(userPictureBody.getShouchi() != null){
            loadImage(handbagView, userPictureBody.getShouchi().getImage());
        }else{
            loadImage(handbagView, null);
        }

        //背部装饰
        if(userPictureBody.getBeibuzhuangshi() != null){
            loadImage(backDecorView, userPictureBody.getBeibuzhuangshi().getImage());
        }else{
            loadImage(backDecorView, null);
        }

        if(userPictureBody.getYanjing() != null){
            loadImage(eyesView, userPictureBody.getYanjing().getImage());
        }else{
            loadImage(eyesView, null);
        }

        if(userPictureBody.getZui() != null){
            loadImage(mouthView, userPictureBody.getZui().getImage());
        }else{
            loadImage(mouthView, null);
        }

        //腮红
        if(userPictureBody.getSaihong() != null){
            loadImage(blushView, userPictureBody.getSaihong().getImage());
        }else{
            loadImage(blushView, null);
        }

        //前部 刘海
        if(userPictureBody.getToufaqian() != null){
            loadImage(frontHairView, userPictureBody.getToufaqian().getImage());
        }else{
            loadImage(frontHairView, null);
        }

        if(userPictureBody.getMeimao() != null){
            loadImage(eyebrowView, userPictureBody.getMeimao().getImage());
        }else{
            loadImage(eyebrowView, null);
        }

        if(userPictureBody.getTouface() != null){
            loadImage(otherHairView, userPictureBody.getTouface().getImage());
        }else{
            loadImage(otherHairView, null);
        }

        // 袜子
        if(userPictureBody.getWazi() != null){
            loadImage(socksView, userPictureBody.getWazi().getImage());
        }else{
            loadImage(socksView, null);
        }

        //鞋子
        if(userPictureBody.getXiezi() != null){
            loadImage(shoesView, userPictureBody.getXiezi().getImage());
        }else{
            loadImage(shoesView, null);
        }

        //裤子
        if(userPictureBody.getKuzi() != null){
            loadImage(pantsView, userPictureBody.getKuzi().getImage());
        }else{
            loadImage(pantsView, null);
        }

        //裙子
        if(userPictureBody.getQunzi() != null){
            loadImage(skirtView, userPictureBody.getQunzi().getImage());
        }else{
            loadImage(skirtView, null);
        }

        //上衣
        if(userPictureBody.getShangyi() != null){
            loadImage(topView, userPictureBody.getShangyi().getImage());
        }else{
            loadImage(topView, null);
        }

        //镜部装饰
        if(userPictureBody.getJingbuzhuangshi() != null){
            loadImage(glassesDecorView, userPictureBody.getJingbuzhuangshi().getImage());
        }else{
            loadImage(glassesDecorView, null);
        }

        //外套
        if(userPictureBody.getWaitao() != null){
            loadImage(coatView, userPictureBody.getWaitao().getImage());
        }else{
            loadImage(coatView, null);
        }

        if(userPictureBody.getBao() != null){
            loadImage(bagView, userPictureBody.getBao().getImage());
        }else{
            loadImage(bagView, null);
        }

        if(userPictureBody.getYanjingzhuangshi() != null){
            loadImage(eyeFrameView, userPictureBody.getYanjingzhuangshi().getImage());
        }else{
            loadImage(eyeFrameView, null);
        }

        //耳环
        if(userPictureBody.getErhuan() != null){
            loadImage(earringView, userPictureBody.getErhuan().getImage());
        }else{
            loadImage(earringView, null);
        }

        //头部装饰
        if(userPictureBody.getToubuzhuangshi() != null){
            loadImage(headDecorView, userPictureBody.getToubuzhuangshi().getImage());
        }else{
            loadImage(headDecorView, null);
        }

        //首饰
        if(userPictureBody.getZishi() != null && !StringUtils.isEmpty(userPictureBody.getZishi().getImage())){
            loadImage(accessoryView, userPictureBody.getZishi().getImage());
        }else{
            loadImage(accessoryView, null);
        }

        //粗细一下
        cu = userPictureBody.isCu();
        // Level 0 sets the default body image for the chosen variant here and leaves suTiLevel
        // unchanged; any other level goes to setSuTi, which also records it in suTiLevel unless it
        // is 12 or 13.
        if(userPictureBody.isCu()){
            if(userPictureBody.getSutixiaoren() == 0){
                bodyTypeView.setImageResource(R.mipmap.suti_yougebo);
            }else{
                setSuTi(userPictureBody.getSutixiaoren());
            }
        }else{
            if(userPictureBody.getSutixiaoren() == 0){
                bodyTypeView.setImageResource(R.mipmap.suti_yougebo_xi);
            }else{
                setSuTi(userPictureBody.getSutixiaoren());
            }
        }

        // Bumped before the old decorations are removed, so a remote decoration still loading from
        // an earlier call sees a different generation and does not add itself.
        decorGeneration++;
        // Removes only the views this class added, then empties the list so the views created
        // below are the only ones tracked.
        if(decorViews != null && decorViews.size() > 0)
        {
            for(int i = 0 ; i < decorViews.size() ; i++)
            {
                container.removeView(decorViews.get(i));
            }
            decorViews.clear();
        }

        // A null or empty list leaves the container with no decorations after the removal above.
        List<UserPictureBodyBean> list = userPictureBody.getXiaozhuangshi();
        if(list != null && list.size() > 0)
        {
            for(int i = 0 ; i < list.size() ; i++)
            {
                final UserPictureBodyBean bean = list.get(i);
                // A resource decoration is already in the container when this returns. A remote
                // one is added later on the UI thread, but the same object is returned now so its
                // degree can be set before it appears.
                final CustomImageView decorView = createDecorView(bean);

                // The value from getP is parsed as a float and given to setDegree; null or
                // unparsable text throws here and is swallowed, so the degree stays unset and the
                // loop goes on.
                try{
                    decorView.setDegree(Float.parseFloat(bean.getP()));
                }catch (Exception e){}
            }
        }

    }

    /**
     * Loads each item's image into the layer its category id names. Layers with no item in the
     * list keep what they showed before, and the body level and the decorations are not touched.
     * Ids without a case, such as 20 or 22, are ignored.
     */
    public void setData2(TZDetails data)
    {
        String image;
        String category_id;

        // A null argument, a null list or an empty list changes nothing.
        if(data != null && data.getDress_up_list() != null && data.getDress_up_list().size() >0){
            // Items are applied in list order, so when two items share a category id the later
            // item's image is the one left on that layer.
            for(int j = 0; j < data.getDress_up_list().size(); j++){
                category_id = data.getDress_up_list().get(j).getCategory_id();
                if(category_id == null) continue;
                switch (category_id){
                    // Labels are compared as exact strings, so an id such as "01" or " 1" matches
                    // no case.
                    case "1":
                        //实际是眉毛
                        image = data.getDress_up_list().get(j).getImage();
                        // A null or empty image does not skip the layer; loadImage clears it.
                        loadImage(eyebrowView,image);
                        break;
                    case "2":
                        //实际是眼睛
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(eyesView,image);
                        break;
                    case "3":
                        //实际是嘴
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(mouthView,image);
                        break;
                    case "4":
                        //实际是腮红
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(blushView,image);
                        break;
                    case "5":
                        //实际是刘海
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(frontHairView,image);
                        break;
                    case "6":
                        //实际是后头发
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(backHairView,image);
                        break;
                    case "7":
                        //实际是其他位置头发
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(otherHairView,image);
                        break;

                    case "8":
                        //实际是上衣
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(topView, image);
                        break;
                    case "9":
                        //实际是裙子
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(skirtView,image);
                        break;
                    case "10":
                        //实际是裤子
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(pantsView,image);
                        break;
                    case "11":
                        //实际是外套
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(coatView,image);
                        break;
                    case "12":
                        //实际是首饰
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(accessoryView,image);
                        break;
                    case "13":
                        //实际是袜子
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(socksView,image);
                        break;
                    case "14":
                        //实际是鞋子
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(shoesView,image);
                        break;
                    case "15":
                        //实际是镜部装饰
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(glassesDecorView,image);
                        break;
                    case "16":
                        //实际是耳环
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(earringView,image);
                        break;
                    case "17":
                        //实际是包
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(bagView,image);
                        break;
                    case "18":
                        //实际是头部装饰
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(headDecorView,image);
                        break;
                    case "19":
                        //实际是眼镜框
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(eyeFrameView,image);
                        break;

                    case "21":
                        //实际是背部装饰
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(backDecorView,image);
                        break;
                    case "23":
                        //实际是妆容
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(makeupView, image);
                        // Unlike setData, nothing in this method makes the body image visible
                        // again, so it stays hidden until setData runs with no makeup part.
                        bodyTypeView.setVisibility(GONE);
                        break;

                    case "24":
                        //实际是手持
                        image = data.getDress_up_list().get(j).getImage();
                        loadImage(handbagView, image);
                        break;
                }
            }
        }
    }

    /**
     * Works the same way as the other setData2. Both skip items whose category id is null, because
     * switching on a null String throws a NullPointerException.
     */
    public void setData2(TAOZHUANGDetailBean.SuitInfoBean item_suit)
    {
        String image;
        String category_id;

        // Same guards as the other overload: a null suit, a null list or an empty list leaves
        // every layer as it is.
        if(item_suit != null && item_suit.getDress_up_list() != null && item_suit.getDress_up_list().size() >0)
        {
            for(int j = 0; j < item_suit.getDress_up_list().size(); j++){
                if(item_suit.getDress_up_list().get(j).getCategory_id() != null){
                    category_id = item_suit.getDress_up_list().get(j).getCategory_id();
                    // Uses the same id-to-layer mapping as the other overload, so a change to one
                    // mapping has to be made in both to keep the two item sources drawn alike.
                    switch (category_id)
                    {
                        case "1":
                            //实际是眉毛
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(eyebrowView,image);
                            break;
                        case "2":
                            //实际是眼睛
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(eyesView,image);
                            break;
                        case "3":
                            //实际是嘴
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(mouthView,image);
                            break;
                        case "4":
                            //实际是腮红
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(blushView,image);
                            break;
                        case "5":
                            //实际是刘海
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(frontHairView,image);
                            break;
                        case "6":
                            //实际是后头发
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(backHairView,image);
                            break;
                        case "7":
                            //实际是其他位置头发
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(otherHairView,image);
                            break;

                        case "8":
                            //实际是上衣
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(topView, image);
                            break;
                        case "9":
                            //实际是裙子
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(skirtView,image);
                            break;
                        case "10":
                            //实际是裤子
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(pantsView,image);
                            break;
                        case "11":
                            //实际是外套
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(coatView,image);
                            break;
                        case "12":
                            //实际是首饰
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(accessoryView,image);
                            break;
                        case "13":
                            //实际是袜子
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(socksView,image);
                            break;
                        case "14":
                            //实际是鞋子
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(shoesView,image);
                            break;
                        case "15":
                            //实际是镜部装饰
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(glassesDecorView,image);
                            break;
                        case "16":
                            //实际是耳环
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(earringView,image);
                            break;
                        case "17":
                            //实际是包
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(bagView,image);
                            break;
                        case "18":
                            //实际是头部装饰
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(headDecorView,image);
                            break;
                        case "19":
                            //实际是眼镜框
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(eyeFrameView,image);
                            break;

                        case "21":
                            //实际是背部装饰
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(backDecorView,image);
                            break;
                        case "23":
                            //实际是妆容
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(makeupView, image);
                            // As in the other overload, the body image is hidden here and only
                            // setData can show it again.
                            bodyTypeView.setVisibility(GONE);
                            break;

                        case "24":
                            //实际是手持
                            image = item_suit.getDress_up_list().get(j).getImage();
                            loadImage(handbagView, image);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 创建小装饰
     */
    private CustomImageView createDecorView(final UserPictureBodyBean bean)
    {
        // Created at once so the caller gets a view back whether or not its image is ready yet.
        final CustomImageView decorView = new CustomImageView(activity);
        // Captures the generation of the setData call that created this view; the remote callback
        // compares it with the field to drop stale results.
        final int generation = decorGeneration;
        // A positive result from NameToId.toId is used as a drawable resource id and the view is
        // placed right away; any other result sends the string to Glide as a remote bitmap.
        if(NameToId.toId(bean.getImage()) > 0)
        {
            decorView.setImageResource(NameToId.toId(bean.getImage()));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The parsed X and Y strings become the left and top margins in pixels, so X "40" and
            // Y "120" place the decoration 40 px from the left and 120 px from the top of the
            // container. Text that is not an integer throws NumberFormatException out of setData,
            // since no try surrounds this call.
            params.setMargins(Integer.parseInt(bean.getX()), Integer.parseInt(bean.getY()), 0, 0);
            decorView.setLayoutParams(params);
            // Only the image string is tagged on this path; the remote path below also tags the
            // category and dress-up ids.
            decorView.setTag(R.id.CustomImageView_tag, bean.getImage());
            decorView.setCanTranslate(false);
            container.addView(decorView);
            decorViews.add(decorView);
        }
        else
        {
            // The listener does the work; the SimpleTarget only gives Glide somewhere to deliver
            // the bitmap and ignores it.
            Glide.with(activity).asBitmap().load(bean.getImage()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return onBitmapReady(resource, model, target, dataSource, isFirstResource);
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide handle the failure as usual; the decoration is
                    // then never added to the container or to decorViews.
                    return false;
                }

                public boolean onBitmapReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // View changes are posted to the UI thread; returning false afterwards lets
                    // Glide still deliver the bitmap to the empty target.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If setData has run again since this load started, the old
                            // decorations are already gone, so adding this one would mix two
                            // outfits; the bitmap is dropped instead.
                            if(generation != decorGeneration) return;
                            decorView.setImageBitmap(bitmap);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(Integer.parseInt(bean.getX()), Integer.parseInt(bean.getY()), 0, 0);
                            decorView.setLayoutParams(params);
                            decorView.setTag(R.id.CustomImageView_tag, bean.getImage());
                            decorView.setTag(R.id.CustomImageView_Category_id_tag, bean.getCategory_id());
                            decorView.setTag(R.id.CustomImageView_Dressup_id_tag, bean.getDressup_id());
                            decorView.setCanTranslate(false);
                            // Added to both the container and decorViews so the next setData finds
                            // and removes it.
                            container.addView(decorView);
                            decorViews.add(decorView);
                        }
                    });
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {}
            });
        }
        // For a remote image the returned view is not yet in the container, and it never will be
        // if the load fails or a newer setData runs first.
        return decorView;
    }

    /**
     * Takes one of three paths for a layer: clear it for a null or empty string, show a bundled
     * resource when NameToId.toId gives a positive id, or start a remote load that ends with the
     * layer sized to the screen width.
     */
    private void loadImage(ImageView imageView, String url)
    {
        if(StringUtils.isEmpty(url))
        {
            // Clearing also cancels a load still pending for this view.
            Glide.with(activity).clear(imageView);
            // Resource id 0 removes the foreground image, and the background is cleared because
            // the remote path draws its image there.
            imageView.setImageResource(0);
            imageView.setBackground(null);
            return;
        }
        final int resId = NameToId.toId(url);
        if(resId > 0)
        {
            // A bundled resource goes into the view's foreground image and clears any background
            // left by an earlier remote load. The layout params are left alone and may have been
            // set by an earlier remote load.
            imageView.setBackground(null);
            Glide.with(activity).load(resId).into(imageView);
        }
        else
        {
            // Cleared first so the previous remote image does not stay in the background while the
            // new one loads or if this load fails.
            imageView.setBackground(null);
            try {
                RequestOptions requestOptions =  new RequestOptions();
                // RESOURCE keeps the decoded, transformed image in the disk cache instead of the
                // original downloaded data.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(activity).load(url).apply(requestOptions).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return onDrawableReady(resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual; the layer keeps
                        // the background cleared above.
                        return false;
                    }

                    public boolean onDrawableReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        // FIT_XY stretches the image to exactly the width and height set below, so
                        // the drawn size follows those numbers.
                        if(imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        //根据屏幕宽度调整图片
                        int screenWidth = ScreenUtils.getScreenWidth();
                        // The scale makes the drawn width equal the screen width and keeps the
                        // aspect ratio. Example: a 1080 px screen and a 540 by 900 image give
                        // scale 2.0 and a 1080 by 1800 view. The int casts truncate, so a 700 by
                        // 1000 image on the same screen gives 1080 by 1542.
                        float scale = (float) screenWidth / (float)drawable.getIntrinsicWidth();

                        int imageWidth = (int)((float)drawable.getIntrinsicWidth() * scale);
                        int imageHeight = (int)((float)drawable.getIntrinsicHeight() * scale);

                        imageView.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
                        // The image fills the resized view as its background; returning false then
                        // lets Glide also set the same drawable as the ImageView's foreground
                        // through into(imageView).
                        imageView.setBackground(drawable);

                        return false;
                    }
                }).into(imageView);
            }catch (Exception e){}
        }
    }

    /**
     * 调节体位
     */
    private void setSuTi(int i) {
        // Values 12 and 13 are not levels but switches: 12 sets the wide variant and 13 the narrow
        // one, and both redraw the stored suTiLevel. Any other value becomes the new suTiLevel.
        // Example: setSuTi(5) with cu true shows b_suti_5, then setSuTi(13) sets cu to false and
        // shows b_suti_5_xi.
        if (i == 12) {
            cu = true;
        } else if (i == 13) {
            cu = false;
        } else {
            suTiLevel = i;
        }
        // Levels 1 to 11 pick the numbered image, the plain one when cu is true and the _xi one
        // otherwise; i of 7 with cu false gives b_suti_7_xi.
        if (i == 1) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_1);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_1_xi);
            }
        } else if (i == 2) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_2);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_2_xi);
            }
        } else if (i == 3) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_3);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_3_xi);
            }
        } else if (i == 4) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_4);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_4_xi);
            }
        } else if (i == 5) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_5);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_5_xi);
            }
        } else if (i == 6) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_6);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_6_xi);
            }
        } else if (i == 7) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_7);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_7_xi);
            }
        } else if (i == 8) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_8);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_8_xi);
            }
        } else if (i == 9) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_9);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_9_xi);
            }
        } else if (i == 10) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_10);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_10_xi);
            }
        } else if (i == 11) {
            if (cu) {
                bodyTypeView.setImageResource(R.mipmap.b_suti_11);
            } else {
                bodyTypeView.setImageResource(R.mipmap.b_suti_11_xi);
            }
        } else if (i == 12) {
            // Redraws the stored level in the wide variant; a stored level outside 0 to 11 matches
            // no case, and the current image stays.
            switch (suTiLevel) {
                case 0:
                    bodyTypeView.setImageResource(R.mipmap.suti_yougebo);
                    break;
                case 1:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_1);
                    break;
                case 2:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_2);
                    break;
                case 3:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_3);
                    break;
                case 4:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_4);
                    break;
                case 5:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_5);
                    break;
                case 6:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_6);
                    break;
                case 7:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_7);
                    break;
                case 8:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_8);
                    break;
                case 9:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_9);
                    break;
                case 10:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_10);
                    break;
                case 11:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_11);
                    break;
            }
        } else if (i == 13) {
            // The same redraw in the narrow variant, with the same rule for a stored level outside
            // 0 to 11.
            switch (suTiLevel) {
                case 0:
                    bodyTypeView.setImageResource(R.mipmap.suti_yougebo_xi);
                    break;
                case 1:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_1_xi);
                    break;
                case 2:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_2_xi);
                    break;
                case 3:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_3_xi);
                    break;
                case 4:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_4_xi);
                    break;
                case 5:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_5_xi);
                    break;
                case 6:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_6_xi);
                    break;
                case 7:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_7_xi);
                    break;
                case 8:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_8_xi);
                    break;
                case 9:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_9_xi);
                    break;
                case 10:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_10_xi);
                    break;
                case 11:
                    bodyTypeView.setImageResource(R.mipmap.b_suti_11_xi);
                    break;
            }
        } else if (cu) {
            bodyTypeView.setImageResource(R.mipmap.suti_yougebo);
        } else {
            bodyTypeView.setImageResource(R.mipmap.suti_yougebo_xi);
        }
    }
}
