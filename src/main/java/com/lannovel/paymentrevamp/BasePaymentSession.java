/*
 * Holds the state of one payment session in public fields, filled mostly by readIntent from the
 * launching intent's extras and read back through the PaymentSession getters and the helper
 * accessors. readIntent stores the extras bundle as params, which getUserMobile, getOrderData and
 * getOrders read later, so those accessors need readIntent to have run with a non-null bundle
 * first. totalAmount is summed from the "orders" JSON array and, when showCredits is set,
 * totalCredits from each order's "credits" field. getNetAmount picks between totalAmount and the
 * attribute response amount less a discount, depending on whether discountJson is set.
 */
package com.lannovel.paymentrevamp;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.paymentrevamp.model.AttributeResponse;
import com.lannovel.paymentrevamp.model.SavedCardData;

import java.util.ArrayList;
import java.util.List;

public  class BasePaymentSession implements PaymentSession {
      public String userId;
      public String useCase;
      public float totalAmount;       // sum of the amounts of all orders
      public float payableAmount;
      public float pointsAmount;
      public String discountJson;
      public Bundle sessionExtras;
      public SavedCardData savedCardData;

      public boolean creditsEnabled;
      public boolean walletEnabled;
      public float creditsAmount;

      @Nullable
      public String gstNumber;
      @Nullable
      public String gstAddress;

      public int totalCredits;
      public String stateName;
      public String displayName;
      public String stateCode;
      public boolean showCredits;

      public List items;

      /**
       * Stays null unless the extras carry a "PaymentType" serializable; readIntent overwrites it
       * only when that extra is present.
       */
      public PaymentMethodProvider.PaymentMethod paymentMethod = null;
      public final String[] paymentMethodNames = {PaymentMethodProvider.PaymentMethod.LannovelPoints.getName(), PaymentMethodProvider.PaymentMethod.Wallet.getName(), PaymentMethodProvider.PaymentMethod.Cards.getName(), PaymentMethodProvider.PaymentMethod.NetBanking.getName()};

      public String paymentConfig;

      /** Set by the wallet check box: the wallet's data, and the split of the amount between the
       * wallet ("walletAmount") and the gateway ("pgAmount") when the wallet pays only part. */
      public String walletData;
      public Bundle partialPayment;
      /** The card of this payment is saved for the next one. */
      public boolean saveCard;
      /** The order of the payment boxes when the intent gives none. */
      public final String[] defaultBoxPriority = {"adCredit", "wallet", "creditCard", "netBanking"};

      public Bundle params;
      public AttributeResponse attributeResponse;

      @Override
      public final float getAmount() {
          return payableAmount;
      }

      @Override
      public final AttributeResponse getAttributeResponse() {
          return attributeResponse;
      }

      @Override
      public final String getGatewayCode() {
          return useCase;
      }

      @Override
      public final float getCredits() {
          // Returns totalAmount, the summed order amounts, not the totalCredits count.
          return totalAmount;
      }

      @Override
      public final SavedCardData getSavedCardData() {
          return savedCardData;
      }

      /**
       * With discountJson set, reads its "discountValue" member as a string and subtracts it from
       * attributeResponse.amount, so attributeResponse must already be set; e.g. amount 500 and
       * discountValue "50" give 450. Without discountJson it returns totalAmount. A discount
       * object with no "discountValue" member makes get(...) return null and the chained
       * getAsString call throws.
       */
      public final float getNetAmount() {
          if(discountJson != null) {
              String discountAmount = new Gson().fromJson(discountJson, JsonObject.class).get("discountValue").getAsString();
              return  attributeResponse.amount - Float.parseFloat(discountAmount);
          } else {
              return totalAmount;
          }
      }

      public final String getUserMobile() {
          return params.getString("userMobile");
      }

      @Override
      public final Bundle getParams(){
          return params;
      }

      /**
       * Reads the parcelable list stored under "order_data"; it returns null when that key is
       * absent.
       */
      public final ArrayList getOrderData() {
          return params.getParcelableArrayList("order_data");
      }

      public final JsonArray getOrders() {
          // Parses the "orders" string on every call, so each caller gets a newly built JsonArray.
          return new Gson().fromJson(params.getString("orders"), JsonArray.class);
      }

      /**
       * params takes the extras even when they are null; in that case nothing else is read from
       * the intent and only paymentConfig is set.
       */
      public final void readIntent(Intent intent) {
        final Bundle extras = intent.getExtras();
        params = extras;
        if (extras != null) {
            params.getString("jsonformdata");
            useCase = params.getString("use_case");
            if (params.getSerializable("PaymentType") != null) {
                paymentMethod = (PaymentMethodProvider.PaymentMethod) params.getSerializable("PaymentType");
            }

            showCredits = params.getBoolean("showCredits", false);

            JsonArray jsonArray = JsonParser.parseString(params.getString("orders")).getAsJsonArray();
            // Reset before summing so a repeated call starts from zero. Example: orders
            // [{"amount":100,"credits":"5"},{"amount":49.5,"credits":"2"}] give totalAmount 149.5
            // and, with showCredits on, add 7 to totalCredits.
            totalAmount = 0.0F;
            for (int i = 0; i < jsonArray.size(); i++) {
                totalAmount += jsonArray.get(i).getAsJsonObject().get("amount").getAsFloat();
                if (showCredits) {
                    // "credits" is read as a string and parsed as an int, so a value such as "2.5"
                    // throws NumberFormatException.
                    totalCredits += Integer.parseInt(jsonArray.get(i).getAsJsonObject().get("credits").getAsString());
                }
            }

            String lannovelPoints = params.getString("remaining_credits");
            // The remaining credits are also exposed under the "lannovel_points" key of params.
            params.putString("lannovel_points", lannovelPoints);
            stateName = intent.getStringExtra("state_name");
            stateCode = intent.getStringExtra("state_code");
        }

        // Read on every call, with or without extras, from the "monetization" preferences, falling
        // back to a fixed default when "payment_config" is unset.
        paymentConfig = SharedPreferenceManager.getString(LannovelApplication.context, "monetization", "payment_config", "citrus");
    }
}
