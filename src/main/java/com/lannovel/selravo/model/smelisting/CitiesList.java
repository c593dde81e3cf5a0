/*
 * Read-only pair of a city's name and numeric id.
 */
package com.lannovel.selravo.model.smelisting;

public class CitiesList {
	private String cityName;
	private long cityId;

	public long getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}
}
