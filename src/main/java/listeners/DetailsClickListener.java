package listeners;

import android.view.View;

import com.lannovel.homes.ui.REProjectDetailFragment;

import java.util.ArrayList;

/**
 * The image count of the real-estate project page: shows all the project's images, page by page.
 */
public class DetailsClickListener implements View.OnClickListener {

    public final REProjectDetailFragment fragment;

    public DetailsClickListener(REProjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> images = new ArrayList<>();
        if (fragment.galleryPages != null) {
            for (Object page : fragment.galleryPages.values()) {
                images.addAll((ArrayList<String>) page);
            }
        }
        ContactClickListener.openImages(v.getContext(), images);
    }
}
