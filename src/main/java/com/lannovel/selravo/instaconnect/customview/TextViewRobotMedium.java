/*
 * Text view that forces the font returned by UserUtils.getRobotoMediumFont. Each constructor
 * applies it, and both setTypeface variants declared here discard their arguments and reapply that
 * same font.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lannovel.old.utils.UserUtils;

public class TextViewRobotMedium extends TextView {

    public TextViewRobotMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createFont(context);
    }

    public TextViewRobotMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        createFont(context);
    }

    public TextViewRobotMedium(Context context) {
        super(context);
        createFont(context);
    }

    public void createFont(Context context) {
        setTypeface(UserUtils.getRobotoMediumFont(context));
    }

    /**
     * Overrides no TextView method; the style argument is ignored.
     */
    public void setTypeface(int style) {
        super.setTypeface(UserUtils.getRobotoMediumFont(getContext()));
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // Ignores both the face and the style it is given. Single-argument setTypeface(Typeface)
        // calls are inherited unchanged, so they can still change the font.
        super.setTypeface(UserUtils.getRobotoMediumFont(getContext()));
    }
}
