/*
 * Builds the fragment for the goods post-ad flow. Each createFragment call returns a new
 * GoodsImageFragment that carries the given bundle as its arguments, and the constructor passes
 * the session, activity, rule provider, submit handler and analytics handler to the base factory.
 */
package com.lannovel.ui.postadv2.escrow;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.RuleProvider;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.BaseViewFactory;

public class GoodsViewFactory extends BaseViewFactory
{
    @Override
    public final Fragment createFragment(Bundle bundle)
    {
        Fragment fragment = new GoodsImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public GoodsViewFactory(FormSession session, AppCompatActivity activity, RuleProvider ruleProvider, SubmitHandler submitHandler, AnalyticsHandler analyticsHandler)
    {
        super(session, activity, ruleProvider, submitHandler, analyticsHandler);
    }
}
