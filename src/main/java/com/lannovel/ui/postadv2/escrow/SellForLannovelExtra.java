/*
 * Builds the sell-for-me section of the post-ad form. It places a SellForMeFragment in the
 * sell_for_me_container slot and sets a grey notice that ends in a "know more" span. The notice
 * shows only when the first value of priceObject is in sellSet, and the fragment slot only when
 * that value is in allowedSet. The two checks are independent, so either, both or neither part may
 * show. A session property-change listener built from this object with the code 11 is added last.
 */
package com.lannovel.ui.postadv2.escrow;

import refresh.AnalyticsRefreshListener;

import callbacks.DeferredCallback;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.HashSet;
import java.util.Set;

public class SellForLannovelExtra extends BaseExtraContent
{
    public JsonObject priceObject;
    public HashSet allowedSet;
    public DeferredCallback linkSpan;
    public TextView linkView;
    public LinearLayout container;

    public Set sellSet;
    public View sellForMeContainer;
    public AppCompatActivity activity;

    public SellForLannovelExtra(FormSession session)
    {
        super(session);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.post_ad_escrow_sell_for_lannovel;
    }

    @Override
    public final void bindView(AppCompatActivity activity, View view, ExtraType extraType, JsonObject ruleObject, JsonObject contentObject)
    {
        super.bindView(activity, view, extraType, ruleObject, contentObject);
        this.activity = activity;
        container = (LinearLayout) view;
        linkView = (TextView) view.findViewById(R.id.textView);

        linkView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        int paddingTop = UserUtils.dpToPx(13);
        int paddingBottom = UserUtils.dpToPx(7);
        linkView.setPadding(0, paddingTop, 0, paddingBottom);
        linkView.setTextColor(Color.parseColor("#666666"));

        sellForMeContainer = container.findViewById(R.id.sell_for_me_container);
        //add the fragment here
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out any fragment already in the slot, so binding again leaves one
        // SellForMeFragment rather than two.
        transaction.replace(R.id.sell_for_me_container, new SellForMeFragment(), null);
        // commit is asynchronous: the fragment's view appears on a later main-thread pass, after
        // this method returns.
        transaction.commit();

        StringBuilder appendAdminApprove = new StringBuilder(activity.getString(R.string.not_comfortable));
        // start is the notice length before the space. For example, a 30-character notice gives a
        // span from 30 to the end, covering the space and the link label.
        int start = appendAdminApprove.length();

        appendAdminApprove.append(" " + activity.getString(R.string.know_more));
        linkView.setLinkTextColor(Color.parseColor("#FF007FBF"));
        SpannableString adminApproveString =
                new SpannableString(appendAdminApprove);
        adminApproveString.setSpan(linkSpan,start,appendAdminApprove.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        linkView.setText(adminApproveString);
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        linkView.setLinksClickable(true);

        // Both visibility checks use this one value, compared by equals, so set entries must be
        // strings to match.
        String price = JsonHelper.getFirstValueOrEmpty(priceObject);
        // A null set hides the view instead of failing.
        if (sellSet != null && sellSet.contains(price))
            linkView.setVisibility(View.VISIBLE);
        else
            linkView.setVisibility(View.GONE);

        if (allowedSet != null && allowedSet.contains(price))
            sellForMeContainer.setVisibility(View.VISIBLE);
        else
            sellForMeContainer.setVisibility(View.GONE);

        FormSession session = this.session;
        AnalyticsRefreshListener refreshListener = new AnalyticsRefreshListener(this, 11);
        session.addPropertyChangeListener(refreshListener);
    }
}
