package listeners;

import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.homes.models.REProjectDetailModel;
import com.lannovel.homes.requests.PostRequirementRequest;
import com.lannovel.homes.ui.REProjectDetailFragment;
import com.lannovel.homes.ui.ReSendQueryActivity;
import com.lannovel.old.utils.UserUtils;

/**
 * "Get quote" on a unit of the real-estate project page: a logged-in user's interest in the unit is
 * posted at once, anyone else fills the enquiry form first.
 */
public class ResumeClickListener implements View.OnClickListener, com.lannovel.android.network.Callback<String> {

    public final REProjectDetailFragment fragment;
    public final REProjectDetailModel.ProjectDetailModel.ProjectUnits unit;

    public ResumeClickListener(REProjectDetailFragment fragment, REProjectDetailModel.ProjectDetailModel.ProjectUnits unit) {
        this.fragment = fragment;
        this.unit = unit;
    }

    /**
     * The answer of adding a store product to the cart (LannovelXDescriptionSection, with the cart
     * count read before): once added, the cart count goes up and the cart opens.
     */
    public com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection;
    public int cartCount;

    public ResumeClickListener(com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection, int cartCount) {
        this.fragment = null;
        this.unit = null;
        this.productSection = productSection;
        this.cartCount = cartCount;
    }

    @Override
    public void onSuccess(com.lannovel.android.network.Response<String> response) {
        com.lannovel.quikrx.LannovelXHelper.dismissDialog(productSection.progressDialog);
        com.lannovel.quikrx.LannovelXHelper.onProductAdded(productSection.hostActivity, cartCount, response.body);
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException e) {
        com.lannovel.quikrx.LannovelXHelper.dismissDialog(productSection.progressDialog);
        com.lannovel.quikrx.LannovelXHelper.showToast(productSection.hostActivity.getString(com.lannovel.R.string.someting_wrong));
    }

    @Override
    public void onClick(View v) {
        String projectId = String.valueOf(fragment.projectId);
        if (UserUtils.isLoggedIn()) {
            new PostRequirementRequest().postRequirement(fragment, UserUtils.getUserEmail(), LannovelApplication.appSession._lCityId,
                    UserUtils.getUserName(), UserUtils.getUserMobile(), "Project", fragment.projectType, ReSendQueryActivity.otpVerifiedStatus,
                    projectId, fragment.localityId, "GET_QUOTE_FOR_UNIT", "Project", "GET_QUOTE_FOR_UNIT", "", unit.getId(), "", true, false);
        } else if (fragment.getActivity() != null) {
            ReSendQueryActivity.launch(fragment.getActivity(), "Project", fragment.localityId, "GET_QUOTE_FOR_UNIT", "GET_QUOTE_FOR_UNIT",
                    "Project", projectId, unit.getId(), "", "", fragment.projectType, true);
        }
    }
}
