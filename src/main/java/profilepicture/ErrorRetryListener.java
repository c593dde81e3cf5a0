package profilepicture;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lannovel.ui.widget.ProfileImageFragment;

/** The profile picture could not be loaded: the frame with its retry text shows. */
public class ErrorRetryListener implements Response.ErrorListener
{
    public final ProfileImageFragment fragment;

    public ErrorRetryListener(ProfileImageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        if (fragment.imageView == null)
        {
            return;
        }
        fragment.imageView.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.frameLayout.setVisibility(View.VISIBLE);
    }
}
