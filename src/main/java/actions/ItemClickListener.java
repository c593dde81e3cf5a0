package actions;

import android.content.Intent;
import android.view.View;

import com.lannovel.android.selravo.ul.ui.activity.ImageViewerActivity;

import java.util.ArrayList;

/**
 * 9: a tap on a service's gallery opens its images in the image viewer, from the first.
 */
public class ItemClickListener implements View.OnClickListener {

    public final int action;
    public final Object host;
    public final ArrayList<String> imageUrls;
    public final boolean flag;

    public ItemClickListener(int action, Object host, ArrayList<String> imageUrls, boolean flag) {
        this.action = action;
        this.host = host;
        this.imageUrls = imageUrls;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        if (action == 9 && imageUrls != null && !imageUrls.isEmpty()) {
            Intent intent = new Intent(v.getContext(), ImageViewerActivity.class);
            intent.putStringArrayListExtra("args_url_list", imageUrls);
            intent.putExtra("args_cur_index", 0);
            v.getContext().startActivity(intent);
        }
    }
}
