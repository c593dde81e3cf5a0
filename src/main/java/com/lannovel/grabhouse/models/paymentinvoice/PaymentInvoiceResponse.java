/*
 * Describes a payment invoice as public fields: status, amount, dates, payment mode, a
 * cancellation flag, an ExtraInfo with paid, arrear and remaining amounts, and a list of BillsItem
 * lines. The nested classes are static, so they can be created without an invoice instance.
 */
package com.lannovel.grabhouse.models.paymentinvoice;

import java.util.List;

public class PaymentInvoiceResponse
{
    @SuppressWarnings("unused")
    public String status;

    @SuppressWarnings("unused")
    public String description;

    @SuppressWarnings("unused")
    public int id;

    @SuppressWarnings("unused")
    public long generatedBy;

    @SuppressWarnings("unused")
    public long userId;

    @SuppressWarnings("unused")
    public double amount;

    @SuppressWarnings("unused")
    public String paymentMode;

    /**
     * Typed Object, unlike the other date fields, which are primitive longs that read 0 when
     * unset.
     */
    @SuppressWarnings("unused")
    public Object startDate;

    @SuppressWarnings("unused")
    public long endDate;

    @SuppressWarnings("unused")
    public long dueDate;

    @SuppressWarnings("unused")
    public String category;

    @SuppressWarnings("unused")
    public int transactionId;

    @SuppressWarnings("unused")
    public long creationDate;

    @SuppressWarnings("unused")
    public long modifiedDate;

    @SuppressWarnings("unused")
    public boolean cancelled;

    @SuppressWarnings("unused")
    public ExtraInfo extraInfo;

    /**
     * Null when never assigned; there is no empty-list default.
     */
    @SuppressWarnings("unused")
    public List<BillsItem> bills;

    public static class BillsItem
    {

        public int id;

        public long generatedBy;

        public long userId;

        public double amount;

        public String productId;

        public int productType;

        public String description;

        public String type;

        public long creationDate;

        public long modifiedDate;

        public int invoiceId;

        public String status;

        public String txtype;

        /**
         * Untyped, unlike the invoice's own ExtraInfo field.
         */
        public Object extraInfo;

    }


    public static class ExtraInfo
    {

        public double amountPaid;

        public String paymentMode;

        public double arrear;

        public String propertyId;

        public double remainingAmount;

        /**
         * A string, while the other amount fields here are doubles.
         */
        public String carriedOver;

    }
}
