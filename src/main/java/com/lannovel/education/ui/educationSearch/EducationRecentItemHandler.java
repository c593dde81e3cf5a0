/*
 * Reopens a recent search in EducationSearchResultActivity. openSearch fills the given bundle with
 * a catid built from "0-" and the current user's city id, the subcategory name, the subcategory id
 * "0" and the search word. It then starts the activity with that bundle under "params", plus the
 * same values as direct extras and "from" set to "search".
 */
package com.lannovel.education.ui.educationSearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.ui.searchv2.Base.BaseRecentItemHandler;
import com.lannovel.ui.searchv2.Base.BaseSearchManager;

public class EducationRecentItemHandler
        extends BaseRecentItemHandler
{
  public EducationRecentItemHandler(AppCompatActivity paramAppCompatActivity, BaseSearchManager paramBaseSearchManager)
  {
    super(paramAppCompatActivity, paramBaseSearchManager);
  }

  @Override
  public final void openSearch(Bundle paramBundle, String paramString1, String paramString2)
  {
    // The builder already holds "0-" before the city id is added; LannovelApplication.currentUser
    // must be non-null.
    CommonHelpers.putAppendedString(new StringBuilder().append(String.valueOf(0L)).append("-"), LannovelApplication.currentUser._lCityId, paramBundle, "catid");
    paramBundle.putString("subcat", paramString1);
    paramBundle.putString("subcatid", String.valueOf(0L));
    paramBundle.putString("searchword", paramString2);
    Context localContext = activity;
    Intent localIntent = new Intent(localContext, EducationSearchResultActivity.class);
    localIntent.putExtra("params", paramBundle).putExtra("self", false);
    localIntent.putExtra("subcatid", 0L);
    localIntent.putExtra("subcat", paramString1);
    localIntent.putExtra("from", "search");
    localIntent.putExtra("searchword", paramString2);
    // CLEAR_TOP reuses a result screen already in the task and finishes the activities above it.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    localContext.startActivity(localIntent);
  }
}
