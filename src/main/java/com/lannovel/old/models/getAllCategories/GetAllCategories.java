package com.lannovel.old.models.getAllCategories;

import java.util.ArrayList;
import java.util.List;

/** The getAllCategories response: every category, top categories and subcategories. */
public class GetAllCategories {

    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    /** The categories as rows of the category table: id, name, global id, parent id, showinalert. */
    public ArrayList<String[]> toRows() {
        ArrayList<String[]> rows = new ArrayList<>();
        if (categories != null) {
            for (Category category : categories) {
                rows.add(new String[]{String.valueOf(category.getId()), category.getName(),
                        String.valueOf(category.getGlobalid()), String.valueOf(category.getPid()),
                        String.valueOf(category.getShowinalert())});
            }
        }
        return rows;
    }
}
