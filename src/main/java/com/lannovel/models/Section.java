/*
 * Plain holder for a section's identifier, title and type strings, with an empty constructor.
 */
package com.lannovel.models;

public class Section {
	public String identifier;
	public String title;
	public String type;
	
	public Section() {
		
	}
}
