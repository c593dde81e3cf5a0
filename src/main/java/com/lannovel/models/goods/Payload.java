/*
 * Parcelable and Gson model carrying a list of QuestionAndAnswer items under the JSON key
 * questionAndAnswers. The list is written with writeTypedList and rebuilt through
 * QuestionAndAnswer.CREATOR.
 */
package com.lannovel.models.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Payload implements Parcelable {

    @SerializedName("questionAndAnswers")
    @Expose
    private ArrayList<QuestionAndAnswer> questionAndAnswers = null;

    public ArrayList<QuestionAndAnswer> getQuestionAndAnswers(){
        return questionAndAnswers;
    }

    public void setQuestionAndAnswers(ArrayList<QuestionAndAnswer> questionAndAnswers){
        this.questionAndAnswers = questionAndAnswers;
    }

    public Payload(Parcel in){
        questionAndAnswers = in.createTypedArrayList(QuestionAndAnswer.CREATOR);
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // Each item goes through QuestionAndAnswer.writeToParcel, so that method sets its fields
        // and their order.
        dest.writeTypedList(questionAndAnswers);
    }

    public static final Creator<Payload> CREATOR = new Creator<Payload>() {

        @Override
        public Payload createFromParcel(Parcel in){
            return new Payload(in);
        }

        @Override
        public Payload[] newArray(int size){
            return new Payload[size];
        }
    };
}
