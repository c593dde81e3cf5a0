/*
 * Holds one answer option to a configurable question, with its selection flag and an optional list
 * of follow-up questions, and passes between Android components as a Parcelable. It forms a tree
 * with ConfigureQuestionModel: a question owns answers and an answer owns detail questions.
 * Changing an answer's selection clears the answered state of its detail questions, which in turn
 * clears their answers, so the reset runs down the whole subtree.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConfigureQuestionAnswer implements Parcelable {

    private long answerId;
    private String answer;
    private boolean isSelected;
    private ArrayList<ConfigureQuestionModel> details;

    public long getAnswerId() {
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

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Whatever value is passed, every nested question that is currently answered is set
     * unanswered; because ConfigureQuestionModel.setAnswerSelected(false) then deselects that
     * question's answers, the cascade reaches every level below this answer.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // try to de-select questions
        if (details != null && details.size() > 0) {
            for (ConfigureQuestionModel configureQuestionModel : details) {
                if (configureQuestionModel.isAnswerSelected()) {
                    configureQuestionModel.setAnswerSelected(false);
                }
            }
        }
    }

    public ArrayList<ConfigureQuestionModel> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<ConfigureQuestionModel> details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return answer;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other misreads every later field, including the nested question list rebuilt through
     * ConfigureQuestionModel.CREATOR.
     */
    public ConfigureQuestionAnswer(Parcel in) {
        answerId = in.readLong();
        answer = in.readString();
        isSelected = in.readByte() != 0;
        details = in.createTypedArrayList(ConfigureQuestionModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(answerId);
        dest.writeString(answer);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeTypedList(details);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigureQuestionAnswer> CREATOR = new Creator<ConfigureQuestionAnswer>() {
        @Override
        public ConfigureQuestionAnswer createFromParcel(Parcel in) {
            return new ConfigureQuestionAnswer(in);
        }

        @Override
        public ConfigureQuestionAnswer[] newArray(int size) {
            return new ConfigureQuestionAnswer[size];
        }
    };

}
