/*
 * Keeps the stored lead feed in step with alert filters: it trims the feed table to a row cap,
 * marks feed rows visible or hidden by an alert's price and keyword filters, undoes those marks,
 * and decides visibility for a single lead model. Both filter paths read the same two shapes: a
 * price string "min,max" where -1 leaves one side open, and a keyword string of "|"-separated
 * groups whose ","-separated alternatives are matched as substrings of meta_attributes.
 * applyFilterOnLocal changes rows already in the table through SQL updates of is_visible.
 * applyFilterOnLeadReply reads the alert's saved key_word and price and sets the in-memory
 * isVisible that LeadReplyModel.saveHelper writes as is_visible.
 */
package com.lannovel.old.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.database.DataProvider;

import java.util.ArrayList;

/**
 * All methods are static and work through the content resolver, and each update or delete is its
 * own call, so one filter pass is several updates made one after another.
 */
public class LeadReplyDatabaseHandler {

    /**
     * Trims the feed table to the cap stored under max_records_limit, or 1000 when that value is
     * unset or empty, keeping the rows with the largest _id values. A stored cap that is not a
     * plain integer makes Integer.parseInt throw NumberFormatException.
     */
    public static void deleteOldRecords(Context context){
        Cursor cursor = null;

        int dbRecords = 0;
        try {
            // Only the row count is needed here, so the query asks for the _id column alone.
            cursor = context.getContentResolver().query(DataProvider.URI_FEEDS, new String[] { "_id" }, null, null, null);

            if(cursor != null) {
                dbRecords = cursor.getCount();
            }

        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        String dbMaxRecordsLimit = KeyValue.getValue(context, "max_records_limit");
        int intMaxRecordsLimit = 1000;

        if(!TextUtils.isEmpty(dbMaxRecordsLimit)) {
            intMaxRecordsLimit = Integer.parseInt(dbMaxRecordsLimit);
        }

        // At or below the cap nothing is deleted and the second query is never made.
        if(dbRecords > intMaxRecordsLimit) {
            long minNID = Integer.MAX_VALUE;

            // Keep only the newest intMaxRecordsLimit feeds
            try {
                // The order "_id DESC LIMIT n,1" skips the n newest rows and returns the next one.
                // With 1200 rows and a cap of 1000, it returns the 1001st newest id, and deleting
                // that id and every smaller one leaves exactly the 1000 newest rows.
                cursor = context.getContentResolver().
                        query(DataProvider.URI_FEEDS, new String[]{"_id"}, null, null, "_id DESC LIMIT " + intMaxRecordsLimit + ",1");
                if (cursor != null && cursor.moveToFirst())
                    minNID = cursor.getLong(0);

            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // The "<=" also removes the row the offset query found, because that row is the first
            // one past the cap.
            context.getContentResolver().delete(DataProvider.URI_FEEDS, "_id <= ? ", new String[]{"" + minNID});
        }
    }
    /**
     * Applies the filters in the bundle (alertid, keywords, price) to the feed rows whose
     * action_id is that alert. Every such row is first made visible, then each filter sets
     * is_visible to N on the rows that fail it, so a row stays visible only if it passes all
     * filters. Rows that belong to other alerts are not touched.
     */
    public static void applyFilterOnLocal(Context context, final Bundle data){

        long alertid = data.getLong("alertid");
        String keywords = data.getString("keywords");
        String[] keywords_split = null;
        if(keywords != null){
            // String.split takes a regex, so "|" is escaped here; unescaped it would split between
            // every character.
            keywords_split  = keywords.split("\\|");
        }

        String price = data.getString("price");

        ContentValues values = new ContentValues(1);
        values.put("is_visible", "Y");
        try {
            // This reset has to come first. Without it, rows hidden by an earlier, stricter filter
            // would stay hidden after the filter is loosened.
            context.getContentResolver().update(DataProvider.URI_FEEDS, values,"action_id = ?", new String[] {alertid+"" });

        }finally {
            if (values != null && values.size()>0){
                values.clear();
            }
        }

        if (price != null) {
            String[] price_split = price.split(",");
            // Open lower bound, e.g. "-1,500": rows with no price and rows whose integer price is
            // above 500 are hidden, and 500 itself stays visible. The \d+ check means only digits
            // are placed into the SQL. Because "-1" fails that check, "-1,-1" matches none of the
            // three branches and sets no price filter.
            if(price_split.length == 2 && price_split[0].equals("-1") && price_split[1].matches("\\d+")){
                long val = Long.parseLong(price_split[1]);
                ContentValues values1 = new ContentValues(1);
                values1.put("is_visible", "N");
                try {
                    // Rows with a null price are hidden in a separate update, because a comparison
                    // with NULL is never true in SQL and the CAST update alone would leave those
                    // rows visible.
                    context.getContentResolver().update(DataProvider.URI_FEEDS, values1,"price IS NULL AND action_id = ?", new String[] {alertid+"" });
                }finally {
                    if (values1 != null && values1.size()>0){
                        values1.clear();
                    }
                }
                values1 = new ContentValues(1);
                values1.put("is_visible", "N");
                try {
                    context.getContentResolver().update(DataProvider.URI_FEEDS, values1,"CAST( price AS Integer) > " + val + " AND action_id = ?", new String[] {alertid+"" });
                }finally {
                    if (values1 != null && values1.size()>0){
                        values1.clear();
                    }
                }
            } else if(price_split.length == 2 && price_split[1].equals("-1") && price_split[0].matches("\\d+")){
                // Open upper bound, e.g. "200,-1": rows priced below 200, and rows with no price,
                // are hidden.
                long val = Long.parseLong(price_split[0]);
                ContentValues values1 = new ContentValues(1);
                values1.put("is_visible", "N");
                try {
                    context.getContentResolver().update(DataProvider.URI_FEEDS, values1, "price IS NULL AND action_id = ?", new String[] {alertid+"" });
                }finally {
                    if (values1 != null && values1.size()>0){
                        values1.clear();
                    }
                }
                values1 = new ContentValues(1);
                values1.put("is_visible","N");
                try {
                    context.getContentResolver().update(DataProvider.URI_FEEDS, values1, "CAST( price AS Integer) < " + val + " AND action_id = ?", new String[] {alertid+"" });
                }finally {
                    if (values1 != null && values1.size()>0){
                        values1.clear();
                    }
                }
            }else if (price_split != null && price_split.length == 2 && price_split[0] != null && price_split[1] != null && price_split[0].matches("\\d+") && price_split[1].matches("\\d+")) {
                long val1 = Long.parseLong(price_split[0]);
                long val2 = Long.parseLong(price_split[1]);

                values = new ContentValues(1);
                values.put("is_visible", "N");
                try {
                    context.getContentResolver().update(DataProvider.URI_FEEDS, values, "price IS NULL AND action_id = ?", new String[] {alertid+"" });
                }finally {
                    if (values != null && values.size()>0){
                        values.clear();
                    }
                }
                // NOT BETWEEN needs the smaller value first, so the bounds are swapped when
                // needed. Both "500,100" and "100,500" hide prices outside 100..500, with both
                // ends kept.
                if (val1 > val2) {
                    values = new ContentValues(1);
                    values.put("is_visible", "N");
                    try {
                        context.getContentResolver().update(DataProvider.URI_FEEDS, values, "CAST( price AS Integer) NOT BETWEEN " + val2 +" AND "+ val1 +" AND action_id = ?", new String[] {alertid+"" });
                    }finally {
                        if (values != null && values.size()>0){
                            values.clear();
                        }
                    }
                } else {
                    try {
                        values = new ContentValues(1);
                        values.put("is_visible", "N");
                        context.getContentResolver().update(DataProvider.URI_FEEDS, values, "CAST( price AS Integer) NOT BETWEEN " + val1 +" AND "+ val2 +" AND action_id = ?", new String[] {alertid+"" });
                    }finally {
                        if (values != null && values.size()>0){
                            values.clear();
                        }
                    }

                }
            }
        }

        // Keyword groups are ANDed and the alternatives inside a group are ORed. With
        // "red,blue|new", a row stays visible only if meta_attributes contains red or blue and
        // also contains new. Rows with null meta_attributes are hidden first, because NOT LIKE on
        // NULL is not true and the per-group updates would miss them.
        if (keywords_split != null && keywords_split.length > 0) {
            ContentValues values1 = new ContentValues(1);
            values1.put("is_visible", "N");
            try {
                context.getContentResolver().update(DataProvider.URI_FEEDS, values1,"meta_attributes IS NULL AND action_id = ?", new String[]{alertid+""});
            }finally {
                if (values1 != null && values1.size()>0){
                    values1.clear();
                }
            }
            for (String string : keywords_split) {
                if (string != null && string.length() > 0) {
                    // Each alternative is trimmed, so " blue" in "red, blue" is matched as "blue".
                    String[] values2 = string.split("\\,");
                    ArrayList<String> val = new ArrayList<String>();
                    for (String str : values2) {
                        if (str != null && str.length() > 0) {
                            String str1 = str.trim();
                            val.add(str1);
                        }
                    }
                    StringBuilder query = new StringBuilder();
                    ArrayList<String> queryArgs = new ArrayList<String>();
                    for (int i = 0; i < val.size(); i++) {
                        // The group "red,blue" builds "meta_attributes NOT LIKE ? AND
                        // meta_attributes NOT LIKE ? AND action_id = ?" with the args "%red%",
                        // "%blue%" and the alert id. This hides the rows that contain neither
                        // word.
                        query.append("meta_attributes NOT LIKE ? AND ");
                        queryArgs.add("%" + val.get(i) + "%");
                    }
                    query.append("action_id = ?");
                    queryArgs.add(String.valueOf(alertid));
                    ContentValues hiddenValues = new ContentValues(1);
                    hiddenValues.put("is_visible", "N");
                    try {
                        context.getContentResolver().update(DataProvider.URI_FEEDS, hiddenValues, query.toString(), queryArgs.toArray(new String[0]));
                    }finally {
                        if (hiddenValues != null && hiddenValues.size()>0){
                            hiddenValues.clear();
                        }
                    }
                }

            }

        }
	}




    /**
     * Undoes a filter for one alert: it clears the alert's is_filter flag and shows every feed row
     * of that alert again.
     */
    public static void resetFilterOnLocal(Context context, final long alertid){
        ContentValues values = new ContentValues(1);
        values.put("is_filter", "N");
        try {
            // The flag lives on the alert row itself, which is matched by its _id and not by
            // action_id.
            context.getContentResolver().update(DataProvider.URI_ALERTS, values,"_id = ?", new String[] {alertid+""});
        }finally {
            if (values != null && values.size()>0){
                values.clear();
            }
        }

        values  = new ContentValues(1);
        values.put("is_visible", "Y");
        try {
            context.getContentResolver().update(DataProvider.URI_FEEDS, values,"action_id = ?", new String[] {alertid+""});

        }finally {
            if (values != null && values.size()>0){
                values.clear();
            }
        }

    }

    /**
     * Decides one lead's visibility from the filter saved on its alert, which is the URI_ALERTS
     * row whose _id equals the lead's actionId. It uses the same price and keyword rules as
     * applyFilterOnLocal, but checks them in Java. It only writes isVisible and returns as soon as
     * one rule hides the lead. When there is no alert row or no filter, isVisible keeps its
     * earlier value, which is true by default in LeadReplyModel.
     */
    public static void applyFilterOnLeadReply(Context context,
                                              LeadReplyModel leadReplyModel) {


        Cursor c = null;
        long alertid = leadReplyModel.actionId;

        String keyword = null;
        String price = null;
        try {
            // If no alert row matches, keyword and price stay null and both filter blocks are
            // skipped.
            c = context.getContentResolver().query(DataProvider.URI_ALERTS, new String[]{"key_word", "price"}, "_id =?", new String[]{alertid + ""}, null);
            if (c != null && c.moveToNext()) {
                keyword = c.getString(0);
                price = c.getString(1);
            }

        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (price != null) {
            String[] price_split = price.split(",");
            // A null or empty lead price hides the lead. Any other lead price goes through
            // Long.parseLong, so a lead price that is not a plain integer throws
            // NumberFormatException. With "-1,500", a lead priced "500" stays visible and one
            // priced "501" is hidden.
            if (price_split.length == 2 && price_split[0].equals("-1") && !price_split[1].equals("-1") && price_split[1].matches("\\d+")) {
                long val = Long.parseLong(price_split[1]);
                if (leadReplyModel.price == null || ( leadReplyModel.price != null && leadReplyModel.price.length() == 0)) {
                    leadReplyModel.isVisible = false;
                    return;
                } else if (Long.parseLong(leadReplyModel.price) > val) {
                    leadReplyModel.isVisible = false;
                    return;
                } else {
                    leadReplyModel.isVisible = true;
                }

            } else if (price_split.length == 2 && price_split[1].equals("-1") && !price_split[0].equals("-1") && price_split[0].matches("\\d+")) {
                // With "200,-1", a lead priced 200 or more stays visible and one priced 199 is
                // hidden.
                long val = Long.parseLong(price_split[0]);
                if (leadReplyModel.price == null || ( leadReplyModel.price != null && leadReplyModel.price.length() == 0)) {
                    leadReplyModel.isVisible = false;
                    return;
                } else {
                    if (Long.parseLong(leadReplyModel.price) < val) {
                        leadReplyModel.isVisible = false;
                        return;
                    } else {
                        leadReplyModel.isVisible = true;
                    }

                }


            }
            // This is a separate if, not an else-if, but a one-sided string never enters it,
            // because its "-1" fails the \d+ check.
            if (price_split != null && price_split.length > 0 && price_split.length == 2 && price_split[0] != null && price_split[1] != null && price_split[0].matches("\\d+") && price_split[1].matches("\\d+")) {

                if (leadReplyModel.price == null || ( leadReplyModel.price != null && leadReplyModel.price.length() == 0)) {
                    leadReplyModel.isVisible = false;
                    return;
                } else {
                    long val1 = Long.parseLong(price_split[0]);
                    long val2 = Long.parseLong(price_split[1]);
                    long actualVal = Long.parseLong(leadReplyModel.price);
                    // Both bounds are inclusive here, in either order. Example: "100,500" shows
                    // 100, 300 and 500.
                    if (val1 > val2) {
                        if (val1 >= actualVal && actualVal >= val2) {
                            leadReplyModel.isVisible = true;
                        } else {
                            leadReplyModel.isVisible = false;
                            return;
                        }
                    } else {
                        if (val2 >= actualVal && actualVal >= val1) {
                            leadReplyModel.isVisible = true;
                        } else {
                            leadReplyModel.isVisible = false;
                            return;
                        }
                    }

                }
            }


        }
        if (keyword != null) {
            // Unlike the SQL LIKE path, matching here uses String.contains on meta_attributes,
            // which compares case exactly.
            String[] keywords_split = keyword.split("\\|");
            boolean containsFilterdData = true;
            if (keywords_split != null) {

                for (String string : keywords_split) {
                    boolean containsKeyword = false;
                    if (string != null && string.length() > 0) {
                        // A lead with no meta_attributes is hidden as soon as one non-empty
                        // keyword group exists.
                        if (leadReplyModel.meta_attributes == null) {
                            leadReplyModel.isVisible = false;
                            return;

                        } else {
                            String[] values = string.split("\\,");

                            ArrayList<String> val = new ArrayList<String>();
                            for (String str : values) {
                                if (str != null && str.length() > 0) {
                                    String str1 = str.trim();
                                    val.add(str1);
                                }
                            }
                            for (int i = 0; i < val.size(); i++) {


                                if (leadReplyModel.meta_attributes.contains(val.get(i))) {
                                    containsKeyword = true;
                                }

                            }


                        }
                    } else {
                        // An empty group, such as the middle one in "a||b", counts as satisfied
                        // and adds no condition.
                        containsKeyword = true;
                    }

                    // The flag only stays true while every group has matched, and a false returns
                    // at once. So each group must have at least one alternative found in
                    // meta_attributes.
                    containsFilterdData = containsFilterdData & containsKeyword;
                    if (!containsFilterdData) {
                        leadReplyModel.isVisible = false;
                        return;
                    }

                }
            }
        }


    }
}
