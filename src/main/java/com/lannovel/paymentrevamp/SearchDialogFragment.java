/*
 * Shows a frameless dialog that lists the bank entries passed in its arguments under the key
 * "array", with a text field that filters that list as the user types. onCreateView looks up the
 * views, reads the list, sets up a vertical RecyclerView with dividers and an RvAdapter, and
 * registers the fragment as both text watcher and click listener. Each finished edit runs a
 * BankSearchFilter over the adapter, and the close view hides the keyboard and dismisses the
 * dialog. Rows are OtherBanksList objects, and selected rows get an icon and their own background
 * colour.
 */
package com.lannovel.paymentrevamp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.widget.DividerItemDecoration;

import java.util.ArrayList;

public class SearchDialogFragment extends DialogFragment implements View.OnClickListener, TextWatcher {

    public PaymentCallback paymentListener;
    public ImageView closeButton;
    public AutoCompleteTextView searchInput;
    public RecyclerView recyclerView;
    /**
     * Raw list taken from the arguments; it stays null when no arguments or no "array" entry are
     * supplied, and getItemCount then reports zero rows.
     */
    public ArrayList items;
    public RvAdapter adapter;
    public InputMethodManager inputMethodManager;

    @Override
    public final void afterTextChanged(Editable s) {
        // The whole current text is the query, so clearing the field filters with an empty string.
        String pname = s.toString();
        RvAdapter rvAdapter = adapter;
        // A new filter is built on every edit and bound to whatever adapter is current at that
        // moment.
        BankSearchFilter filter = new BankSearchFilter(rvAdapter);
        filter.filter(pname);
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        // Only the view whose id matches the one used to find closeButton is handled; clicks from
        // any other view are ignored.
        if (viewId == 2131300926) {
            // The keyboard is closed through the clicked view's window token before dismissing, so
            // it does not stay open after the dialog goes.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, or the frameless style and
        // theme are not applied.
        setStyle(STYLE_NO_FRAME, 2131820780);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View findBanks = inflater.inflate(2131494207, container, false);

        //Init views

        closeButton = findBanks.findViewById(2131300926);

        searchInput = findBanks.findViewById(2131300927);
        recyclerView = findBanks.findViewById(2131300932);

        // Get bundle
        Bundle bd = getArguments();
        if(bd!=null)
        {
            items = bd.getParcelableArrayList("array");
        }

        // The fragment receives every text change, which is how typing reaches afterTextChanged
        // and the filter.
        searchInput.addTextChangedListener(this);

        recyclerView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The divider takes its orientation from the layout manager, so it draws between
        // vertically stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(dividerItemDecoration);

        closeButton.setOnClickListener(this);

        adapter = new RvAdapter();
         // Both adapter lists start as the same list object, so before any filtering the full and
         // displayed lists are identical.
         adapter.displayedItems =  adapter.items = items;
        recyclerView.setAdapter(adapter);

        inputMethodManager = (InputMethodManager) getDialog().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // SOFT_INPUT_STATE_HIDDEN stops the keyboard from opening by itself when the dialog
            // appears; it opens only when the user taps the field.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        GATracker.trackScreen("other_banks");
        return findBanks;
    }


    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        public ArrayList displayedItems;
        public ArrayList items;

        @Override
        public final int getItemCount() {
            // The count is taken from items, and a null list gives an empty view instead of a
            // crash.
            return items == null ? 0 : items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {
            BankViewHolder rvHolder1 = (BankViewHolder) rvHolder;
            // The cast assumes that every element of the argument list is an OtherBanksList.
            OtherBanksList list = (OtherBanksList) items.get(position);
            rvHolder1.titleView.setText(list.bankName);

            if (list.selected) {
                rvHolder1.iconView.setVisibility(View.VISIBLE);
                rvHolder1.rowView.setBackgroundColor(ContextCompat.getColor(LannovelApplication.context, 2131100060));
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so titles line up the same in
                // selected and unselected rows.
                rvHolder1.iconView.setVisibility(View.INVISIBLE);
                rvHolder1.rowView.setBackgroundColor(ContextCompat.getColor(LannovelApplication.context, 2131100618));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The row is inflated without a parent, so the layout params of its root in the layout
            // file are not resolved against the RecyclerView.
            View inflate = View.inflate(parent.getContext(), 2131493926, null);
            BankViewHolder rvHolder = new BankViewHolder(inflate);

            rvHolder.titleView = inflate.findViewById(2131301539);
            rvHolder.iconView = inflate.findViewById(2131298439);
            rvHolder.rowView = inflate.findViewById(2131300728);
            // The listener gets both the adapter and the holder, so a tap can be mapped back to
            // the row it came from.
            inflate.setOnClickListener(new BankClickListener(this, rvHolder));

            return rvHolder;
        }

        @Override
        public final Filter getFilter() {
            BankSearchFilter filter = new BankSearchFilter(this);
            return filter;
        }
    }
}
