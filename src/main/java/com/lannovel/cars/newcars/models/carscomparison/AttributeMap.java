/*
 * Mutable list of Overviews groups, created empty for direct appends.
 */
package com.lannovel.cars.newcars.models.carscomparison;

import java.util.ArrayList;

public class AttributeMap {

	public ArrayList<Overviews> map;

	public AttributeMap(){
		map = new ArrayList<Overviews>();
	}
}
