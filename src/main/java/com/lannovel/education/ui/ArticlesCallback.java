package com.lannovel.education.ui;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.adapters.ArticlesAdapter;
import com.lannovel.education.studyAbroad.homePage.StudyAbroadAPIResponseMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The education articles for an article list: all of them, or at most the fragment's
 * numberOfArticles when it asks for a number. An embedded list (the study abroad home) is told
 * that its section answered, on success and on failure.
 */
public class ArticlesCallback implements Callback<List>
{
    public final ArticleFragment fragment;

    public ArticlesCallback(ArticleFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<List> response)
    {
        List articles = response.body != null ? response.body : new ArrayList();
        if (fragment.recyclerView != null)
        {
            ArticlesAdapter adapter = new ArticlesAdapter();
            adapter.articles = articles;
            adapter.context = fragment.context;
            adapter.limit = fragment.numberOfArticles > 0 ? Math.min(fragment.numberOfArticles, articles.size()) : 0;
            fragment.recyclerView.setAdapter(adapter);
        }
        notifyHome();
    }

    @Override
    public void onError(NetworkException exception)
    {
        notifyHome();
    }

    public void notifyHome()
    {
        if (fragment.numberOfArticles != -1)
        {
            EventBus.getDefault().post(new StudyAbroadAPIResponseMessageEvent());
        }
    }
}
