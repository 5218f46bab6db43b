/*
 * Callback contract through which list rows report actions to their host. It covers view and image
 * taps with position and ids, user info, string pairs, check states, detail payloads,
 * position-keyed events and a refresh request. It also registers a TextView or a string per
 * position.
 */
package com.lannelix.moeet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelix.moeet.Bean.UserInfoBean;

public interface PostActionCallback {
    void onViewAction(View view, int position, String user, boolean accept);

    void onImageAction(ImageView image, int position, String objectId, int source, int rootId, TextView blackInv);

    void onUserInfo(UserInfoBean userInfoBean);

    void onPairAction(String first, String second);

    void onStateAction(boolean checked, String first, String second, int position);

    void onDetailAction(boolean checked, String first, String second, String third, String fourth, String objectId, int position);

    void onPositionB(int position);

    void onPositionC(int position);

    /**
     * onPositionD through onPositionG take a user id, not a list position.
     */
    void onPositionD(int userId);

    void onPositionE(int userId);

    void onPositionF(int userId);

    void onPositionG(int userId);

    void onPositionH(int position);

    void onRefresh2();

    void onPositionI(int position);

    void setTextViewAt(int position, TextView tv);

    void setStringAt(int position, String objectId);
}
