/*
 * Custom LinearLayout that does all its setup in onFinishInflate: it finds its child views, picks
 * a list of safety tips and hands it to the RecyclerView through a new BuyerSafetyTipsAdapter.
 * Escrow categories, judged from the static ESCROWCTASection.metaCategoryId, take their tips from
 * a bracketed string in shared preferences, and other ads take them from the CNB config. The title
 * is shown when a branch finds tips and hidden when it finds none, and a URL row is shown, with
 * safetyUrl stored, only for a non-empty configured URL.
 */
package com.lannovel.cars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.cars.adapter.BuyerSafetyTipsAdapter;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.snbv3.model.ccm.SafetyTipsConfig;
import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * About Buyer Safety Information section.
 */

public class BuyerSafetyInformation extends LinearLayout
{
    public RecyclerView recyclerView;
    /**
     * Looked up from safety_title_id and only toggled VISIBLE or GONE here.
     */
    public BuyerSafetyInformation buyerSafetyInformation;
    public RelativeLayout safetyUrlLayout;
    /**
     * Stays null unless the config holds a non-empty safety URL.
     */
    public String safetyUrl;

    public final listeners.SimilarAdClickListener clickListener = new listeners.SimilarAdClickListener(this, 15);

    public BuyerSafetyInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs recyclerView, so it only works after onFinishInflate; each call installs a new adapter
     * whose tips field is the given list itself.
     */
    private void setBuyerSafetyAdapter(List<SafetyTipsConfig> tips)
    {
        BuyerSafetyTipsAdapter buyerSafetyTipsAdapter = new BuyerSafetyTipsAdapter();
        buyerSafetyTipsAdapter.tips = tips;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(buyerSafetyTipsAdapter);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = findViewById(R.id.buyer_safety_recycler_view);
        buyerSafetyInformation = findViewById(R.id.safety_title_id);

        safetyUrlLayout = findViewById(R.id.safety_url_layout);

        safetyUrlLayout.setOnClickListener(new listeners.AttributeReviewClickListener(this, 25));

        CnbConfigs cnbConfigs = Utils.getCnbConfigs();

        List<SafetyTipsConfig> list;
        // Reads shared static state, so the branch follows whatever metaCategoryId holds when this
        // view is inflated.
        boolean isJsonAd = EscrowHelper.isEscrowCategory(ESCROWCTASection.metaCategoryId);

        if(isJsonAd)
        {
            // the guidelines are stored as a JSON string array
            String escrowArrayString = SharedPreferenceManager.getString(
                    getContext(),"escrow_config","escrow_buyer_guidelines","");

            // Splits by hand: ["A","B"] splits on the quote-comma-quote separator into ["A and
            // B"], then the bracket-quote ends are stripped to leave A and B. A one-item array is
            // both first and last, so both strips hit index 0; the empty default gives one empty
            // piece, which the loop skips.
            String [] customTips = escrowArrayString.split("\",\"");
            int count = customTips.length;

            customTips[0] = customTips[0].replace("[\"","");
            customTips[count-1] = customTips[count-1].replace("\"]","");

            list = new ArrayList<>();
            for(String tip:customTips){
                if (tip.isEmpty()) {
                    continue;
                }
                SafetyTipsConfig config = new SafetyTipsConfig();
                config.setTitle(tip);
                list.add(config);
            }

            // An empty result hides the title instead of showing an empty list.
            if (list.size() > 0) {
                buyerSafetyInformation.setVisibility(VISIBLE);
                applySafetyTips((BuyerSafetyInformation) clickListener.owner, list);
            } else {
                ((BuyerSafetyInformation) clickListener.owner).buyerSafetyInformation.setVisibility(GONE);
            }

        }
        else if(cnbConfigs != null && cnbConfigs.getVapCallSuccess() != null && cnbConfigs.getVapCallSuccess().getSafetyTipsConfig() != null)
        {
            list = cnbConfigs.getVapCallSuccess().getSafetyTipsConfig();


            if (list != null && list.size() > 0) {
                buyerSafetyInformation.setVisibility(VISIBLE);
                applySafetyTips((BuyerSafetyInformation) clickListener.owner, list);
            } else {
                ((BuyerSafetyInformation) clickListener.owner).buyerSafetyInformation.setVisibility(GONE);
            }
        }

        // Runs for both branches and for ads reaching neither, which leave the title and adapter
        // as inflated; the row stays at its layout visibility unless getUrl is non-empty, as
        // Apache TextUtils counts null as empty.
        if (cnbConfigs != null && cnbConfigs.getVapCallSuccess() != null
                && cnbConfigs.getVapCallSuccess().getSafetyTipsUrl() != null
                && !TextUtils.isEmpty(cnbConfigs.getVapCallSuccess().getSafetyTipsUrl().getUrl()))
        {
            safetyUrlLayout.setVisibility(VISIBLE);

            safetyUrl = cnbConfigs.getVapCallSuccess().getSafetyTipsUrl().getUrl();
        }
    }

    /**
     * Static form of the private setter; it takes a raw List, so the element type is not checked
     * here.
     */
    public static void applySafetyTips(BuyerSafetyInformation information, List list) {
        information.setBuyerSafetyAdapter(list);
    }
}
