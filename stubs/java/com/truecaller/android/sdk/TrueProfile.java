/*
 * Stand-in for the Truecaller SDK (com.truecaller.android.sdk), which no registry serves:
 * Truecaller sign-in cannot be had here. Only the members the app calls, under the names it
 * calls them by. The Truecaller app is never found (TrueButton.isUsable() is false), so the app hides its
 * Truecaller option and no profile or error is ever delivered.
 */
package com.truecaller.android.sdk;

public class TrueProfile {
    /** first name */
    public String firstName;
    /** last name */
    public String lastName;
    /** phone number, with its country code */
    public String phoneNumber;
    /** email */
    public String email;
}
