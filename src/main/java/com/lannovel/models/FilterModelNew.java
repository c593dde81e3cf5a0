/*
 * Describes one filter attribute that is read from JSON via Gson and passed between Android
 * components as a Parcelable or Serializable. Its option lists arrive as pipe-separated strings,
 * and the getters split them into arrays on demand. Except for the display-name fallback, they
 * cache the result in the array fields. It also tracks which options are selected by index, and
 * getDefaultEnglishValue maps a shown option text back to the server value at the same position.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.lannovel.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterModelNew implements Parcelable, Serializable {
	@SerializedName("title")
	public String display_name;
	@SerializedName("type")
	public String element_type;
	@SerializedName("name")
	public String server_send_key;

	/**
	 * Setting a non-empty array here stops getChildDispText_values from splitting the raw strings.
	 */
	public void setChild_values(String[] child_values) {
		this.child_values = child_values;
	}

	public String[] getChild_disp_values() {
		// Falls back to the split display names without caching them
		if ((this.child_disp_values == null || this.child_disp_values.length == 0) && attrDispName != null) {
			return attrDispName.split("\\|");
		}
		return child_disp_values;
	}

	public void setChild_disp_values(String[] child_disp_values) {
		this.child_disp_values = child_disp_values;
	}

	private String[] child_values;
	private String[] child_disp_values;
	/**
	 * Indexes of the chosen options; it starts empty, and the getter returns the live list, so
	 * callers change it in place.
	 */
	private ArrayList<Integer> selectedValuesArray = new ArrayList<>();
	private boolean isLimited = false;

	public FilterModelNew() {
	}

	@SerializedName("dispas")
	public String dispAs;
	public String atype;
	public String server_send_key_child_attr;
	public String show;

	/**
	 * Splits attrvalue on '|' only when no non-empty array is stored, then keeps the result; for
	 * attrvalue "r|g" it returns ["r","g"].
	 */
	public String[] getChild_server_send_values() {
		if ((this.child_server_send_values == null || this.child_server_send_values.length == 0) && attrvalue != null) {
			child_server_send_values = attrvalue.split("\\|");
		}
		return child_server_send_values;
	}

	public void setServerSendValues(String[] child_server_send_values) {
		this.child_server_send_values =child_server_send_values ;
	}

	private String[] child_server_send_values;

	/**
	 * @return returns default english equivalent of passed display_text
	 */
	public String getDefaultEnglishValue(String value){
		if (this.attrdisplaytext != null && this.attrvalue != null) {
			String[] child_display_text = this.attrdisplaytext.split("\\|");
			String[] server_send_child_values = getChild_server_send_values();
			for (int i = 0; i < child_display_text.length; i++) {
				if(value.equalsIgnoreCase(child_display_text[i])){
					return server_send_child_values[i];
				}
			}
		}
		return value;
	}

	public String[] getChildDispText_values() {
		// attrdisplaytext takes priority over direct; once either fills child_values, later calls
		// return the stored array.
		if ((this.child_values == null || this.child_values.length == 0) && attrdisplaytext != null) {
			child_values = attrdisplaytext.split("\\|");
		} else if ((this.child_values == null || this.child_values.length == 0) && direct != null) {
			child_values = direct.split("\\|");
		}
		return child_values;
	}

	public void setIsLimited(boolean isLimited){
		this.isLimited = isLimited;
	}

	/**
	 * Reads the string limited, not the boolean set by setIsLimited: it is true only when limited
	 * equals "1", so null gives false.
	 */
	public boolean isLimited(){
		return (limited!=null&&limited.equals("1")) ? true : false;
	}

	public ArrayList<Integer> getSelectedValuesArray() {
		return selectedValuesArray;
	}

	public void setSelectedValuesArray(ArrayList<Integer> selectedValuesArray) {
		this.selectedValuesArray = selectedValuesArray;
	}

	public boolean isSelectedValuesArrayEmpty() {
		return selectedValuesArray.isEmpty();
	}

	private ArrayList<String> translatedFilters= new ArrayList<String>();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(display_name);
		dest.writeString(element_type);
		dest.writeString(server_send_key);
		// A null array is written as a marker and comes back as null from createStringArray.
		dest.writeStringArray(child_values);
		dest.writeStringArray(child_disp_values);
		dest.writeList(selectedValuesArray);
		dest.writeByte(isLimited ? (byte) 1 : 0);
		dest.writeString(dispAs);
		dest.writeString(atype);
		dest.writeString(server_send_key_child_attr);
		dest.writeString(show);
		dest.writeStringList(translatedFilters);
		dest.writeString(direct);
		dest.writeString(selected);
		dest.writeString(attrDispName);
		dest.writeString(attrvalue);
		dest.writeString(attrdisplaytext);
		dest.writeStringArray(child_server_send_values);
		dest.writeString(limited);
	}

	public static final Parcelable.Creator<FilterModelNew> CREATOR = new Parcelable.Creator<FilterModelNew>()
	{
		@Override
		public FilterModelNew createFromParcel(Parcel source) {
			return new FilterModelNew(source);
		}

		@Override
		public FilterModelNew[] newArray(int size) {
			return new FilterModelNew[size];
		}
	};

	/**
	 * Copies references only, so the arrays and both lists are shared with m; selecting options
	 * through the copy also changes m.
	 */
	public FilterModelNew(FilterModelNew m) {
		this.display_name = m.display_name;
		this.element_type = m.element_type;
		this.server_send_key = m.server_send_key;
		this.child_values = m.child_values;
		this.child_disp_values = m.child_disp_values;
		this.selectedValuesArray = m.selectedValuesArray;
		this.isLimited = m.isLimited;
		this.dispAs = m.dispAs;
		this.atype = m.atype;
		this.server_send_key_child_attr = m.server_send_key_child_attr;
		this.show = m.show;
		this.translatedFilters = m.translatedFilters;
		this.direct = m.direct;
		this.selected = m.selected;
		this.attrDispName = m.attrDispName;
		this.attrvalue = m.attrvalue;
		this.attrdisplaytext = m.attrdisplaytext;
		this.child_server_send_values = m.child_server_send_values;
		this.limited = m.limited;
	}

	public FilterModelNew(Parcel source) {
		this.display_name = source.readString();
		this.element_type = source.readString();
		this.server_send_key = source.readString();
		this.child_values = source.createStringArray();
		this.child_disp_values = source.createStringArray();
		// selectedValuesArray is rebuilt as a fresh list before readList fills it, since readList
		// appends into an existing list.
		this.selectedValuesArray = new ArrayList();
		source.readList(this.selectedValuesArray, List.class.getClassLoader());
		this.isLimited = (source.readByte() != 0)?true:false;
		this.dispAs = source.readString();
		this.atype = source.readString();
		this.server_send_key_child_attr = source.readString();
		this.show = source.readString();
		this.translatedFilters = source.createStringArrayList();
		this.direct = source.readString();
		this.selected = source.readString();
		this.attrDispName = source.readString();
		this.attrvalue = source.readString();
		this.attrdisplaytext = source.readString();
		this.child_server_send_values = source.createStringArray();
		this.limited = source.readString();
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getSelected(){
		return this.selected;
	}

	/**
	 * These fields have no JSON name annotation, so Gson matches them by their field names.
	 */
	private String limited;
	private String direct;
	private String selected;
	private String attrvalue;


	public String attrdisplaytext;

	public String attrDispName;

}
