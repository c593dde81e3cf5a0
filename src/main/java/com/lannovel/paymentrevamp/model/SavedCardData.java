package com.lannovel.paymentrevamp.model;

import java.util.List;

/** The user's saved cards. */
public class SavedCardData {
    public List<Cards> cards;

    public List<Cards> getCards() {
        return cards;
    }
}
