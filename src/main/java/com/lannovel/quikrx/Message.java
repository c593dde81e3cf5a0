package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;

/**
 * Model class For Logion
 */

class Message {

    /**
     * The only key read from each message entry; Gson skips any other keys.
     */
    @Expose
    private String direct;

    /**
     *
     * @return
     * The direct
     */
    public String getDirect() {
        return direct;
    }

    /**
     *
     * @param direct
     * The direct
     */
    public void setDirect(String direct) {
        this.direct = direct;
    }
}
