/*
 * Shows a grey line made of the guaranteed_delivery string followed by a second string that acts
 * as a link, handled by a DeferredCallback span created with this extra. After styling,
 * updateVisibility shows or hides the line depending on whether the current pincode value is in
 * serviceablePincodes. An AnalyticsRefreshListener with code 6 is then registered on the form
 * session.
 */
package com.lannovel.ui.postadv2.escrow;

import formlisteners.AnalyticsRefreshListener;

import textlinks.DeferredCallback;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.Set;

public class DoorStepDeliveryExtra extends BaseExtraContent {
    public TextView deliveryText;
    public JsonObject pincodeAttribute;
    public AppCompatActivity activity;
    /**
     * This is a raw Set, tested with contains against the pincode string, so entries only match if
     * they are Strings in the same form as the attribute value.
     */
    public Set serviceablePincodes;
    /**
     * Created once per instance when it is constructed, so every bindView reuses the same span
     * object.
     */
    public DeferredCallback linkSpan = new DeferredCallback(this);

    public DoorStepDeliveryExtra(FormSession formSession) {
        super(formSession);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.base_form_full_single_info_extra;
    }

    @Override
    public final void bindView(AppCompatActivity appCompatActivity, View view, ExtraType extraType, JsonObject jsonObject, JsonObject attributeSpec) {
        super.bindView(appCompatActivity, view, extraType, jsonObject, attributeSpec);
        this.activity = appCompatActivity;
        this.deliveryText = (TextView) view.findViewById(R.id.base_extra_text);
        this.deliveryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.deliveryText.setPadding(0, UserUtils.dpToPx(25), 0, UserUtils.dpToPx(17));
        this.deliveryText.setTextColor(Color.parseColor("#666666"));

        StringBuilder ladderText = new StringBuilder(this.activity.getString(R.string.guaranteed_delivery));
        // This is the length of the first part, taken before the space is appended. The link
        // therefore starts at the space. Example: a 20-character first part and an 8-character
        // second part give a span from 20 to 29.
        int len = ladderText.length();
        ladderText.append(" ");
        ladderText.append(this.activity.getString(2131757828));
        this.deliveryText.setLinkTextColor(Color.parseColor("#FF007FBF"));

        SpannableString ladderString = new SpannableString(ladderText);
        // Text typed at either edge is not added to the link.
        ladderString.setSpan(this.linkSpan, len, ladderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.deliveryText.setText(ladderString);
        // Without a movement method a TextView delivers no clicks to its spans, so the link would
        // not respond.
        this.deliveryText.setMovementMethod(LinkMovementMethod.getInstance());
        this.deliveryText.setLinksClickable(true);

        // Runs before the listener is registered, so the first visibility comes from the fields as
        // they are at bind time.
        updateVisibility();
        this.formSession.addPropertyChangeListener(new AnalyticsRefreshListener(this, 6));
    }

    /**
     * Changes visibility only when there is a pincode attribute, its first value is non-empty and
     * the set is non-null. In any other case the view keeps whatever visibility it had. Example:
     * set {"560001"} with value "560001" gives VISIBLE, and value "110001" gives GONE.
     */
    public final void updateVisibility() {
        if (this.pincodeAttribute == null) {
            return;
        }
        String pincode = JsonHelper.getFirstValueOrEmpty(this.pincodeAttribute);
        if (TextUtils.isEmpty(pincode) || this.serviceablePincodes == null) {
            return;
        }
        if (this.serviceablePincodes.contains(pincode)) {
            this.deliveryText.setVisibility(View.VISIBLE);
        } else {
            this.deliveryText.setVisibility(View.GONE);
        }
    }
}
