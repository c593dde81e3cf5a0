/*
 * A checked exception for section errors that holds a message and an ExceptionGATag; getMessage
 * returns the stored message, because the superclass is never given it.
 */
package com.lannovel.ui.postadv2.exception;

public class SectionException extends Exception {
    public final String message;
    public final ExceptionGATag tag;

    public SectionException(String message, ExceptionGATag tag) {
        this.message = message;
        this.tag = tag;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
