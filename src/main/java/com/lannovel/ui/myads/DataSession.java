package com.lannovel.ui.myads;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the lists of one screen, kept by list key, so that the list survives the
 * recreation of its fragment.
 */
public interface DataSession extends Parcelable
{
	/** The rows fetched so far, or null before the first page. */
	ArrayList getData(String key);

	void addPage(String key, List rows, boolean hasNext);

	/** The number of pages fetched so far. */
	int getCurrentPage(String key);

	int getPageCount(String key);

	boolean hasNext(String key);

	void clear(String key);
}
