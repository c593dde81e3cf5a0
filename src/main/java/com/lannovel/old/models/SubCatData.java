/*
 * A subcategory's name and id, held through Data, together with a count that sets its sort order.
 */
package com.lannovel.old.models;

public class SubCatData extends Data implements
		Comparable<SubCatData> {

	public int iCount;

	public SubCatData(String sbuCatId, String subCatName, int cateCount) {
		super(subCatName, sbuCatId);
		iCount = cateCount;
	}

	public SubCatData(long id,String subCatName, int cateCount) {
		super(subCatName,id);
		iCount = cateCount;
	}

	public SubCatData(SubCatData copy) {
		super(copy.name,copy.id);
		this.iCount = copy.iCount;
	}

	// Orders by descending count
	@Override
	public int compareTo(SubCatData subCat2) {
		// If this count is 7 and the other is 3, the result is -4, so 7 sorts first.
		return subCat2.iCount - this.iCount;
	}
}
