// Stand-in for Tencent's oral-evaluation SDK TAIOralEvaluationParam (not served): the settings of
// one evaluation.
package com.tencent.taisdk;

import android.content.Context;

public class TAIOralEvaluationParam {
    public Context context;
    public String appId;
    public String soeAppId;
    public String sessionId;
    public int workMode;
    public int evalMode;
    public int storageMode;
    public int serverType;
    public int fileType;
    public double scoreCoeff;
    public int textMode;
    public String secretId;
    public String secretKey;
    public String refText;
}
