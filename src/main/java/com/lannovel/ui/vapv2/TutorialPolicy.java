/*
 * Gives a single yes-or-no answer on whether a tutorial should be shown.
 */
package com.lannovel.ui.vapv2;

public interface TutorialPolicy {

    boolean shouldShowTutorial();

}
