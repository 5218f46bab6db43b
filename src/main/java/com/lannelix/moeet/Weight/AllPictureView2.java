/*
 * Each bind method takes the nickname from its own bean type and passes it, with the bitmap, to
 * show(). show() puts the bitmap into the GirlPictureView's image view and sets the caption. A
 * null bean still shows the bitmap, with a null caption. The frame holds only that one
 * GirlPictureView, sized to fill it.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lannelix.moeet.Bean.DANPINDetailBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DynamicsItemFauther;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserInfoBean;

/**
 * Builds the share picture of a design, an item, a suit or a user's character: the picture
 * with its maker's nickname. getImage() is the view to turn into the shared bitmap.
 */
public class AllPictureView2 extends FrameLayout {

    private final GirlPictureView image;

    public AllPictureView2(Context context) {
        this(context, null);
    }

    public AllPictureView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new GirlPictureView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * This returns the child view rather than this frame, so a bitmap drawn from it holds just the
     * picture and its caption.
     */
    public GirlPictureView getImage() {
        return image;
    }

    private void show(Bitmap bitmap, String nickname) {
        image.getGirls_Picture_iv().setImageBitmap(bitmap);
        // The nickname gets an @ in front, so abc is shown as @abc; a null nickname passes null
        // rather than a bare @.
        image.setCaption(nickname == null ? null : "@" + nickname);
    }

    public void bindItem(DynamicsItemFauther item, Bitmap bitmap) {
        show(bitmap, item == null ? null : item.getNick_name());
    }

    public void setSuitInfo(TAOZHUANGDetailBean.SuitInfoBean suit, Bitmap bitmap) {
        show(bitmap, suit == null ? null : suit.getNick_name());
    }

    public void setSuitDetails(TZDetails suit, Bitmap bitmap) {
        show(bitmap, suit == null ? null : suit.getNick_name());
    }

    public void setUserData(UserInfoBean user, Bitmap bitmap) {
        show(bitmap, user == null ? null : user.getNick_name());
    }

    public void showDress(DressDetailBean dress, Bitmap bitmap) {
        show(bitmap, dress == null ? null : dress.getNick_name());
    }

    public void showGoods(DANPINDetailBean.GoodsDressUpBean goods, Bitmap bitmap) {
        show(bitmap, goods == null ? null : goods.getNick_name());
    }
}
