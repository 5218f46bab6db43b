// Replaces Android-PickerView's configure.PickerOptions: the settings a builder collects for the
// options picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener listener;
    public String textContentConfirm = "OK";
    public String textContentCancel = "Cancel";
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    /**
     * Only the first wheel's index is kept; the library also has option2 and option3.
     */
    public int option1;
    public boolean cancelable = true;
    public boolean isDialog;
}
