/*
 * Pins the text to the medium Roboto typeface from UserUtils. Both constructors set it, and both
 * setTypeface methods ignore their arguments and set it again, so a style or typeface from XML or
 * code cannot change it.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.UserUtils;

public class TextViewRobotoMedium extends AppCompatTextView {

    public TextViewRobotoMedium(BaseActivity activity) {
        super(activity, null);
        setTypeface(UserUtils.getRobotoMediumTypeface(activity));

    }

    public TextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(UserUtils.getRobotoMediumTypeface(context));
    }

    public void setTypeface(int style) {
        super.setTypeface(UserUtils.getRobotoMediumTypeface(getContext()));
    }

    @Override
    public final void setTypeface(Typeface tf, int style) {
        super.setTypeface(UserUtils.getRobotoMediumTypeface(getContext()));
    }
}
