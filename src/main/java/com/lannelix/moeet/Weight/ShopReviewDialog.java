/*
 * Full-screen, centred status dialog for a shop review, shown either as in progress or as failed
 * with a reason. getInstance keeps one shared instance in a static field and rebuilds it when
 * asked for a different context from the last one. setReason stores the reason text, and
 * setReviewing chooses which image, title and views are shown. The failed state reads the stored
 * reason, so setReason must be called before setReviewing(false). A shared cancelable flag decides
 * whether the close image and the root layout close the dialog.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class ShopReviewDialog extends Dialog implements DialogInterface {

    /**
     * getInstance uses this together with appContext to decide whether the shared dialog can be
     * reused.
     */
    private static ShopReviewDialog instance;
    /**
     * This holds the context passed to the last getInstance call and must stay matched to
     * instance. That is why getInstance writes it after each check.
     */
    private static Context appContext;
    private RelativeLayout mainLayout;
    private ImageView statusImage, closeImage;
    private TextView titleText, messageText, retryText, cancelText;
    private LinearLayout successLayout;
    private View divider;
    private DialogAnimation animation = null;
    private int priority = -1;
    private static int index = 1;
    private View contentView;
    private boolean cancelable = true;
    private String reason;

    public ShopReviewDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
    }


    // Reuses the shared dialog unless it was built for another context
    public static ShopReviewDialog getInstance(Context context) {
        // The test is repeated inside the lock because another thread may have built the dialog in
        // the meantime. On the first call instance is null, so the short-circuit stops appContext,
        // which is still null, from being dereferenced.
        if (null == instance || !appContext.equals(context) ) {
            synchronized (ShopReviewDialog.class) {
                if (null == instance || !appContext.equals(context) ) {
                    instance = new ShopReviewDialog(context, R.style.AppDiaologThemeBlack);
                }
            }
        }
        // The context is recorded after the checks so the next call compares against it. For
        // example, after a call with context A, a call with context B sees that A differs from B
        // and builds a new dialog.
        appContext = context;
        return instance;
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.app_dialog_creatshop_issucess_layout, null);
        closeImage = contentView.findViewById(R.id.close_iv);
        mainLayout = contentView.findViewById(R.id.main);
        statusImage = contentView.findViewById(R.id.pur_iv);
        titleText = contentView.findViewById(R.id.pur_tv);
        successLayout = contentView.findViewById(R.id.log_sucess_ll);
        messageText = contentView.findViewById(R.id.log_tv);
        retryText = contentView.findViewById(R.id.retry_tv);
        cancelText = contentView.findViewById(R.id.cancel_tv);
        divider = contentView.findViewById(R.id.view);

        setContentView(contentView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (animation == null) {
                    animation = DialogAnimation.Shake;
                }
            }
        });

        // The close image only closes the dialog while cancelable is true.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancelable){
                    dismiss();
                }
            }
        });

        // The root layout follows the same cancelable rule as the close image.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancelable){
                    dismiss();
                }
            }
        });
    }

    public ShopReviewDialog setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * The reason is stored as well as displayed because setReviewing(false) rebuilds the message
     * from this field. setReviewing(true) replaces the displayed text with its own fixed line.
     */
    public ShopReviewDialog setReason(String reason) {
        this.reason = reason;
        messageText.setText(reason);
        return this;
    }

    public ShopReviewDialog setRetryListener(View.OnClickListener listener) {
        retryText.setOnClickListener(listener);
        return this;
    }

    public ShopReviewDialog setCancelListener(View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
        return this;
    }


    /**
     * This flag is shared with setBackCancelable, so whichever of the two is called later decides
     * whether the close image and the root layout close the dialog.
     */
    public ShopReviewDialog setOutsideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ShopReviewDialog setBackCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * With true, the message and cancel views plus the divider are visible and retry is hidden.
     * With false, retry is visible, cancel and the divider are hidden, and the message is a prefix
     * plus the stored reason. The success layout is hidden in both branches.
     */
    public ShopReviewDialog setReviewing(boolean isReviewing) {
        if (isReviewing) {
            statusImage.setImageResource(R.mipmap.diysd_shouye_zhengzaishenhe);
            titleText.setText("正在审核中");
            successLayout.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            messageText.setText("我们会在1-5个工作日审核完毕");
        } else {
            statusImage.setImageResource(R.mipmap.diysd_shouye_shenqingshibai);
            titleText.setText("审核失败");
            successLayout.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);

            // If setReason was never called, reason is null and string concatenation shows the
            // prefix followed by "null".
            messageText.setText("原因:" + reason);
        }

        return this;
    }


}
