/*
 * Declares an empty public class with no fields or methods.
 */
package com.lannovel.paymentrevamp;

public class BaseUseCaseHandlerFactory {
}
