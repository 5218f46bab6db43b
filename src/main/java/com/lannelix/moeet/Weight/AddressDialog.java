/*
 * Full-screen dialog that collects three text fields and hands them back to the caller. The
 * constructor inflates the layout and finds the views, so the setters can prefill the fields
 * before show(). onCreate, which runs on the first show, stretches the window to match its parent.
 * The caller's confirm handler can then call isFilled and the getters; the confirm tap does not
 * close the dialog by itself.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.R;

public class AddressDialog extends Dialog implements DialogInterface {

    private View rootView;


    private EditText addressEt;
    private EditText phoneEt;
    private EditText bodyEt;

    private TextView confirmTv;

    public AddressDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate rather than the constructor because the Dialog framework calls
        // onCreate on the first show(), when window attributes take effect. Both dimensions become
        // MATCH_PARENT so the layout covers the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    private void initView(Context context) {
        // The layout is inflated with a null parent, so the root's own layout params are dropped;
        // setContentView below installs it as the whole dialog content.
        rootView = View.inflate(context, R.layout.app_dialog_dizhi_layout, null);

        addressEt = rootView.findViewById(R.id.dizhi_et);
        phoneEt = rootView.findViewById(R.id.phone_et);
        bodyEt = rootView.findViewById(R.id.body_et);
        confirmTv = rootView.findViewById(R.id.queding_tv);


        LinearLayout main = rootView.findViewById(R.id.main);

        setContentView(rootView);

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes background clicks without dismissing
            }
        });
    }


    public AddressDialog setConfirmListener(View.OnClickListener listener) {
        // A null listener is ignored and the view keeps whatever handler it had. The handler does
        // not dismiss the dialog, so it must call dismiss itself when the dialog should close.
        if (listener != null) {
            confirmTv.setOnClickListener(listener);
        }
        return this;
    }

    public boolean isFilled() {
        // Returns false if any of the three fields is empty. StringUtils.isEmpty checks only for
        // null or zero length, so a field holding just spaces counts as filled.
        if (StringUtils.isEmpty(addressEt.getText().toString())
                ||
                StringUtils.isEmpty(phoneEt.getText().toString())
                ||
                StringUtils.isEmpty(bodyEt.getText().toString())
        ) {
            return false;
        } else {
            return true;
        }
    }


    public AddressDialog setPhone(String phone) {
        phoneEt.setText(phone);
        return this;
    }

    public AddressDialog setBody(String body) {
        bodyEt.setText(body);
        return this;
    }

    public AddressDialog setAddress(String xiangxidizhi) {
        addressEt.setText(xiangxidizhi);
        return this;
    }

    @Override
    public void show() {
        try {
            // Any exception from super.show() is caught and dropped, so a failed show leaves the
            // dialog hidden and the caller is told nothing.
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public String getBody() {
        return bodyEt.getText().toString();
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }

    public String getAddress() {
        return addressEt.getText().toString();
    }
}
