/*
 * Builds and refreshes a right-side filter menu from filter attributes fetched from a server.
 * loadFilterData sends a GET request for the current ad type and subcategory; its callback parses
 * the XML with ApiRepo and hands the list to processFilterData, which clears the option container
 * and adds a heading, a control block and a divider per filter. Each filter's views that carry its
 * current choice are recorded in _mapFilterUi under its server_send_key, so other code can read
 * the choices back later. When bFromSearch is true, earlier choices stored through KeyValue under
 * the same key are restored, and range bars write their "min,max" positions back there. showLoader
 * and hideLoader share one ProgressDialog field and always touch it on the UI thread, while the
 * lifecycle methods set and clear the static on-screen flag in BaseActivity.
 */
package com.lannovel.old.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lannovel.R;
import com.lannovel.old.LocalyticsTracker;
import com.lannovel.old.models.FilterModel;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.RangeSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParser;

/**
 * Activity base for feed screens with a filter menu. It registers itself as click, range-bar and
 * checked listener on the views it builds, so those events arrive in the empty handler bodies
 * below unless a subclass overrides them.
 */
public class FeedBaseActivity extends LocalyticsTracker implements View.OnClickListener, RangeSeekBar.OnRangeSeekBarChangeListener<Long>, CompoundButton.OnCheckedChangeListener
{
    /**
     * Set to this in onCreate and nulled in onDestroy; every KeyValue read and write in the filter
     * code passes it as the context.
     */
    protected Context                               _oContext;

    protected int                                   _iCurrentPage;
    /**
     * Sent as the "subcatid" request parameter by loadFilterData, so it should be set before that
     * call.
     */
    protected String                                _sSubcatId;
    protected Bundle                                _bundleApiParams;

    protected Bundle                                _bundleFiltersAttrs;
    protected Bundle                                _bundleOrgData;
    /**
     * Cleared in processFilterData and onDestroy but never filled in this class.
     */
    protected ArrayList<HashMap<String, String>>    _arrFilterAttrs;
    /**
     * Receives server_send_keys of restored or saved filters during a search-mode build. It is
     * never created here, so it must be assigned before processFilterData runs with bFromSearch
     * true, or those add calls dereference null.
     */
    protected ArrayList<String>                     _arrFilterListSaved;

    /**
     * Holds the child_values of the filter whose server_send_key is "Model"; if several such
     * filters arrive, the last one processed wins.
     */
    protected String[]                              _arrAllModels;
    /**
     * Hidden once the menu is built, and also when the request fails, so the spinner never
     * outlives a load.
     */
    protected View                                  _viewFilterLoader;
    protected View                                  _viewData;
    protected View                                  _viewNoData;
    /**
     * Must contain lytMoreOptContainer, scrollAlertsList, scrollMoreOpts and bottomActionBar,
     * since loadFilterData and processFilterData look them up without null checks.
     */
    protected ViewGroup                             _viewFilterMenu;
    /**
     * Maps a filter's server_send_key to the views holding its choice: selected tiles only for
     * Radio, Select and Button filters, a single summary or hidden text view for the other kinds.
     * A second filter with the same key overwrites the first entry.
     */
    protected HashMap<String, ArrayList<View>>      _mapFilterUi;

    /**
     * Neither flag is read or changed in this class.
     */
    protected AtomicBoolean                         _bDataInitialised   = new AtomicBoolean(false);
    protected AtomicBoolean                         _bApiDataInPrgress  = new AtomicBoolean(false);

    protected String                                _sParentFlag        = "search";
    /**
     * Stored text choices for CheckBox and price filters are restored only when this equals 1.
     */
    protected int                                   _iSearchBrowseFlag;
    protected String                                _sFrom              = "";
    /**
     * Sent as the "adtype" request parameter when filter attributes are loaded.
     */
    protected String                                _sAdType            = "offer";
    protected int                                   _iAdTypeFlag        = 1;
    /**
     * Display width in pixels, read once in onCreate; padding and button widths in the menu are
     * derived from it, so it stays 0 if processFilterData ran before onCreate.
     */
    protected int                                   _iWidth             = 0;

    /**
     * At most one dialog exists at a time; null means none is shown, and both loader methods keep
     * this true.
     */
    private ProgressDialog                          _progLoader;

    /**
     * Holds the range bar built for the filter keyed "Compensation", so code outside
     * processFilterData can reach it.
     */
    RangeSeekBar<Long>                              seekbarCompensation;
    /**
     * Given to a CheckBox filter's heading so the click handler can recognise it; the heading's
     * tag is the summary text view to update.
     */
    private final int                               CHKBOX_TXTVIEW_ID   = 1000;
    private final int                               TEXTVIEW_COMPENSATION_ID = 1101;
	/**
	 * Shared by every option tile, so it tells handlers the view is a tile but not which one; the
	 * tile's tag carries the filter and value.
	 */
	private final int                               FILTER_TEXTVIEW_ATTR_ID = 5489;
    /**
     * Keys into the per-bar map that remembers the last snapped thumb positions between change
     * callbacks.
     */
    private final String                            SEEK_BAR_MIN_POSITION = "sb_min_pos";
    private final String                            SEEK_BAR_MAX_POSITION = "sb_max_pos";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Stored as the activity context used by KeyValue and by the dialog code.
        _oContext = this;
        // Marks the app as on screen; onPause sets the flag back to 0.
        com.lannovel.old.BaseActivity.isAppOnScr = 1;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Used later as the base for menu padding (2% of it) and button widths (80% of it).
        _iWidth = display.getWidth();
    }

    @Override
    protected void onPause()
    {
    	super.onPause();
        // Clears the on-screen flag set in onCreate.
        com.lannovel.old.BaseActivity.isAppOnScr = 0;
    }

    @Override
    protected void onDestroy()
    {
        // Nulled before the loader is hidden, so no later KeyValue call from this activity gets a
        // live context.
        _oContext = null;
        // Clearing drops references to the views built for the menu.
        if (_mapFilterUi != null) _mapFilterUi.clear();
        if (_arrFilterAttrs != null) _arrFilterAttrs.clear();
        // onDestroy runs on the UI thread, where runOnUiThread runs its action at once, so the
        // dialog is dismissed before super.onDestroy finishes the window.
        hideLoader();
        super.onDestroy();
    }

    /**
     * Shows a spinner that cannot be cancelled; may be called from any thread because the work is
     * posted to the UI thread. A second call while a dialog exists is ignored, even with a
     * different message.
     */
    public void showLoader(final String msg)
    {
        runOnUiThread(new Runnable() 
        {
            @Override
            public void run()
            {
                // Skips creation while finishing, since a dialog needs a live activity window.
                if (_progLoader == null && !isFinishing()) 
                {
                    _progLoader = new ProgressDialog(FeedBaseActivity.this);
                    // A transparent window background leaves only the spinner and the optional
                    // message visible.
                    _progLoader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    _progLoader.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Not cancelable, so the back key cannot close it; only hideLoader removes it.
                    _progLoader.setCancelable(false);
                    _progLoader.setIndeterminate(true);
                    if (msg != null) _progLoader.setMessage(msg);

                    try 
                    {
                        // show can throw when the activity window is already gone; both handlers
                        // reset the field to null so a later showLoader call can try again.
                        _progLoader.show();
                    }
                    catch (WindowManager.BadTokenException e) 
                    {
                        _progLoader = null;
                    } 
                    catch (Exception e) 
                    {
                        _progLoader = null;
                    }
                }
            }
        });
    }

    /**
     * Safe to call with no dialog present; runs on the UI thread like showLoader so both see the
     * same field value.
     */
    public void hideLoader()
    {
        runOnUiThread(new Runnable() 
        {
            @Override
            public void run()
            {
                if (_progLoader != null && _progLoader.isShowing()) 
                    _progLoader.dismiss();
                
                // Reset even when the dialog was not showing, so the next showLoader always builds
                // a fresh dialog.
                _progLoader = null;
            }
        });
    }

    public void triggerErrorText(Exception e)
    {
        
    }


    /**
     * View initialisation for right side filter menu
     */
    private void processFilterData(ArrayList<FilterModel> filters, boolean bFromSearch)
    {
        // The old map is cleared as well as replaced, so any reference to it held elsewhere also
        // sees it empty.
        if (_mapFilterUi != null)
            _mapFilterUi.clear();

        if (_arrFilterAttrs != null)
            _arrFilterAttrs.clear();

        _mapFilterUi = new HashMap<String, ArrayList<View>>();
        // The map and the menu's options are rebuilt even for an empty result, so no stale views
        // from an earlier load remain. A null or empty list builds nothing, and the loader view is
        // still hidden below.
        ViewGroup filterContainer = (ViewGroup) _viewFilterMenu.findViewById(R.id.lytMoreOptContainer);
        // Removing all children first means each call rebuilds the menu from scratch rather than
        // adding to it.
        filterContainer.removeAllViews();
        if (filters == null)    filters = new ArrayList<FilterModel>();
        // Each filter with an element_type adds three views in order (heading, control block,
        // divider) at the end of the loop; the branch chosen by element_type and dispAs decides
        // what goes into the control block and the map.
        for (int i = 0; i < filters.size(); i++) 
        {
            FilterModel filter = filters.get(i);
            // A filter with no element_type gets no heading, no controls and no map entry.
            if (filter.element_type == null)   continue;

            TextViewCustom heading = new TextViewCustom(this);
            LinearLayout subheading = new LinearLayout(this);
            heading.setTextSize(16);
            heading.setGravity(Gravity.CENTER_VERTICAL);
            heading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Side padding is 2% of the screen width, e.g. a 1080 px width gives 21 px, doubled to
            // 42 px on the heading.
            int paddingLeftRight = (int) (_iWidth * 0.02);
            heading.setPadding(paddingLeftRight * 2, 5, paddingLeftRight * 2, 5);
            subheading.setPadding(paddingLeftRight, 2, paddingLeftRight, paddingLeftRight);
            heading.setTextColor(getResources().getColor(android.R.color.white));
            heading.setText(filter.display_name);
            View view = new View(this);
            view.setBackgroundColor(Color.parseColor(("#3f3f3f")));
            // display_name and server_send_key are dereferenced here, so both must be non-null for
            // any filter that reaches this line.
            if (filter.display_name.equals("Model") || filter.server_send_key.equals("Compensation"))
            view.setId(0);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,  2, 0 );
            dividerParams.setMargins(paddingLeftRight, 5, paddingLeftRight, 2);
            view.setLayoutParams(dividerParams);
            // Radio and Select filters show one tappable tile per child value; selection state
            // comes from the 1-based positions in selectedValuesArray.
            if (filter.element_type.equalsIgnoreCase("Radio") || filter.element_type.equalsIgnoreCase("Select")) 
            {
                // In search mode the stored comma list of positions is merged into
                // selectedValuesArray, skipping ones already present; e.g. a stored "1,3" marks
                // the first and third tiles. Pieces with no digit, such as an empty piece, are
                // skipped.
                if (bFromSearch) 
                {
                    String SelectedValue = KeyValue.getValue(_oContext, filter.server_send_key);
                    if (SelectedValue != null) 
                    {
                        String oldValueStr[] = SelectedValue.split(",");
                        for (int z = 0; z < oldValueStr.length; z++) 
                        {
                            if (oldValueStr[z] != null && oldValueStr[z].matches(".*\\d.*"))
                            {
                                if (!filter.selectedValuesArray.contains(Integer.valueOf(oldValueStr[z])))
                                    filter.selectedValuesArray.add(Integer.valueOf(oldValueStr[z]));
                            }
                        }
                    }
                }

                // param and childParam are single objects shared by every tile, so a margin set on
                // any pass applies to all tiles of this filter.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
                LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
                ArrayList<View> viewList = new ArrayList<View>();
                subheading.setLayoutParams(param);
                // j runs from 1 so it matches the 1-based positions kept in selectedValuesArray;
                // child_values[j - 1] is the tile's text.
                for (int j = 1; j <= filter.child_values.length; j++) 
                {
                    TextViewCustom child = new TextViewCustom(this);
                    // More than three values stack the tiles vertically with top margins; three or
                    // fewer lay them side by side with left margins.
                    if (filter.child_values.length > 3) 
                    {
                        subheading.setOrientation(LinearLayout.VERTICAL);
                        param.setMargins(0, 4, 0, 0);
                        childParam.setMargins(0, 4, 0, 0);
                    }

                    else 
                    {
                        param.setMargins(5, 0, 0, 0);
                        childParam.setMargins(5, 0, 0, 0);
                    }
                    child.setTextSize(16);
                    child.setPadding(10, 5, 10, 5);
                    // Only selected tiles go into the list mapped for this key, in value order;
                    // e.g. five values with {2, 4} selected give a list of tiles 2 and 4.
                    if (filter.selectedValuesArray.contains(j)) 
                    {
                        viewList.add(child);
                        child.setBackgroundResource(R.drawable.filter_button_shape_selected);
                        child.setTextColor(Color.WHITE);
                    } 
                    else 
                    {
                        child.setBackgroundResource(R.drawable.filter_button_shape);
                        child.setTextColor(Color.BLACK);
                    }
                    child.setId(FILTER_TEXTVIEW_ATTR_ID);
                    child.setText(filter.child_values[j - 1]);
                    // Each tile's tag is a FilterModel built from the filter with
                    // server_send_key_child_attr set to that tile's raw value, so a click handler
                    // can tell both the filter and the value from the tag.
                    FilterModel tagFilterModel = new FilterModel(filter);
                    tagFilterModel.server_send_key_child_attr = filter.child_values[j-1];
                    child.setTag(tagFilterModel);
                    child.setGravity(Gravity.CENTER);
                    child.setOnClickListener(this);
                    subheading.addView(child, childParam);
                } // End for
                _mapFilterUi.put(filter.server_send_key, viewList);
            } // End if
            
            else if (filter.element_type.equalsIgnoreCase("CheckBox") && filter.dispAs != null && filter.dispAs.equalsIgnoreCase("CheckBox")) 
            {
                TextViewCustom attributes = new TextViewCustom(this);
                attributes.setSingleLine();
                attributes.setTextColor(Color.parseColor(("#0071B2")));
                // The summary is built from selected positions; e.g. values {"A","B","C"} with
                // {1,3} selected give "A,C".
                if (filter.child_values != null && filter.child_values.length > 0) 
                {
                    StringBuilder sb = new StringBuilder();                    
                    for (int k = 1; k <= filter.child_values.length; k++) 
                    {
                        if (filter.selectedValuesArray.contains(k)) 
                        {
                            sb.append(filter.child_values[k - 1] + ",");
                        }
                    }
                    // Drops the trailing comma added after the last selected label.
                    if (sb.length() > 0) 
                        sb.delete(sb.length() - 1, sb.length());
                    
                    attributes.setEllipsize(TextUtils.TruncateAt.END);
                    attributes.setText(sb.toString());
                    // The summary's tag holds the joined selection as the value to send.
                    FilterModel tagFilterModel = new FilterModel(filter);
                    tagFilterModel.server_send_key_child_attr = sb.toString();
                    attributes.setTag(tagFilterModel);

                    // The heading is the tap target for the CheckBox filter; tagging it with the
                    // summary view lets onClick reach and update that text.
                    heading.setTag(attributes);
                    heading.setId(CHKBOX_TXTVIEW_ID);
                    heading.setClickable(true);
                    heading.setOnClickListener(this);

                    // In search mode with browse flag 1, stored text replaces the shown summary
                    // and the key is recorded as saved; the tag keeps the value computed above.
                    if (bFromSearch) 
                    {
                        String temp = KeyValue.getValue(_oContext, filter.server_send_key);
                        if (temp != null && temp.length() > 0 && _iSearchBrowseFlag == 1)
                        {
                            attributes.setText(temp);
                            _arrFilterListSaved.add(filter.server_send_key);
                        }
                    }
                }  // End if
                // Added and mapped even when there are no child values, so the map always gets
                // exactly one view for this kind of filter.
                subheading.addView(attributes);
                ArrayList<View> viewList = new ArrayList<View>();
                viewList.add(attributes);
                _mapFilterUi.put(filter.server_send_key, viewList);
            } // End else if
            
            else if (filter.element_type.equalsIgnoreCase("CheckBox") && filter.dispAs != null && filter.dispAs.equalsIgnoreCase("Button"))
            {
                if (bFromSearch) 
                {
                    String SelectedValue = KeyValue.getValue(_oContext, filter.server_send_key);
                    if (SelectedValue != null) 
                    {
                        String oldValueStr[] = SelectedValue.split(",");
                        for (int z = 0; z < oldValueStr.length; z++) 
                        {
                            // Unlike the Radio branch, any non-empty stored piece is parsed here,
                            // so stored text must be a comma list of integers.
                            if (oldValueStr[z] != null && oldValueStr[z].length() > 0)
                            {
                                if (!filter.selectedValuesArray.contains(Integer.valueOf(oldValueStr[z])))
                                    filter.selectedValuesArray.add(Integer.valueOf(oldValueStr[z]));
                            }
                        }
                    }
                }

                int marginLRBT = 4;
                int rowElemtsLimit;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);
                LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                subheading.setOrientation(LinearLayout.VERTICAL);
                param.setMargins(marginLRBT, marginLRBT, marginLRBT, 0);
                childParam.setMargins(marginLRBT, marginLRBT, marginLRBT, 0);
                ArrayList<View> viewList = new ArrayList<View>();
                LinearLayout container = null;
                // Row size is 4 when the first label (display label if present) is shorter than 5
                // characters and 2 otherwise; child_values must have at least one entry because
                // index 0 is read.
                if (filter.child_disp_values != null)
                {
                    if (filter.child_disp_values[0].length() < 5)
                        rowElemtsLimit = 4;
                    else
                        rowElemtsLimit = 2;
                }
                else
                {
                    if (filter.child_values[0].length() < 5)
                        rowElemtsLimit = 4;
                    else
                        rowElemtsLimit = 2;
                }
                // Fewer than four values put them all in one row; e.g. three values "S","M","L"
                // give a row size of 3.
                if (filter.child_values.length < 4)
                    rowElemtsLimit = filter.child_values.length;
                
                // Tile width splits 80% of the screen among the row after margins and padding;
                // e.g. width 1080, row size 4, padding 21 gives (864 - 32 - 42) / 4 = 197 px.
                int childwidth = (((int) (_iWidth * 0.8) - marginLRBT * rowElemtsLimit * 2 - paddingLeftRight * 2)) / rowElemtsLimit;
                childParam.width = childwidth;
                for (int j = 1; j <= filter.child_values.length; j++) 
                {
                    // A new row starts every rowElemtsLimit tiles; with a row size of 4, rows
                    // begin at j = 1, 5 and 9 (j == 1 already satisfies the modulo test).
                    if ((j - 1) % rowElemtsLimit == 0 || j == 1)
                    {
                        container = new LinearLayout(this);
                        container.setOrientation(LinearLayout.HORIZONTAL);
                        container.setLayoutParams(param);
                        subheading.addView(container);
                    }
                    TextViewCustom radio = new TextViewCustom(this);
                    radio.setTextSize(16);
                    radio.setPadding(10, 7, 10, 7);
                    if (filter.selectedValuesArray.contains(j)) 
                    {
                        viewList.add(radio);
                        radio.setBackgroundResource(R.drawable.filter_button_shape_selected);
                        radio.setTextColor(Color.WHITE);
                    } 
                    else 
                    {
                        radio.setBackgroundResource(R.drawable.filter_button_shape);
                        radio.setTextColor(Color.BLACK);
                    }
                    radio.setId(FILTER_TEXTVIEW_ATTR_ID);
                    
                    // The shown text prefers child_disp_values, but the tag below always carries
                    // the matching child_values entry as the value to send.
                    if (filter.child_disp_values != null && filter.child_disp_values[j-1] != null)
                        radio.setText(filter.child_disp_values[j-1]);
                    else
                        radio.setText(filter.child_values[j-1]);
                    FilterModel tagFilterModel = new FilterModel(filter);
                    tagFilterModel.server_send_key_child_attr = filter.child_values[j-1];
                    radio.setTag(tagFilterModel);
                    radio.setGravity(Gravity.CENTER);
                    radio.setOnClickListener(this);
                    container.addView(radio, childParam);
                } // End for
                _mapFilterUi.put(filter.server_send_key, viewList);
            } // End else if
            
            else if (filter != null && filter.element_type.equalsIgnoreCase("CheckBox") && filter.dispAs != null && filter.dispAs.equalsIgnoreCase("RangeSeekBar")) 
            {
                final FilterModel tagFilterModel = new FilterModel(filter);
                int seekbarinterval = 0;
                ArrayList<View> viewList = new ArrayList<View>();
                final TextViewCustom attrServerSend = new TextViewCustom(this);
                try
                {
                    if (filter != null && filter.child_disp_values != null && filter.child_disp_values.length > 1)
                    {
                        // Step size in bar units; e.g. five display values give 100 / 4 = 25, four
                        // give 33. It stays 0 when there are fewer than two display values.
                        seekbarinterval = 100/(filter.child_disp_values.length - 1);
                    }
                }
                catch (final ArithmeticException ex)
                {
                }
                
                final RangeSeekBar<Long> seekbar = new RangeSeekBar<Long>(1L, 100L, this, 0L, 100L);
                seekbar.setSelectedMinValue(0L);
                // The Compensation bar is kept in a field and its heading gets its own id so other
                // code can find both.
                if (filter.server_send_key.equals("Compensation"))
                {
                    heading.setId(TEXTVIEW_COMPENSATION_ID);
                    seekbarCompensation = seekbar;
                }
                // A stored "min,max" of bar positions is put back on the bar and turned into
                // 1-based step numbers; e.g. step 25 and "25,75" add 2 and 3, while "0,100" adds 1
                // and 4.
                if (bFromSearch) 
                {
                    String limits = KeyValue.getValue(_oContext, filter.server_send_key);
                    if (limits != null) 
                    {
                        String limitsArray[] = limits.split(",");
                        if (limitsArray != null && limitsArray.length == 2) 
                        {
                            long lowerlimit = Long.parseLong(limitsArray[0]);
                            long upperlimit = Long.parseLong(limitsArray[1]);
                            seekbar.setSelectedMinValue(lowerlimit);
                            seekbar.setSelectedMaxValue(upperlimit);
                            if (lowerlimit == 0)
                                filter.selectedValuesArray.add(1);
                            else
                                filter.selectedValuesArray.add(Math.round((float) lowerlimit/seekbarinterval)+1);
                            
                            filter.selectedValuesArray.add(Math.round((float) upperlimit/seekbarinterval));
                        }
                    }
                }
                // The value to send joins child_values at each selected position; e.g. {2,3} with
                // values {a,b,c,d} gives "b,c".
                if (tagFilterModel != null && tagFilterModel.selectedValuesArray.size() > 0)
                {
                    String filterKeyWord = null;
                    for (int z = 0; z < filter.selectedValuesArray.size(); z++) 
                    {
                        if (z == 0)
                            filterKeyWord = filter.child_values[filter.selectedValuesArray.get(z) - 1];
                        else
                            filterKeyWord = filterKeyWord + "," + filter.child_values[filter.selectedValuesArray.get(z) - 1];
                    }
                    
                    tagFilterModel.server_send_key_child_attr = filterKeyWord;
                }
                
                final HashMap<String, Long> currentSeekBarPosition = new HashMap<String, Long>();
                String displayTextSeekBar = null;
                if (filter != null && filter.selectedValuesArray != null && filter.selectedValuesArray.size() > 0)
                {
                	if (filter.selectedValuesArray.get(0) != null && filter.selectedValuesArray.size() > 0 && filter.selectedValuesArray.get(0) != null)
                	{
                		// Bar positions come from step numbers: min is (first - 1) * step and max
                		// is last * step; e.g. {2,3} with step 25 gives 25 and 75.
                		int minval = ((filter.selectedValuesArray.get(0)) - 1) * seekbarinterval;
                		seekbar.setSelectedMinValue((long)minval);
                		// A single selection spans exactly one step, from its start to start plus
                		// one step.
                		if (filter.selectedValuesArray.size() == 1)
                		{
                		    int maxVal = minval +seekbarinterval;
                			seekbar.setSelectedMaxValue((long)maxVal);
                			try
                			{
                				if ( filter.child_disp_values != null && filter.child_disp_values.length >= 2)
                					displayTextSeekBar = filter.child_disp_values[0] + " to " + filter.child_disp_values[1];
                			}
                			catch ( final ArrayIndexOutOfBoundsException ae)
                			{
                			}
                		}
                	}
                    
                    if (filter != null && filter.selectedValuesArray.size() > 1 && filter.selectedValuesArray.get(filter.selectedValuesArray.size()-1) != null)
                    {
                        int maxVal = (filter.selectedValuesArray.get(filter.selectedValuesArray.size()-1)) * seekbarinterval;
                        seekbar.setSelectedMaxValue((long)maxVal);
                    }
                }
                else
                {
                	// With nothing selected the label spans the first to the last display value.
                	if ( filter != null && filter.child_disp_values != null && filter.child_disp_values.length >= 2)
                	displayTextSeekBar = filter.child_disp_values[0] + " to " + filter.child_disp_values[filter.child_disp_values.length - 1];
                }
                if (filter != null && filter.selectedValuesArray != null && filter.child_disp_values != null && filter.selectedValuesArray.size() >= 1)
                {
                    // With one selection k the label reads disp[k-1] to disp[k] (a 0 is treated as
                    // 1); with several it reads disp[first-1] to disp[last]. E.g. {2,3} over
                    // {0,5,10,15,20} gives "5 to 15", matching bar positions 25 to 75.
                    if (filter.selectedValuesArray.size() == 1)
                    {
                        int maxIndex = filter.selectedValuesArray.get(0);
                        int minIndex = 0;
                        if (maxIndex == 0)
                        {
                            maxIndex = 1;
                            minIndex = 0;
                        }
                        else
                        {
                            minIndex = maxIndex - 1;
                        }
                        
                        displayTextSeekBar = filter.child_disp_values[minIndex] + " to " + filter.child_disp_values[maxIndex];
                    }
                    else
                    {
                        displayTextSeekBar = filter.child_disp_values[filter.selectedValuesArray.get(0) - 1] + " to "+ filter.child_disp_values[filter.selectedValuesArray.get(filter.selectedValuesArray.size() - 1)];
                    }
                }
                if (filter != null)
                heading.setText(filter.display_name + " : " + displayTextSeekBar);
                subheading.addView(seekbar);
                // The bar's tag is the filter itself, which the finish listener reads back to get
                // its values and key.
                seekbar.setTag(filter);
                final TextViewCustom headingView = heading;
                // When a drag ends, the moved thumb is snapped to a step boundary, the heading
                // label is refreshed and the positions are stored under the filter key.
                seekbar.setOnRangeSeekBarChangesDoneListener(new RangeSeekBar.OnRangeSeekBarChangeFinishListener<Long>()
                {
                    // These fields belong to one listener per bar, so the last labels and indexes
                    // stay between callbacks of the same bar.
                    final int UP_MOVE = 1;
                    final int DOWN_MOVE = 2;
                    String minValStr;
                    String maxValStr;
                    int minValIntIndex;
                    int maxValIntIndex;
                    
                    @Override
                    public void onRangeSeekBarChangesDone(RangeSeekBar<?> bar, Long preminT, Long premaxT, Long minT, Long maxT)
                    {
                        int seekbarinterval = 0;
                        int MOVE = 0;
                        String attrServerSendStr = null;
                        FilterModel filter = (FilterModel) seekbar.getTag();
                        // Labels come from display values when present, else from the raw values;
                        // the step is recomputed from them the same way as above.
                        String[] dispValues = (filter.child_disp_values != null) ? filter.child_disp_values : filter.child_values;
                        if (dispValues != null)
                        {
                            seekbarinterval = 100/(dispValues.length - 1);
                        }
                        // Only one thumb is handled per callback; if both changed, only the min
                        // thumb is snapped.
                        if(preminT.longValue() != minT.longValue())
                        {
                            // curLoc is the step at or below the new position; e.g. step 25 and
                            // min 40 give 1.
                            int curLoc = (int) (minT / seekbarinterval);
                            if(minT > preminT)
                            {
                                MOVE = UP_MOVE;
                            }
                            else if(minT < preminT)
                            {
                                MOVE = DOWN_MOVE;
                            }
                            // Moving up snaps to the next boundary, (1 + 1) * 25 = 50 in that
                            // example, provided it stays below max; otherwise the thumb goes back
                            // to its old position.
                            if(MOVE == 1)
                            {
                                if((Long.valueOf((curLoc+1)*seekbarinterval)) < maxT)
                                {
                                    currentSeekBarPosition.put(SEEK_BAR_MIN_POSITION, (long) ((curLoc+1)*seekbarinterval));
                                    int newval = (curLoc+1)*seekbarinterval;
                                    seekbar.setSelectedMinValue((long)newval);
                                }
                                else
                                {
                                	currentSeekBarPosition.put(SEEK_BAR_MIN_POSITION, (long) (preminT));
                                	seekbar.setSelectedMinValue((long)preminT);
                                }
                            }
                            else if(MOVE == 2)
                            {
                                // Moving down snaps to the boundary at or below, 1 * 25 = 25 in
                                // that example, again only while it stays below max.
                                if((Long.valueOf(seekbarinterval*curLoc)) < maxT)
                                {
                                	currentSeekBarPosition.put(SEEK_BAR_MIN_POSITION, (long) (seekbarinterval*curLoc));
                                	int newval = seekbarinterval*curLoc;
                                    seekbar.setSelectedMinValue((long)(newval));
                                }
                                else
                                {
                                	currentSeekBarPosition.put(SEEK_BAR_MIN_POSITION, (long) (preminT));
                                	seekbar.setSelectedMinValue((long)preminT);
                                }
                            }
                        }
                        else if(premaxT.longValue() != maxT.longValue())
                        {
                            // The max thumb is snapped the same way; e.g. step 25 and max 60 give
                            // curLoc 2, so up snaps to 75 and down to 50, each only while it stays
                            // above min.
                            int curLoc = (int) (maxT / seekbarinterval);
                            if(premaxT < maxT)
                            {
                                MOVE = UP_MOVE;
                            }
                            else if(premaxT > maxT)
                            {
                          	  
                                MOVE = DOWN_MOVE;
                            }
                            
                            if(MOVE == 1)
                            {
                                if((Long.valueOf((curLoc+1)*seekbarinterval)) > minT)
                                {
                                	currentSeekBarPosition.put(SEEK_BAR_MAX_POSITION, (long) ((curLoc+1)*seekbarinterval));
                                	int newval = (curLoc+1)*seekbarinterval;
                                    seekbar.setSelectedMaxValue((long)newval);
                                }
                                else
                                {
                                	currentSeekBarPosition.put(SEEK_BAR_MAX_POSITION, (long) (premaxT));
                                	seekbar.setSelectedMaxValue((long)premaxT);
                                }
                            }
                            else if(MOVE == 2)
                            {
                                if((Long.valueOf(seekbarinterval*curLoc)) > minT)
                                {
                                	currentSeekBarPosition.put(SEEK_BAR_MAX_POSITION, (long) (seekbarinterval*curLoc));
                                	int newval = seekbarinterval*curLoc;
                                    seekbar.setSelectedMaxValue((long) (newval));
                                }
                                else
                                {
                                	currentSeekBarPosition.put(SEEK_BAR_MAX_POSITION, (long) (premaxT));
                                	seekbar.setSelectedMaxValue((long)premaxT);
                                }
                            }
                        }
                        // Step indexes come from the last snapped positions kept in the map, or
                        // from the bar if none has been stored; e.g. position 50 with step 25
                        // gives index 2.
                        if(currentSeekBarPosition.get(SEEK_BAR_MIN_POSITION) != null)
                            minValIntIndex = (int) ( (long)currentSeekBarPosition.get(SEEK_BAR_MIN_POSITION)/seekbarinterval);
                        else
                            minValIntIndex = (int) ( (long)seekbar.getSelectedMinValue()/seekbarinterval);
                        
                        // Integer steps can push an index past the end; e.g. 14 values give step
                        // 100 / 13 = 7, and 100 / 7 = 14, clamped to index 13.
                        if(minValIntIndex >= dispValues.length)	
                        minValIntIndex = dispValues.length-1;
                        minValStr = dispValues[minValIntIndex];
                        if(currentSeekBarPosition.get(SEEK_BAR_MAX_POSITION) != null)
                            maxValIntIndex = (int) ( (long)currentSeekBarPosition.get(SEEK_BAR_MAX_POSITION)/seekbarinterval);
                        else
                            maxValIntIndex = (int) ( (long)seekbar.getSelectedMaxValue()/seekbarinterval);
                        
                        if(maxValIntIndex >= dispValues.length)	
                        	maxValIntIndex = dispValues.length-1;
                        
                        maxValStr = dispValues[maxValIntIndex];
                        // When both thumbs fall in the same step, the moved thumb keeps its raw
                        // unsnapped value, and the value to send is left as it was.
                        if (minValIntIndex == maxValIntIndex)
                        {
                            if(preminT.longValue() != minT.longValue())
                            {
                                seekbar.setSelectedMinValue(minT);
                                currentSeekBarPosition.put(SEEK_BAR_MIN_POSITION, minT.longValue());
                            }
                            else if(premaxT.longValue() != maxT.longValue())
                            {
                            	seekbar.setSelectedMaxValue(maxT);
                                currentSeekBarPosition.put(SEEK_BAR_MAX_POSITION, maxT.longValue());
                            }
                        }
                        else
                        {
                            // Otherwise the value to send joins child_values from the min index up
                            // to but not including the max index; e.g. indexes 1 and 3 give
                            // child_values[1] and child_values[2].
                            for(int i = minValIntIndex; i<maxValIntIndex; i++)
                            {
                                if(attrServerSendStr == null)
                                    attrServerSendStr = filter.child_values[i];
                                else
                                    attrServerSendStr = attrServerSendStr + "," + filter.child_values[i];  
                            }
                        }
                        if(attrServerSendStr != null)
                        {
                            // Updating the hidden view and the shared tag model changes what
                            // _mapFilterUi exposes for this key.
                            attrServerSend.setText(attrServerSendStr);
                            tagFilterModel.server_send_key_child_attr = attrServerSendStr;
                        }
                        headingView.setText(filter.display_name + " : " + minValStr + " to " + maxValStr);
                        // Saves the bar positions in the same "min,max" form the restore step
                        // parses.
                        KeyValue.insertKeyValue(_oContext, filter.server_send_key, String.valueOf(seekbar.getSelectedMinValue()) + "," + String.valueOf(seekbar.getSelectedMaxValue()));
                    }
                });
                // attrServerSend is never added to the layout; it exists only to carry the value
                // through the map.
                attrServerSend.setTag(tagFilterModel);
                viewList.add(attrServerSend);
                // On the first search-mode build with nothing stored, the starting positions are
                // saved and the key is recorded.
                if (bFromSearch && KeyValue.getValue(_oContext, filter.server_send_key) == null) 
                {
                    _arrFilterListSaved.add(filter.server_send_key);
                    KeyValue.insertKeyValue(_oContext , filter.server_send_key , String.valueOf(seekbar.getSelectedMinValue()) + "," + String.valueOf(seekbar.getSelectedMaxValue()));
                }
                _mapFilterUi.put(filter.server_send_key, viewList);
            } // End else if
            
            else if (filter.element_type.equalsIgnoreCase("SeekBar")) 
            {
                heading.setTag(filter);
                String maxValue = filter.child_values[1];
                String minValue = filter.child_values[0];
                String selectedMin = minValue;
                String selectedMax = maxValue;
                String max;
                // With nothing selected the heading spans 0 to the upper bound; e.g. "2500000" (7
                // digits) gives "25L+", or "25.5 L" for "2550000" when the lower bound is 50000.
                if (filter.selectedValuesArray.size() == 0) 
                {
                    switch (maxValue.length()) 
                    {
                        case 6:
                            max = maxValue.substring(0, 1) + "L"+"+";
                            if((Integer.parseInt(filter.child_values[0]) == 50000) && !(maxValue.substring(1,2).equals("0")))
                            {
                                max = maxValue.substring(0,1) + "." + maxValue.substring(1,2) + " L";
                            }                            
                            break;
                        case 7:
                            max = maxValue.substring(0, 2) + "L"+"+";
                            if((Integer.parseInt(filter.child_values[0]) == 50000) && !(maxValue.substring(2,3).equals("0")))
                            {
                                max = maxValue.substring(0,2) + "." + maxValue.substring(2,3) + " L";
                            }                            
                            break;
                        // Eight-digit amounts show the first digit plus a decimal digit when the
                        // second is not 0; e.g. "15000000" gives "1.5 CR+".
                        case 8:
                            if(!(maxValue.substring(1,2).equals("0")))
                            {
                                max = maxValue.substring(0,1) + "." + maxValue.substring(1,2) + " CR"+"+";
                            }
                            else
                                max = maxValue.substring(0,1) + " CR"+"+";
                            break;
                        case 9:
                            max = maxValue.substring(0, 2) + " CR"+"+";
                            break;
                        default:
                            max = maxValue + "+";
                            break;
                    }
                    heading.setText("Price range : 0 to " + max);
                } // End if
                else 
                {
                    String min;
                    if (filter.selectedValuesArray.get(0) == null && filter.selectedValuesArray.get(0) == -1) 
                    {
                        min = String.valueOf(0);
                        selectedMin = filter.child_values[0];
                    } 
                    else 
                    {
                        // Here selectedValuesArray holds raw amounts, not positions: element 0 is
                        // the minimum and element 1 the maximum, with -1 meaning no limit.
                        selectedMin = String.valueOf(filter.selectedValuesArray.get(0));
                        minValue = String.valueOf(filter.selectedValuesArray.get(0));
                        switch (minValue.length()) 
                        {
                            case 6:
                                min = minValue.substring(0, 1) + "L";   
                                if((Integer.parseInt(filter.child_values[0]) == 50000) && !(minValue.substring(1,2).equals("0")))
                                {
                                    min = minValue.substring(0,1) + "." + minValue.substring(1,2) + " L";
                                }
                                break;
                            case 7:
                                min = minValue.substring(0, 2) + "L";
                                if((Integer.parseInt(filter.child_values[0]) == 50000) && !(minValue.substring(2,3).equals("0")))
                                {
                                    min = minValue.substring(0,2) + "." + minValue.substring(2,3) + " L";
                                }
                                break;
                            case 8:
                                if(!(minValue.substring(1,2).equals("0")))
                                {
                                    min = minValue.substring(0,1) + "." + minValue.substring(1,2) + " CR";
                                }
                                else
                                    min = minValue.substring(0,1) + " CR";
                                break;
                            case 9:
                                min = "10 CR";
                                break;
                            // Amounts of other lengths are shown as they are, and a -1 minimum is
                            // shown as 0 with the bar starting at the lower bound.
                            default:
                                if(minValue.equals("-1"))
                                {
                                    min = String.valueOf(0);
                                    selectedMin = filter.child_values[0];
                                }
                                else
                                    min = minValue;
                                break;
                        }
                    }
                    if (filter.selectedValuesArray.get(1) == null && filter.selectedValuesArray.get(1) == -1) 
                    {
                        selectedMax = String.valueOf(filter.child_values[1]);
                        max = String.valueOf(filter.child_values[1]);
                    } 
                    else 
                    {
                        // A -1 maximum means the bar runs to the upper bound; any other value is
                        // used as the selected maximum.
                        maxValue = String.valueOf(filter.selectedValuesArray.get(1));
                        if (filter.selectedValuesArray.get(1) == -1) 
                            selectedMax = filter.child_values[1];
                        else 
                            selectedMax = String.valueOf(filter.selectedValuesArray.get(1));
                        
                        switch (maxValue.length()) 
                        {
                            case 6:
                                max = maxValue.substring(0, 1) + " L";
                                if((Integer.parseInt(filter.child_values[0]) == 50000) && !(maxValue.substring(1,2).equals("0")))
                                {
                                    max = maxValue.substring(0,1) + "." + maxValue.substring(1,2) + " L";
                                }
                                break;
                            case 7:
                                max = maxValue.substring(0, 2) + " L";
                                if((Integer.parseInt(filter.child_values[0]) == 50000) && !(maxValue.substring(2,3).equals("0")))
                                {
                                    max = maxValue.substring(0,2) + "." + maxValue.substring(2,3) + " L";
                                }
                                break;
                            case 8:
                                if(!(maxValue.substring(1,2).equals("0")))
                                {
                                    max = maxValue.substring(0,1) + "." + maxValue.substring(1,2) + " CR";
                                }
                                else
                                    max = maxValue.substring(0,1) + " CR";
                                break;
                            case 9:
                                max = "10 CR+";
                                break;
                            default:
                                // A -1 maximum is shown as the upper bound with a "+" to mark that
                                // it is open ended.
                                if (filter.selectedValuesArray.get(1) == -1) 
                                {
                                	 switch (filter.child_values[1].length()) 
                                     {
                                         case 6:
                                             max = filter.child_values[1].substring(0, 1) + " L+";
                                             if((Integer.parseInt(filter.child_values[0]) == 50000) && !(filter.child_values[1].substring(1,2).equals("0")))
                                             {
                                                 max = filter.child_values[1].substring(0,1) + "." + filter.child_values[1].substring(1,2) + " L+";
                                             }
                                             break;
                                         case 7:
                                             max = filter.child_values[1].substring(0, 2) + " L+";
                                             if((Integer.parseInt(filter.child_values[0]) == 50000) && !(filter.child_values[1].substring(2,3).equals("0")))
                                             {
                                                 max = filter.child_values[1].substring(0,2) + "." + filter.child_values[1].substring(2,3) + " L+";
                                             }
                                             break;
                                         case 8:
                                             if(!(filter.child_values[1].substring(1,2).equals("0")))
                                             {
                                                 max = filter.child_values[1].substring(0,1) + "." + filter.child_values[1].substring(1,2) + " CR+";
                                             }
                                             else
                                                 max = filter.child_values[1].substring(0,1) + " CR+";
                                             break;
                                         case 9:
                                        	 max = "10 CR+";
                                             break;
                                         default:
                                        	 max = filter.child_values[1] + "+";
                                             break;
                                     }
                                    
                                } 
                                else 
                                {
                                    max = maxValue;
                                }
                                break;
                        }
                    }
                    heading.setText("Price range : " + min + " to " + max);
                } // End else
                // Stored text "min,max" overrides the heading; a stored max of -1 is swapped for
                // the upper bound, e.g. "100000,-1" with bound "5000000" becomes "100000,5000000".
                if (bFromSearch) 
                {
                    String temp = KeyValue.getValue(_oContext, filter.server_send_key);
                    if (temp != null && temp.length() > 0 && _iSearchBrowseFlag == 1) 
                    {
                    	int tempMax = Integer.parseInt(temp.substring(temp.indexOf(",") + 1, temp.length()));
                    	if(tempMax == -1)
                    	{
                            temp = temp.substring(0, temp.indexOf(",") + 1) + filter.child_values[1];
                    	}
                    	selectedMin = temp.substring(0, temp.indexOf(","));
                        selectedMax = temp.substring(temp.indexOf(",") + 1, temp.length());
                        temp.replace(",", " to ");
                        String snbMin;                        
                        // A minimum equal to the upper bound is shown as 0; amounts of 3 to 5
                        // digits are shown as they are.
                        if(!selectedMin.equals(filter.child_values[1])) 
                        {
                            switch (selectedMin.length()) 
                            {
                            	 case 3:
                                     snbMin = selectedMin;
                                     break;
                                 case 4:
                                     snbMin = selectedMin;
                                     break;
                                 case 5:
                                     snbMin = selectedMin;
                                     break;
                                case 6:
                                    snbMin = selectedMin.substring(0, 1) + " L";
                                    if((Integer.parseInt(filter.child_values[0]) == 50000) && !(selectedMin.substring(1,2).equals("0")))
                                    {
                                        snbMin = selectedMin.substring(0,1) + "." + selectedMin.substring(1,2) + " L";
                                    }
                                    break;
                                case 7:
                                    snbMin = selectedMin.substring(0, 2) + " L";
                                    if((Integer.parseInt(filter.child_values[0]) == 50000) && !(selectedMin.substring(2,3).equals("0")))
                                    {
                                        snbMin = selectedMin.substring(0,2) + "." + selectedMin.substring(2,3) + " L";
                                    }
                                    break;
                                case 8:
                                    if(!(selectedMin.substring(1,2).equals("0")))
                                    {
                                        snbMin = selectedMin.substring(0,1) + "." + selectedMin.substring(1,2) + " CR";
                                    }
                                    else
                                        snbMin = selectedMin.substring(0,1) + " CR";
                                    break;
                                case 9:
                                    snbMin = "10 CR";
                                    break;
                                default:
                                	if(selectedMin.equals("-1"))
                                	{
                                		snbMin = String.valueOf(0);
                                		selectedMin = filter.child_values[0];
                                	}
                                	else
                                        snbMin = "0";
                                    break;
                            }
                        } 
                        else 
                        {
                            snbMin = "0";
                        }
                        String snbMax;
                        switch (selectedMax.length()) 
                        {
                            case 5:
                                snbMax = selectedMax;
                                break;
                            case 6:
                                snbMax = selectedMax.substring(0, 1) + " L+";
                                if((Integer.parseInt(filter.child_values[0]) == 50000) && !(selectedMax.substring(1,2).equals("0")))
                                {
                                    snbMax = selectedMax.substring(0,1) + "." + selectedMax.substring(1,2) + " L";
                                }
                                break;
                            case 7:
                                snbMax = selectedMax.substring(0, 2) + " L+";
                                if((Integer.parseInt(filter.child_values[0]) == 50000) && !(selectedMax.substring(2,3).equals("0")))
                                {
                                    snbMax = selectedMax.substring(0,2) + "." + selectedMax.substring(2,3) + " L";
                                }
                                break;
                            case 8:
                                if(!(selectedMax.substring(1,2).equals("0")))
                                {
                                    snbMax = selectedMax.substring(0,1) + "." + selectedMax.substring(1,2) + " CR";
                                }
                                else
                                    snbMax = selectedMax.substring(0,1) + " CR";
                                break;
                            case 9:
                                snbMax = selectedMax.substring(0, 2) + " CR+";
                                break;
                            default:
                                snbMax = selectedMax + "+";
                                break;
                        }
                        // When the maximum is shown unshortened and equals the upper bound, a "+"
                        // is added, e.g. "50000" becomes "50000+".
                        if(snbMax.equals(filter.child_values[1]))
                        {
                           snbMax = snbMax+ "+";
                        }
                        temp = snbMin + " to " + snbMax;
                        heading.setText("Price range : " + temp);
                    } // End if
                } // End if
                
                // A minimum equal to the upper bound would leave no range, so the bar starts from
                // 0 instead.
                if(selectedMin.equals(filter.child_values[1]))
                    selectedMin = "0";
                
                // Bounds and selected values are parsed with Long.valueOf, so all four strings
                // must be whole numbers at this point.
                RangeSeekBar<Long> seekbar = new RangeSeekBar<Long>(Long.valueOf(filter.child_values[0]), Long.valueOf(filter.child_values[1]), this, Long.valueOf(selectedMin), Long.valueOf(selectedMax));
                // The bar's tag is the heading, so the change listener can rewrite the price
                // label.
                seekbar.setTag(heading);
                seekbar.setOnRangeSeekBarChangeListener(this);
                subheading.addView(seekbar); 
                TextViewCustom tv = new TextViewCustom(this);
                // Ends that match the bounds are written back as -1, e.g. choosing the whole range
                // gives "-1,-1".
                if(selectedMin.equals(String.valueOf(filter.child_values[0])))
                    selectedMin = "-1";            
                if(selectedMax.equals(String.valueOf(filter.child_values[1])))
                    selectedMax = "-1";           
                if (bFromSearch)
                {
                    _arrFilterListSaved.add(filter.server_send_key);
                    // In search mode the current min and max are stored every time, replacing what
                    // was there.
                    KeyValue.insertKeyValue(_oContext , filter.server_send_key , selectedMin + "," + selectedMax);
                }
                tv.setText(selectedMin + "," + selectedMax);
                // Unlike the other branches, this writes into the filter itself, and the hidden
                // text view carrying it is tagged with that same object.
                filter.server_send_key_child_attr = selectedMin + "," + selectedMax;
                tv.setTag(filter);
                ArrayList<View> viewList = new ArrayList<View>();
                viewList.add(tv);
                _mapFilterUi.put(filter.server_send_key, viewList);
            } // End else if
            
            else if (filter.element_type.equalsIgnoreCase("Input")) 
            {
                // Free text input; the EditText itself is mapped so its text can be read later.
                EditText text = new EditText(this);
                text.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                subheading.addView(text);
                ArrayList<View> viewList = new ArrayList<View>();
                viewList.add(text);
                _mapFilterUi.put(filter.server_send_key, viewList);
            } // End else if
            
            else 
            {
                // Any other element type gets a hidden text view tagged with the filter, while its
                // heading, empty block and divider are still added below.
                ArrayList<View> viewList = new ArrayList<View>();
                TextViewCustom text = new TextViewCustom(this);
                text.setTag(filter);
                viewList.add(text);
                _mapFilterUi.put(filter.server_send_key, viewList);
            } // End else
            // Heading, control block and divider are added in this order for each processed
            // filter.
            filterContainer.addView(heading);
            filterContainer.addView(subheading);
            filterContainer.addView(view);
            if(filter.server_send_key.equals("Model"))
                _arrAllModels = filter.child_values;
        } // End for

        // Posted to the UI thread so the loader view can be hidden whichever thread delivered the
        // response.
        runOnUiThread(new Runnable() 
        {
            @Override
            public void run()
            {
                _viewFilterLoader.setVisibility(View.GONE);
            }
        });
    }

    public void invokeFilterApply(View view)
    {
        
    }

    /**
     * onRangeSeekBar Values Change
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Number minValueLong, Number maxValueLong, double minValue, double maxValue)
    {
        
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean arg1)
    {
       
    }

    @Override
    public void onClick(View v)
    {
        
    }

    protected void resetAdListGlobalFilter()
    {
        
    }

    /**
     * Search mode shows the more-options list instead of the alerts list; the bottom action bar is
     * shown in both cases. The request carries the method name, ad type and subcategory id.
     */
    protected void loadFilterData(final boolean bFromSearch)
    {
        ScrollView lytScrollMain = (ScrollView) _viewFilterMenu.findViewById(R.id.scrollAlertsList);
        ScrollView lytMoreOpts = (ScrollView) _viewFilterMenu.findViewById(R.id.scrollMoreOpts);
        if (bFromSearch) 
        {
            lytMoreOpts.setVisibility(View.VISIBLE);
            lytScrollMain.setVisibility(View.GONE);
        }
        View lytBottomBar = _viewFilterMenu.findViewById(R.id.bottomActionBar);
        lytBottomBar.setVisibility(View.VISIBLE);
        Bundle filterBundle = new Bundle();
        filterBundle.putString("method", "getFilterAttributes");
        filterBundle.putString("adtype", _sAdType);
        filterBundle.putString("subcatid", _sSubcatId);
        AsyncRequest.doRequest("http://services.example/api?", "GET", filterBundle, new Handlers.ResponseHandler() 
        {

            @Override
            public void onComplete(XmlPullParser response) 
            {
                // The parsed list goes straight into processFilterData and is cleared afterwards;
                // the views keep their own tags, so clearing the list does not remove them.
                ArrayList<FilterModel> filters = ApiRepo.getFilterAttributes(response);
                processFilterData(filters, bFromSearch);
                filters.clear();
            } // End onComplete()

            @Override
            public void onError(Exception e)
            {
                // On error only the loader is hidden, and the menu keeps whatever options it had
                // before.
                _viewFilterLoader.setVisibility(View.GONE);
            } // End onError();
        });
    }

    protected void fetchCitiesFromServer(final Runnable ui)
    {
        
    }
}
