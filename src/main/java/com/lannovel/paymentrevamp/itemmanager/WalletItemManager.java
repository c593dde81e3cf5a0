package com.lannovel.paymentrevamp.itemmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.paytm.PaytmFragment;
import com.lannovel.paymentrevamp.BasePaymentActivityViewManager;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.paymentrevamp.PaymentSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Expandable Paytm wallet row; it collapses itself when another payment method is shown.
 */
public class WalletItemManager extends PaymentItemManager
{
	public WalletItemManager(BaseActivity activity, int rootViewId, int containerId, PaymentSession paymentSession)
	{
		super(activity, rootViewId, containerId, paymentSession);
	}

	@Override
	public final void setupFragment(BaseActivity activity)
	{
		container = (ViewGroup) this.activity.findViewById(rootViewId);
		headerView = container.findViewById(R.id.payment_item_header_netbanking);
		arrowIcon = (ImageView) container.findViewById(R.id.payment_arrow);
		expandedContainer = (FrameLayout) container.findViewById(containerId);

		fragment = new PaytmFragment();
		TextView textView = (TextView) container.findViewById(R.id.payment_mode_name);
		textView.setText(this.activity.getResources().getString(R.string.paytm_wallet));

		EventBus.getDefault().register(this);

		super.setupFragment(activity);
	}

	@Override
	public final void onClick(View v)
	{
		if (v.getId() == R.id.payment_item_header_netbanking)
		{
			toggle();
			if (expanded)
			{
				GATracker.trackEvent("lannovel", "lannovel_payment", GATracker.CODE.PAYTM.toString());
				BasePaymentActivityViewManager.PaymentItemShowHideEvent showHideEvent = new BasePaymentActivityViewManager.PaymentItemShowHideEvent();
				showHideEvent.paymentMethod = PaymentMethodProvider.PaymentMethod.Wallet;
				EventBus.getDefault().post(showHideEvent);
			}
			BasePaymentActivityViewManager.ItemScrollEvent itemScrollEvent = new BasePaymentActivityViewManager.ItemScrollEvent();
			itemScrollEvent.paymentMethod = PaymentMethodProvider.PaymentMethod.Wallet;
			itemScrollEvent.view = (View) v.getParent();
			EventBus.getDefault().post(itemScrollEvent);
		}
	}

	@Subscribe
	public void onEvent(BasePaymentActivityViewManager.PaymentItemShowHideEvent paymentItemShowHideEvent)
	{
		if (null != paymentItemShowHideEvent && paymentItemShowHideEvent.paymentMethod != PaymentMethodProvider.PaymentMethod.Wallet)
		{
			collapse();
		}
	}
}
