/*
 * Supplies the cars view-ad-page tutorial, building on each createTutorial call a new
 * BaseVapTutorial whose policy is a CnbVapTutorialPolicy bound to this provider's session.
 */
package com.lannovel.cars.vapV2;

import com.lannovel.ui.vapv2.VAPTutorial;
import com.lannovel.ui.vapv2.base.BaseTutorialPolicy;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.base.BaseVapTutorial;
import com.lannovel.ui.vapv2.base.BaseVapTutorialProvider;

public class CnbVAPTutorialProvider extends BaseVapTutorialProvider {

    @Override
    public VAPTutorial createTutorial() {
        // The preference key and zero-day interval are stored on the policy, but this policy
        // subclass's own override decides whether the tutorial shows.
        BaseTutorialPolicy policy = new CnbVapTutorialPolicy();
        policy.session = session;
        policy.prefKey = "reply_vap_tutorial_timing";
        policy.intervalDays = 0;
        BaseVapTutorial tutorial = new BaseVapTutorial();
        tutorial.policy = policy;
        return tutorial;
    }

    public CnbVAPTutorialProvider(BaseVapSession session) {
        super(session);
    }

}
