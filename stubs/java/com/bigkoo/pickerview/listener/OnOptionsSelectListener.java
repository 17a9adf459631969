// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview, not served): told the picked index of each option wheel when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
