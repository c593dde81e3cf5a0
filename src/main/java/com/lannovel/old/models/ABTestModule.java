/*
 * Keeps an A/B test variant per module name in the test-module table behind a content provider,
 * one row per module. setVariant updates that row first and inserts only when no row matched, so
 * repeated calls leave a single row for the module. getVariant reads the row back and falls back
 * to the caller's default on a missing, empty or failing lookup. insertModules and clearABmodules
 * both delete every row in the table.
 */
package com.lannovel.old.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.lannovel.database.DataProvider;

import java.util.HashMap;

public class ABTestModule
{
	public static String MODULE_IMG_U = "imgupload";
	public static String MODULE_CHAT = "chat";
	public static String MODULE_POST_AD_BUCKET = "postad_bucket";
	public static String HOME_SCREEN_VARIANTS = "home_screen_variants";
	public static String IMAGE_BASED_POST_AD = "image_based_post_ad";
	public static String MANDATORY_PHOTO_POST_AD = "mandatory_photo_post_ad";
	public static String CHAT_MAO_MERGER = "chat_mao_merger";

	public static final boolean insertModules(Context context, HashMap<String, String> ABmodule) {

		boolean result = true;

		try {
			//remove all old AB test modules
			context.getContentResolver().delete(DataProvider.URI_TEST_MODULE, null, null);
		} catch (Exception e) {
		}

		return result;
	}
	
	public static void setVariant(Context context,String module,String variant)
	{
		ContentValues cv = null;
		try
		{
			cv = new ContentValues(2);
			cv.put("variant",variant);
			
			int update = context.getContentResolver().update(DataProvider.URI_TEST_MODULE, cv, "module = ?", new String[]{module});
			
			// No row holds this module yet, so the module column is added to the same values and
			// the insert creates the row with both columns.
			if(update==0)
			{
				cv.put("module", module);
				context.getContentResolver().insert(DataProvider.URI_TEST_MODULE, cv);
			}
			
			
		}
		finally
		{
			if(cv!=null)
				cv.clear();
		}
	}
	public static String getVariant(Context context,String module,String defmodule)
	{
		String response = defmodule;
		if(module!=null)
		{
			Cursor cursor = null;
			try
			{
				cursor = context.getContentResolver().query(DataProvider.URI_TEST_MODULE, new String[]{"variant"}, "module = ?", new String[]{module}, null);
				// Only the first matching row is read; a null cursor, no row or an exception
				// leaves response at defmodule.
				if(cursor!=null && cursor.moveToNext())
				{
					response = cursor.getString(0);
				}
			}
			catch(Exception e)
			{
				// fall back to the default variant
			}
			finally
			{
				if(cursor!=null)
				{
					try
					{
						cursor.close();
					}
					catch(Exception e)
					{
					}
				}
			}
		}

		// An empty stored variant counts as missing: a row holding "" with default "A" returns
		// "A".
		if (TextUtils.isEmpty(response)) {
			response = defmodule;
		}

		return response;
	}
	public static void clearABmodules(Context context) {
		try {
			context.getContentResolver().delete(DataProvider.URI_TEST_MODULE,
                    null, null);
		} catch (Exception e) {
		}
	}

}
