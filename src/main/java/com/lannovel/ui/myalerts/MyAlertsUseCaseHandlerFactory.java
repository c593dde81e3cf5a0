/*
 * Gives the alerts screen its use-case handlers by tag. Each handler is a field set from outside,
 * and createHandler returns that same instance on every call instead of building one.
 */
package com.lannovel.ui.myalerts;

import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.myads.UseCaseHandlerFactory;

import java.util.ArrayList;

public class MyAlertsUseCaseHandlerFactory implements UseCaseHandlerFactory
{
    /**
     * getHandlers returns this list as it stands, so it is null until someone assigns it.
     */
    public ArrayList<UseCaseHandler> alerts;
    public UnsubscribeUseCaseHandler unsubscribeHandler;
    public AlertInfoUseCaseHandler alertInfoHandler;
    public ViewMatchingAdsUseCaseHandler viewMatchingAdsHandler;
    public EditAlertUseCaseHandler editAlertHandler;
    public CreateAlertUseCaseHandler createAlertHandler;

    /**
     * Returns the assigned field for the five alert tags, which may itself be null, and null for
     * any other tag.
     */
    @Override
    public final UseCaseHandler createHandler(AdsListFactory.UseCaseTAG useCaseTag)
    {
        switch (useCaseTag)
        {
            case VIEW_MATCHING_ADS:
                return viewMatchingAdsHandler;
            case EDIT_ALERT:
                return editAlertHandler;
            case ALERT_INFO:
                return alertInfoHandler;
            case UNSUBSCRIBE_ALERT:
                return unsubscribeHandler;
            case CREATE_ALERT:
                return createAlertHandler;
            default:
                return null;
        }
    }

    @Override
    public final ArrayList getHandlers()
    {
        return alerts;
    }
}
