package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Noble titles for the tabs of the noble page (nobilityNav).
 */
public class NobleNameResponse extends BaseResponse<List<NobleNameResponse.DataBean>> {

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
