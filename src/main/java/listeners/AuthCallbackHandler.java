package listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;

/**
 * Click on the category title of the search-and-browse action bar (HorizontalSnBHelper): opens the
 * category/sub-category chooser built for the listing, whose choice goes back to the helper.
 * A model picked on the bike servicing form (BikeServicingHome): the sub-model list becomes that
 * model's sub-models and shows.
 */
public class AuthCallbackHandler implements View.OnClickListener, com.lannovel.old.SpinnerCustom.SpinnerCustomItemSelected {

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

    @Override
    public void itemSelected(com.lannovel.old.SpinnerCustom spinner, Object item, long id) {
        if (host instanceof com.lannovel.cars.servicing.bike.BikeServicingHome) {
            com.lannovel.cars.servicing.bike.BikeServicingHome fragment = (com.lannovel.cars.servicing.bike.BikeServicingHome) host;
            fragment.modelErrorText.setVisibility(View.GONE);
            java.util.List subModels = (java.util.List) fragment.subModelsByModel.get(String.valueOf(spinner.getText()));
            fragment.populateSpinner(fragment.subModelSpinner, subModels == null ? new java.util.ArrayList() : subModels);
            fragment.setSectionVisibility(1, View.VISIBLE);
        }
    }
}
