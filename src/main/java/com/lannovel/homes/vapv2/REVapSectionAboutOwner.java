/*
 * Shows the seller card and wires a contact area for a listing page section. bindSection reads the
 * seller snippet from adHolder cast to VapMain. It shows the profile image, the email (masked
 * unless the privacy flag is "0"), the name or a masked email fallback, and the user type. The
 * card stays visible if any of the mobile number, image, email or name is non-empty.
 * onActivityCreated reads a stored preference value. If the value is non-empty and the network is
 * up, it posts a request with that value as the Authorization header, and the response goes to
 * OfferResponseListener. A click listener is then put on the contact layout, except when it
 * returns early because the device is offline.
 */
package com.lannovel.homes.vapv2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.BannerAdDetailsModel;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.network.image.CircularNetworkImageView;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.HashMap;
import java.util.Map;

import ownerlisteners.OfferClickListener;
import ownerlisteners.OfferResponseListener;

public class REVapSectionAboutOwner extends VapSection {

	public CardView ownerCard;
	public CircularNetworkImageView profileImage;
	public TextView ownerNameText;
	public TextView ownerEmailText;
	public TextView userTypeText;
	public RelativeLayout contactLayout;
	public LannovelImageView badgeImage;
	public TextView labelText;
	public TextView valueText;

	public VapMain vapMain;
	/**
	 * Holds the seller email from the latest bind that had one; it is not reset when a later
	 * snippet lacks an email, so the earlier value carries over into the name fallback.
	 */
	public String ownerEmail;
	/**
	 * True for any horizontal mobile privacy value other than "0".
	 */
	public boolean emailMasked;
	public String emptyText = "";
	/**
	 * Refreshed from adHolder.getAd() on each bind.
	 */
	public GetAdModel.GetAd ad;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
		View layout = layoutInflater.inflate(2131494143, parent, false);

		ownerCard = layout.findViewById(R.id.vap_card_owner);
		profileImage = layout.findViewById(R.id.vap_image_profile);
		ownerNameText = layout.findViewById(R.id.vap_text_owner_name);
		ownerEmailText = layout.findViewById(R.id.vap_text_owner_email);
		userTypeText = layout.findViewById(R.id.vap_text_user_type);
		contactLayout = layout.findViewById(R.id.vap_contact_layout);
		badgeImage = layout.findViewById(R.id.vap_image_badge);
		labelText = layout.findViewById(R.id.vap_text_label);
		valueText = layout.findViewById(R.id.vap_text_value);

		return layout;
	}

	@Override
	public final void bindSection() {
		vapMain = (VapMain) adHolder;
		ad = adHolder.getAd();
		if (vapMain.getData().getVertical().getSellerSnippet() != null) {
			ownerCard.setVisibility(View.VISIBLE);
			boolean isThisSectionVisible = false;
			// The mobile number alone can keep the card visible, even though no view here displays
			// it.
			if (com.lannovel.homes.Utils.isEmptyOrNull(vapMain.getData().getVertical().getSellerSnippet().getMobileNo())) {
				isThisSectionVisible = false;
			} else {
				isThisSectionVisible = true;
			}
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getSellerSnippet().getProfileImageUrl())) {
				profileImage.setImageUrl(vapMain.getData().getVertical().getSellerSnippet().getProfileImageUrl());
				isThisSectionVisible = true;
			}
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getSellerSnippet().getEmail())) {
				isThisSectionVisible = true;
				ownerEmail = vapMain.getData().getVertical().getSellerSnippet().getEmail();
				vapMain.getData().getVertical().getSellerSnippet().getEmail();
				// equals is called on the privacy value, so it must be non-null when an email
				// exists; "0" shows the email as is, and any other value, such as "1", shows
				// Utils.maskEmail output.
				if (vapMain.getData().getHorizontal().getMobilePrivacy().equals("0")) {
					emailMasked = false;
				} else {
					emailMasked = true;
				}
				if (emailMasked) {
					ownerEmailText.setText(com.lannovel.homes.Utils.maskEmail(vapMain.getData().getVertical().getSellerSnippet().getEmail()));
				} else {
					ownerEmailText.setText(vapMain.getData().getVertical().getSellerSnippet().getEmail());
				}
			}
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getSellerSnippet().getName())) {
				ownerNameText.setText(vapMain.getData().getVertical().getSellerSnippet().getName());
				isThisSectionVisible = true;
			} else {
				if (ownerEmail != null && ownerEmail.length() > 0 && ownerEmail.contains("@")) {
					int suffixIndex = ownerEmail.lastIndexOf("@");
					if (suffixIndex != -1) {
						// keep at most the first two characters of the local part and hide the rest
						String ownernameVal = ownerEmail.substring(0, suffixIndex);
						ownernameVal = ownernameVal.substring(0, Math.min(2, ownernameVal.length()));
						ownernameVal = ownernameVal + "***";
						ownerEmail = ownerEmail.replaceAll("^[^@]+", ownernameVal);
						ownerNameText.setVisibility(View.GONE);
					}
				}
			}
			// The user type comes from the property snippet metadata rather than the seller
			// snippet, and it does not affect whether the card is shown.
			if (!TextUtils.isEmpty(vapMain.getData().getVertical().getPropertySnippet().getMetadata().getUserType())) {
				vapMain.getData().getVertical().getPropertySnippet().getMetadata().getUserType();
				userTypeText.setText(vapMain.getData().getVertical().getPropertySnippet().getMetadata().getUserType());
			} else {
				userTypeText.setVisibility(View.GONE);
			}
			if (!isThisSectionVisible) {
				ownerCard.setVisibility(View.GONE);
			}
		} else {
			ownerCard.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reads from a private preferences file; an absent key yields "", which leads to the
		// branch that makes no request.
		String hash = LannovelApplication.context.getSharedPreferences("__anValueInShared", Context.MODE_PRIVATE)
				.getString("__anValue", "");
		// The contact layout starts hidden, and nothing in this method makes it visible.
		contactLayout.setVisibility(View.GONE);
		if (hash.equals("")) {
			contactLayout.setVisibility(View.GONE);
		} else {
			if (!UserUtils.isNetworkAvailable(LannovelApplication.context)) {
				// When offline, a toast is shown and the method returns before the click listener
				// is attached.
				Toast.makeText(LannovelApplication.context, 2131756637, Toast.LENGTH_SHORT).show();
				return;
			}
			Map<String, String> header = new HashMap<>();
			// The stored preference value is sent verbatim as the Authorization header.
			header.put("Authorization", hash);
			LannovelRequest.Builder builder = new LannovelRequest.Builder();
			Method method = Method.POST;
			Request.Builder requestBuilder = builder.requestBuilder;
			requestBuilder.method = method;
			requestBuilder.url = "https://www.marketplace.example/api/u/niro/generic-offer";
			builder.sendOAuthToken = true;
			builder.addHeaders(header);
			builder.shouldCache = true;
			// The response body is parsed by Gson into BannerAdDetailsModel and delivered to
			// OfferResponseListener, which is given this section.
			new LannovelRequest(builder).execute(new OfferResponseListener(this), new GsonResponseBodyConverter<>(BannerAdDetailsModel.class));
		}
		// Reached both when the stored value is empty and after the request is sent.
		contactLayout.setOnClickListener(new OfferClickListener(this));
	}
}
