package com.lannovel.education.adapters;

import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.lannovel.education.models.Article;

/**
 * A tap on an education article: the article (title and text) opens in a dialog.
 */
public class ArticleClickListener implements View.OnClickListener
{
    public final ArticlesAdapter adapter;
    public final Article article;

    public ArticleClickListener(ArticlesAdapter adapter, Article article)
    {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v)
    {
        new AlertDialog.Builder(v.getContext())
                .setTitle(Html.fromHtml(article.title == null ? "" : article.title))
                .setMessage(Html.fromHtml(article.content == null ? "" : article.content))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
