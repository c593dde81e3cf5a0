/*
 * Shows a missed-call row with a cash-offer line, only for the current user's city and only when
 * the config enables it for the given sub-category. onFinishInflate looks up the child views,
 * applies the bottom-line flag and wires the row's click to ClickActions.CallClickListener;
 * setUpUI(subCatId) then reads the config, decides visibility and fills the texts. isEnabled,
 * shownIn and qcashAmount are fields that setUpUI writes only when the config has values, so
 * values from an earlier call persist when a later config lacks them.
 */
package com.lannovel.cars.parknsell;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.snbv3.model.ccm.CnbHp;
import com.lannovel.ui.snbv3.model.ccm.SellToLannovelConfig;

import java.util.List;

public class PnsMissCallWidget extends RelativeLayout {

    public String missedCallNumber, lannovelQcashText;
    public RelativeLayout callContainer;
    public AppCompatTextView titleView, subtitleView, qcashView;
    /**
     * Only a subCatId equal to this value can reach the lannovelHp branch in setUpUI.
     */
    public static final int DEFAULT_VALUE = 0;
    public String qcashAmount;
    public Integer isEnabled;
    public List shownIn;
    public View bottomLine;
    /**
     * Read in onFinishInflate, so a value set before inflation finishes still applies;
     * setShowBottomLine covers later changes.
     */
    public boolean showBottomLine = false;
    /** The analytics category and action of the home page that shows the widget. */
    public String gaCategory, gaAction;

    public PnsMissCallWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = (AppCompatTextView) findViewById(R.id.tvMissedCall);
        subtitleView = (AppCompatTextView) findViewById(R.id.tvMissedCallDesc);
        qcashView = (AppCompatTextView) findViewById(R.id.tvGetQcash);
        callContainer = (RelativeLayout) findViewById(R.id.rlMissedCall);
        bottomLine = findViewById(R.id.bottomLine);
        // bottomLine is null until this lookup, which is why setShowBottomLine checks it before
        // touching the view.
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
        callContainer.setOnClickListener(new ClickActions.CallClickListener(this,14));
    }

    /**
     * Works before or after inflation: it always stores the flag, and updates the view only once
     * bottomLine exists.
     */
    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
        if (bottomLine != null) {
            bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
        }
    }

    /**
     * Visibility is decided by config and city first; only a visible row gets its title, subtitle
     * and offer texts rewritten.
     */
    public void setUpUI(Integer subCatId) {

        boolean isVisible = false;
        CnbConfigs configs = Utils.getCnbConfigs();
        if (configs != null && configs.getSellToLannovelAndParknSaleConfig() != null) {
            if (configs.getSellToLannovelAndParknSaleConfig().getSellToLannovelQcash() != null) {
                // The qcash value becomes a string for the offer line; when the config has none,
                // qcashAmount keeps any value from an earlier call.
                qcashAmount = String.valueOf(configs.getSellToLannovelAndParknSaleConfig().getSellToLannovelQcash());
            }
            if (configs.getSellToLannovelAndParknSaleConfig().getMissedCallNumber() != null) {
                configs.getSellToLannovelAndParknSaleConfig().getMissedCallNumber();
            }

            if (configs.getSellToLannovelAndParknSaleConfig().getSellToLannovelConfig() != null) {
                SellToLannovelConfig sellToLannovelConfig = configs.getSellToLannovelAndParknSaleConfig().getSellToLannovelConfig();

                // Only the first two cnbHp entries are checked, and index 0 wins over index 1. The
                // lannovelHp settings apply only when subCatId equals DEFAULT_VALUE (0).
                if (sellToLannovelConfig.getCnbHp() != null && sellToLannovelConfig.getCnbHp().size() > 0 && sellToLannovelConfig.getCnbHp().get(0) != null && sellToLannovelConfig.getCnbHp().get(0).getSubcat() != null && sellToLannovelConfig.getCnbHp().get(0).getSubcat().equals(subCatId)) {
                    isEnabled = sellToLannovelConfig.getCnbHp().get(0).getIsEnabled();
                    shownIn = sellToLannovelConfig.getCnbHp().get(0).getWidgetShownIn();
                } else if (sellToLannovelConfig.getCnbHp() != null && sellToLannovelConfig.getCnbHp().size() > 1 && sellToLannovelConfig.getCnbHp().get(1) != null && sellToLannovelConfig.getCnbHp().get(1).getSubcat() != null && sellToLannovelConfig.getCnbHp().get(1).getSubcat().equals(subCatId)) {
                    isEnabled = sellToLannovelConfig.getCnbHp().get(1).getIsEnabled();
                    shownIn = sellToLannovelConfig.getCnbHp().get(1).getWidgetShownIn();
                } else if (sellToLannovelConfig.getLannovelHp() != null && subCatId==DEFAULT_VALUE) {
                    // Unlike the cnbHp branches, lannovelHp copies each field only when it is
                    // non-null, so a null field keeps the previous value.
                    if (sellToLannovelConfig.getLannovelHp().getIsEnabled() != null) {
                        isEnabled = sellToLannovelConfig.getLannovelHp().getIsEnabled();
                    }
                    if (sellToLannovelConfig.getLannovelHp().getWidgetShownIn() != null) {
                        shownIn = sellToLannovelConfig.getLannovelHp().getWidgetShownIn();
                    }
                }
            }
        }

        // The row is shown when isEnabled is 1 and shownIn contains the user's city id.
        if (isEnabled != null && isEnabled == 1 && shownIn != null) {
            getContext();
            // Casting to int boxes the id as an Integer, so contains matches only Integer elements
            // of shownIn with the same value.
            isVisible = shownIn.contains((int) UserUtils.getCityId());
        }

        if (isVisible) {
            callContainer.setVisibility(VISIBLE);

            // Sub-category 71 gets the sedan wording; 72 and every other id share the generic car
            // wording in both title and subtitle.
            if (subCatId == 71L) {
                titleView.setText(String.format(getContext().getString(R.string.place_missed_call), getContext().getString(R.string.sedan_cars)));
                subtitleView.setText(String.format(getContext().getString(R.string.missed_call_to_call_expert), getContext().getString(R.string.sedan_cars)));
            } else if (subCatId == 72L) {
                titleView.setText(String.format(getContext().getString(R.string.place_missed_call), getContext().getString(R.string.car)));
                subtitleView.setText(String.format(getContext().getString(R.string.missed_call_to_call_expert), getContext().getString(R.string.car)));
            } else {
                titleView.setText(String.format(getContext().getString(R.string.place_missed_call), getContext().getString(R.string.car)));
                subtitleView.setText(String.format(getContext().getString(R.string.missed_call_to_call_expert), getContext().getString(R.string.car)));
            }

            // A missing amount becomes an empty span, so the line still reads as the get text, a
            // space, the rupee text and the qcash suffix.
            SpannableString spannableString = new SpannableString(qcashAmount != null ? qcashAmount : "");
            SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getString(R.string.get));
            builder.append(" ");
            builder.append(getResources().getString(R.string.rupees_nikal));
            builder.append(spannableString);
            builder.append(getResources().getString(R.string.in_qcash));

            // The colour is resolved through the application context rather than this view's
            // context.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(LannovelApplication.context, R.color.success));
            // The span starts right after the get text, so the space, rupee text, amount and
            // suffix all take the colour; with a 3-character get text it covers index 3 to the
            // end. EXCLUSIVE_INCLUSIVE extends the colour to any text later appended at the end.
            builder.setSpan(foregroundColorSpan, getResources().getString(R.string.get).length(),
                    builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            qcashView.setText(builder);
        } else {
            // When the row is hidden its texts are left as they were.
            callContainer.setVisibility(GONE);
        }
    }
}
