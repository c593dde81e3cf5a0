/*
 * Tutorial policy whose shouldShowTutorial reports false, switching the tutorial off.
 */
package com.lannovel.cars.vapV2;

import com.lannovel.ui.vapv2.base.BaseTutorialPolicy;

public class CnbVapTutorialPolicy extends BaseTutorialPolicy {

    @Override
    public boolean shouldShowTutorial() {
        return false;
    }

}
