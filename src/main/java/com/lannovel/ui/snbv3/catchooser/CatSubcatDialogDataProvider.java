/*
 * Read-only view of a two-level list: groups and their children by position, with ids and counts,
 * each entry a Data record.
 */
package com.lannovel.ui.snbv3.catchooser;

import java.util.Collections;
import java.util.List;

public interface CatSubcatDialogDataProvider {
    int getGroupCount();

    Data getGroup(int groupPosition);

    Data getChild(int groupPosition, int childPosition);

    long getGroupId(int groupPosition);

    long getChildId(int groupPosition, int childPosition);

    int getChildCount(int groupPosition);

    class Data {
        public String name;
        /**
         * Defaults to an immutable empty list, so adding to it fails unless it is replaced first.
         */
        public List children = Collections.emptyList();
        public String id;
        public String level;
    }
}
