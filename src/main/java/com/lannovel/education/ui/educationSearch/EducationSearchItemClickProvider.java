/*
 * Routes a tapped search suggestion by its global sub-category id. The value 194001 hands the item
 * to a college click listener, and 194002 hands it to the study-abroad listener. Any other id
 * opens the education search results screen for that sub-category. That fallback path first
 * records the choice on the shared application user, then packs the search parameters into a
 * bundle and intent, starts the results activity, and prepends the keyword to the stored search
 * history. onActivityResult does nothing.
 */
package com.lannovel.education.ui.educationSearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.User;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.searchv2.SearchItemClickProvider;

public class EducationSearchItemClickProvider implements SearchItemClickProvider
{

    @Override
    public void handleItemClick(Object item, AppCompatActivity activity)
    {
        // The item is cast to SearchResult without a check, so any other type throws
        // ClassCastException. The boxed id is unboxed for the comparison, so a null id would throw
        // NullPointerException.
        if (((SearchResult) item).getGlobalSubCatId() == 194001)
        {
            EducationCollegeItemClickListener educationCollegeItemClickListener = new EducationCollegeItemClickListener(activity);
            educationCollegeItemClickListener.onItemClick(item);
        }
        else if (((SearchResult) item).getGlobalSubCatId() == 194002)
        {
            EducationStudyAbroadCollegeItemClickListener educationStudyAbroadCollegeItemClickListener = new EducationStudyAbroadCollegeItemClickListener(activity);
            educationStudyAbroadCollegeItemClickListener.openStudyAbroadCollege(item);
        }
        else
        {
            // Open the search results for the selected sub category
            EducationSearchItemClickListener educationSearchItemClickListener = new EducationSearchItemClickListener();
            // Only the activity field of this listener is set. Here it serves just as the holder
            // of the context that starts the results activity below.
            educationSearchItemClickListener.activity = activity;
            SearchResult searchResult = (SearchResult) item;
            User user = LannovelApplication.user;
            // Writing to the shared user object makes the selected sub-category visible to any
            // other code that reads it. intValue narrows the id to int before it widens back to
            // long.
            user._lUserSelectedSubCat = searchResult.getGlobalSubCatId().intValue();
            user._sUserSelectedSubCatName = searchResult.getSubCatName();
            long subCatId = searchResult.getGlobalSubCatId().intValue();
            String subCatName = searchResult.getSubCatName();
            String searchKeyword = searchResult.getSearchKeyword();
            Bundle bundle = StaticHelper.createParamsBundle(LannovelApplication.context, "search", searchResult.getSearchKeyword());
            bundle.putLong("catid_gId", searchResult.getGlobalSubCatId().intValue());
            bundle.putLong("catId", searchResult.getGlobalMetaCatId().intValue());
            bundle.putString("adListHeader", searchResult.getSubCatName());
            bundle.putInt("srchtype", 1);
            // Joins the sub-category id and the user's city id with a hyphen. For example,
            // sub-category 12 and city 3 give "12-3".
            bundle.putString("catid", subCatId + "-" + user._lCityId);
            bundle.putString("subcat", subCatName);
            bundle.putString("subcatid", String.valueOf(subCatId));
            bundle.putString("searchword", searchKeyword);
            Context context = educationSearchItemClickListener.activity;
            Intent intent = new Intent(context, EducationSearchResultActivity.class);
            intent.putExtra("params", bundle).putExtra("self", false);
            intent.putExtra("subcatid", subCatId);
            intent.putExtra("subcat", subCatName);
            intent.putExtra("from", "search");
            intent.putExtra("searchword", searchKeyword);
            // CLEAR_TOP finishes any activities that sit above an existing results activity in the
            // task, so repeated searches don't stack copies on top of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            // The keyword gets ":en" appended and is put in front of the stored history with a "|"
            // separator. For example, "mba" with stored "bba:en" becomes "mba:en|bba:en", so the
            // newest entry comes first.
            if (searchKeyword != null)
            {
                String history = searchKeyword.concat(":en") + "|" + KeyValue.getString(LannovelApplication.context, "search_history", "");
                KeyValue.insertKeyValue(LannovelApplication.context, "search_history", history);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent)
    {

    }
}
