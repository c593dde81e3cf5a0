package com.lannovel.paymentrevamp.itemmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.payment.DebitCreditCardFragment;
import com.lannovel.paymentrevamp.BasePaymentActivityViewManager;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.paymentrevamp.PaymentSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Expandable credit or debit card row; it collapses itself when another payment method is shown.
 */
public class CreditDebitItemManager extends PaymentItemManager
{
	public CreditDebitItemManager(BaseActivity activity, int rootViewId, int containerId, PaymentSession paymentSession)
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

		fragment = new DebitCreditCardFragment();
		TextView textView = (TextView) container.findViewById(R.id.payment_mode_name);
		textView.setText(this.activity.getResources().getString(R.string.credit_debit_card));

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
				GATracker.trackEvent("lannovel", "lannovel_payment", "_card");
				BasePaymentActivityViewManager.PaymentItemShowHideEvent showHideEvent = new BasePaymentActivityViewManager.PaymentItemShowHideEvent();
				showHideEvent.paymentMethod = PaymentMethodProvider.PaymentMethod.Cards;
				EventBus.getDefault().post(showHideEvent);
			}
			BasePaymentActivityViewManager.ItemScrollEvent itemScrollEvent = new BasePaymentActivityViewManager.ItemScrollEvent();
			itemScrollEvent.paymentMethod = PaymentMethodProvider.PaymentMethod.Cards;
			itemScrollEvent.view = (View) v.getParent();
			EventBus.getDefault().post(itemScrollEvent);
		}
	}

	@Subscribe
	public void onEvent(BasePaymentActivityViewManager.PaymentItemShowHideEvent paymentItemShowHideEvent)
	{
		if (null != paymentItemShowHideEvent && paymentItemShowHideEvent.paymentMethod != PaymentMethodProvider.PaymentMethod.Cards)
		{
			collapse();
		}
	}
}
