/*
 * Shows blog articles in a vertical RecyclerView, either as a standalone screen or embedded with
 * arguments. onCreateView sets up the list and reads numberOfArticles from any arguments.
 * onViewCreated then requests the article JSON feed and hands the parsed List<Article> to
 * ArticlesCallback along with this fragment.
 */
package com.lannovel.education.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;

import java.lang.reflect.Type;

public class ArticleFragment extends Fragment
{
   public RecyclerView recyclerView;
   /**
    * -1 marks a fragment created without arguments. onActivityCreated, which runs after
    * onCreateView, uses it to decide whether to set the title.
    */
   public int numberOfArticles = -1;
   public Context context;

   @Override
   public final void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);
      // Only the standalone case titles the action bar. An arguments bundle without
      // numberOfArticles gives 0 from getInt, so it also skips the title.
      if(numberOfArticles == -1 && getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null)
         ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Articles");
   }

   @Override
   public final void onAttach(Context context)
   {
      super.onAttach(context);
      this.context = context;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View v = inflater.inflate(R.layout.fragment_articles,container,false);
      recyclerView = (RecyclerView) v.findViewById(R.id.fragment_articles_list_rv);
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
      Bundle bundle = getArguments();
      if(bundle != null)
      {
         numberOfArticles = bundle.getInt("numberOfArticles");
         // When embedded, the list does not take part in its parent's nested scrolling.
         recyclerView.setNestedScrollingEnabled(false);
      }
      return v;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState)
   {
      super.onViewCreated(view, savedInstanceState);

      Type type = new ArticleFragment$1().getType();
      LannovelRequest.Builder builder = new LannovelRequest.Builder();
      builder.requestBuilder.url = "http://blog.marketplace.example/education-learning/articles?feed=json";
      builder.addDefaultHeaders = true;
      // The request is tagged with the context captured in onAttach.
      builder.tag = context;

      LannovelRequest lannovelRequest = new LannovelRequest(builder);
      lannovelRequest.execute(new ArticlesCallback(this), new GsonResponseBodyConverter(type));
   }
}
