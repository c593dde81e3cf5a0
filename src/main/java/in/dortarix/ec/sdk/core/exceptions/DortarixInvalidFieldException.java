/*
 * Defines an IllegalArgumentException subtype for invalid payment fields, plus a nested subtype
 * that keeps the payment and the names of its missing fields and builds its message from the
 * payment's method type followed by one tab-indented line per field.
 */
package in.dortarix.ec.sdk.core.exceptions;

import in.dortarix.ec.sdk.core.api.AbstractPayment;

import java.util.Collection;

public class DortarixInvalidFieldException extends IllegalArgumentException {
    public DortarixInvalidFieldException(String message) {
        super(message);
    }

    public static class DortarixMissingFieldException extends DortarixInvalidFieldException {
        private final AbstractPayment payment;
        private Collection<String> missingFields;
        public DortarixMissingFieldException(AbstractPayment payment, Collection<String> missingFields) {
            super(generateMessage(payment, missingFields));
            this.payment = payment;
            this.missingFields = missingFields;
        }

        /**
         * Runs before the fields are assigned, so it reads only its arguments. For fields "amount"
         * and "order_id" the message ends "\t amount \n\t order_id \n"; a null payment or
         * collection throws NullPointerException here.
         */
        private static String generateMessage(AbstractPayment payment, Collection<String> missingFields) {
            String message =
                    "The following fields were not configured correctly. " +
                    "Please set the required values before proceeding with the transaction \n"+
                    "\t Payment Method: " + payment.getPaymentMethodType() + "\n" +
                    "\t Fields:\n";
            for ( String field : missingFields) {
                message = message + String.format("\t %s \n", field);
            }
            return message;
        }

        /**
         * Returns the collection reference given to the constructor, not a copy.
         */
        public Collection<String> getMissingFields() {
            return missingFields;
        }

        public AbstractPayment getPayment() {
            return payment;
        }
    }

}
