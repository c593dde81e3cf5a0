package com.lannovel.models.authentication;

/**
 * A pair of strings, used by LoginData for its message and type arrays.
 */
public class Message{
    public String direct;
    public String type;
}
