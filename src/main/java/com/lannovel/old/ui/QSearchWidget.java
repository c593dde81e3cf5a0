/*
 * A compound search box: it inflates a layout with an edit field and a suggestion list, and starts
 * a search from the keyboard's search action or from a tap on the field's right-hand drawable.
 * setSuggestionClickedListener must be called before setText, setCategoryId or any search. It
 * creates the autocomplete helper and looks up the suggestion list, and those methods use both. If
 * a SearchWidgetListener is registered, searches and suggestion taps go to it. Otherwise the
 * widget starts SearchBrowseActivity with the typed query, or AdListActivity with the tapped
 * suggestion's keyword and category ids.
 */
package com.lannovel.old.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.AdListActivity;
import com.lannovel.old.adapters.AutocompleteSearchBoxAdapter;
import com.lannovel.old.models.AutosuggestKeywordModel;
import com.lannovel.old.utils.AutoCompleteSearch;
import com.lannovel.old.utils.StaticHelper;

public class QSearchWidget extends RelativeLayout{
	
	private Context mContext=null;
   private ListView _lvSuggestion;
   public EditText _autoSearchTV;
   private SearchWidgetListener _listnerSuggestionClicked;
   public interface SearchWidgetListener
   {
	   public void suggestionClicked(AutosuggestKeywordModel suggestionData);
	   public void actionClicked();
   }

   public QSearchWidget(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
       mContext = context;
       init();
   }
   
   

   public QSearchWidget(Context context) {
	       super(context);
	       mContext = context;
	       init();
	   }
   
   public QSearchWidget(Context context, AttributeSet attrs) {
	       super(context, attrs);
	       mContext = context;
	       init();
	   }

   public String getSearchString()
   {
	   // The text is trimmed, so input made only of whitespace returns an empty string.
	   return _autoSearchTV.getEditableText().toString().trim();
   }

   public void setText(String searchString){
	   // searchString must not be null, because its length is read to put the cursor after the
	   // last character. The helper's copy is updated first, and the suggestion list is hidden.
	   _autocomplete.searchString = searchString;
	   _lvSuggestion.setVisibility(View.GONE);
	   _autoSearchTV.setText(searchString);
	   _autoSearchTV.setSelection(searchString.length());
   }
   
   private AutoCompleteSearch _autocomplete;
   /**
    * listner may be null, and then doSearch and suggestion taps use the widget's own fallbacks.
    * The handler is only passed on to the autocomplete helper.
    */
   public void setSuggestionClickedListener(Handler handler, final SearchWidgetListener listner)
   {
	   this._listnerSuggestionClicked = listner;
	   AutocompleteSearchBoxAdapter _autoSearchAdapter = 
       		new AutocompleteSearchBoxAdapter(getContext(), android.R.layout.select_dialog_item,_listeneronClicked);
	   _lvSuggestion = (ListView)findViewById(R.id.autoSearch);
	   _autocomplete = new AutoCompleteSearch(handler,_autoSearchTV,_lvSuggestion,_autoSearchAdapter,0);
	   _autocomplete.addTextChangedListener();
   }

   public void setCategoryId(long catid, long subcatid, boolean bUpdate)
   {
	   // This uses the helper that setSuggestionClickedListener creates, so it throws a
	   // NullPointerException if called before that method.
	   _autocomplete.setGlobalCategory(catid, subcatid, bUpdate);
   }

   private void init(){
       LayoutInflater inflater = LayoutInflater.from(getContext());
       
       inflater.inflate(R.layout.lay_searchwidget, this, true);
       this._autoSearchTV = (EditText)findViewById(R.id.search);
       this._autoSearchTV.setPadding(10, 0, 0, 0);
       
       
		// a tap on the right-hand compound drawable starts the search
		this._autoSearchTV.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean consumed = false;
				// Index 2 of getCompoundDrawables is the right-hand drawable. If the field has
				// none, the touch is not consumed and the field handles it normally.
				if (_autoSearchTV.getCompoundDrawables()[2] != null) {

					// The hit zone is the drawable's width measured in from the right padding. For
					// example, with width 400, right padding 10 and a 48-pixel drawable, a touch
					// counts when x is greater than 342.
					if (event.getX() > _autoSearchTV.getWidth()
							- _autoSearchTV.getPaddingRight()
							- _autoSearchTV.getCompoundDrawables()[2]
									.getIntrinsicWidth()) {

						// Every event in the zone is consumed, so the field does not handle it,
						// but the search starts only on ACTION_UP. This gives one search per tap.
						consumed = true;
						if (event.getAction() == MotionEvent.ACTION_UP) {
							doSearch();
						}
					}
				}
				return consumed;
			}
		});
		
		this._autoSearchTV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_SEARCH)
					doSearch();
				// The method returns true for every editor action, so actions other than search
				// are consumed and do nothing.
				return true;
			}
		});
   }
   
   private void processSuggestionClick(AutosuggestKeywordModel suggestionData)
   	{
	   // The bundle comes from StaticHelper with the keyword, and then the suggestion's
	   // subcategory and metacategory ids and search type "1" are added.
	   Bundle bundle =StaticHelper.getSearchBundle(mContext, "search", suggestionData.search_keyword);
	   bundle.putLong("catid_gId", suggestionData.global_subcat_id);
	   bundle.putLong("catId", suggestionData.global_metacat_id);
	   bundle.putString("srchtype","1");

        // AdListActivity gets the bundle under "params", with "self" set to false and "from" set
        // to "search".
        getContext().startActivity(new Intent(getContext(), AdListActivity.class).putExtra("params", bundle).
               putExtra("self", false).putExtra("from", "search"));
   	}
   
   private void doSearch()
   {
	   _lvSuggestion.setVisibility(View.GONE);
		if (this._listnerSuggestionClicked != null) {
			this._listnerSuggestionClicked.actionClicked();
		} else {
			String spannable = _autoSearchTV.getEditableText().toString()
					.trim();
			// If the trimmed text is empty, no activity is started.
			if ((spannable != null) && (spannable.length() > 0)) {
				Intent intent = new Intent(getContext(),
						SearchBrowseActivity.class);
				intent.putExtra("query", spannable);
				getContext().startActivity(intent);
			}
		}
	}
   
   /**
    * The adapter calls this listener for each suggestion row, and the row's tag must hold its
    * AutosuggestKeywordModel. The list is hidden before the tap is handed on.
    */
   View.OnClickListener _listeneronClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			_lvSuggestion.setVisibility(View.GONE);
			if (_listnerSuggestionClicked != null) {
				AutosuggestKeywordModel _sData = (AutosuggestKeywordModel) v.getTag();
				_listnerSuggestionClicked.suggestionClicked(_sData);
			} else {
				AutosuggestKeywordModel _sData = (AutosuggestKeywordModel) v.getTag();
				processSuggestionClick(_sData);
			}
		}
	};
  
}
