// Stand-in for Tencent's oral-evaluation SDK TAIOralEvaluationRet (not served): a scored result.
package com.tencent.taisdk;

public class TAIOralEvaluationRet {
    public String voiceId;
    public double suggestedScore;
}
