package listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lannovel.authentication.Fragments.OtpLoginPage;

/**
 * Links of the OTP login page's terms line: link 0 opens the terms and conditions, link 1 the
 * privacy policy.
 */
public class CategorySelectionListener extends ClickableSpan implements View.OnClickListener {

    private final Object host;
    private final int link;

    public double latitude;
    public double longitude;

    /**
     * The map button of the real-estate project page: opens the project on a map.
     */
    public CategorySelectionListener(com.lannovel.homes.ui.REProjectDetailFragment fragment, double latitude, double longitude) {
        this.host = fragment;
        this.link = 0;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public CategorySelectionListener(OtpLoginPage page, int link) {
        this.host = page;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof com.lannovel.homes.ui.REProjectDetailFragment) {
            com.lannovel.homes.ui.REProjectDetailFragment fragment = (com.lannovel.homes.ui.REProjectDetailFragment) host;
            android.content.Intent intent = new android.content.Intent(view.getContext(), com.lannovel.homes.ui.ReMapActivity.class);
            intent.putExtra("lat", latitude);
            intent.putExtra("lng", longitude);
            intent.putExtra("title", fragment.projectName);
            intent.putExtra("subtitle", fragment.localityName);
            view.getContext().startActivity(intent);
            return;
        }
        if (host instanceof OtpLoginPage) {
            if (link == 0) {
                ((OtpLoginPage) host).onClickTermsAndConditions(view);
            } else {
                ((OtpLoginPage) host).onClickPrivacyPolicy(view);
            }
        }
    }
}
