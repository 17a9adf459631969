// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionMultiEntity (not served at the 2.x API this app uses): a row that is either a section header or an item (t) of some type.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionMultiEntity<T> implements Serializable, MultiItemEntity {

    public boolean isHeader;
    public T t;

    /** An item row. */
    public SectionMultiEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
