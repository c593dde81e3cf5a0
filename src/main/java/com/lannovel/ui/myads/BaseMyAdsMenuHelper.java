package com.lannovel.ui.myads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.models.myads.MyAdsResponse.MyAdsApplication.Ad;
import com.lannovel.old.BaseActivity;

/**
 * The overflow menu of a row of the user's ads: move to top, get more responses and (for cars)
 * the inspection status. The ad is the anchor's tag; an item hands the ad to its action handler.
 */
public class BaseMyAdsMenuHelper implements MenuHelper, View.OnClickListener
{
	public BaseActivity activity;
	public View view;
	public UseCaseHandlerFactory useCaseHandlerFactory;
	public PopupWindow popupWindow;
	public TextView txtMoveToTop;
	public TextView txtGetMoreResponse;
	public TextView txtGetInspectionStatus;

	public BaseMyAdsMenuHelper()
	{
	}

	public BaseMyAdsMenuHelper(Activity activity, View view, UseCaseHandlerFactory useCaseHandlerFactory)
	{
		this.activity = (BaseActivity) activity;
		this.view = view;
		this.useCaseHandlerFactory = useCaseHandlerFactory;
	}

	/** Shows the menu of the ad that is anchor's tag. */
	public void overFlowMenuClicked(View anchor)
	{
		Ad ad = (Ad) anchor.getTag();
		initPopup(anchor);
		showPopupMenu(anchor, ad);
	}

	/** Builds the menu's items, all hidden until showPopupMenu decides. */
	public void initPopup(View anchor)
	{
		View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.my_ads_overflow_menu, null);
		txtMoveToTop = content.findViewById(R.id.menu_move_to_top);
		txtGetMoreResponse = content.findViewById(R.id.menu_get_more_response);
		txtGetInspectionStatus = content.findViewById(R.id.menu_inspection_status);
		txtGetInspectionStatus.setVisibility(View.GONE);
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	public void showPopupMenu(View anchor, Ad ad)
	{
		txtMoveToTop.setTag(ad);
		txtGetMoreResponse.setTag(ad);
		txtMoveToTop.setVisibility(View.VISIBLE);
		txtGetMoreResponse.setVisibility(View.VISIBLE);
		txtMoveToTop.setOnClickListener(this);
		txtGetMoreResponse.setOnClickListener(this);
		handleMoveToTop(ad);
		handleGetMoreResponseItem(ad);
		popupWindow.showAsDropDown(anchor);
	}

	/** Lets subclasses hide the move-to-top item for an ad; shown by default. */
	protected void handleMoveToTop(Ad ad)
	{
	}

	/** Lets subclasses hide the get-more-responses item for an ad; shown by default. */
	protected void handleGetMoreResponseItem(Ad ad)
	{
	}

	@Override
	public void onClick(View item)
	{
		if (popupWindow != null)
		{
			popupWindow.dismiss();
		}
		UseCaseHandler handler = null;
		if (item == txtMoveToTop)
		{
			handler = useCaseHandlerFactory.createHandler(AdsListFactory.UseCaseTAG.MOVE_TO_TOP);
		}
		else if (item == txtGetMoreResponse)
		{
			handler = useCaseHandlerFactory.createHandler(AdsListFactory.UseCaseTAG.GET_MORE_RESPONSE);
		}
		if (handler != null)
		{
			handler.onClick(item);
		}
	}
}
