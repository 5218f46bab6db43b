// Stand-in for the EaseUI fork's base screen of the chat pages (a support FragmentActivity).
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class EaseBaseActivity extends FragmentActivity {
    /** The title bar's back key. */
    public void back(View view) {
        finish();
    }

    /** The fork's hook for its pages; the base has nothing to do. */
    public void doSomething(String action) {
    }
}
