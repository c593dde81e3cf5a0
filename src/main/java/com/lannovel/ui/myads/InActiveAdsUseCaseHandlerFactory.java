package com.lannovel.ui.myads;

import com.lannovel.old.BaseActivity;

import java.util.ArrayList;

/**
 * The handlers of the actions on the rows of the inactive ads list: repost, unsubscribe, upgrade,
 * interested buyers.
 */
public class InActiveAdsUseCaseHandlerFactory implements UseCaseHandlerFactory
{
	public final RePostAdUseCaseHandler repostHandler = new RePostAdUseCaseHandler();
	public final UnsubscribeAdUsecaseHandler unsubscribeHandler = new UnsubscribeAdUsecaseHandler();
	public final UpgradeAdUseCaseHandler upgradeHandler = new UpgradeAdUseCaseHandler();
	public final InterestedBuyerCaseHandler interestedBuyerHandler = new InterestedBuyerCaseHandler();
	public final ArrayList<UseCaseHandler> handlers = new ArrayList<>();

	public InActiveAdsUseCaseHandlerFactory(AdListFragment fragment, BaseAdListViewManager viewManager)
	{
		repostHandler.activity = fragment.getActivity();
		repostHandler.fragment = fragment;
		repostHandler.viewManager = viewManager;
		unsubscribeHandler.activity = (BaseActivity) fragment.getActivity();
		unsubscribeHandler.viewManager = viewManager;
		handlers.add(repostHandler);
		handlers.add(unsubscribeHandler);
		handlers.add(upgradeHandler);
		handlers.add(interestedBuyerHandler);
	}

	@Override
	public ArrayList getHandlers()
	{
		return handlers;
	}

	@Override
	public UseCaseHandler createHandler(AdsListFactory.UseCaseTAG useCaseTag)
	{
		switch (useCaseTag)
		{
			case REPOST_AD:
				return repostHandler;
			case UNSUBSCRIBE:
				return unsubscribeHandler;
			case UPGRADE:
				return upgradeHandler;
			case INTERESTED_BUYERS:
				return interestedBuyerHandler;
			default:
				return null;
		}
	}
}
