/*
 * Forces the medium typeface from UiUtils. The two-argument constructor sets it, and both
 * setTypeface overloads ignore the requested typeface and style.
 */
package com.lannovel.android.selravo.base.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannovel.android.selravo.base.utils.UiUtils;

public class TextViewRobotMedium extends AppCompatTextView {
    public TextViewRobotMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(UiUtils.getMediumTypeface());
    }

    public void setTypeface(int style) {
        super.setTypeface(UiUtils.getMediumTypeface());
    }

    @Override
    public final void setTypeface(Typeface t, int style) {
        super.setTypeface(UiUtils.getMediumTypeface());
    }

    /**
     * Unlike the two-argument constructor, this one does not set the medium typeface itself. The
     * medium font only takes effect once a setTypeface call reaches this class.
     */
    public TextViewRobotMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
