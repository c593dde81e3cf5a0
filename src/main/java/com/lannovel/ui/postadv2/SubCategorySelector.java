/*
 * Shows a subcategory picker in an activity, with back allowed or not, and selects a subcategory
 * by its id.
 */
package com.lannovel.ui.postadv2;

import androidx.appcompat.app.AppCompatActivity;

public interface SubCategorySelector
{
	void show(AppCompatActivity activity, boolean backAllowed);

	void selectSubCategory(int subCategoryId);
}
