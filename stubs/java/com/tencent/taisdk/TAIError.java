// Stand-in for Tencent's oral-evaluation SDK TAIError (not served): code 0 is success.
package com.tencent.taisdk;

public class TAIError {
    public int code;
    public String desc;

    public TAIError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
