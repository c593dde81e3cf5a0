package fragmenthelpers;

import android.os.Bundle;
import android.view.View;

import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.SelectionEditActivity;
import com.lannovel.android.selravo.ul.ui.fragment.ReviewAndContactsFragment;

/**
 * A tapped answer of the review (the view's tag is its step) opens that step for editing; the
 * review reloads when the edit screen returns (request 101).
 */
public class ReviewItemClickListener implements View.OnClickListener {

    public final ReviewAndContactsFragment fragment;

    public ReviewItemClickListener(ReviewAndContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int index = FilterSession.getInstance().leftPaneItems != null
                ? FilterSession.getInstance().leftPaneItems.indexOf(v.getTag()) : -1;
        if (index < 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.launchActivityForResult(bundle, SelectionEditActivity.class, 101);
    }
}
