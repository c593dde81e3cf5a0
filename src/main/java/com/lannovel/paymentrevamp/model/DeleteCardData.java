/*
 * Result of deleting a card: deleted as text, the card token and an expired flag.
 */
package com.lannovel.paymentrevamp.model;

public class DeleteCardData {
    public String deleted;

    public String card_token;

    public boolean expired;
}
