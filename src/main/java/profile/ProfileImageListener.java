package profile;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.lannovel.R;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.userv2.account.UserProfileFragment;

/**
 * The user's profile picture, loaded for the account screen: shown in the round avatar and as the
 * screen's header background.
 */
public class ProfileImageListener implements Response.Listener<Bitmap> {
    public final UserProfileFragment fragment;
    public final CircularNetworkImageView imageView;
    public final String url;

    public ProfileImageListener(UserProfileFragment fragment, CircularNetworkImageView imageView, String url) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        if (bitmap == null || fragment.getView() == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        if (fragment.rootView != null) {
            ImageView background = (ImageView) fragment.rootView.findViewById(R.id.profile_background);
            if (background != null) {
                background.setImageBitmap(bitmap);
            }
        }
    }
}
