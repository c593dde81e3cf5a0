/*
 * Wires up the home page search bar as a HomePageModule: onViewCreated builds a BaseSearchFactory,
 * hooks up the search field and the voice button, and sets the greeting text. The activity field
 * must be set, and must be an AppCompatActivity, before onViewCreated runs, and onActivityResult
 * relies on the factory that onViewCreated creates to handle voice results. The greeting is
 * rewritten on every refresh.
 */
package com.lannovel.homepage.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.searchv2.Base.BaseSearchFactory;

public class HomepageSearchBarHelper implements HomePageModule
{
    public FragmentActivity activity;
    public BaseSearchFactory searchFactory;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Removes the my_ads item from the menu the host inflated.
        menu.removeItem(R.id.my_ads);
    }

    public void updateGreeting()
    {
        float currentLanguageSelectedId = LannovelApplication.currentLanguageSelectedId;
        Activity activity = this.activity;
        // With a user name, the greeting template is formatted with that name; without one, the
        // best deals message shows instead.
        if(!TextUtils.isEmpty(UserUtils.getUserName()))
            ((TextView)activity.findViewById(R.id.greeting_text)).setText(String.format(LannovelApplication.context.getResources().getString(R.string.greeting_text_template), UserUtils.getUserName()));
        else
            ((TextView)activity.findViewById(R.id.greeting_text)).setText(LannovelApplication.context.getResources().getString(R.string.best_deals_near_you));
    }

    @Override
    public void onViewCreated()
    {
        Activity activity = this.activity;
        searchFactory = new BaseSearchFactory((AppCompatActivity) activity);
        // Both controls share SearchBarClickListener and are told apart by the 0 or 1 each one
        // receives.
        activity.findViewById(R.id.search_layout).setOnClickListener(new SearchBarClickListener(this, 0));
        activity.findViewById(R.id.voice_search_button).setOnClickListener(new SearchBarClickListener(this, 1));
        updateGreeting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Voice recognition results are handed to the factory's menu manager together with their
        // request and result codes.
        searchFactory.optionMenuManager.handleVoiceResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void onRefresh(long updateAt)
    {
        updateGreeting();
    }
}
