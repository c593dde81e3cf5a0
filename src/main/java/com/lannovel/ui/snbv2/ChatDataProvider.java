/*
 * Read-only accessors for an id, a referrer and two email strings.
 */
package com.lannovel.ui.snbv2;

public interface ChatDataProvider {

    public String getId();

    public String getDemail();

    public String getReferrer();

    public String getTxtEmail();


}
