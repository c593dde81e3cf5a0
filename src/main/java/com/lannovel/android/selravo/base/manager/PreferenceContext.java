package com.lannovel.android.selravo.base.manager;

/**
 * Where the services module keeps the consumer's details and token.
 */
public interface PreferenceContext {

    String getConsumerDetails();

    void setConsumerDetails(String consumerDetails);

    String getJwtToken();
}
