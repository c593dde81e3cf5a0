/*
 * Defines position-based access to groups and children for the dialog's adapter.
 */
package com.lannovel.ui.snbv2.catchooser;

import java.util.Collections;
import java.util.List;

public interface CatSubcatDialogDataProvider {

    Data getGroup(int groupPosition);

    int getGroupCount();

    long getGroupId(int groupPosition);

    Data getChild(int groupPosition, int childPosition);

    long getChildId(int groupPosition, int childPosition);

    int getGroupIndex(int position);

    class Data {
        public String name;
        public String parentId;
        public String id;
        /**
         * Defaults to an empty immutable list; the loader gives each group a fresh ArrayList
         * before adding child ids.
         */
        public List children = Collections.emptyList();
    }
}
