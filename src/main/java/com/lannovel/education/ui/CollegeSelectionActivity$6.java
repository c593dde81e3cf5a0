/*
 * Gson type token for List<ResponseModel>, used for the study-abroad discipline courses.
 */
package com.lannovel.education.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CollegeSelectionActivity$6 extends TypeToken<List<CollegeSelectionActivity.ResponseModel>>
{
    public CollegeSelectionActivity$6()
    {
    }
}
