/*
 * Builds and drives the expandable points row on the payment screen. setupFragment finds the row's
 * views and puts a mode, a use case and the credits into a new LannovelAdCreditsFragment. It then
 * registers on EventBus, labels the row and hands over to the base class, which attaches the
 * fragment collapsed. A header click toggles the row. Expanding posts a show-hide event that makes
 * the other registered rows collapse, and every toggle posts a scroll event for the row.
 */
package com.lannovel.paymentrevamp.itemmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.payment.LannovelAdCreditsFragment;
import com.lannovel.paymentrevamp.BasePaymentActivityViewManager;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.paymentrevamp.PaymentSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Expandable Lannovel points row. It reuses the net banking header id, and onClick checks that same
 * id.
 */
public class LannovelAdCreditsItemManager extends PaymentItemManager
{
	public LannovelAdCreditsItemManager(BaseActivity activity, int rootViewId, int containerId, PaymentSession paymentSession)
	{
		super(activity, rootViewId, containerId, paymentSession);
	}

	@Override
	public final void setupFragment(BaseActivity activity)
	{
		final int rootViewId = this.rootViewId;
		// These view fields must be set before super.setupFragment runs, because the base method
		// reads container, expandedContainer, headerView and fragment.
		container = (ViewGroup) this.activity.findViewById(rootViewId);
		headerView = container.findViewById(R.id.payment_item_header_netbanking);
		arrowIcon = container.findViewById(R.id.payment_arrow);
		expandedContainer = (FrameLayout) container.findViewById(containerId);

		fragment = new LannovelAdCreditsFragment();
		Bundle mData = new Bundle();
		// mode is 1 only for the gateway codes PinToTop and SPOTLIGHTADS, and 0 otherwise; the
		// null check keeps a switch on a null string from throwing.
		int mode = 0;
		PaymentSession pSession = this.paymentSession;
		if(pSession.getGatewayCode() != null) {
			switch (pSession.getGatewayCode()) {
				case "PinToTop":
				case "SPOTLIGHTADS":
					mode = 1;
					break;
			}
		}
		mData.putInt("mode", mode);
		// useCase is null here when the session has no gateway code; the base setupFragment keeps
		// these arguments and adds the two amounts to them.
		mData.putString("useCase", pSession.getGatewayCode());
		mData.putString("credits", pSession.getParams().getString("credits"));

		fragment.setArguments(mData);

		// Registering is what lets onEvent collapse this row when another row expands.
		EventBus.getDefault().register(this);

		TextView textView = container.findViewById(R.id.payment_mode_name);
		textView.setText(this.activity.getResources().getString(R.string.lannovel_points));

		TextView textHintView = container.findViewById(R.id.hint_text);
		textHintView.setVisibility(View.VISIBLE);
		textHintView.setText(this.activity.getResources().getString(R.string.int_offer));

		super.setupFragment(activity);
	}

	@Override
	public final void onClick(View v)
	{
		if (v.getId() == R.id.payment_item_header_netbanking)
		{
			toggle();

			// Only an expansion is tracked and announced; this row also receives its own event,
			// but onEvent ignores it because the method matches.
			if (expanded)
			{
				GATracker.trackEvent("lannovel", "lannovel_payment", GATracker.CODE.ADCREDITS.toString());
				BasePaymentActivityViewManager.PaymentItemShowHideEvent paymentItemShowHideEvent = new BasePaymentActivityViewManager.PaymentItemShowHideEvent();
				paymentItemShowHideEvent.paymentMethod = PaymentMethodProvider.PaymentMethod.LannovelPoints;
				EventBus.getDefault().post(paymentItemShowHideEvent);
			}
			BasePaymentActivityViewManager.ItemScrollEvent itemScrollEvent = new BasePaymentActivityViewManager.ItemScrollEvent();
			itemScrollEvent.paymentMethod = PaymentMethodProvider.PaymentMethod.LannovelPoints;
			// The scroll event carries the header's parent and is posted on collapse as well as on
			// expand.
			itemScrollEvent.view = (View)v.getParent();
			EventBus.getDefault().post(itemScrollEvent);
		}
	}

	@Subscribe
	public void onEvent(BasePaymentActivityViewManager.PaymentItemShowHideEvent paymentItemShowHideEvent)
	{
		if (null != paymentItemShowHideEvent)
		{
			if (paymentItemShowHideEvent.paymentMethod != PaymentMethodProvider.PaymentMethod.LannovelPoints)
			{
				collapse();
			}
		}
	}

	public static class CreditsData implements Parcelable
	{
		public String label;
		public int count;

		/**
		 * writeToParcel writes label and then count, so the creator has to read them back in that
		 * order.
		 */
		public static final Parcelable.Creator<CreditsData> CREATOR = new CreditsDataCreator();

		@Override
		public final void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(label);
			dest.writeInt(count);
		}

		@Override
		public final int describeContents()
		{
			return 0;
		}
	}
}
