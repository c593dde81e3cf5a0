/*
 * Receives category rows from a loader, builds the group and child lookup tables in the shared
 * SessionData, then tells the dialog to build its list. Each row is read as [key, parent key, id,
 * name], and a parent key of "0" marks a group.
 */
package com.lannovel.ui.snbv2.catchooser;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.lannovel.LannovelApplication;

import java.util.ArrayList;
import java.util.List;

public class CatSubCatDataLoader implements LoaderManager.LoaderCallbacks {
    public SessionData sessionData;
    public CatSubcatChooserDialog dialog;

    @Override
    public Loader onCreateLoader(final int i, final Bundle bundle) {
        return new CatSubcatLoader(LannovelApplication.context, 0);
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        List<List<String>> list = (List<List<String>>) o;

        for (List<String> resultData : list) {
            String key = resultData.get(1),
                value = resultData.get(2),
                name = resultData.get(3);
            boolean keyIsHead = key.equals("0");

            SessionData sessionData = this.sessionData;

            if (keyIsHead) {
                sessionData.groupIds.add(value);
                CatSubcatDialogDataProvider.Data data = new CatSubcatDialogDataProvider.Data();
                data.name = name;
                data.id = value;
                data.parentId = key;
                data.children = new ArrayList<>();
                sessionData.groupsById.put(value, data);
                // Maps the row's own key to the group id, so child rows, whose column 1 holds that
                // key, can find their group.
                sessionData.groupIdByKey.put(resultData.get(0), value);
            } else {
                CatSubcatDialogDataProvider.Data data;
                Object groupId = resultData.get(1);
                // The parent's row must come earlier in the list. For example, a child with column
                // 1 "7" needs a group row keyed "7" to be stored already, or the lookup yields
                // null.
                groupId = sessionData.groupIdByKey.get(groupId);
                data = (CatSubcatDialogDataProvider.Data) sessionData.groupsById.get(groupId);
                data.children.add(value);

                data = new CatSubcatDialogDataProvider.Data();
                data.name = name;
                data.id = value;
                data.parentId = key;
                sessionData.childrenById.put(value, data);
            }

        }
        // Called after all rows are stored, so the adapter built in setupView sees the complete
        // tables.
        dialog.setupView();

    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public interface CatSubcatDataLoaderCallback {

    }
}
