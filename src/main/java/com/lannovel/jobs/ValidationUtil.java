/*
 * Declares an empty utility class with only a no-argument constructor.
 */
package com.lannovel.jobs;

public class ValidationUtil {
    public ValidationUtil() {
    }

}
