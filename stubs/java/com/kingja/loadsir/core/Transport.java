// Stand-in for LoadSir 1.3.x's Transport (not served): lets the caller adjust a state page's view.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {

    void order(Context context, View view);
}
