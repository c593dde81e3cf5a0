/*
 * Education call-to-action footer on an ad view page. loadSubcategoryId turns the ad's subcategory
 * gid into an int, and startLeadForm uses that int for its preference keys and intent extras.
 * setupChatButton shows either a mail button or the education big chat button, depending on the
 * ad's attributes. startLeadForm checks shared preferences under "educationSubcatMap" for this
 * subcategory. If a record is under 24 hours old and its action is 2, it runs CreateLeadInvoker
 * and calls onLeadCreated straight away. Otherwise it opens GenericFormActivity, and a RESULT_OK
 * answer reaches onLeadCreated through onActivityResult. loadSubcategoryId must run first, or the
 * id stays 0.
 */
package com.lannovel.education.horizontalVap.section;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.education.util.CreateLeadInvoker;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.sections.BaseCTASection;

import org.json.JSONException;
import org.json.JSONObject;

import chatactions.DialogHost;

import ctaactions.CtaClickListener;

public class EducationBaseCTASection extends BaseCTASection {

    /**
     * Stays 0 until loadSubcategoryId finds a non-blank gid; with 0, the preference keys become
     * "0_time_stamp" and "0_action".
     */
    public int subcategoryId = 0;

    public EducationBaseCTASection() {
        new Gson();
    }

    @Override
    public final void loadSubcategoryId() {
        super.loadSubcategoryId();
        String sub = adHolder.getResponse().GetAd.getSubcategory().getGid();
        if (sub != null && sub.trim().length() > 0) {
            // The check trims but the parse does not, so "12" gives 12, while " 12" passes the
            // check and parseInt throws NumberFormatException.
            subcategoryId = Integer.parseInt(sub);
        }

    }

    @Override
    public final Bundle createBundle(GetAdModel adModel) {
        Bundle bundle = super.createBundle(adModel);
        // A null bundle from the superclass is returned unchanged.
        if (null!=bundle) {
            // Stores the raw gid string, whereas startLeadForm sends the parsed int.
            bundle.putString("subCategory", adModel.GetAdResponse.GetAd.getSubcategory().getGid());
        }
        return bundle;
    }

    @Override
    public final void setupChatButton() {
        // The shared buttons are set up first; the branch below then handles only the chat button.
        setupButtons();
        // The mail button replaces the big chat button only for non-assured ads that Util marks
        // for mail; otherwise the education big chat button gets the bundle and a DialogHost.
        if (!EscrowHelper.isAssuredAttributes(adHolder.getAd().getOtherAttributes()) && Util.shouldShowMailButton(adHolder.getAd().getOtherAttributes())) {
            rootView.findViewById(R.id.bottom_big_btn_chat).setVisibility(View.GONE);
            rootView.findViewById(R.id.bottom_mail_btn_chat).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bottom_mail_btn_chat).setOnClickListener(new CtaClickListener(this));
        } else {
            ((EducationBigChatButton) rootView.findViewById(R.id.bottom_big_btn_chat)).setup(createBundle(adHolder), new DialogHost(this, 2), null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used by startLeadForm is handled; any other code gets just the
        // superclass handling.
        if (requestCode == SearchAndBrowseActivity.FILTER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onLeadCreated();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.lannovel_horizontal_education_cta_buttons_container, null);
        return view;
    }

    @Override
    public final void startLeadForm() {
        long currentTime = System.currentTimeMillis();
        // The timestamp key is "<id>_time_stamp", e.g. "12_time_stamp"; a missing key defaults to
        // 0, which makes diff huge and skips the shortcut.
        long diff = currentTime - SharedPreferenceManager.getLong(0L, LannovelApplication.context, "educationSubcatMap",
                com.google.android.gms.measurement.internal.CommonHelpers.concat(Integer.toString(subcategoryId), "_time_stamp"));
        //time period 24 hours = (24 * 60 * 60* 1000)
        if (diff < 86400000L) {
            // For subcategory 12 the key is "12_action", defaulting to 0 when absent.
            String sc = Integer.toString(subcategoryId) + "_action";
            int action_id = (int) Integer.valueOf(SharedPreferenceManager.getInt(LannovelApplication.context, "educationSubcatMap", sc, 0));
            // Only action 2 takes the shortcut: a record stored 10 hours ago with action 2 runs
            // the invoker, calls onLeadCreated and returns without showing the form.
            if (action_id == Integer.valueOf(2)) {
                getActivity().getApplicationContext();
                CreateLeadInvoker createLeadInvoker = new CreateLeadInvoker();
                createLeadInvoker.tag = "CreateLeadInvoker";
                createLeadInvoker.action = "call";
                createLeadInvoker.execute();
                // Called directly after execute, the same callback the form path reaches through
                // onActivityResult.
                onLeadCreated();
                return;
            }
        }
        Intent intent = new Intent(getContext(), GenericFormActivity.class);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 4);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subcategoryId", subcategoryId);
            jsonObject.put("page", "vap");
            jsonObject.put("action", "call");
        } catch (JSONException e) {
            // A JSONException is only logged, so the intent is still sent with whatever fields
            // were added.
            e.printStackTrace();
        }
        intent.putExtra("DATA", jsonObject.toString());
        intent.putExtra("instituteName", Category.getCategoryNameByGid(getContext(), subcategoryId));
        // The id goes out under both "subCategory" and "subcategoryId"; the "page" extra is
        // "sa-country", while the JSON payload says "vap".
        intent.putExtra("subCategory", subcategoryId);
        intent.putExtra("subcategoryId", subcategoryId);
        intent.putExtra("page", "sa-country");
        intent.putExtra("action", "call");
        // This request code is what onActivityResult checks before calling onLeadCreated.
        startActivityForResult(intent, SearchAndBrowseActivity.FILTER_REQUEST_CODE);

    }
}
