/*
 * Presents a question about other services as a left-pane filter entry listing OtherService
 * choices in the right pane. The constructor sets the title and setRightPaneItems the choices.
 * Selected state comes only from whether some choice is selected; the entry never reports
 * multi-select, clicked or child status.
 */
package com.lannovel.android.selravo.ul.models.local.pageinfo;

import com.lannovel.android.selravo.ul.models.remote.pageinfo.OtherService;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeLeftModel implements LeftPaneItem {

    private String questionTitle;
    private List<OtherService> otherServiceList;

    public ServiceTypeLeftModel(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public List<? extends SelectionItem> getRightPaneItems() {
        return otherServiceList;
    }

    @Override
    public String getTitle() {
        return questionTitle;
    }

    @Override
    public boolean isSelected() {
        return isAnyItemSelected();
    }

    public void setSelected(boolean isSelected) {

    }

    @Override
    public void setRightPaneItems(List<? extends SelectionItem> items) {
        // Only an ArrayList instance passes this cast; any other List type throws
        // ClassCastException. The element type is not verified at runtime.
        this.otherServiceList = (ArrayList<OtherService>) items;
    }

    /**
     * Short-circuits on the first selected service. A null list, before any items are set, and an
     * empty list both yield false.
     */
    private boolean isAnyItemSelected() {
        if (otherServiceList != null) {
            for (SelectionItem selectionItem : otherServiceList) {
                if (selectionItem.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isClicked() {
        return false;
    }

    @Override
    public void setClicked(boolean isClicked) {

    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public boolean isChild() {
        return false;
    }

    @Override
    public void setAsChild(boolean isChildAttribute) {

    }
}
