/*
 * Shows a four-step explainer whose texts and logo URLs come from Utils.getCnbConfigs().
 * onFinishInflate caches the step views from the inflated layout, and setUpView has to run after
 * it: it stores the context, reads the step list from the config and fills each step from its
 * entry. A list that is missing or not exactly four long hides the whole steps layout, while a
 * null entry hides only that step's container. Logos load through Glide from each entry's URL
 * string.
 */
package com.lannovel.cars.parknsell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.lannovel.R;
import com.lannovel.cars.Utils;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.snbv3.model.ccm.PnsHowItWork;

import java.util.List;

public class PnsHowItWorksWidget extends LinearLayout {

    /**
     * Raw list of PnsHowItWork entries, cast per element in setUpView; getCcmData leaves it
     * unchanged when any link of the config chain is null, so an earlier value stays.
     */
    public List howItWorks;
    public TextViewRobotoMedium step1Title, step2Title, step3Title, step4Title;
    public AppCompatTextView step1Subtitle, step2Subtitle, step3Subtitle, step4Subtitle;
    public AppCompatImageView step1Logo, step2Logo, step3Logo, step4Logo;
    public RelativeLayout step1Container, step2Container, step3Container, step4Container;
    public LinearLayout stepsLayout;
    /**
     * Kept by setUpView for Glide loads and for the step string resources.
     */
    public Context context;

    public PnsHowItWorksWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks from the configs to the sell and park-and-sale config, then the park-and-sale config,
     * then the step list, stopping at the first null so no getter is called on a null object.
     */
    private void getCcmData() {

        CnbConfigs configs = Utils.getCnbConfigs();
        if(configs != null && configs.getSellToLannovelAndParknSaleConfig() != null && configs.getSellToLannovelAndParknSaleConfig().getParknSaleConfig() != null && configs.getSellToLannovelAndParknSaleConfig().getParknSaleConfig().getPnsHowItWorks() != null) {
            howItWorks = configs.getSellToLannovelAndParknSaleConfig().getParknSaleConfig().getPnsHowItWorks();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        stepsLayout = (LinearLayout) findViewById(R.id.stepsLayout);
        step1Title = (TextViewRobotoMedium) findViewById(R.id.step1Title);
        step2Title = (TextViewRobotoMedium) findViewById(R.id.step2Title);
        step3Title = (TextViewRobotoMedium) findViewById(R.id.step3Title);
        step4Title = (TextViewRobotoMedium) findViewById(R.id.step4Title);

        step1Subtitle = (AppCompatTextView) findViewById(R.id.step1Subtitle);
        step2Subtitle = (AppCompatTextView) findViewById(R.id.step2Subtitle);
        step3Subtitle = (AppCompatTextView) findViewById(R.id.step3Subtitle);
        step4Subtitle = (AppCompatTextView) findViewById(R.id.step4Subtitle);

        step1Logo = (AppCompatImageView) findViewById(R.id.step1Logo);
        step2Logo = (AppCompatImageView) findViewById(R.id.step2Logo);
        step3Logo = (AppCompatImageView) findViewById(R.id.step3Logo);
        step4Logo = (AppCompatImageView) findViewById(R.id.step4Logo);

        step1Container = (RelativeLayout) findViewById(R.id.step1Container);
        step2Container = (RelativeLayout) findViewById(R.id.step2Container);
        step3Container = (RelativeLayout) findViewById(R.id.step3Container);
        step4Container = (RelativeLayout) findViewById(R.id.step4Container);
    }

    /**
     * Text, subtext and logo are each checked separately, so a null field leaves that view as the
     * layout defines it while the other views of the step still update.
     */
    public void setUpView (Context context) {

        this.context = context;
        getCcmData();
        // Exactly four entries are needed to match the four fixed step slots; with three or five
        // entries nothing is filled and stepsLayout is hidden.
        if (howItWorks != null && howItWorks.size() == 4) {

            if (howItWorks.get(0) != null) {
                if (((PnsHowItWork) howItWorks.get(0)).getText() != null) {
                    step1Title.setText(((PnsHowItWork) howItWorks.get(0)).getText());
                }
                if (((PnsHowItWork) howItWorks.get(0)).getSubText() != null) {
                    step1Subtitle.setText(((PnsHowItWork) howItWorks.get(0)).getSubText());
                }
                if (((PnsHowItWork) howItWorks.get(0)).getLogo() != null) {
                    // The logo string is parsed as a Uri and Glide loads it as a Drawable into
                    // step1Logo, using the stored context.
                    Glide.with(this.context).as(Drawable.class).load(Uri.parse(((PnsHowItWork) howItWorks.get(0)).getLogo())).into(step1Logo);
                }
            } else {
                // A null entry hides only this step's container, leaving the other three steps as
                // they are.
                step1Container.setVisibility(GONE);
            }
            if (howItWorks.get(1) != null) {
                if (((PnsHowItWork) howItWorks.get(1)).getText() != null) {
                    // The second title is the step_2 string resource followed directly by the
                    // entry text, with no separator added here.
                    step2Title.setText(this.context.getString(R.string.step_2)+((PnsHowItWork) howItWorks.get(1)).getText());
                }
                if (((PnsHowItWork) howItWorks.get(1)).getSubText() != null) {
                    step2Subtitle.setText(((PnsHowItWork) howItWorks.get(1)).getSubText());
                }
                if (((PnsHowItWork) howItWorks.get(1)).getLogo() != null) {
                    Glide.with(this.context).as(Drawable.class).load(Uri.parse(((PnsHowItWork) howItWorks.get(1)).getLogo())).into(step2Logo);
                }
            } else {
                step2Container.setVisibility(GONE);
            }

            if (howItWorks.get(2) != null) {
                if (((PnsHowItWork) howItWorks.get(2)).getText() != null) {
                    // The third title, like the first, is shown as the entry text with no prefix.
                    step3Title.setText(((PnsHowItWork) howItWorks.get(2)).getText());
                }
                if (((PnsHowItWork) howItWorks.get(2)).getSubText() != null) {
                    step3Subtitle.setText(((PnsHowItWork) howItWorks.get(2)).getSubText());
                }
                if (((PnsHowItWork) howItWorks.get(2)).getLogo() != null) {
                    Glide.with(this.context).as(Drawable.class).load(Uri.parse(((PnsHowItWork) howItWorks.get(2)).getLogo())).into(step3Logo);
                }
            } else {
                step3Container.setVisibility(GONE);
            }
            if (howItWorks.get(3) != null) {
                if (((PnsHowItWork) howItWorks.get(3)).getText() != null) {
                    // The fourth title is prefixed with the step_3 string resource and
                    // concatenated the same way as the second.
                    step4Title.setText(this.context.getString(R.string.step_3)+((PnsHowItWork) howItWorks.get(3)).getText());
                }
                if (((PnsHowItWork) howItWorks.get(3)).getSubText() != null) {
                    step4Subtitle.setText(((PnsHowItWork) howItWorks.get(3)).getSubText());
                }
                if (((PnsHowItWork) howItWorks.get(3)).getLogo() != null) {
                    Glide.with(this.context).as(Drawable.class).load(Uri.parse(((PnsHowItWork) howItWorks.get(3)).getLogo())).into(step4Logo);
                }
            } else {
                step4Container.setVisibility(GONE);
            }
        } else {
            // Without a four-entry list no step is shown at all.
            stepsLayout.setVisibility(GONE);
        }


    }
}
