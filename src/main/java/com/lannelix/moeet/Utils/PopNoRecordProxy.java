package com.lannelix.moeet.Utils;

import android.app.Dialog;
import android.view.WindowManager;

/**
 * Keeps the app's pop-up dialogs out of screenshots and screen recordings.
 */
public class PopNoRecordProxy {

    private static final PopNoRecordProxy INSTANCE = new PopNoRecordProxy();

    public static PopNoRecordProxy instance() {
        return INSTANCE;
    }

    public void noScreenRecord(Dialog dialog) {
        // FLAG_SECURE keeps the window out of screenshots and recordings. A dialog with no window
        // is left as it is.
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
