package com.lannovel.ui.myads;

/**
 * The parts of one list of the user's ads (or alerts): what fetches it, what shows it, and the
 * handlers of the actions on its rows.
 */
public interface AdsListFactory
{
	/** The actions a row of the list offers. */
	enum UseCaseTAG
	{
		DELETE_AD, REPOST_AD, UPGRADE, MOVE_TO_TOP, PIN_TO_TOP, UNSUBSCRIBE, INTERESTED_BUYERS, INSPECTION, EXTEND_EXPIRY,
		MAKE_PREMIUM, GET_MORE_RESPONSE, ALERT_INFO, VIEW_MATCHING_ADS, EDIT_ALERT, UNSUBSCRIBE_ALERT, CREATE_ALERT
	}

	UseCaseHandlerFactory getUseCaseHandlerFactory();

	AdListFetcher getAdListFetcher();

	AdListViewManger getAdListViewManager();
}
