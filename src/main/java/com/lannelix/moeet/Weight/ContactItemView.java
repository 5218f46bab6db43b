package com.lannelix.moeet.Weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

/**
 * 联系人list item view
 * 
 */
public class ContactItemView extends LinearLayout {
    private TextView unreadMsgNumber;

    public ContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ContactItemView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Styleable index 1 is read as the name and index 0 as the avatar, so the attribute order in
     * R.styleable.ContactItemView matters.
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactItemView);
        String name = a.getString(1);
        Drawable avatar = a.getDrawable(0);
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.em_widget_contact_item, this);
        ImageView headerAvatar = (ImageView) findViewById(R.id.avatar);
        unreadMsgNumber = (TextView) findViewById(R.id.unread_msg_number);
        TextView headerName = (TextView) findViewById(R.id.name);

        // Without an avatar attribute, the image from the inflated layout is kept.
        if (avatar != null) {
            headerAvatar.setImageDrawable(avatar);
        }

        headerName.setText(name);
    }

    /**
     * This only sets the text. Visibility is controlled separately by show/hideUnreadBadge.
     */
    public void setUnreadCount(int unreadCount) {
        unreadMsgNumber.setText(String.valueOf(unreadCount));
    }

    public void showUnreadBadge() {
        unreadMsgNumber.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the badge's space, so the row layout does not shift.
     */
    public void hideUnreadBadge() {
        unreadMsgNumber.setVisibility(View.INVISIBLE);
    }

}
