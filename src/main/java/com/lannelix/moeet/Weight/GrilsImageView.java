/*
 * Draws a dressed character by stacking one ImageView per outfit slot and adding freely placed
 * decoration views on top. init inflates the layout and binds every slot, and it requires an
 * Activity context because it casts to one. setData replaces the whole look: it reloads or clears
 * each slot, picks the body through the bold flag and setSuTi, and rebuilds the decorations
 * through createDecoration. The two setData2 overloads only overlay pieces, chosen by category id.
 * loadImage sends each slot to one of three routes (clear, local resource through NameToId, or
 * Glide network load), and decorationGeneration keeps late network decorations from an older
 * setData out of the layout.
 */
package com.lannelix.moeet.Weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class GrilsImageView extends LinearLayout {
    private ImageView glassesImage, hairFrontImage, hairBackImage;
    private ImageView backDecorImage, bodyImage, eyeImage;
    private ImageView mouthImage, blushImage, eyebrowImage;
    private ImageView topImage, skirtImage, bagImage;
    private ImageView handHeldImage, eyeFrameImage;
    private ImageView pantsImage, makeupImage, coatImage;
    private ImageView upgradeEntranceImage, socksImage, hairOtherImage;
    private ImageView shoesImage, earringImage, headdressImage, zishiImage;
    private FrameLayout decorationLayout;
    /**
     * Whether the thick body variant is drawn. setData sets it from isCu before it calls setSuTi,
     * and setSuTi reads it for codes 1 to 11. Codes 12 and 13 overwrite it.
     */
    private boolean bold;
    /**
     * The last body code passed to setSuTi other than 12 or 13. Codes 12 and 13 switch on it to
     * redraw the same body in the other thickness. It starts at 0, which their switches map to the
     * default body. setData does not reset it when sutixiaoren is 0, so it can still hold an older
     * code.
     */
    private int suTiType;
    /**
     * The decoration views currently attached to decorationLayout. setData removes exactly these
     * before adding new ones, and createDecoration appends each view it attaches, on both its
     * resource path and its network path.
     */
    private ArrayList<CustomImageView> ll;
    /**
     * Used as the Glide request context and to post decoration attachment to the UI thread. The
     * cast in init throws ClassCastException if the view is built with a non-Activity context.
     */
    private Activity activity;
    /**
     * Counts setData calls so decorations from an earlier call that arrive late are not added.
     */
    private int decorationGeneration;

    /**
     * All three constructors end in init, so the slot views and the decoration list exist however
     * the view is created, whether from code or from XML.
     */
    public GrilsImageView(Context context) {
        super(context);
        init(context);
    }

    public GrilsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GrilsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * With attachToRoot true, the inflated children become children of this view, so the
     * findViewById calls below search this view's own subtree. Any id missing from the layout
     * leaves its field null, and the later loadImage on that field would then fail.
     */
    private void init(Context context) {
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.grils_image_layout, this, true);
        hairBackImage = view.findViewById(R.id.toufa_hou);
        backDecorImage = view.findViewById(R.id.beibuzhuangshi);
        bodyImage = view.findViewById(R.id.sutixiaoren);
        eyeImage = view.findViewById(R.id.yanjing);
        mouthImage = view.findViewById(R.id.zui);
        upgradeEntranceImage = view.findViewById(R.id.shengjirukou_iv);
        blushImage = view.findViewById(R.id.saihong);
        hairFrontImage = view.findViewById(R.id.toufa_qian);
        eyebrowImage = view.findViewById(R.id.meimao);
        hairOtherImage = view.findViewById(R.id.toufa_qitaweizhi);
        socksImage = view.findViewById(R.id.wazi);
        shoesImage = view.findViewById(R.id.xiezi);
        pantsImage = view.findViewById(R.id.kuzi);
        skirtImage = view.findViewById(R.id.qunzi);
        topImage = view.findViewById(R.id.shangyi);
        glassesImage = view.findViewById(R.id.jingbuzhuangshi);
        coatImage = view.findViewById(R.id.waitao);
        bagImage = view.findViewById(R.id.bao);
        eyeFrameImage = view.findViewById(R.id.yanjingkuang);
        earringImage = view.findViewById(R.id.erhuan);
        headdressImage = view.findViewById(R.id.toubuzhuangshi);
        makeupImage = view.findViewById(R.id.zhuangrong);
        handHeldImage = view.findViewById(R.id.shouchi);
        zishiImage = view.findViewById(R.id.zishi);
        decorationLayout = view.findViewById(R.id.girls_fl);
        ll = new ArrayList<>();
    }

    /**
     * The argument must not be null, because its getters are called without a check. Slots are
     * processed in order, then the body, then the decorations. Each call fully redefines the look,
     * so calling it twice with the same data gives the same picture, and any overlays from
     * setData2 are overwritten or cleared.
     */
    public void setData(UserPictureBody userPictureBody) {
        // Every slot follows the same rule: a null entry clears the view through loadImage, so a
        // reused view never keeps the previous outfit's piece. A non-null entry with an empty
        // image is cleared inside loadImage.
        if (userPictureBody.getToufahou() != null) {
            loadImage(hairBackImage, userPictureBody.getToufahou().getImage());
        } else
            loadImage(hairBackImage, null);

        // Makeup replaces the bare body image, so the body is hidden while makeup is present. When
        // makeup is absent the body is made visible again; without that, a body hidden by an
        // earlier call or by setData2 category "23" would stay hidden.
        if (userPictureBody.getZhuangrong() != null) {
            loadImage(makeupImage, userPictureBody.getZhuangrong().getImage());
            bodyImage.setVisibility(GONE);
        } else {
            loadImage(makeupImage, null);
            bodyImage.setVisibility(VISIBLE);
        }

        if (userPictureBody.getShouchi() != null) {
            loadImage(handHeldImage, userPictureBody.getShouchi().getImage());
        } else
            loadImage(handHeldImage, null);

        if (userPictureBody.getBeibuzhuangshi() != null) {
            loadImage(backDecorImage, userPictureBody.getBeibuzhuangshi().getImage());
        } else
            loadImage(backDecorImage, null);


        if (userPictureBody.getYanjing() != null) {
            loadImage(eyeImage, userPictureBody.getYanjing().getImage());
        } else
            loadImage(eyeImage, null);

        if (userPictureBody.getZui() != null) {
            loadImage(mouthImage, userPictureBody.getZui().getImage());
        } else
            loadImage(mouthImage, null);

        if (userPictureBody.getSaihong() != null) {
            loadImage(blushImage, userPictureBody.getSaihong().getImage());
        } else
            loadImage(blushImage, null);

        if (userPictureBody.getToufaqian() != null) {
            loadImage(hairFrontImage, userPictureBody.getToufaqian().getImage());
        } else
            loadImage(hairFrontImage, null);

        if (userPictureBody.getMeimao() != null) {
            loadImage(eyebrowImage, userPictureBody.getMeimao().getImage());
        } else
            loadImage(eyebrowImage, null);

        if (userPictureBody.getTouface() != null) {
            loadImage(hairOtherImage, userPictureBody.getTouface().getImage());
        } else
            loadImage(hairOtherImage, null);

        if (userPictureBody.getWazi() != null) {
            loadImage(socksImage, userPictureBody.getWazi().getImage());
        } else
            loadImage(socksImage, null);

        if (userPictureBody.getXiezi() != null) {
            loadImage(shoesImage, userPictureBody.getXiezi().getImage());
        } else
            loadImage(shoesImage, null);

        if (userPictureBody.getKuzi() != null) {
            loadImage(pantsImage, userPictureBody.getKuzi().getImage());
        } else
            loadImage(pantsImage, null);

        if (userPictureBody.getQunzi() != null) {
            loadImage(skirtImage, userPictureBody.getQunzi().getImage());
        } else
            loadImage(skirtImage, null);

        if (userPictureBody.getShangyi() != null) {
            loadImage(topImage, userPictureBody.getShangyi().getImage());
        } else
            loadImage(topImage, null);

        if (userPictureBody.getJingbuzhuangshi() != null) {
            loadImage(glassesImage, userPictureBody.getJingbuzhuangshi().getImage());
        } else
            loadImage(glassesImage, null);

        if (userPictureBody.getWaitao() != null) {
            loadImage(coatImage, userPictureBody.getWaitao().getImage());
        } else
            loadImage(coatImage, null);

        if (userPictureBody.getBao() != null) {
            loadImage(bagImage, userPictureBody.getBao().getImage());
        } else
            loadImage(bagImage, null);

        if (userPictureBody.getYanjingzhuangshi() != null) {
            loadImage(eyeFrameImage, userPictureBody.getYanjingzhuangshi().getImage());
        } else
            loadImage(eyeFrameImage, null);

        if (userPictureBody.getErhuan() != null) {
            loadImage(earringImage, userPictureBody.getErhuan().getImage());
        } else
            loadImage(earringImage, null);

        if (userPictureBody.getToubuzhuangshi() != null) {
            loadImage(headdressImage, userPictureBody.getToubuzhuangshi().getImage());
        } else
            loadImage(headdressImage, null);

        // The extra emptiness check gives the same result loadImage would give for an empty image:
        // the pose slot is cleared either way.
        if (userPictureBody.getZishi() != null && !StringUtils.isEmpty(userPictureBody.getZishi().getImage())) {
            loadImage(zishiImage, userPictureBody.getZishi().getImage());
        } else
            loadImage(zishiImage, null);

        // bold must be stored before setSuTi runs, because codes 1 to 11 read it. For example,
        // with isCu true and sutixiaoren 3, setSuTi(3) stores suTiType 3 and draws b_suti_3. With
        // isCu false and sutixiaoren 12, setSuTi overrides bold to true and redraws suTiType
        // thick.
        bold = userPictureBody.isCu();
        if (userPictureBody.isCu()) {
            // Code 0 means the default body, drawn here directly in the thickness given by isCu,
            // without going through setSuTi.
            if (userPictureBody.getSutixiaoren() == 0) {
                bodyImage.setImageResource(R.mipmap.suti_yougebo);
            } else {
                setSuTi(userPictureBody.getSutixiaoren());
            }
        } else {
            if (userPictureBody.getSutixiaoren() == 0) {
                bodyImage.setImageResource(R.mipmap.suti_yougebo_xi);
            } else {
                setSuTi(userPictureBody.getSutixiaoren());
            }
        }

        //动态添加的
        if (ll != null && ll.size() > 0) {
            for (int i = 0; i < ll.size(); i++) {
                decorationLayout.removeView(ll.get(i));
            }
            ll.clear();
        }
        // Bumped after the old decorations are removed and before any new one is created. Each
        // createDecoration captures the new value, so a network load still pending from an earlier
        // call sees a mismatch and is dropped instead of appearing next to the new set.
        decorationGeneration++;
        List<UserPictureBodyBean> xiaozhuangshi = userPictureBody.getXiaozhuangshi();
        if (xiaozhuangshi != null && xiaozhuangshi.size() > 0) {
            for (int i = 0; i < xiaozhuangshi.size(); i++) {
                UserPictureBodyBean userPictureBodyBean = xiaozhuangshi.get(i);
                // createDecoration attaches the view itself: at once for a local resource, later
                // on the UI thread for a network image. The returned view gets its rotation even
                // before it is attached.
                final CustomImageView decoration = createDecoration(userPictureBodyBean);
                try {
                    // The rotation comes from the p string. If p is null or not a number,
                    // parseFloat throws, the exception is swallowed, and setDegree is simply not
                    // called for that decoration. Other decorations are not affected.
                    decoration.setDegree(Float.parseFloat(userPictureBodyBean.getP()));
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Unlike setData, this only overlays the listed pieces. Slots missing from the list keep their
     * current image, and an unknown category id such as "20" or "22" is skipped. An item with a
     * null category id is skipped too, as the string switch would throw on it.
     */
    public void setData2(TZDetails tzDetails) {
        if (tzDetails != null) {
            if (tzDetails.getDress_up_list() != null && tzDetails.getDress_up_list().size() > 0) {
                // Items are applied in list order, so if two items share a category id, the later
                // one wins. An item with an empty image clears its slot through loadImage.
                for (int i = 0; i < tzDetails.getDress_up_list().size(); i++) {
                    if (tzDetails.getDress_up_list().get(i).getCategory_id() == null) {
                        continue;
                    }
                    // Maps the server category id to a slot. The same table appears in the other
                    // setData2 overload, so a change here has to be made in both.
                    switch (tzDetails.getDress_up_list().get(i).getCategory_id()) {
                        case "1":
                            loadImage(eyebrowImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "2":
                            loadImage(eyeImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "3":
                            loadImage(mouthImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "4":
                            loadImage(blushImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "5":
                            loadImage(hairFrontImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "6":
                            loadImage(hairBackImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "7":
                            loadImage(hairOtherImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "8":
                            loadImage(topImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "9":
                            loadImage(skirtImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "10":
                            loadImage(pantsImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "11":
                            loadImage(coatImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "12":
                            loadImage(zishiImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "13":
                            loadImage(socksImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "14":
                            loadImage(shoesImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "15":
                            loadImage(glassesImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "16":
                            loadImage(earringImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "17":
                            loadImage(bagImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "18":
                            loadImage(headdressImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "19":
                            loadImage(eyeFrameImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        case "21":
                            loadImage(backDecorImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                        // Makeup hides the body here too. Nothing in setData2 makes the body
                        // visible again; only setData does that.
                        case "23":
                            loadImage(makeupImage, tzDetails.getDress_up_list().get(i).getImage());
                            bodyImage.setVisibility(GONE);
                            break;
                        case "24":
                            loadImage(handHeldImage, tzDetails.getDress_up_list().get(i).getImage());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Same overlay rules and id table as the TZDetails overload, for the suit detail bean. Items
     * with a null category id are passed over by the if guard instead of a continue, and slots not
     * named in the list keep their image.
     */
    public void setData2(TAOZHUANGDetailBean.SuitInfoBean suitInfoBean) {
        if (suitInfoBean != null) {
            if (suitInfoBean.getDress_up_list() != null && suitInfoBean.getDress_up_list().size() > 0) {
                for (int i = 0; i < suitInfoBean.getDress_up_list().size(); i++) {
                    if (suitInfoBean.getDress_up_list().get(i).getCategory_id() != null) {
                        switch (suitInfoBean.getDress_up_list().get(i).getCategory_id()) {
                            case "1":
                                loadImage(eyebrowImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "2":
                                loadImage(eyeImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "3":
                                loadImage(mouthImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "4":
                                loadImage(blushImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "5":
                                loadImage(hairFrontImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "6":
                                loadImage(hairBackImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "7":
                                loadImage(hairOtherImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "8":
                                loadImage(topImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "9":
                                loadImage(skirtImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "10":
                                loadImage(pantsImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "11":
                                loadImage(coatImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "12":
                                loadImage(zishiImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "13":
                                loadImage(socksImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "14":
                                loadImage(shoesImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "15":
                                loadImage(glassesImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "16":
                                loadImage(earringImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "17":
                                loadImage(bagImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "18":
                                loadImage(headdressImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "19":
                                loadImage(eyeFrameImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "21":
                                loadImage(backDecorImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                            case "23":
                                loadImage(makeupImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                bodyImage.setVisibility(GONE);
                                break;
                            case "24":
                                loadImage(handHeldImage, suitInfoBean.getDress_up_list().get(i).getImage());
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one decoration from its image name or URL, its x and y offsets, and its ids. A name
     * that NameToId resolves to a local resource is attached synchronously. Anything else is
     * fetched with Glide as a Bitmap and attached later. Either way the view is returned at once,
     * so the caller can configure it before it is attached. The generation captured here ties a
     * late network result to the setData call that asked for it.
     */
    private CustomImageView createDecoration(final UserPictureBodyBean userPictureBodyBean) {
        final CustomImageView decoration = new CustomImageView(activity);
        final int generation = decorationGeneration;
        // A positive id means the name matches a bundled resource. Otherwise the string is treated
        // as a Glide model, normally a URL.
        if (NameToId.toId(userPictureBodyBean.getImage()) > 0) {
            decoration.setImageResource(NameToId.toId(userPictureBodyBean.getImage()));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // x and y become left and top margins in pixels inside the FrameLayout. For example, x
            // "40" and y "120" place the decoration's top-left corner 40 px from the left edge and
            // 120 px from the top.
            lp.setMargins(Integer.parseInt(userPictureBodyBean.getX()), Integer.parseInt(userPictureBodyBean.getY()), 0, 0);
            decoration.setLayoutParams(lp);
            // Local-resource decorations carry only the image tag. The network path below also
            // tags the category id and the dress-up id.
            decoration.setTag(R.id.CustomImageView_tag, userPictureBodyBean.getImage());
            decoration.setCanTranslate(false);
            decorationLayout.addView(decoration);
            ll.add(decoration);
        } else {
            Glide.with(activity).asBitmap().load(userPictureBodyBean.getImage())
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure in its normal way.
                            // Nothing is attached or added to ll, so a failed decoration is simply
                            // absent.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            // The listener is raw-typed, so the resource arrives as an Object.
                            // Because the request was built with asBitmap, the cast to Bitmap
                            // matches what Glide delivers.
                            return onBitmapReady((Bitmap) resource, model, target, dataSource, isFirstResource);
                        }

                        private boolean onBitmapReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Attaching is posted to the UI thread because addView and
                            // setLayoutParams must run there. If setData runs again before this
                            // fires, this late view belongs to an older call and is not added.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The generation check runs on the UI thread, where setData
                                    // also runs, so the comparison and the attach cannot
                                    // interleave with a new setData.
                                    if (generation != decorationGeneration) {
                                        return;
                                    }
                                    decoration.setImageBitmap(resource);
                                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // The same margin rule as the resource path applies: x and y
                                    // are parsed as whole-pixel left and top offsets.
                                    lp.setMargins(Integer.parseInt(userPictureBodyBean.getX()), Integer.parseInt(userPictureBodyBean.getY()), 0, 0);
                                    decoration.setLayoutParams(lp);
                                    decoration.setTag(R.id.CustomImageView_tag, userPictureBodyBean.getImage());
                                    decoration.setTag(R.id.CustomImageView_Category_id_tag, userPictureBodyBean.getCategory_id());
                                    decoration.setTag(R.id.CustomImageView_Dressup_id_tag, userPictureBodyBean.getDressup_id());
                                    decoration.setCanTranslate(false);
                                    decorationLayout.addView(decoration);
                                    ll.add(decoration);
                                }
                            });
                            // Returning false lets Glide go on to deliver the bitmap to the target
                            // below. The decoration is shown only through the runnable posted
                            // above.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        }
                    });
        }

        return decoration;
    }

    /**
     * Chooses one of three routes. For a null or empty string the slot is emptied. For a name that
     * NameToId maps to a positive id, that resource is loaded through Glide. For any other string,
     * it is loaded as a remote model with DiskCacheStrategy.RESOURCE, which caches the decoded
     * result rather than the original download.
     */
    private void loadImage(ImageView imageView, String url) {
        if (StringUtils.isEmpty(url)) {
            // A null model replaces any request still pending for this view.
            Glide.with(activity).load((String) null).into(imageView);
            // Resource id 0 removes the drawable, so the slot shows nothing instead of the
            // previous piece.
            imageView.setImageResource(0);
            return;
        }
        int urlToId = NameToId.toId(url);
        if (urlToId > 0) {
            // Loading the resource through Glide instead of setImageResource lets this request
            // replace any network request still pending on the same view, so a slow download
            // cannot overwrite the local piece.
            Glide.with(activity).load(Integer.valueOf(urlToId)).into(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(activity).load(url).apply(requestOptions).into(imageView);
        }


    }

    /**
     * Interprets a body code. Codes 12 and 13 only change the thickness and then redraw the
     * remembered body. Every other code is remembered in suTiType and drawn in the current
     * thickness. For example, setSuTi(5) with bold false draws b_suti_5_xi, and a later
     * setSuTi(12) sets bold and draws b_suti_5.
     */
    private void setSuTi(int SuTi) {
        if (SuTi == 12) {
            bold = true;
        } else if (SuTi == 13) {
            bold = false;
        } else {
            suTiType = SuTi;
        }

        // Codes 1 to 11 each have a thick and a thin image, and the choice between them reads bold
        // as it stands before this call.
        if (SuTi == 1) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_1);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_1_xi);
            }
        } else if (SuTi == 2) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_2);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_2_xi);
            }
        } else if (SuTi == 3) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_3);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_3_xi);
            }
        } else if (SuTi == 4) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_4);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_4_xi);
            }
        } else if (SuTi == 5) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_5);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_5_xi);
            }
        } else if (SuTi == 6) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_6);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_6_xi);
            }
        } else if (SuTi == 7) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_7);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_7_xi);
            }
        } else if (SuTi == 8) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_8);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_8_xi);
            }
        } else if (SuTi == 9) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_9);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_9_xi);
            }
        } else if (SuTi == 10) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_10);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_10_xi);
            }
        } else if (SuTi == 11) {
            if (bold) {
                bodyImage.setImageResource(R.mipmap.b_suti_11);
            } else {
                bodyImage.setImageResource(R.mipmap.b_suti_11_xi);
            }
        }//身体类型  12是粗 13是细
        else if (SuTi == 12) {
            switch (suTiType) {
                case 0:
                    bodyImage.setImageResource(R.mipmap.suti_yougebo);
                    break;
                case 1:
                    bodyImage.setImageResource(R.mipmap.b_suti_1);
                    break;
                case 2:
                    bodyImage.setImageResource(R.mipmap.b_suti_2);
                    break;
                case 3:
                    bodyImage.setImageResource(R.mipmap.b_suti_3);
                    break;
                case 4:
                    bodyImage.setImageResource(R.mipmap.b_suti_4);
                    break;
                case 5:
                    bodyImage.setImageResource(R.mipmap.b_suti_5);
                    break;
                case 6:
                    bodyImage.setImageResource(R.mipmap.b_suti_6);
                    break;
                case 7:
                    bodyImage.setImageResource(R.mipmap.b_suti_7);
                    break;
                case 8:
                    bodyImage.setImageResource(R.mipmap.b_suti_8);
                    break;
                case 9:
                    bodyImage.setImageResource(R.mipmap.b_suti_9);
                    break;
                case 10:
                    bodyImage.setImageResource(R.mipmap.b_suti_10);
                    break;
                case 11:
                    bodyImage.setImageResource(R.mipmap.b_suti_11);
                    break;
            }
        } else if (SuTi == 13) {
            switch (suTiType) {
                case 0:
                    bodyImage.setImageResource(R.mipmap.suti_yougebo_xi);
                    break;
                case 1:
                    bodyImage.setImageResource(R.mipmap.b_suti_1_xi);
                    break;
                case 2:
                    bodyImage.setImageResource(R.mipmap.b_suti_2_xi);
                    break;
                case 3:
                    bodyImage.setImageResource(R.mipmap.b_suti_3_xi);
                    break;
                case 4:
                    bodyImage.setImageResource(R.mipmap.b_suti_4_xi);
                    break;
                case 5:
                    bodyImage.setImageResource(R.mipmap.b_suti_5_xi);
                    break;
                case 6:
                    bodyImage.setImageResource(R.mipmap.b_suti_6_xi);
                    break;
                case 7:
                    bodyImage.setImageResource(R.mipmap.b_suti_7_xi);
                    break;
                case 8:
                    bodyImage.setImageResource(R.mipmap.b_suti_8_xi);
                    break;
                case 9:
                    bodyImage.setImageResource(R.mipmap.b_suti_9_xi);
                    break;
                case 10:
                    bodyImage.setImageResource(R.mipmap.b_suti_10_xi);
                    break;
                case 11:
                    bodyImage.setImageResource(R.mipmap.b_suti_11_xi);
                    break;
            }
        } else {
            // Codes other than 1 to 13 fall back to the default body in the current thickness.
            // Since the code is stored in suTiType, a later 12 or 13 leaves the image unchanged
            // for it.
            if (bold) {
                bodyImage.setImageResource(R.mipmap.suti_yougebo);
            } else {
                bodyImage.setImageResource(R.mipmap.suti_yougebo_xi);
            }
        }
    }
}
