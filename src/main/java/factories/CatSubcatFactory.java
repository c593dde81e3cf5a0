package factories;

import android.os.Bundle;

import com.lannovel.ui.snbv2.catchooser.BrowseDialogPropertiesProvider;
import com.lannovel.ui.snbv2.catchooser.CatSubcatDialogDataProvider;
import com.lannovel.ui.snbv2.catchooser.CatSubcatDialogFactory;
import com.lannovel.ui.snbv2.catchooser.CatSubcatDialogProperties;
import com.lannovel.ui.snbv2.catchooser.SearchDataProvider;
import com.lannovel.ui.snbv2.catchooser.SessionData;
import com.lannovel.ui.snbv2.catchooser.SubcatDataProvider;

/**
 * The category chooser of a search: 4 - every category with its subcategories; 5 - the
 * categories the search detected (built here from the arguments); 6 - the same, put together by
 * the chooser. Each offers the search in all categories first.
 */
public class CatSubcatFactory implements CatSubcatDialogFactory {

    public final int type;
    public SessionData sessionData;
    public CatSubcatDialogDataProvider innerDataProvider;
    public CatSubcatDialogDataProvider dataProvider;
    private CatSubcatDialogProperties properties;

    public CatSubcatFactory(int type) {
        this.type = type;
    }

    public CatSubcatFactory(int type, Bundle arguments) {
        this(type);
        sessionData = new SessionData(arguments);
        SubcatDataProvider subcatDataProvider = new SubcatDataProvider();
        subcatDataProvider.sessionData = sessionData;
        innerDataProvider = subcatDataProvider;
        dataProvider = new SearchDataProvider(sessionData, subcatDataProvider);
    }

    @Override
    public CatSubcatDialogProperties getProperties() {
        if (properties == null) {
            properties = new SearchProperties(sessionData);
        }
        return properties;
    }

    @Override
    public CatSubcatDialogDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }

    /** Groups open to their subcategories; the first group searches all categories. */
    static class SearchProperties extends BrowseDialogPropertiesProvider {

        SearchProperties(SessionData sessionData) {
            super(sessionData);
        }

        @Override
        public void onGroupClick(com.lannovel.ui.snbv2.catchooser.CatSubcatChooserDialog.BaseCatChooserDialogConsumerCallback callback,
                                 int groupPosition, long id) {
            callback.onGroupSelected(id);
        }

        @Override
        public String getSubTitle() {
            return "Select Category";
        }
    }
}
