package com.lannovel.escrow.snb2;

import android.content.Context;

import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;

/**
 * The listing helper of escrow (assured) searches: the listing behaves as the horizontal one;
 * prefix and suffix frame its analytics labels, and context is the application's.
 */
public class EscrowSnBHelper extends HorizontalSnBHelper {

    public String prefix;
    public String suffix;
    public Context context;
}
