package cityclicks;

import android.content.Intent;
import android.view.View;

import com.lannovel.homes.ui.REBuilderProjectListingActivity;
import com.lannovel.homes.ui.REBuilderProjectListingFragment;

/**
 * Taps, by code.
 * 16: "view all" under a builder's first projects (REBuilderProjectListingFragment); every
 * project of the category opens in the full project listing.
 */
public class CityClickListener implements View.OnClickListener {

    public final Object host;
    public final int code;

    public CityClickListener(Object host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (code == 16) {
            REBuilderProjectListingFragment fragment = (REBuilderProjectListingFragment) host;
            Intent intent = new Intent(v.getContext(), REBuilderProjectListingActivity.class);
            intent.putParcelableArrayListExtra("projectSnippetParcelable", fragment.projectSnippets);
            intent.putExtra("categoryType", fragment.categoryType);
            v.getContext().startActivity(intent);
        }
    }
}
