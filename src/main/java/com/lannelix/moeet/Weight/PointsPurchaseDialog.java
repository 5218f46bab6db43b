/*
 * Full-screen dialog for choosing how many units of something to buy with points. Minus and plus
 * buttons and an editable number field set the count, and the shown total is kept equal to count
 * times unitPrice as the count changes. The caller sets the unit price and a confirm listener,
 * then reads the count with getNumber(), normally inside that listener. The soft keyboard opens on
 * the number field as soon as the view is attached.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class PointsPurchaseDialog extends Dialog implements DialogInterface {
    private View contentView;

    private TextView pointsTv;
    private TextView confirmTv;
    private ImageView minusIv;
    private EditText numberEdit;
    private ImageView plusIv;

    /**
     * Points per unit. It stays 0 until setUnitPrice is called, so any total computed before that
     * shows 0.
     */
    private int unitPrice;
    private int limit =0;

    public PointsPurchaseDialog(Context context, int theme) {
        super(context, theme);
        initView(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }


    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.app_dialog_jifenpur_layout, null);

        pointsTv = (TextView) contentView.findViewById(R.id.jifen_tv);
        confirmTv = (TextView) contentView.findViewById(R.id.queding_tv);
        minusIv = (ImageView) contentView.findViewById(R.id.jian_iv);
        numberEdit = (EditText) contentView.findViewById(R.id.number_et);
        plusIv = (ImageView) contentView.findViewById(R.id.jia_iv);


        LinearLayout mainLl = (LinearLayout) contentView.findViewById(R.id.main);

        setContentView(contentView);

        mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the field's current text. The decrement stops at 1, so the buttons never
                // take the count below 1, even though clearing the field can set it to 0.
                int number = Integer.parseInt(numberEdit.getText().toString());
                if(number>1){
                    number--;
                    pointsTv.setText(number*unitPrice+"");
                    // This setText fires the text watcher, which computes the same total again.
                    numberEdit.setText(number+"");
                }
            }
        });
        plusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int number = Integer.parseInt(numberEdit.getText().toString());
                // There is no upper bound here. For example, with unitPrice 50 a count of 3
                // becomes 4 and the total shows 200.
                number++;
                pointsTv.setText(number*unitPrice+"");
                numberEdit.setText(number+"");
            }
        });


        if (numberEdit != null) {
            // Posting defers focus and the keyboard request until the field is attached, because a
            // View holds posted runnables until then. Before that point the dialog has no window
            // in which to show the keyboard.
            numberEdit.post(new Runnable() {
                @Override
                public void run() {

                    numberEdit.setEnabled(true);
                    numberEdit.setFocusable(true);
                    numberEdit.setFocusableInTouchMode(true);
                    numberEdit.requestFocus();

                    InputMethodManager inputManager = (InputMethodManager) numberEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(numberEdit, 0);

                }
            });
        }
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field writes "0" back and selects it, so the next keystroke
                // replaces it. That setText runs this watcher again with "0", which sets the total
                // to 0.
                if(TextUtils.isEmpty(s.toString())){
                    numberEdit.setText("0");
                    numberEdit.selectAll();
                }else {
                    // Recomputes the total for any typed value. For example, typing 12 with
                    // unitPrice 5 shows 60.
                    int number = Integer.parseInt(numberEdit.getText().toString());
                    pointsTv.setText(number*unitPrice+"");
                }
            }
        });



    }

    /**
     * A null listener is ignored; confirming does not close the dialog unless the listener does.
     */
    public PointsPurchaseDialog setConfirmClickListener(View.OnClickListener listener) {
        if (listener != null) {
            confirmTv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Shows the unit price itself as the total, which is the total for a count of 1. It does not
     * read the field, so the total is recomputed only on the next count change.
     */
    public PointsPurchaseDialog setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
        pointsTv.setText(unitPrice+"");

        return this;
    }

    /**
     * Parses the field on each call; after the field is cleared, this returns 0.
     */
    public int getNumber(){
        int number = Integer.parseInt(numberEdit.getText().toString());
        return number;
    }

    @Override
    public void show() {
        // Any exception from showing is swallowed.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public PointsPurchaseDialog setLimit(int max){
        limit = max;
        return this;
    }
}
