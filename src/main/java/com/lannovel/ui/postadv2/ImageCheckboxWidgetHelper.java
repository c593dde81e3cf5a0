/*
 * Sets the top compound drawable of a property-type check box, choosing it from the box's checked
 * state and a type string, then sets the drawable padding. A lazily created singleton is available
 * through getInstance, although setTypeIcon is static and needs no instance.
 */
package com.lannovel.ui.postadv2;

import android.widget.CheckBox;

import com.lannovel.R;

/**
 * Sets the type icons of image check boxes.
 */
public class ImageCheckboxWidgetHelper {

    /**
     * volatile makes a fully constructed instance visible to other threads that read it through
     * the unlocked first check.
     */
    public static volatile ImageCheckboxWidgetHelper instance;

    /**
     * Only callers that see null take the lock. The second check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static ImageCheckboxWidgetHelper getInstance() {
        if (instance == null) {
            synchronized (ImageCheckboxWidgetHelper.class) {
                // Double check
                if (instance == null) {
                    instance = new ImageCheckboxWidgetHelper();
                }
            }
        }
        return instance;
    }

    /**
     * type is lowercased before matching, so "Villas" and "villas" both pick the villa icon.
     * Paired cases such as "land" and "plot" share one icon. Any unmatched type gets
     * ic_check_unchecked in both states. A null type throws from toLowerCase.
     */
    public static void setTypeIcon(CheckBox checkBox, String type) {
        // setCompoundDrawablePadding takes pixels, so this is 20 px between the icon and the text.
        int padding = 20;

        // The checked state is read at call time, so the method must be called again after each
        // toggle to swap the icon.
        if (checkBox.isChecked()) {
            switch (type.toLowerCase()) {
                case "builderfloor":
                case "builder floors":
                    // Only the top slot gets a drawable. The left, right and bottom slots are
                    // cleared with 0.
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_builderfloor_checked, 0, 0);
                    break;
                case "office":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_office_checked, 0, 0);
                    break;
                case "building":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_building_checked, 0, 0);
                    break;
                case "land":
                case "plot":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_land_checked, 0, 0);
                    break;
                case "shop":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_shop_checked, 0, 0);
                    break;
                case "villa":
                case "villas":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_villa_checked, 0, 0);
                    break;
                case "apartments":
                case "apartment":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_apartment_checked, 0, 0);
                    break;
                default:
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_check_unchecked, 0, 0);
                    break;
            }
        } else {
            switch (type.toLowerCase()) {
                case "builderfloor":
                case "builder floors":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_builderfloor_unchecked, 0, 0);
                    break;
                case "office":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_office_unchecked, 0, 0);
                    break;
                case "building":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_building_unchecked, 0, 0);
                    break;
                case "land":
                case "plot":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_land_unchecked, 0, 0);
                    break;
                case "shop":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_shop_unchecked, 0, 0);
                    break;
                case "villa":
                case "villas":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_villa_unchecked, 0, 0);
                    break;
                case "apartments":
                case "apartment":
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_apartment_unchecked, 0, 0);
                    break;
                default:
                    checkBox.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_check_unchecked, 0, 0);
                    break;
            }
        }

        checkBox.setCompoundDrawablePadding(padding);
    }
}
