/*
 * Horizontal row of smart-filter chips for car search. populateFilters reads the CNB configs,
 * inflates one chip for each identifier of every filter entry that matches the category, and tags
 * each chip with its identifier text; setIdentifierVisibility later matches on that tag. Chip
 * clicks go to IdentifierClickListener and the filter icon wrapper goes to ContainerClickListener.
 * onFinishInflate must run first, since it binds the container that the other methods use.
 */
package com.lannovel.ui.snbv3.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.android.analytics.UiThreadTask;
import com.lannovel.cars.Utils;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.snbv3.model.ccm.Identifier;
import com.lannovel.ui.snbv3.model.ccm.SmartFilterObject;

public class CarsSnbSmartFilterWidget extends RelativeLayout
{
    public static final int NONE                 = 0;

    public LinearLayout                   container;
    /**
     * Together with handler, this is only cancelled on detach; neither field is assigned in this
     * class, so both stay null unless set from outside.
     */
    public UiThreadTask pendingRunnable;
    public Handler                        handler;

    /**
     * Receiver for chip interactions, stored by setListener; it stays null until then.
     */
    public CarsSnbSmartFilterClickListener clickListener;

    public CarsSnbSmartFilterWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Caps display text at 15 characters plus an ellipsis: a 19-character value
     * ABCDEFGHIJKLMNOPQRS becomes ABCDEFGHIJKLMNO..., while a value of exactly 15 characters comes
     * back unchanged.
     */
    public static String truncate(String str)
    {
        if(str.length() > 15)
            return str.substring(0, 15) + "...";
        return str;
    }

    public void setListener(CarsSnbSmartFilterClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public void setSortDataList(SortMenuItem sortObjList)
    {
    }

    public final void populateFilters(final long categoryId, String selectedBrand, String selectedModel)
    {
        final CnbConfigs cnbConfigs = Utils.getCnbConfigs();
        // With no config nothing is cleared or rebuilt, so the chips from the previous call stay
        // on screen.
        if (cnbConfigs != null)
        {
            container.removeAllViews();


            SmartFilterObject[] filterObjects = cnbConfigs.getSnb().getSmartFilterObject();

            for (final SmartFilterObject filterObject : filterObjects)
            {

                // The category id is matched as a string, ignoring case; every matching entry adds
                // its own chips, so two matching entries produce two sets of chips.
                if (filterObject.getSubCategoryId().equalsIgnoreCase(String.valueOf(categoryId)))
                {

                    Identifier[] identifiers = filterObject.getIdentifiers();

                    Identifier identifier;



                    for (int i = 0; i < identifiers.length; i++)
                    {
                        identifier = identifiers[i];
                        View view = LayoutInflater.from(getContext()).inflate(2131494387, null);
                        TextView tvIdentifier = view.findViewById(2131298169);
                        tvIdentifier.setText(identifier.getDisplayText());
                        // Because of the trim, a brand of only spaces still shows Select. The
                        // Model chip is hidden at the end only for a null or empty brand, though,
                        // so such a brand leaves Model visible.
                        if (identifier.getIdentifierText().equalsIgnoreCase("Brand_name") && !selectedBrand.trim().equals(""))
                            ((TextView) view.findViewById(2131298170)).setText(truncate(selectedBrand));
                        else if (identifier.getIdentifierText().equalsIgnoreCase("Model") && !selectedModel.trim().equals(""))

                            ((TextView) view.findViewById(2131298170)).setText(truncate(selectedModel));

                        else
                        {
                            ((TextView) view.findViewById(2131298170)).setText("Select");
                        }

                        container.addView(view);
                        // The tag is the identifier text, the key that setIdentifierVisibility
                        // compares against.
                        view.setTag(identifier.getIdentifierText());
                        view.setOnClickListener(new IdentifierClickListener(this, identifier));
                    }
                }

            }
            // Without a selected brand the Model chip is hidden; the next call with a brand
            // rebuilds every chip as visible.
            if (TextUtils.isEmpty(selectedBrand)) {
                setIdentifierVisibility("Model", false);
            }
        }


    }


    /**
     * Animates the view with the effect named by animationName.
     *
     * @param view
     * @param animationName
     */
    public final void animateView(final View view, final String animationName)
    {
        // Names are compared ignoring case. ToLEffect slides the view 200 px left over 1000 ms,
        // ToREffect slides it from -200 back to 0, and any other name, including a misspelt one,
        // shrinks the view horizontally to zero over 3000 ms.
        ObjectAnimator animation = null;
        if (animationName.equalsIgnoreCase("ToLEffect"))
        {
            animation = ObjectAnimator.ofFloat(view, "translationX", 0f, -200f);
            animation.setDuration(1000);
        }
        else if (animationName.equalsIgnoreCase("ToREffect"))
        {
            animation = ObjectAnimator.ofFloat(view, "translationX", -200f, 0f);
            animation.setDuration(1000);
        }
        else
        {
            animation = ObjectAnimator.ofFloat(view, "scaleX", 0);
            animation.setDuration(3000);
        }
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
        animation.addListener(new AnimationEndListener(this, animationName, view));

    }

    public final void setIdentifierVisibility(String filterName, boolean visible)
    {
        // Every child whose tag matches filterName, ignoring case, is changed, so duplicate chips
        // from repeated config entries toggle together; hidden chips use GONE and give up their
        // space in the row.
        for (int i = 0; i < container.getChildCount(); i++)
        {
            if(container.getChildAt(i).getTag() instanceof String)
            {
                String tag = (String) container.getChildAt(i).getTag();
                if (tag != null)
                {
                    if(tag.equalsIgnoreCase(filterName))
                    {
                        if(visible)
                            container.getChildAt(i).setVisibility(VISIBLE);
                        else container.getChildAt(i).setVisibility(GONE);
                    }

                }
            }

        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (handler != null)
        {
            // Drops the pending runnable so it cannot run against a view that has left the window.
            handler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        container = findViewById(2131301141);
        HorizontalScrollView scrollView = findViewById(2131297448);
        LinearLayout smartFilterIconWrapper = findViewById(2131301216);
        // Tapping the filter icon wrapper goes to ContainerClickListener, separately from the
        // listeners on each chip.
        smartFilterIconWrapper.setOnClickListener(new ContainerClickListener(this));
    }

    /**
     * Callbacks the hosting screen implements for a category choice, a filter key and value
     * choice, a reset, and opening or dismissing the filter UI.
     */
    public interface CarsSnbSmartFilterClickListener
    {
        void onCategorySelected(String subCategoryId);
        void onFilterSelected(String key, String value);
        void onReset();
        void onDismiss();
        void onOpen();
    }

}
