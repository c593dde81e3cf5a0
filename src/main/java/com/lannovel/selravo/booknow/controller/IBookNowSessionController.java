/*
 * Gives access to the current BookNowSession and lets callers set its status and id, clear it, and
 * save key-value details.
 */
package com.lannovel.selravo.booknow.controller;

public interface IBookNowSessionController {
    BookNowSession getSession();
    void setSessionStatus(String status);
    void setSessionId(String sessionId);
    void clearSession();
    void saveDetails(String key, String value);
}
