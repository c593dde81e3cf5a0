package com.lannovel.selravo.booknow.widget;

import android.text.Editable;

/**
 * The answer typed to a free-text booking question: it becomes the question's answer, and an
 * answered question drops its error.
 */
public class QuestionTextWatcher implements ServicesInputLayout.InputLayoutTextWatcher {

    public final ConfigureQuestionViewGroup questionView;

    public QuestionTextWatcher(ConfigureQuestionViewGroup questionView) {
        this.questionView = questionView;
    }

    @Override
    public void onTextChanged(int viewId, Editable input) {
        if (questionView.model != null) {
            questionView.model.setFreeText(input.toString());
            questionView.setErrorEnabled(false);
        }
    }
}
