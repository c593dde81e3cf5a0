/*
 * Interface that declares no methods or constants.
 */
package com.lannovel.old.ui.multivoidtutorial;

public interface TutorialManager {
}
