/*
 * Maps a section index to its title and to its first list position.
 */
package com.lannovel.selravo.instaconnect.quickscroll;

public interface Scrollable {

	public String getSectionTitle(int sectionIndex);

	public int getPositionForSection(int sectionIndex);
}
