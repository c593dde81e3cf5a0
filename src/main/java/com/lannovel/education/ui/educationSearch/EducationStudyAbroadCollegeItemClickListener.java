/*
 * Opens a study-abroad college detail screen from a search suggestion, using the activity fixed at
 * construction as the launch context. openStudyAbroadCollege always stores the chosen sub-category
 * on the shared user. Only when the id equals 194002 does it go on to read the institute id from
 * the result's entity attributes. It then starts VAPActivity with that id as a one-element list
 * plus the study-abroad category, and prepends the keyword to the search history.
 */
package com.lannovel.education.ui.educationSearch;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.User;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.searchv2.SearchItemClickListener;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

public class EducationStudyAbroadCollegeItemClickListener implements SearchItemClickListener
{
    public final AppCompatActivity activity;

    public EducationStudyAbroadCollegeItemClickListener(final AppCompatActivity activity)
    {
        this.activity = activity;
    }

    public void openStudyAbroadCollege(final Object item)
    {
        User user = LannovelApplication.user;
        // This user update happens before the id check, so the selection is recorded even when no
        // screen is opened.
        user._lUserSelectedSubCat = (long) ((SearchResult) item).getGlobalSubCatId();
        user._sUserSelectedSubCatName = ((SearchResult) item).getSubCatName();
        String finalWord = ((SearchResult) item).getSearchKeyword();
        // For any other sub-category id the method returns without starting an activity or
        // touching the history.
        if (((SearchResult) item).getGlobalSubCatId() == 194002)
        {
            JsonObject entityAttributes = ((SearchResult) item).getEntityAttributes();
            // When the attributes lack "institute_id", this initial value stays in place. The list
            // handed to the detail screen therefore always holds exactly one entry.
            String instituteId = "";
            if (entityAttributes.has("institute_id"))
            {
                instituteId = entityAttributes.get("institute_id").getAsString();
            }
            ArrayList<String> searchedAdId = new ArrayList<>();
            searchedAdId.add(instituteId);

            Intent intent = new Intent(activity, VAPActivity.class);
            intent.putExtra("from", "Search");
            intent.putExtra("ad_id_list", searchedAdId);
            // 194002 is passed as an int extra, matching the id checked above.
            intent.putExtra("cat_id", 194002);
            final ArrayList<String> categoryIdString = new ArrayList<>();
            categoryIdString.add(CategoryUtils.IdText.STUDY_ABROAD);
            intent.putExtra("KEY_CATEGORY_LIST", categoryIdString);
            // CLEAR_TOP removes activities above an existing detail screen instead of stacking
            // another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // Uses the same history format as the search provider: "keyword:en" followed by "|"
            // and the previous history, newest first.
            if (finalWord != null)
            {
                finalWord = finalWord.concat(":en");
                String url = finalWord + "|" + KeyValue.getString(LannovelApplication.context, "search_history", "");
                KeyValue.insertKeyValue(LannovelApplication.context, "search_history", url);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent)
    {

    }
}
