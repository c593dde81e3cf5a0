/*
 * Wraps a question about when a service is needed as a left-pane filter entry, with
 * ServiceNeedTime choices in the right pane. The title comes from the constructor and the choices
 * from setRightPaneItems. The entry counts as selected while any choice is selected; it is never
 * multi-select, clicked or a child.
 */
package com.lannovel.android.selravo.ul.models.local.pageinfo;

import com.lannovel.android.selravo.ul.models.remote.pageinfo.ServiceNeedTime;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceTimeLeftModel implements LeftPaneItem {

    private String questionTitle;
    private List<ServiceNeedTime> serviceNeedTimesList;

    public ServiceTimeLeftModel(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public List<? extends SelectionItem> getRightPaneItems() {
        return serviceNeedTimesList;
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
        // The cast succeeds only for an ArrayList instance and throws ClassCastException
        // otherwise. The generic element type is unchecked, so nothing here confirms that the
        // items are ServiceNeedTime.
        this.serviceNeedTimesList = (ArrayList<ServiceNeedTime>) items;
    }

    /**
     * Scans the choices in order and returns on the first selected one. With no choices set yet
     * (null) or an empty list the entry reads as unselected.
     */
    private boolean isAnyItemSelected() {
        if (serviceNeedTimesList != null) {
            for (SelectionItem selectionItem : serviceNeedTimesList) {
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
