/*
 * A titled group of OverviewItem rows, held in AttributeMap, starting empty and unselected.
 */
package com.lannovel.cars.newcars.models.carscomparison;

import java.util.ArrayList;

public class Overviews {
	
	public String title;
	public ArrayList<OverviewItem> list;
	public boolean isSelected;
	
	public Overviews(){
		list  = new ArrayList<OverviewItem>();
		isSelected = false;
	}

}
