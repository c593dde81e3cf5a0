/*
 * Generic type over a from type and a to type, with no methods.
 */
package com.lannovel.ui.postadv2;

public interface Translator<F,T>
{
}
