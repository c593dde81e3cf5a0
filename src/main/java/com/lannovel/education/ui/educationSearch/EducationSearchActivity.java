package com.lannovel.education.ui.educationSearch;

import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.searchv2.SearchFactory;
import com.lannovel.ui.searchv2.Base.BaseSearchManager;

/**
 * The search screen of education: colleges and ads are searched within education, a college
 * suggestion opens the college, and any other suggestion or a recent search opens the education
 * search results.
 */
public class EducationSearchActivity extends SearchActivity
{
    @Override
    public SearchFactory getSearchFactory()
    {
        if (searchFactory == null)
        {
            EducationSearchFactory factory = new EducationSearchFactory(this);
            BaseSearchManager searchManager = factory.getSearchManager();
            factory.queryHelper = new EducationQueryHelper(searchManager);
            searchManager.queryHelper = factory.queryHelper;
            factory.recentItemHandler = new EducationRecentItemHandler(this, searchManager);
            searchManager.recentItemHandler = factory.recentItemHandler;
            factory.itemClickProvider = new EducationSearchItemClickProvider();
            searchManager.clickProvider = factory.itemClickProvider;
            searchFactory = factory;
        }
        return searchFactory;
    }
}
