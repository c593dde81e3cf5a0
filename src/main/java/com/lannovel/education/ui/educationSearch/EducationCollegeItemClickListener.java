/*
 * Handles a tap on an education search result. Every tap records the result's global subcategory
 * id and name on the current user. Only results whose id is 194001 go further: they open
 * VAPActivity for the result's institute_id with the institute category. When such a result has a
 * search keyword, that keyword, with ":en" appended, is put at the front of the stored search
 * history. onActivityResult does nothing.
 */
package com.lannovel.education.ui.educationSearch;

import builders.ViewInflater;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.User;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.translate.TranslateConfig;
import com.lannovel.ui.searchv2.SearchItemClickListener;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

public class EducationCollegeItemClickListener
  implements SearchItemClickListener
{
  public final AppCompatActivity activity;

  public EducationCollegeItemClickListener(AppCompatActivity paramAppCompatActivity)
  {
    activity = paramAppCompatActivity;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {}

  public final void onItemClick(Object paramObject)
  {
    // The argument must be a SearchResult, and getGlobalSubCatId must be non-null because intValue
    // is called on it.
    SearchResult localSearchResult = (SearchResult)paramObject;
    // LannovelApplication.currentUser must be non-null here.
    User localUser = LannovelApplication.currentUser;
    localUser._lUserSelectedSubCat = localSearchResult.getGlobalSubCatId().intValue();
    localUser._sUserSelectedSubCatName = localSearchResult.getSubCatName();
    String str = localSearchResult.getSearchKeyword();
    if (localSearchResult.getGlobalSubCatId().intValue() == 194001)
    {
      JsonObject localJsonObject = localSearchResult.getEntityAttributes();
      // A missing institute_id gives "", so the list then holds one empty id.
      String localInstituteId = localJsonObject.has("institute_id") ? localJsonObject.get("institute_id").getAsString() : "";
      ArrayList localAdIds = new ArrayList();
      localAdIds.add(localInstituteId);
      Context localContext = activity;
      Intent localIntent = new Intent(localContext, VAPActivity.class);
      localIntent.putExtra("from", "Search");
      localIntent.putExtra("ad_id_list", localAdIds);
      localIntent.putExtra("cat_id", 194001);
      ArrayList localCategories = new ArrayList();
      localCategories.add(CategoryUtils.IdText.INSTITUTE);
      localIntent.putExtra("KEY_CATEGORY_LIST", localCategories);
      // With CLEAR_TOP, an existing VAPActivity in the task is brought forward and the activities
      // above it are finished.
      localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      localContext.startActivity(localIntent);
      if (str != null)
      {
        String localLanguage = TranslateConfig.currentLanguage;
        // The new keyword goes in front of the stored search history
        String localHistory = ViewInflater.startBuilder(str.concat(":en"), "|")
                .append(KeyValue.getString(LannovelApplication.context, "search_history", "")).toString();
        // Written back under the same key it was read from, replacing the previous history string.
        KeyValue.insertKeyValue(LannovelApplication.context, "search_history", localHistory);
      }
    }
  }
}
