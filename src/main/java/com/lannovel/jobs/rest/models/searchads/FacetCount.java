/*
 * Gson model joining two nested objects, category_id parsed into CategoryId and category_pid into
 * CategoryPid; either reference is null when its key is missing from the response.
 */
package com.lannovel.jobs.rest.models.searchads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacetCount {

@SerializedName("category_id")
@Expose
private CategoryId categoryId;
@SerializedName("category_pid")
@Expose
private CategoryPid categoryPid;

public CategoryId getCategoryId() {
return categoryId;
}

public CategoryPid getCategoryPid() {
return categoryPid;
}

public void setCategoryId(CategoryId categoryId) {
this.categoryId = categoryId;
}

public void setCategoryPid(CategoryPid categoryPid) {
this.categoryPid = categoryPid;
}

}
