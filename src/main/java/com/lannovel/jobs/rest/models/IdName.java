/*
 * Id and value pair; toString renders id 5 with value "abc" as "id 5 value abc".
 */
package com.lannovel.jobs.rest.models;

public class IdName
{
    public int  id;

    public String value;

    @Override
    public String toString()
    {
        return "id " + this.id
                +" value " + this.value
                ;
    }
}
