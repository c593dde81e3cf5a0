/*
 * Data holder for a payment attribute response. Page, callback, user, amount, coupon and error
 * fields sit at the top, and nested classes model the parts below them. Wallet balances sit under
 * walletDetails.payload.promotions.LANNOVEL_ALL, whose product contexts give balances per context.
 * Order and UI data sit under extraData. Primitive float fields read as 0, and boxed Integer,
 * Boolean and Long fields read as null, whenever nothing sets them.
 */
package com.lannovel.paymentrevamp.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AttributeResponse
{

	public String paymentPageId;
	public String callBack;
	public String userId;
	public String message;
	public String discount;
	public float amount;
	public ExtraData extraData;
	public String couponCode;

	public boolean subscriptionEnabled;
	public String subscriptionProductContext;
	/**
	 * subscriptionPlans holds boxed Integer values and stays null unless something assigns it.
	 */
	public ArrayList<Integer> subscriptionPlans;

	public WalletDetails walletDetails;

	public String paymentPageUrl;

	public String errorCode;

	public String errorKey;


	/**
	 * These inner classes are not static, so each instance belongs to an enclosing
	 * AttributeResponse.
	 */
	public class WalletDetails
	{

		public String status;
		public Payload payload;

	}

	public class ProductContext
	{

		public String productContext;
		public float applicableBalance;
		public float earnableBalance;
		public float redeemableBalance;
		public float debitBalance;
		public Integer categoryId;

	}

	public class QUIKRALL
	{

		public String usageType;
		public Integer clientTxnId;
		public float totalTxnAmount;
		public float applicableBalance;
		public float redeemableBalance;
		public float promotionalBalance;
		/**
		 * Both lists start as null rather than empty, so callers have to null-check them before
		 * iterating.
		 */
		public List<Integer> categoryIds = null;
		public List<ProductContext> productContexts = null;
		public Long walletId;
		public ProductContextWiseApplicableAmountMap productContextWiseApplicableAmountMap;
		public ProductContextWiseAmountMap productContextWiseAmountMap;

	}

	public class ProductContextWiseAmountMap
	{

		public float premiumAd;

	}

	public class ProductContextWiseApplicableAmountMap
	{

		public float premiumAd;

	}

	public class Order
	{

		public String productPurchaseId;
		public String displayText;
		public String productContext;
		public String categoryId;
		public String subcatId;
		public float amount;
		public String credits;
		public String cityId;
		/**
		 * The purchase request is kept as a raw Gson JsonObject rather than as the
		 * ProductPurchaseRequest type declared below.
		 */
		public JsonObject productPurchaseRequest;
		public String discount;

	}

	public class Payload
	{

		public Long walletId;
		public float usableWalletBalance;
		public float cashBalance;
		public Promotions promotions;

	}

	public class ProductPurchaseRequest
	{

		public Boolean generic;
		public String adId;
		public String repetitionCount;
		public String frequency;

	}

	public class Promotions
	{

		public QUIKRALL LANNOVEL_ALL;

	}

	public class TemplateVariable
	{

		public String headerTitle;
		public String durationDeno;

	}

	public class UiData
	{

		public Boolean showCredits;
		public Integer creditsUse;
		public List<String> boxPriority = null;
		public TemplateVariable templateVariable;
		public String skipUrl;
		public Integer skipPosition;
		public String topBanner;

	}

	public class UserData
	{

		public String userMobile;
		public String userEmail;

	}

	public class ExtraData
	{

		public UserData userData;
		public UiData uiData;
		public List<Order> orders = null;

	}
}
