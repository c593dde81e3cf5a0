package com.lannovel.ui.vapv2.sections;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;

/**
 * The sticky bottom bar of an ad page: call the seller and chat with the seller (a reply). Hidden
 * for the ad's own poster, who gets ManageAdSection instead.
 */
public class BaseCTASection extends VapSection {

    public View rootView;

    /**
     * The ad's id, title, category and city, as the page's events carry them.
     */
    public static void putAdDetails(Bundle bundle, GetAdModel adModel, VAPSession session) {
        if (adModel == null || adModel.getAd() == null) {
            return;
        }
        GetAdModel.GetAd ad = adModel.getAd();
        bundle.putString("adId", ad.getId());
        bundle.putString("adTitle", ad.getTitle());
        if (ad.getMetacategory() != null) {
            bundle.putString("categoryId", ad.getMetacategory().getGid());
        }
        if (ad.getSubcategory() != null) {
            bundle.putString("subCatId", ad.getSubcategory().getGid());
        }
        if (ad.getCity() != null) {
            bundle.putString("cityid", String.valueOf(ad.getCity().getId()));
        }
        if (session != null) {
            bundle.putString("from", session.getSource());
        }
    }

    /**
     * An event of the page about the ad (a call, a chat ...).
     */
    public static void fillEventBundle(Bundle bundle, GetAdModel adModel, VAPSession session) {
        putAdDetails(bundle, adModel, session);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vap_cta_section, container, false);
        return rootView;
    }

    @Override
    public void bindData() {
        if (adHolder == null || adHolder.getAd() == null || getView() == null) {
            return;
        }
        rootView = getView();
        loadSubcategoryId();
        setupButtons();
        setupChatButton();
    }

    /**
     * Sections for one sub category read it here.
     */
    public void loadSubcategoryId() {
    }

    /**
     * The call button: shown when the seller gives a number; a tap dials it.
     */
    public void setupButtons() {
        View call = rootView.findViewById(R.id.vap_cta_call);
        if (call == null) {
            return;
        }
        final GetAdModel.GetAd ad = adHolder.getAd();
        if (TextUtils.isEmpty(ad.getMobile())) {
            call.setVisibility(View.GONE);
            return;
        }
        call.setVisibility(View.VISIBLE);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackContact("call");
                String categoryId = ad.getMetacategory() == null ? "" : ad.getMetacategory().getGid();
                Util.contactSeller(getActivity(), categoryId, ad.getId(), ad.getMobile(), ad.getTitle(), ad.getWebViewLink(), "VAP");
            }
        });
    }

    /**
     * The chat button: opens a chat about the ad with the seller.
     */
    public void setupChatButton() {
        View view = rootView.findViewById(R.id.bottom_big_btn_chat);
        if (!(view instanceof BigChatButton)) {
            return;
        }
        if (TextUtils.isEmpty(adHolder.getAd().getEmail())) {
            view.setVisibility(View.GONE);
            return;
        }
        ((BigChatButton) view).setup(createBundle(adHolder), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackContact("chat");
            }
        }, null);
    }

    /**
     * What the chat screen needs to know of the ad and its seller.
     */
    public Bundle createBundle(GetAdModel adModel) {
        if (adModel == null || adModel.getAd() == null) {
            return null;
        }
        Bundle args = new Bundle();
        putAdDetails(args, adModel, getSession());
        args.putBoolean("is_seeker", true);
        args.putString("from", "vap");
        args.putString("target", adModel.getAd().getEmail());
        if (adModel.getAd().getCity() != null) {
            args.putString("cityname", adModel.getAd().getCity().getName());
        }
        return args;
    }

    /**
     * Opens the form that sends the seller the user's contact (a lead).
     */
    public void startLeadForm() {
    }

    /**
     * The seller now has the user's contact.
     */
    public void onLeadCreated() {
        View call = rootView == null ? null : rootView.findViewById(R.id.vap_cta_call);
        if (call != null) {
            call.setEnabled(true);
        }
    }

    /**
     * A call bar without actions (the ad can't be contacted).
     */
    public void setupDisabledButton() {
        if (rootView == null) {
            return;
        }
        View call = rootView.findViewById(R.id.vap_cta_call);
        if (call != null) {
            call.setEnabled(false);
        }
    }

    public void trackContact(String mode) {
        VAPSession session = getSession();
        if (session == null || session.getAnalyticsHelper() == null || getActivity() == null) {
            return;
        }
        AnalyticsHelper analyticsHelper = session.getAnalyticsHelper();
        Bundle bundle = new Bundle();
        fillEventBundle(bundle, adHolder, session);
        bundle.putSerializable("ga_event_code", "call".equals(mode) ? GATracker.CODE.CALL_BRW_AD : GATracker.CODE.CALL_BRW_AD_CHAT_ONLINE);
        analyticsHelper.trackEvent(getActivity(), bundle, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
