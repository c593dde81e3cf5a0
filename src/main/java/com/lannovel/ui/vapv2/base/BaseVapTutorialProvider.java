/*
 * Chooses a preference key and count from the session extras, based on how the session started,
 * and returns an unstarted tutorial holding a policy built from them.
 */
package com.lannovel.ui.vapv2.base;

import android.os.Bundle;

import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VAPTutorial;
import com.lannovel.ui.vapv2.VapTutorialProvider;

import java.util.ArrayList;

public class BaseVapTutorialProvider implements VapTutorialProvider
{
    public final BaseVapSession session;

    public BaseVapTutorialProvider(BaseVapSession session) {
        this.session = session;
    }

    @Override
    public VAPTutorial createTutorial() {
        // Extras must be non-null here; the type list may be absent.
        Bundle extras = session.extras;
        ArrayList<Integer> typeList = extras.getIntegerArrayList("type_list");
        int position = extras.getInt("position");

        String tag;
        int maxCount;
        if(Util.isImaSession(session)) {
            tag = "ima_vap_tutorial_timing";
            maxCount = 1;
        } else if("my_reply".equals(extras.get("from")) || ("recommended".equals(extras.get("from"))
                        && typeList != null && typeList.size() > position && typeList.get(position) == 1)) {
            tag = "reply_vap_tutorial_timing";
            maxCount = 10;
        } else {
            tag = "vap_tutorial_timing";
            maxCount = 10;
        }

        BaseTutorialPolicy policy = new BaseTutorialPolicy();
        policy.session = session;
        policy.prefKey = tag;
        // The count chosen above goes into the policy's intervalDays.
        policy.intervalDays = maxCount;

        BaseVapTutorial tutorial = new BaseVapTutorial();
        tutorial.policy = policy;
        return tutorial;
    }
}
