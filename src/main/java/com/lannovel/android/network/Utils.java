/*
 * Throws a RuntimeException of a type the caller chooses when a condition holds, building the
 * exception by reflection. throwIfNull reduces to throwIfTrue with the null test as the condition.
 * For example, throwIfNull(null, IllegalArgumentException.class, "x") throws new
 * IllegalArgumentException("x").
 */
package com.lannovel.android.network;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    private Utils() {

    }

    public static void throwIfNull(Object object, Class<? extends RuntimeException> throwable, String message) {
        throwIfTrue(throwable, object == null, message);
    }

    public static void throwIfTrue(Class<? extends RuntimeException> throwable, boolean condition, String message) {

        if (condition) {

            // Failures to create the exception itself are swallowed.
            Constructor<? extends RuntimeException> constructor = null;
            try {
                // The String constructor is looked up among the declared ones and made accessible,
                // so a non-public constructor can still carry the message.
                constructor = throwable.getDeclaredConstructor(String.class);
                constructor.setAccessible(true);
                // newInstance wraps any exception the constructor throws in
                // InvocationTargetException. That is caught below, so in this case nothing is
                // thrown to the caller.
                throw constructor.newInstance(message);
            } catch (NoSuchMethodException e) {
                // fall back to the no-arg constructor.
                try {
                    // With no String constructor, the exception is thrown without a message. If it
                    // can't be instantiated either, the catch blocks end the method and it returns
                    // normally without throwing.
                    throw throwable.newInstance();
                } catch (InstantiationException e1) {
                    new StringBuilder("Instantiation exception: ").append(throwable.getName());
                } catch (IllegalAccessException e1) {
                    new StringBuilder("IllegalAccessException: ").append(throwable.getName());
                }
            } catch (InstantiationException e) {
                new StringBuilder("Failed to instantiate: ").append(throwable.getName());

            } catch (IllegalAccessException e) {
                new StringBuilder("IllegalAccessException: ").append(throwable.getName());

            } catch (InvocationTargetException e) {
                new StringBuilder("InvocationTargetException: ").append(throwable.getName());

            }
        }
    }
}
