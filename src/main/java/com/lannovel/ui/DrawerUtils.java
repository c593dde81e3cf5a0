/*
 * Holds static tables of drawer item ids and finds a NavDrawerItem by id in the items list with a
 * linear scan.
 */
package com.lannovel.ui;

import java.util.ArrayList;

public class DrawerUtils
{
	public interface NavigationDrawerItems
	{
	}

    public static final int[] unusedIdsB = {};
    public static final int[] unusedIdsC = {};
    public static final int[] unusedIdsD = {};

	
    /**
     * Runs from 0 to 16 in ascending order and skips 8.
     */
    public static final int[] visibleItemIds = {
    	0,
    	1,
    	2,
    	3,
    	4,
    	5,
    	6,
    	7,
    	9,
    	10,
    	11,
    	12,
    	13,
    	14,
    	15,
    	16,
    };
    
	public ArrayList<BaseDrawerActivity.NavDrawerItem> items;
    
    /**
     * Returns the first item with a matching id, or null when items is null, empty or has no
     * match.
     */
    public final BaseDrawerActivity.NavDrawerItem findItemById( int id )
    {
    	if( items != null && items.size() > 0 )
    	{
    		for( BaseDrawerActivity.NavDrawerItem item : items )
    		{
    			if( item.id == id )
    				return item;
    		}
    	}
    	return null;
    }
}
