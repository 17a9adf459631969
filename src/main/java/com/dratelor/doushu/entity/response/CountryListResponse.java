package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Phone area codes grouped under an initial letter (getPhoneCodes).
 */
public class CountryListResponse {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String area;    // 国家或地区
        private String code;    // 区号
        private String pinyin;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
