// Stand-in for Tencent's oral-evaluation SDK TAIOralEvaluationCallback (not served).
package com.tencent.taisdk;

public interface TAIOralEvaluationCallback {
    void onResult(TAIError error);
}
