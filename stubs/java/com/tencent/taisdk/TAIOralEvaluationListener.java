// Stand-in for Tencent's oral-evaluation SDK TAIOralEvaluationListener (not served).
package com.tencent.taisdk;

public interface TAIOralEvaluationListener {
    void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result, TAIError error);

    void onEndOfSpeech();

    void onVolumeChanged(int volume);
}
