/*
 * Picks the preference key and day interval for the tutorial policy from the session extras, then
 * wraps the configured EscrowVapTutorialPolicy in a new BaseVapTutorial. IMA sessions use a 1-day
 * interval. Replies and recommended items of type 1 use the reply key, and everything else uses
 * the default key; both of these use 10 days.
 */
package com.lannovel.escrow.vap2;

import com.lannovel.LannovelApplication;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VAPTutorial;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.base.BaseVapTutorial;
import com.lannovel.ui.vapv2.base.BaseVapTutorialProvider;

import java.util.ArrayList;

public class EscrowVAPTutorialProvider extends BaseVapTutorialProvider {
    public EscrowVAPTutorialProvider(BaseVapSession session) {
        super(session);
    }

    @Override
    public final VAPTutorial createTutorial() {
        BaseVapSession session = this.session;
        ArrayList<Integer> typeList = session.extras.getIntegerArrayList("type_list");
        // getInt falls back to 0 when "position" is absent.
        int index = session.extras.getInt("position");
        String preferenceKey;
        int intervalDays;
        if(Util.isImaSession(session)) {
            preferenceKey = "ima_vap_tutorial_timing";
            intervalDays = 1;
        }
        else if("my_reply".equals(session.extras.get("from")) || (("recommended".equals(session.extras.get("from"))) && typeList != null && typeList.size() > index && typeList.get(index) == 1)) {
            preferenceKey = "reply_vap_tutorial_timing";
            intervalDays = 10;
        } else {
            preferenceKey = "vap_tutorial_timing";
            intervalDays = 10;
        }
        EscrowVapTutorialPolicy tutorialPolicy = new EscrowVapTutorialPolicy();
        tutorialPolicy.application = LannovelApplication.instance;
        tutorialPolicy.session = session;
        tutorialPolicy.prefKey = preferenceKey;
        tutorialPolicy.intervalDays = intervalDays;
        BaseVapTutorial baseVapTutorial = new BaseVapTutorial();
        baseVapTutorial.policy = tutorialPolicy;
        return baseVapTutorial;
    }
}
