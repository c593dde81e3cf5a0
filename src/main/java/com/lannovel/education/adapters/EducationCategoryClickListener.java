package com.lannovel.education.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.education.studyAbroad.homePage.StudyAbroadHomePageFragment;
import com.lannovel.education.ui.CollegeSelectionActivity;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tap on an education category of the education home: colleges open the college selection;
 * study abroad opens the study abroad home in place of the education home; the partner
 * categories (negative ids) open the education lead form; every other category lists its ads.
 */
public class EducationCategoryClickListener implements View.OnClickListener
{
    public final EducationCategoriesAdapter adapter;
    public final EducationCategoriesAdapter.Category category;

    public EducationCategoryClickListener(EducationCategoriesAdapter adapter, EducationCategoriesAdapter.Category category)
    {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v)
    {
        Context context = adapter.context;
        if (category == EducationCategoriesAdapter.Category.COLLEGES)
        {
            context.startActivity(new Intent(context, CollegeSelectionActivity.class));
        }
        else if (category == EducationCategoriesAdapter.Category.STUDY_ABROAD && context instanceof HomePageActivity_new)
        {
            ((HomePageActivity_new) context).switchFragment(new StudyAbroadHomePageFragment());
        }
        else if (category.getId() < 0)
        {
            Intent intent = new Intent(context, GenericFormActivity.class);
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
            JSONObject formData = new JSONObject();
            try
            {
                formData.put("subcategoryId", "");
                formData.put("page", "education-home");
                formData.put("action", category.name().toLowerCase());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            intent.putExtra("DATA", formData.toString());
            intent.putExtra("instituteName", context.getString(category.getTitleResId()));
            intent.putExtra("subCategory", 194);
            intent.putExtra("page", "education-home");
            intent.putExtra("action", category.name().toLowerCase());
            context.startActivity(intent);
        }
        else
        {
            Bundle params = new Bundle();
            params.putLong("catId", 194L);
            params.putLong("catid_gId", category.getId());
            params.putInt("srchtype", 0);
            params.putString("adListHeader", context.getString(category.getTitleResId()));
            Intent intent = SearchAndBrowseActivity.createSearchV3Intent(context);
            intent.putExtra("params", params).putExtra("self", false).putExtra("from", "browse");
            context.startActivity(intent);
        }
    }
}
