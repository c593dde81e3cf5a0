/*
 * Base screen for a vehicle search page whose query field sits in the action bar. onCreate
 * inflates that field as a custom action bar view and registers this activity as its text watcher
 * and editor-action listener. Every text change is forwarded as the full current query to
 * onQueryChanged. The keyboard's search action hides the keyboard and calls onSearchSubmit;
 * subclasses implement both of these. Subclasses call setupWidgets once their content view holds
 * the three search widgets, and it wires each widget to click listeners that carry this activity
 * and an index.
 */
package com.lannovel.cars.homepage.homepagev2.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;

import carsearch.SearchActionClickListener;
import carsearch.CarsSearchItemClickListener;

public abstract class BaseCarsSearchActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener {
    public EditText searchEditText;
    public ImageView clearButton;
    public ICarsListItemClickListener firstItemListener;
    public ICarsListItemClickListener secondItemListener;
    public ICarsListItemClickListener thirdItemListener;
    public int searchMode;

    public View.OnClickListener clickListener;

    public CarsSearchWidget firstSearchWidget;
    public CarsSearchWidget secondSearchWidget;
    public CarsSearchWidget thirdSearchWidget;

    abstract public void onQueryChanged(String query);

    abstract public void onSearchSubmit();

    /**
     * Needs a content view containing the first, second and third widget ids; a missing id leaves
     * a null widget, and the following setter call throws. The indexes 0, 1 and 2 tell the shared
     * item listener which widget was tapped. Only the second widget also gets an action listener.
     */
    public final void setupWidgets() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        firstSearchWidget = findViewById(R.id.first);
        secondSearchWidget = findViewById(R.id.second);
        thirdSearchWidget = findViewById(R.id.third);

        firstSearchWidget.setItemCLickListener(new CarsSearchItemClickListener(this, 0));
        secondSearchWidget.setItemCLickListener(new CarsSearchItemClickListener(this, 1));
        secondSearchWidget.setActionClickListener(new SearchActionClickListener(this, 0));
        thirdSearchWidget.setItemCLickListener(new CarsSearchItemClickListener(this, 2));

    }

    /**
     * Chooses the hint from the vehicle type: 71 gives the car hint, 72 the bike hint and any
     * other value the generic vehicle hint. It also attaches the clear button's listener with
     * action index 1, so it must run after onCreate has found the action bar views.
     */
    public final void setHintForType(long vehicleType) {
        if (vehicleType == 71) {
            this.searchEditText.setHint(R.string.search_hint_Car);
        } else if (vehicleType == 72) {
            this.searchEditText.setHint(R.string.search_hint_Bike);
        } else {
            this.searchEditText.setHint(R.string.search_hint_Vehicle);
        }

        this.clearButton.setOnClickListener(new SearchActionClickListener(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate action bar and set it up.
        ActionBar actionBar = getSupportActionBar();

        // Without an action bar the search field is never created, which leaves searchEditText and
        // clearButton null for every later method that uses them.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);

            View mCustomView = LayoutInflater.from(this).inflate(R.layout.layout_search, null);

            actionBar.setCustomView(mCustomView);

            actionBar.setDisplayShowCustomEnabled(true);

            this.searchEditText = (EditText) mCustomView.findViewById(R.id.searchTerm);
            this.clearButton = (ImageView) mCustomView.findViewById(R.id.btnClear);
            this.searchEditText.addTextChangedListener(this);
            this.searchEditText.setOnEditorActionListener(this);
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. Returning false for any other action lets the field
        // handle it normally.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
            onSearchSubmit();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the keyboard and then acts as back. Other menu items fall through to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field instead of the callback's sequence, so onQueryChanged gets the whole
        // text, including an empty string once the field is cleared.
        onQueryChanged(this.searchEditText.getText().toString());
    }

    /**
     * This and beforeTextChanged are required by TextWatcher and do nothing.
     */
    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

}
