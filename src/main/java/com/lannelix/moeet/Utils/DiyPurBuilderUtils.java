/*
 * Shows a purchase dialog for either a single dress item or a suit, chosen by which bean argument
 * is non-null, and turns each button into a presenter request, a login redirect, a shop page
 * launch or a callback the host registered beforehand. Show, Show2 and Show3 differ in the bean
 * types they accept, and only Show marks the host window FLAG_SECURE. All three write the login
 * id, token, presenter, upload path and token, price and item id into static fields. The report
 * button leads to onShowDialog3; an optional picture comes back through setUriData after the
 * host's activity result, and compressImageAndUpload uploads it before the report is filed.
 * Because all this state is static, later clicks and uploads read the values of the latest Show
 * call, and dimiss clears the callbacks and the presenter.
 */
package com.lannelix.moeet.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.Girls_TZ_Activity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MyShopActivity;
import com.lannelix.moeet.Activity.OtherShopActivity;
import com.lannelix.moeet.Bean.DANPINDetailBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.ConfirmDialog;
import com.lannelix.moeet.Weight.DressPurchaseDialog;
import com.lannelix.moeet.Weight.RecommendDialog;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.Weight.SuitDetailDialog;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

/**
 * Every member is static, so there is one shared set of dialogs and values per process. Opening a
 * second dialog replaces dialogBuilder, dialogtzBuilder and id, and the listeners of an earlier
 * dialog then act on those new values.
 */
public class DiyPurBuilderUtils {

    //三个跳转点击事件监听
    private static View.OnClickListener zengsongClick;
    /**
     * Called by the purchase and OK buttons in place of takeDownDress or takeDownSuit when ispur
     * is -1 and status is "0". The suit OK button also calls it whenever isUseTz() or isGetTz() is
     * true. While it is null, those taps just close the dialog.
     */
    private static View.OnClickListener shangjiaClick;
    /**
     * Receives the name typed into the suit dialog when its ispur is -2. The dialog calls it only
     * after that text is non-empty.
     */
    private static Girls_TZ_Activity.SaveCallback onCreatClickListener;
    private static String mequipment;
    private static String mopen_time;
    private static String mis_tourist;
    /**
     * Parsed with Integer.parseInt by the report flow, which runs after Show has returned. It must
     * therefore hold the numeric id of the user who opened the latest dialog.
     */
    private static String mloginId;
    /**
     * Passed together with mloginId to loadImageToken and to each report call; each Show variant
     * overwrites it.
     */
    private static String mtoken;

    /**
     * Builds and shows a DressPurchaseDialog when goodRankBean is non-null, and otherwise a
     * SuitDetailDialog for tzDetails, which must then be non-null. On every button that acts, a
     * loginId of "0" is treated as logged out. The purchase code ispur then routes the tap: for
     * suits -2 asks for a name, -1 goes to shangjiaClick or a take-down call, 0 starts a purchase,
     * and any other value only closes the dialog. For example, ispur 3 on the purchase button
     * calls no presenter method.
     */
    public static void Show(final String equipment, final String open_time, String is_tourist,String loginId,
                            final String token, final ShopPresenterImpl diyPrestener, final Activity context
                     , final int position, DressDetailBean goodRankBean, ImageTokenBean bean, final TZDetails tzDetails) {
        // Copied to static fields before any dialog exists, because onShowDialog3 and
        // compressImageAndUpload run later from click and upload callbacks and cannot see these
        // parameters.
        mequipment = equipment;
        mopen_time = open_time;
        mis_tourist = is_tourist;
        mloginId = loginId;
        mtoken = token;
        mdiyPrestener = diyPrestener;

        // Blocks screenshots of the host window while the dialog is open. Each listener below that
        // leaves the dialog clears the flag first, otherwise the activity would stay secure after
        // the dialog is gone. A host whose window was secure already (a detail screen) stays
        // secure when the dialog is closed with the back key or a tap outside it.
        final boolean hostSecure = (context.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
        // Added only after hostSecure has been read, so that check sees the window's prior state
        // rather than the flag set here.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // With no ImageTokenBean, the upload path and token fall back to the "UserInfo"
        // preferences. SPUtils returns an empty string for a missing key, and
        // compressImageAndUpload then returns without uploading.
        if(bean != null) {
            path = bean.getPath();
            qiniuToken = bean.getToken();
        }else{
            path = SPUtils.getInstance("UserInfo").getString("imagePath");
            qiniuToken = SPUtils.getInstance("UserInfo").getString("imageToken");

        }
        // A non-null goodRankBean takes precedence, so tzDetails is ignored even when both are
        // passed.
        if (goodRankBean != null) {
            // Captured once when the dialog opens, and the -1 test uses this value. The buy branch
            // below re-reads getIs_purchase() from the bean at click time, so the purchase
            // decision follows the bean's value at that moment.
            final int ispur=goodRankBean.getIs_purchase();
            // Stored in static fields shared with the suit branches and the other Show variants;
            // the suit ConfirmDialog reads them when it is built.
            price=goodRankBean.getPrice();
            diamond=goodRankBean.getDiamonds();
            id=goodRankBean.getId();

            // A new dialog is created per call and stored in the static field. The listeners below
            // reach it through dialogBuilder, so they dismiss whichever dress dialog was created
            // last.
            dialogBuilder = new DressPurchaseDialog(context, R.style.AppDiaologTheme);
            PopNoRecordProxy.instance().noScreenRecord(dialogBuilder);
            // Runs on every kind of dismissal, including the dismiss() calls inside the button
            // handlers. A host that was not secure before the dialog therefore gets the flag
            // cleared even on paths that do not clear it themselves, such as a back press.
            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!hostSecure) {
                        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
            });

            // Only an is_collection value of 1 starts the favorite state as set; 0 or any other
            // value shows it unset.
            boolean b = goodRankBean.getIs_collection() == 1;
            // Each setter returns the dialog, so the chain configures one instance and show()
            // comes last, after every listener is in place. Back presses and outside taps can
            // close it.
            dialogBuilder.setPosition(700).setBackCancelable(true).setTouchOutsideCancelable(true)
                    .bindDress(goodRankBean,context)
                    .setPrice(price,diamond)
                    .setFavorite(b)
                    .setMainClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the flag itself before dismissing; the dismiss listener then
                            // runs as well.
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            dialogBuilder.dismiss();
                        }
                    })
                    .setPurchaseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            // A loginId of "0" opens LoginActivity and returns before any
                            // presenter call, closing this dialog on the way.
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            // With ispur -1, status "0" hands the tap to shangjiaClick, and any
                            // other or null status calls takeDownDress; the unbraced else covers
                            // only that call. Otherwise a purchase needs getIs_purchase() 0 and
                            // either no open limit or stock left. Limit 1 with number 0 buys
                            // nothing, while limit 1 with number 3, or limit 0 with number 0,
                            // calls buyDress.
                            if (ispur==-1){
                                if (goodRankBean.getStatus()!=null&&goodRankBean.getStatus().equals("0")){
                                    if (shangjiaClick!=null){
                                        shangjiaClick.onClick(v);
                                    }
                                }else
                                diyPrestener.takeDownDress(Integer.parseInt(loginId), token, Integer.parseInt(id));
                            }else {
                                //是否已经购买过
                                if (goodRankBean.getIs_purchase() == 0){
                                    //是否限制数量送光了
                                    if (goodRankBean.getIs_open_limit() !=1 || goodRankBean.getNumber() >0){
                                        //没有购买过，还有数量限制
                                        diyPrestener.buyDress(Integer.parseInt(loginId), token, id,
                                                position, Integer.parseInt(goodRankBean.getUser_id()));
                                    }
                                }
                            }
                            // Reached on every branch that did not return, so the dialog closes
                            // even when nothing was sent, for example when the item was already
                            // bought.
                            dialogBuilder.dismiss();
                        }
                    })
                    .setRecommendClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                             // Both parts must hold. ispur -1 with status "0" goes to
                             // zengsongClick, while ispur -1 with status "1", or any other ispur,
                             // opens a RecommendDialog instead.
                             if (ispur==-1 && goodRankBean.getStatus()!=null&&goodRankBean.getStatus().equals("0")){
                                 if (zengsongClick!=null){
                                     zengsongClick.onClick(v);
                                 }
                             }else {
                                 // The RecommendDialog is a separate dialog on the same activity,
                                 // so it remains after the purchase dialog is dismissed below. Its
                                 // OK button reads the static id at the time of the tap.
                                 final RecommendDialog dialog = new RecommendDialog(context, R.style.AppDiaologTheme);
                                 dialog.setOkListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         //赠送推荐
                                         diyPrestener.recommend(Integer.parseInt(loginId), token, Integer.parseInt(id));
                                         dialog.dismiss();
                                     }
                                 });
                                 dialog.show();
                             }
                            dialogBuilder.dismiss();
                        }
                    })
                    .setReportClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            //举报
                            onShowDialog3(id,"",context,true);
                            // The ReportDialog opened just above by onShowDialog3 is its own
                            // window, so closing this dialog leaves the report form on screen.
                            // Passing true makes the report use the six-argument report().
                            dialogBuilder.dismiss();
                        }
                    })

                    .setFavoriteClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            // Toggles from the dialog's own current state rather than the bean, so
                            // repeated taps alternate between collectDress and uncollectDress. The
                            // dialog stays open, and the flag is left set.
                            if(dialogBuilder.isFavorite()){
                                //取消订阅
                                diyPrestener.uncollectDress(Integer.parseInt(loginId), token, Integer.parseInt(id),position);
                                dialogBuilder.setFavorite(false);
                            }else{
                                //进行订阅
                                diyPrestener.collectDress(Integer.parseInt(loginId),token,Integer.parseInt(id),position);
                                dialogBuilder.setFavorite(true);
                            }
                        }
                    })
                    .setAvatarClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            // loginId must be non-null here, since equals is called on it. The
                            // user's own id opens MyShopActivity, another non-empty user id opens
                            // OtherShopActivity with the "UserId" extra, and an empty user id only
                            // closes the dialog.
                            if (loginId.equals(goodRankBean.getUser_id())){
                                //我的店铺
                                Intent intent=new Intent(context, MyShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            }else if(!StringUtils.isEmpty(goodRankBean.getUser_id())){
                                //他人主页
                                Intent intent=new Intent(context, OtherShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("UserId",goodRankBean.getUser_id());
                                context.startActivity(intent);
                            }

                            dialogBuilder.dismiss();
                        }
                    })
                    .show();
        }else{

            // Reached only when goodRankBean is null, so tzDetails must be non-null or this first
            // getter throws.
            final int ispur=tzDetails.getIs_purchase();
            price=tzDetails.getPrice();
            diamond=tzDetails.getDiamonds();
            id=tzDetails.getId();
            // Follows the same static-field pattern as the dress branch: listeners dismiss through
            // dialogtzBuilder, so a newer Show call redirects them to the newer suit dialog.
            dialogtzBuilder = new SuitDetailDialog(context, R.style.AppDiaologTheme);
            dialogtzBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!hostSecure) {
                        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }
            });
            PopNoRecordProxy.instance().noScreenRecord(dialogtzBuilder);
            boolean b = tzDetails.getIs_collection() == 1;
            // Only the price goes into the heading; diamond is used later, when the ConfirmDialog
            // is built.
            dialogtzBuilder.setIndex(700).setBackDismissable(true).setTouchOutsideDismissable(true)
                    .bindSuit(tzDetails,context)
                    .setHeading(price)
                    .setCollected(b)
                    .setRootClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the flag before closing, like the dress dialog's main click.
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // isUseTz() and isGetTz() are tested before ispur, so either one sends
                            // the tap to shangjiaClick and returns, whatever the purchase code.
                            // For instance, ispur 0 with isGetTz() true buys nothing.
                            if (tzDetails.isUseTz()){
                                if (shangjiaClick!=null){
                                    shangjiaClick.onClick(v);
                                }
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            if (tzDetails.isGetTz()){
                                if (shangjiaClick!=null){
                                    shangjiaClick.onClick(v);
                                }
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // For -2, an empty name shows a toast and returns without dismissing,
                            // leaving the dialog open for typing. A non-empty name goes to
                            // onCreatClickListener, and the dialog closes at the end of the
                            // handler.
                            if (ispur==-2) {
                                //跳转页面
                                if (StringUtils.isEmpty(dialogtzBuilder.getInputText())){
                                    ToastUtils.showShort("请先填写名称");
                                    return;
                                }
                                if (onCreatClickListener!=null){
                                    onCreatClickListener.onSaved(v,dialogtzBuilder.getInputText());
                                }
                            }else if (ispur==-1){
                                // Follows the same rule as for dresses: status "0" goes to
                                // shangjiaClick, and any other or null status calls takeDownSuit.
                                if (tzDetails.getStatus()!=null&&tzDetails.getStatus().equals("0")){
                                    if (shangjiaClick!=null){
                                        shangjiaClick.onClick(v);
                                    }
                                }else
                                diyPrestener.takeDownSuit(Integer.parseInt(loginId), token, Integer.parseInt(id));
                            }else {
                                //是否已经购买过
                                if (tzDetails.getIs_purchase() == 0){
                                    //是否限制数量送光了
                                    if (tzDetails.getIs_open_limit() !=1 || tzDetails.getNumber() >0){
                                        //没有购买过，还有数量限制
                                        mDIYPurBuilder = new ConfirmDialog(context, R.style.AppDiaologThemeBlack);
                                        // Unlike a dress, a suit purchase needs this extra
                                        // ConfirmDialog. The back key cannot close it but an
                                        // outside tap can. Only its confirm button calls buySuit,
                                        // with the static id and the owner id parsed to int.
                                        mDIYPurBuilder.setBackKeyCancelable(false)
                                                .setAnimDuration(700)
                                                .setTouchOutsideCancelable(true)
                                                .showPrice(true)
                                                .setPrice(price,diamond)
                                                .setConfirmListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        //购买珍藏
                                                        diyPrestener.buySuit(Integer.parseInt(loginId), token, id,
                                                                position, Integer.parseInt(tzDetails.getUser_id()));
                                                        // Dismisses through the static mDIYPurBuilder, which
                                                        // the next confirm dialog replaces.
                                                        mDIYPurBuilder.dismiss();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }
                            // The suit dialog closes right after the ConfirmDialog is shown; the
                            // ConfirmDialog is its own window and stays.
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setRecommendClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // isGetTz() takes precedence over the ispur test, sending the tap to
                            // zengsongClick without a RecommendDialog and closing the suit dialog.
                            if (tzDetails.isGetTz()){
                                if (zengsongClick!=null){
                                    zengsongClick.onClick(v);
                                }
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // ispur -1 with status "0" uses zengsongClick; anything else,
                            // including a null status, opens a RecommendDialog whose OK calls
                            // recommend.
                            if (ispur==-1 && tzDetails.getStatus()!=null&&tzDetails.getStatus().equals("0")){
                                if (zengsongClick!=null){
                                    zengsongClick.onClick(v);
                                }
                            }else {
                                final RecommendDialog dialog = new RecommendDialog(context, R.style.AppDiaologTheme);
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //赠送推荐
                                        diyPrestener.recommend(Integer.parseInt(loginId), token, Integer.parseInt(id));
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setReportClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // false sends the report through the seven-argument report() with
                            // the suit type code rather than the goods report.
                            onShowDialog3(id,"",context,false);
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setCollectClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // Works like the dress favorite: it toggles from isCollected(), calls
                            // collectSuit or uncollectSuit, and keeps the dialog open.
                            if(dialogtzBuilder.isCollected()){
                                diyPrestener.uncollectSuit(Integer.parseInt(loginId), token, Integer.parseInt(id),position);
                                dialogtzBuilder.setCollected(false);
                            }else{
                                diyPrestener.collectSuit(Integer.parseInt(loginId),token,Integer.parseInt(id),position);
                                dialogtzBuilder.setCollected(true);
                            }
                        }
                    })
                    .setAvatarClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            // Uses the same owner test as the dress avatar. The suit's user id
                            // decides between the two shop screens, and an empty one only closes
                            // the dialog.
                            if (loginId.equals(tzDetails.getUser_id())){
                                //我的店铺
                                Intent intent=new Intent(context, MyShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else if(!StringUtils.isEmpty(tzDetails.getUser_id())){
                                //他人主页
                                Intent intent=new Intent(context, OtherShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("UserId",tzDetails.getUser_id());
                                context.startActivity(intent);
                            }
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * The report dialog's image view, kept so setUriData can show the picked picture after the
     * host receives the activity result. It always points at the view of the newest ReportDialog.
     */
    private static ImageView Imageview;
    /**
     * Request code for the gallery pick started from the report form. The host's onActivityResult
     * must match it and pass the Intent to setUriData, which is the only place selectBigImage is
     * set.
     */
    public static final int REQUEST_CODE_BIG_LOCAL = 80;
    /**
     * The most recent dress dialog; the dress listeners dismiss through this field rather than a
     * captured local.
     */
    private static DressPurchaseDialog dialogBuilder;
    /**
     * The most recent suit dialog, reached the same way by the suit listeners.
     */
    private static SuitDetailDialog dialogtzBuilder;
    /**
     * Price and diamond of the newest item, as strings from the beans. All three Show variants
     * share them, and the suit ConfirmDialog reads them.
     */
    private static String price;
    private static String diamond;
    /**
     * The newest suit ConfirmDialog, dismissed through this field by its confirm button.
     */
    private static ConfirmDialog mDIYPurBuilder;

    // b: 当前打开的物品是否为单品
    private static void onShowDialog3(final String id, final String content, final Context context, final boolean b) {
        // Uses the static presenter, so a Show variant must have run since the last dimiss();
        // after dimiss(), mdiyPrestener is null.
        mdiyPrestener.loadImageToken(Integer.parseInt(mloginId), mtoken);
        selectBigImage = null;
        JBid=id;
        // Each call creates a new ReportDialog that replaces zyDialogBuilder4, and its image view
        // is taken at once so setUriData can fill it.
        zyDialogBuilder4 = new ReportDialog(context, R.style.AppDiaologTheme);
        Imageview = zyDialogBuilder4.getImageView() ;
        zyDialogBuilder4
                .setBackCancelable(true)
                .setReasonOptions(content)
                .setOutsideCancelable(true)
                .setSubmitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The parameter named content hides the static field in this method, so
                        // the field is named in full. compressImageAndUpload reads the field
                        // later.
                        DiyPurBuilderUtils.content = zyDialogBuilder4.getContentEdit().getText().toString();
                        JBtype=0;
                        // Maps the checked button to JBtype: rb_1 to 1, rb_2 to 2, rb_3 to 3, and
                        // rb_4 to 0. With nothing checked, RadioGroup returns -1, no case matches,
                        // and JBtype keeps the 0 set just above.
                        switch (zyDialogBuilder4.getReasonGroup().getCheckedRadioButtonId()) {
                            case R.id.rb_1:
                                JBtype = 1;
                                break;
                            case R.id.rb_2:
                                JBtype = 2;
                                break;
                            case R.id.rb_3:
                                JBtype = 3;
                                break;
                            case R.id.rb_4:
                                JBtype = 0;
                                break;
                        }
                        try {
                            // Type 0 needs text. rb_4, or no choice, with an empty box shows a
                            // toast and keeps the form open; types 1 to 3 can be sent with no
                            // text.
                            if (JBtype == 0 && StringUtils.isEmpty(DiyPurBuilderUtils.content)) {
                                ToastUtils.showShort("请填写举报内容");
                                return;
                            }
                            // With a picture picked, sending waits for the upload, and the form
                            // stays open unless that upload succeeds. Without a picture, the
                            // report goes out at once with a null image URL and the form closes.
                            if (selectBigImage != null ) {
                                compressImageAndUpload(context,b);
                            } else {
                                if (b){
                                    mdiyPrestener.report(Integer.parseInt(mloginId), mtoken, Integer.parseInt(id), DiyPurBuilderUtils.content, JBtype,null);
                                }else
                                    mdiyPrestener.report(Integer.parseInt(mloginId), mtoken, Integer.parseInt(id), DiyPurBuilderUtils.content, JBtype, 8,null);
                                zyDialogBuilder4.dismiss();
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .setImageClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picks from the external images collection. The result goes to the host
                        // activity's onActivityResult, not to this class, and context must be an
                        // Activity for the cast; each Show variant passes one.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_BIG_LOCAL);
                    }
                })
                .show();
    }

    /**
     * The open report form, kept so the upload callback can close it after a successful report.
     */
    private static ReportDialog zyDialogBuilder4;
    /**
     * Item id for the upload callback, saved as a string and parsed there.
     */
    private static String JBid;
    private static String content;
    /**
     * Report reason code chosen at submit, 0 to 3 by the mapping in the submit listener.
     */
    private static int JBtype;
    /**
     * Presenter used by the report flow; each Show variant sets it, and dimiss() nulls it.
     */
    private static ShopPresenterImpl mdiyPrestener;
    /**
     * Uploads the picked picture with QiniuUploadUitls and, when the upload succeeds, files the
     * report with the returned URL. b selects the same report() form as in the submit listener.
     */
    private static void compressImageAndUpload(final Context context,final boolean b) {
        // Without an upload token, or without a picture, the method returns with no progress view
        // and no report, and the form stays open.
        if (StringUtils.isEmpty(qiniuToken)) return;
        if (selectBigImage == null || StringUtils.isEmpty(selectBigImage.getPath())) return;

        // Shown before the upload starts and dismissed in the callback whether or not the upload
        // succeeded.
        showProgressView = ZYFishProgressView.show(context, null, false, null);

        // The storage key is the path prefix joined with a generated name. For a path "report/"
        // and a name "a1.jpg", the key is "report/a1.jpg".
        String key = MoeetHelper.getInstance().generatePostPictureName();
        qiniuImageKey = DiyPurBuilderUtils.path + key;
        // UriUtils resolves the picked content Uri to a local file, and that file's path is what
        // gets uploaded.
        final String filePath = UriUtils.uri2File(selectBigImage).getPath();
        QiniuUploadUitls.getInstance().uploadImage(qiniuToken, filePath, qiniuImageKey, new QiniuUploadUitls.QiniuUploadUitlsListener() {
            @Override
            public void onResult(boolean success, final String imageUrl) {

                if (showProgressView != null || showProgressView.isShowing()) {
                    showProgressView.dismiss();
                }

                // The report reads JBid, content and JBtype from the static fields set at submit
                // time, so a second submit before this callback overwrites them.
                if (success) {
                    try {
                        if (b){
                            mdiyPrestener.report(Integer.parseInt(mloginId), mtoken, Integer.parseInt(JBid), content, JBtype,imageUrl);
                        }else
                            mdiyPrestener.report(Integer.parseInt(mloginId), mtoken, Integer.parseInt(JBid), content, JBtype, 8,imageUrl);
                        // Cleared only after a successful report, so the next form starts without
                        // a picture.
                        selectBigImage = null;
                        zyDialogBuilder4.dismiss();
                    } catch (Exception e) {
                    }
                } else {
                    // Failure leaves the report form open with the picture still chosen, so a new
                    // tap on submit retries the upload.
                    ToastUtils.showShort("图片上传失败");
                }
            }
        });
    }

    /**
     * Key prefix for uploads, taken from the ImageTokenBean or the "UserInfo" preference.
     */
    private static String path;
    /**
     * Upload token; an empty value makes compressImageAndUpload skip the upload.
     */
    private static String qiniuToken;
    private static String qiniuImageKey;
    private static ZYFishProgressView showProgressView;
    /**
     * Id of the item in the newest dialog. It is a string, parsed with Integer.parseInt for most
     * presenter calls but passed unchanged to buyDress and buySuit.
     */
    private static String id;
    /**
     * The picked picture. It is set only in setUriData and cleared when a report form opens and
     * after a successful upload.
     */
    private static Uri selectBigImage;

    /**
     * Called by the host with the result Intent of the gallery pick. A null Intent, or one with no
     * data, changes nothing.
     */
    public static void setUriData(Intent data) {
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) return;
        selectBigImage = uri;
        if (Imageview!=null){
            // Loads through the application context, so the request does not follow the activity's
            // lifecycle. If no report form has been opened yet, Imageview is null, but the Uri is
            // still kept.
            Glide.with(WFApplication.getAppContext()).load(selectBigImage).into(Imageview);
        }
    }
    /**
     * Registers the callback the recommend buttons use; it stays until dimiss() or a new
     * registration.
     */
    public static void setZengSong(View.OnClickListener onClick){
        zengsongClick = onClick;
    }
    /**
     * Registers the callback the purchase and OK buttons use; it stays until dimiss() or a new
     * registration.
     */
    public static void setShangJia(View.OnClickListener onClick){
        shangjiaClick = onClick;
    }
    /**
     * Registers the receiver of the typed suit name; it stays until dimiss() or a new
     * registration.
     */
    public static void setCreat(Girls_TZ_Activity.SaveCallback onClick){
        onCreatClickListener = onClick;
    }

    /**
     * Nulls the three callbacks and the presenter but leaves dialogs, ids and tokens as they are.
     * Listeners in the Show variants use the presenter passed as a parameter and keep working,
     * while a report form opened afterwards would use the null field.
     */
    public static void dimiss(){
        shangjiaClick = null;
        zengsongClick = null;
        onCreatClickListener = null;
        mdiyPrestener = null;
    }

    /**
     * Applies the same dialogs and button rules as Show to a GoodsDressUpBean or to the suit info
     * of a TAOZHUANGDetailBean. It binds with bindGoods or bindSuitInfo, shows the price through
     * setPriceWithDiscount, reads getCollection() for the favorite state, and never touches
     * FLAG_SECURE or sets a dismiss listener.
     */
    public static void Show2(String equipment, String open_time, String is_tourist, String loginId, String token, final ShopPresenterImpl diyPrestener, final Activity context, final int position, DANPINDetailBean.GoodsDressUpBean danpinDetailBean, ImageTokenBean bean, TAOZHUANGDetailBean taozhuangDetailBean) {
        mequipment = equipment;
        mopen_time = open_time;
        mis_tourist = is_tourist;
        mloginId = loginId;
        mtoken = token;
        mdiyPrestener = diyPrestener;
        if(bean != null) {
            path = bean.getPath();
            qiniuToken = bean.getToken();
        }else{
            path = SPUtils.getInstance("UserInfo").getString("imagePath");
            qiniuToken = SPUtils.getInstance("UserInfo").getString("imageToken");

        }
        // A non-null danpinDetailBean takes precedence; otherwise taozhuangDetailBean and its
        // getSuitInfo() must be non-null.
        if (danpinDetailBean != null) {
            final int ispur=danpinDetailBean.getIs_purchase();
            price=danpinDetailBean.getPrice();
            diamond=danpinDetailBean.getDiamonds();
            id=danpinDetailBean.getId();

            dialogBuilder = new DressPurchaseDialog(context, R.style.AppDiaologTheme);
            PopNoRecordProxy.instance().noScreenRecord(dialogBuilder);

            // Reads getCollection() here, not getIs_collection(); only a value of 1 starts as
            // favorite.
            boolean b = danpinDetailBean.getCollection() == 1;
            dialogBuilder.setPosition(700).setBackCancelable(true).setTouchOutsideCancelable(true)
                    .bindGoods(danpinDetailBean,context)
                    .setPriceWithDiscount(price,diamond)
                    .setFavorite(b)
                    .setMainClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes without any flag handling, since Show2 never sets
                            // FLAG_SECURE.
                            dialogBuilder.dismiss();
                        }
                    })
                    .setPurchaseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            // Follows the same routing as in Show. Status "0" goes to
                            // shangjiaClick, another status to takeDownDress, and otherwise
                            // buyDress is called only when getIs_purchase() is 0 and there is no
                            // limit or stock is above zero.
                            if (ispur==-1){
                                if (danpinDetailBean.getStatus()!=null&&danpinDetailBean.getStatus().equals("0")){
                                    if (shangjiaClick!=null){
                                        shangjiaClick.onClick(v);
                                    }
                                }else
                                diyPrestener.takeDownDress(Integer.parseInt(loginId), token, Integer.parseInt(id));
                            }else {
                                //是否已经购买过
                                if (danpinDetailBean.getIs_purchase() == 0) {
                                    //是否限制数量送光了
                                    if (danpinDetailBean.getIs_open_limit() != 1 || danpinDetailBean.getNumber() > 0) {
                                        //没有购买过，还有数量限制
                                        diyPrestener.buyDress(Integer.parseInt(loginId), token, id,
                                                position, Integer.parseInt(danpinDetailBean.getUser_id()));
                                    }
                                }
                            }
                            // Closes the dialog on each branch that did not return.
                            dialogBuilder.dismiss();
                        }
                    })
                    .setRecommendClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            // Here too, ispur -1 with status "0" goes to zengsongClick, and
                            // anything else opens a RecommendDialog that outlives this dialog.
                            if (ispur==-1 && danpinDetailBean.getStatus()!=null&&danpinDetailBean.getStatus().equals("0")){
                                if (zengsongClick!=null){
                                    zengsongClick.onClick(v);
                                }
                            }else {
                                final RecommendDialog dialog = new RecommendDialog(context, R.style.AppDiaologTheme);
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //赠送推荐
                                        diyPrestener.recommend(Integer.parseInt(loginId), token, Integer.parseInt(id));
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                            dialogBuilder.dismiss();
                        }
                    })
                    .setReportClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            //举报
                            onShowDialog3(id,"",context,true);
                            dialogBuilder.dismiss();
                        }
                    })
                    .setFavoriteClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            // Toggles from the dialog's favorite state and keeps it open, so
                            // repeated taps alternate between the two presenter calls.
                            if(dialogBuilder.isFavorite()){
                                //取消订阅
                                diyPrestener.uncollectDress(Integer.parseInt(loginId), token, Integer.parseInt(id),position);
                                dialogBuilder.setFavorite(false);
                            }else{
                                //进行订阅
                                diyPrestener.collectDress(Integer.parseInt(loginId),token,Integer.parseInt(id),position);
                                dialogBuilder.setFavorite(true);
                            }
                        }
                    })
                    .setAvatarClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // loginId must be non-null. A matching user id opens MyShopActivity,
                            // another non-empty id opens OtherShopActivity with "UserId", and an
                            // empty id only closes the dialog.
                            if (loginId.equals(danpinDetailBean.getUser_id())){
                                //我的店铺
                                Intent intent=new Intent(context, MyShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);

                                context.startActivity(intent);

                            }else if(!StringUtils.isEmpty(danpinDetailBean.getUser_id())){
                                //他人主页
                                Intent intent=new Intent(context, OtherShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("UserId",danpinDetailBean.getUser_id());

                                context.startActivity(intent);
                            }
                            dialogBuilder.dismiss();
                        }
                    })
                    .show();
        }else{

            // ispur is fixed when the dialog opens, while the other checks below call
            // getSuitInfo() again at click time.
            final int ispur=taozhuangDetailBean.getSuitInfo().getIs_purchase();
            price=taozhuangDetailBean.getSuitInfo().getPrice();
            diamond=taozhuangDetailBean.getSuitInfo().getDiamonds();
            id=taozhuangDetailBean.getSuitInfo().getId();
            dialogtzBuilder = new SuitDetailDialog(context, R.style.AppDiaologTheme);
            PopNoRecordProxy.instance().noScreenRecord(dialogtzBuilder);
            boolean b = taozhuangDetailBean.getSuitInfo().getIs_collection() == 1;
            // Binds the suit info object itself; the heading shows only the price.
            dialogtzBuilder.setIndex(700).setBackDismissable(true).setTouchOutsideDismissable(true)
                    .bindSuitInfo(taozhuangDetailBean.getSuitInfo(),context)
                    .setHeading(price)
                    .setCollected(b)
                    .setRootClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // isUseTz() and then isGetTz() take precedence over the purchase code,
                            // each handing the tap to shangjiaClick and closing the dialog.
                            if (taozhuangDetailBean.getSuitInfo().isUseTz()){
                                if (shangjiaClick!=null){
                                    shangjiaClick.onClick(v);
                                }
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            if (taozhuangDetailBean.getSuitInfo().isGetTz()){
                                if (shangjiaClick!=null){
                                    shangjiaClick.onClick(v);
                                }
                                dialogtzBuilder.dismiss();
                                return;
                            }

                            // An empty name keeps the dialog open with a toast; a non-empty one
                            // goes to onCreatClickListener.
                            if (ispur==-2) {
                                //跳转页面
                                if (StringUtils.isEmpty(dialogtzBuilder.getInputText())){
                                    ToastUtils.showShort("请先填写名称");
                                    return;
                                }
                                if (onCreatClickListener!=null){
                                    onCreatClickListener.onSaved(v,dialogtzBuilder.getInputText());
                                }
                            }else if (ispur==-1){
                                if (taozhuangDetailBean.getSuitInfo().getStatus()!=null&&taozhuangDetailBean.getSuitInfo().getStatus().equals("0")){
                                    if (shangjiaClick!=null){
                                        shangjiaClick.onClick(v);
                                    }
                                }else
                                diyPrestener.takeDownSuit(Integer.parseInt(loginId), token, Integer.parseInt(id));
                            }else {
                                //是否已经购买过
                                if (taozhuangDetailBean.getSuitInfo().getIs_purchase() == 0){
                                    //是否限制数量送光了
                                    if (taozhuangDetailBean.getSuitInfo().getIs_open_limit() !=1 || taozhuangDetailBean.getSuitInfo().getNumber() >0){
                                        //没有购买过，还有数量限制
                                        mDIYPurBuilder = new ConfirmDialog(context, R.style.AppDiaologThemeBlack);
                                        // A suit purchase again needs the ConfirmDialog, whose
                                        // confirm button alone calls buySuit.
                                        mDIYPurBuilder.setBackKeyCancelable(false)
                                                .setAnimDuration(700)
                                                .setTouchOutsideCancelable(true)
                                                .showPrice(true)
                                                .setPrice(price,diamond)
                                                .setConfirmListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        //购买珍藏
                                                        diyPrestener.buySuit(Integer.parseInt(loginId), token, id,
                                                                position, Integer.parseInt(taozhuangDetailBean.getSuitInfo().getUser_id()));
                                                        mDIYPurBuilder.dismiss();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }
                            // Closes the suit dialog even when the ConfirmDialog was just shown;
                            // that dialog stays.
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setRecommendClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // isGetTz() sends the tap straight to zengsongClick and closes the
                            // dialog, skipping the status check.
                            if (taozhuangDetailBean.getSuitInfo().isGetTz()){
                                if (zengsongClick!=null){
                                    zengsongClick.onClick(v);
                                }
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // ispur -1 with status "0" uses zengsongClick; otherwise a
                            // RecommendDialog asks before calling recommend.
                            if (ispur==-1 && taozhuangDetailBean.getSuitInfo().getStatus()!=null&&taozhuangDetailBean.getSuitInfo().getStatus().equals("0")){
                                if (zengsongClick!=null){
                                    zengsongClick.onClick(v);
                                }
                            }else {
                                final RecommendDialog dialog = new RecommendDialog(context, R.style.AppDiaologTheme);
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //赠送推荐
                                        diyPrestener.recommend(Integer.parseInt(loginId), token, Integer.parseInt(id));
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setReportClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // Opens the report form with false, the same suit form as in Show,
                            // then closes this dialog.
                            onShowDialog3(id,"",context,false);
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setCollectClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // Toggles collectSuit or uncollectSuit from isCollected() and leaves
                            // the dialog open.
                            if(dialogtzBuilder.isCollected()){
                                diyPrestener.uncollectSuit(Integer.parseInt(loginId), token, Integer.parseInt(id),position);
                                dialogtzBuilder.setCollected(false);
                            }else{
                                diyPrestener.collectSuit(Integer.parseInt(loginId),token,Integer.parseInt(id),position);
                                dialogtzBuilder.setCollected(true);
                            }
                        }
                    })
                    .setAvatarClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Chooses between the user's own shop and the owner's shop by the suit
                            // info's user id; an empty id only closes the dialog.
                            if (loginId.equals(taozhuangDetailBean.getSuitInfo().getUser_id())){
                                //我的店铺
                                Intent intent=new Intent(context, MyShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else if(!StringUtils.isEmpty(taozhuangDetailBean.getSuitInfo().getUser_id())){
                                //他人主页
                                Intent intent=new Intent(context, OtherShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("UserId",taozhuangDetailBean.getSuitInfo().getUser_id());
                                context.startActivity(intent);
                            }
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Takes the same parameters and applies the same button rules as Show, but sets no FLAG_SECURE
     * and no dismiss listener. The dress and suit dialogs only close, and the window flags stay as
     * the host set them.
     */
    public static void Show3(final String equipment, final String open_time, String is_tourist, String loginId,
                            final String token, final ShopPresenterImpl diyPrestener, final Activity context
            , final int position, DressDetailBean goodRankBean, ImageTokenBean bean, final TZDetails tzDetails) {
        mequipment = equipment;
        mopen_time = open_time;
        mis_tourist = is_tourist;
        mloginId = loginId;
        mtoken = token;
        mdiyPrestener = diyPrestener;

        if(bean != null) {
            path = bean.getPath();
            qiniuToken = bean.getToken();
        }else{
            path = SPUtils.getInstance("UserInfo").getString("imagePath");
            qiniuToken = SPUtils.getInstance("UserInfo").getString("imageToken");

        }
        // A non-null goodRankBean takes precedence, and tzDetails is then ignored.
        if (goodRankBean != null) {
            final int ispur=goodRankBean.getIs_purchase();
            price=goodRankBean.getPrice();
            diamond=goodRankBean.getDiamonds();
            id=goodRankBean.getId();

            dialogBuilder = new DressPurchaseDialog(context, R.style.AppDiaologTheme);
            PopNoRecordProxy.instance().noScreenRecord(dialogBuilder);

            // Only an is_collection value of 1 starts the favorite state as set.
            boolean b = goodRankBean.getIs_collection() == 1;
            dialogBuilder.setPosition(700).setBackCancelable(true).setTouchOutsideCancelable(true)
                    .bindDress(goodRankBean,context)
                    .setPrice(price,diamond)
                    .setFavorite(b)
                    .setMainClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes without clearing any flag, since Show3 never sets one.
                            dialogBuilder.dismiss();
                        }
                    })
                    .setPurchaseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            // Follows the same routing as Show. Status "0" goes to shangjiaClick
                            // and another status to takeDownDress; otherwise buyDress is called
                            // only for getIs_purchase() 0 with no limit or stock left.
                            if (ispur==-1){
                                if (goodRankBean.getStatus()!=null&&goodRankBean.getStatus().equals("0")){
                                    if (shangjiaClick!=null){
                                        shangjiaClick.onClick(v);
                                    }
                                }else
                                diyPrestener.takeDownDress(Integer.parseInt(loginId), token, Integer.parseInt(id));
                            }else {
                                //是否已经购买过
                                if (goodRankBean.getIs_purchase() == 0){
                                    //是否限制数量送光了
                                    if (goodRankBean.getIs_open_limit() !=1 || goodRankBean.getNumber() >0){
                                        //没有购买过，还有数量限制
                                        diyPrestener.buyDress(Integer.parseInt(loginId), token, id,
                                                position, Integer.parseInt(goodRankBean.getUser_id()));
                                    }
                                }
                            }
                            // Closes the dialog on each branch that did not return, including when
                            // nothing was sent.
                            dialogBuilder.dismiss();
                        }
                    })
                    .setRecommendClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            // ispur -1 with status "0" goes to zengsongClick; any other case opens
                            // a RecommendDialog.
                            if (ispur==-1 && goodRankBean.getStatus()!=null&&goodRankBean.getStatus().equals("0")){
                                if (zengsongClick!=null){
                                    zengsongClick.onClick(v);
                                }
                            }else {
                                final RecommendDialog dialog = new RecommendDialog(context, R.style.AppDiaologTheme);
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //赠送推荐
                                        diyPrestener.recommend(Integer.parseInt(loginId), token, Integer.parseInt(id));
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                            dialogBuilder.dismiss();
                        }
                    })
                    .setReportClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            //举报
                            onShowDialog3(id,"",context,true);
                            // The report form opened just above is its own dialog and stays after
                            // this one closes.
                            dialogBuilder.dismiss();
                        }
                    })
                    .setFavoriteClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogBuilder.dismiss();
                                return;
                            }
                            // Toggles from the dialog's current favorite state, so repeated taps
                            // alternate between collectDress and uncollectDress.
                            if(dialogBuilder.isFavorite()){
                                //取消订阅
                                diyPrestener.uncollectDress(Integer.parseInt(loginId), token, Integer.parseInt(id),position);
                                dialogBuilder.setFavorite(false);
                            }else{
                                //进行订阅
                                diyPrestener.collectDress(Integer.parseInt(loginId),token,Integer.parseInt(id),position);
                                dialogBuilder.setFavorite(true);
                            }
                        }
                    })
                    .setAvatarClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // loginId must be non-null. The user's own id opens MyShopActivity,
                            // and another non-empty id opens OtherShopActivity with "UserId".
                            if (loginId.equals(goodRankBean.getUser_id())){
                                //我的店铺
                                Intent intent=new Intent(context, MyShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);

                            }else if(!StringUtils.isEmpty(goodRankBean.getUser_id())){
                                //他人主页
                                Intent intent=new Intent(context, OtherShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("UserId",goodRankBean.getUser_id());
                                context.startActivity(intent);
                            }
                            dialogBuilder.dismiss();
                        }
                    })
                    .show();
        }else{

            // Reached only when goodRankBean is null, so tzDetails must be non-null here.
            final int ispur=tzDetails.getIs_purchase();
            price=tzDetails.getPrice();
            diamond=tzDetails.getDiamonds();
            id=tzDetails.getId();

            // Replaces the static suit dialog, and the listeners below dismiss through that field.
            dialogtzBuilder = new SuitDetailDialog(context, R.style.AppDiaologTheme);
            PopNoRecordProxy.instance().noScreenRecord(dialogtzBuilder);
            boolean b = tzDetails.getIs_collection() == 1;
            dialogtzBuilder.setIndex(700).setBackDismissable(true).setTouchOutsideDismissable(true)
                    .bindSuit(tzDetails,context)
                    .setHeading(price)
                    .setCollected(b)
                    .setRootClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setOkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // isUseTz() and isGetTz() are checked before the purchase code; either
                            // one calls shangjiaClick and returns.
                            if (tzDetails.isUseTz()){
                                if (shangjiaClick!=null){
                                    shangjiaClick.onClick(v);
                                }
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            if (tzDetails.isGetTz()){
                                if (shangjiaClick!=null){
                                    shangjiaClick.onClick(v);
                                }
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // -2 requires a non-empty name before onCreatClickListener is called;
                            // an empty one keeps the dialog open.
                            if (ispur==-2) {
                                //跳转页面
                                if (StringUtils.isEmpty(dialogtzBuilder.getInputText())){
                                    ToastUtils.showShort("请先填写名称");
                                    return;
                                }
                                if (onCreatClickListener!=null){
                                    onCreatClickListener.onSaved(v,dialogtzBuilder.getInputText());
                                }
                            }else if (ispur==-1){
                                if (tzDetails.getStatus()!=null&&tzDetails.getStatus().equals("0")){
                                    if (shangjiaClick!=null){
                                        shangjiaClick.onClick(v);
                                    }
                                }else
                                diyPrestener.takeDownSuit(Integer.parseInt(loginId), token, Integer.parseInt(id));
                            }else {
                                //是否已经购买过
                                if (tzDetails.getIs_purchase() == 0){
                                    //是否限制数量送光了
                                    if (tzDetails.getIs_open_limit() !=1 || tzDetails.getNumber() >0){
                                        //没有购买过，还有数量限制
                                        mDIYPurBuilder = new ConfirmDialog(context, R.style.AppDiaologThemeBlack);
                                        // The suit purchase waits for this ConfirmDialog; the back
                                        // key cannot close it, but an outside tap can.
                                        mDIYPurBuilder.setBackKeyCancelable(false)
                                                .setAnimDuration(700)
                                                .setTouchOutsideCancelable(true)
                                                .showPrice(true)
                                                .setPrice(price,diamond)
                                                .setConfirmListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        //购买珍藏
                                                        diyPrestener.buySuit(Integer.parseInt(loginId), token, id,
                                                                position, Integer.parseInt(tzDetails.getUser_id()));
                                                        mDIYPurBuilder.dismiss();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }
                            // Closes the suit dialog on each branch that did not return; a
                            // ConfirmDialog shown above stays.
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setRecommendClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // isGetTz() sends the tap to zengsongClick without asking for a
                            // recommendation.
                            if (tzDetails.isGetTz()){
                                if (zengsongClick!=null){
                                    zengsongClick.onClick(v);
                                }
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            if (ispur==-1 && tzDetails.getStatus()!=null&&tzDetails.getStatus().equals("0")){
                                if (zengsongClick!=null){
                                    zengsongClick.onClick(v);
                                }
                            }else {
                                final RecommendDialog dialog = new RecommendDialog(context, R.style.AppDiaologTheme);
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //赠送推荐
                                        diyPrestener.recommend(Integer.parseInt(loginId), token, Integer.parseInt(id));
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setReportClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // false selects the seven-argument report(), as in the other suit
                            // dialogs.
                            onShowDialog3(id,"",context,false);
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .setCollectClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(loginId)) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                dialogtzBuilder.dismiss();
                                return;
                            }
                            // Toggles the collected state from the dialog and keeps it open.
                            if(dialogtzBuilder.isCollected()){
                                diyPrestener.uncollectSuit(Integer.parseInt(loginId), token, Integer.parseInt(id),position);
                                dialogtzBuilder.setCollected(false);
                            }else{
                                diyPrestener.collectSuit(Integer.parseInt(loginId),token,Integer.parseInt(id),position);
                                dialogtzBuilder.setCollected(true);
                            }
                        }
                    })
                    .setAvatarClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // loginId must be non-null. The suit owner's id decides between
                            // MyShopActivity and OtherShopActivity, and an empty id only closes
                            // the dialog.
                            if (loginId.equals(tzDetails.getUser_id())){
                                //我的店铺
                                Intent intent=new Intent(context, MyShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }else if(!StringUtils.isEmpty(tzDetails.getUser_id())){
                                //他人主页
                                Intent intent=new Intent(context, OtherShopActivity.class);
                                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("UserId",tzDetails.getUser_id());
                                context.startActivity(intent);
                            }
                            dialogtzBuilder.dismiss();
                        }
                    })
                    .show();
        }
    }


}
