/*
 * Gson type token for List<ResponseModel>, used when fetching all course categories.
 */
package com.lannovel.education.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CollegeSelectionActivity$3 extends TypeToken<List<CollegeSelectionActivity.ResponseModel>>
{
    public CollegeSelectionActivity$3()
    {
    }
}
