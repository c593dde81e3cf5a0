/*
 * Loads category rows in the background and builds the shared session tree from them. Rows whose
 * level column is "0" become groups, and every other row is attached as a child of the group its
 * parent key maps to. When all rows are processed, the owning dialog builds its adapter, so
 * sessionData and dialog must be assigned before the load finishes.
 */
package com.lannovel.ui.snbv3.catchooser;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

import com.lannovel.LannovelApplication;
import com.lannovel.ui.snbv2.catchooser.CatSubcatLoader;

import java.util.ArrayList;
import java.util.List;

public class CatSubCatDataLoader implements LoaderManager.LoaderCallbacks {

    public CatSubcatChooserDialog dialog;
    public SessionData sessionData;


    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        return new CatSubcatLoader(LannovelApplication.context, 1);
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        List<List<String>> categories = (List<List<String>>) data;

        for (List<String> category : categories) {

            // Column 1 is "0" for a top-level group; otherwise it holds the column-0 key of the
            // parent group row.
            if (category.get(1).equals("0")) {
                sessionData.groupNames.add(category.get(2));

                CatSubcatDialogDataProvider.Data group = new CatSubcatDialogDataProvider.Data();
                group.name = category.get(3);
                group.id = category.get(2);
                group.level = category.get(1);
                group.children = new ArrayList<>();

                sessionData.groups.put(category.get(2), group);
                sessionData.keyToGroup.put(category.get(0), category.get(2));
            } else {

                // The parent is found through keyToGroup, so a group row must come before its
                // children in the list.
                String groupName = (String) sessionData.keyToGroup.get(category.get(1));

                ((CatSubcatDialogDataProvider.Data) sessionData.groups.get(groupName)).children.add(category.get(2));

                CatSubcatDialogDataProvider.Data child = new CatSubcatDialogDataProvider.Data();
                child.name = category.get(3);
                child.id = category.get(2);
                child.level = category.get(1);

                sessionData.children.put(category.get(2), child);
            }

        }
        // This runs only after every row is processed, so the adapter sees complete groups and
        // children.
        dialog.setAdapter();
    }

    @Override
    public final void onLoaderReset(Loader loader) {

    }

    public interface CatSubcatDataLoaderCallback {
    }
}
