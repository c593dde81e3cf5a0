package handlers;

import android.view.View;

import com.lannovel.ui.vapv2.sections.ViewImagesSection;

/** 1 - the close button of the ad page's image gallery: the gallery is taken off the back stack. */
public class RetryClickListener implements View.OnClickListener {

    public final ViewImagesSection section;
    public final int type;

    public RetryClickListener(ViewImagesSection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 1 && section.isAdded()) {
            section.getParentFragmentManager().popBackStack();
        }
    }
}
