package com.lannovel.old.models;

/**
 * Name/id pair. String conversion yields the name alone.
 */
public class Data
{

    public String name;
    public long id;

    public Data(String sName)
    {
        name = sName;
    }

    /**
     * A null or non-numeric id string becomes 0. For example, "12" gives 12 and "abc" gives 0.
     */
    public Data(String sName, String sId)
    {
        name = sName;
        try
        {
            id = Long.parseLong(sId);
        }
        catch (NumberFormatException numberformatexception)
        {
            id = 0L;
        }
        catch (NullPointerException nullpointerexception)
        {
            id = 0L;
        }
    }

    public Data(String sName, long sId)
    {
        name = sName;
        id = sId;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
