package com.lannovel.ui.postadv2.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.old.models.Data;

/**
 * Row click of the subcategory list: the row's tag is the subcategory picked.
 */
public class CategorySelectionListener implements View.OnClickListener
{
	public final BaseSubCategorySelector selector;
	public final AppCompatActivity activity;

	public CategorySelectionListener(BaseSubCategorySelector selector, AppCompatActivity activity)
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
