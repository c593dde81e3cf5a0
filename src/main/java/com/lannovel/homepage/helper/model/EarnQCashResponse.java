/*
 * Nested response shape: a status with a payload that lists product contexts, each carrying earn
 * and transaction amounts and a set of status texts.
 */
package com.lannovel.homepage.helper.model;

import java.util.List;

public class EarnQCashResponse {

    public String status;
    public com.lannovel.homepage.helper.model.EarnQCashResponse.Payload payload;
    public Object message;
    public Object errors;

    /**
     * Declared as non-static inner classes, so creating one with new needs an enclosing
     * EarnQCashResponse instance.
     */
    public class ProductContext {

        public String productContext;
        public String usageType;
        public Integer earnAmount;
        public Integer txnAmount;
        public Integer categoryId;
        public com.lannovel.homepage.helper.model.EarnQCashResponse.EarnTexts earnTexts;

    }

    public class EarnTexts {

        public String PENDING;
        public String SUCCESS;
        public String FAILURE;
        public String PROMOTION;

    }

    public class Payload {

        /**
         * Starts as null, not an empty list, until assigned.
         */
        public List<com.lannovel.homepage.helper.model.EarnQCashResponse.ProductContext> productContexts = null;

    }
}
