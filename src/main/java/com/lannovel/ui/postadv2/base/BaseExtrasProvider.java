package com.lannovel.ui.postadv2.base;

import com.lannovel.ui.postadv2.ExtraContent;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.escrow.DoorStepDeliveryExtra;
import com.lannovel.ui.postadv2.escrow.LannovelXBuyBackExtra;
import com.lannovel.ui.postadv2.escrow.LannovelXBuyBackExtraRule;
import com.lannovel.ui.postadv2.escrow.MinPriceExtra;
import com.lannovel.ui.postadv2.escrow.MinPriceExtraRule;
import com.lannovel.ui.postadv2.escrow.PinCodeBasedCityRule;
import com.lannovel.ui.postadv2.escrow.UrbanLadderVoucherRule;
import com.lannovel.ui.postadv2.escrow.WarehouseExtra;
import com.lannovel.ui.postadv2.views.MaintainPrivacyExtra;

/**
 * Maps an extra's type string to a new ExtraContent bound to the form session. Unknown types give
 * null.
 */
public class BaseExtrasProvider
{
	public final FormSession formSession;

	public BaseExtrasProvider(FormSession formSession)
	{
		this.formSession = formSession;
	}

	public ExtraContent createExtra(String type)
	{
		FormSession fs = formSession;
		if ("escrowMinPrice".equalsIgnoreCase(type))
		{
			return new MinPriceExtra(fs);
		}
		else if ("escrowWarehouse".equalsIgnoreCase(type))
		{
			return new WarehouseExtra(fs);
		}
		else if ("other".equalsIgnoreCase(type))
		{
			return new OtherExtra(fs);
		}
		else if ("privacyInfo".equalsIgnoreCase(type))
		{
			return new MaintainPrivacyExtra(fs);
		}
		else if ("escrowMinPriceRule".equalsIgnoreCase(type))
		{
			return new MinPriceExtraRule(fs);
		}
		else if ("doorstepDelivery".equalsIgnoreCase(type))
		{
			return new DoorStepDeliveryExtra(fs);
		}
		else if ("quiikrXBuyBack".equalsIgnoreCase(type))
		{
			return new LannovelXBuyBackExtra(fs);
		}
		else if ("quiikrXBuyBackRule".equalsIgnoreCase(type))
		{
			return new LannovelXBuyBackExtraRule(fs);
		}
		else if ("truecaller".equalsIgnoreCase(type))
		{
			return new TrueCallerExtra(fs);
		}
		else if ("pinCodeBasedCityRule".equalsIgnoreCase(type))
		{
			return new PinCodeBasedCityRule(fs);
		}
		else if ("urbanLadderInfo".equalsIgnoreCase(type))
		{
			return new UrbanLadderVoucherRule(fs);
		}
		else if ("multiLineHint".equalsIgnoreCase(type))
		{
			return new MultiLineExtra(fs);
		}
		return null;
	}
}
