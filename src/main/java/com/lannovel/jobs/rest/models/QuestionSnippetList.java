package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a job's apply or post-ad form as the questions API returns it: how it is asked
 * (questionType TEXTBOX, CHECKBOX, DROPDOWN, RADIOBOX or FILE), what it accepts (answerType TEXT,
 * NUMBER, MOBILE or EMAIL) and its answer options. recruiterAnswers holds the options the recruiter
 * picked for the job.
 */
public class QuestionSnippetList {

    @Expose
    private Integer id;
    @Expose
    private String answerType;
    @Expose
    private String label;
    @Expose
    private String translatedLabel;
    @Expose
    private String question;
    @Expose
    public String translatedQuestion;
    @Expose
    private String questionType;
    @Expose
    private String status;
    @Expose
    private List<IdValue> answers = new ArrayList<IdValue>();
    @Expose
    private Boolean required;
    @Expose
    private Integer sequence;
    @Expose
    private Integer step;
    @Expose
    private Boolean skip;
    @Expose
    private List<IdValue> recruiterAnswers;

    public Integer getId() {
        return id;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getLabel() {
        return label;
    }

    public String getTranslatedLabel() {
        return translatedLabel;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getStatus() {
        return status;
    }

    public List<IdValue> getAnswers() {
        return answers;
    }

    public Boolean getRequired() {
        return required;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Integer getStep() {
        return step;
    }

    public Boolean getSkip() {
        return skip;
    }

    public List<IdValue> getRecruiterAnswers() {
        return recruiterAnswers;
    }
}
