// Replaces Android-PickerView's OptionsPickerBuilder under its obfuscated name
// com.bigkoo.pickerview.b.a_2: the same builder, whose steps return a_2 and whose a() builds the
// obfuscated picker type f.b_2.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.d.d;
import com.bigkoo.pickerview.f.b_2;

public class a_2 extends OptionsPickerBuilder {

    public a_2(Context context, d listener) {
        super(context, listener);
    }

    @Override
    public a_2 a(String text) {
        super.a(text);
        return this;
    }

    @Override
    public a_2 b(String text) {
        super.b(text);
        return this;
    }

    @Override
    public a_2 f(int size) {
        super.f(size);
        return this;
    }

    @Override
    public a_2 g(int size) {
        super.g(size);
        return this;
    }

    @Override
    public a_2 e(int color) {
        super.e(color);
        return this;
    }

    @Override
    public a_2 a(int color) {
        super.a(color);
        return this;
    }

    @Override
    public a_2 b(int color) {
        super.b(color);
        return this;
    }

    @Override
    public a_2 d(int color) {
        super.d(color);
        return this;
    }

    @Override
    public a_2 c(int color) {
        super.c(color);
        return this;
    }

    @Override
    public a_2 h(int size) {
        super.h(size);
        return this;
    }

    @Override
    public a_2 i(int color) {
        super.i(color);
        return this;
    }

    @Override
    public a_2 j(int color) {
        super.j(color);
        return this;
    }

    @Override
    public a_2 b(boolean centerLabel) {
        super.b(centerLabel);
        return this;
    }

    @Override
    public a_2 a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        super.a(cyclic1, cyclic2, cyclic3);
        return this;
    }

    @Override
    public a_2 k(int option1) {
        super.k(option1);
        return this;
    }

    @Override
    public a_2 a(boolean cancelable) {
        super.a(cancelable);
        return this;
    }

    @Override
    public a_2 c(boolean isDialog) {
        super.c(isDialog);
        return this;
    }

    @Override
    public b_2 a() {
        return new b_2(options);
    }
}
