/*
 * One error entry made of a public code string and a public message string.
 */
package com.lannovel.verification.generate;

public class OtpError {
    public String code;
    public String message;
}
