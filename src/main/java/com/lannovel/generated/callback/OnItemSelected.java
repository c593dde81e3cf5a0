/*
 * Holds the filter-view binding for item-selection callbacks; onItemSelected has an empty body, so
 * a selection changes nothing here, and the nested Listener interface declares no methods.
 */
package com.lannovel.generated.callback;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.lannovel.databinding.MyOrdersFilterviewBindingImpl;

public final class OnItemSelected implements AdapterViewBindingAdapter.OnItemSelected {
    public final MyOrdersFilterviewBindingImpl binding;

    public OnItemSelected(MyOrdersFilterviewBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    public interface Listener {}
}
