/*
 * One question with its answer, a status code and an asked-question id, read from JSON by Gson and
 * passed between components as a Parcelable. A missing status counts as -1 in getStatus and in the
 * parcel, so after a round trip it comes back as -1 rather than null. isSelected tracks a checkbox
 * and is not written to the parcel, so a rebuilt copy starts unselected.
 */
package com.lannovel.models.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionAndAnswer implements Parcelable{

    @SerializedName("question")
    @Expose
    private Question question;
    @SerializedName("answer")
    @Expose
    private Answer answer;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("askedQuestionsId")
    @Expose
    private String askedQuestionsId;
    private boolean isSelected;//this flag is to know the selected/unchecked states of question checkbox

    public Answer getAnswer(){
        return answer;
    }

    public String getAskedQuestionsId(){
        return askedQuestionsId;
    }

    public Question getQuestion(){
        return question;
    }

    public Integer getStatus(){
        // Example: with no status key the field is null and this returns -1; a status of 2 returns
        // 2.
        return status == null ? -1 : status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAnswer(Answer answer){
        this.answer = answer;
    }

    public void setAskedQuestionsId(String askedQuestionsId){
        this.askedQuestionsId = askedQuestionsId;
    }

    public void setQuestion(Question question){
        this.question = question;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(Integer status){
        this.status = status;
    }

    public QuestionAndAnswer(Parcel in){
        // readValue and writeValue tag each value with its type, so Question and Answer must be
        // kinds Parcel.writeValue supports, and either may be null.
        question = (Question)in.readValue(Question.class.getClassLoader());
        answer = (Answer)in.readValue(Answer.class.getClassLoader());
        // Must match writeToParcel's order: question, answer, status, id.
        status = in.readInt();
        askedQuestionsId = in.readString();
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeValue(question);
        dest.writeValue(answer);
        // writeInt takes a plain int, so a null status is written as -1.
        if(status == null) {
            dest.writeInt(-1);
        }else {
            dest.writeInt(status);
        }

        dest.writeString(askedQuestionsId);
    }

    public static final Creator<QuestionAndAnswer> CREATOR = new Creator<QuestionAndAnswer>() {

        @Override
        public QuestionAndAnswer createFromParcel(Parcel in){
            return new QuestionAndAnswer(in);
        }

        @Override
        public QuestionAndAnswer[] newArray(int size){
            return new QuestionAndAnswer[size];
        }
    };
}
