package com.lannovel.homes.requests;

/**
 * The assured-listings request of the real-estate home page; its callback is the assured module.
 */
public class RELannovelAssuredRequest {

    public interface CallBack {
    }
}
