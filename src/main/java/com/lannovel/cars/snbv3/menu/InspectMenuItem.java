/*
 * A View-typed MenuItem whose createDialog override returns null for any context and pairs, so no
 * dialog is built.
 */
package com.lannovel.cars.snbv3.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lannovel.ui.searchandbrowse.menu.MenuItem;

import java.util.ArrayList;

public class InspectMenuItem extends MenuItem<View> {
    @Override
    public final Dialog createDialog(Context context, ArrayList nameValuePairs) {
        return null;
    }
}
