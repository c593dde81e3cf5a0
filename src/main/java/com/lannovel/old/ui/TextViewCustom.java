/*
 * Text view that uses Roboto fonts from UserUtils. The three-argument constructor applies the
 * regular face, and both setTypeface overloads map bold and normal styles to the matching Roboto
 * face.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lannovel.old.utils.UserUtils;

public class TextViewCustom extends TextView {

  public TextViewCustom(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    createFont(context);
  }

  /**
   * Unlike the three-argument constructor, this one does not apply the Roboto font.
   */
  public TextViewCustom(Context context, AttributeSet attrs) {
   super(context, attrs);
  }

  public TextViewCustom(Context context) {
    super(context);
  }
  
  public void createFont(Context context) {
	  Typeface fnt = UserUtils.getRobotoRegularFont(context);
		this.setTypeface(fnt);
  }
  
  /**
   * Bold and normal pick the matching Roboto face, italic throws, and any other style leaves the
   * typeface unchanged.
   */
  public void setTypeface(int style) {
	if ( style == Typeface.BOLD) {
	    super.setTypeface(UserUtils.getRobotoBoldFont(getContext()));
	} else if (style == Typeface.NORMAL) {
	    super.setTypeface(UserUtils.getRobotoRegularFont(getContext()));
	} else if ( style == Typeface.ITALIC ) {
		throw new UnsupportedOperationException(
        		"Italic for Roboto not supported. Please add italic ttf");
	}
  }
  
  // The given typeface is ignored; only the style selects a Roboto font.
  @Override
  public void setTypeface(Typeface tf, int style) {
	 if ( style == Typeface.BOLD) {
		super.setTypeface(UserUtils.getRobotoBoldFont(getContext()));
	 } else if (style == Typeface.NORMAL) {
		super.setTypeface(UserUtils.getRobotoRegularFont(getContext()));
	 } else if ( style == Typeface.ITALIC ) {
		throw new UnsupportedOperationException(
        	"Italic for Roboto not supported. Please add italic ttf");
	 }
  }
}
