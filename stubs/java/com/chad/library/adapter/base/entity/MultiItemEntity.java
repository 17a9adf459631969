// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (not served at the 2.x API this app uses): an item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
