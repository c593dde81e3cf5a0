package com.lannovel.selravo.booknow.model;

import java.util.ArrayList;

/**
 * The answer to one configuration question of a booking, sent with the booking: the question,
 * the answer picked (or typed), and the answers to its follow-up questions.
 */
public class ConfigQuestionDetails {

    private long questionId;
    private long answerId;
    private String answer;
    private ArrayList<ConfigQuestionDetails> details;

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setDetails(ArrayList<ConfigQuestionDetails> details) {
        this.details = details;
    }
}
