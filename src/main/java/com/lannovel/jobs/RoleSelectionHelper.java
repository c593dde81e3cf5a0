/*
 * Holds static role-selection state: a counter and an insertion-ordered set sized from Util.roles
 * when the class first loads.
 */
package com.lannovel.jobs;

import java.io.Serializable;
import java.util.LinkedHashSet;

public class RoleSelectionHelper implements IRoleSelectListener, Serializable{

    public static int selectedCount;
    public static final LinkedHashSet selectedRoles;

    static {
        selectedRoles = new LinkedHashSet<>(Util.roles.size());
    }

}
