/*
 * Callback delivering a third-party login result together with its platform name.
 */
package com.lannelix.moeet.presenter;

import com.lannelix.moeet.Bean.ThirdLoginBean;

public interface ThirdLoginCallback {
    void onThirdLogin(ThirdLoginBean bean,String platform);
}
