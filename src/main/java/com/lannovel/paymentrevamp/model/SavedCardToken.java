package com.lannovel.paymentrevamp.model;

/** The answer of the card tokenizer: the token under which the card is saved. */
public class SavedCardToken {
    public String token;
    public String card_reference;
    public String card_fingerprint;
}
