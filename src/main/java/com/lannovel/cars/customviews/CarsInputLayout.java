package com.lannovel.cars.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.lannovel.selravo.booknow.widget.ServicesInputLayout;

/**
 * The input field of the cars forms (name, mobile, email): the services input layout, whose
 * error state the forms read back to focus the first invalid field.
 */
public class CarsInputLayout extends ServicesInputLayout {

    public CarsInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getErrorEnabled() {
        return errorEnabled;
    }
}
