package com.lannovel.paymentrevamp;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Narrows the bank search to the banks whose name contains the typed text, ignoring case; empty
 * text shows every bank.
 */
public class BankSearchFilter extends Filter {
    private final SearchDialogFragment.RvAdapter adapter;

    public BankSearchFilter(SearchDialogFragment.RvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList all = adapter.displayedItems;
        ArrayList<Object> matches = new ArrayList<>();
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        if (all != null) {
            for (Object item : all) {
                OtherBanksList bank = (OtherBanksList) item;
                if (query.isEmpty() || (bank.bankName != null && bank.bankName.toLowerCase(Locale.ROOT).contains(query))) {
                    matches.add(bank);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
