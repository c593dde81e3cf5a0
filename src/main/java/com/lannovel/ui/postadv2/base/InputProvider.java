/*
 * Looks up an InputType by its display name, ignoring case. It scans the constants in declaration
 * order and returns the first match, or null when none match, including when the name is null.
 */
package com.lannovel.ui.postadv2.base;

public class InputProvider {

    public static InputType findByName(String name) {
        for (int i = 0; i < InputType.values().length; i++) {
            if (InputType.values()[i].getName().equalsIgnoreCase(name))
                return InputType.values()[i];
        }

        return null;
    }
}
