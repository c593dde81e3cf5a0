/*
 * Looks up a Rule by its name string.
 */
package com.lannovel.ui.postadv2;

public interface RuleProvider
{
	Rule getRule(String name);
}
