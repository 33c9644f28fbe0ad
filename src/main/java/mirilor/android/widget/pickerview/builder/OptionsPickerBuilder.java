/*
 * A fluent builder for the one-column options picker. Every setter writes one or two fields into a
 * single PickerOptions, created in the constructor, and returns the builder for chaining. build
 * passes that same object to a new OptionsPickerView, whose constructor reads the header and wheel
 * settings from it.
 */
package mirilor.android.widget.pickerview.builder;

import android.content.Context;

import mirilor.android.widget.pickerview.listener.CustomListener;
import mirilor.android.widget.pickerview.listener.OnOptionsSelectListener;
import mirilor.android.widget.pickerview.view.OptionsPickerView;
import mirilor.android.widget.pickerview.view.PickerOptions;

/**
 * Collects the settings of an options picker; {@link #build()} makes the picker.
 */
public class OptionsPickerBuilder {

    /**
     * Shared by every picker this builder builds, since build passes it on without copying.
     */
    private final PickerOptions mOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions = new PickerOptions(context);
        // Receives the wheel index when the default header's confirm button is pressed.
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        mOptions.cancelColor = cancelColor;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        mOptions.cancelText = cancelText;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        mOptions.submitColor = submitColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        mOptions.submitText = submitText;
        return this;
    }

    /**
     * Replaces the default header with {@code res}; {@code listener} gets the inflated view to
     * wire its buttons.
     */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        // A res of 0 keeps the default cancel/confirm header, which is the only place the cancel
        // and submit text and colours are used.
        mOptions.layoutRes = res;
        mOptions.customListener = listener;
        return this;
    }

    /**
     * Option text size, in sp.
     */
    public OptionsPickerBuilder setContentTextSize(int textSize) {
        mOptions.contentTextSize = textSize;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        mOptions.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        mOptions.dividerColor = dividerColor;
        return this;
    }

    /**
     * Passed to Dialog.setCanceledOnTouchOutside when the picker is built.
     */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mOptions.outSideCancelable = cancelable;
        return this;
    }

    /**
     * The caller's target type fixes T; nothing in the options constrains it.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mOptions);
    }
}
