package listeners;

import android.app.Activity;

import com.lannovel.vapv2.CnbVapFloatingCtaSection;

import java.lang.ref.WeakReference;

/**
 * Links the cars call helper (CarsVapCtaHelper) back to the ad page's floating call section that
 * is shown: a call placed after the login is started from that section's screen.
 */
public class CtaSectionCallback {

    public final WeakReference<CnbVapFloatingCtaSection> sectionRef;

    public CtaSectionCallback(CnbVapFloatingCtaSection section) {
        sectionRef = new WeakReference<>(section);
    }

    /** The screen of the section, or null once the section is gone. */
    public Activity getActivity() {
        CnbVapFloatingCtaSection section = sectionRef.get();
        return section != null ? section.getActivity() : null;
    }
}
