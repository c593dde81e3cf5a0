/*
 * Generic interface with no methods; its type parameter T is not used.
 */
package com.lannovel.ui.assured.listeners;

public interface ClickListener<T>
{
}
