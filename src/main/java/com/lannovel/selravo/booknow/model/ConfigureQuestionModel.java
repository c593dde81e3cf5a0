/*
 * Holds one configurable question: its ids, description, selection type string, free text,
 * mandatory flag and list of answer options, and parcels the whole tree, including each answer's
 * nested questions. Callers read selection state through getSelectedAnswer, getSelectedAnswerIds
 * and getAnswerIds, and clear it through setAnswerSelected(false), which works with
 * ConfigureQuestionAnswer.setSelected to reset answers and their follow-up questions recursively.
 * getSelection turns the raw selection type string into a ServicesHelper enum constant.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lannovel.selravo.ServicesHelper;

import java.util.ArrayList;

public class ConfigureQuestionModel implements Parcelable {

    private long questionId;
    private long questionParentCatId;
    private String idType;
    private String questionDescription;
    private String selectionType;
    private String freeText;
    private ArrayList<ConfigureQuestionAnswer> answers;
    private boolean isAnswerSelected;
    private boolean mandatory;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public long getQuestionParentCatId() {
        return questionParentCatId;
    }

    public void setQuestionParentCatId(long questionParentCatId) {
        this.questionParentCatId = questionParentCatId;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public void setQuestionDescription(String questionDescription) {
        this.questionDescription = questionDescription;
    }

    public String getSelectionType() {
        return selectionType;
    }

    public void setSelectionType(String selectionType) {
        this.selectionType = selectionType;
    }

    /**
     * Scans the enum constants in declaration order and returns the first whose getValue() equals
     * selectionType, with TextUtils.equals treating two nulls as equal; if none matches, SINGLE is
     * the fallback, so an unknown or unset string behaves as single selection.
     */
    public ServicesHelper.ConfigureQuestionSelectionType getSelection() {

        ServicesHelper.ConfigureQuestionSelectionType[] list = ServicesHelper.ConfigureQuestionSelectionType.values();
        for (ServicesHelper.ConfigureQuestionSelectionType selection : list) {
            if (TextUtils.equals(selectionType, selection.getValue()))
                return selection;
        }

        return ServicesHelper.ConfigureQuestionSelectionType.SINGLE;
    }

    public String getFreeText() {
        return freeText;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public ArrayList<ConfigureQuestionAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<ConfigureQuestionAnswer> answers) {
        this.answers = answers;
    }

    public boolean isAnswerSelected() {
        return isAnswerSelected;
    }

    /**
     * Only a false value cascades: each answer is deselected, and each of those clears its own
     * answered detail questions. Passing true just sets the flag and leaves the answers as they
     * are.
     */
    public void setAnswerSelected(boolean answerSelected) {
        isAnswerSelected = answerSelected;
        //de-select options
        if (!answerSelected) {
            if (answers != null && answers.size() > 0) {
                for (ConfigureQuestionAnswer answer : answers) {
                    answer.setSelected(false);
                }
            }
        }
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
    }

    /**
     * Returns null when there are no answers at all, but an empty list when answers exist and none
     * is selected, so callers must handle both. For example, three answers with only the second
     * selected give a one-element list holding that answer.
     */
    public ArrayList<ConfigureQuestionAnswer> getSelectedAnswer() {
        if (answers != null && answers.size() > 0) {
            ArrayList<ConfigureQuestionAnswer> list = new ArrayList<>();
            for (ConfigureQuestionAnswer answer : answers) {
                if (answer.isSelected())
                    list.add(answer);
            }
            return list;
        }

        return null;
    }

    /**
     * Same null-versus-empty rule as getSelectedAnswer; each selected answer's id is boxed into a
     * Long, in answer order.
     */
    public ArrayList<Long> getSelectedAnswerIds() {
        if (answers != null && answers.size() > 0) {
            ArrayList<Long> list = new ArrayList<>();
            for (ConfigureQuestionAnswer answer : answers) {
                if (answer.isSelected())
                    list.add(answer.getAnswerId());
            }
            return list;
        }

        return null;
    }

    /**
     * Lists every answer's id, selected or not, in list order, and returns null for a null or
     * empty answer list.
     */
    public ArrayList<Long> getAnswerIds() {
        if (answers != null && answers.size() > 0) {
            ArrayList<Long> list = new ArrayList<>();
            for (ConfigureQuestionAnswer answer : answers) {
                list.add(answer.getAnswerId());
            }
            return list;
        }

        return null;
    }

    /**
     * Field order here must mirror writeToParcel exactly, including the two flag bytes before the
     * answer list; answers are rebuilt through ConfigureQuestionAnswer.CREATOR, which in turn
     * rebuilds their nested questions.
     */
    public ConfigureQuestionModel(Parcel in) {
        questionId = in.readLong();
        questionParentCatId = in.readLong();
        idType = in.readString();
        questionDescription = in.readString();
        selectionType = in.readString();
        freeText = in.readString();
        isAnswerSelected = in.readByte() != 0;
        mandatory = in.readByte() != 0;
        answers = in.createTypedArrayList(ConfigureQuestionAnswer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(questionId);
        dest.writeLong(questionParentCatId);
        dest.writeString(idType);
        dest.writeString(questionDescription);
        dest.writeString(selectionType);
        dest.writeString(freeText);
        dest.writeByte((byte) (isAnswerSelected ? 1 : 0));
        dest.writeByte((byte) (mandatory ? 1 : 0));
        dest.writeTypedList(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfigureQuestionModel> CREATOR = new Creator<ConfigureQuestionModel>() {
        @Override
        public ConfigureQuestionModel createFromParcel(Parcel in) {
            return new ConfigureQuestionModel(in);
        }

        @Override
        public ConfigureQuestionModel[] newArray(int size) {
            return new ConfigureQuestionModel[size];
        }
    };

}
