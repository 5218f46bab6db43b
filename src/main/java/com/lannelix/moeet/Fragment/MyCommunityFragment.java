/*
 * Declares a fragment that creates no presenter and ignores the loading-dialog callbacks;
 * everything else comes from BaseFragment.
 */
package com.lannelix.moeet.Fragment;

import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;

public class MyCommunityFragment extends BaseFragment{

    @Override
    public BasePresenter initPresenter() {
        return null;
    }



    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }
}
