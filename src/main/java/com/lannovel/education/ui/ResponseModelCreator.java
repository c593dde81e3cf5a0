package com.lannovel.education.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a course category back in the order ResponseModel writes it: int, five strings, int.
 */
public class ResponseModelCreator implements Parcelable.Creator<CollegeSelectionActivity.ResponseModel>
{
    @Override
    public CollegeSelectionActivity.ResponseModel createFromParcel(Parcel parcel)
    {
        CollegeSelectionActivity.ResponseModel model = new CollegeSelectionActivity.ResponseModel();
        model.categoryId = parcel.readInt();
        model.categoryName = parcel.readString();
        model.discipline = parcel.readString();
        model.disciplineId = parcel.readString();
        model.categorySeoString = parcel.readString();
        model.disciplineSeoString = parcel.readString();
        model.rank = parcel.readInt();
        return model;
    }

    @Override
    public CollegeSelectionActivity.ResponseModel[] newArray(int size)
    {
        return new CollegeSelectionActivity.ResponseModel[size];
    }
}
