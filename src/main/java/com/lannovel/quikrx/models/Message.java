package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

/**
 * Element of Login.message. Gson reads only the direct key and ignores any others.
 */
public class Message {

    @Expose
    private String direct;

    /**
     * @return The direct
     */
    public String getDirect() {
        return direct;
    }

    /**
     * @param direct The direct
     */
    public void setDirect(String direct) {
        this.direct = direct;
    }

}
