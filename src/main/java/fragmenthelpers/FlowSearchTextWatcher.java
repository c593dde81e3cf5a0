package fragmenthelpers;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;

/**
 * Filters the options list by the text typed in the search field. While there is text, the field
 * shows the search box and the text cursor drawables.
 */
public class FlowSearchTextWatcher implements TextWatcher {

    public final GetQuotesFlowFragment fragment;
    public final Drawable cursor;
    public final Drawable background;

    public FlowSearchTextWatcher(GetQuotesFlowFragment fragment, Drawable cursor, Drawable background) {
        this.fragment = fragment;
        this.cursor = cursor;
        this.background = background;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean typing = s.length() > 0;
        fragment.searchField.setBackground(typing ? background : null);
        if (typing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fragment.searchField.setTextCursorDrawable(cursor);
        }
        if (fragment.recyclerView.getAdapter() instanceof Filterable) {
            ((Filterable) fragment.recyclerView.getAdapter()).getFilter().filter(s.toString());
        }
    }
}
