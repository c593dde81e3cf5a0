package com.lannovel.models;

/**
 * Holds prices and credits for basic and premium ads, along with duration, slot and slot count.
 * Only duration has a setter, so from outside the other fields can be set only by reflection and
 * otherwise stay null or zero.
 */
public class PinToTopPriceModel
{
	private String basicAdCredits;
	private float basicAdPrice;
	public String getBasicAdCredits() {
		return basicAdCredits;
	}

	public float getBasicAdPrice() {
		return basicAdPrice;
	}

	public String getDuration() {
		return duration;
	}

	public String getPremiumAdCredits() {
		return premiumAdCredits;
	}

	public float getPremiumAdPrice() {
		return premiumAdPrice;
	}

	public long getSlot() {
		return slot;
	}

	public int getSlotCount() {
		return slotCount;
	}

	private String duration;
	private String premiumAdCredits;
	private float premiumAdPrice;
	private long slot;
	private int slotCount;
	
	public void setDuration(String duration) {
		this.duration = duration;
	}
}
