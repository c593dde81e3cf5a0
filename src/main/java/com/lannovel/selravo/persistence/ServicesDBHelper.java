/*
 * Rebuilds the nested category → subcategory → service-type model from the flat evaluate rows that
 * LoadMetaCategoryTask writes, one row per service type. The first pass over the cursor collects
 * service types per subcategory id and subcategory ids per category. A second pass groups those
 * subcategories under one model per category id and returns the categories in the order they first
 * appear in the cursor.
 */
package com.lannovel.selravo.persistence;

import android.database.Cursor;

import com.lannovel.selravo.model.ServiceTypeModel;
import com.lannovel.selravo.model.servicesmetacategory.EvaluateAndChooseNowModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ServicesDBHelper {
    /**
     * A null cursor or one with no rows yields an empty list. The caller keeps ownership of the
     * cursor, because this method never closes it.
     */
    public static ArrayList<EvaluateAndChooseNowModel> parseEvaluateAndChooseCursor(Cursor c) {
        long start = System.currentTimeMillis();
        // category is filled only in the assembly pass, keyed by category id. subCategory keeps
        // the most recently built SubCategories for each id, and serviceTypes accumulates one list
        // per subcategory id. The linked maps preserve cursor order.
        LinkedHashMap<Long, EvaluateAndChooseNowModel>       category         = new LinkedHashMap<>();
        LinkedHashMap<Long, EvaluateAndChooseNowModel.SubCategories> subCategory      = new LinkedHashMap<>();
        LinkedHashMap<Long, ArrayList<ServiceTypeModel>>     serviceTypes     = new LinkedHashMap<>();
        LinkedHashMap<EvaluateAndChooseNowModel, LinkedHashSet<Long>> categorySubCatIds = new LinkedHashMap<>();

        if (c != null && c.moveToFirst()) {

            do {
                ServiceTypeModel stm;
                EvaluateAndChooseNowModel.SubCategories sc;
                EvaluateAndChooseNowModel ctg;

                long _id = c.getLong(c.getColumnIndex("c_id"));
                String c_name = c.getString(c.getColumnIndex("c_name"));

                long s_c_id = c.getLong(c.getColumnIndex("_id"));
                String s_c_name = c.getString(c.getColumnIndex("s_c_name"));

                stm = new ServiceTypeModel();
                stm.setServiceType(c.getLong(c.getColumnIndex("s_id")));
                stm.setLinkName(c.getString(c.getColumnIndex("s_name")));
                String att = c.getString(c.getColumnIndex("att"));
                // This reverses the comma join done on write, so "a,b" becomes ["a","b"]. A null
                // or empty value leaves the attribute list unset.
                if(att != null && !att.isEmpty()) {
                    String[] attribute = att.split(",");
                    for(String s : attribute){
                    }
                    ArrayList<String> atList = new ArrayList<>();
                    Collections.addAll(atList, attribute);
                    stm.setAttributeList(atList);
                }
                stm.setSearchQuery(c.getString(c.getColumnIndex("s_query")));
                stm.setBableCatId(c.getLong(c.getColumnIndex("babel_id")));
                stm.setLannovelConnect(c.getInt(c.getColumnIndex("q_c")) == 1);
                stm.setInstaConnect(c.getInt(c.getColumnIndex("i_c")) == 1);
                stm.setLannovelHelper(c.getInt(c.getColumnIndex("q_h")) == 1);
                stm.setLannovelConnectUrl(c.getString(c.getColumnIndex("c_url")));


                // Every row that shares a subcategory id appends its service type to the same
                // list.
                if(!serviceTypes.containsKey(s_c_id)) {
                    ArrayList<ServiceTypeModel> list = new ArrayList<>();
                    list.add(stm);
                    serviceTypes.put(s_c_id, list);
                } else {
                    serviceTypes.get(s_c_id).add(stm);
                }


                // A new SubCategories object is built for every row and overwrites the previous
                // one for that id. All of them point at the same shared list, so the surviving
                // object still holds every service type of its subcategory.
                sc = new EvaluateAndChooseNowModel.SubCategories();
                sc.setSubCategoryName(s_c_name);
                sc.setSubCategoryId(s_c_id);
                sc.setServiceTypes(serviceTypes.get(s_c_id));
                subCategory.put(s_c_id, sc);
                ctg = new EvaluateAndChooseNowModel();
                ctg.setCategoryId(_id);
                ctg.setCategoryName(c_name);

                // Whether rows of one category land under the same key here depends on how
                // EvaluateAndChooseNowModel defines equality. If they end up under separate keys,
                // the loop below still merges them by category id.
                if(categorySubCatIds.containsKey(ctg)) {
                    categorySubCatIds.get(ctg).add(s_c_id);
                } else {
                    LinkedHashSet<Long> set = new LinkedHashSet<>();
                    set.add(s_c_id);
                    categorySubCatIds.put(ctg, set);
                }
            } while (c.moveToNext());
        }

        // Now we have category model associated with subcategory ids and subcategories. Lets assemble
        for (Map.Entry<EvaluateAndChooseNowModel, LinkedHashSet<Long>> entry : categorySubCatIds.entrySet()) {
            final EvaluateAndChooseNowModel ctg = entry.getKey();
            final Set<Long> subcatIds = entry.getValue();

            for (Long subcatId : subcatIds) {
                // The first model seen for a category id is kept and receives the list. Later
                // subcategories are added unless an equal one is already in it. For example, rows
                // (c1,s1), (c1,s2) and (c2,s3) produce c1 with [s1,s2] and c2 with [s3].
                if(category.containsKey(ctg.getCategoryId())) {
                    if(!category.get(ctg.getCategoryId()).getSubCategories().contains(subCategory.get(subcatId))) {
                        category.get(ctg.getCategoryId()).getSubCategories().add(subCategory.get(subcatId));
                    }
                } else {
                    final ArrayList<EvaluateAndChooseNowModel.SubCategories> subcategories = new ArrayList<>();
                    subcategories.add(subCategory.get(subcatId));
                    ctg.setSubCategories(subcategories);
                    category.put(ctg.getCategoryId(), ctg);
                }
            }
        }

        // The result is ordered by the first appearance of each category id in the cursor.
        final ArrayList<EvaluateAndChooseNowModel> resultArrayList = new ArrayList<>(category.values());
        final long end = System.currentTimeMillis();
        return resultArrayList;
    }
}
