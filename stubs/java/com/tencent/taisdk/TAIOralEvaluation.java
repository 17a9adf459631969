// Stand-in for Tencent's oral-evaluation SDK TAIOralEvaluation (not served): a plain recorder
// without microphone. Starting and stopping succeed; on stop the listener gets the final chunk
// (bEnd) with no score, since nothing was heard and the evaluation cloud cannot be reached.
package com.tencent.taisdk;

import android.os.Handler;
import android.os.Looper;

public class TAIOralEvaluation {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TAIOralEvaluationListener mListener;
    private TAIOralEvaluationParam mParam;
    private boolean mRecording;

    public void setListener(TAIOralEvaluationListener listener) {
        mListener = listener;
    }

    public boolean isRecording() {
        return mRecording;
    }

    public void startRecordAndEvaluation(TAIOralEvaluationParam param, final TAIOralEvaluationCallback callback) {
        mParam = param;
        mRecording = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(new TAIError(0, "ok"));
                }
            }
        });
    }

    public void stopRecordAndEvaluation(final TAIOralEvaluationCallback callback) {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        final TAIOralEvaluationListener listener = mListener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(new TAIError(0, "ok"));
                }
                if (listener != null) {
                    listener.onEndOfSpeech();
                    TAIOralEvaluationData data = new TAIOralEvaluationData();
                    data.bEnd = true;
                    data.audio = new byte[0];
                    listener.onEvaluationData(data, null, new TAIError(-1, "no speech was recorded"));
                }
            }
        });
    }
}
