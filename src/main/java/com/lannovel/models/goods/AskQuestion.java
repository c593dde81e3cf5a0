package com.lannovel.models.goods;

import com.google.gson.annotations.SerializedName;

/** The questions and answers of an escrow ad (getQuestionsAndAnswers): the list is in the payload. */
public class AskQuestion {

    @SerializedName("payload")
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
