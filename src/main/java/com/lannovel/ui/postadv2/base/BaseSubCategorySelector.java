/*
 * Shows a subcategory list for a category and records the category the user picks. show makes the
 * content view visible, detaches the form's view manager, and fills the ListView from the category
 * id kept in the session. Each list row reports its selection through a CategorySelectionListener
 * that wraps this selector and the activity. selectCategory then hides the list and stores the
 * chosen id.
 */
package com.lannovel.ui.postadv2.base;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.models.Category;
import com.lannovel.ui.CategorySubcategoryAdapter;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.SubCategorySelector;

import java.util.ArrayList;

public class BaseSubCategorySelector implements SubCategorySelector {

    public final FormSession session;
    public final FactoryProvider factoryProvider;

    public BaseSubCategorySelector(
            FormSession session,
            FactoryProvider factoryProvider
    ) {
        this.session = session;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Empty hook that subclasses can override to adjust the ListView before the adapter is
     * attached.
     */
    public void customizeList(AppCompatActivity activity, ListView listView) {

    }

    /**
     * This selector handles selection in selectCategory, so this override does nothing.
     */
    @Override
    public void selectSubCategory(int id) {

    }

    @Override
    public void show(AppCompatActivity activity, boolean showBackButton) {

        // The view is looked up by raw resource id, and a missing view is skipped.
        final View contentView = activity.findViewById(2131301299);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }

        // Without a back button, the stored category id is reset to 0 before the list is loaded,
        // so the list below is built for id 0.
        if (!showBackButton) {
            // user has not selected sub category yet
            session.setStartTime(0);
        }

        // The form view is detached before the subcategory list takes over the screen.
        factoryProvider.createFormFactory().getViewManager().detach(activity);

        // The session's start-time value holds the category id.
        long catId = session.getStartTime();
        ListView listView = (ListView) activity.findViewById(2131297158);
        populateList(activity, catId, listView);
    }

    public ArrayList getSubcategories(long catId) {
        return Category.getSubcategories(LannovelApplication.context, catId);
    }

    /**
     * Puts the category name in the action bar, hides the start-post button, shows the subcategory
     * panel with its header, and binds the subcategories to the list.
     */
    public void populateList(AppCompatActivity activity, long catId, ListView listView) {
        Category category = Category.getCategory(LannovelApplication.context, catId);
        String str = category.name;
        final View sublayout = activity.findViewById(R.id.subcategory_layout);
        final String header = activity.getResources().getString(R.string.select_subcategory);
        final View startPostBtn = activity.findViewById(R.id.start_post);
        startPostBtn.setVisibility(View.GONE);
        sublayout.setVisibility(View.VISIBLE);
        ArrayList<Category> categoryList = getSubcategories(catId);
        // The action bar is used only when the activity has one.
        if (null != activity.getSupportActionBar()) {
            activity.getSupportActionBar().setTitle(str);
        }
        TextView titleBar = (TextView) sublayout.findViewById(R.id.header);
        titleBar.setVisibility(View.VISIBLE);

        titleBar.setText(activity.getResources().getString(R.string.browse_subcategories));
        CategorySubcategoryAdapter adapter = new CategorySubcategoryAdapter(categoryList, activity, false,
                new CategorySelectionListener(this, activity));

        // The customization hook runs before setAdapter, so subclasses act on the list before it
        // is populated.
        customizeList(activity, listView);
        listView.setAdapter(adapter);

    }

    /**
     * Hides the subcategory panel and shows the start-post button again whatever id is chosen. It
     * returns early when the id equals the session's last-modified value, so choosing the same
     * category again keeps the current form.
     */
    public final void selectCategory(long categoryId, AppCompatActivity activity) {

        final View sublayout = activity.findViewById(R.id.subcategory_layout);
        if (sublayout != null) {
            sublayout.setVisibility(View.GONE);
        }
        activity.findViewById(R.id.start_post).setVisibility(View.VISIBLE);
        if (session.getLastModified() == categoryId) {
            return;
        }
        // For a new id, the id is stored and the form view detached, and the form manager's dialog
        // listener is cleared.
        session.setStartTime(categoryId);
        factoryProvider.createFormFactory().getViewManager().detach(activity);
        factoryProvider.createFormFactory().getFormManager().setDialogListener(null);

    }
}
