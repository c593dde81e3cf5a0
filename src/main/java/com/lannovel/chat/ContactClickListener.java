package com.lannovel.chat;

/**
 * A failed image upload.
 */
public class ContactClickListener extends ViewMoreClickListener
{
}
