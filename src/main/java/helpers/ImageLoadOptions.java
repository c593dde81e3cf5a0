package helpers;

import android.graphics.Bitmap;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * How an image of the ad's image strip is loaded: a failed image keeps the view's error image.
 */
public class ImageLoadOptions implements LannovelImageView.ImageCallback {

    @Override
    public void onImageFailed() {
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, LannovelImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
