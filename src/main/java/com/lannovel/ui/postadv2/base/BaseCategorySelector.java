package com.lannovel.ui.postadv2.base;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.Data;
import com.lannovel.ui.CategorySubcategoryAdapter;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormSession;

import java.util.ArrayList;

/**
 * The form's first step: lists the top-level categories. Picking one stores it in the session and
 * moves on to the subcategories of the factory that serves it.
 */
public class BaseCategorySelector
{
	public final FormSession session;
	public final FactoryProvider factoryProvider;

	public BaseCategorySelector(FormSession session, FactoryProvider factoryProvider)
	{
		this.session = session;
		this.factoryProvider = factoryProvider;
	}

	public void show(AppCompatActivity activity)
	{
		View subcategoryLayout = activity.findViewById(R.id.subcategory_layout);
		if (subcategoryLayout != null)
		{
			subcategoryLayout.setVisibility(View.GONE);
		}
		View startPost = activity.findViewById(R.id.start_post);
		if (startPost != null)
		{
			startPost.setVisibility(View.GONE);
		}
		if (activity.getSupportActionBar() != null)
		{
			activity.getSupportActionBar().setTitle(R.string.select_category);
		}
		ListView listView = activity.findViewById(R.id.base_list_view);
		listView.setVisibility(View.VISIBLE);
		ArrayList<Data> categories = Category.getPlainCategories(LannovelApplication.context);
		listView.setAdapter(new CategorySubcategoryAdapter(categories, activity, true, new CategoryClickListener(this, activity)));
	}

	/** Removes what show added to the list beyond the categories; the base list has nothing more. */
	public void clearFooterView(AppCompatActivity activity)
	{
	}

	public final void selectCategory(long categoryId, AppCompatActivity activity)
	{
		clearFooterView(activity);
		activity.findViewById(R.id.base_list_view).setVisibility(View.GONE);
		session.setCategoryId(categoryId);
		factoryProvider.createFormFactory().getSubCategorySelector().show(activity, false);
	}

	/** Row click of the category list: the row's tag is the category picked. */
	public static class CategoryClickListener implements View.OnClickListener
	{
		public final BaseCategorySelector selector;
		public final AppCompatActivity activity;

		public CategoryClickListener(BaseCategorySelector selector, AppCompatActivity activity)
		{
			this.selector = selector;
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			Object tag = view.getTag();
			if (tag instanceof Data)
			{
				selector.selectCategory(((Data) tag).id, activity);
			}
		}
	}
}
