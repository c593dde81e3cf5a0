package listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;

/**
 * Click on the category title of the search-and-browse action bar (HorizontalSnBHelper): opens the
 * category/sub-category chooser built for the listing, whose choice goes back to the helper.
 */
public class AuthCallbackHandler implements View.OnClickListener {

    public final Object host;

    public AuthCallbackHandler(Object host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof HorizontalSnBHelper) {
            HorizontalSnBHelper helper = (HorizontalSnBHelper) host;
            if (helper.catChooserDialog == null || !(helper.activityContext instanceof FragmentActivity)) {
                return;
            }
            FragmentActivity activity = (FragmentActivity) helper.activityContext;
            if (helper.catChooserDialog.isAdded() || activity.getSupportFragmentManager().isStateSaved()) {
                return;
            }
            helper.catChooserDialog.consumerCallback = helper;
            helper.catChooserDialog.show(activity.getSupportFragmentManager(), "CatSubcatChooserDialog");
        }
    }
}
