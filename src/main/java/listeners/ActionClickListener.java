package listeners;

import android.os.Bundle;
import android.view.View;

import com.lannovel.chat.view.SmallChatButtonClickListener;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

/**
 * Buttons of the escrow call-to-action bar of the ad page (ESCROWCTASection):
 * 3 - the WhatsApp button opens a WhatsApp chat with the seller;
 * with chat args - the chat-and-offer button opens a chat with the seller with those args.
 */
public class ActionClickListener implements View.OnClickListener, View.OnTouchListener {

    public final ESCROWCTASection section;
    public final int type;
    public final Bundle args;

    public ActionClickListener(ESCROWCTASection section, int type) {
        this.section = section;
        this.type = type;
        this.args = null;
    }

    /** The "unboxed" info of a store product page: a touch explains what an unboxed product is. */
    public com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection;

    public ActionClickListener(com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection) {
        this.section = null;
        this.type = -1;
        this.args = null;
        this.productSection = productSection;
    }

    @Override
    public boolean onTouch(View view, android.view.MotionEvent event) {
        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            new android.app.AlertDialog.Builder(view.getContext())
                    .setMessage(com.lannovel.R.string.quikrx_unboxed_info)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        return true;
    }

    /**
     * The real-estate project page: 0 retries the load, 1 goes back, 2 shortlists the project.
     */
    public com.lannovel.homes.ui.REProjectDetailFragment projectFragment;
    /**
     * The managed-rentals listing: 13 toggles "managed only"; unticked, the plain listing is back.
     */
    public com.lannovel.grabhouse.snb.LannovelManagedPropsActivity managedPropsActivity;

    public ActionClickListener(com.lannovel.homes.ui.REProjectDetailFragment fragment, int type) {
        this.section = null;
        this.type = type;
        this.args = null;
        this.projectFragment = fragment;
    }

    public ActionClickListener(com.lannovel.grabhouse.snb.LannovelManagedPropsActivity activity, int type) {
        this.section = null;
        this.type = type;
        this.args = null;
        this.managedPropsActivity = activity;
    }

    /**
     * Jobs: 20 - the jobs home page's "show more" under the top roles opens the role picker (its
     * answer comes back to the grid under request code 121); 21 - the VIP pack's pay button pays
     * for the pack shown.
     */
    public com.lannovel.jobs.ui.fragments.TopRolesGridFragment topRolesFragment;
    public com.lannovel.jobs.ui.fragments.VipAssistBenefitsFragmentV2 vipBenefitsFragment;

    public ActionClickListener(com.lannovel.jobs.ui.fragments.TopRolesGridFragment fragment, int type) {
        this.section = null;
        this.type = type;
        this.args = null;
        this.topRolesFragment = fragment;
    }

    public ActionClickListener(com.lannovel.jobs.ui.fragments.VipAssistBenefitsFragmentV2 fragment, int type) {
        this.section = null;
        this.type = type;
        this.args = null;
        this.vipBenefitsFragment = fragment;
    }

    /**
     * The register page: 28 - the Truecaller row stands for the hidden Truecaller button and
     * passes the tap on to it.
     */
    public com.lannovel.authentication.Fragments.RegisterPage registerPage;

    public ActionClickListener(com.lannovel.authentication.Fragments.RegisterPage page, int type) {
        this.section = null;
        this.type = type;
        this.args = null;
        this.registerPage = page;
    }

    public ActionClickListener(ESCROWCTASection section, Bundle args) {
        this.section = section;
        this.type = -1;
        this.args = args;
    }

    @Override
    public void onClick(View view) {
        if (registerPage != null) {
            if (type == 28 && registerPage.getView() != null) {
                registerPage.getView().findViewById(com.lannovel.R.id.tcAuthImageView).performClick();
            }
            return;
        }
        if (topRolesFragment != null) {
            topRolesFragment.startActivityForResult(new android.content.Intent(view.getContext(),
                    com.lannovel.jobs.ui.activities.RolePickerActivity.class), 121);
            return;
        }
        if (vipBenefitsFragment != null) {
            com.lannovel.old.utils.GATracker.trackEventGA("lannovelJobs", "Step3View", "Step3Pay_new");
            com.lannovel.paymentrevamp.PaymentHelper.startVipPackPayment(
                    (androidx.appcompat.app.AppCompatActivity) vipBenefitsFragment.requireActivity(),
                    vipBenefitsFragment.vip_packInfo, new com.google.gson.JsonObject());
            return;
        }
        if (projectFragment != null) {
            onProjectAction(projectFragment);
            return;
        }
        if (managedPropsActivity != null) {
            managedPropsActivity.lannovelManagedCheckBox.toggle();
            if (!managedPropsActivity.lannovelManagedCheckBox.isChecked()) {
                managedPropsActivity.finish();
            }
            return;
        }
        if (args != null) {
            section.lastSource = "chat";
            SmallChatButtonClickListener.openChat(view, args, new ChatCallbackListener(section), null);
        } else if (type == 3 && section.adHolder != null && section.adHolder.getAd() != null) {
            GetAdModel.GetAd ad = section.adHolder.getAd();
            section.lastSource = "whatsapp";
            Util.openWhatsappChat(view.getContext(), ad, ad.getMetacategory() != null ? ad.getMetacategory().getGid() : "");
        }
    }

    public void onProjectAction(com.lannovel.homes.ui.REProjectDetailFragment fragment) {
        if (type == 0) {
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.detailRequest.fetch(fragment.projectId, fragment.requestTag);
        } else if (type == 1) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        } else if (type == 2 && fragment.projectDetail != null) {
            int projectId = (int) fragment.projectId;
            boolean shortlisted = !fragment.shortlistUtil.isShortlisted(projectId);
            if (shortlisted) {
                fragment.shortlistUtil.shortlistIds.add(projectId);
            } else {
                fragment.shortlistUtil.shortlistIds.remove(Integer.valueOf(projectId));
            }
            fragment.shortlistUtil.saveShortlist();
            com.lannovel.homes.models.REProjectDetailModel model = new com.lannovel.homes.models.REProjectDetailModel();
            model.setData(fragment.projectDetail);
            fragment.openShortlist(model, !shortlisted);
        }
    }
}
