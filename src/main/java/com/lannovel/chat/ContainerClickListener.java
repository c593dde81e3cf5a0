package com.lannovel.chat;

/**
 * A failed document upload.
 */
public class ContainerClickListener extends ViewMoreClickListener
{
}
