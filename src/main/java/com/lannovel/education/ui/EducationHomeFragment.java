package com.lannovel.education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.adapters.EducationCategoriesAdapter;
import com.lannovel.education.ui.educationSearch.EducationSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home of the education category: a search box that opens the education search, and the
 * education categories to browse (colleges, study abroad, coaching ...).
 */
public class EducationHomeFragment extends Fragment implements View.OnClickListener
{
    public RecyclerView categoriesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.education_home_fragment, container, false);
        root.findViewById(R.id.education_home_search).setOnClickListener(this);
        categoriesView = root.findViewById(R.id.education_categories);
        categoriesView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        EducationCategoriesAdapter adapter = new EducationCategoriesAdapter();
        adapter.context = inflater.getContext();
        adapter.categories = new ArrayList(Arrays.asList(EducationCategoriesAdapter.Category.moreCategories()));
        categoriesView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(getActivity(), EducationSearchActivity.class);
        intent.putExtra("parent", "home");
        startActivity(intent);
    }
}
