/*
 * Models a paged order list: status strings, tab entries, order rows and paging counters, with
 * nested Parcelable types for the rows (OrderDetails) and their CTAInfo objects, which nest
 * CTAExtras, then URLAppend, then KeyValue lists. Each type writes its fields to a Parcel in a
 * fixed order and rebuilds them in a Parcel constructor reached through its static CREATOR. Nested
 * objects are flattened recursively, using writeTypedList and writeParcelable on the way out and
 * createTypedArrayList and readParcelable on the way in. Each reader must mirror its writer field
 * for field, because moving one field shifts every later read.
 */
package com.lannovel.myorders.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrdersModel implements Parcelable {

    private List<String> statusList;
    private List<TabItem> tabList;
    private List<OrderDetails> orderList;
    /**
     * Paging counters are stored as set; nothing in this class computes one from another.
     */
    private long totalItems;
    private long totalPages;
    private long pageNumber;
    private long pageSize;
    private long showingStart;
    private long showingEnd;
    /**
     * hasPrev and hasNext are plain flags supplied by the caller, not derived from pageNumber and
     * totalPages.
     */
    private boolean hasPrev;
    private boolean hasNext;

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

    public void setTabList(List<TabItem> tabList) {
        this.tabList = tabList;
    }

    public void setOrderList(List<OrderDetails> orderList) {
        this.orderList = orderList;
    }

    public void setTotalItems(long totalItems) {
        this.totalItems = totalItems;
    }

    public void setTotalPages(long totalPages) {
        this.totalPages = totalPages;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public void setShowingStart(long showingStart) {
        this.showingStart = showingStart;
    }

    public void setShowingEnd(long showingEnd) {
        this.showingEnd = showingEnd;
    }

    public void setHasPrev(boolean hasPrev) {
        this.hasPrev = hasPrev;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }


    public List<String> getStatusList() {
        return statusList;
    }

    public List<TabItem> getTabList() {
        return tabList;
    }

    public List<OrderDetails> getOrderList() {
        return orderList;
    }

    public long getTotalItems() {
        return totalItems;
    }

    public long getTotalPages() {
        return totalPages;
    }

    public long getPageNumber() {
        return pageNumber;
    }

    public long getPageSize() {
        return pageSize;
    }

    public long getShowingStart() {
        return showingStart;
    }

    public long getShowingEnd() {
        return showingEnd;
    }

    public boolean isHasPrev() {
        return hasPrev;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and read back as null, unlike OrderDetails' map,
        // which comes back empty.
        dest.writeStringList(this.statusList);
        // writeTypedList writes each TabItem through its own writeToParcel without a class name,
        // so the reader must supply TabItem.CREATOR.
        dest.writeTypedList(this.tabList);
        dest.writeTypedList(this.orderList);
        dest.writeLong(this.totalItems);
        dest.writeLong(this.totalPages);
        dest.writeLong(this.pageNumber);
        dest.writeLong(this.pageSize);
        dest.writeLong(this.showingStart);
        dest.writeLong(this.showingEnd);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.hasPrev ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasNext ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the lists null, the counters 0 and both flags false.
     */
    public MyOrdersModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the three lists, six longs, then two flag
     * bytes.
     */
    public MyOrdersModel(Parcel in) {
        this.statusList = in.createStringArrayList();
        // Rebuilt lists are new ArrayLists, whatever List type was set before writing.
        this.tabList = in.createTypedArrayList(TabItem.CREATOR);
        this.orderList = in.createTypedArrayList(OrderDetails.CREATOR);
        this.totalItems = in.readLong();
        this.totalPages = in.readLong();
        this.pageNumber = in.readLong();
        this.pageSize = in.readLong();
        this.showingStart = in.readLong();
        this.showingEnd = in.readLong();
        // Any nonzero byte reads as true.
        this.hasPrev = in.readByte() != 0;
        this.hasNext = in.readByte() != 0;
    }

    public static final Creator<MyOrdersModel> CREATOR = new Creator<MyOrdersModel>() {
        @Override
        public MyOrdersModel createFromParcel(Parcel source) {
            return new MyOrdersModel(source);
        }

        @Override
        public MyOrdersModel[] newArray(int size) {
            return new MyOrdersModel[size];
        }
    };

    /**
     * One tab entry with a client id, a tab name, a client name and a last order date held as a
     * plain String.
     */
    public static class TabItem implements Parcelable {
        private int clientId;
        private String tabName;
        private String clientName;
        private String lastOrderDate;

        public int getClientId() {
            return clientId;
        }

        public String getTabName() {
            return tabName;
        }

        public String getClientName() {
            return clientName;
        }

        public String getLastOrderDate() {
            return lastOrderDate;
        }

        public void setClientId(int clientId) {
            this.clientId = clientId;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public void setLastOrderDate(String lastOrderDate) {
            this.lastOrderDate = lastOrderDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // clientId is a primitive int, so an unset value is written and read as 0; the three
            // strings may be null and round-trip as null.
            dest.writeInt(this.clientId);
            dest.writeString(this.tabName);
            dest.writeString(this.clientName);
            dest.writeString(this.lastOrderDate);
        }

        public TabItem() {
        }

        public TabItem(Parcel in) {
            this.clientId = in.readInt();
            this.tabName = in.readString();
            this.clientName = in.readString();
            this.lastOrderDate = in.readString();
        }

        public static final Creator<TabItem> CREATOR = new Creator<TabItem>() {
            @Override
            public TabItem createFromParcel(Parcel source) {
                return new TabItem(source);
            }

            @Override
            public TabItem[] newArray(int size) {
                return new TabItem[size];
            }
        };
    }

    /**
     * Order row with two CTAs, an image URL and a string map. A null attributeMap is written as
     * zero entries and read back as an empty map.
     */
    public static class OrderDetails implements Parcelable {
        private CTAInfo cta;
        private CTAInfo paymentInfo;
        private String imageUrl;
        private Map<String, String> attributeMap;

        public CTAInfo getCta() {
            return cta;
        }

        public CTAInfo getPaymentInfo() {
            return paymentInfo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Map<String, String> getAttributeMap() {
            return attributeMap;
        }

        public void setCta(CTAInfo cta) {
            this.cta = cta;
        }

        public void setPaymentInfo(CTAInfo paymentInfo) {
            this.paymentInfo = paymentInfo;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setAttributeMap(Map<String, String> attributeMap) {
            this.attributeMap = attributeMap;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // writeParcelable writes the object's class name before its fields and accepts null,
            // so a missing cta or paymentInfo is read back as null.
            parcel.writeParcelable(this.cta, i);
            parcel.writeParcelable(this.paymentInfo, i);
            parcel.writeString(this.imageUrl);
            // Substituting an empty map writes a count of 0 and no entries, which is why a null
            // map is read back empty.
            Map<String, String> map = this.attributeMap != null ? this.attributeMap : new HashMap<String, String>();
            // The count comes first, then alternating key and value strings; for a map {a=1, b=2}
            // the parcel holds 2, "a", "1", "b", "2", with pairs in HashMap iteration order, which
            // does not matter when rebuilding.
            parcel.writeInt(map.size());

            for (Map.Entry<String, String> entry: map.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }

        public OrderDetails() {
        }

        public OrderDetails(Parcel parcel) {
            // The CTAInfo class loader is passed so readParcelable can resolve the class name
            // written by writeParcelable.
            this.cta = parcel.readParcelable(CTAInfo.class.getClassLoader());
            this.paymentInfo = parcel.readParcelable(CTAInfo.class.getClassLoader());
            this.imageUrl = parcel.readString();
            // The count is also used as the initial HashMap capacity; pairs are then read back in
            // the order they were written.
            int size = parcel.readInt();
            // The result is always a HashMap, whatever Map type was set before writing.
            this.attributeMap = new HashMap<>(size);

            for (int i=0; i<size; ++i) {
                String key = parcel.readString();
                String value = parcel.readString();

                this.attributeMap.put(key, value);
            }
        }

        public static final Creator<OrderDetails> CREATOR = new Creator<OrderDetails>() {
            @Override
            public OrderDetails createFromParcel(Parcel source) {
                return new OrderDetails(source);
            }

            @Override
            public OrderDetails[] newArray(int size) {
                return new OrderDetails[size];
            }
        };
    }

    /**
     * A value and label pair with an optional CTAExtras; extras is also reachable as a public
     * field.
     */
    public static class CTAInfo implements Parcelable {
        private String value;
        private String label;

        public void setValue(String value) {
            this.value = value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public CTAExtras getExtras() {
            return extras;
        }

        public void setExtras(CTAExtras extras) {
            this.extras = extras;
        }

        public CTAExtras extras;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes value, label, then extras; the Parcel constructor reads them back in the same
            // order.
            dest.writeString(this.value);
            dest.writeString(this.label);
            // The caller's flags are passed on to the nested CTAExtras write.
            dest.writeParcelable(this.extras, flags);
        }

        public CTAInfo() {
        }
        /**
         * Leaves extras null, which writeParcelable writes as a null marker and the Parcel
         * constructor reads back as null.
         */
        public CTAInfo(String value, String label) {
            this.value=value;
            this.label=label;
        }
        public CTAInfo(Parcel in) {
            this.value = in.readString();
            this.label = in.readString();
            this.extras = in.readParcelable(CTAExtras.class.getClassLoader());
        }

        public static final Parcelable.Creator<CTAInfo> CREATOR = new Parcelable.Creator<CTAInfo>() {
            @Override
            public CTAInfo createFromParcel(Parcel source) {
                return new CTAInfo(source);
            }

            @Override
            public CTAInfo[] newArray(int size) {
                return new CTAInfo[size];
            }
        };
    }

    /**
     * A label and value pair of strings, used in URLAppend's lists.
     */
    public static class KeyValue implements Parcelable {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Value is written before label, the reverse of the field and constructor-argument
            // order; the Parcel constructor reads value first to match.
            dest.writeString(this.value);
            dest.writeString(this.label);
        }

        public KeyValue() {

        }
        /**
         * Arguments are label then value, unlike the parcel order.
         */
        public KeyValue(String label, String value) {
            this.label=label;
            this.value=value;
        }
        public KeyValue(Parcel in) {
            this.value = in.readString();
            this.label = in.readString();
        }

        public static final Parcelable.Creator<KeyValue> CREATOR = new Parcelable.Creator<KeyValue>() {
            @Override
            public KeyValue createFromParcel(Parcel source) {
                return new KeyValue(source);
            }

            @Override
            public KeyValue[] newArray(int size) {
                return new KeyValue[size];
            }
        };
    }

    /**
     * Holds two KeyValue lists, one named serverExtra and one named clientExtra.
     */
    public static class URLAppend implements Parcelable {
        private List<KeyValue> serverExtra;
        private List<KeyValue> clientExtra;

        public List<KeyValue> getServerExtra() {
            return serverExtra;
        }

        public List<KeyValue> getClientExtra() {
            return clientExtra;
        }

        public void setServerExtra(List<KeyValue> serverExtra) {
            this.serverExtra = serverExtra;
        }

        public void setClientExtra(List<KeyValue> clientExtra) {
            this.clientExtra = clientExtra;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // clientExtra is written first, the reverse of declaration order, and a null list
            // round-trips as null; the Parcel constructor reads clientExtra first to match.
            dest.writeTypedList(this.clientExtra);
            dest.writeTypedList(this.serverExtra);
        }

        public URLAppend() {
        }

        public URLAppend(Parcel in) {
            this.clientExtra = in.createTypedArrayList(KeyValue.CREATOR);
            this.serverExtra = in.createTypedArrayList(KeyValue.CREATOR);
        }

        public static final Parcelable.Creator<URLAppend> CREATOR = new Parcelable.Creator<URLAppend>() {
            @Override
            public URLAppend createFromParcel(Parcel source) {
                return new URLAppend(source);
            }

            @Override
            public URLAppend[] newArray(int size) {
                return new URLAppend[size];
            }
        };
    }

    /**
     * Wraps one URLAppend so it can travel inside a CTAInfo.
     */
    public static class CTAExtras implements Parcelable {
        private URLAppend urlAppend;

        public URLAppend getUrlAppend() {
            return urlAppend;
        }

        public void setUrlAppend(URLAppend urlAppend) {
            this.urlAppend = urlAppend;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null urlAppend is written as a null marker and read back as null.
            dest.writeParcelable(this.urlAppend, flags);
        }

        public CTAExtras() {
        }

        public CTAExtras(Parcel in) {
            this.urlAppend = in.readParcelable(URLAppend.class.getClassLoader());
        }

        public static final Parcelable.Creator<CTAExtras> CREATOR = new Parcelable.Creator<CTAExtras>() {
            @Override
            public CTAExtras createFromParcel(Parcel source) {
                return new CTAExtras(source);
            }

            @Override
            public CTAExtras[] newArray(int size) {
                return new CTAExtras[size];
            }
        };
    }
}
