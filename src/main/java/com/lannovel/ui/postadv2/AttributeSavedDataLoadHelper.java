package com.lannovel.ui.postadv2;

/**
 * Brings a form's saved state back into freshly loaded attributes (see
 * BaseAttributeSavedDataLoadHelper.mergeSavedData).
 */
public interface AttributeSavedDataLoadHelper {
}
