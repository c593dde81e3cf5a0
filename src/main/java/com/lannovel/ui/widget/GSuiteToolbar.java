/*
 * Toolbar that redirects background changes to its grandparent view when one exists, so the
 * enclosing container shows the background instead of the toolbar.
 */
package com.lannovel.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public class GSuiteToolbar extends Toolbar {

    public GSuiteToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackground(Drawable background) {
        // Before the toolbar is attached, getParent returns null, so a background set while it is
        // being constructed lands on the toolbar itself.
        if(getParent() != null && getParent().getParent() instanceof View) {
            ((View) getParent().getParent()).setBackground(background);
        }
        else {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Same redirection rule as setBackground, applied to a colour.
        if(getParent()!= null && getParent().getParent() instanceof View){
            ((View) getParent().getParent()).setBackgroundColor(color);
        }else {
            super.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Same redirection rule as setBackground, applied to a resource id.
        if(getParent() != null && getParent().getParent() instanceof View){
            ((View) getParent().getParent()).setBackgroundResource(resId);
        }else {
            super.setBackgroundResource(resId);
        }
    }
}
