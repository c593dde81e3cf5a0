package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

/**
 * The providers of a finished search that the user can give feedback on.
 */
public class FeedbackModel {

    public boolean success;
    public Data data;

    public static class Data {
        public ArrayList<FeedbackProvider> smeList;
    }
}
