/*
 * Every public share method passes its arguments to share(). share() picks the callback, looks up
 * the named ShareSDK platform, fills ShareParams and starts the share. The two client checks go
 * through isClientValid. QZone and Sina Weibo always pass type 0, so they always send title, text,
 * link and image.
 */
package com.lannelix.moeet.Utils;

import android.text.TextUtils;

import com.lannelix.moeet.MoeetHelper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares through ShareSDK's platforms and tells whether their client apps are installed. The
 * share type follows ShareSDK: 2 shares the image alone, any other type shares title, text, link
 * and image. Without a listener of its own the share reports through MoeetHelper.ShareCallback.
 */
public class ShareUtils {

    private static final int SHARE_IMAGE = 2;
    /**
     * These platforms are named by string, not by a ShareSDK class constant, so each name must
     * match the platform name ShareSDK knows; when getPlatform returns null, share() reports the
     * error instead.
     */
    private static final String WECHAT_MOMENTS = "WechatMoments";
    private static final String SINA_WEIBO = "SinaWeibo";

    public static boolean qqIsValid() {
        return isClientValid(QQ.NAME);
    }

    public static boolean wechatIsValid() {
        return isClientValid(Wechat.NAME);
    }

    public static void shareWechat(int shareType, String title, String text, String url, String imagePath, PlatformActionListener listener) {
        share(Wechat.NAME, shareType, title, text, url, imagePath, listener);
    }

    public static void shareWechatMoment(int shareType, String title, String text, String url, String imagePath, PlatformActionListener listener) {
        share(WECHAT_MOMENTS, shareType, title, text, url, imagePath, listener);
    }

    public static void shareQZone(String title, String text, String url, String imagePath, PlatformActionListener listener) {
        share(QZone.NAME, 0, title, text, url, imagePath, listener);
    }

    public static void shareSinaWB(String title, String text, String url, String imagePath, PlatformActionListener listener) {
        share(SINA_WEIBO, 0, title, text, url, imagePath, listener);
    }

    private static boolean isClientValid(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // A platform that ShareSDK does not return counts as not installed, rather than causing an
        // exception.
        return platform != null && platform.isClientValid();
    }

    private static void share(String platformName, int shareType, String title, String text, String url,
                              String imagePath, PlatformActionListener listener) {
        // The chosen callback gets both the not-available error below and the platform's own
        // result, so whichever listener is used hears every outcome.
        PlatformActionListener callback = listener != null ? listener : new MoeetHelper.ShareCallback();
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            // There is no platform to pass, so the error comes with a null platform, and listeners
            // must allow for that.
            callback.onError(null, Platform.ACTION_SHARE, new IllegalStateException(platformName + " is not available"));
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        if (shareType != SHARE_IMAGE) {
            params.setTitle(title);
            params.setText(text);
            params.setUrl(url);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
                params.setImageUrl(imagePath);
            } else {
                params.setImagePath(imagePath);
            }
        }
        // The listener is set before share() is called, so that the result reaches the chosen
        // callback.
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
