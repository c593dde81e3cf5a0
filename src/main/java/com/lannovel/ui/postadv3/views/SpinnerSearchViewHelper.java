/*
 * Turns the action bar's custom view into a search field and passes every text change to the
 * owning SpinnerCustom through SearchViewInterface. showSearchView hides the title, shows and
 * focuses the AutoCompleteTextView, and registers this helper as its TextWatcher. A static weak
 * reference remembers the last helper registered, so a new helper can remove the old one's watcher
 * from the shared field. That keeps a single helper forwarding text.
 */
package com.lannovel.ui.postadv3.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import com.lannovel.R;

public class SpinnerSearchViewHelper implements TextWatcher, TextView.OnEditorActionListener
{
    public AutoCompleteTextView searchView;
    public String query;
    public SearchViewInterface listener;
    public final SpinnerCustom owner;
    private static WeakReference<SpinnerSearchViewHelper> lastRegistered;

    public SpinnerSearchViewHelper(SpinnerCustom spinnerCustom)
    {
        owner = spinnerCustom;
        try
        {
            // The owner fragment implements SearchViewInterface, so text changes are routed back
            // to it.
            listener = owner;
            return;
        }
        catch (ClassCastException exp) { }
    }

    public final void showSearchView(String hintMessage)
    {
        ActionBar actionBar = null;

        // The owner must be attached to an AppCompatActivity, because of this cast.
        actionBar = ((AppCompatActivity) owner.getActivity()).getSupportActionBar();
        // If there is no custom view, or either child view is missing, no watcher is registered
        // and typing filters nothing.
        if (actionBar != null && actionBar.getCustomView() != null)
        {
            searchView = (AutoCompleteTextView) actionBar.getCustomView().findViewById(R.id.btn_SearchView);
            final TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.capAndTitle);
            if (searchView != null && title != null)
            {
                searchView.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                searchView.setHint(hintMessage);
                searchView.setFocusable(true);
                searchView.setFocusableInTouchMode(true);
                searchView.getParent().requestChildFocus(searchView, searchView);
                // Replaces the watcher that was last registered on the field.
                SpinnerSearchViewHelper previous = lastRegistered != null ? lastRegistered.get() : null;
                if (previous != null) searchView.removeTextChangedListener(previous);
                // Removing this helper before adding it stops a second call on the same helper
                // from registering it twice.
                searchView.removeTextChangedListener(this);
                searchView.addTextChangedListener(this);
                // A weak reference, so holding the last helper does not keep it or its fragment in
                // memory.
                lastRegistered = new WeakReference<>(this);
                searchView.setOnEditorActionListener(this);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Sends the whole current text, so each keystroke refilters with the full string rather
        // than a delta.
        listener.onSearchTextChanged(editable.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Returning false lets the default editor-action handling run.
        return false;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    public static interface SearchViewInterface {
        void onSearchTextChanged(String s);
    }
}
