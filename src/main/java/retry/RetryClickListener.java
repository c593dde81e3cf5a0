package retry;

import android.view.View;

import com.lannovel.ui.widget.ProfileImageFragment;

/**
 * The retry text of the profile picture page (kind 3): loads the picture again after a failed
 * load, with the spinner showing meanwhile.
 */
public class RetryClickListener implements View.OnClickListener
{
    public final ProfileImageFragment fragment;
    public final int kind;

    public RetryClickListener(ProfileImageFragment fragment, int kind)
    {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.getView() == null || android.text.TextUtils.isEmpty(fragment.imageUrl))
        {
            return;
        }
        fragment.frameLayout.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.loadImage(fragment.imageUrl);
    }
}
