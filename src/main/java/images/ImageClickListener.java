package images;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannovel.ui.ImageViewerActivity;

import java.util.ArrayList;

/**
 * A tap on a photo: the photos open full screen at the first one. The source number says which
 * screen it is (20 the dent report); fromAd is whether they belong to the ad's own gallery.
 */
public class ImageClickListener implements View.OnClickListener {

    public final int source;
    public final Activity activity;
    public final ArrayList<String> imageUrls;
    public final boolean fromAd;

    public ImageClickListener(int source, Activity activity, ArrayList<String> imageUrls, boolean fromAd) {
        this.source = source;
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.fromAd = fromAd;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putStringArrayListExtra("args_url_list", imageUrls);
        intent.putExtra("args_cur_index", 0);
        activity.startActivity(intent);
    }
}
