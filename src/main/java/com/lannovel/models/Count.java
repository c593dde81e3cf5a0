/*
 * Holds one integer count, zero until set, with a no-argument constructor.
 */
package com.lannovel.models;

public class Count
{
    public int count;

    public Count()
    {

    }
}
