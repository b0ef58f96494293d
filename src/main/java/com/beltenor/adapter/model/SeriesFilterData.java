/*
 * Holds the filter choices for a series list as strings: a sort code in typeOne, three more filter
 * values and a quick filter. isEmpty tells whether any filter other than the sort is set. clone
 * gives a copy that can be changed without touching the original.
 */
package com.beltenor.adapter.model;

import android.text.TextUtils;

public class SeriesFilterData implements Cloneable {
    /**
     * Sort codes meant for typeOne, compared as strings.
     */
    public static final String SORT_TYPE_RECENT = "1";
    public static final String SORT_TYPE_NEW = "1";
    public static final String SORT_TYPE_EARLIEST = "2";
    public static final String SORT_TYPE_HOT = "2";
    public static final String SORT_TYPE_PRACTICE_MOST = "3";
    public static final String SORT_TYPE_PRACTICE_MINIMAL = "4";
    public static final String SORT_TYPE_PRICE = "6";
    public static final String SORT_TYPE_TIME = "7";
    /**
     * The sort starts as "1", while the other filters start as "" so that they count as unset.
     */
    private String typeOne = SORT_TYPE_RECENT;
    private String typeTwo = "";
    private String typeThree = "";
    private String typeFour = "";
    private String quickFilter = "";

    /**
     * typeOne is not checked, so an object whose only setting is a sort order still counts as
     * empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(typeFour) &&
                TextUtils.isEmpty(typeThree) &&
                TextUtils.isEmpty(quickFilter) &&
                TextUtils.isEmpty(typeTwo);
    }

    @Override
    public SeriesFilterData clone() {
        SeriesFilterData data = null;
        try {
            // Object.clone copies the fields shallowly; since each field is an immutable String,
            // the copy shares no mutable state.
            data = (SeriesFilterData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning throws, a fresh instance with default values is returned in place of a
            // copy.
            data = new SeriesFilterData();
        }
        return data;
    }

    public String getTypeOne() {
        return typeOne;
    }

    public String getTypeThree() {
        return typeThree;
    }

    public String getTypeTwo() {
        return typeTwo;
    }

    public void setTypeOne(String typeOne) {
        this.typeOne = typeOne;
    }

    public void setTypeThree(String typeThree) {
        this.typeThree = typeThree;
    }

    public void setTypeTwo(String typeTwo) {
        this.typeTwo = typeTwo;
    }

    public String getTypeFour() {
        return typeFour;
    }

    public String getQuickFilter() {
        return quickFilter;
    }

    public void setQuickFilter(String quickFilter) {
        this.quickFilter = quickFilter;
    }

    public void setTypeFour(String typeFour) {
        this.typeFour = typeFour;
    }
}
