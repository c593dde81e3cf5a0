/*
 * Empty interface; DialogUseCaseHelper implements it with nothing required.
 */
package com.lannovel.education.horizontalSNB;

public interface UseCaseHelper {
}
