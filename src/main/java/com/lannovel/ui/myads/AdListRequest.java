package com.lannovel.ui.myads;

/**
 * One fetch of a list page: what to tell when the page has arrived or failed.
 */
public class AdListRequest
{
	/** Told when a fetch ends. */
	public interface Listener
	{
		void onDataLoaded(int parserType, boolean initialData);

		void onDataError(Exception error);
	}

	public final Listener listener;
	/** True for the first page of a (re)loaded list. */
	public final boolean initialData;

	public AdListRequest(Listener listener, boolean initialData)
	{
		this.listener = listener;
		this.initialData = initialData;
	}
}
