/*
 * Decides how the goods sub-category picker is shown in the post-ad form and adds an optional
 * footer to its list. show() passes to the base picker unless the session's start time passes the
 * image-post-ad check and the form is not being edited. In that case it sets the start time to 56,
 * detaches the form's views and clears the form manager's dialog listener instead of showing the
 * picker. customizeList() appends one clickable footer only when the user's city is in the
 * configured list, the activity has a header layout and the session start time is 269.
 */
package com.lannovel.ui.postadv2.escrow;

import auth.AuthCallbackHandler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseSubCategorySelector;

public class GoodsSubCategorySelector extends BaseSubCategorySelector
{
    public GoodsSubCategorySelector(FormSession session, FactoryProvider factoryProvider)
    {
        super(session, factoryProvider);
    }

    @Override
    public final void show(AppCompatActivity activity, boolean updateUi)
    {
        FormSession session = this.session;
        if(session != null && EscrowHelper.isImagePostAdEnabled(session.getStartTime()) && !session.isEditMode())
        {
            session.setStartTime(56L);
            FactoryProvider factoryProvider = this.factoryProvider;
            factoryProvider.createFormFactory().getViewManager().detach(activity);
            factoryProvider.createFormFactory().getFormManager().setDialogListener(null);
        }
        else
            super.show(activity, updateUi);
    }

    @Override
    public final void customizeList(AppCompatActivity activity, ListView list)
    {
        // The footer-count check keeps repeated calls from adding a second footer to the same
        // list.
        if(list.getFooterViewsCount() == 0)
        {
            if(EscrowHelper.isCityInConfigKey(UserUtils.getUserCityId(), "android_stq_enabled_cities")
                    && activity.findViewById(R.id.header_layout) != null && session.getStartTime() == 269L)
            {
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View footerView = layoutInflater.inflate(R.layout.footer_escrow_security, null, false);
                footerView.setOnClickListener(new AuthCallbackHandler(activity, 1));
                list.setTag(list.getId(), footerView);
                list.addFooterView(footerView);
            }
        }
    }
}
