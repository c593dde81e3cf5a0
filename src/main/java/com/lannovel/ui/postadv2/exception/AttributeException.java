/*
 * A checked exception that carries a message, an ExceptionGATag and optional JSON details;
 * getMessage adds the identifier and type from those details when they are present.
 */
package com.lannovel.ui.postadv2.exception;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class AttributeException extends Exception {
    public final String message;
    public final ExceptionGATag tag;
    /**
     * Stays null with the two-argument constructor, which limits getMessage to the bare message.
     */
    public JsonObject details;

    public AttributeException(String message, JsonObject details, ExceptionGATag tag) {
        // The message is never passed to the Exception constructor, so the getMessage override is
        // the only way it is reported.
        this.message = message;
        this.tag = tag;
        this.details = details;
    }

    public AttributeException(String message, ExceptionGATag tag) {
        this.message = message;
        this.tag = tag;
    }


    @Override
    public final String getMessage() {
        // A null message makes the StringBuilder constructor throw NullPointerException.
        StringBuilder detailedMessage = new StringBuilder(message);

        // For example, "Bad value" with details {identifier:"Price", type:"Input"} gives "Bad
        // value When Identifier = Price AND Type = Input".
        if (details != null) {
            detailedMessage.append(" When Identifier = ");
            detailedMessage.append(JsonHelper.getString(details, "identifier", ""));
            detailedMessage.append(" AND Type = ");
            detailedMessage.append(JsonHelper.getString(details, "type", ""));
        }

        return detailedMessage.toString();
    }
}
