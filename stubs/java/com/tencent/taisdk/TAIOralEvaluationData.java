// Stand-in for Tencent's oral-evaluation SDK TAIOralEvaluationData (not served): one audio chunk.
package com.tencent.taisdk;

public class TAIOralEvaluationData {
    public int seqId;
    public boolean bEnd;
    public byte[] audio;
}
