package com.lannovel.old.models;

/**
 * Name/id pair. String conversion yields the name alone.
 */
public class Data
{

    public String name;
    public long id;
    /** the value the server knows the entry by, when it differs from the name */
    public String serverValue;

    /** Orders entries by name, ignoring case (entries without a name first). */
    public static java.util.Comparator<Data> getSortedName()
    {
        return new java.util.Comparator<Data>()
        {
            @Override
            public int compare(Data a, Data b)
            {
                String x = a == null || a.name == null ? "" : a.name;
                String y = b == null || b.name == null ? "" : b.name;
                return x.compareToIgnoreCase(y);
            }
        };
    }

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

    /** An entry known to the server by serverValue, with a local id. */
    public Data(String sName, String serverValue, long sId)
    {
        name = sName;
        this.serverValue = serverValue;
        id = sId;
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
