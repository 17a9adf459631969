/*
 * Returns a list of anchor labels inside BaseResponse. The outer class and each AnchorLabel both
 * implement Serializable, and each label carries an anchor int, label text and a seletor int.
 */
package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AnchorLabelResp extends BaseResponse<List<AnchorLabelResp.AnchorLabel>> implements Serializable {
    public static class AnchorLabel implements Serializable{
        private int anchor;
        private String label;
        /**
         * An int with plain accessors that defaults to 0; this class assigns no meaning to its
         * values.
         */
        private int seletor;

        public int getAnchor() {
            return anchor;
        }

        public void setAnchor(int anchor) {
            this.anchor = anchor;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getSeletor() {
            return seletor;
        }

        public void setSeletor(int seletor) {
            this.seletor = seletor;
        }
    }
}
