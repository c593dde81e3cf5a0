package com.lannovel.escrow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The cautionary text of an ad page: the stored advisory message ("advisory_message" from the
 * config), read once when the view is built. Without one the view stays empty.
 */
public class AdvisoryText extends TextView {

    public AdvisoryText(Context context, AttributeSet attrs) {
        super(context, attrs);
        String advisoryMessage = SharedPreferenceManager.getString(getContext(), "advisory_message", null);
        if (!TextUtils.isEmpty(advisoryMessage)) {
            setText(advisoryMessage);
        }
    }
}
