/*
 * Contract for one entry in the left pane of a two-pane filter. Each entry has a title, an id,
 * child and click state, a single- or multi-select mode, a selected state and the selection items
 * shown in the right pane.
 */
package com.lannovel.android.selravo.ul.ui.components.contract.filter;

import java.util.List;

public interface LeftPaneItem {

	public String getTitle();

	public boolean isChild();

	public void setAsChild(boolean isChild);

	public boolean isClicked();

	public void setClicked(boolean clicked);

	public List<? extends SelectionItem> getRightPaneItems();

	public void setRightPaneItems(List<? extends SelectionItem> rightPaneItems);

	public int getId();

	public boolean isMultiSelect();

	public boolean isSelected();
}
