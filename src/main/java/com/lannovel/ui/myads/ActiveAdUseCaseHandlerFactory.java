/*
 * Creates the handlers for every action on an active ad once, in the constructor, and hands out
 * those same instances afterwards. `createHandler` maps a tag to its stored handler, and
 * `getHandlers` returns all seven handlers in one list. Most handlers get the fragment and list
 * view manager. The repost handler gets only the list view manager, and the extend-expiry handler
 * gets the activity, data session and ad source.
 */
package com.lannovel.ui.myads;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Maintains use case handlers for ads in active case
 */
class ActiveAdUseCaseHandlerFactory implements UseCaseHandlerFactory
{
    private UseCaseHandler deleteAdUseCaseHandler;
    private UseCaseHandler moveToTopUseCaseHandler;
    private UseCaseHandler getMoreResponseUseCaseHandler;
    private UseCaseHandler inspectionUseCaseHandler;
    private UseCaseHandler repostUseCaseHAndler;
    private UseCaseHandler makePremiumUseCaseHandler;
    private UseCaseHandler extendExpiryUseCaseHandler;
    private ArrayList<UseCaseHandler> useCaseHandlersList;

    public ActiveAdUseCaseHandlerFactory(Fragment fragment, AdListViewManger adListViewManger, DataSession dataSession, String sourceOfMyAd)
    {
        deleteAdUseCaseHandler = new DeleteAdUseCaseHandler(fragment, adListViewManger);
        moveToTopUseCaseHandler = new MoveToTopUseCaseHandler(fragment, adListViewManger);
        getMoreResponseUseCaseHandler = new GetMoreResponseUseCaseHandler(fragment,adListViewManger);
        inspectionUseCaseHandler = new InspectionUseCaseHandler(fragment, adListViewManger);
        repostUseCaseHAndler = new RePostAdForActiveAdsUseCaseHandler(adListViewManger);
        makePremiumUseCaseHandler = new MakePremiumButtonUseCaseHandler(fragment, adListViewManger);
        // The activity is read from the fragment at construction time, so the fragment should
        // already be attached here.
        extendExpiryUseCaseHandler = new ExtendExpiryUseCaseHandler(fragment.getActivity(), adListViewManger, dataSession, sourceOfMyAd);
        // Must run after every field above is assigned, otherwise the list would hold nulls.
        initializeUseCaseHandlersList();
    }

    /**
     * The list order is delete, inspection, get more responses, move to top, repost, premium,
     * extend expiry. This differs from the order of the switch in createHandler.
     */
    private void initializeUseCaseHandlersList()
    {
        useCaseHandlersList = new ArrayList<>();
        useCaseHandlersList.add(deleteAdUseCaseHandler);
        useCaseHandlersList.add(inspectionUseCaseHandler);
        useCaseHandlersList.add(getMoreResponseUseCaseHandler);
        useCaseHandlersList.add(moveToTopUseCaseHandler);
        useCaseHandlersList.add(repostUseCaseHAndler);
        useCaseHandlersList.add(makePremiumUseCaseHandler);
        useCaseHandlersList.add(extendExpiryUseCaseHandler);
    }

    /**
     * Despite its name, this returns a shared instance rather than a new one. A tag with no case
     * here falls to default and yields null, so callers must handle that.
     */
    @Override
    public UseCaseHandler createHandler(AdsListFactory.UseCaseTAG tag)
    {
        UseCaseHandler useCaseHandler = null;
        switch(tag)
        {
            case MOVE_TO_TOP :
                useCaseHandler = moveToTopUseCaseHandler;
                break;
            case DELETE_AD :
                useCaseHandler = deleteAdUseCaseHandler;
                break;
            case GET_MORE_RESPONSE :
                useCaseHandler = getMoreResponseUseCaseHandler;
                break;
            case INSPECTION:
                useCaseHandler = inspectionUseCaseHandler;
                break;
            case REPOST_AD:
                useCaseHandler = repostUseCaseHAndler;
                break;
            case MAKE_PREMIUM:
                useCaseHandler = makePremiumUseCaseHandler;
                break;
            case EXTEND_EXPIRY:
                useCaseHandler = extendExpiryUseCaseHandler;
                break;
            default :
                break;
        }

        return useCaseHandler;
    }

    /**
     * Returns the factory's own list as a raw ArrayList, so any change a caller makes is seen by
     * later callers.
     */
    @Override
    public ArrayList getHandlers()
    {
        return useCaseHandlersList;
    }
}
