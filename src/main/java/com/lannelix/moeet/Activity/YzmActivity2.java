/*
 * Builds a LoginPresenter for itself through initPresenter, while its TextWatcher and click
 * callbacks are empty, so the screen reacts to no typing or taps.
 */
package com.lannelix.moeet.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class YzmActivity2 extends CustomTitleBarActivity implements
        TextWatcher, View.OnClickListener, MoeetContracts.LoginView {

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Passes this activity as the view, so presenter results come back to this class's LoginView
     * methods.
     */
    public MoeetContracts.LoginContract createPresenter(){return new LoginPresenter(this);}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
    }

}
