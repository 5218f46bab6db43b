/*
 * Full-screen options menu for a user, with report, avatar, block and cancel items. The caller
 * first chooses which items appear with setMenuVisible, according to whether the user is the
 * viewer, and then attaches listeners to the items it needs. Cancel and the outer container close
 * the menu, while the other items only run their listeners. setUnblockText changes the block
 * item's label without changing what it does.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class UserOptionsDialog extends Dialog implements DialogInterface {
    private int index = -1;
    private boolean flag = true;
    private static int defaultValue = 1;
    private View contentView;

    private TextView reportTv;
    private TextView cancelTv;
    private TextView avatarTv;
    private TextView blockTv;

    /**
     * Views are bound during construction, so visibility and listeners can be set before show().
     */
    public UserOptionsDialog(Context context, int theme) {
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
        contentView = View.inflate(context, R.layout.app_dialog_group_layout, null);

        reportTv = (TextView) contentView.findViewById(R.id.jubao_tv);
        cancelTv = (TextView) contentView.findViewById(R.id.quxiao_tv);
        avatarTv = (TextView) contentView.findViewById(R.id.touxiang_tv);
        blockTv = (TextView) contentView.findViewById(R.id.pingbi_tv);

        LinearLayout mainLl = (LinearLayout) contentView.findViewById(R.id.main);

        setContentView(contentView);

        mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Cancel only closes the menu and calls nothing else.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null listener is ignored. The menu stays open after the tap unless the listener dismisses
     * it, and the same applies to the avatar and block setters.
     */
    public UserOptionsDialog setReportClickListener(View.OnClickListener listener) {
        if (listener != null) {
            reportTv.setOnClickListener(listener);
        }
        return this;
    }

    public UserOptionsDialog setAvatarClickListener(View.OnClickListener listener) {
        if (listener != null) {
            avatarTv.setOnClickListener(listener);
        }
        return this;
    }

    @Override
    public void show() {
        // Exceptions while showing are caught and ignored.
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
     * For the viewer's own profile, report and block are hidden and avatar remains; for anyone
     * else, avatar is hidden. Items are only ever set to GONE here, so calling this with true and
     * then false on the same dialog hides all three. Call it once per instance.
     */
    public void setMenuVisible(boolean isMySelf) {
        if(isMySelf){
            reportTv.setVisibility(View.GONE);
            blockTv.setVisibility(View.GONE);
        }else {
            avatarTv.setVisibility(View.GONE);
        }

    }

    public UserOptionsDialog setBlockClickListener(View.OnClickListener listener) {
        if (listener != null) {
            blockTv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Only the block item's label changes and its click listener stays the same, so the same
     * handler runs whichever label is shown.
     */
    public void setUnblockText() {
        blockTv.setText("取消屏蔽");

    }
}
