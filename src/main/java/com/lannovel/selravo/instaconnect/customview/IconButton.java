package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button of the services screens drawn as a text with its icon beside it (the icon is the
 * text's compound drawable).
 */
public class IconButton extends AppCompatTextView {

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }
}
