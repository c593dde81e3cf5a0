package com.lannovel.ui.postadv2;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.lannovel.android.imageditor.BitmapUtils;
import com.lannovel.android.imageditor.ImageConfig;

/**
 * A picture of the ad being edited came from the server: it is stored in the model's local file
 * and counts as uploaded (its url is the server's).
 */
public class ImageDownloadListener implements Response.Listener<Bitmap> {

    public final BaseImageFragment fragment;
    public final PostAdImageModel model;
    public final ImageConfig config;

    public ImageDownloadListener(BaseImageFragment fragment, PostAdImageModel model, ImageConfig config) {
        this.fragment = fragment;
        this.model = model;
        this.config = config;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        if (fragment.getActivity() == null || bitmap == null) {
            return;
        }
        try {
            config.overwrite = true;
            BitmapUtils.applyConfig(fragment.getActivity(), model.imageUri, bitmap, config);
        } catch (Exception e) {
            // the picture is still on the server; only the thumbnail is missing
        }
        model.status = PostAdImageModel.ImageStatus.UPLOADED;
        fragment.saveImageModels();
        fragment.refreshImageViews();
    }
}
