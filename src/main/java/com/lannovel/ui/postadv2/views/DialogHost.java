package com.lannovel.ui.postadv2.views;

/**
 * Links a UnitSelectionDialog to the row that opened it (owner); Done writes the choice into the
 * owner's fragment.
 */
public class DialogHost {

    public final UnitSelectionClickListener owner;

    public DialogHost(UnitSelectionClickListener owner) {
        this.owner = owner;
    }
}
