package listeners;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.createalert.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdFragment;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.escrow.ConvenienceFeeRule;
import com.lannovel.ui.postadv2.escrow.LannovelXBuyBackExtraRule;
import com.lannovel.ui.postadv2.escrow.NationwideExtra;
import com.lannovel.ui.postadv2.escrow.PinCodeBasedCityRule;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;
import com.lannovel.ui.postadv2.rules.AnalyticsUpdateRule;
import com.lannovel.ui.postadv2.views.CityFragment;
import com.lannovel.ui.postadv2.views.LocalityFragment;
import com.lannovel.ui.postadv3.base.BaseFormProgressBarManager;
import com.lannovel.ui.vapv2.VAPActivity;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Follows a form session (or an ad-view session) for one owner, told apart by kind. The property
 * name of a change is the identifier of the attribute that changed (or the session event), its new
 * value the attribute JSON.
 */
public class AnalyticsRefreshListener implements PropertyChangeListener
{
	public final Object owner;
	public final int kind;

	public AnalyticsRefreshListener(Object owner, int kind)
	{
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		String name = event.getPropertyName() != null ? event.getPropertyName() : "";
		Object value = event.getNewValue();
		switch (kind)
		{
			case 0:
				// The ad-view session's ad list changed: the pager shows the new list. The current
				// page's ad arriving is tracked as a selected page's ad is.
				VAPActivity vapActivity = (VAPActivity) owner;
				if (vapActivity.pagerAdapter != null)
				{
					vapActivity.pagerAdapter.notifyDataSetChanged();
				}
				int current = vapActivity.session.currentIndex;
				java.util.ArrayList<String> adIds = vapActivity.session.getAdIdListCopy();
				if (value instanceof GetAdModel && current < adIds.size() && name.equals("EVENT_ADMODEL_LOADED_" + adIds.get(current)))
				{
					vapActivity.trackAdView(current, (GetAdModel) value);
				}
				break;
			case 1:
				BaseAnalyticsHandler alertAnalytics = (BaseAnalyticsHandler) owner;
				if ("Category".equals(name))
				{
					alertAnalytics.trackCategorySelection();
				}
				else if ("SubCategory".equals(name))
				{
					alertAnalytics.trackSubCategorySelection();
				}
				break;
			case 3:
				com.lannovel.ui.postadv2.base.BaseAnalyticsHandler postAdAnalytics = (com.lannovel.ui.postadv2.base.BaseAnalyticsHandler) owner;
				if ("Category".equals(name))
				{
					postAdAnalytics.trackCategoryPicked();
				}
				else if ("SubCategory".equals(name))
				{
					postAdAnalytics.trackSubCategoryPicked();
				}
				break;
			case 4:
				bindWhenReady((BasePostAdFragment) owner);
				break;
			case 5:
				if ("Price".equals(name))
				{
					ConvenienceFeeRule feeRule = (ConvenienceFeeRule) owner;
					boolean hasPrice = value instanceof JsonObject && JsonHelper.hasValue((JsonObject) value);
					feeRule.ruleLayout.setVisibility(hasPrice ? View.VISIBLE : View.GONE);
				}
				break;
			case 6:
				((com.lannovel.ui.postadv2.escrow.DoorStepDeliveryExtra) owner).updateVisibility();
				break;
			case 8:
				((NationwideExtra) owner).updateVisibility();
				break;
			case 9:
				if ("Pincode".equals(name) && value instanceof JsonObject)
				{
					String pinCode = JsonHelper.getFirstValueOrEmpty((JsonObject) value);
					if (pinCode.length() == 6)
					{
						PinCodeBasedCityRule.setCityFromPinCode((PinCodeBasedCityRule) owner, pinCode);
					}
				}
				break;
			case 10:
				((LannovelXBuyBackExtraRule) owner).updateCheckbox();
				break;
			case 12:
				SyncAndScanFragment syncAndScan = (SyncAndScanFragment) owner;
				if (syncAndScan.attributeJson != null
						&& name.equals(JsonHelper.getString(syncAndScan.attributeJson, "identifier", "")))
				{
					syncAndScan.bindSavedReport();
				}
				break;
			case 13:
				com.lannovel.ui.postadv2.escrow.UrbanLadderVoucherRule voucherRule = (com.lannovel.ui.postadv2.escrow.UrbanLadderVoucherRule) owner;
				if ("City".equals(name) && voucherRule.view != null)
				{
					voucherRule.view.setVisibility(com.lannovel.ui.postadv2.escrow.UrbanLadderVoucherRule.isCityListed(voucherRule)
							? View.VISIBLE : View.GONE);
				}
				break;
			case 15:
				if ("Ad_Type".equals(name) || "You_are".equals(name))
				{
					((AnalyticsUpdateRule) owner).trackAttribute(name);
				}
				break;
			case 16:
				CityFragment cityFragment = (CityFragment) owner;
				if ("City".equals(name) && value instanceof JsonObject && cityFragment.citySpinner != null
						&& cityFragment.getActivity() != null)
				{
					String cityId = JsonHelper.getFirstValueOrEmpty((JsonObject) value);
					if (!TextUtils.isEmpty(cityId) && TextUtils.isDigitsOnly(cityId))
					{
						cityFragment.citySpinner.setCity(cityFragment.getActivity(), Long.parseLong(cityId));
					}
				}
				break;
			case 17:
				LocalityFragment localityFragment = (LocalityFragment) owner;
				if (localityFragment.attributeJson != null && localityFragment.localitySpinner != null
						&& name.equals(JsonHelper.getString(localityFragment.attributeJson, "identifier", "")))
				{
					localityFragment.updateDisplayText();
				}
				break;
			case 18:
				if ("section_change_event".equals(name))
				{
					BaseFormProgressBarManager progressBarManager = (BaseFormProgressBarManager) owner;
					Object section = progressBarManager.session.sessionValues.get("post_ad_session_section_identifier");
					if (section instanceof Integer)
					{
						progressBarManager.updateProgress((Integer) section + 1);
					}
				}
				break;
			case 19:
				((com.lannovel.ui.postadv3.escrow.DoorStepDeliveryExtra) owner).updateVisibility();
				break;
			case 20:
				com.lannovel.ui.postadv3.escrow.UrbanLadderVoucherRule fixedPriceRule = (com.lannovel.ui.postadv3.escrow.UrbanLadderVoucherRule) owner;
				if ("City".equals(name) && fixedPriceRule.view != null)
				{
					fixedPriceRule.view.setVisibility(com.lannovel.ui.postadv3.escrow.UrbanLadderVoucherRule.isCityEligible(fixedPriceRule)
							? View.VISIBLE : View.GONE);
				}
				break;
			default:
				break;
		}
	}

	/** A fragment whose attribute was not in the session yet binds once it arrives. */
	private void bindWhenReady(BasePostAdFragment fragment)
	{
		BaseFormSession session = fragment.formSession;
		if (fragment.attributeJson != null || fragment.getView() == null || fragment.getArguments() == null
				|| session == null || session.formAttributes == null)
		{
			return;
		}
		String identifier = fragment.getArguments().getString("identifier");
		Object attribute = session.formAttributes.toMapOfAttributes().get(identifier);
		if (attribute instanceof JsonObject)
		{
			fragment.readAttributes();
			fragment.bindView();
			session.removePropertyChangeListener(this);
		}
	}

	/** The index of an indexed change (a result code or value id), 0 for a plain change. */
	public static int indexOf(PropertyChangeEvent event)
	{
		return event instanceof IndexedPropertyChangeEvent ? ((IndexedPropertyChangeEvent) event).getIndex() : 0;
	}
}
