/*
 * Shows autocomplete keyword suggestions, each with its subcategory, drawing from its own
 * suggestions list rather than ArrayAdapter's storage. addAll swaps in a new list and refreshes.
 * setSearchStr must be called before rows are drawn, because getView matches the typed text
 * against each keyword. Row clicks go to the one shared listener, which finds the chosen model in
 * the row's tag.
 */
package com.lannovel.old.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lannovel.R;
import com.lannovel.old.models.AutosuggestKeywordModel;
import com.lannovel.old.ui.TextViewCustom;

import java.util.ArrayList;

public class AutocompleteSearchBoxAdapter extends ArrayAdapter {
	LayoutInflater inflator;
	ArrayList<AutosuggestKeywordModel> suggestions = new ArrayList<AutosuggestKeywordModel>();
	String search_char_str;
	View.OnClickListener listner;

	public AutocompleteSearchBoxAdapter(Context context, int layoutId, View.OnClickListener listner) {
		super(context, layoutId);
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listner = listner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.autocomplete_search_row, null);

		}

		// The position is checked against the suggestions list, so a stale position leaves the row
		// unfilled.
		if (position >= 0 && position < suggestions.size()) {
			final AutosuggestKeywordModel model = suggestions.get(position);

			String suggestion = "";

			// the typed part stays plain, the rest of the keyword is bold
			if (model.search_keyword.contains(search_char_str)) {
				// For typed "car", the keyword "cars" becomes "car<b>s" and "used car seat"
				// becomes "<b>used </b>car<b> seat". replace acts on every occurrence.
				if (model.search_keyword.startsWith(search_char_str)) {
					suggestion = model.search_keyword.replace(this.search_char_str, this.search_char_str + "<b>");

				} else {
					suggestion = model.search_keyword.replace(this.search_char_str, "</b>" + this.search_char_str + "<b>");
					suggestion = "<b>" + suggestion;
				}

			} else {
				suggestion = model.search_keyword;
			}

			((TextViewCustom) convertView.findViewById(R.id.suggestion)).setText(Html.fromHtml(suggestion));
			((TextViewCustom) convertView.findViewById(R.id.subcat)).setText("in " + model.subcat_name);

			// The click listener gets the model from this tag.
			convertView.setTag(model);
			convertView.setClickable(true);
			convertView.setOnClickListener(listner);

		}

		return convertView;
	}

	public void addAll(ArrayList<AutosuggestKeywordModel> data) {
		// Keeps the caller's list itself, so a later clear() empties that same list.
		this.suggestions = data;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return suggestions.get(position);
	}

	@Override
	public int getCount() {
		return suggestions.size();
	}

	public void setSearchStr(String sb) {
		this.search_char_str = sb;
	}

	@Override
	public void clear() {
		// Does not notify the list view, so the change shows only after the next refresh.
		suggestions.clear();
	}
}
