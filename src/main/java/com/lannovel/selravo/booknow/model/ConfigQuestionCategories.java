/*
 * Groups answered configuration questions under one numeric id, as the entries
 * ConfigQuestionRequest lists; its questions are ConfigQuestionDetails like those
 * BookNowSession.collectConfigDetails builds.
 */
package com.lannovel.selravo.booknow.model;

import java.util.ArrayList;

public class ConfigQuestionCategories {
    private long id;
    private ArrayList<ConfigQuestionDetails> questions;

    public long getId() {
        return id;
    }

    public ArrayList<ConfigQuestionDetails> getQuestions() {
        return questions;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuestions(ArrayList<ConfigQuestionDetails> questions) {
        this.questions = questions;
    }
}
