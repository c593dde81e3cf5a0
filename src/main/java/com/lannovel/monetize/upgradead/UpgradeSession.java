/*
 * Declares an empty interface that UpgradeAdSession implements.
 */
package com.lannovel.monetize.upgradead;

public interface UpgradeSession {
}
