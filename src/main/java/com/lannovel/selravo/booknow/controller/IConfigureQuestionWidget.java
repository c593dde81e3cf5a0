/*
 * Contract for a widget that binds one configuration question and reports whether the user has
 * answered it.
 */
package com.lannovel.selravo.booknow.controller;

import com.lannovel.selravo.booknow.model.ConfigureQuestionModel;

public interface IConfigureQuestionWidget {
    void bindQuestion(ConfigureQuestionModel configureQuestionModel);

    boolean isAnswered();
}
