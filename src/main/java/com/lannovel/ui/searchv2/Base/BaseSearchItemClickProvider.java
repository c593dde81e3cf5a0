/*
 * Routes a tapped search result to the handler for its category and keeps that handler so activity
 * results can be forwarded to it. handleItemClick checks sub-category ids 194001 and 194002 first,
 * then meta-category ids 123 and 93. Everything else falls back to BaseSearchItemClickListener,
 * including keyword-only items whose ids are 0. The meta-category 93 branch builds and starts its
 * browse intent inline; its listener is kept only to receive onActivityResult.
 */
package com.lannovel.ui.searchv2.Base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.education.ui.educationSearch.EducationCollegeItemClickListener;
import com.lannovel.education.ui.educationSearch.EducationStudyAbroadCollegeItemClickListener;
import com.lannovel.jobs.searchv2.Services.JobsItemClickListner;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.User;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.searchv2.SearchItemClickListener;
import com.lannovel.ui.searchv2.SearchItemClickProvider;
import com.lannovel.ui.searchv2.Services.ServicesSearchItemClickListener;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class BaseSearchItemClickProvider implements SearchItemClickProvider {

    /**
     * Listener chosen by the most recent click; onActivityResult forwards to it, and it is null
     * before any click.
     */
    public SearchItemClickListener currentListener;

    @Override
    public final void handleItemClick(Object item, AppCompatActivity activity) {
        final SearchResult searchItem = (SearchResult)item;
        // Reset at the start of every click; each branch below then assigns the listener it
        // creates.
        currentListener = null;
        // Sub-category checks run before meta-category checks, so an item with sub-category 194001
        // goes to the college listener whatever its meta-category is.
        if(searchItem.getGlobalSubCatId() == 194001){
            EducationCollegeItemClickListener collegeListener = new EducationCollegeItemClickListener(activity);
            currentListener = collegeListener;
            collegeListener.onItemClick(item);
        }else if(searchItem.getGlobalSubCatId() == 194002){
            EducationStudyAbroadCollegeItemClickListener studyAbroadListener = new EducationStudyAbroadCollegeItemClickListener(activity);
            currentListener = studyAbroadListener;
            studyAbroadListener.openStudyAbroadCollege(item);
        }else if (searchItem.getGlobalMetaCatId() == 123){
            ServicesSearchItemClickListener servicesListener = new ServicesSearchItemClickListener(activity);
            currentListener = servicesListener;
            servicesListener.launchSearch(item);
        }else if (searchItem.getGlobalMetaCatId() == 93){
            // This listener takes no activity in its constructor, so the activity is set on its
            // field directly.
            JobsItemClickListner jobsListener = new JobsItemClickListner();
            jobsListener.activity = activity;
            currentListener = jobsListener;
            User user = LannovelApplication.user;
            user._lUserSelectedSubCat = searchItem.getGlobalSubCatId();
            user._sUserSelectedSubCatName = searchItem.getSubCatName();
            SearchActivity.hideKeyboard(activity.findViewById(android.R.id.content).getWindowToken());
            long catId = searchItem.getGlobalSubCatId();
            String subCategory = searchItem.getSubCatName();
            String searchKeyword = searchItem.getSearchKeyword();
            // Unlike the base listener, this branch tags the search as "browse", both in the
            // params bundle and in the "from" extra.
            final Bundle params = StaticHelper.createSearchParams(LannovelApplication.context, "browse", searchItem.getSearchKeyword());
            params.putLong("catid_gId", searchItem.getGlobalSubCatId());
            params.putLong("catId", searchItem.getGlobalMetaCatId());
            params.putString("adListHeader", searchItem.getSubCatName());
            params.putInt("srchtype", 1);
            CommonHelpers.putAppendedString(new StringBuilder().append(String.valueOf(catId)).append("-"), user._lCityId, params, "catid");
            params.putString("subcat", subCategory);
            params.putString("subcatid", String.valueOf(catId));
            params.putString("searchword", searchKeyword);
            // Always takes the createSearchV3Intent route; there is no cars-specific activity
            // choice as in buildSearchIntent.
            Intent intent = SearchAndBrowseActivity.createSearchV3Intent(activity);
            intent.putExtra("params", params).putExtra("self", false);
            intent.putExtra("subcatid", catId);
            intent.putExtra("subcat", subCategory);
            if (activity instanceof SearchActivity && ((SearchActivity) activity).getParentName() != null) {
                intent.putExtra("from", ((SearchActivity) activity).getParentName() + "_browse");
            } else {
                intent.putExtra("from", "browse");
            }
            intent.putExtra("searchword", searchKeyword);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (!TextUtils.isEmpty(searchKeyword)) {
                String recentsString = KeyValue.getString(LannovelApplication.context, "search_history", "");
                // A keyword is skipped when a stored entry already holds it, ignoring case.
                // No 10-entry limit applies on this path.
                if (recentsString.isEmpty() || !("|" + recentsString.toLowerCase()).contains("|" + searchKeyword.toLowerCase() + ":")) {
                    // Example: with the history "Driver:en|cook:en", the keyword "driver" matches
                    // "|driver:" and is not added, while "drive" is added and gives
                    // "drive:en|Driver:en|cook:en".
                    recentsString = searchKeyword + ":en" + "|" + recentsString;
                    KeyValue.insertKeyValue(LannovelApplication.context, "search_history", recentsString);
                }
            }
            // FLAG_ACTIVITY_CLEAR_TOP only affects an existing instance of the target already in
            // the back stack; the host activity itself is not finished here.
            activity.startActivity(intent);
        }else {
            // Fallback for every other item, including those made by createKeywordItem and by the
            // search-key action, whose ids are 0.
            BaseSearchItemClickListener baseListener = new BaseSearchItemClickListener(activity);
            currentListener = baseListener;
            baseListener.launchSearch(item);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is forwarded when no item has been clicked yet.
        if(currentListener != null){
            currentListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
