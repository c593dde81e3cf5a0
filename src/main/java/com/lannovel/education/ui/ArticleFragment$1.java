/*
 * Guava type token capturing List<Article> for parsing the article feed.
 */
package com.lannovel.education.ui;

import com.google.common.reflect.TypeToken;
import com.lannovel.education.models.Article;

import java.util.List;

class ArticleFragment$1 extends TypeToken<List<Article>>
{
   public ArticleFragment$1()
   {
   }
}
