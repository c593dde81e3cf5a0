package com.lannovel.ui.postadv2.base;

/**
 * One ad plan the post-ad form offers (free, or a premium plan with its price and validity).
 */
public class AdPlanDetails
{
	public String title;
	public String planName;
	public String planType;
	/** The plan's price; empty or "0" for a free plan. */
	public String price;
	public String validity;
}
