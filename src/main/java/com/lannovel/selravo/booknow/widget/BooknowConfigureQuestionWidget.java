/*
 * A vertical container that holds a question list and a question controller for the book-now flow,
 * both set by callers.
 */
package com.lannovel.selravo.booknow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lannovel.selravo.booknow.controller.IBooknowQuestionController;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;

public class BooknowConfigureQuestionWidget extends LinearLayout{

    static {
        LogUtils.buildTag("BooknowConfigureQuestionWidget");
    }

    public ArrayList questions;

    /**
     * Refers to this same instance, and is set in the constructor.
     */
    public final BooknowConfigureQuestionWidget self;

    public IBooknowQuestionController questionController;

    public BooknowConfigureQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        self = this;
        setOrientation(VERTICAL);
    }

    public void setQuestionController(IBooknowQuestionController questionController) {
        this.questionController = questionController;
    }
}
