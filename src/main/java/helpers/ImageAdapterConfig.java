package helpers;

import android.widget.ImageView;

/**
 * How an ad card's image strip (SnBImageAdapter) shows its images: the size of each image, how it
 * is scaled, and the picture shown while an image loads or when it fails.
 */
public class ImageAdapterConfig {
    /** width and height of one image, in dp */
    public int widthDp = 120;
    public int heightDp = 120;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /** 0 = no placeholder */
    public int placeholderResId = 0;
}
