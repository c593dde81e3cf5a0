/*
 * Hands out a new no-op EducationVapTutorial for each request. The session passed to the
 * constructor is not kept.
 */
package com.lannovel.education.vap;

import com.lannovel.ui.vapv2.VAPTutorial;
import com.lannovel.ui.vapv2.VapTutorialProvider;
import com.lannovel.ui.vapv2.base.BaseVapSession;

public class EducationVapTutorialProvider implements VapTutorialProvider {
    public EducationVapTutorialProvider(BaseVapSession baseVapSession) {
    }

    @Override
    public final VAPTutorial createTutorial() {
        return new EducationVapTutorial();
    }
}
