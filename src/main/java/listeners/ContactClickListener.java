package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannovel.homes.ui.REProjectDetailFragment;
import com.lannovel.ui.ImageViewerActivity;

import java.util.ArrayList;

/**
 * The floor-plan link of a unit on the real-estate project page: shows the unit's floor plans.
 */
public class ContactClickListener implements View.OnClickListener {

    public final REProjectDetailFragment fragment;
    public final ArrayList<String> images;

    public ContactClickListener(REProjectDetailFragment fragment, ArrayList<String> images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        openImages(v.getContext(), images);
    }

    /**
     * Shows the images full screen, from the first; nothing happens without images.
     */
    public static void openImages(Context context, ArrayList<String> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra("args_url_list", images);
        intent.putExtra("args_cur_index", 0);
        context.startActivity(intent);
    }
}
