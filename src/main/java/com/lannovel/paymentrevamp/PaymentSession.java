/*
 * Read access to a payment's parameters, amounts, attribute response, gateway code and saved card.
 */
package com.lannovel.paymentrevamp;

import android.os.Bundle;

import com.lannovel.paymentrevamp.model.AttributeResponse;
import com.lannovel.paymentrevamp.model.SavedCardData;

public interface PaymentSession {
    Bundle getParams();

    float getCredits();

    float getAmount();

    AttributeResponse getAttributeResponse();

	String getGatewayCode();

	SavedCardData getSavedCardData();
}
