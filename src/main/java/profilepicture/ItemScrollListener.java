package profilepicture;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.Response;
import com.lannovel.ui.widget.ProfileImageFragment;

/** The profile picture arrived: it shows in place of the spinner and the retry frame. */
public class ItemScrollListener implements Response.Listener<Bitmap>
{
    public final ProfileImageFragment fragment;

    public ItemScrollListener(ProfileImageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Bitmap bitmap)
    {
        // the view may be gone by the time the picture arrives
        if (fragment.imageView == null)
        {
            return;
        }
        fragment.imageView.setImageBitmap(bitmap);
        fragment.imageView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.frameLayout.setVisibility(View.GONE);
    }
}
