package listeners;

import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Waits for the chat presence of the ad of the escrow call-to-action bar: once the ad page has
 * loaded it, the bar's chat button is set up.
 */
public class ViewMoreClickListener implements PropertyChangeListener, android.view.View.OnClickListener,
        android.widget.CompoundButton.OnCheckedChangeListener {

    public final ESCROWCTASection section;

    /**
     * The site-plan section of the real-estate project page: shows the project's site and master
     * plans.
     */
    public com.lannovel.homes.ui.REProjectDetailFragment projectFragment;

    public ViewMoreClickListener(com.lannovel.homes.ui.REProjectDetailFragment fragment,
                                 com.lannovel.homes.models.REProjectDetailModel.ProjectDetailModel.ProjectSnippet projectSnippet) {
        this.section = null;
        this.projectFragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        java.util.ArrayList<String> plans = (java.util.ArrayList<String>) projectFragment.galleryPages.get(projectFragment.getString(com.lannovel.R.string.sites_plans));
        ContactClickListener.openImages(view.getContext(), plans);
    }

    public ViewMoreClickListener(ESCROWCTASection section) {
        this.section = section;
    }

    /** The insurance tick of a store product page: whether the insurance goes into the cart with it. */
    public com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection;

    public ViewMoreClickListener(com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection) {
        this.section = null;
        this.productSection = productSection;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
        productSection.isInsurance = checked;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if (name != null && name.startsWith("EVENT_CHAT_PRESENCE_LOADED_") && section.getView() != null && section.rootView != null) {
            section.setupChatButton();
        }
    }
}
