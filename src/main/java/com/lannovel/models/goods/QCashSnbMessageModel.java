package com.lannovel.models.goods;

/**
 * One QCash message of the "qcash_msg_config_escrow_snb_android" config (a JSON object keyed by ad
 * type): the text is prefix + rupee sign + amount + suffix, and the characters spanStart..spanEnd
 * of it are drawn in spanColor; type "earn" or "spend" picks the icon.
 */
public class QCashSnbMessageModel {
    private String amount;
    private String prefix;
    private String suffix;
    private String type;
    private String spanColor;
    private int spanStart;
    private int spanEnd;

    public String getAmount() {
        return amount;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getType() {
        return type;
    }

    public String getSpanColor() {
        return spanColor;
    }

    public int getSpanStart() {
        return spanStart;
    }

    public int getSpanEnd() {
        return spanEnd;
    }
}
