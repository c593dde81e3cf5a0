/*
 * Stores the category tree in the category table, where each row has a local _id, a pid pointing
 * at its parent's _id (0 for top-level categories) and a gid used across the app. insertCategories
 * replaces the whole table, either from server rows or from the built-in StaticHelper.CATEGORIES.
 * The lookups read the same table through the content provider or through raw SQL on the database.
 * Subcategory queries link child to parent by matching pid to the parent's _id, found from its
 * gid. Results come back as Data lists, or as DataAdapter objects built by FieldManager.
 */
package com.lannovel.old.models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.lannovel.database.DataProvider;
import com.lannovel.database.DatabaseHandler;
import com.lannovel.old.adapters.DataAdapter;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.StaticHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Category extends Data
{

	public Category(String name, long gId)
	{
		super(name, gId);
	}

	public static boolean insertCategories(Context context, ArrayList<String[]> allCategories)
	{
		// Locking on the class makes concurrent insertCategories calls run one at a time, so one
		// call's delete cannot interleave with another's inserts.
		synchronized (Category.class)
		{
			boolean isInserted = true;

			Log.i("##############################CAT IINSERTION STARTED############################", 
			"##########################################################");

			try{

				DatabaseHandler dbHandler = DatabaseHandler.getInstance(context);    
				SQLiteDatabase db = dbHandler.getWritableDatabase(); 
				// Every existing row is removed first, so the table ends up holding only the newly
				// inserted set.
				if (!(db instanceof SQLiteDatabase)) {
					db.delete("category", null, null);
				} else {
					SQLiteInstrumentation.delete(db, "category", null, null);
				}

				String sql = "INSERT INTO category (_id,pid,gid,name,show_in_alert) VALUES (?,?,?,?,?);";

				
				SQLiteStatement statement = db.compileStatement(sql);
				// All inserts share one transaction: if any execute throws,
				// setTransactionSuccessful is skipped, endTransaction rolls the inserts back, and
				// the method returns false.
				db.beginTransaction();
				try {

				if(allCategories!=null){
				int limit = allCategories.size();
				for(int index=0;index<limit;index++){
					String[] data = allCategories.get(index);
					// Server rows are laid out as [_id, name, gid, pid, show_in_alert], so index 1
					// binds to name and index 3 to pid. For example, {"5","Cars","20","0","1"}
					// inserts a top-level category named Cars with gid 20.
					statement.clearBindings();
					statement.bindString(1, data[0]);
					statement.bindString(4, data[1]);
					statement.bindString(3, data[2]);
					statement.bindString(2, data[3]);
					statement.bindString(5, data[4]);
					statement.execute();				
				}
				}else{
					
					// Built-in rows follow the INSERT's column order directly: [_id, pid, gid,
					// name, show_in_alert].
					for (String[] data : StaticHelper.CATEGORIES) {	
						statement.clearBindings();
						statement.bindString(1, data[0]);
						statement.bindString(2, data[1]);
						statement.bindString(3, data[2]);
						statement.bindString(4, data[3]);
						statement.bindString(5, data[4]);
						statement.execute();			
					}
				}
				db.setTransactionSuccessful(); 
				} finally {
				db.endTransaction();         
				statement.close();
				}
			}catch (Exception e) {
				isInserted = false;
			}

			Log.i("######################CAT IINSERTION ENDS####################################", "##########################################################");


			return isInserted;
		}
	}
	public static long getCategoryIdFromGId(Context context,long gId)
	{
		Cursor category = null;
		long ret=0;
		try{
			// Maps a gid to the row's local _id and returns 0 when no row matches; with no catch,
			// a query exception reaches the caller.
			category = context.getContentResolver().query(DataProvider.URI_CATEGORY, new String[]{"_id"},"gid= ?",new String[]{gId+""}, null);
			if(category!=null && category.moveToNext())
			{
				ret = category.getLong(0);
			}
		}
		finally
		{
			if(category!=null)
				category.close();
		}
		return ret;

	}
	public static Category getCategory(Context context,long gId)
	{
		Cursor category = null;
		Category data = null;
		try
		{
		category = context.getContentResolver().query(DataProvider.URI_CATEGORY, new String[]{"name"},"gid= ?",new String[]{gId+""}, null);
		
		
			if(category!=null && category.moveToFirst())
			{
				data = new Category(category.getString(0), gId);			
			}
				
		}
		finally
		{
				if(category!=null)
					category.close();
		}
				// An unknown gid yields a Category with an empty name and gId 0, never null.
				if(data == null)
				{
					data = new Category("", 0);
				}
	      return data;		
	}

	public static boolean isCategoriesDataAvailable(Context context)
	{
		boolean bState = false;
		Cursor catCursor = null;
		try{
			catCursor = context.getContentResolver().query(DataProvider.URI_CATEGORY, new String[]{"gid"},null,null, null);
			// True as soon as the table holds at least one row, at any level.
			if(catCursor!=null && catCursor.getCount()>0)
				bState = true;
		}
		finally
		{
			if(catCursor!=null)
				catCursor.close();
		}
		return bState;
	}
	public static String getQueryForAdapter(){
		String sql = "SELECT DISTINCT _id, name, gid FROM category WHERE pid IN (SELECT _id FROM category WHERE gid =?)";
		return sql;
	}
	public static final DataAdapter getSubcategoriesAdapter(Context context,long gId)
	{
		Cursor subCategories = null;
		List<Data> names = new ArrayList<Data>();
		try
		{
			SQLiteDatabase mDb = DatabaseHandler.getInstance(context).getReadableDatabase();

			// The subquery finds the _id of the category with this gid, and the outer query
			// returns every row whose pid is that _id, that is, its direct children; DISTINCT
			// drops repeated name/gid pairs.
			String sql = "SELECT DISTINCT name,gid FROM category WHERE pid IN (SELECT _id FROM category WHERE gid=?)";

			String[] selectionArg = {gId+""};
			if (!(mDb instanceof SQLiteDatabase)) {
				subCategories = mDb.rawQuery(sql, selectionArg);
			}else {
				subCategories = SQLiteInstrumentation.rawQuery(mDb, sql, selectionArg);
			}

			while(subCategories!=null && subCategories.moveToNext())
			{

				Data data = new Data(subCategories.getString(0),subCategories.getLong(1));			
				names.add(data);

			}
		}
		finally
		{
			if(subCategories!=null)
				subCategories.close();	
		}

		return FieldManager.getDataList(context, names);
	}

	public static final DataAdapter getCategories(Context context)
	{
		Cursor categoryCursor = null;
		List<Data> names = new ArrayList<Data>();
		try
		{
			// Top-level categories are the rows with pid "0"; unlike getSubcategoriesAdapter, this
			// reads through the content provider.
			categoryCursor = context.getContentResolver().query(DataProvider.URI_CATEGORY, new String[]{"name","gid"},"pid = ?",new String[]{"0"},null);
			if(categoryCursor!=null)
			{
				while(categoryCursor.moveToNext())
				{
					Data data = new Data(categoryCursor.getString(0),categoryCursor.getLong(1));
					names.add(data);

				}
			}
		}
		finally
		{	
			if(categoryCursor!=null)
				categoryCursor.close();
		}

		return FieldManager.getDataList(context, names);
	}
	public static final ArrayList<Data> getPlainCategories(Context context)
	{
		Cursor categoryCursor = null;
		ArrayList<Data> names = new ArrayList<Data>();
		try
		{
			// Same top-level query as getCategories, but the list is returned as is instead of
			// going through FieldManager.
			categoryCursor = context.getContentResolver().query(DataProvider.URI_CATEGORY, new String[]{"name","gid"},"pid = ?",new String[]{"0"},null);
			if(categoryCursor!=null)
			{
				while(categoryCursor.moveToNext())
				{
					Data data = new Data(categoryCursor.getString(0),categoryCursor.getLong(1));
					names.add(data);

				}
			}
		}
		finally
		{	
			if(categoryCursor!=null)
				categoryCursor.close();
		}

		return names;
	}
	
	public static boolean populateSubCategories(ArrayList<SubCatData> data, ArrayList<Data> subCat) {
		if (data != null && subCat != null) {
			// Sorts the caller's list in place by SubCatData's ordering, then appends a copy of
			// each non-null element to subCat; returns true even when either list is null.
			Collections.sort(data);
			for (SubCatData obj : data) {
				if (obj != null) {
					subCat.add(new SubCatData(obj));
		    	}
			}
		}
		return true;
	}
	public static interface onCategoryInsertListner{
		public void onCategoryInsert(ArrayList<String[]> categories);
	}
	
	/** The gid of the metacategory that the subcategory with gid subcatGId belongs to (0 if unknown). */
	public static long getCategoryIdFromSubcatGId(Context context, long subcatGId) {
		return getMetaCategoryFromSubCat(context, subcatGId);
	}

	public static long getMetaCategoryFromSubCat(Context context,long gSubcat){
		long meta = 0;
		Cursor subCategories = null;

		// The subquery takes the pid of the row with this gid, and the outer query returns the gid
		// of the row whose _id is that pid, its parent. A row with gid 201 and pid 5, plus a row
		// with _id 5 and gid 20, give 20. The result stays 0 when no parent row is found.
		String sql = "SELECT DISTINCT gid FROM category WHERE _id IN (SELECT pid FROM category WHERE gid =?)";
		try
		{

			SQLiteDatabase mDb = DatabaseHandler.getInstance(context).getReadableDatabase();

			String[] selectionArg = {String.valueOf(gSubcat)};
			if (!(mDb instanceof SQLiteDatabase)) {
				subCategories = mDb.rawQuery(sql, selectionArg);
			}
			else
			{
				subCategories = SQLiteInstrumentation.rawQuery(mDb, sql, selectionArg);
			}

			if(subCategories!=null && subCategories.moveToFirst())
			{
				meta = subCategories.getLong(0);			

			}

		}
		finally
		{	
			if(subCategories!=null)
				subCategories.close();
		}
		return meta;
	}
	public static boolean isAlertCreationAllowedInCategory(Context context, long gid) {
		boolean res = true;
		Cursor subCategories = null;

		try
		{
			subCategories = context.getContentResolver().query(DataProvider.URI_CATEGORY, new String[]{"show_in_alert"}, "gid = ?",new String[]{String.valueOf(gid)}, null);
			if(subCategories!=null && subCategories.moveToFirst())
			{
				// A missing row keeps the default true; only a stored 0 in show_in_alert disallows
				// alerts.
				res = subCategories.getLong(0) == 0 ? false : true;
			}

		}
		finally
		{	
			if(subCategories!=null)
				subCategories.close();
		}
		return res;
	}
	public static String getCategoryNameByGid(Context context, long gid) {
		String name = null;
		Cursor subCategories = null;

		try
		{
			subCategories = context.getContentResolver().query(DataProvider.URI_CATEGORY, new String[]{"name"}, "gid = ?",new String[]{String.valueOf(gid)}, null);
			if(subCategories!=null && subCategories.moveToFirst())
			{
				// Stays null when no row has this gid.
				name = subCategories.getString(0);
			}

		}
		finally
		{	
			if(subCategories!=null)
				subCategories.close();
		}
		return name;
	}

	public static final ArrayList<Data> getSubcategories(Context context,long gId)
	{
		Cursor subCategories = null;
		ArrayList<Data> names = new ArrayList<Data>();
		String sql = "SELECT DISTINCT name,gid FROM category WHERE pid IN (SELECT _id FROM category WHERE gid=?)";
		try
		{

			SQLiteDatabase mDb = DatabaseHandler.getInstance(context).getReadableDatabase();

			String[] selectionArg = {gId+""};
			if (!(mDb instanceof SQLiteDatabase)) {
				subCategories = mDb.rawQuery(sql, selectionArg);
			}
			else
			{
				subCategories = SQLiteInstrumentation.rawQuery(mDb, sql, selectionArg);
			}

			while(subCategories!=null && subCategories.moveToNext())
			{

				Data data = new Data(subCategories.getString(0),subCategories.getLong(1));			
				names.add(data);

			}
		}
		finally
		{	
			if(subCategories!=null)
				subCategories.close();
		}

		return names;
	}

	/** Every stored category (top ones with pid 0), in table order; empty when none are stored. */
	public static ArrayList<com.lannovel.old.models.getAllCategories.Category> getAllCategoryRows(Context context)
	{
		ArrayList<com.lannovel.old.models.getAllCategories.Category> rows = new ArrayList<>();
		Cursor cursor = null;
		try
		{
			// Column order matches the constructor arguments: _id, pid, gid, name, then a null
			// fifth argument, then show_in_alert.
			cursor = context.getContentResolver().query(DataProvider.URI_CATEGORY, new String[]{"_id", "pid", "gid", "name", "show_in_alert"}, null, null, null);
			while (cursor != null && cursor.moveToNext())
			{
				rows.add(new com.lannovel.old.models.getAllCategories.Category(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2),
						cursor.getString(3), null, cursor.getInt(4)));
			}
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return rows;
	}

	/** The stored subcategory (pid not 0) with this gid, or null. */
	public static com.lannovel.old.models.getAllCategories.Category getSubCategory(long gid)
	{
		// Every call loads all rows through the application's static context and scans them in
		// order; top-level rows are skipped even when their gid matches.
		for (com.lannovel.old.models.getAllCategories.Category row : getAllCategoryRows(com.lannovel.LannovelApplication.context))
		{
			if (row.getPid() != 0 && row.getGlobalid() == gid)
				return row;
		}
		return null;
	}

	/** The subcategories of the category with gid in which alerts can be made (show_in_alert not 0). */
	public static ArrayList<Data> getAlertSubcategories(Context context, long gId)
	{
		ArrayList<Data> result = new ArrayList<Data>();
		for (Data data : getSubcategories(context, gId))
		{
			// Runs one show_in_alert query per subcategory and keeps those for which alerts are
			// allowed.
			if (isAlertCreationAllowedInCategory(context, data.id))
				result.add(data);
		}
		return result;
	}
}
