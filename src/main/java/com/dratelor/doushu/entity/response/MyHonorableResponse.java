/*
 * Holds a single int flag, is_use, which reads 0 when unset.
 */
package com.dratelor.doushu.entity.response;

public class MyHonorableResponse {

    private int is_use;

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }
}
