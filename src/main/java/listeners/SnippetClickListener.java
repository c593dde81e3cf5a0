package listeners;

import android.view.View;

import com.lannovel.R;
import com.lannovel.homes.models.REProjectDetailModel;
import com.lannovel.homes.ui.REProjectDetailFragment;

import java.util.ArrayList;

/**
 * The brochure section of the real-estate project page: shows the floor plans and price sheets.
 */
public class SnippetClickListener implements View.OnClickListener {

    public final REProjectDetailFragment fragment;
    public final REProjectDetailModel.ProjectDetailModel.ProjectSnippet projectSnippet;

    public SnippetClickListener(REProjectDetailFragment fragment, REProjectDetailModel.ProjectDetailModel.ProjectSnippet projectSnippet) {
        this.fragment = fragment;
        this.projectSnippet = projectSnippet;
    }

    @Override
    public void onClick(View v) {
        if (fragment.galleryPages != null) {
            ContactClickListener.openImages(v.getContext(),
                    (ArrayList<String>) fragment.galleryPages.get(fragment.getString(R.string.floor_plans_pricing)));
        }
    }
}
