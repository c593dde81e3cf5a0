/*
 * Replaces the font implied by a text style with the app's own fonts: normal uses the regular
 * typeface from UiUtils, and bold uses the Roboto bold font from FontContextImpl.
 */
package com.lannovel.android.selravo.base.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannovel.android.selravo.base.manager.QsBaseModuleManager;
import com.lannovel.android.selravo.base.utils.UiUtils;
import com.lannovel.selravo.di.FontContextImpl;

/**
 * Sets the font according to the requested text style (normal or bold).
 */
public class TextViewCustom extends AppCompatTextView {

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Style codes other than NORMAL, BOLD and ITALIC, such as Typeface.BOLD_ITALIC, match no
     * branch and leave the current typeface unchanged; ITALIC throws instead of falling back.
     */
    public void setTypeface(int style) {
        if (style == Typeface.NORMAL) {
            super.setTypeface(UiUtils.getRegularTypeface());
        } else if (style == Typeface.BOLD) {
            QsBaseModuleManager.instance.getClass();
            super.setTypeface(FontContextImpl.INSTANCE.getRobotoBoldFont());
        } else if (style == Typeface.ITALIC) {
            throw new UnsupportedOperationException("Italic for Roboto not supported. Please add italic ttf");
        }
    }

    /**
     * The passed typeface t is ignored, so only style selects the font. Unlike the one-argument
     * overload, ITALIC falls back to the regular typeface here. Being final, subclasses cannot
     * change this mapping.
     */
    @Override
    public final void setTypeface(Typeface t, int style) {
        if (style == Typeface.NORMAL) {
            super.setTypeface(UiUtils.getRegularTypeface());
        } else if (style == Typeface.BOLD) {
            QsBaseModuleManager.instance.getClass();
            super.setTypeface(FontContextImpl.INSTANCE.getRobotoBoldFont());
        } else if (style == Typeface.ITALIC) {
            super.setTypeface(UiUtils.getRegularTypeface());
        }
    }

}
