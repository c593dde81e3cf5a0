/*
 * Holds a suggested search keyword with its category ids, names and search count.
 */
package com.lannovel.old.models;

public class AutosuggestKeywordModel
{
	public String search_keyword,metacat_name,subcat_name;
	public int global_metacat_id,global_subcat_id,search_count;
}
