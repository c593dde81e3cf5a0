/*
 * Builds a course picker from the JSON string passed as the "courseObject" argument. onCreateView
 * parses it and treats each top-level key whose value is a JSON array as a group. parseChildItems
 * turns each element of that array into a ChildItem holding a course id and name. Group keys go
 * into groupNames and the lists go into childMap, in the order the JSONObject yields its keys, and
 * childMap is handed to ExpandableListAdapter. Group taps go to GroupClickListener and child taps
 * to ChildClickListener, which is given this fragment.
 */
package com.lannovel.education.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lannovel.education.adapters.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpandableCourseSelectionFragment extends Fragment
{
	public View rootView;
	public Context context;
	public String courseObject;
	public ExpandableListView listView;
	public JSONObject courseJson;
	/**
	 * Holds the group keys in the order they were parsed, matching the key order of childMap.
	 */
	public final ArrayList groupNames = new ArrayList();
	/**
	 * Maps each group key to its ArrayList of ChildItem. Being a LinkedHashMap, it keeps groups in
	 * parse order for the adapter.
	 */
	public final LinkedHashMap childMap = new LinkedHashMap();

	/**
	 * A null array gives an empty list. Keys are matched case-insensitively, so "CourseID" also
	 * fills courseId, and any other key is ignored.
	 */
	public static ArrayList parseChildItems(JSONArray childArray)
	{
		ArrayList expandableChild = new ArrayList();
		if (childArray != null)
		{
			for (int i = 0; i < childArray.length(); i++)
			{
				JSONObject childJson = childArray.optJSONObject(i);
				Iterator childKeys = childJson.keys();
				ChildItem childItem = new ChildItem();

				while (childKeys.hasNext())
				{
					String key = (String)childKeys.next();
					if (key.equalsIgnoreCase("courseId")) {
						childItem.courseId = childJson.optInt(key);
					}
					if (key.equalsIgnoreCase("courseName")) {
						childItem.courseName = childJson.optString(key);
					}
				}
				expandableChild.add(childItem);
			}
		}
		return expandableChild;
	}
	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);
		this.context = context;
	}
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.rootView = inflater.inflate(2131493411, container, false);
		// This is the same map object later given to the adapter, so the groups filled in below
		// are the adapter's data.
		LinkedHashMap childData = this.childMap;
		this.listView = ((ExpandableListView)this.rootView.findViewById(2131299028));
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Select a Course ");
		((AppCompatActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(2131231466);
		Bundle bundle = getArguments();
		if (bundle != null) {
			this.courseObject = bundle.getString("courseObject");
		}
		try
		{
			this.courseJson = new JSONObject(this.courseObject);
			Iterator keys = this.courseJson.keys();
			while (keys.hasNext())
			{
				String key = (String)keys.next();
				Object mainJson = this.courseJson.get(key);
				// Only array values become groups. For example,
				// {"Engineering":[{"courseId":5,"courseName":"B.Tech"}],"title":"x"} yields one
				// group, "Engineering", with one child (5, "B.Tech").
				if (mainJson instanceof JSONArray)
				{
					this.groupNames.add(key);
					childData.put(key, parseChildItems(this.courseJson.optJSONArray(key)));
				}
			}
		}
		catch (JSONException e)
		{
			// On a parse error, groups already added stay in place and the adapter is still set
			// with them.
			e.printStackTrace();
		}
		ExpandableListAdapter expandableListAdapter = new ExpandableListAdapter(this.context, childData);
		this.listView.setAdapter(expandableListAdapter);
		this.listView.setChildDivider(getResources().getDrawable(2131099899));
		// Dividers between groups are removed, so only children get the drawable divider.
		this.listView.setDivider(null);
		this.listView.setDividerHeight(0);
		this.listView.setOnGroupClickListener(new GroupClickListener());
		this.listView.setOnChildClickListener(new ChildClickListener(this));

		return this.rootView;
	}
	/**
	 * One course row. courseId stays 0 and courseName stays null when the JSON entry lacks those
	 * keys.
	 */
	public static class ChildItem
{
	public int courseId;
	public String courseName;
}
}
