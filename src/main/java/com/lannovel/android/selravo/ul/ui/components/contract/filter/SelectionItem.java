/*
 * Contract for one choice in the right pane of a filter: a titled, selectable item with an id and
 * a raw list of child attributes.
 */
package com.lannovel.android.selravo.ul.ui.components.contract.filter;

import java.util.List;

public interface SelectionItem {

	public String getTitle();

	public boolean isSelected();

	public void setSelected(boolean selected);

	public int getId();

    public List getChildAttributeList();
}
