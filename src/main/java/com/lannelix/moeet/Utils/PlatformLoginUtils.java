/*
 * Starts QQ or WeChat sign-in through ShareSDK and hands the resulting user profile to a
 * caller-supplied callback on the UI thread. Each login method checks the client through
 * ShareUtils, binds the SDK to the given Activity, registers a listener, then calls showUser so
 * the result arrives asynchronously in that listener. On a user-info completion, the platform's
 * stored data is exported as JSON and parsed with Gson into ThirdLoginBean. Errors and
 * cancellations clear the stored account, and logout clears it for both platforms.
 */
package com.lannelix.moeet.Utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.lannelix.moeet.Bean.ThirdLoginBean;
import com.lannelix.moeet.presenter.ThirdLoginCallback;

import java.util.HashMap;

public class PlatformLoginUtils {

    public static void login_QQ(final Activity context, final ThirdLoginCallback loginCallback) {
        // When the client check fails, only a toast is shown and the callback never fires, so
        // callers must not wait on it.
        if(ShareUtils.qqIsValid()) {
            final Platform qq = ShareSDK.getPlatform(QQ.NAME);
            // Must run before showUser so the SDK works from this Activity.
            ShareSDK.setActivity(context);
            qq.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Log.d("onComplete", platform.getName());
                        // Only ACTION_USER_INFOR results are forwarded; any other action code is
                        // dropped without notice.
                        if (i == Platform.ACTION_USER_INFOR) {
                        PlatformDb platDB = platform.getDb();//获取数据库
                        //通过DB获取各种数据
                        Log.i("1111", platDB.getUserName() + "------" + platDB.getUserGender());
                            // exportData yields the platform's saved fields as a JSON string,
                            // which Gson maps onto ThirdLoginBean by field name.
                            final ThirdLoginBean thirdLoginBean = new Gson().fromJson(platform.getDb().exportData(), ThirdLoginBean.class);
                            // A null callback skips delivery; otherwise runOnUiThread lets the
                            // callback touch views whatever thread the SDK calls onComplete from.
                            if (loginCallback!=null)
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The second argument tags the source platform; login_WX
                                    // passes "wechat" instead.
                                    loginCallback.onThirdLogin(thirdLoginBean, "qq");
                                }
                            });
                        }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    throwable.printStackTrace();
                    // removeAccount(true) drops the cached authorization so the next attempt does
                    // not reuse a failed session.
                    platform.removeAccount(true);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    platform.removeAccount(true);
                }
            });
            qq.showUser(null);}
        else{
            Toast.makeText(context,"QQ未安装",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as login_QQ, using the WeChat platform and check.
     */
    public static void login_WX(final Activity context, final ThirdLoginCallback loginCallback) {
        if (ShareUtils.wechatIsValid()) {
            final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            ShareSDK.setActivity(context);
            wechat.setPlatformActionListener(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int action, Throwable t) {
                    t.printStackTrace();
                    platform.removeAccount(true);
                }

                @Override
                public void onComplete(Platform platform, int action, HashMap<String,
                    Object> res) {
                    Log.d("onComplete", platform.getName());
                    if (action == Platform.ACTION_USER_INFOR) {
                        PlatformDb platDB = platform.getDb();//获取数据库
                        //通过DB获取各种数据
                        Log.i("1111", platDB.getUserName() + "------" + platDB.getUserGender());
                        final ThirdLoginBean thirdLoginBean = new Gson().fromJson(platform.getDb()
                                .exportData(), ThirdLoginBean.class);
                        if (loginCallback != null)
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loginCallback.onThirdLogin(thirdLoginBean, "wechat");
                                }
                            });
                    }
                }

                // 取消操作
                @Override
                public void onCancel(Platform platform, int action) {
                    platform.removeAccount(true);
                }
            });

            wechat.showUser(null);}
        else{
            Toast.makeText(context,"微信未安装",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears both platforms' stored accounts every time, even if the user signed in with only one.
     */
    public static void logout() {
        final Platform qq = ShareSDK.getPlatform(QQ.NAME);
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        qq.removeAccount(true);
        wechat.removeAccount(true);
    }
}
