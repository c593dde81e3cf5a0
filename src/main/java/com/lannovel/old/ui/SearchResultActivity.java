/*
 * Shows a list of ads from search or browse, backed by a content-provider table. onCreate empties
 * that table and binds it to a cursor adapter, then a background thread reads the launch intent's
 * params bundle. extractData sets up the category ids, the query and the request parameters, and
 * for non-search entries with both category ids positive it starts the first fetchAds. onComplete
 * parses each XML response and ApiRepo stores it in the table; loadUI then requeries the cursor on
 * the UI thread and advances the page counter. Scrolling near the end runs fetchAds again through
 * taskDownloadMore, while sort choices reorder the stored rows through the adapter's filter
 * constraint.
 */
package com.lannovel.old.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lannovel.R;
import com.lannovel.api.ApiCallback;
import com.lannovel.api.ApiCaller;
import com.lannovel.api.ApiManager;
import com.lannovel.database.DataProvider;
import com.lannovel.old.AdListActivity;
import com.lannovel.old.AutoScrollListView;
import com.lannovel.old.adapters.AdsCoreAdapter;
import com.lannovel.old.interpolator.MenuPanel;
import com.lannovel.old.lazyloader.ImageLoader;
import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;

import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SearchResultActivity extends FeedBaseActivity implements ApiCallback
{
	/**
	 * Whichever of the sort or filter panels was opened last, so that opening the other one can
	 * close it first.
	 */
	private MenuPanel		_currentMenu;
	private MenuPanel		_panelFilter;
	private MenuPanel		_panelSort;

	/**
	 * Taken from the params bundle's "srchtxt" key, falling back to "q" when that is absent.
	 */
	private String			_sSearchQuery;

	private TextViewCustom	_txtSort;
	private TextViewCustom	_txtFilter;

	/**
	 * Static copy of the activity context, set in onCreate, so that the static AdsAdapter can
	 * reach the content resolver when it runs its query again.
	 */
	private static Context sContext = null;
	private Context mContext = null;
	private AutoScrollListView	_list;

	/**
	 * The list runs this when it scrolls near its end. The in-progress flag keeps a second page
	 * request from starting while one is still pending, and the active filter bundle is carried
	 * into the request.
	 */
	private final Runnable taskDownloadMore = new Runnable()
									{
										@Override
										public void run()
										{
											if(!_bApiDataInPrgress.get() )
											{
												GATracker.trackGAExactValue(_oContext, GATracker.CODE.AUTO_SCROLL_ + _sParentFlag + GATracker.CODE.PG.toString());
												fetchAds(_bundleFiltersAttrs);
											}
										}
									};

	private AdsAdapter 			_adsAdapter;
	/**
	 * Read from the params bundle; both this and _lCatid_gId must be positive for a non-search
	 * entry to fetch on start.
	 */
	private long		_lCatId;
	private long	_lCatid_gId;

	Handler _handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.searchresults);
		mContext  = this;
		sContext = this;
		_list = (AutoScrollListView) this.findViewById(R.id.thelist);

		_viewData = this.findViewById(R.id.thedata);
		_viewNoData = this.findViewById(R.id.nodata);
		_txtSort = (TextViewCustom)this.findViewById(R.id.txtSort);
		_txtFilter = (TextViewCustom)this.findViewById(R.id.txtFilter);

		_panelSort = (MenuPanel) this.findViewById(R.id.panelSort);
		_panelSort.setListner(panellistner);
		_panelFilter = (MenuPanel) this.findViewById(R.id.panelFilter);
		_panelFilter.setListner(panellistner);
		_viewFilterMenu = (ViewGroup)_panelFilter.findViewById(R.id.lytFilterContent);
		_viewFilterLoader = _viewFilterMenu.findViewById(R.id.filter_loading);

		// Start every search with an empty result table.
		getContentResolver().delete(DataProvider.URI_SEARCH_BROWSE, null, null);

		// Rows come newest first. The adapter keeps this cursor, and onDestroy closes it.
		Cursor _cursor = getContentResolver().query(DataProvider.URI_SEARCH_BROWSE, AdsCoreAdapter.SEARCH_BROWSE_PROJECTION, null, null,
		"time_stamp DESC");

		_adsAdapter = new AdsAdapter(this, _cursor, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		_list.setAdapter(_adsAdapter);
		_list.setDownloadTask(taskDownloadMore, 1);

		_list.setVisibility(View.VISIBLE);

		// The intent is captured here so that extractData can run off the UI thread on its own
		// worker.
		final Intent currentIntent = getIntent();
		Thread thread = new Thread(new Runnable(){
			public void run() {
				extractData(currentIntent);
			}
	  	});
		thread.start();
		showLoader("Loading");
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	/**
	 * Applies the outcome of a page request on the UI thread. Success requeries the cursor and
	 * shows the list; failure shows the no-data view. Nothing happens until extractData has marked
	 * initialisation done, and the in-progress flag is cleared so that the next scroll can fetch
	 * again.
	 */
	private void loadUI(final boolean bSuccess, final int msg)
	{
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (_bDataInitialised.get())
				{
					_bApiDataInPrgress.set(false);

					if (bSuccess) {
						_adsAdapter.getCursor().requery();
						_adsAdapter.notifyDataSetChanged();
						_list.loadingCompleted(0);
						// The page counter advances only when the list reports status 0 after
						// loadingCompleted(0). For example, if _iCurrentPage is 1 it becomes 2,
						// and the next fetch asks for page 3.
						if (_list.getStatus() == 0) {
							_iCurrentPage++;
						}

						_list.setVisibility(View.VISIBLE);

						_viewData.setVisibility(View.VISIBLE);
						_viewNoData.setVisibility(View.GONE);

						// The new-alert page view is tracked only on the first page of a category
						// browse that was opened from an alert.
						if(_sParentFlag.compareTo("search")!=0 && _lCatId > 0 && _lCatid_gId > 0 && _iCurrentPage <= 1){

							if( _sFrom != null && _sFrom.compareTo("alert") == 0 )
								GATracker.trackGAExactValue(_oContext, GATracker.CODE.PG_FEED_NEWALERT);
						}
					}
					else {
						_list.loadingCompleted(2);
						_viewData.setVisibility(View.GONE);
						_viewNoData.setVisibility(View.VISIBLE);
					}

					hideLoader();
				}
			}
		});
	}

	/**
	 * Blocking counterpart of fetchAds. It builds the same parameters, waits for
	 * AsyncRequest.httpCall on the calling thread, then parses and stores the XML and updates the
	 * UI. An I/O error reports failure with 1 and a parse error with 2.
	 */
	public void fetchMoreAds1(Bundle filterBundle)
	{
		String httptype;
		String ressearchurl = "http://api-host.example/api?";
		Bundle bnPostParams;

		_bApiDataInPrgress.set(true);
		_bundleApiParams.putInt("page", _iCurrentPage+1);
		// With no filters the request is a GET carrying only the paging and search parameters.
		// With filters it is a POST carrying the filter keys plus those parameters.
		if(filterBundle ==null || filterBundle.size() ==0) {
			httptype = "GET";
			bnPostParams = new Bundle(_bundleApiParams);
		}
		else {
			httptype = "POST";
			bnPostParams = new Bundle(filterBundle);
			String ad = filterBundle.getString("adType");
			if(ad == null)
				ad = "offer";
			// putAll runs after the filters are copied, so an API parameter overrides a filter key
			// of the same name. adType is written last and defaults to "offer" when the filters
			// lack it.
			bnPostParams.putAll(_bundleApiParams);
			bnPostParams.putString("adType",ad);
		}
		try
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader ( AsyncRequest.httpCall(ressearchurl, httptype, bnPostParams, 1)) );
			bnPostParams.clear();
			HashMap<String, String>details = new HashMap<String, String>();
			ApiRepo.storeAdList(mContext, xpp, details);
			loadUI(true, 0);

		}
		catch (IOException e)
		{
			bnPostParams.clear();
			loadUI(false, 1);
		}
		catch (XmlPullParserException e)
		{
			bnPostParams.clear();
			loadUI(false, 2);
		}
	}

	/**
	 * Asynchronous page request. It marks a fetch in progress, asks for the page after
	 * _iCurrentPage, and hands the call to ApiManager with caller id 1001, which onComplete
	 * matches. The boolean argument is true only when filters are sent.
	 */
	public void fetchAds(Bundle filterBundle)
	{
		Bundle bnPostParams;

		_bApiDataInPrgress.set(true);

		_bundleApiParams.putInt("page", _iCurrentPage+1);

		if(filterBundle ==null || filterBundle.size() ==0) {
			bnPostParams = new Bundle(_bundleApiParams);
			ApiManager._instance.getAdsForSearch(this, bnPostParams, 1001, false, this);
		}
		else {
			bnPostParams = new Bundle(filterBundle);
			String ad = filterBundle.getString("adType");
			if(ad == null)
				ad = "offer";
			bnPostParams.putAll(_bundleApiParams);
			bnPostParams.putString("adType",ad);
			ApiManager._instance.getAdsForSearch(this, bnPostParams, 1001, true, this);
		}
	}
    /**
     * Binds each row of the search table to an ad_in_list view through a ViewHolder, reading
     * columns by position: 1 title, 2 price, 3 timestamp, 4 first image, 5 image count, 6
     * attribute text.
     */
    public static class AdsAdapter extends CursorAdapter implements Filterable
    {
        private int width = 0;
	    private final LayoutInflater inflater;
	    private final ViewGroup.LayoutParams layParams;
	    private final ImageLoader imageLoader;

	    @SuppressLint("NewApi")
		public AdsAdapter(Context context, Cursor cursor, int flags)
	    {
	        super(context, cursor, flags);
	        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        Display display = wm.getDefaultDisplay();
	        // Square thumbnails sized to 35% of the screen width.
	        width = (int)(display.getWidth()*.35);
	        layParams = new FrameLayout.LayoutParams(width,width);
	        imageLoader=new ImageLoader(context.getApplicationContext());
	    }

	    @Override
	    public void bindView(View view, Context context, Cursor cursor) {

	    	ViewHolder holder = (ViewHolder)view.getTag();

	    	holder.title.setText(cursor.getString(1));
			// DateFormat reads the long as milliseconds and shows day plus short month, such as
			// "05 Mar".
			holder.modified.setText(DateFormat.format("dd MMM",cursor.getLong(3)).toString());


			final String meta = cursor.getString(6);
			if (!TextUtils.isEmpty(meta) && holder.attrs != null) {
				holder.attrs.setText(meta);
			}

			// The image-count badge shows only for two or more images. A value that fails to parse
			// is shown as text as it is.
			if (holder.imgCount != null) {
				String sImgCount = cursor.getString(5);
				if (!TextUtils.isEmpty(sImgCount)) {

					try {
						Integer count = Integer.parseInt(sImgCount);
						if (count < 2) {
							holder.imgCount.setVisibility(View.GONE);
						} else {
							holder.imgCount.setVisibility(View.VISIBLE);
							holder.imgCount.setText(sImgCount);
						}
					} catch (Exception e) {
						holder.imgCount.setText(sImgCount);
					}
				} else {
					holder.imgCount.setVisibility(View.GONE);
				}

			}
			final String price = cursor.getString(2);
			// A null, blank or "0" price hides the price view.
			if(price == null || price.trim().length() <= 0 || price.equalsIgnoreCase("0"))
			{
				holder.price.setVisibility(View.GONE);
			}
			else
			{
				holder.price.setVisibility(View.VISIBLE);
				// DecimalFormat uses only the last grouping size, so 1234567 prints as 1,234,567.
				DecimalFormat formatter = new DecimalFormat("##,##,###");
		        String number_string = formatter.format(Double.valueOf(price));
		        holder.price.setText(number_string);
			}

			final String simg1 = cursor.getString(4);
			// Rows without an image hide the container. Otherwise the image is sized to the square
			// thumbnail and loaded.
			if(TextUtils.isEmpty(simg1) )
			{
				if(holder.imageContainer != null) {
					holder.imageContainer.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.img.setLayoutParams(layParams);
				if(holder.imageContainer != null) {
					holder.imageContainer.setVisibility(View.VISIBLE);
				}
				holder.img.setVisibility(View.VISIBLE);
				holder.img.setTag(Integer.valueOf(simg1.hashCode()));
				imageLoader.DisplayImage(context, simg1, holder.img);
			}
	    }

	    @Override
	    public View newView(Context context, Cursor cursor, ViewGroup parent) {
	        // Inflates the row and caches its child views in a ViewHolder tag, which bindView
	        // reads back instead of searching again. bindView null-checks attrs, imgCount and
	        // imageContainer, so it tolerates a layout without them.
	        final View v= inflater.inflate(R.layout.ad_in_list, parent, false);
	        ViewHolder holder = new ViewHolder();
	        holder.imgCount = (TextViewCustom) v.findViewById(R.id.imgCount);
            holder.img = (ImageView) v.findViewById(R.id.theimage);
            holder.imageContainer = (ViewGroup)v.findViewById(R.id.imgcontainer);

			holder.title = (TextViewCustom) v.findViewById(R.id.thetitle);
			holder.modified = (TextViewCustom) v.findViewById(R.id.thecreated);
			holder.attrs = (TextViewCustom) v.findViewById(R.id.attrs);
			holder.price = (TextViewCustom) v.findViewById(R.id.price);
	        v.setTag(holder);
	    	return v;
	    }

	    // The filter constraint is used as the ORDER BY clause.
	    @Override
	    public Cursor runQueryOnBackgroundThread(CharSequence constraint)
	    {
	    		// Relies on onCreate having set sContext. The null projection returns every
	    		// column.
	    		return sContext.getContentResolver().query(DataProvider.URI_SEARCH_BROWSE, null, null, null, constraint.toString());
	    }
    }

    /**
     * Child views of one row, created once in newView and kept as that row view's tag.
     */
    public static class ViewHolder
	{
		public TextViewCustom		attrs;
		public ViewGroup	imageContainer;
		public ImageView	img;
		public TextViewCustom		modified;
		public TextViewCustom		price;
		public TextViewCustom       imgCount;
		public TextViewCustom		title;
	}

    /**
     * Closes the adapter's cursor and stops API threads registered for this context before the
     * base teardown.
     */
    @Override
	protected void onDestroy() {
    	  if(_adsAdapter!= null && _adsAdapter.getCursor() != null)
		{
    		_adsAdapter.getCursor().close();
		}
		ApiManager._instance.closeAllThreadForContext(this);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	/**
	 * Rebuilds the request parameters from the original params bundle, so the page number and any
	 * other keys added by earlier requests are dropped.
	 */
	private void resetVars()
	{
		if(_bundleApiParams != null)
		{
			_bundleApiParams.clear();
		}
		_bundleApiParams = new Bundle(_bundleOrgData);
	}


	/**
	 * Reads the intent's params bundle; without it, the activity finishes on the UI thread.
	 * Otherwise it defaults both flags to "search", keeps the category ids and query, prepares the
	 * request parameters, and marks initialisation done so that loadUI starts applying results.
	 */
	private void extractData(Intent intent)
	{
		_bDataInitialised.set(false);
		_bundleOrgData = intent.getBundleExtra("params");
		if(_bundleOrgData==null)
		{
			this.runOnUiThread(new Runnable() {

				public void run() {
					finish();
				}
			});

		}
		else
		{

			_sParentFlag = _bundleOrgData.getString("fromFlag");
			if(_sParentFlag == null)
				_sParentFlag = "search";
			_sFrom = intent.getStringExtra("from");
			if(_sFrom ==null )
				_sFrom = "search";
			_lCatId = _bundleOrgData.getLong("catId");
			_lCatid_gId = _bundleOrgData.getLong("catid_gId");
			_sSubcatId = _bundleOrgData.getString("catid");
			_sSearchQuery = _bundleOrgData.getString("srchtxt");
			if(_sSearchQuery == null)
			{
				_sSearchQuery = _bundleOrgData.getString("q");
			}

			// Removed before resetVars copies the bundle, so these keys are not sent with
			// requests.
			_bundleOrgData.remove("catId");
			_bundleOrgData.remove("subcatId");

			resetVars();
			_arrFilterListSaved = new ArrayList<String>();
			_bDataInitialised.set(true);
			showLoader("Loading");

			// Plain searches skip the initial fetch here. Only browse-type entries with both
			// category ids positive start loading at once.
			if(_sParentFlag.compareTo("search")!=0 && _lCatId > 0 && _lCatid_gId > 0)
				fetchAds(null);

		}
	}



	/**
	 * If the other panel is open it is closed first, and this panel is then recorded as current;
	 * onFilter does the same for the filter panel.
	 */
	public void onSort(View view) {
		if (_currentMenu != null && _currentMenu != _panelSort) {
			_currentMenu.setOpen(false, false);
		}
		_panelSort.setHandle(_txtSort);
		_panelSort.setOpen(true, true);
		_currentMenu = _panelSort;
	}

	public void onFilter(View view) {
		if (_currentMenu != null && _currentMenu != _panelFilter) {
			_currentMenu.setOpen(false, false);
		}
		_panelFilter.setHandle(_txtFilter);
		_panelFilter.setOpen(true, true);
		_currentMenu = _panelFilter;

		loadFilterData();
	}

	protected void loadFilterData()
	{
		super.loadFilterData(true);
	}

	/**
	 * Rebuilds the filter UI map from the saved filter keys. Each non-checkbox key's stored value
	 * is read from KeyValue and put in a fresh TextViewCustom, which replaces that key's entry in
	 * _mapFilterUi.
	 */
	protected void processFilterApplied()
	{

		if ( _sParentFlag != null ) {
			 if ( _sParentFlag.equals("search")) {
				 GATracker.trackGA(this, GATracker.CODE.FLT_APP_SRCHRS_CLK.toString()+ _lCatid_gId );
			 }
			 if ( _sParentFlag.equals("browse")) {
				 GATracker.trackGA(this, GATracker.CODE.FLT_APP_BRW_CLK.toString() + _lCatid_gId );
			 }
		}

		for (String str : this._arrFilterListSaved)
		{
			if(!str.contains("CHKBOX") )
			{
				String tempDBValue =  KeyValue.getValue(mContext, str);
				if(tempDBValue != null && str.equalsIgnoreCase("Price"))
				{
					// A zero bound of the price range means "no limit".
					String[] temp = tempDBValue.split(",");
					if(temp[0].equals("0")) temp[0] = "-1";
					if(temp[1].equals("0")) temp[1] = "-1";
					// For example, a stored "0,5000" becomes "-1,5000".
					tempDBValue = temp[0]+","+temp[1];
				}
				TextViewCustom tv = new TextViewCustom(this);
				ArrayList<View> viewList= new ArrayList<View>();
				if (_mapFilterUi.containsKey(str))
				{
					ArrayList<View> txtNewList =  _mapFilterUi.get(str);
					if(txtNewList!=null && txtNewList.size() > 0)
					{
						TextViewCustom txtNew = (TextViewCustom) txtNewList.get(0);
						FilterModel fm = (FilterModel)txtNew.getTag() ;
						if(fm != null && fm.dispAs != null
								&& ( fm.dispAs.equals("Select")
								|| fm.dispAs.equals("Button")) )
						{
							// Stored values are 1-based indices into child_values.
							List<String> intList = Arrays.asList(tempDBValue.split("\\s*,\\s*"));
							for (String string : intList) {
								// Each index appends its child value to server_send_key_child_attr
								// unless that text already contains it. With child_values
								// {"A","B"} and a stored "2", ",B" is appended.
								if(!fm.server_send_key_child_attr.contains(fm.child_values[Integer.parseInt(string)-1] ))
								{
									fm.server_send_key_child_attr = fm.server_send_key_child_attr+","+fm.child_values[Integer.parseInt(string)-1];
								}
							}
						}
						tv.setTag(fm);
					}
					tv.setText(tempDBValue);
					viewList.add(tv);
					// The existing list is kept but cleared, and holds only the new view.
					if (_mapFilterUi.get(str) != null)
					{
						_mapFilterUi.get(str).clear();
						_mapFilterUi.get(str).add(tv);
					}
				}
				else {
					tv.setText(tempDBValue);
					viewList.add(tv);
					_mapFilterUi.put(str, viewList);
				}
			}
		}
	}

	AdListActivity.InterpolableCallback panellistner= new AdListActivity.InterpolableCallback()
	{
		@Override
		public void onCallBack(int status)
		{
		}
	};

	/**
	 * Closes the sort panel and reorders the stored rows through the adapter filter, whose
	 * constraint becomes the ORDER BY. Price orders put null prices last, compare the price cast
	 * to a number, and break ties newest first. Any other id falls back to newest first.
	 */
	public void onSortItemSelected(View view)
	{
		_panelSort.setOpen(false, true);
		String constraint = "time_stamp DESC";
		final int id = view.getId();
		if( R.id.low_price_top ==  id ) {
			constraint = "CASE WHEN price IS NULL THEN 1 ELSE 0 END, CAST( price AS LONG) ASC , time_stamp DESC ";
		}
		if( R.id.high_price_top ==  id ) {
			constraint = "CASE WHEN price IS NULL THEN 1 ELSE 0 END, CAST( price AS LONG) DESC , time_stamp DESC ";
		}

		if( R.id.picture_top == id) {
			constraint = "image_count DESC ";
		}
		if(  constraint != null && _adsAdapter != null)
		{
			_adsAdapter.getFilter().filter(constraint);
			this.runOnUiThread(new Runnable() {

				public void run() {
					if( _list != null )
						if(_list.getAdapter().getCount() > 0)
							_list.setSelection(0);
				}
			});
		}
	}
	@Override
	public void onStart(ApiCaller caller) {

	}
	@Override
	public void onProgress(ApiCaller caller, int state) {

	}
	/**
	 * Only caller id 1001, used by fetchAds, is handled. State 0 with a body is parsed as XML and
	 * stored; a parse error, any other state or a null body reports failure.
	 */
	@Override
	public void onComplete(ApiCaller caller, int state, String response, long serverResponseTime) {
            switch(caller._iCallerId) {
                case 1001:
    				if(state == 0 && response != null){
    					try {
    						XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
    						XmlPullParser xpp = factory.newPullParser();
    						xpp.setInput(new StringReader (response ));
    						HashMap<String, String>details = new HashMap<String, String>();
    						ApiRepo.storeAdList(mContext, xpp, details);
    						loadUI(true, 0);
    					} catch (XmlPullParserException e) {
    						loadUI(false, 2);
    					}
    				}
    				else{
    					loadUI(false, 1);
    				}
                    break;
            }
	}
}
