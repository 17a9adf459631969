/*
 * Pairs a filter's display name with its integer index, both public and mutable.
 */
package com.dratelor.doushu.entity.response.bean;

public class FilterBean {
    public String filterName;
    public int mFilterIdx;

    public FilterBean(int idx, String name) {
        mFilterIdx = idx;
        filterName = name;
    }
}
