/*
 * Builds and queries the filter screen's left pane list held in the FilterSession singleton, and
 * tracks selections inside each entry's right pane list. loadFilterItems rebuilds leftPaneItems
 * from page info data, setLocalityItems swaps in a locality entry, and the find and get methods
 * look entries up by kind, index or selection state. For entries with ids 49 and 50,
 * removeLocalityPlaceholders saves copies of their right pane lists into the session,
 * updateSelectedId records the id chosen in each, and restoreRightPaneItems rebuilds each list
 * from its saved copy minus the id chosen in the other pane. Many methods read or change the
 * shared session directly instead of returning new state.
 */
package com.lannovel.android.selravo.ul.helpers;

import android.text.TextUtils;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.ul.models.local.pageinfo.LocalityLeftModel;
import com.lannovel.android.selravo.ul.models.local.pageinfo.ServiceTimeLeftModel;
import com.lannovel.android.selravo.ul.models.local.pageinfo.ServiceTypeLeftModel;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.Data;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.OtherFlags;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.OtherService;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.SeoTags;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains a set of utility methods for Filter related operations.
 */
public class FilterHelper {

    public static final String TAG = LogUtils.makeLogTag("FilterHelper");

    /**
     * Replaces the locality left pane item with one holding the given locality items.
     * An empty list only removes the existing locality item.
     *
     * @param localityItems the locality items for the right pane
     */
    public static void setLocalityItems(ArrayList localityItems) {
        // Ensures the list exists before findLeftPaneItem iterates it below.
        if (FilterSession.getInstance().leftPaneItems == null) {
            FilterSession.getInstance().leftPaneItems = new ArrayList<>();
        }
        // A null argument leaves the pane untouched; a non-null one first drops the first existing
        // locality entry, and a non-empty one then appends the new entry at the end of the list.
        if (localityItems != null) {
            LeftPaneItem localityItem = findLeftPaneItem(3);
            if (localityItem != null) {
                LogUtils.log(TAG);
                FilterSession.getInstance().leftPaneItems.remove(localityItem);
            }
            if (!localityItems.isEmpty()) {
                LocalityLeftModel localityLeftModel = new LocalityLeftModel("Select Locality");
                localityLeftModel.setRightPaneItems(localityItems);
                FilterSession.getInstance().leftPaneItems.add(localityLeftModel);
            }
        }
    }

    /**
     * Populates the filter session with the left pane items from the page info data
     *
     * @param data the page info data
     */
    public static void loadFilterItems(Data data) {

        // clear the old filters first
        FilterSession.getInstance().leftPaneItems = new ArrayList<>();

        // Each flag counts as set only when its value is exactly "1"; a missing OtherFlags object
        // turns both the service type and the service time sections off.
        OtherFlags otherFlags = FilterSession.getInstance().getOtherFlags();
        boolean bAskServiceType = (otherFlags != null) ? ("1".equals(FilterSession.getInstance().getOtherFlags().getAskServiceTypes())) : false;

        // Entries are appended in a fixed order (service type, then each attribute from the
        // attribute list, then service time), which sets the positions later read by
        // getLeftPaneItemAt and hasSelectedChildAttributes.
        if (bAskServiceType && data.getOtherServices() != null && !data.getOtherServices().isEmpty()) {
            ServiceTypeLeftModel serviceTypeLeftModel = new ServiceTypeLeftModel("Select Service Type");
            serviceTypeLeftModel.setRightPaneItems(data.getOtherServices());
            FilterSession.getInstance().leftPaneItems.add(serviceTypeLeftModel);
        }
        if (data.getAttrList() != null && !data.getAttrList().isEmpty()) {
            FilterSession.getInstance().leftPaneItems.addAll(data.getAttrList());
        }

        boolean bAskServiceNeedTime = (FilterSession.getInstance().getOtherFlags() != null) ? ("1".equals(FilterSession.getInstance().getOtherFlags().getAskServiceNeedTime())) : false;
        if (bAskServiceNeedTime && null != data.getServiceNeedTimes() && !data.getServiceNeedTimes().isEmpty()) {
            ServiceTimeLeftModel serviceTimeLeftModel = new ServiceTimeLeftModel("When do you need the Service?");
            serviceTimeLeftModel.setRightPaneItems(data.getServiceNeedTimes());
            FilterSession.getInstance().leftPaneItems.add(serviceTimeLeftModel);
        }
    }

    /**
     * Returns a copy of the stored locality items of the given pane without the item with the given id
     */
    public static List withoutSelectionItem(FilterSession filterSession, int catId, int paneId) {
        LogUtils.log(TAG);
        List<SelectionItem> selectionItems;


        // Pane id 49 reads leftLocalityItems; any other value, not only 50, reads
        // rightLocalityItems.
        if (paneId == 49) {
            selectionItems = filterSession.leftLocalityItems;
        } else {
            selectionItems = filterSession.rightLocalityItems;
        }

        if (null != selectionItems) {
            // Works on a copy so the stored list stays intact for later restores.
            List<SelectionItem> temp = new ArrayList<>(selectionItems);

            // Scans from the end and removes only the last item whose id matches; for example ids
            // [5, 7, 9] with catId 7 yield [5, 9], and an id that is not present returns an
            // unchanged copy.
            for (int i = temp.size() - 1; i >= 0; i--) {
                SelectionItem selectionItem = temp.get(i);

                if (selectionItem.getId() == catId) {
                    LogUtils.log(TAG);
                    temp.remove(temp.get(i));
                    break;
                }
            }

            return temp;
        } else {
            // Callers get an empty immutable list when nothing has been stored for that pane.
            return Collections.emptyList();
        }
    }

    /**
     * Maps type 3 to the locality entry, 1 to the service type entry and 2 to the service time
     * entry, returning the first match or null; any other type value always gives null. Expects
     * leftPaneItems to be non-null, since it is iterated directly.
     */
    @SuppressWarnings("unchecked")
    public static LeftPaneItem findLeftPaneItem(int type) {
        List<LeftPaneItem> leftPaneItems = FilterSession.getInstance().leftPaneItems;
        for (LeftPaneItem leftPaneItem : leftPaneItems) {
            if (type == 3 && leftPaneItem instanceof LocalityLeftModel) {
                return leftPaneItem;
            } else if (type == 1 && leftPaneItem instanceof ServiceTypeLeftModel) {
                return leftPaneItem;
            } else if (type == 2 && leftPaneItem instanceof ServiceTimeLeftModel) {
                return leftPaneItem;
            }
        }
        return null;
    }

    /**
     * Resolves the entry for types 1 to 3 and returns its selected right pane item; any other
     * type, a missing entry or no selection gives null.
     */
    public static SelectionItem getSelectedItem(int type) {
        if (type == 1) {
            return getSelectedRightItem(findLeftPaneItem(1));
        } else if (type == 2) {
            return getSelectedRightItem(findLeftPaneItem(2));
        } else if (type == 3) {
            return getSelectedRightItem(findLeftPaneItem(3));
        }
        return null;
    }

    /**
     * Returns null instead of throwing for a negative index, a null list or an index past the end.
     */
    public static LeftPaneItem getLeftPaneItemAt(int index) {
        if (index < 0) {
            return null;
        }
        if (FilterSession.getInstance().leftPaneItems != null &&
                FilterSession.getInstance().leftPaneItems.size() > index) {
            return FilterSession.getInstance().leftPaneItems.get(index);
        }
        return null;
    }


    /**
     * Returns the first selected item in list order, so when several are selected only the
     * earliest counts.
     */
    @SuppressWarnings("unchecked")
    public static SelectionItem getSelectedRightItem(LeftPaneItem leftPaneItem) {
        if (leftPaneItem == null || leftPaneItem.getRightPaneItems() == null) {
            return null;
        }
        for (SelectionItem selectionItem :
                (List<SelectionItem>) leftPaneItem.getRightPaneItems()) {
            if (selectionItem.isSelected()) {
                return selectionItem;
            }
        }
        return null;
    }


    /**
     * The modified left pane items list without Service Type info
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<LeftPaneItem> getNonServiceTypeItems() {
        // A fresh list holding the same entry objects in their original order, so edits to an
        // entry reach the session, while adding to or removing from the result does not.
        ArrayList<LeftPaneItem> result = new ArrayList<>();
        if (FilterSession.getInstance().leftPaneItems == null) {
            return result;
        }
        for (LeftPaneItem item :
                FilterSession.getInstance().leftPaneItems) {
            if (!(item instanceof ServiceTypeLeftModel)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Provides the dynamic Top Service Providers screen title
     */
    public static String getTopProvidersTitle() {
        FilterSession filterSession = FilterSession.getInstance();
        SeoTags seoTags = (filterSession.pageInfo != null && filterSession.pageInfo.getPageTextDetails() != null) ?
                filterSession.pageInfo.getPageTextDetails().getSeoTags() : null;
        MetaData metaData = FilterSession.getInstance().getMetaData();

        // The SEO tags only gate the choice; the city text comes from the session metadata's geo
        // name, and if either is missing the generic title is used.
        if (seoTags != null && metaData != null) {
            return "Top service providers in " + metaData.getGeoName();
        } else {
            return "Top service providers in your city";
        }
    }

    /**
     * The method to restore the locality item on the right pane according to the selected item on left pane
     */
    public static void restoreRightPaneItems(LeftPaneItem leftPaneItem) {
        FilterSession filterSession = FilterSession.getInstance();
        // Each pane is filled from its own saved list but filtered by the id chosen in the other
        // pane, because updateSelectedId stores a choice made in pane 49 as selectedLeftIndex and
        // one made in pane 50 as selectedRightIndex; -1 means nothing is chosen. Entries with
        // other ids are left unchanged.
        if (leftPaneItem.getId() == 49) {
            if (filterSession.selectedRightIndex != -1) {
                // 1. Take the original list of locality items from the stored array
                // 2. Remove Item that has id = selectedRightIndex
                leftPaneItem.setRightPaneItems(withoutSelectionItem(filterSession,
                        filterSession.selectedRightIndex, 49));
            } else {
                // 1. Take the original list of locality items from the stored array
                leftPaneItem.setRightPaneItems(filterSession.leftLocalityItems);
            }
        } else if (leftPaneItem.getId() == 50) {
            if (filterSession.selectedLeftIndex != -1) {
                leftPaneItem.setRightPaneItems(withoutSelectionItem(filterSession,
                        filterSession.selectedLeftIndex, 50));
            } else {
                // 1. Take the original list of locality items from the stored array
                leftPaneItem.setRightPaneItems(filterSession.rightLocalityItems);
            }
        }
    }

    /**
     * Stores the id of the given locality item as the selection of the pane that contains it
     */
    @SuppressWarnings("unchecked")
    public static void updateSelectedId(SelectionItem currentSelected) {

        FilterSession filterSession = FilterSession.getInstance();
        // Does nothing unless the session's subcategory is special.
        if (isSpecialSubCategory(filterSession)) {
            LogUtils.log(TAG);
            int currentLocalityId = -1;

            // Find the left pane locality item
            ArrayList<LeftPaneItem> filter = filterSession.leftPaneItems;
            if (filter != null) {
                for (int i = 0; i < filter.size(); i++) {
                    LeftPaneItem leftItem = filter.get(i);
                    if ((leftItem.getRightPaneItems() != null)) {
                        // Find the item inside the left items
                        for (SelectionItem selection : (List<SelectionItem>) leftItem.getRightPaneItems()) {
                            // Matches by reference, not by id, so currentSelected must be the same
                            // object held in one of the session's right pane lists.
                            if (selection == currentSelected) {
                                currentLocalityId = leftItem.getId();
                                break;
                            }
                        }
                    }
                    // Stops at the first entry containing the item; -1 after the loop means no
                    // entry held it, and nothing is stored.
                    if (currentLocalityId != -1) {
                        break;
                    }
                }
            }
            if (currentLocalityId == 49) {
                LogUtils.log(TAG);
                // The stored value is the item's id, not a list position; deselecting resets it to
                // -1.
                if (currentSelected.isSelected()) {
                    filterSession.selectedLeftIndex = currentSelected.getId();
                } else {
                    filterSession.selectedLeftIndex = -1;
                }
            } else if (currentLocalityId == 50) {
                LogUtils.log(TAG);
                if (currentSelected.isSelected()) {
                    filterSession.selectedRightIndex = currentSelected.getId();
                } else {
                    filterSession.selectedRightIndex = -1;
                }
            }
        }
    }

    /**
     * position must be a valid index into a non-null leftPaneItems. Returns true as soon as any
     * selected right pane item has a non-null child attribute list, even an empty one.
     */
    @SuppressWarnings("unchecked")
    public static boolean hasSelectedChildAttributes(int position) {
        LeftPaneItem item = FilterSession.getInstance().leftPaneItems.get(position);
        if (item.getRightPaneItems() != null) {
            for (SelectionItem selectionItem : (List<SelectionItem>) item.getRightPaneItems()) {
                if (selectionItem.isSelected() && selectionItem.getChildAttributeList() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether SubCategory requires especial processing
     *
     * @param filterSession the filter session
     * @return if the subcategory is special
     */
    public static boolean isSpecialSubCategory(FilterSession filterSession) {
        return (filterSession.getMetaData() != null && 10007L == filterSession.getMetaData().getSubCatId());
    }

    /**
     * The method checks if there is any Other Service item that is already selected
     */
    public static boolean hasSelectedOtherService() {
        Data pageInfo = FilterSession.getInstance().pageInfo;
        MetaData metaData = FilterSession.getInstance().getMetaData();

        if (pageInfo == null || pageInfo.getOtherServices() == null || metaData == null) {
            return false;
        }
        // A selected service counts only when its category id equals the session metadata's
        // service type id; selected services from other categories are ignored.
        long parentCatId = metaData.getServiceTypeId();
        for (OtherService otherService : pageInfo.getOtherServices()) {
            if (otherService.isSelected() && parentCatId == otherService.getCatId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Store the Locality items and remove the locality placeholder items
     */
    @SuppressWarnings("unchecked")
    public static void removeLocalityPlaceholders(FilterSession filterSession) {

        LogUtils.log(TAG);
        ArrayList<LeftPaneItem> filter = filterSession.leftPaneItems;
        if (filter != null) {
            // First pass saves copies of the right pane lists of entries 49 and 50, placeholders
            // included, so that restoreRightPaneItems and withoutSelectionItem can rebuild them
            // later; if two entries share an id, the later one wins.
            for (LeftPaneItem item : filter) {
                if (item.getRightPaneItems() != null) {

                    LogUtils.log(TAG);


                    if (item.getId() == 49) {
                        filterSession.leftLocalityItems = new ArrayList<>(item.getRightPaneItems());
                        LogUtils.log(TAG);
                    } else if (item.getId() == 50) {
                        filterSession.rightLocalityItems = new ArrayList<>(item.getRightPaneItems());
                        LogUtils.log(TAG);
                    }
                }
            }
        }

        // If the left item is a placeholder - remove it and a right placeholder after it
        LogUtils.log(TAG);
        int foundFilterLeft = -1;
        int foundFilterRight = -1;
        if (filterSession.leftPaneItems != null) {
            for (LeftPaneItem item : filterSession.leftPaneItems) {
                // A placeholder is an entry whose right pane holds exactly one item titled
                // "<Localities>".
                if (item.getId() == 49 &&
                        item.getRightPaneItems() != null && item.getRightPaneItems().size() == 1) {
                    String title = ((SelectionItem) item.getRightPaneItems().get(0)).getTitle();
                    if (!TextUtils.isEmpty(title) && title.equals("<Localities>")) {
                        foundFilterLeft = filterSession.leftPaneItems.indexOf(item);
                        LogUtils.log(TAG);
                    }
                }
                if (item.getId() == 50 &&
                        item.getRightPaneItems() != null && item.getRightPaneItems().size() == 1) {
                    String title = ((SelectionItem) item.getRightPaneItems().get(0)).getTitle();
                    if (!TextUtils.isEmpty(title) && title.equals("<Localities>")) {
                        foundFilterRight = filterSession.leftPaneItems.indexOf(item);
                        LogUtils.log(TAG);
                    }
                }
            }
        }
        // The right placeholder is removed only together with the left one, and only when it sits
        // after it. Removing the left entry shifts later indexes down by one, so a left entry at 2
        // and a right entry at 3 means removing index 2 twice.
        if (foundFilterLeft != -1) {
            filterSession.leftPaneItems.remove(foundFilterLeft);
            if (foundFilterRight > foundFilterLeft) {
                filterSession.leftPaneItems.remove(foundFilterRight - 1);
            }
        }
    }

    /**
     * Clear the selection in the items currently shown in the right pane
     */
    @SuppressWarnings("unchecked")
    public static void clearSelection(LeftPaneItem item) {
        if (item.getRightPaneItems() == null) {
            return;
        }
        // unselect in right pane
        for (SelectionItem selection : (List<SelectionItem>) item.getRightPaneItems()) {
            selection.setSelected(false);
        }
        // Also resets the entry's child flag after unselecting every right pane item.
        item.setAsChild(false);
    }

    /**
     * Marks as selected each other service whose category id equals the page's own metadata
     * service type id. Services that don't match keep their current selection state, and nothing
     * changes if any needed part is null.
     */
    public static void selectMatchingServices(Data pageInfo) {
        if (pageInfo == null || pageInfo.getOtherServices() == null || pageInfo.getMetaData() == null) {
            return;
        }
        long serviceTypeId = pageInfo.getMetaData().getServiceTypeId();
        for (OtherService otherService : pageInfo.getOtherServices()) {
            if (serviceTypeId == otherService.getCatId()) {
                otherService.setSelected(true);
            }
        }
    }
}
