package com.lannovel.chat;

/**
 * A failed video upload.
 */
public class RoleCheckChangeListener extends ViewMoreClickListener
{
}
