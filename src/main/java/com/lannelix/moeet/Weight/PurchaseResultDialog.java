/*
 * Builds a purchase-result popup and switches its contents between a success view, a failure
 * message and a low-balance hint with a recharge link. The constructor inflates the layout and
 * wires the close, background and custom-design taps, so the chained setters can touch views
 * before the dialog is shown. Callers should call setMessage before showPurchaseResult, because
 * the failure branch reads the stored message to choose the recharge target. The cancelable flag
 * is shared by both cancel setters and decides whether the close icon or background taps dismiss.
 * onCreate stretches the window to full screen.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Activity.GirlsActivity;
import com.lannelix.moeet.Activity.JifenChongZhiActivity;
import com.lannelix.moeet.Activity.ZuanShiChongZhiActivity;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.R;

import java.lang.ref.WeakReference;

public class PurchaseResultDialog extends Dialog implements DialogInterface {

    private View contentView;
    private ImageView closeIcon;
    private RelativeLayout mainLayout;
    private ImageView resultIcon;
    private TextView resultTitle;
    private LinearLayout successLayout;
    private LinearLayout otherLayout;
    private TextView contentText;
    private TextView messageText;
    private TextView rechargeText;

    private String message;
    private DialogAnimation animation = null;
    /**
     * Only written by setDialogType; nothing here reads it to pick the layout.
     */
    private int dialogType = -1;
    /**
     * Read by the close icon and background click handlers. Whichever cancel setter runs last
     * decides its value.
     */
    private boolean cancelable = true;
    private static int  defaultValue = 1;
    //购买成功但萌币余额不足的提示语
    private String rechargeHintHtml = "<font color=\"#B9BBC1\">您的</font><font color=\"#EB6765\">余额不足！</font><font color=\"#B9BBC1\">Moeet娘本次先帮你垫付啦，请及时补充萌币，以便正常购买商品</font>";

    /**
     * Shown in the hint area when showPurchaseResult fails with code "30712".
     */
    private String  balanceHintHtml = "<font color=\"#B9BBC1\">您的萌币</font><font color=\"#EB6765\">余额不足了哦！</font><font color=\"#B9BBC1\">请及时补充萌币，以便正常购买商品</font>";





    /**
     * Views are inflated only if the referenced context is still reachable at construction.
     * Otherwise every view field stays null and the setters that touch views would throw.
     */
    private WeakReference<Context> contextRef;

    /**
     * Views are built here rather than in onCreate, so setMessage and showPurchaseResult work on a
     * dialog that has not been shown yet.
     */
    public PurchaseResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.contextRef = new WeakReference<>(context);
        if (this.contextRef.get() != null) {
            initViews(contextRef.get());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MATCH_PARENT on both axes makes the window fill the screen, centred, so the inflated
        // layout covers the whole display.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(layoutParams);

    }

    private void initViews(Context context) {
        contentView = View.inflate(context, R.layout.app_dialog_pur_issucess_layout, null);
        closeIcon = contentView.findViewById(R.id.close_iv);
        mainLayout = contentView.findViewById(R.id.main);
        resultIcon = contentView.findViewById(R.id.pur_iv);
        resultTitle = contentView.findViewById(R.id.pur_tv);
        TextView diyTextView = contentView.findViewById(R.id.diy_tv);
        successLayout = contentView.findViewById(R.id.log_sucess_ll);
        otherLayout = contentView.findViewById(R.id.log_other_ll);
        contentText = contentView.findViewById(R.id.diy_tv_content);
        messageText = contentView.findViewById(R.id.log_tv);
        rechargeText = contentView.findViewById(R.id.chongzhi_tv);
        setContentView(contentView);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Falls back to the Shake animation only when no animation was set before the
                // first show.
                if (animation == null) {
                    animation = DialogAnimation.Shake;
                }
            }
        });
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With cancelable false, the close icon does nothing and the dialog stays up.
                if (cancelable)

                 dismiss();
            }
        });
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the main layout dismisses under the same cancelable rule as the close
                // icon.
                if (cancelable)
                    dismiss();
            }
        });


        diyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the saved picture selection from JSON in the "UserInfo" prefs. It
                // replaces the design id with the stored "designid" (default 0) and opens
                // GirlsActivity with it as "selectdata". If the JSON is absent or empty, fromJson
                // returns null and setDesign_id throws. The catch then swallows the error, and the
                // dialog stays open without navigating.
                try {
                    String result = SPUtils.getInstance("UserInfo").getString("imagesource");
                    Gson gson = new Gson();
                    UserPictureBody data = gson.fromJson(result, UserPictureBody.class);
                    Intent intent = new Intent(getContext(), GirlsActivity.class);
                    data.setDesign_id(SPUtils.getInstance("UserInfo").getInt("designid",0));
                    intent.putExtra("selectdata", data);
                    ActivityUtils.startActivity(intent);
                    dismiss();
                }catch (Exception e){

                    return;

                }
            }
        });
    }
    public PurchaseResultDialog setDialogType(int type) {
        this.dialogType = type;
        return this;
    }
    /**
     * Stores the text for showPurchaseResult's failure checks and shows it at once.
     */
    public PurchaseResultDialog setMessage(String s) {
        this.message = s;
        messageText.setText(s);

        return this;
    }
    public PurchaseResultDialog setOutsideTouchCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        super.setCanceledOnTouchOutside(cancelable);
        return this;
    }
    public PurchaseResultDialog setCancelableByUser(boolean cancelable) {
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        // Any exception from super.show() is swallowed, so this can return without a visible
        // dialog.
        try {
            super.show();

        }catch (Exception e){

            return;
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }
    public PurchaseResultDialog showPurchaseResult(boolean result,String errortype) {//errortype:成功时202 提示萌币余额不足  失败时30712 提示萌币余额不足  其他直接显示信息
        Log.d("TAG", "withtype:"+errortype);
        // Success layout visible, message and recharge link hidden. The other layout is INVISIBLE
        // rather than GONE, so it still keeps its space.
        if (result) {
            resultIcon.setImageResource(R.mipmap.diysd_remen_goumai_chenggong);
            resultTitle.setText("购买成功");
            successLayout.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
            rechargeText.setVisibility(View.GONE);
            otherLayout.setVisibility(View.INVISIBLE);
            // Code "202" swaps the success layout for the recharge hint and a link to
            // JifenChongZhiActivity.
            if ("202".equals(errortype)){
                successLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
                contentText.setText(Html.fromHtml(rechargeHintHtml));
                rechargeText.setVisibility(View.VISIBLE);
                rechargeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the recharge screen starts, so it is not
                        // left behind that screen.
                        dismiss();
                        getContext().startActivity(new Intent(getContext(), JifenChongZhiActivity.class));
                    }
                });
            }
        } else {
            resultIcon.setImageResource(R.mipmap.diysd_remen_goumai_shibai);
            resultTitle.setText("购买失败");
            successLayout.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            // A null or empty message leaves the recharge link's visibility as it already was. For
            // example, "萌钻不足" ends with "不足" and contains "萌钻", so it links to
            // ZuanShiChongZhiActivity. A text ending in "不足" that contains "萌币" links to
            // JifenChongZhiActivity. Any other text hides the link.
            if (!StringUtils.isEmpty(message)) {
                if (message.endsWith("不足")) {
                    if (message.contains("萌币")) {
                        rechargeText.setVisibility(View.VISIBLE);
                        rechargeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                getContext().startActivity(new Intent(getContext(), JifenChongZhiActivity.class));
                            }
                        });
                    } else if (message.contains("萌钻")) {
                        rechargeText.setVisibility(View.VISIBLE);
                        rechargeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                getContext().startActivity(new Intent(getContext(), ZuanShiChongZhiActivity.class));
                            }
                        });
                    } else {
                        rechargeText.setVisibility(View.GONE);
                    }
                } else {
                    rechargeText.setVisibility(View.GONE);
                }
            }
            // Re-shows the message in every failure case, before the "30712" check below can hide
            // it again.
            messageText.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.INVISIBLE);
            // Code "30712" overrides the checks above. It hides the message, shows the balance
            // hint and points the recharge link at JifenChongZhiActivity, replacing any listener
            // set earlier.
            if ("30712".equals(errortype)){
                messageText.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
                contentText.setText(Html.fromHtml(balanceHintHtml));
                rechargeText.setVisibility(View.VISIBLE);
                rechargeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        getContext().startActivity(new Intent(getContext(), JifenChongZhiActivity.class));
                    }
                });
            }

        }
        // Returning this lets callers chain straight into show().
        return this;
    }



}
