/*
 * Runs the expandable net banking row. setupFragment finds the row's views, creates a
 * NetBankingFragment with no arguments of its own, labels the row and registers on EventBus. It
 * then lets the base class add the fragment collapsed, with the session amounts. A header click
 * toggles the row, announces an expansion so the other rows collapse, and posts a scroll event.
 * onEvent does the collapsing when some other method is announced.
 */
package com.lannovel.paymentrevamp.itemmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.payment.NetBankingFragment;
import com.lannovel.paymentrevamp.BasePaymentActivityViewManager;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.paymentrevamp.PaymentSession;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NetBankingItemManager extends PaymentItemManager
{

	public NetBankingItemManager(BaseActivity activity, int rootViewId, int containerId, PaymentSession paymentSession)
	{
		super(activity, rootViewId, containerId, paymentSession);
	}

	@Override
	public final void setupFragment(BaseActivity activity)
	{
		final int rootViewId = this.rootViewId;
		// These fields must be filled before super.setupFragment, which reads them.
		container = (ViewGroup) this.activity.findViewById(rootViewId);
		headerView = container.findViewById(R.id.payment_item_header_netbanking);
		arrowIcon = (ImageView) container.findViewById(R.id.payment_arrow);
		expandedContainer = (FrameLayout) container.findViewById(containerId);

		// No arguments are set here, so the base method starts from an empty Bundle and passes
		// only the two amount values.
		fragment = new NetBankingFragment();
		TextViewRobotoMedium textView = (TextViewRobotoMedium)container.findViewById(R.id.payment_mode_name);
		textView.setText(this.activity.getResources().getString(R.string.netbanking));

		EventBus.getDefault().register(this);

		super.setupFragment(activity);
	}

	@Override
	public final void onClick(View v)
	{
		if (v.getId() == R.id.payment_item_header_netbanking)
		{
			toggle();
			// The show-hide event goes out only on expand; the scroll event below goes out in
			// either state.
			if (expanded)
			{
				GATracker.trackEvent("lannovel", "lannovel_payment", GATracker.CODE.NETBANKING.toString());
				BasePaymentActivityViewManager.PaymentItemShowHideEvent paymentItemShowHideEvent = new BasePaymentActivityViewManager.PaymentItemShowHideEvent();
				paymentItemShowHideEvent.paymentMethod = PaymentMethodProvider.PaymentMethod.NetBanking;
				EventBus.getDefault().post(paymentItemShowHideEvent);
			}
			
			BasePaymentActivityViewManager.ItemScrollEvent itemScrollEvent = new BasePaymentActivityViewManager.ItemScrollEvent();
			itemScrollEvent.paymentMethod = PaymentMethodProvider.PaymentMethod.NetBanking;
			itemScrollEvent.view = (View)v.getParent();
			EventBus.getDefault().post(itemScrollEvent);
		}
	}

	@Subscribe
	public void onEvent(BasePaymentActivityViewManager.PaymentItemShowHideEvent paymentItemShowHideEvent)
	{
		if (null != paymentItemShowHideEvent)
		{
			// This row's own event is also delivered here, and this check skips it.
			if (paymentItemShowHideEvent.paymentMethod != PaymentMethodProvider.PaymentMethod.NetBanking)
			{
				collapse();
			}
		}
	}
}
