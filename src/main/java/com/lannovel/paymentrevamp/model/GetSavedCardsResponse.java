/*
 * Wraps the saved-cards response in two layers. The GetSavedCardsApplicationResponse key holds an
 * object whose GetSavedCardsApplication key holds the SavedCardData. Reach the card data through
 * getApplicationResponse().getCardData(), null-checking each step.
 */
package com.lannovel.paymentrevamp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSavedCardsResponse {

    /**
     * SerializedName maps the JSON key to this field; Expose only matters when Gson is built to
     * exclude fields without it.
     */
    @SerializedName("GetSavedCardsApplicationResponse")
    @Expose
    private GetSavedCardsApplicationResponse applicationResponse;

    /**
     * @return The applicationResponse
     */
    public GetSavedCardsApplicationResponse getApplicationResponse() {
        return applicationResponse;
    }

    /**
     * @param applicationResponse The GetSavedCardsApplicationResponse
     */
    public void setApplicationResponse(GetSavedCardsApplicationResponse applicationResponse) {
        this.applicationResponse = applicationResponse;
    }

    public class GetSavedCardsApplicationResponse {

        @SerializedName("GetSavedCardsApplication")
        @Expose
        private SavedCardData cardData;

        /**
         * @return The cardData
         */
        public SavedCardData getCardData() {
            return cardData;
        }

        /**
         * @param cardData The SavedCardData
         */
        public void setCardData(SavedCardData cardData) {
            this.cardData = cardData;
        }
    }
}
