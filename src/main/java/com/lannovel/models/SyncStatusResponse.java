/*
 * Holds three integer statuses for read, star and unstar, each with a getter and setter. The star
 * accessors are spelled StartStatus but read and write starStatus.
 */
package com.lannovel.models;

public class SyncStatusResponse {

	private int readStatus;
	private int starStatus;
	private int unStarStatus;

	public int getReadStatus() {
		return readStatus;
	}

	public int getStartStatus() {
		return starStatus;
	}

	public int getUnStarStatus() {
		return unStarStatus;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public void setStartStatus(int starStatus) {
		this.starStatus = starStatus;
	}

	public void setUnStarStatus(int unStarStatus) {
		this.unStarStatus = unStarStatus;
	}

}
