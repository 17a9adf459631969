/*
 * BaseActivity subclass whose only change is a layout hook returning 0.
 */
package com.dratelor.doushu.ui.activity;

import com.dratelor.doushu.base.BaseActivity;

public class SearchBaseActivity extends BaseActivity {
    @Override
    protected int getInflaterLayout() {
        return 0;
    }
}
