/*
 * Drives the search screen's action-bar menu and handles the result of voice search.
 * handleVoiceResult turns the first recognized phrase into a keyword-only SearchResult and hands
 * it to the shared search manager. updateMenu swaps the single menu item between a clear button
 * when the search text is non-empty and a voice button when it is empty. The menu, manager,
 * analytics handler and activity are public fields filled in by the search factory and the
 * activity, so they must be set before either method runs.
 */
package com.lannovel.ui.searchv2.Base;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.searchv2.OptionMenuManager;
import com.lannovel.ui.searchv2.SearchItemClickProvider;

import java.util.ArrayList;

public class BaseOptionMenuManager implements OptionMenuManager
{
    /**
     * Assigned in SearchActivity.onCreateOptionsMenu; updateMenu does nothing while it is null.
     */
    public Menu                   menu;
    public BaseSearchManager      searchManager;
    public BaseAnalyticsHandler   analyticsHandler;
    public AppCompatActivity activity;

    public final void handleVoiceResult(int requestCode, int resultCode, Intent data)
    {
        // Nothing happens for a cancelled recognizer or a missing intent; the toast below is only
        // for an OK result whose first phrase is null or blank.
        if (resultCode == Activity.RESULT_OK && null != data)
        {
            if (requestCode == SearchItemClickProvider.REQUEST_CODE_VOICE_SEARCH)
            {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                GATracker.setCustomDimension(5, "voicesearch");
                GATracker.trackScreen(GATracker.CODE.SNB_RESULTS.toString());
                // Only the first, most likely transcription is used; a phrase such as '  shoes '
                // is trimmed to 'shoes', and the category ids are zeroed so the item acts as a
                // plain keyword search.
                if (result != null && result.get(0) != null && !TextUtils.isEmpty(result.get(0).trim()))
                {
                    SearchResult item = new SearchResult();
                    item.setSearchKeyword("");
                    item.setSearchKeyword(result.get(0).trim());
                    item.setGlobalMetaCatId(0);
                    item.setGlobalSubCatId(0);
                    item.setSearchCount("0");
                    item.setSubCatName("");

                    searchManager.dispatchItem(item);
                }
                else
                {
                    Toast.makeText(this.activity, R.string.nothing_to_search, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public final void updateMenu(String s)
    {
        if (null != this.menu && null != s)
        {
            // Each branch returns early when its item is already present, so typing more
            // characters does not rebuild the menu on every keystroke.
            if (s.length() > 0)
            {
                if (null != menu.findItem(R.id.menu_search_clear))
                {
                    return;
                }

                menu.clear();
                MenuItem item = menu.add(0, R.id.menu_search_clear, 0, "clear");
                item.setIcon(R.drawable.ic_cancel);
                // SHOW_AS_ACTION_NEVER is zero, so this combination behaves as
                // SHOW_AS_ACTION_ALWAYS.
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER|MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            else if (s.length() == 0)
            {
                if (null != menu.findItem(R.id.menu_search_voice))
                {
                    return;
                }

                menu.clear();
                MenuItem item = menu.add(0, R.id.menu_search_voice, 0, "voice");
                item.setIcon(R.drawable.ic_place_holder_loc);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER|MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }
}
