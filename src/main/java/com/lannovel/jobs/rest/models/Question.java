package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

/**
 * One answered question of the apply and profile forms, as sent to the server and saved for
 * prefilling: the question id, the chosen option's id (0 for free text) and the answer text.
 */
public class Question {

    @Expose
    private Integer questionId;
    @Expose
    private int answerId;
    @Expose
    private String answer;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
