/*
 * Drives a search box's suggestion list from what the user types: once registered as the box's
 * TextWatcher, each edit either narrows the current suggestions locally or asks the server for new
 * ones. Local narrowing passes the text to the adapter and redraws it on the uiThread handler. A
 * server request carries the query plus any positive category ids, and its parsed reply is posted
 * back to the uiThread to refill or empty the adapter. The fields searchString and bHidden carry
 * state between keystrokes and decide which of the two paths the next edit takes.
 */
package com.lannovel.old.utils;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lannovel.old.adapters.AutocompleteSearchBoxAdapter;
import com.lannovel.old.models.AutosuggestKeywordModel;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class AutoCompleteSearch implements TextWatcher
{
	//--------- Fields --------------
	EditText edittext;
	String newSearchString;
	public String searchString;
	ListView autoSearch;
	AutocompleteSearchBoxAdapter adapter;
	long global_metacat_id,global_subcat_id;
	Handler uiThread;

	/**
	 * When true, the next edit skips local narrowing and goes to the server; set after an empty
	 * reply, a failed request, or when a hidden list is shown again, and cleared when a request
	 * starts.
	 */
	boolean bHidden = false;

	/**
	 * Kept apart from the constructor, so edits trigger nothing until this is called.
	 */
	public void addTextChangedListener() {
		edittext.addTextChangedListener(this);
	}

	/**
	 * The subcategory id starts at 0, so it is left out of requests until setGlobalCategory sets a
	 * positive one.
	 */
	public AutoCompleteSearch(Handler uiThread, EditText edittext, 
			ListView searchhint, AutocompleteSearchBoxAdapter Adapter,
			long Global_metacat_id) {
		super();
		this.autoSearch = searchhint;
		this.uiThread = uiThread;
		this.edittext = edittext;
		this.adapter = Adapter;
		this.global_metacat_id = Global_metacat_id;
		if (this.autoSearch != null) 
			this.autoSearch.setAdapter(this.adapter);
	}
	
	public void setGlobalCategory(long catid, long subcatid, boolean bUpdate)
	{
		global_metacat_id = catid;
		global_subcat_id = subcatid;

		// Clearing searchString makes the local-narrowing test fail, so the rerun below always
		// asks the server again with the new ids; this path needs a non-null list view.
		if (bUpdate) 
		{
			searchString = null;
			autoSearch.setVisibility(View.VISIBLE);
			AutoCompleteSearch.this.afterTextChanged(edittext.getEditableText());
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void afterTextChanged(final Editable s) 
	{
		// A one-character or empty box goes to the else branch and empties the list.
		if (s.length() > 1) 
		{
			newSearchString = s.toString().trim();

			if (autoSearch.getVisibility() == View.GONE
					&& searchString != null 
					&& searchString.compareTo(newSearchString) != 0) 
			{
				autoSearch.setVisibility(View.VISIBLE);
				bHidden = true;
			}

			// Narrowing is chosen when the previous text contains the new one: previous "shoes",
			// new "sho" gives true; previous "sh", new "sho" gives false, so a request is sent.
			if (!bHidden
					&& searchString != null
							&& searchString.contains(newSearchString)) 
			{
				adapter.setSearchStr(s.toString());

				uiThread.post(new Runnable() {
					public void run() {
						adapter.notifyDataSetChanged();
					}
				});

			} else {
				bHidden = false;

				Bundle bundle = new Bundle();
				bundle.putString("method", "searchSuggestions");
				bundle.putString("q", s.toString());

				// An id of 0 or below is not sent.
				if (global_metacat_id > 0)
					bundle.putString("global_metacat_id",String.valueOf(global_metacat_id));
				if (global_subcat_id > 0)
					bundle.putString("global_subcat_id",String.valueOf(global_subcat_id));

				AsyncRequest.doRequest("http://services.classifieds.example/api?",
						"GET", bundle, new Handlers.ResponseHandler() {
					public void onComplete(XmlPullParser parser) {
						// Parsing runs on the callback's thread, and every adapter change is
						// posted to the uiThread.
						final ArrayList<AutosuggestKeywordModel> suggestions = ApiRepo.AutosuggestKeyResponse(parser);
						uiThread.post(new Runnable() {
							public void run() {
								int size = suggestions.size();

								if (size > 0) {
									adapter.setSearchStr(s.toString());
									adapter.clear();
									adapter.addAll(suggestions);
								} else {
									// An empty reply sets bHidden so the next keystroke asks the
									// server again instead of narrowing an empty list.
									bHidden = true;

									adapter.setSearchStr(null);
									adapter.clear();
									adapter.notifyDataSetChanged();
								}
							}
						});
					}

					public void onError(Exception ex) {
						// A failed request sets bHidden, so the next keystroke requests again.
						uiThread.post(new Runnable() {
							public void run() {
								bHidden = true;
							}
						});
					}
				});
			}

			// Stored untrimmed, while the test above compares it with the trimmed newSearchString.
			searchString = s.toString();
		} 
		else {
			adapter.setSearchStr(null);
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
	}

	public static void main(String[] args)
	{
	}
}
