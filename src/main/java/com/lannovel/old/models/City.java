/*
 * Keeps the local city table and reads it back. insertCities replaces every row in one pass, using
 * either the list it is given or StaticHelper.CITIES, and it always adds an All India row.
 * getCities and the lookup methods read through the content provider at DataProvider.URI_CITY.
 * insertCities and getCities share the lock syncObject, so a read in this process waits until a
 * rebuild has finished. The is_location_loaded column is a per-city flag: locloadedSet writes 1
 * and getLocloaded reads it back.
 */
package com.lannovel.old.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.database.DatabaseHandler;
import com.lannovel.old.utils.StaticHelper;

import java.util.ArrayList;
import java.util.List;

public class City extends Data
{

    /**
     * Header id for the All India row, which insertCities binds as the same -1 literal, so that
     * row stays apart from the city section headers.
     */
    public static final int ALL_INDIA_HEADER_ID = -1;
    private static Object syncObject = new Object();

    public City(String name, long id)
    {
        super(name, id);
    }

    public static boolean insertCities(Context context, ArrayList<String[]> cities)
    {
        synchronized (syncObject)
        {
            boolean isInserted = true;
            try
            {
                // The old rows are deleted before the transaction begins, so if a later step
                // throws, the table is left empty and the method returns false.
                SQLiteDatabase db = DatabaseHandler.getInstance(context).getWritableDatabase();
                if(!(db instanceof SQLiteDatabase)) {
                    db.delete("city", null, null);
                }else {
                    SQLiteInstrumentation.delete(db, "city", null, null);
                }
                // Columns by position: 1 is _id, 2 is name, 3 is is_location_loaded and 4 is
                // header_id.
                String sql = "INSERT INTO city (_id,name,is_location_loaded,header_id) VALUES (?,?,?,?);";
                // One compiled statement is reused for every row, and clearBindings before each
                // row keeps the previous row's values from carrying over. The statement is closed
                // in the outer finally.
                SQLiteStatement statement = db.compileStatement(sql);
                try {
                // The rows are committed only if setTransactionSuccessful is reached. An exception
                // before that makes endTransaction roll back every insert.
                db.beginTransaction();
                try {
                if(cities != null) {
                    int size = cities.size();
                    for(int i = 0; i < size; i++) {
                        // Each entry is read as {id, name, header id}. An array shorter than three
                        // throws, which aborts the whole batch through the catch below.
                        String cityNode[] = cities.get(i);
                        statement.clearBindings();
                        statement.bindString(1, cityNode[0]);
                        statement.bindString(2, cityNode[1]);
                        statement.bindString(4, cityNode[2]);
                        statement.execute();
                    }

                } else {
                    // fall back to the bundled city list
                    for(String cityNode[] : StaticHelper.CITIES) {
                        statement.clearBindings();
                        statement.bindString(1, cityNode[0]);
                        statement.bindString(2, cityNode[1]);
                        statement.bindString(3, "0");
                        statement.bindString(4, cityNode[2]);
                        statement.execute();
                    }

                }
                // "All India" entry under its own header
                statement.clearBindings();
                // All India gets _id 0 and is_location_loaded 1. So getLocloaded(context, 0)
                // returns 1, and getCitiesWithFilter drops this row because its id is 0.
                statement.bindString(1, "0");
                statement.bindString(2, "All India");
                statement.bindString(3, "1");
                statement.bindLong(4, -1);
                statement.execute();
                db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                } finally {
                    statement.close();
                }

            }catch(Exception e) {
                // Any failure, whether in the delete, the compile or an insert, is reported only
                // as false and is not rethrown.
                isInserted = false;
            }
            return isInserted;


        }
    }

    /**
     * The cities offered in pickers: every stored city with a name (All India, id 0, the section
     * headers, negative ids, and rows without a name left out).
     */
    public static final List<Data> getCitiesWithFilter(Context context)
    {
        List<Data> cities = new ArrayList<>();
        for (Data city : getCities(context))
        {
            if (city.id > 0 && city.name != null && city.name.trim().length() > 0)
            {
                cities.add(city);
            }
        }
        return cities;
    }

    public static final List<Data> getCities(Context context)
    {
        synchronized (syncObject)
        {
            Cursor cityCursor = null;
            List<Data> names = null;
            try
            {
                // Column 0 is _id and column 1 is name, which matches the reads in the loop below.
                cityCursor = context.getContentResolver().query(DataProvider.URI_CITY, new String[] {
                        "_id", "name"
                }, null, null, null);
                // The list is created before the cursor check, so a null cursor gives an empty
                // list rather than null.
                names = new ArrayList<>();
                if(cityCursor != null)
                {
                    while(cityCursor.moveToNext())
                    {
                        Data data = new Data(cityCursor.getString(1), cityCursor.getLong(0));
                        names.add(data);
                    }
                }
                return names;
            }finally
            {
                if(cityCursor != null)
                {
                    cityCursor.close();
                }
            }

        }

    }

    public static City getCity(Context context, long id)
    {
        City data = null;
        Cursor city = null;
        try
        {
            city = context.getContentResolver().query(DataProvider.URI_CITY, new String[] {
                    "name", "_id"
            }, "_id = ?", new String[] {
                    (new StringBuilder(String.valueOf(id))).toString()
            }, null);
            // Only the first matching row is used.
            if(city != null && city.moveToFirst())
            {
                data = new City(city.getString(0), city.getLong(1));
            }
        }finally
        {
            if(city != null)
            {
                city.close();
            }
        }
        // A missing id gives City("", 0) rather than null. An id of 0 therefore marks the
        // not-found case, although the All India row also has id 0.
        if(data == null)
        {
            data = new City("", 0L);
        }
        return data;
    }

    public static String getCityName(Context context, String id)
    {
        // Starts from the spinner's default text, which is what gets returned when the id matches
        // no row or the cursor is null.
        String cityName = context.getResources().getString(R.string.post_ad_city_spinner_default_text);
        Cursor c = null;
        try
        {
            c = context.getContentResolver().query(DataProvider.URI_CITY, new String[] {
                    "name"
            }, "_id = ?", new String[] {
                    id
            }, null);
            if(c != null && c.moveToNext())
            {
                cityName = c.getString(0);
            }
        }
        finally
        {
            if(c != null)
            {
                c.close();
            }
        }
        return cityName;
    }

    /**
     * The id, as text, of the city with this name; "" when no city has it.
     */
    public static String getCityId(Context context, String name)
    {
        String cityId = "";
        Cursor c = null;
        try
        {
            // If several rows share the name, the first row returned wins.
            c = context.getContentResolver().query(DataProvider.URI_CITY, new String[] {
                    "_id"
            }, "name = ?", new String[] {
                    name
            }, null);
            if(c != null && c.moveToNext())
            {
                cityId = String.valueOf(c.getLong(0));
            }
        }
        finally
        {
            if(c != null)
            {
                c.close();
            }
        }
        return cityId;
    }

    public static int getLocloaded(Context context, long cityId)
    {
        Cursor c = null;
        int check = 0;
        try
        {
            c = context.getContentResolver().query(DataProvider.URI_CITY, new String[] {
                    "is_location_loaded"
            }, "_id= ? ", new String[] {
                    (new StringBuilder(String.valueOf(cityId))).toString()
            }, null);
            if(c != null && c.moveToFirst())
            {
                // Returns the stored flag, or 0 when the city has no row; for example, after
                // locloadedSet(context, 5) this returns 1 for city 5.
                check = c.getInt(0);
            }
        }
        finally
        {
            if(c != null)
            {
                c.close();
            }
        }
        return check;
    }

    public static final void locloadedSet(Context context, long cityId)
    {
        ContentValues values = new ContentValues(1);
        // The flag is stored as the text "1", which getLocloaded reads back with getInt as 1.
        values.put("is_location_loaded", "1");
        try
        {
            // This only updates: an id with no row changes nothing, and no row is inserted.
            context.getContentResolver().update(DataProvider.URI_CITY, values, "_id= ?", new String[] {
                    (new StringBuilder(String.valueOf(cityId))).toString()
            });
        }
        finally
        {
            if(values != null && values.size() > 0) {
                values.clear();
            }
        }
    }


}
