package com.lannovel.ui.myads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the fetched pages of each list; the rows must be Parcelable for the session to be saved.
 */
public class BaseDataSession<T> implements DataSession
{
	public int pageSize = 10;
	public final HashMap<String, ArrayList> data = new HashMap<>();
	public final HashMap<String, Integer> pages = new HashMap<>();
	public final HashMap<String, Boolean> more = new HashMap<>();

	public BaseDataSession()
	{
	}

	protected BaseDataSession(Parcel in)
	{
		pageSize = in.readInt();
		int lists = in.readInt();
		for (int i = 0; i < lists; i++)
		{
			String key = in.readString();
			pages.put(key, in.readInt());
			more.put(key, in.readInt() == 1);
			data.put(key, in.readArrayList(getClass().getClassLoader()));
		}
	}

	@Override
	public ArrayList getData(String key)
	{
		return data.get(key);
	}

	@Override
	public void addPage(String key, List rows, boolean hasNext)
	{
		ArrayList list = data.get(key);
		if (list == null)
		{
			list = new ArrayList();
			data.put(key, list);
		}
		if (rows != null)
		{
			list.addAll(rows);
		}
		pages.put(key, getCurrentPage(key) + 1);
		more.put(key, hasNext);
	}

	@Override
	public int getCurrentPage(String key)
	{
		Integer page = pages.get(key);
		return page == null ? 0 : page;
	}

	@Override
	public int getPageCount(String key)
	{
		return getCurrentPage(key);
	}

	@Override
	public boolean hasNext(String key)
	{
		Boolean next = more.get(key);
		return next == null || next;
	}

	@Override
	public void clear(String key)
	{
		data.remove(key);
		pages.remove(key);
		more.remove(key);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(pageSize);
		dest.writeInt(data.size());
		for (String key : data.keySet())
		{
			dest.writeString(key);
			dest.writeInt(getCurrentPage(key));
			dest.writeInt(hasNext(key) ? 1 : 0);
			dest.writeList(data.get(key));
		}
	}

	public static final Parcelable.Creator<BaseDataSession> CREATOR = new Parcelable.Creator<BaseDataSession>()
	{
		@Override
		public BaseDataSession createFromParcel(Parcel in)
		{
			return new BaseDataSession(in);
		}

		@Override
		public BaseDataSession[] newArray(int size)
		{
			return new BaseDataSession[size];
		}
	};
}
