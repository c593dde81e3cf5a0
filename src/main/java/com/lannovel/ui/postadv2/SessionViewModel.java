/*
 * Exposes a source string for a session that can be read and replaced.
 */
package com.lannovel.ui.postadv2;

public interface SessionViewModel
{

	String getSource();

	void setSource(String source);
}
