/*
 * Tutorial whose start and dismiss both do nothing.
 */
package com.lannovel.education.vap;

import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VAPTutorial;

public class EducationVapTutorial implements VAPTutorial {

    @Override
    public final void start(VAPActivity vapActivity) {
    }

    @Override
    public final void dismiss() {
    }
}
