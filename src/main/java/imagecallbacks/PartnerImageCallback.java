package imagecallbacks;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.lannovel.selravo.booknow.presenter.BrandingPartnerTask;
import com.lannovel.selravo.booknow.ui.BookNowUserDetailsFragment;

/**
 * The book-now partner's logo (BrandingPartnerTask): once loaded it shows in the branding;
 * a logo that cannot be loaded is hidden.
 */
public class PartnerImageCallback implements ImageLoader.ImageListener {

    public final BrandingPartnerTask task;

    public PartnerImageCallback(BrandingPartnerTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        BookNowUserDetailsFragment fragment = task.presenter != null ? task.presenter.userDetailsFragment : null;
        if (fragment == null || fragment.brandingWidget == null || fragment.brandingWidget.logoView == null) {
            return;
        }
        if (response.getBitmap() != null) {
            fragment.brandingWidget.logoView.setImageBitmap(response.getBitmap());
            fragment.brandingWidget.logoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BookNowUserDetailsFragment fragment = task.presenter != null ? task.presenter.userDetailsFragment : null;
        if (fragment != null && fragment.brandingWidget != null && fragment.brandingWidget.logoView != null) {
            fragment.brandingWidget.logoView.setVisibility(View.GONE);
        }
    }
}
