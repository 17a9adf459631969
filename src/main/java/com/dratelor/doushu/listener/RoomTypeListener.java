/*
 * Callback passing two strings, a type code and a type name.
 */
package com.dratelor.doushu.listener;

public interface RoomTypeListener {
    void onCallBack(String typeCode, String typeName);
}
