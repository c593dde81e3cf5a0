package com.lannovel.android.selravo.ul.models.remote.tspform;

import java.util.List;

/**
 * One question of a provider's form: how it is answered (typed, or picked from answerValuesList),
 * how the typed answer is checked, and the answer given so far.
 */
public class QuestionAnswerDetail {

    private long quesId;
    private String question;
    private String controlType;
    private String validationType;
    private boolean mandatory;
    private List<AnswerValuesList> answerValuesList;
    private String answer;

    public long getQuesId() {
        return quesId;
    }

    public String getQuestion() {
        return question;
    }

    public String getControlType() {
        return controlType;
    }

    public String getValidationType() {
        return validationType;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public List<AnswerValuesList> getAnswerValuesList() {
        return answerValuesList;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
