/*
 * Plain holder of two public string fields, direct and type.
 */
package com.lannovel.verification.generate;

public class Message {
    public String direct;
    public String type;
}
