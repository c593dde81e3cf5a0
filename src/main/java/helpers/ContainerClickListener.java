package helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/** 1 - the search box of a filter's choice dialog: the list shows the values matching the typed text. */
public class ContainerClickListener implements TextWatcher {

    public final ArrayAdapter adapter;
    public final int type;

    public ContainerClickListener(ArrayAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.getFilter().filter(s);
    }
}
