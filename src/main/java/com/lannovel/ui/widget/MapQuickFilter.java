/*
 * FrameLayout that only stores a category click listener and a subcategory click listener through
 * setters; neither listener interface declares any method.
 */
package com.lannovel.ui.widget;

import android.widget.FrameLayout;

public class MapQuickFilter extends FrameLayout {

    /**
     * Each setter replaces the stored listener, so at most one of each kind is held.
     */
    public CategoryClickListener categoryClickListener;
    public SubcategoryClickListener subcategoryClickListener;

    public void setCategoryClickListener(final CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    public void setSubcategoryClickListener(final SubcategoryClickListener subcategoryClickListener) {
        this.subcategoryClickListener = subcategoryClickListener;
    }

    protected MapQuickFilter() {
        super(null);
    }

    public interface CategoryClickListener {
    }

    public interface SubcategoryClickListener {
    }
}
