/*
 * BigChatButton subclass with only the two-argument constructor that layout inflation uses, so it
 * can be declared in XML and cast to in EducationBaseCTASection.
 */
package com.lannovel.education.horizontalVap.section;

import android.content.Context;
import android.util.AttributeSet;

import com.lannovel.chat.view.BigChatButton;

public class EducationBigChatButton extends BigChatButton {

    public EducationBigChatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
