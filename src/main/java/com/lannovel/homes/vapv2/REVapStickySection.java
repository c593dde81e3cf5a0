/*
 * Drives the bottom call, reply and chat buttons of a listing page. bindData copies the seller's
 * email and phone, the ad id and the locality from VapMain, and sets the call button's visibility
 * from the mobile privacy flag. onClick then dials the number or opens the reply page with those
 * values. onCreateView chooses between a chat button and the reply button from the cached chat
 * presence for this ad; that choice reads adId, so it sees the ad only if bindData ran before the
 * view was created.
 */
package com.lannovel.homes.vapv2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VapSection;

import java.util.HashMap;

import listeners.ChatStatusCallback;

// CALL & CHAT BUTTONS
public class REVapStickySection extends VapSection implements View.OnClickListener {

    public VapMain vapMain;
    public TextViewCustom callButton;
    /**
     * Empty email or phone values are stored as null, so later checks treat empty and missing the
     * same way.
     */
    public String email, phone, locality;
    public long adId, cityId;

    @Override
    public final void bindData() {
        vapMain = (VapMain) adHolder;
        locality = vapMain.getData().getHorizontal().getLocation().getAddress().getLocality();
        if (!TextUtils.isEmpty(vapMain.getData().getVertical().getSellerSnippet().getEmail())) {
            email = vapMain.getData().getVertical().getSellerSnippet().getEmail();
        } else {
            email = null;
        }
        // Long.parseLong throws NumberFormatException if the ad id is null or not numeric.
        adId = Long.parseLong(vapMain.getData().getHorizontal().getId());

        if (!TextUtils.isEmpty(vapMain.getData().getVertical().getSellerSnippet().getMobileNo())) {
            phone = vapMain.getData().getVertical().getSellerSnippet().getMobileNo();
        } else {
            phone = null;
        }

        // Only the privacy value "0" allows the call button; with "0" and no phone, the visibility
        // is left as the layout set it.
        if (vapMain.getData().getHorizontal().getMobilePrivacy().equals("0")) {
            if (!TextUtils.isEmpty(phone))
                callButton.setVisibility(View.VISIBLE);
        } else {
            callButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.callButton) {                //Call Button
            if (!TextUtils.isEmpty(phone)) {
                callButton.setVisibility(View.VISIBLE);
                String uriVal = "tel:".concat(phone);
                // ACTION_CALL needs the call permission; without it, the SecurityException is
                // caught and the dialer opens with the number filled in instead.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse(uriVal));
                try {
                    getActivity().startActivity(callIntent);
                } catch (SecurityException e) {
                    getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uriVal)));
                }
                HashMap<String, String> extras = new HashMap<>();
                extras.put(GATracker.CODE.GA_CATEGORY_PARAM.toString(), "Real Estate");
                extras.put(GATracker.CODE.IS_NEW_VAP.toString(), "true");
                com.lannovel.old.utils.Utils.logCall(LannovelApplication.context, String.valueOf(adId), phone);
            } else {
                // A tap when no phone number is stored hides the button.
                callButton.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_reply) {
            LannovelApplication lannovelApplication = (LannovelApplication) LannovelApplication.context;
            // email may be null here when the seller gave none.
            Utils.openReplyPage(adId, lannovelApplication, locality, email);
            HashMap<String, String> extras = new HashMap<>();
            extras.put(GATracker.CODE.GA_CATEGORY_PARAM.toString(), "Real Estate");
            extras.put(GATracker.CODE.IS_NEW_VAP.toString(), "true");
            HashMap trackerParams = GATracker.extraParams;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; it is later put into the chat bundle.
        cityId = LannovelApplication.session._lCityId;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.re_vap_section_sticky, container, false);

        //Bottom Call Button
        callButton = (TextViewCustom) view.findViewById(R.id.callButton);
        callButton.setOnClickListener(this);

        Bundle bundle = null;

        //Bottom Chat Button Logic
        if (adId != 0) {
            // With adId still 0, no presence lookup happens and the reply button is used.
            if (ChatHelper.presenceCache != null && !ChatHelper.presenceCache.isEmpty()) {
                ChatPresence presence = null;
                if (ChatHelper.presenceCache != null) {
                    // Presence entries are keyed by the ad id as a decimal string.
                    presence = ChatHelper.presenceCache.get("" + adId);
                }
                if (presence != null) {
                    //build the chat bundle only if presence is valid
                    if (presence.jid != null && presence.status != null && presence.email != null) {
                        // Reached only when jid, status and email are all set; otherwise bundle
                        // stays null and the reply button is shown.
                        bundle = new Bundle();
                        bundle.putBoolean("is_seeker", true);
                        bundle.putString("status", presence.status);
                        bundle.putString("from", "vap");
                        bundle.putString("target", presence.jid);
                        bundle.putString("cityid", cityId + "");
                        bundle.putString("adId", Long.toString(adId));
                        bundle.putString("categoryId", "" + 20); //Category Id is hardcoded
                    }
                }
            }
        }

        //Bottom Reply Button Logic
        if (bundle == null) {
            view.findViewById(R.id.btn_reply).setOnClickListener(this);
        } else {
            // Status "on" in any case counts as online, and any other value sets the chat button
            // up as offline; the chat button then replaces the reply button.
            boolean isOnline = bundle.getString("status").equalsIgnoreCase("on");
            BigChatButton chatButton = (BigChatButton) view.findViewById(R.id.chatButton);
            chatButton.setup(bundle, new ChatStatusCallback(isOnline), null);
            chatButton.setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_reply).setVisibility(View.GONE);
        }
        return view;
    }
}
