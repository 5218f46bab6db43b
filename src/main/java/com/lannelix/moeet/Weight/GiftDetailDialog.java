/*
 * Full-screen dialog that lists the items of a gift pack in two fixed rows of slots, with a claim
 * button whose action the caller supplies. setGiftList puts the first three items in row 1 and any
 * further items in row 2, and sets row 2 to GONE when three or fewer items are given. Each slot is
 * a LinearLayout whose children 0, 1 and 2 are read as the image, the title and the count; images
 * load asynchronously through Glide. Tapping the root layout dismisses the dialog.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.LiBaoXiangQingBean;
import com.lannelix.moeet.R;

import java.util.List;

public class GiftDetailDialog extends Dialog implements DialogInterface {

    private LinearLayout giftRowLayout1;
    private LinearLayout giftRowLayout2;

    private TextView claimButton;
    private View contentView;

    public GiftDetailDialog(Context context, int style) {
        super(context, style);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = -1;
        attributes.width = -1;
        getWindow().setAttributes(attributes);
    }

    private void initView(Context context) {

        contentView = View.inflate(context, R.layout.app_dialog_libao_xiangqing_layout, null);

        claimButton = contentView.findViewById(R.id.lingqu_tv);
        giftRowLayout1 = contentView.findViewById(R.id.ll1);
        giftRowLayout2 = contentView.findViewById(R.id.ll2);
        RelativeLayout mainLayout = contentView.findViewById(R.id.main);

        setContentView(contentView);

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDetailDialog.this.dismiss();
            }
        });
    }

    /**
     * A null listener is ignored and any earlier one is kept. Returns this for chaining.
     */
    public GiftDetailDialog setClaimListener(View.OnClickListener listener) {
        if (listener != null) {
            claimButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * This method only ever sets slots to VISIBLE, so the visibility of unused slots comes from
     * the layout. giftList must not be null.
     */
    public GiftDetailDialog setGiftList(List<LiBaoXiangQingBean> giftList) {
        // With 5 items, the first loop fills row 1 slots 0 to 2 and the second loop fills row 2
        // slots 0 and 1 from items 3 and 4. With exactly 3 items the else branch runs instead and
        // row 2 is GONE.
        if (giftList.size() > 3) {
            giftRowLayout2.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                LinearLayout linearLayout = (LinearLayout) giftRowLayout1.getChildAt(i);
                ImageView giftImage = (ImageView) linearLayout.getChildAt(0);
                TextView giftNameText = (TextView) linearLayout.getChildAt(1);
                TextView giftNumText = (TextView) linearLayout.getChildAt(2);
                linearLayout.setVisibility(View.VISIBLE);
                // Glide.with(getContext()) ties each image load to the dialog's context. The image
                // field is passed to load as it is.
                Glide.with(getContext()).load(giftList.get(i).getImage()).into(giftImage);
                giftNameText.setText(giftList.get(i).getTitle());
                // The count is shown as "×" followed by the number, e.g. "×2".
                giftNumText.setText("×" + giftList.get(i).getNumber());
            }
            for (int i = 3; i < giftList.size(); i++) {
                // Row 2 children are indexed from 0 as i - 3, so row 2 must hold at least
                // giftList.size() - 3 children or getChildAt returns null and this
                // throws.
                LinearLayout linearLayout = (LinearLayout) giftRowLayout2.getChildAt(i - 3);
                ImageView giftImage = (ImageView) linearLayout.getChildAt(0);
                TextView giftNameText = (TextView) linearLayout.getChildAt(1);
                TextView giftNumText = (TextView) linearLayout.getChildAt(2);
                linearLayout.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(giftList.get(i).getImage()).into(giftImage);
                giftNameText.setText(giftList.get(i).getTitle());
                giftNumText.setText("×" + giftList.get(i).getNumber());
            }
        } else {
            giftRowLayout2.setVisibility(View.GONE);
            // Row 1 must hold at least as many slot children as there are items, up to three; an
            // empty list fills nothing and leaves only row 1's layout state.
            for (int i = 0; i < giftList.size(); i++) {
                LinearLayout linearLayout = (LinearLayout) giftRowLayout1.getChildAt(i);
                ImageView giftImage = (ImageView) linearLayout.getChildAt(0);
                TextView giftNameText = (TextView) linearLayout.getChildAt(1);
                TextView giftNumText = (TextView) linearLayout.getChildAt(2);
                linearLayout.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(giftList.get(i).getImage()).into(giftImage);
                giftNameText.setText(giftList.get(i).getTitle());
                giftNumText.setText("×" + giftList.get(i).getNumber());
            }
        }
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
}
