package com.lannovel.selravo.instaconnect.models;

/**
 * A feedback option with its description and selection state
 */
public class FeedbackOptionModel {

    public String option;
    public String optionDesc;
    /**
     * Starts false; the constructor never sets it.
     */
    public boolean isSeleted;

    public FeedbackOptionModel(String option, String optionDesc) {
        this.option = option;
        this.optionDesc = optionDesc;
    }

    /**
     * Anything shown through toString displays optionDesc, which is null if constructed with null.
     */
    @Override
    public String toString() {
        return optionDesc;
    }
}
