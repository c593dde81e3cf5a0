package common;

import android.graphics.Bitmap;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * The ad page's image strip: a loaded image is shown as it is; one that fails to load shows the
 * default image.
 */
public class HomeBroadcastReceiver implements LannovelImageView.ImageCallback {

    @Override
    public void onImageFailed() {
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, LannovelImageView imageView) {
        if (bitmap == null && imageView != null) {
            imageView.setImageResource(R.drawable.ic_default_image_list);
        }
    }
}
