/*
 * Fragment with no presenter and empty loading-dialog hooks, so it shows only what BaseFragment
 * provides.
 */
package com.lannelix.moeet.Fragment;

import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;

public class ThirdFragment extends BaseFragment {


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showLoadingDialog(String hintMessage) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

}
