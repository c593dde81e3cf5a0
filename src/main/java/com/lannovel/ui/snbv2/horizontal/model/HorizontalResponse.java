/*
 * Carries one page of a listing response: Gson fills the exposed fields, and Parcelable lets the
 * object move between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order, since a Parcel holds no field names. The loosely typed
 * locality is written as a one-byte type tag followed by its value, and the constructor switches
 * on that tag to read it back. getFacetValues turns the raw facets string into lists of values.
 * The public facets, scatid, mcatid and attributes fields are parceled but carry no @Expose
 * annotation.
 */
package com.lannovel.ui.snbv2.horizontal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lannovel.models.FilterResponse;
import com.lannovel.ui.snbv2.horizontal.HorizontalAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class HorizontalResponse implements Parcelable
{

    @Expose
    private String catid;
    @Expose
    private String text;
    @Expose
    private String page;
    @Expose
    private Integer isAdType;
    @Expose
    private Object locality;
    @Expose
    private Integer total;
    @Expose
    private Integer tp;
    @Expose
    private String showing;
    @Expose
    private Integer hasPrev;
    @Expose
    private Integer hasNext;
    @Expose
    private String adType;
    @Expose
    private HorizontalAds ads;
    /**
     * Gson reads this field, but writeToParcel never writes it, so it is lost in parcel round
     * trips.
     */
    @Expose
    private Object searchkeyword;
    /**
     * Raw facet text with entries separated by "|" and values inside an entry separated by ":". It
     * is parsed only by getFacetValues and is parceled as a plain string.
     */
    public String facets;
    /**
     * These public fields are written at the end of the parcel, after ads and facets, and the
     * constructor reads them back in that same position.
     */
    public String scatid;
    public String mcatid;
    public FilterResponse.FilterAttributes attributes;

    public HorizontalResponse()
    {
    }

    /**
     * @return The adType
     */
    public String getAdType()
    {
        return adType;
    }

    /**
     * @return The ads
     */
    public HorizontalAds getAds()
    {
        return ads;
    }

    /**
     * @return The catid
     */
    public String getCatid()
    {
        return catid;
    }

    /**
     * Splits facets on "|" and then each token on ":". For example, "a:1|b:2:3" gives [[a, 1], [b,
     * 2, 3]]. A null or empty string gives an empty list. StringTokenizer skips empty tokens
     * between consecutive pipes, and String.split drops trailing empty strings, so "a:" gives [a].
     * Each inner list comes from Arrays.asList, so it has a fixed size: add and remove throw
     * UnsupportedOperationException.
     */
    public List<List<String>> getFacetValues()
    {
        List<List<String>> facetValues = new ArrayList<>();
        if(TextUtils.isEmpty(facets))
        {
            return facetValues;
        }
        StringTokenizer facet = new StringTokenizer(facets,"|");
        while(facet.hasMoreTokens())
        {
            String token = facet.nextToken();
            String[] facetValue = token.split(":");
            facetValues.add(Arrays.asList(facetValue));
        }
        return facetValues;
    }

    /**
     * @return The hasNext
     */
    public Integer getHasNext()
    {
        return hasNext;
    }

    /**
     * @return The hasPrev
     */
    public Integer getHasPrev()
    {
        return hasPrev;
    }

    /**
     * @return The isAdType
     */
    public Integer getIsAdType()
    {
        return isAdType;
    }

    /**
     * @return The locality
     */
    public Object getLocality()
    {
        return locality;
    }

    /**
     * @return The page
     */
    public String getPage()
    {
        return page;
    }

    /**
     * @return The searchkeyword
     */
    public Object getSearchkeyword()
    {
        return searchkeyword;
    }

    /**
     * @return The showing
     */
    public String getShowing()
    {
        return showing;
    }

    /**
     * @return The text
     */
    public String getText()
    {
        return text;
    }

    /**
     * @return The total
     */
    public Integer getTotal()
    {
        return total;
    }

    /**
     * @return The tp
     */
    public Integer getTp()
    {
        return tp;
    }

    /**
     * @param adType The adType
     */
    public void setAdType(String adType)
    {
        this.adType = adType;
    }

    /**
     * @param ads The ads
     */
    public void setAds(HorizontalAds ads)
    {
        this.ads = ads;
    }

    /**
     * @param catid The catid
     */
    public void setCatid(String catid)
    {
        this.catid = catid;
    }

    /**
     * @param hasNext The hasNext
     */
    public void setHasNext(Integer hasNext)
    {
        this.hasNext = hasNext;
    }

    /**
     * @param hasPrev The hasPrev
     */
    public void setHasPrev(Integer hasPrev)
    {
        this.hasPrev = hasPrev;
    }

    /**
     * @param isAdType The isAdType
     */
    public void setIsAdType(Integer isAdType)
    {
        this.isAdType = isAdType;
    }

    /**
     * @param locality The locality
     */
    public void setLocality(Object locality)
    {
        this.locality = locality;
    }

    /**
     * @param page The page
     */
    public void setPage(String page)
    {
        this.page = page;
    }

    /**
     * @param searchkeyword The searchkeyword
     */
    public void setSearchkeyword(Object searchkeyword)
    {
        this.searchkeyword = searchkeyword;
    }

    /**
     * @param showing The showing
     */
    public void setShowing(String showing)
    {
        this.showing = showing;
    }

    /**
     * @param text The text
     */
    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * @param total The total
     */
    public void setTotal(Integer total)
    {
        this.total = total;
    }

    /**
     * @param tp The tp
     */
    public void setTp(Integer tp)
    {
        this.tp = tp;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here is the contract with HorizontalResponse(Parcel). Adding, removing or
     * reordering a field in one place without the other shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.catid);
        dest.writeString(this.text);
        dest.writeString(this.page);
        // writeValue records a type marker before the value, so a null Integer round-trips as
        // null. A bare writeInt could not do that.
        dest.writeValue(this.isAdType);
        // Gson gives an Object field a String, a Double, a list or a map, depending on the JSON.
        // Only the types tested below keep their value in the parcel.
        if(this.locality != null)
        {// 0-null, 2-int, 3-string, 4-float, 5-double, 6-byte, 7-Parcelable
            if(this.locality instanceof String)
            {
                dest.writeByte((byte) 3);
                dest.writeString((String)this.locality);
            } else if(this.locality instanceof Double)
            {
                dest.writeByte((byte) 5);
                dest.writeDouble((Double)this.locality);
            } else if(this.locality instanceof Integer)
            {
                dest.writeByte((byte) 2);
                dest.writeInt((Integer)this.locality);
            } else if(this.locality instanceof Float)
            {
                dest.writeByte((byte) 4);
                dest.writeFloat((Float)this.locality);
            } else if(this.locality instanceof Byte)
            {
                dest.writeByte((byte) 6);
                dest.writeByte((Byte)this.locality);
            } else if(this.locality instanceof Parcelable)
            {
                // The class name goes first so the reader can get that class's loader before it
                // calls readParcelable.
                dest.writeByte((byte) 7);
                dest.writeString(this.locality.getClass().getName());
                dest.writeParcelable((Parcelable)this.locality,flags);
            } else
            {
                // Anything not matched above, such as a map Gson built from a JSON object or a
                // Long, is written as tag 0 with no payload, so it reads back as null.
                dest.writeByte((byte) 0);
            }
        } else
        {
            dest.writeByte((byte) 0);
        }
        dest.writeValue(this.total);
        dest.writeValue(this.tp);
        dest.writeString(this.showing);
        dest.writeValue(this.hasPrev);
        dest.writeValue(this.hasNext);
        dest.writeString(this.adType);
        // writeParcelable accepts null and records it, so a missing ads object reads back as null.
        dest.writeParcelable(this.ads,flags);
        dest.writeString(this.facets);
        dest.writeString(this.scatid);
        dest.writeString(this.mcatid);
        dest.writeParcelable(this.attributes, flags);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. CREATOR calls this constructor when
     * a parcel is unpacked.
     */
    public HorizontalResponse(Parcel in)
    {
        this.catid = in.readString();
        this.text = in.readString();
        this.page = in.readString();
        this.isAdType = (Integer)in.readValue(Integer.class.getClassLoader());
        byte tempLocality = in.readByte();
        Object locality = null;
        // A tag of 0 or any value not listed leaves locality null, and the tag has no payload to
        // skip. Case 7 is the last branch, so it needs no break.
        switch(tempLocality)
        {
            case 2:
                locality = in.readInt();
                break;
            case 3:
                locality = in.readString();
                break;
            case 4:
                locality = in.readFloat();
                break;
            case 5:
                locality = in.readDouble();
                break;
            case 6:
                locality = in.readByte();
                break;
            case 7:
                String className = in.readString();
                try
                {
                    if(className != null)
                    {
                        // Uses the loader of the class named in the parcel so that a custom
                        // Parcelable type can be found. A null name leaves locality null.
                        locality = in.readParcelable(Class.forName(className).getClassLoader());
                    }
                } catch(ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
        }
        this.locality = locality;
        this.total = (Integer)in.readValue(Integer.class.getClassLoader());
        this.tp = (Integer)in.readValue(Integer.class.getClassLoader());
        this.showing = in.readString();
        this.hasPrev = (Integer)in.readValue(Integer.class.getClassLoader());
        this.hasNext = (Integer)in.readValue(Integer.class.getClassLoader());
        this.adType = in.readString();
        this.ads = in.readParcelable(HorizontalAds.class.getClassLoader());
        this.facets = in.readString();
        this.scatid = in.readString();
        this.mcatid = in.readString();
        this.attributes = in.readParcelable(FilterResponse.FilterAttributes.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild HorizontalResponse objects and
     * arrays from a Parcel.
     */
    public static final Creator<HorizontalResponse> CREATOR = new Creator<HorizontalResponse>()
    {
        @Override
        public HorizontalResponse createFromParcel(Parcel source)
        {
            return new HorizontalResponse(source);
        }

        @Override
        public HorizontalResponse[] newArray(int size)
        {
            return new HorizontalResponse[size];
        }
    };
}
