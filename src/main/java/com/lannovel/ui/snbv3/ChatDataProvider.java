/*
 * Supplies an id, a referrer and two email strings.
 */
package com.lannovel.ui.snbv3;

public interface ChatDataProvider {
    String getId();

    String getReferrer();

    String getDemail();

    String getTxtEmail();
}
