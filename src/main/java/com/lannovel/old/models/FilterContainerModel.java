/*
 * Groups lists of FilterModelNew into Container pages, each with an optional page title, and tags
 * the whole group with a type string such as the ContainerType values tab or singlePage. Both
 * classes parcel their list first and their string second. Their Parcel constructors call the
 * no-argument constructor first and then fill the existing list with readTypedList.
 */
package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.models.FilterModelNew;

import java.util.ArrayList;

public class FilterContainerModel implements Parcelable
{
    /**
     * These are string constants for the type field. getType returns whatever string was given, so
     * the value is not checked against these constants.
     */
    public interface ContainerType
    {
        String TAB = "tab";
        String SINGLE_PAGE = "singlePage";
    }

    public static class Container implements Parcelable
    {

        private String pageTitle;

        private ArrayList<FilterModelNew> filterModels = new ArrayList<>();

        public Container()
        {}

        /**
         * The list passed in is stored as given, so later changes by the caller show up in this
         * Container. A null list replaces the default empty one.
         */
        public Container(String pageTitle, ArrayList<FilterModelNew> filterModels)
        {
            this.pageTitle = pageTitle;
            this.filterModels = filterModels;
        }

        public Container(ArrayList<FilterModelNew> filterModels)
        {
            this.filterModels = filterModels;
        }

        public ArrayList<FilterModelNew> getFilterModels()
        {
            return filterModels;
        }

        public String getPageTitle()
        {
            return pageTitle;
        }

        public void setFilterModels(ArrayList<FilterModelNew> filterModels)
        {
            this.filterModels = filterModels;
        }

        /**
         * readTypedList fills the existing filterModels list, which the field initialiser sets to
         * an empty ArrayList, instead of creating a new one.
         */
        public Container(Parcel parcel)
        {
            this();
            parcel.readTypedList(filterModels, FilterModelNew.CREATOR);
            pageTitle = parcel.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeTypedList(filterModels);
            dest.writeString(pageTitle);
        }

        public static final Creator<Container> CREATOR = new Creator<Container>()
        {
            @Override
            public Container createFromParcel(Parcel source)
            {
                return new Container(source);
            }

            @Override
            public Container[] newArray(int size)
            {
                return new Container[size];
            }
        };
    }

    private ArrayList<Container> containers = new ArrayList<>();

    private String type;

    public FilterContainerModel()
    {}

    public ArrayList<Container> getContainers()
    {
        return containers;
    }

    public String getType()
    {
        return type;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(containers);
        dest.writeString(type);
    }

    /**
     * Stores the given list itself rather than a copy, so the caller and this model share it.
     */
    public FilterContainerModel(String type, ArrayList<Container> containers)
    {
        this.containers = containers;
        this.type = type;
    }

    public FilterContainerModel(Parcel parcel)
    {
        this();
        parcel.readTypedList(containers, Container.CREATOR);
        type = parcel.readString();
    }

    public static final Creator<FilterContainerModel> CREATOR = new Creator<FilterContainerModel>()
    {
        @Override
        public FilterContainerModel createFromParcel(Parcel source)
        {
            return new FilterContainerModel(source);
        }

        @Override
        public FilterContainerModel[] newArray(int size)
        {
            return new FilterContainerModel[size];
        }
    };
}
