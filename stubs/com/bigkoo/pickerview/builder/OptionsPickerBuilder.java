// Replaces Android-PickerView's builder.OptionsPickerBuilder: collects the picker's texts, colours,
// sizes and first selection, and builds the OptionsPickerView. Carries the real and the obfuscated
// member names the app calls (each named in its comment).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    protected final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.listener = listener;
    }

    /** setSubmitText */
    public OptionsPickerBuilder a(String text) {
        options.textContentConfirm = text;
        return this;
    }

    /** setCancelText */
    public OptionsPickerBuilder b(String text) {
        options.textContentCancel = text;
        return this;
    }

    /** setSubCalSize: text size of the submit and cancel buttons, in sp */
    public OptionsPickerBuilder f(int size) {
        options.textSizeSubmitCancel = size;
        return this;
    }

    /** setTitleSize */
    public OptionsPickerBuilder g(int size) {
        options.textSizeTitle = size;
        return this;
    }

    /** setTitleColor */
    public OptionsPickerBuilder e(int color) {
        options.textColorTitle = color;
        return this;
    }

    /** setSubmitColor */
    public OptionsPickerBuilder a(int color) {
        options.textColorConfirm = color;
        return this;
    }

    /** setCancelColor */
    public OptionsPickerBuilder b(int color) {
        options.textColorCancel = color;
        return this;
    }

    /** setTitleBgColor */
    public OptionsPickerBuilder d(int color) {
        options.bgColorTitle = color;
        return this;
    }

    /** setBgColor: background of the option list */
    public OptionsPickerBuilder c(int color) {
        options.bgColorWheel = color;
        return this;
    }

    /** setContentTextSize */
    public OptionsPickerBuilder h(int size) {
        options.textSizeContent = size;
        return this;
    }

    /** setTextColorCenter: colour of the selected option */
    public OptionsPickerBuilder i(int color) {
        options.textColorCenter = color;
        return this;
    }

    /** setTextColorOut: colour of the other options */
    public OptionsPickerBuilder j(int color) {
        options.textColorOut = color;
        return this;
    }

    /** isCenterLabel: this picker shows no unit labels, so there is nothing to place */
    public OptionsPickerBuilder b(boolean centerLabel) {
        return this;
    }

    /** setCyclic: the options are shown as a plain list, which does not wrap around */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        // The three flags are dropped here, as is the isCenterLabel value above; the library's
        // builder stores both in its options.
        return this;
    }

    /** setCyclic */
    public OptionsPickerBuilder a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        return setCyclic(cyclic1, cyclic2, cyclic3);
    }

    /** setSelectOptions: the option selected when the picker opens */
    public OptionsPickerBuilder k(int option1) {
        options.option1 = option1;
        return this;
    }

    /** setOutSideCancelable */
    public OptionsPickerBuilder a(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    /** isDialog: shown as a centred dialog instead of a sheet at the bottom */
    public OptionsPickerBuilder c(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(options);
    }

    /** build */
    public OptionsPickerView a() {
        return build();
    }
}
