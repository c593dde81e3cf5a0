package sharedhelpers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannovel.android.selravo.base.utils.UiUtils;

/**
 * A tap outside the options of a selection pane (6: the right filter pane, 7: a quote step)
 * closes the soft keyboard of the pane's search field.
 */
public class FragmentClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int pane;

    public FragmentClickListener(Fragment fragment, int pane) {
        this.fragment = fragment;
        this.pane = pane;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            UiUtils.hideKeyboard(fragment.getActivity());
        }
    }
}
