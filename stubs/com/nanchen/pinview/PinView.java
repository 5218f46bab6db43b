// Replaces com.nanchen.pinview.PinView: a number field for a PIN. Its listener interface
// PinViewEventListener (onDataEntered(PinView, boolean fromUser)) is implemented by the app's code
// screens.
package com.nanchen.pinview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinView extends EditText {

    public interface PinViewEventListener {
        void onDataEntered(PinView pinView, boolean fromUser);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
