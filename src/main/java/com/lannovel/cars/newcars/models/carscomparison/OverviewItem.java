/*
 * A titled row whose attribute values start as an empty string map.
 */
package com.lannovel.cars.newcars.models.carscomparison;

import java.util.HashMap;

public class OverviewItem {
	
	public String itemTitle;
	public HashMap<String,String> attributeValues;
	public boolean flag;
	
	public OverviewItem(){
		attributeValues = new HashMap<String,String>();
	}

}
