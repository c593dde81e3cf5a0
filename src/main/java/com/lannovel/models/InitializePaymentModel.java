/*
 * Public-field structure for a payment setup payload: merchant fields at the top level, plus a
 * nested Transaction and a list of Order entries. The nested classes are static, so a reflective
 * mapper can build them without an enclosing instance.
 */
package com.lannovel.models;

import java.util.List;

public class InitializePaymentModel{
	public Amount amount;
	public String merchantAccessKey;
	public String merchantTxnId;
	public String redirectUrl;
	public String requestSignature;
	public String returnUrl;
	public Transaction transaction;
	public String vanityUrl;
	/**
	 * Stays null, not an empty list, until something assigns it.
	 */
	public List<Order> orders;


	public static class Order{
		public String amount;
		public String categoryId;
		public String cityId;
		public String createdTime;
		public String displayText;
		public String id;
		public String productContext;
		public String productPurchaseId;
		public String subcatId;
		public String updatedTime;
	}

	public static class Transaction{
		public String amount;
		public String createdTime;
		public String id;
		public String noOfCredits;
		public String orderId;
		public String parentTransactionId;
		public String paymentGateway;
		public String paymentMode;
		public String paymentPageUrl;
		public String paymentStatus;
		public String paymentType;
		public String pgReferenceId;
		public String referrer;
		public String source;
		public String updatedTime;
		public String userEmail;

	}
}
