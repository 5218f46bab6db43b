// Stand-in for ShareSDK's one-key share helper (OnekeyShare, under its shipped short names):
// collects what to share and hands it to the chosen platform.
package com.cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class b_2 {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;

    /** disableSSOWhenAuthorize: the stand-in never signs in through a web page anyway. */
    public void a() {
    }

    /** setTitle */
    public void b(String title) {
        params.setTitle(title);
    }

    /** setText */
    public void e(String text) {
        params.setText(text);
    }

    /** setImageUrl */
    public void d(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    /** setImagePath */
    public void c(String imagePath) {
        params.setImagePath(imagePath);
    }

    /** setPlatform: share straight to this platform, without the platform panel. */
    public void f(String platform) {
        this.platform = platform;
    }

    /** setComment: a note that QQ does not show. */
    public void a(String comment) {
    }

    /** setCustomerLogo: a key of the platform panel, which a share with a set platform skips. */
    public void a(Bitmap logo, String label, View.OnClickListener listener) {
    }

    /** setCallback */
    public void a(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** show: shares to the set platform; with none set there is nothing to share to. */
    public void a(Context context) {
        // With no platform set, nothing happens here. OnekeyShare opens its platform panel
        // instead.
        Platform target = platform == null ? null : ShareSDK.getPlatform(platform);
        if (target != null) {
            target.setPlatformActionListener(callback);
            target.share(params);
        }
    }
}
