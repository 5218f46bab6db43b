/*
 * Fills a container with one thumbnail per worn shop item. The items come from flattening the
 * body's fixed parts and its list of small decorations, keeping those with a dress-up id. Each
 * thumbnail shows a bundled mipmap when the picture name resolves to one, and otherwise loads the
 * picture through Glide. The row is rebuilt from nothing on every call.
 */
package com.lannelix.moeet.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.adapter.PostActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the shop items another user is wearing as a row of thumbnails. Tapping one asks the
 * host for that item's detail (PostActionCallback.onViewAction with the dress-up id, as a
 * single dress).
 */
public class OtherDressUtils {

    public static void Show(UserPictureBody body, Context context, ViewGroup container, final PostActionCallback callback) {
        if (container == null) {
            return;
        }
        // Three container shapes are handled. A FrameLayout, such as a scroll view, with a single
        // ViewGroup child uses that child. An empty FrameLayout gets a new horizontal
        // LinearLayout. Any other container is filled directly.
        ViewGroup row = container;
        // A scroll view holds one row of items.
        if (container instanceof FrameLayout && container.getChildCount() == 1
                && container.getChildAt(0) instanceof ViewGroup) {
            row = (ViewGroup) container.getChildAt(0);
        } else if (container instanceof FrameLayout && container.getChildCount() == 0) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            container.addView(linearLayout);
            row = linearLayout;
        }
        // Cleared before the null check, so a null body leaves an empty row rather than stale
        // thumbnails.
        row.removeAllViews();
        if (body == null) {
            return;
        }
        // Pixel sizes depend on density, e.g. at density 3 the thumbnail is 150 px and the margin
        // 12 px.
        int size = DisplayUtils.dip2px(context, 50);
        int margin = DisplayUtils.dip2px(context, 4);
        List<UserPictureBodyBean> items = wornItems(body);
        for (int i = 0; i < items.size(); i++) {
            final UserPictureBodyBean item = items.get(i);
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            thumb.setLayoutParams(params);
            // The thumbnail picture is preferred; the full image is used when there is no
            // thumbnail.
            String picture = TextUtils.isEmpty(item.getThumb()) ? item.getImage() : item.getThumb();
            // A result of 0 means the name is no bundled mipmap, so it is treated as a URL or
            // path. When both pictures are empty the view stays blank.
            int resId = NameToId.toId(picture);
            if (resId > 0) {
                thumb.setImageResource(resId);
            } else if (!TextUtils.isEmpty(picture)) {
                Glide.with(context).load(picture).into(thumb);
            }
            // The index in the filtered item list, not a category index.
            final int position = i;
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onViewAction(v, position, item.getDressup_id(), true);
                    }
                }
            });
            row.addView(thumb);
        }
    }

    /**
     * The worn parts that are shop items (those with a dress-up id), decorations included.
     */
    private static List<UserPictureBodyBean> wornItems(UserPictureBody body) {
        List<UserPictureBodyBean> all = new ArrayList<>();
        // The fixed parts come in category order. Parts the body lacks are null here and are
        // dropped by the filter below.
        UserPictureBodyBean[] parts = {
                body.getMeimao(), body.getYanjing(), body.getZui(), body.getSaihong(), body.getZhuangrong(),
                body.getToufaqian(), body.getToufahou(), body.getTouface(), body.getShangyi(), body.getQunzi(),
                body.getKuzi(), body.getWaitao(), body.getZishi(), body.getWazi(), body.getXiezi(),
                body.getJingbuzhuangshi(), body.getErhuan(), body.getShouchi(), body.getBao(),
                body.getToubuzhuangshi(), body.getYanjingzhuangshi(), body.getBeibuzhuangshi()
        };
        for (UserPictureBodyBean part : parts) {
            all.add(part);
        }
        // Small decorations are a list and come after all fixed parts.
        if (body.getXiaozhuangshi() != null) {
            all.addAll(body.getXiaozhuangshi());
        }
        List<UserPictureBodyBean> items = new ArrayList<>();
        for (UserPictureBodyBean part : all) {
            // Only parts with a dress-up id can be opened as shop items, so the others get no
            // thumbnail.
            if (part != null && !TextUtils.isEmpty(part.getDressup_id())) {
                items.add(part);
            }
        }
        return items;
    }
}
