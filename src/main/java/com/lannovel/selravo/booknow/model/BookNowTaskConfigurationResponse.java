package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What a booking of the picked tasks needs: the configuration questions to answer and the days
 * (with their time slots) it can be done on.
 */
public class BookNowTaskConfigurationResponse implements Parcelable {

    private boolean success;
    private Data data;

    public static class Data implements Parcelable {
        private ArrayList<ConfigureQuestionModel> questions;
        private ArrayList<DateModel> dateAndTimeSlots;

        public ArrayList<ConfigureQuestionModel> getQuestions() {
            return questions;
        }

        public ArrayList<DateModel> getDateAndTimeSlots() {
            return dateAndTimeSlots;
        }

        protected Data(Parcel in) {
            questions = in.createTypedArrayList(ConfigureQuestionModel.CREATOR);
            dateAndTimeSlots = in.createTypedArrayList(DateModel.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(questions);
            dest.writeTypedList(dateAndTimeSlots);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    protected BookNowTaskConfigurationResponse(Parcel in) {
        success = in.readByte() != 0;
        data = in.readParcelable(Data.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookNowTaskConfigurationResponse> CREATOR = new Creator<BookNowTaskConfigurationResponse>() {
        @Override
        public BookNowTaskConfigurationResponse createFromParcel(Parcel in) {
            return new BookNowTaskConfigurationResponse(in);
        }

        @Override
        public BookNowTaskConfigurationResponse[] newArray(int size) {
            return new BookNowTaskConfigurationResponse[size];
        }
    };
}
