/*
 * Response model for an ad's price history: a list of timed prices plus a drop percentage, all
 * filled by field name.
 */
package com.lannovel.cars.vapV2.models.pricedropmodel;

import java.util.List;

public class PriceDropResponse {

	public PriceChangeHistory priceChangeHistory;

	public class PriceChangeHistory {

		public String adId;

		public List<PriceChangeDetailList> priceChangeDetailList = null;

		public Double dropPercentage;
	}

	public class PriceChangeDetailList {
		
		public Long time;
		
		public Integer price;
	}
}
