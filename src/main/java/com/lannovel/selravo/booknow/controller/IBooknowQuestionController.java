package com.lannovel.selravo.booknow.controller;

import com.lannovel.selravo.booknow.model.ConfigureQuestionModel;

/**
 * The checkout that a booking's configuration question reports a tap to: the question's answers
 * open for picking.
 */
public interface IBooknowQuestionController {

    void openAnswersSelection(ConfigureQuestionModel model);
}
